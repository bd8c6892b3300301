/*
 * Wraps the SDK's shared-preferences store behind a lazily created singleton. get() builds one
 * instance, and its constructor fetches the SPHelper once if the SDK context is available. Each
 * getter and setter then delegates to that helper under a fixed key. Source show info is turned to
 * and from JSON with Gson and stored under a key the caller chooses. While the helper is absent,
 * reads fall back to null or true and writes are dropped.
 */
package com.torrivio.sdk.data.sp;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.data.entity.SourceShowInfo;
import com.torrivio.sdk.utils.LogUtils;
import com.google.gson.Gson;

/**
 * This is a preferences manager class for shared preferences.
 * Data passed to this manager class will be automatically passed to SPHelper.
 */

public class PreferencesManager {
    /**
     * Volatile so that the double-checked locking in get() never hands another thread a partly
     * built instance.
     */
    private volatile static PreferencesManager mInstance;
    private SPHelper spHelper;

    public static PreferencesManager get() {
        if (mInstance == null) {
            synchronized (PreferencesManager.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (mInstance == null) {
                    mInstance = new PreferencesManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * If the SDK context is not set yet, spHelper stays null and every getter returns its default
     * until setAdServiceConfig retries the lookup (and then saves the config).
     */
    private PreferencesManager() {
        if (TorriVioSDK.getContext() != null) {
            spHelper = SPHelper.getHelper(TorriVioSDK.getContext());
        }
    }

    //================================================================================================系统配置====================================================================================
    /**
     * 获取配置信息
     */
    public String getAdServiceConfig() {
        if (null != spHelper) {
            return spHelper.getString("ad_service_config", null);
        }
        return null;
    }

    /**
     * 获取展示源信息
     */
    public SourceShowInfo getSourceShowInfo(String dirName) {
        try {
            if (null != spHelper) {
                String config = spHelper.getString(dirName, null);
                Gson gson = new Gson();
                // A missing key gives null, which Gson turns into a null result; malformed stored
                // text throws and is logged below, which also ends in null.
                return gson.fromJson(config, SourceShowInfo.class);
            }
        } catch (Exception e) {
            LogUtils.LogE("TorriVioSDK", " loadConfig error ---> " + e);
        }
        return null;
    }

    /**
     * 标识是否为首次启动
     */
    public boolean isFirst() {
        if (null != spHelper) {
            return spHelper.getBoolean("isFirst", true);
        }
        return true;
    }

    /**
     * 保存配置信息
     */
    public void setAdServiceConfig(String config) {
        // setFirst and setSourceShowInfo have no such retry, so their writes are dropped while
        // spHelper is still null.
        if (null == spHelper && TorriVioSDK.getContext() != null) {
            spHelper = SPHelper.getHelper(TorriVioSDK.getContext());
        }
        if (null != spHelper) {
            spHelper.saveString("ad_service_config", config);
        }
    }

    /**
     * 标识是否为首次启动
     */
    public void setFirst(boolean isFirst) {
        if (null != spHelper) {
            spHelper.saveBoolean("isFirst", isFirst);
        }
    }

    /**
     * 保存展示源信息
     */
    public void setSourceShowInfo(String dirName, SourceShowInfo checkInfo) {
        try {
            Gson gson = new Gson();
            // A null checkInfo becomes the text "null", which getSourceShowInfo later reads back
            // as null.
            String configStr = gson.toJson(checkInfo);
            if (null != spHelper) {
                spHelper.saveString(dirName, configStr);
            }
        } catch (Exception e) {
            LogUtils.LogE("TorriVioSDK", " loadConfig error ---> " + e);
        }
    }
}
