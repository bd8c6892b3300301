/*
 * Declares an empty public class with only the implicit no-argument constructor; unlike most
 * models here it does not implement Serializable.
 */
package com.common.theone.interfaces.common.model;

public class TimeSCModel {

}
