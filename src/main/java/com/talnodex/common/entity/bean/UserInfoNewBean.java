/*
 * Mutable holder of user account data: seventeen fields with one getter and setter each, plus a
 * toString that prints them all. Nothing ties related fields together, so callers must set each
 * one themselves. For example, the string and long forms of the VIP expiry, the int and long time
 * totals, and vipFlag and vipType are all stored independently and can disagree.
 */
package com.talnodex.common.entity.bean;

/**
 * Describe: 用户信息
 **/
public class UserInfoNewBean {

    private String channelSex;
    private int coin;
    private String createTime;
    /**
     * Stored as an int, while dayReadTime and dayListenTime are longs; each is set separately and
     * no accessor converts between them.
     */
    private int listenTime;
    private String productId;
    private int readTime;
    private String token;
    private String version;
    private String vestId;
    /**
     * Kept as text, while vipExpireTimeLong holds a numeric form; setting one never updates the
     * other, so a caller that compares the long with a clock must fill it in itself.
     */
    private String vipExpireTime;
    private boolean vipFlag;
    private long dayReadTime;//阅读持续总时间
    private long dayListenTime;//听书持续总时间
    private long vipExpireTimeLong;
    private int groupId;
    /**
     * The only string field that toString prints without surrounding quotes.
     */
    private String testVariables;
    /**
     * Unset ints such as vipType and groupId read 0, so a real 0 cannot be told apart from a value
     * that was never set.
     */
    private int vipType;

    public String getChannelSex() {
        return channelSex;
    }

    public void setChannelSex(String channelSex) {
        this.channelSex = channelSex;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getListenTime() {
        return listenTime;
    }

    public void setListenTime(int listenTime) {
        this.listenTime = listenTime;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getReadTime() {
        return readTime;
    }

    public void setReadTime(int readTime) {
        this.readTime = readTime;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVestId() {
        return vestId;
    }

    public void setVestId(String vestId) {
        this.vestId = vestId;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }

    public void setVipExpireTime(String vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    public boolean isVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(boolean vipFlag) {
        this.vipFlag = vipFlag;
    }

    public long getDayReadTime() {
        return dayReadTime;
    }

    public void setDayReadTime(long dayReadTime) {
        this.dayReadTime = dayReadTime;
    }

    public long getDayListenTime() {
        return dayListenTime;
    }

    public void setDayListenTime(long dayListenTime) {
        this.dayListenTime = dayListenTime;
    }

    public long getVipExpireTimeLong() {
        return vipExpireTimeLong;
    }

    public void setVipExpireTimeLong(long vipExpireTimeLong) {
        this.vipExpireTimeLong = vipExpireTimeLong;
    }

    public String getTestVariables() {
        return testVariables;
    }

    public void setTestVariables(String testVariables) {
        this.testVariables = testVariables;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    /**
     * Prints every field in declaration order, with string fields in single quotes except
     * testVariables, and a null string printed as the word null; a fresh instance starts with
     * channelSex='null', coin=0.
     */
    @Override
    public String toString() {
        return "UserInfoNewBean{" +
                "channelSex='" + channelSex + '\'' +
                ", coin=" + coin +
                ", createTime='" + createTime + '\'' +
                ", listenTime=" + listenTime +
                ", productId='" + productId + '\'' +
                ", readTime=" + readTime +
                ", token='" + token + '\'' +
                ", version='" + version + '\'' +
                ", vestId='" + vestId + '\'' +
                ", vipExpireTime='" + vipExpireTime + '\'' +
                ", vipFlag=" + vipFlag +
                ", dayReadTime=" + dayReadTime +
                ", dayListenTime=" + dayListenTime +
                ", vipExpireTimeLong=" + vipExpireTimeLong +
                ", groupId=" + groupId +
                ", testVariables=" + testVariables +
                ", vipType=" + vipType +
                '}';
    }
}
