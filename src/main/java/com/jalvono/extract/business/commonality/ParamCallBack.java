/*
 * Receives the page events that ParamInterface forwards from JavaScript, one method for each
 * bridge call, with the page's strings passed through unchanged.
 */
package com.jalvono.extract.business.commonality;

/***
 *定义可能回调
 */

public interface ParamCallBack {

    /**
     *  调用h5抽奖接口成功
     * @param adId
     */
    void prizeVideoCallBack(String adId);

    void initPageFailRetry();

    void onEvent(String eventId,String jsonStr);

    void hideLoadingAnimation();

    void getCoupons(String reason);//领取初始优惠券

    //新版界面参数回调
    void prizeToReadCallBack();//抽奖立即去阅读

    void onToDetailRead(String bookId);//给赠书调用去阅读详情页面

    void onRefreshBookshelf();//领取成功 刷新书架
}
