/*
 * Application start-up. The application context goes into a static field first. Then the
 * preference store is initialised, and then the common library with the vest id and base URL.
 * Last, the WeChat and QQ credentials are read from manifest meta-data into the share platform
 * config.
 */
package com.cynetro.xsdqfree;

import android.content.Context;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.utils.ConfigUtils;
import com.talnodex.common.CommonLib;
import com.talnodex.common.util.PhoneUtil;
import com.talnodex.common.util.PreferencesUtils;
import com.umeng.socialize.PlatformConfig;

/**
 * The application: holds the process-wide context that screens and helpers read through
 * {@link #context()}, and sets up the bundled modules with the values from the app settings
 * (manifest meta-data; THEONTHE_BASE_URL is the one server address). The theone SDK and its
 * analytics are started after the privacy consent (SplashActivity, TheoneSDKApplication.initSdk).
 */
public class App extends TheoneSDKApplication {
    /**
     * Null until onCreate runs, so context() returns null if called earlier.
     */
    private static Context sContext;

    public static Context context() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        PreferencesUtils.init(this);
        // The same base URL is passed for both address parameters of CommonLib.init.
        CommonLib.init(this, ConfigUtils.getVestId(), ConfigUtils.getBaseUrl(), ConfigUtils.getBaseUrl());
        PlatformConfig.setWeixin(PhoneUtil.getMetaValue(this, "WX_APP_ID"), PhoneUtil.getMetaValue(this, "WX_APP_SECRET"));
        PlatformConfig.setQQZone(PhoneUtil.getMetaValue(this, "QQ_APP_ID"), PhoneUtil.getMetaValue(this, "QQ_APP_KEY"));
    }
}
