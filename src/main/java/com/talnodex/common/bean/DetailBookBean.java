/*
 * Declares an empty bean type with no fields or methods.
 */
package com.talnodex.common.bean;

public class DetailBookBean {

}
