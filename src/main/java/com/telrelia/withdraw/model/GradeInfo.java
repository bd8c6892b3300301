/*
 * Holds one exchange tier: an id, a money amount, a gold cost and two flags, all fixed by the
 * constructor. The checked flag is the only state that can change after construction, and it
 * changes only through setChecked.
 */
package com.telrelia.withdraw.model;

/**
 * 兑换档位
 */
public class GradeInfo {

    private String id;
    /**
     * 可兑换的钱数（元）
     */
    private double money;
    /**
     * 需要的金币数
     */
    private int gold;
    /**
     * 新人专享档位
     */
    private boolean newPeople;
    /**
     * 当前是否可兑换
     */
    private boolean withdraw;
    /**
     * Not a constructor argument, so every new tier starts unchecked until a caller marks it.
     */
    private boolean checked;

    public GradeInfo(String id, double money, int gold, boolean newPeople, boolean withdraw) {
        this.id = id;
        this.money = money;
        this.gold = gold;
        this.newPeople = newPeople;
        this.withdraw = withdraw;
    }

    public String getId() {
        return id;
    }

    public double getMoney() {
        return money;
    }

    public int getGold() {
        return gold;
    }

    public boolean isNewPeople() {
        return newPeople;
    }

    public boolean isWithdraw() {
        return withdraw;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
