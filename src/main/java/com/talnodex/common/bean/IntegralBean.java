/*
 * Serializable holder for two public int fields, integral and videoLevel, both defaulting to 0.
 */
package com.talnodex.common.bean;

import java.io.Serializable;

public class IntegralBean implements Serializable {
    public int integral;
    public int videoLevel;
}
