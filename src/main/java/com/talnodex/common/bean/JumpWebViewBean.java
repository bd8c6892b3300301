/*
 * Gson model with getters only; fields the JSON leaves out stay 0 or null, so url needs a null
 * check before use.
 */
package com.talnodex.common.bean;

/**
 * Page-jump request sent by the H5 pages as JSON.
 */
public class JumpWebViewBean {

    private int isiphone11;
    private String url;
    private String refreshFunction;
    private String typeName;

    public int getIsiphone11() {
        return isiphone11;
    }

    public String getUrl() {
        return url;
    }

    public String getRefreshFunction() {
        return refreshFunction;
    }

    public String getTypeName() {
        return typeName;
    }
}
