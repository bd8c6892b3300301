/*
 * Holds a callback function name and two codes, type and lookType, which are stored as strings.
 * The getters for the two codes parse them to int and return 0 when the text is null, empty or not
 * a number, so 0 means missing or unreadable. The setters store the text as given, without
 * checking it.
 */
package com.talnodex.common.js.entity;

public class LookVideoSaveBean {
    private String saveFunction;//回调方法名
    private  String type;//激励视频类型   1 拉取视频后返回   2  展示完成后返回
    private  String lookType;//1：领取失败，2，领取成功，3：失败，需要再看一个


    /**
     * "2" gives 2; "" gives 0 by skipping the parse; "abc" makes parseInt throw, the catch ignores
     * the exception, and the result is 0.
     */
    public int getLookType() {
        try {
            if (lookType != null&&lookType.length()>0){
               return Integer.parseInt(lookType);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public void setLookType(String lookType) {
        this.lookType = lookType;
    }

    /**
     * Same parsing rule as getLookType: null, empty or non-numeric text gives 0.
     */
    public int getType() {
        try {
            if (type != null&&type.length()>0){
                return Integer.parseInt(type);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSaveFunction() {
        return saveFunction;
    }

    public void setSaveFunction(String saveFunction) {
        this.saveFunction = saveFunction;
    }
}
