/*
 * Holds the Application and three configuration strings for the whole process; init sets them once
 * and static getters read them. Before init, the string getters return "" and context() throws.
 * getVersion and isApkInDebug catch the resulting NullPointerException and fall back to 1 and
 * false.
 */
package com.talnodex.common;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class CommonLib {
    private String vestId = "";
    private String tempUrl = "";
    private String commonbaseUrl = "";
    private Application application;
    private static CommonLib sInstance;

    private CommonLib(Application application, String vestId, String tempUrl, String commonbaseUrl) {
        this.application = application;
        this.vestId = vestId;
        this.tempUrl = tempUrl;
        this.commonbaseUrl = commonbaseUrl;
    }

    /**
     * A null application throws even when an instance already exists. Otherwise only the first
     * call stores its values, and later calls get that same instance back with their arguments
     * ignored.
     */
    public static CommonLib init(Application application, String vestId, String tempUrl, String commonbaseUrl) {
        if (application == null) {
            throw new NullPointerException("You cannot start a init on a null Application");
        }
        if (sInstance == null) {
            sInstance = new CommonLib(application, vestId, tempUrl, commonbaseUrl);
        }
        return sInstance;
    }

    /**
     * Returns null until init has run.
     */
    public static CommonLib getInstance() {
        return sInstance;
    }

    public static Application context() {
        if (sInstance == null) {
            throw new NullPointerException("You cannot get  context on a null Application");
        }
        return sInstance.application;
    }

    /**
     * Reads versionCode from PackageManager. Any exception, including a call before init, leaves
     * the default of 1.
     */
    public static int getVersion() {
        int versionCode = 1;
        try {
            PackageManager pm = sInstance.application.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(sInstance.application.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }


    public static boolean isApkInDebug() {
        boolean isDebug = false;
        try {
            ApplicationInfo info = sInstance.application.getApplicationInfo();
            // The FLAG_DEBUGGABLE bit is set when the manifest marks the app debuggable, as debug
            // builds usually are.
            isDebug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
        }
        return isDebug;
    }


    public static String getVestId() {
        if (sInstance == null) {
            return "";
        }
        return sInstance.vestId;
    }

    public static String getTempUrl() {
        if (sInstance == null) {
            return "";
        }
        return sInstance.tempUrl;
    }

    public static String getCommonbaseUrl() {
        if (sInstance == null) {
            return "";
        }
        return sInstance.commonbaseUrl;
    }

}
