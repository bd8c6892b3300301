// Stand-in for Umeng share (com.umeng.socialize.UMShareAPI), which no registry here serves. It is a
// sign-in service, so this is a plain stand-in: getPlatformInfo fails with onError where the app
// gave PlatformConfig no keys for the platform, as the real service does for a platform that is
// not set up; otherwise it answers with the stand-in account set for that platform in the manifest
// meta-data UMSHARE_WEIXIN_ACCOUNT / UMSHARE_QQ_ACCOUNT (profile fields as "key=value&key=value",
// values URL-encoded), or with onError when there is none. isInstall asks the package manager for
// the platform's app.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_GET_PROFILE = 2;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * One per caller, so that release() from one screen leaves the others' answers alone.
     */
    public static UMShareAPI get(Context context) {
        // Umeng hands every caller one shared instance; this stub makes a new one on each call.
        return new UMShareAPI(context);
    }

    /**
     * The config is dropped, unlike Umeng, which applies it to later sign-ins.
     */
    public void setShareConfig(UMShareConfig config) {
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String packageName = platform == SHARE_MEDIA.WEIXIN ? "com.tencent.mm" : "com.tencent.mobileqq";
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Answers on the main thread after the call returns, as the real sign-in does when the
     * platform's app hands back.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final String account = accountSetting(platform);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!PlatformConfig.isSetUp(platform)) {
                    listener.onError(platform, ACTION_GET_PROFILE,
                            new IllegalStateException(platform + " is not set up: no app keys in PlatformConfig"));
                    return;
                }
                if (account == null) {
                    listener.onError(platform, ACTION_GET_PROFILE,
                            new IllegalStateException("no " + platform + " account: " + settingName(platform) + " is not set"));
                    return;
                }
                Map<String, String> data = new HashMap<>();
                for (String pair : account.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        data.put(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1)));
                    }
                }
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }

    /**
     * The stand-in keeps no authorization, so there is nothing to delete.
     */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
    }

    /**
     * Nothing comes back through activity results here: the answer is posted by getPlatformInfo.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Drops this instance's answers not yet delivered, so no listener hears from a closed screen.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    private static String settingName(SHARE_MEDIA platform) {
        return "UMSHARE_" + platform.name() + "_ACCOUNT";
    }

    private String accountSetting(SHARE_MEDIA platform) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString(settingName(platform));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
