// Stand-in for Umeng share (com.umeng.socialize.bean.SHARE_MEDIA), which no registry here serves:
// the sign-in platforms the app offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, QQ
}
