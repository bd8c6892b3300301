/*
 * Mutable holder for a phone number together with its province, city, operator name, operator
 * type, a token and a support flag, all set and read through plain accessors. toString prints
 * every field on one line, including the phone number and token exactly as stored.
 */
package com.ixmebex.pay.entity;

public class PhoneInfo {
    private String phone;
    private String province;
    private String city;
    private String operator;
    private String operatorType;
    private String syToken;
    /**
     * Stored as isSupport but exposed as isSupport() and setSupport(), so bean-style tools see a
     * property named support.
     */
    private boolean isSupport;

    public String getCity() {
        return city;
    }

    public String getOperator() {
        return operator;
    }

    public String getOperatorType() {
        return operatorType;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getSyToken() {
        return syToken;
    }

    public boolean isSupport() {
        return isSupport;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * The parameter name differs from the field name, so the assignment needs no "this."
     * qualifier.
     */
    public void setSupport(boolean support) {
        isSupport = support;
    }

    public void setSyToken(String syToken) {
        this.syToken = syToken;
    }

    /**
     * The phone number and syToken appear verbatim, so any log of this string records both.
     */
    @Override
    public String toString() {
        return "PhoneInfo{" +
                "phone='" + phone + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", operator='" + operator + '\'' +
                ", operatorType='" + operatorType + '\'' +
                ", syToken='" + syToken + '\'' +
                ", isSupport=" + isSupport +
                '}';
    }
}
