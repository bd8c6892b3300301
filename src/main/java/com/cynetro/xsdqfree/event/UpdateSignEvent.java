/*
 * Holds one boolean, isSign, which stays false until setSign is called, since no constructor sets
 * it.
 */
package com.cynetro.xsdqfree.event;

public class UpdateSignEvent {

    private boolean isSign;

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }
}
