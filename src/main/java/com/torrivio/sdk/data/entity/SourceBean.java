/*
 * Mutable configuration record for one ad source: platform, app and position ids, style, preload
 * flag, priority, hourly and daily show caps with an interval, request session and timestamp,
 * price and discount group, transmission settings, serial-mode timeouts, a trusteeship flag,
 * price-ladder position and step, and an ext JSON object. Nearly every member is a plain getter or
 * setter; only getGromoreType and getRenderType derive a value, each reading one key out of ext.
 * ext has no getter and is visible only through those two methods and toString, so setExt must be
 * called before either returns anything but an empty string.
 */
package com.torrivio.sdk.data.entity;

import org.json.JSONObject;

public class SourceBean
{
    /** 广告条目ID */
    private String sourceId;
    /** 广告平台 */
    private String platform;
    /** appId */
    private String appId;
    /** 广告位id */
    private String posId;
    /** 广告样式 */
    private String style;
    /** 是否预加载 */
    private boolean preload;
    /** 优先级 */
    private int priority;
    /** 广告位平台ID */
    private String placementId;
    /** 广告位聚合平台ID */
    private String placementAggregationId;
    /** 每小时最多展示多少次 */
    private int expUpHour;
    /** 每天最多展示多少次 */
    private int expUpDay;
    /** 展示间隔 */
    private int expInterval;
    /** 广告位类型 */
    private String placementPositionId;
    /** 聚合广告平台的appkey */
    private String appKey;
    /** 请求广告唯一标识 */
    private String reqadsess;
    /** 请求广告的时间戳 */
    private long reqAdTs;
    /** 最高价 */
    private double price;
    /** 折扣组号 */
    private String groupId;
    /** 透传状态 */
    private int transmissionStatus;
    /** 透传比率 */
    private int transmissionRate;
    /** 需要透传的平台 */
    private String transmissionPlatforms;

    /**
     * 扩展字段，含 gromoreType 和 renderType
     */
    private JSONObject ext;
    /**
     * 串行模式单次加载等待类型
     */
    private String wfSingleType;
    /**
     * 串行模式单次加载等待时长
     */
    private float    wfSingleTimeout;
    /**
     * 串行模式总加载等待类型
     */
    private String wfTotalType;
    /**
     * 串行模式总加载超时时间
     */
    private float    wfTotalTimeout;
    /** 是否开启动态托管 */
    private boolean openTrusteeship;
    /**
     * 初始价格位置
     */
    private int initialPricePosition;
    /**
     * 下次升级的步长
     */
    private int nextReqUpStep;

    public String getAppId()
    {
        return appId;
    }

    public String getAppKey()
    {
        return appKey;
    }

    /**
     * Show interval, hourly cap and daily cap are plain ints defaulting to 0; no relation between
     * them, such as hour cap not exceeding day cap, is checked here.
     */
    public int getExpInterval()
    {
        return expInterval;
    }

    public int getExpUpDay()
    {
        return expUpDay;
    }

    public int getExpUpHour()
    {
        return expUpHour;
    }

    /**
     * Reads the "gromoreType" key from ext; org.json's optString gives an empty string for a
     * missing key and turns a non-string value into text, e.g. ext {"gromoreType":1} returns "1"
     * and ext {} returns "".
     */
    public String getGromoreType()
    {
        try
        {
            // A source whose ext was never set takes this branch and gets an empty string instead
            // of a NullPointerException.
            if (null == this.ext)
            {
                return "";
            }
            return this.ext.optString("gromoreType");
        } catch (Exception e)
        {
            return "";
        }
    }

    public String getGroupId()
    {
        return groupId;
    }

    /**
     * Starting position and step for the price ladder are stored as given; nothing here moves the
     * position by the step.
     */
    public int getInitialPricePosition()
    {
        return initialPricePosition;
    }

    public int getNextReqUpStep()
    {
        return nextReqUpStep;
    }

    public String getPlacementAggregationId()
    {
        return placementAggregationId;
    }

    public String getPlacementId()
    {
        return placementId;
    }

    public String getPlacementPositionId()
    {
        return placementPositionId;
    }

    public String getPlatform()
    {
        return platform;
    }

    public String getPosId()
    {
        return posId;
    }

    /**
     * Defaults to 0.0 when setPrice was never called.
     */
    public double getPrice()
    {
        return price;
    }

    public int getPriority()
    {
        return priority;
    }

    /**
     * Same pattern as getGromoreType for the "renderType" key: no ext, a missing key or any
     * exception all yield "", and a value such as {"renderType":2} yields "2".
     */
    public String getRenderType()
    {
        try
        {
            if (null == this.ext)
            {
                return "";
            }
            return this.ext.optString("renderType");
        } catch (Exception e)
        {
            return "";
        }
    }

    /**
     * Defaults to 0 when unset; the unit is whatever the setter's caller passes.
     */
    public long getReqAdTs()
    {
        return reqAdTs;
    }

    public String getReqadsess()
    {
        return reqadsess;
    }

    public String getSourceId()
    {
        return sourceId;
    }

    public String getStyle()
    {
        return style;
    }

    /**
     * The platform list is kept as one raw String; nothing here splits or parses it.
     */
    public String getTransmissionPlatforms()
    {
        return transmissionPlatforms;
    }

    /**
     * Status and rate are separate ints; this class applies neither, and no range is enforced on
     * the rate.
     */
    public int getTransmissionRate()
    {
        return transmissionRate;
    }

    public int getTransmissionStatus()
    {
        return transmissionStatus;
    }

    /**
     * Each timeout is a float kept apart from its type string; this class never combines the two,
     * so the meaning of the number depends on the matching type field.
     */
    public float getWfSingleTimeout()
    {
        return wfSingleTimeout;
    }

    public String getWfSingleType()
    {
        return wfSingleType;
    }

    public float getWfTotalTimeout()
    {
        return wfTotalTimeout;
    }

    public String getWfTotalType()
    {
        return wfTotalType;
    }

    public boolean isOpenTrusteeship()
    {
        return openTrusteeship;
    }

    public boolean isPreload()
    {
        return preload;
    }

    public void setAppId(String appId)
    {
        this.appId = appId;
    }

    public void setAppKey(String appKey)
    {
        this.appKey = appKey;
    }

    public void setExpInterval(int expInterval)
    {
        this.expInterval = expInterval;
    }

    public void setExpUpDay(int expUpDay)
    {
        this.expUpDay = expUpDay;
    }

    public void setExpUpHour(int expUpHour)
    {
        this.expUpHour = expUpHour;
    }

    /**
     * The only way ext is set; the reference is stored, so later changes to the same JSONObject
     * show up in both key lookups and in toString.
     */
    public void setExt(JSONObject ext)
    {
        this.ext = ext;
    }

    public void setGroupId(String groupId)
    {
        this.groupId = groupId;
    }

    public void setInitialPricePosition(int initialPricePosition)
    {
        this.initialPricePosition = initialPricePosition;
    }

    public void setNextReqUpStep(int nextReqUpStep)
    {
        this.nextReqUpStep = nextReqUpStep;
    }

    public void setOpenTrusteeship(boolean openTrusteeship)
    {
        this.openTrusteeship = openTrusteeship;
    }

    public void setPlacementAggregationId(String placementAggregationId)
    {
        this.placementAggregationId = placementAggregationId;
    }

    public void setPlacementId(String placementId)
    {
        this.placementId = placementId;
    }

    public void setPlacementPositionId(String placementPositionId)
    {
        this.placementPositionId = placementPositionId;
    }

    public void setPlatform(String platform)
    {
        this.platform = platform;
    }

    public void setPosId(String posId)
    {
        this.posId = posId;
    }

    public void setPreload(boolean preload)
    {
        this.preload = preload;
    }

    public void setPrice(double price)
    {
        this.price = price;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    /**
     * Stored unchecked; setting it does not touch reqadsess, so the session id and timestamp can
     * be set in either order.
     */
    public void setReqAdTs(long reqAdTs)
    {
        this.reqAdTs = reqAdTs;
    }

    public void setReqadsess(String reqadsess)
    {
        this.reqadsess = reqadsess;
    }

    public void setSourceId(String sourceId)
    {
        this.sourceId = sourceId;
    }

    public void setStyle(String style)
    {
        this.style = style;
    }

    public void setTransmissionPlatforms(String transmissionPlatforms)
    {
        this.transmissionPlatforms = transmissionPlatforms;
    }

    public void setTransmissionRate(int transmissionRate)
    {
        this.transmissionRate = transmissionRate;
    }

    public void setTransmissionStatus(int transmissionStatus)
    {
        this.transmissionStatus = transmissionStatus;
    }

    public void setWfSingleTimeout(float wfSingleTimeout)
    {
        this.wfSingleTimeout = wfSingleTimeout;
    }

    public void setWfSingleType(String wfSingleType)
    {
        this.wfSingleType = wfSingleType;
    }

    public void setWfTotalTimeout(float wfTotalTimeout)
    {
        this.wfTotalTimeout = wfTotalTimeout;
    }

    public void setWfTotalType(String wfTotalType)
    {
        this.wfTotalType = wfTotalType;
    }

    @Override
    public String toString()
    {
        // Prints every one of the 29 fields, including appKey and the whole ext object via its own
        // toString, so the output can be long.
        return "SourceBean{" +
                "sourceId='" + sourceId + '\'' +
                ", platform='" + platform + '\'' +
                ", appId='" + appId + '\'' +
                ", posId='" + posId + '\'' +
                ", style='" + style + '\'' +
                ", preload=" + preload +
                ", priority=" + priority +
                ", placementId='" + placementId + '\'' +
                ", placementAggregationId='" + placementAggregationId + '\'' +
                ", expUpHour=" + expUpHour +
                ", expUpDay=" + expUpDay +
                ", expInterval=" + expInterval +
                ", placementPositionId='" + placementPositionId + '\'' +
                ", appKey='" + appKey + '\'' +
                ", reqadsess='" + reqadsess + '\'' +
                ", reqAdTs=" + reqAdTs +
                ", price=" + price +
                ", groupId='" + groupId + '\'' +
                ", transmissionStatus=" + transmissionStatus +
                ", transmissionRate=" + transmissionRate +
                ", transmissionPlatforms='" + transmissionPlatforms + '\'' +
                ", ext=" + ext +
                ", wfSingleType='" + wfSingleType + '\'' +
                ", wfSingleTimeout=" + wfSingleTimeout +
                ", wfTotalType='" + wfTotalType + '\'' +
                ", wfTotalTimeout=" + wfTotalTimeout +
                ", openTrusteeship=" + openTrusteeship +
                ", initialPricePosition=" + initialPricePosition +
                ", nextReqUpStep=" + nextReqUpStep +
                '}';
    }
}
