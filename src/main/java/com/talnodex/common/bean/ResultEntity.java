package com.talnodex.common.bean;

/**
 * Declares an empty generic type with no fields or methods.
 */
public class ResultEntity<T> {
}
