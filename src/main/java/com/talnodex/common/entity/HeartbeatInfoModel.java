/*
 * Holds one task or reward item with its code, name, type, progress counters and reward state,
 * plus a raw params string. Fields are plain accessors except getGold, which parses params as JSON
 * on each call to read the gold entry.
 */
package com.talnodex.common.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class HeartbeatInfoModel implements Serializable {

    private String itemCode;

    private String itemName;

    private String itemType;

    /**
     * Raw JSON text; nothing is parsed until getGold is called.
     */
    private String params;

    private int preTarget;

    private int target;

    private int cur;

    private String rewardValue;

    private String state;

    /**
     * 从params中获取金币数
     */
    public String getGold() {
        // Every failure yields an empty string: null params, text that is not a JSON object, and a
        // missing gold key all return "". optString also turns a numeric value into text, so
        // params {"gold":50} gives "50".
        if(params != null){
            try {
                JSONObject jsonObject = new JSONObject(params);
                return jsonObject.optString("gold");
            } catch (JSONException e) {
                return "";
            }
        }
        return "";
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public int getPreTarget() {
        return preTarget;
    }

    public void setPreTarget(int preTarget) {
        this.preTarget = preTarget;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public int getCur() {
        return cur;
    }

    public void setCur(int cur) {
        this.cur = cur;
    }

    public String getRewardValue() {
        return rewardValue;
    }

    public void setRewardValue(String rewardValue) {
        this.rewardValue = rewardValue;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
