/*
 * Lists mobile carriers, each with a Chinese display name and a short code, plus an Unknown entry.
 */
package com.common.theone.interfaces.common.model;

/**
 * 运营商种类
 */
public enum OperatorType {
    Mobile("移动","CMCC"),
    Unicom("联通","CUCC"),
    Telecom("电信","CTCC"),
    Unknown("未知","unKnow");

    /**
     * This field holds the display text, while Enum.name() still returns the constant name, such
     * as Mobile.
     */
    public String name;
    public String code;

    OperatorType(String name, String code) {
        this.name = name;
        this.code = code;
    }

}
