// Stand-in for Umeng share (com.umeng.socialize.UMShareConfig), which no registry here serves:
// options for UMShareAPI; the app asks for authorization before the profile is fetched.
package com.umeng.socialize;

public class UMShareConfig {

    boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
