// Stand-in for Umeng share (com.umeng.socialize.UMShareConfig), which no registry here serves:
// options for UMShareAPI. The stand-in sign-in asks for no authorization, so none changes it.
package com.umeng.socialize;

public class UMShareConfig {

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
