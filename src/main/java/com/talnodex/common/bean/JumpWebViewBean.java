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

    public void setIsiphone11(int isiphone11) {
        this.isiphone11 = isiphone11;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRefreshFunction() {
        return refreshFunction;
    }

    public void setRefreshFunction(String refreshFunction) {
        this.refreshFunction = refreshFunction;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
