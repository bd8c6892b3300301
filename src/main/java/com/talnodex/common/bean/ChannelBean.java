/*
 * Declares an empty generic type with no fields or methods.
 */
package com.talnodex.common.bean;

public class ChannelBean<T> {
}
