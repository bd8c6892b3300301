/*
 * Plain mutable holder for an ad display record: an on/off flag, a show probability, and the
 * top-bid ad's position id, platform name, platform id and price, plus three gm-prefixed string
 * fields for an aggregated platform's platform, position and ECPM. Each field has one getter and
 * one setter that store the value unchecked, so unset strings read as null, numbers as 0 and the
 * flag as false. toString prints all nine fields for logging.
 */
package com.torrivio.sdk.data.entity;

/**
 * @Desc: 广告展示信息
 * 记录广告展示概率和展示的上一条广告平台和价格，
 * 如果GroMore内基础平台，则会记录gmXXX等字段
 */

public final class AdShowInfo
{
    /** 是否正常使用 */
    private boolean switchOn;
    /** 广告展示的概率 */
    private int probability;
    /** 竞价最高价广告信息——posId */
    private String posId;
    /** 竞价最高价广告信息——平台名称 */
    private String platform;
    /** 竞价最高价广告信息——平台ID */
    private String platformId;
    /** 竞价最高价广告信息——最高价 */
    private double price;
    /** 竞价最高价广告信息——聚合平台名称 */
    protected String gmPlatform;
    /** 竞价最高价广告信息——聚合平台广告ID */
    protected String gmPosId;
    /** 竞价最高价广告信息——聚合平台广告ECPM  */
    protected String gmPreEcpm;

    public String getGmPlatform()
    {
        return gmPlatform;
    }

    public String getGmPosId()
    {
        return gmPosId;
    }

    /**
     * The ECPM is kept as a String, unlike price, which is a double; nothing here parses or
     * compares the two.
     */
    public String getGmPreEcpm()
    {
        return gmPreEcpm;
    }

    public String getPlatform()
    {
        return platform;
    }

    public String getPlatformId()
    {
        return platformId;
    }

    public String getPosId()
    {
        return posId;
    }

    /**
     * Defaults to 0.0 when setPrice was never called, so a zero can mean either a real zero price
     * or no bid recorded.
     */
    public double getPrice()
    {
        return price;
    }

    /**
     * Defaults to 0 when unset; the class fixes no range or scale for the value.
     */
    public int getProbability()
    {
        return probability;
    }

    public boolean isSwitchOn()
    {
        return switchOn;
    }

    public void setGmPlatform(String gmPlatform)
    {
        this.gmPlatform = gmPlatform;
    }

    public void setGmPosId(String gmPosId)
    {
        this.gmPosId = gmPosId;
    }

    public void setGmPreEcpm(String gmPreEcpm)
    {
        this.gmPreEcpm = gmPreEcpm;
    }

    public void setPlatform(String platform)
    {
        this.platform = platform;
    }

    public void setPlatformId(String platformId)
    {
        this.platformId = platformId;
    }

    public void setPosId(String posId)
    {
        this.posId = posId;
    }

    public void setPrice(double price)
    {
        this.price = price;
    }

    /**
     * Stored as given, with no bounds check, so negative or oversized values pass through.
     */
    public void setProbability(int probability)
    {
        this.probability = probability;
    }

    /**
     * Only this setter changes the flag; the other fields keep their values whatever it is set to.
     */
    public void setSwitchOn(boolean switchOn)
    {
        this.switchOn = switchOn;
    }

    @Override
    public String toString()
    {
        // price is printed inside quotes even though it is a double, so a price of 1.5 appears as
        // price='1.5'.
        return "AdShowInfo{" +
                "switchOn=" + switchOn +
                ", probability=" + probability +
                ", posId='" + posId + '\'' +
                ", platform='" + platform + '\'' +
                ", platformId='" + platformId + '\'' +
                ", price='" + price + '\'' +
                ", gmPlatform='" + gmPlatform + '\'' +
                ", gmPosId='" + gmPosId + '\'' +
                ", gmPreEcpm='" + gmPreEcpm + '\'' +
                '}';
    }
}
