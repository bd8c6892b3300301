/*
 * Gson model with getters only; gold and amount stay text as sent, and exchangeFlag is false when
 * omitted.
 */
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

    public String getAmount() {
        return amount;
    }

    public boolean getExchangeFlag() {
        return exchangeFlag;
    }
}
