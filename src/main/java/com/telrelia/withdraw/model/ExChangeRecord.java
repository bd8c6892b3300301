/*
 * Plain mutable holder for one withdrawal record, with an amount as a double and the apply date
 * and status message as strings. Each field has only a getter and a setter, with no validation or
 * formatting; ExChangeRecordAdapter does the display formatting.
 */
package com.telrelia.withdraw.model;

public class ExChangeRecord {

    /**
     * 提现的钱数
     */
    private double money;
    /**
     * 申请日期
     */
    private String applyDate;
    /**
     * 提现状态消息
     */
    private String msg;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
