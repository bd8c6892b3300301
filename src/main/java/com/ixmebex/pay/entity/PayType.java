/*
 * Two payment channels with fixed int codes, ALI 1 and WX_CHAT 2, compared against int type fields
 * elsewhere.
 */
package com.ixmebex.pay.entity;

public enum PayType {

    ALI(1), WX_CHAT(2);

    private int value;

    PayType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
