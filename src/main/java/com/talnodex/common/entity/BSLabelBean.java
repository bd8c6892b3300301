package com.talnodex.common.entity;

import java.io.Serializable;

/**
 * A book label; kept in lists of Serializable beans.
 */
public class BSLabelBean implements Serializable {

    private String labelId;
    private String labelName;

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
