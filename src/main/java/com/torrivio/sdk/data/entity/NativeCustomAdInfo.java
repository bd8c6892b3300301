/*
 * Carries the render material for one custom-rendered native ad: icon URL, title, description,
 * interaction and material type codes, an image list, a logo as either a Bitmap or a View, and the
 * GMNativeAd object the material belongs to. Getters and setters store and return references
 * exactly as passed, with no copying, checks or derived values.
 */
package com.torrivio.sdk.data.entity;

import android.graphics.Bitmap;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

import java.util.List;

public class NativeCustomAdInfo
{
    /** 广告图标 */
    private String iconUrl;
    /** 广告标题 */
    private String title;
    /** 广告描述 */
    private String descriptionText;
    /** 广告互动类型 */
    private int interactionType;
    /** 素材类型 */
    private int materialType;

    /** 广告图片列表 */
    private List<AdImage> adImageList;
    /**
     * Bitmap and View forms of the logo are set independently; setting one never clears the other,
     * so both, either or neither may be present.
     */
    private Bitmap mAdLogo;
    private View mAdLogoView;
    /** Gromore的广告对象 */
    private GMNativeAd gmNativeAd;

    /**
     * Returns the stored list itself, so changes made through the returned reference are seen by
     * every holder of this object.
     */
    public List<AdImage> getAdImageList()
    {
        return adImageList;
    }

    public Bitmap getAdLogo()
    {
        return mAdLogo;
    }

    public View getAdLogoView()
    {
        return mAdLogoView;
    }

    public String getDescriptionText()
    {
        return descriptionText;
    }

    /**
     * The underlying ad object stays attached here alongside the extracted fields; nothing in this
     * class keeps the two in step.
     */
    public GMNativeAd getGmNativeAd()
    {
        return gmNativeAd;
    }

    public String getIconUrl()
    {
        return iconUrl;
    }

    /**
     * An int code with no constants defined in this class; 0 is the default when unset.
     */
    public int getInteractionType()
    {
        return interactionType;
    }

    public int getMaterialType()
    {
        return materialType;
    }

    public String getTitle()
    {
        return title;
    }

    /**
     * Keeps the caller's list reference, not a copy; passing null leaves the list null and
     * toString then prints adImageList=null.
     */
    public void setAdImageList(List<AdImage> adImageList)
    {
        this.adImageList = adImageList;
    }

    public void setAdLogo(Bitmap adLogo)
    {
        mAdLogo = adLogo;
    }

    public void setAdLogoView(View adLogoView)
    {
        mAdLogoView = adLogoView;
    }

    public void setDescriptionText(String descriptionText)
    {
        this.descriptionText = descriptionText;
    }

    public void setGmNativeAd(GMNativeAd gmNativeAd)
    {
        this.gmNativeAd = gmNativeAd;
    }

    public void setIconUrl(String iconUrl)
    {
        this.iconUrl = iconUrl;
    }

    public void setInteractionType(int interactionType)
    {
        this.interactionType = interactionType;
    }

    public void setMaterialType(int materialType)
    {
        this.materialType = materialType;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    @Override
    public String toString()
    {
        // gmNativeAd is left out of the output; the list, bitmap and view print through their own
        // toString methods.
        return "NativeCustomAdInfo{" +
                "iconUrl='" + iconUrl + '\'' +
                ", title='" + title + '\'' +
                ", descriptionText='" + descriptionText + '\'' +
                ", interactionType=" + interactionType +
                ", materialType=" + materialType +
                ", adImageList=" + adImageList +
                ", mAdLogo=" + mAdLogo +
                ", mAdLogoView=" + mAdLogoView +
                '}';
    }
}
