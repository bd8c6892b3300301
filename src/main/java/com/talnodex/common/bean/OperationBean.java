package com.talnodex.common.bean;

/**
 * Declares an empty type with no fields or methods.
 */
public class OperationBean {
}
