/*
 * Caches one custom-rendered native ad together with a View and the request time, each set
 * separately through plain setters with no validation.
 */
package com.torrivio.sdk.data.entity;

import android.view.View;

import com.torrivio.sdk.style.ad.DNativeCustomAd;

/**
 * @Desc: 原生自渲染广告缓存
 */

public class NativeCustomAdInfoCache
{
    /** 请求时间 */
    private long reqTime;
    /** 原生广告自定义对象 */
    private DNativeCustomAd nativeCustomAd;
    /**
     * Set independently of nativeCustomAd, so either may be null while the other is present.
     */
    private View view;

    public DNativeCustomAd getNativeCustomAd()
    {
        return nativeCustomAd;
    }

    public long getReqTime()
    {
        return reqTime;
    }

    public View getView()
    {
        return view;
    }

    public void setNativeCustomAd(DNativeCustomAd nativeCustomAd)
    {
        this.nativeCustomAd = nativeCustomAd;
    }

    /**
     * The unit is whatever the caller supplies; nothing here reads a clock.
     */
    public void setReqTime(long reqTime)
    {
        this.reqTime = reqTime;
    }

    public void setView(View view)
    {
        this.view = view;
    }
}
