/*
 * Holds a label id and a name, written only through its setters; being Serializable, it can travel
 * inside Book's label list.
 */
package com.talnodex.common.entity;

import java.io.Serializable;

/**
 * A book label; kept in lists of Serializable beans.
 */
public class BSLabelBean implements Serializable {

    private String labelId;
    private String labelName;

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
