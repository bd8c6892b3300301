/*
 * Empty type with no fields or methods, so it carries no data.
 */
package com.talnodex.common.https;

public class BookGetDebrisModel {
}
