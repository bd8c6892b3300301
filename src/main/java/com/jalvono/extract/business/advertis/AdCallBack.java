package com.jalvono.extract.business.advertis;

import com.jalvono.extract.business.BaseCallBack;

/**
 *广告的回调
 */

public interface AdCallBack extends BaseCallBack{
    /**
     *  广告回调接口
     * @param type
     * @param adId
     */
    void adCallBack(int type,String adId);
}
