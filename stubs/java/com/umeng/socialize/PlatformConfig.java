// Stand-in for Umeng share (com.umeng.socialize.PlatformConfig), which no registry here serves:
// the app's keys per sign-in platform. A platform without both keys is not set up, and sign-in on
// it fails.
package com.umeng.socialize;

import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.Set;

public class PlatformConfig {

    private static final Set<SHARE_MEDIA> configured = EnumSet.noneOf(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        set(SHARE_MEDIA.WEIXIN, appId, appSecret);
    }

    public static void setQQZone(String appId, String appKey) {
        set(SHARE_MEDIA.QQ, appId, appKey);
    }

    static synchronized boolean isSetUp(SHARE_MEDIA platform) {
        return configured.contains(platform);
    }

    private static synchronized void set(SHARE_MEDIA platform, String appId, String key) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(key)) {
            configured.remove(platform);
        } else {
            configured.add(platform);
        }
    }
}
