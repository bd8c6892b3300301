/*
 * Holds one boolean reporting whether a coin payment succeeded, given at construction and
 * changeable later through setPaySuccess.
 */
package com.cynetro.xsdqfree.event;

public class UserPayCoins {

    private boolean isPaySuccess;

    public UserPayCoins(boolean isPaySuccess) {
        this.isPaySuccess = isPaySuccess;
    }

    public boolean isPaySuccess() {
        return isPaySuccess;
    }

    public void setPaySuccess(boolean paySuccess) {
        isPaySuccess = paySuccess;
    }
}
