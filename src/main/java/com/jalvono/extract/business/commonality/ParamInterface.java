/*
 * Bridge object for a WebView page. getComArgs and getGender give back the strings fixed at
 * construction, and every other method forwards a page call to the ParamCallBack. Bridge methods
 * run on the WebView's background thread rather than the UI thread, so the callbacks are invoked
 * there. With no callback, the forwarding calls do nothing.
 */
package com.jalvono.extract.business.commonality;

import android.util.Log;
import android.webkit.JavascriptInterface;

public class ParamInterface {

    private ParamCallBack callBack ;
    private String param;
    private String gender;

    /**
     * This constructor leaves gender and callBack null, so getGender returns null and every
     * forwarding method is a no-op.
     */
    public ParamInterface(String param) {
       this.param=param;
    }

    public ParamInterface(String param,String gender, ParamCallBack callBack) {
        this.param=param;
        this.gender=gender;
        this.callBack=callBack;
    }

    //给h5调用的
    @JavascriptInterface
    public String getComArgs() {
        Log.e("传递的param====",param);
        return param;
    }

    //给h5调用的
    @JavascriptInterface
    public String getGender() {
        Log.e("传递的gender====", gender);
        return gender;
    }

    //界面加载失败，重试按钮
    @JavascriptInterface
    public void initPageFailRetry(){
        Log.e("传递的param","initPageFailRetry");
        if(null!=callBack){
            callBack.initPageFailRetry();
        }
    }

    //隐藏加载动画
    @JavascriptInterface
    public void hideLoadingAnimation(){
        Log.e("传递的param","hideLoadingAnimation");
        if(null!=callBack){
            callBack.hideLoadingAnimation();
        }
    }

    //领取初始优惠券
    @JavascriptInterface
    public void getCoupons(String reason){
        Log.e("传递的param","initPageFailRetry");
        if(null!=callBack){
            callBack.getCoupons(reason);
        }
    }

    //事件回调
    @JavascriptInterface
    public void onEvent( String eventId,String map){
        Log.e("传递的param","onEvent---》"+eventId+"==="+map);
        if(null!=callBack){
            callBack.onEvent(eventId,map);
        }
    }

    //抽奖立即去阅读
    @JavascriptInterface
    public void toRead(){
        // The page-side name toRead maps to prizeToReadCallBack, so the names differ on the two
        // sides.
        if(null!=callBack){
            callBack.prizeToReadCallBack();
        }
    }

    //领取成功 刷新书架
    @JavascriptInterface
    public void successAdd(){
        // successAdd from the page becomes onRefreshBookshelf.
        if(null!=callBack){
            callBack.onRefreshBookshelf();
        }
    }

    //给赠书调用去阅读详情页面
    @JavascriptInterface
    public void toDetail(String bid){
        // The page's book id is forwarded unchanged as bookId.
        if(null!=callBack){
            callBack.onToDetailRead(bid);
        }
    }

    @JavascriptInterface
    public void videoGet(String json) {
        // The json string is passed in the adId slot of prizeVideoCallBack.
        if(null!=callBack){
            callBack.prizeVideoCallBack(json);
        }
    }
}
