package com.talnodex.common.bean;

/**
 * Wallet: gold and cash amount as text; exchangeFlag is true once today's exchange is used.
 */
public class UserGoldModel {

    private String gold;
    private String amount;
    private boolean exchangeFlag;

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean getExchangeFlag() {
        return exchangeFlag;
    }

    public void setExchangeFlag(boolean exchangeFlag) {
        this.exchangeFlag = exchangeFlag;
    }
}
