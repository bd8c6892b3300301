/*
 * Read-only id and type name, filled only by reflective parsing since no setters exist.
 */
package com.talnodex.common.entity;

public class CategoryThreeVoBean {

    private String id;
    private String typeName;

    public String getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }
}
