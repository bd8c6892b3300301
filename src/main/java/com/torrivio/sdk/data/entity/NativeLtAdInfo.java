/*
 * Bundles one native ad object with its filled View and a creation timestamp, all stored as given
 * through plain getters and setters.
 */
package com.torrivio.sdk.data.entity;

import android.view.View;

import com.torrivio.sdk.style.ad.DNativeAd;

/**
 * @Desc: 联调自渲染广告Info
 */

public class NativeLtAdInfo
{
    /** 创建时间戳 */
    private long reqTime;
    /** 填充好的View */
    private View view;
    /** 联调的广告对象 */
    private DNativeAd nativeAd;

    public DNativeAd getNativeAd()
    {
        return nativeAd;
    }

    public long getReqTime()
    {
        return reqTime;
    }

    public View getView()
    {
        return view;
    }

    public void setNativeAd(DNativeAd nativeAd)
    {
        this.nativeAd = nativeAd;
    }

    /**
     * Holds the caller's value unchanged; no clock is read here, and 0 means never set.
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
