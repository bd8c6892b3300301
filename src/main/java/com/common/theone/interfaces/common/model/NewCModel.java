/*
 * Serializable class with no fields or methods.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

public class NewCModel implements Serializable {
}
