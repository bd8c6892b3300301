/*
 * Identifies the device ROM by probing a fixed table of system properties in order. The first
 * property with a non-empty value decides. getName and getVersion walk the same table, so both
 * describe the same ROM.
 */
package com.common.theone.utils.device;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 识别厂商 ROM：按系统属性判断 ROM 名称与版本，识别不到时用厂商名与 Build.DISPLAY
 */
public class RomUtil {

    /**
     * Each row is {ROM name, system property}, and row order sets priority when several properties
     * are present.
     */
    private static final String[][] ROMS = {
            {"MIUI", "ro.miui.ui.version.name"},
            {"EMUI", "ro.build.version.emui"},
            {"OPPO", "ro.build.version.opporom"},
            {"VIVO", "ro.vivo.os.version"},
            {"SMARTISAN", "ro.smartisan.version"},
    };

    public static String getName() {
        for (String[] rom : ROMS) {
            if (!TextUtils.isEmpty(getProp(rom[1]))) {
                return rom[0];
            }
        }
        return Build.MANUFACTURER;
    }

    public static String getVersion() {
        for (String[] rom : ROMS) {
            String version = getProp(rom[1]);
            if (!TextUtils.isEmpty(version)) {
                return version;
            }
        }
        return Build.DISPLAY;
    }

    private static String getProp(String name) {
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection; any
            // failure gives an empty string, which counts as no match.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, name);
        } catch (Exception e) {
            return "";
        }
    }
}
