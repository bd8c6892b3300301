/*
 * Mutable event filled through setters after construction, so fields stay null or 0 until set.
 * Only functionName can be read back through this class.
 */
package com.cynetro.xsdqfree.event;

/**
 * @Describe 红包弹窗结束的消息：functionName 为要回调的 js 方法，type/level 为阅读红包的档位
 */
public class RedPackageEvent {

    private String functionName;
    private int redPackageType;
    private String level;

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public void setRedPackageType(int redPackageType) {
        this.redPackageType = redPackageType;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
