/*
 * Package-private class with no fields or methods.
 */
package com.common.theone.interfaces.common.model;

class NumberCModel {
}
