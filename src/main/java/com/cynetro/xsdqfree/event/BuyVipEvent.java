/*
 * Carries no data; the type itself is the whole message.
 */
package com.cynetro.xsdqfree.event;

public class BuyVipEvent {
}
