/*
 * One item of the list returned by BaseFactory.getPrivacySet and handed to PrivacyCallBack; it is
 * Serializable so it can pass through Java serialization, as ACache uses.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

/**
 * 隐私设置开关项：id 为保存的键，value 为默认开关，label / label1 为标题与说明
 */
public class PrivacySet implements Serializable {
    private String id;
    private boolean value;
    private String label;
    private String label1;

    public String getId() {
        return id;
    }

    public boolean isValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public String getLabel1() {
        return label1;
    }
}
