/*
 * Lists the known SDKs, each with a fixed version string, a dotted lookup key and a display label,
 * and lets a key be mapped back to its constant.
 */
package com.common.theone.model;

public enum SDKType {
    AD("3.3.5-beta","android.sdk.version.adm","广告SDK"),
    LOGIN("2.2.1-beta","android.sdk.version.login","登录SDK"),
    AUTHOR("2.2.5-beta","android.sdk.version.pay","支付SDK"),
    OPERATOR("2.3.3-beta","android.sdk.version.operator","运营商SDK"),
    PUSH("6.2.0-beta","android.sdk.version.push","推送SDK"),
    COMPONENT("4.0.2-beta","android.sdk.version.component","组件SDK"),
    VIDEO("3.0.1-beta","android.sdk.version.video","视频SDK"),
    PICTURE("2.0.2-beta","android.sdk.version.imgtext","图文SDK"),
    WITHDRAW("3.0.1-beta","android.sdk.version.withdraw","提现SDK"),
    RISK("1.0.6-beta","android.sdk.version.risk","风控SDK"),
    ;



    private  String version;
    private  String type;
    private  String name;

    SDKType(String version,String type,String name){
        this.version = version;
        this.type = type;
        this.name = name;
    }

    /**
     * Scans the constants in declaration order and returns the first whose key equals the argument
     * exactly, case-sensitive; an unknown key or null gives null, because getType() is non-null
     * for every constant listed.
     */
    public static SDKType typeOf(String type) {
        for (SDKType sdkType : SDKType.values()) {
            if (sdkType.getType().equals(type)) {
                return sdkType;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

}
