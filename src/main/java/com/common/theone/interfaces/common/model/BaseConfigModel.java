/*
 * Serializable configuration payload holding a token, creation time and day count, a time string,
 * a security flag, the gold reward rules, and three lists: ad configs, ad info entries and
 * recommendations. Fields are plain and unchecked, so any reference field may be null.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;
import java.util.List;

public class BaseConfigModel implements Serializable {

    private String token;
    private String createTime;
    /**
     * Boxed Integer, so it can be null, unlike securityStatus, which reads false when unset.
     */
    private Integer createDays;
    private GoldRuleModel goldRule;
    private String time;
    private boolean securityStatus;
    private List<ConfigListModel> adConfigs;
    private List<AdInfoVoModel> adInfoVos;
    private List<RecommendListModel> recommend;

    public String getToken() {
        return token;
    }

    /**
     * Writes the same token field as setToken.
     */
    public void oken(String token) {
        this.token = token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns the same token field as getToken.
     */
    public String getUserToken() {
        return token;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getCreateDays() {
        return createDays;
    }

    public GoldRuleModel getGoldRule() {
        return goldRule;
    }

    public String getTime() {
        return time;
    }

    public boolean isSecurityStatus() {
        return securityStatus;
    }

    public List<ConfigListModel> getAdConfigs() {
        return adConfigs;
    }

    public List<AdInfoVoModel> getAdInfoVos() {
        return adInfoVos;
    }

    public List<RecommendListModel> getRecommend() {
        return recommend;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateDays(Integer createDays) {
        this.createDays = createDays;
    }

    public void setGoldRule(GoldRuleModel goldRule) {
        this.goldRule = goldRule;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setSecurityStatus(boolean securityStatus) {
        this.securityStatus = securityStatus;
    }

    public void setAdConfigs(List<ConfigListModel> adConfigs) {
        this.adConfigs = adConfigs;
    }

    public void setAdInfoVos(List<AdInfoVoModel> adInfoVos) {
        this.adInfoVos = adInfoVos;
    }

    public void setRecommend(List<RecommendListModel> recommend) {
        this.recommend = recommend;
    }
}
