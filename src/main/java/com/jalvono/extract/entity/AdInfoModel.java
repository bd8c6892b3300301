/*
 * Serializable holder of a string id, a name and an int rate, with no accessors declared.
 */
package com.jalvono.extract.entity;

import java.io.Serializable;

public class AdInfoModel implements Serializable {

    private String id;
    private String name;
    private int rate;
}
