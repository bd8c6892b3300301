/*
 * Extends DDMHSystemUtil only to reach its static helpers; device type is getSystemModel and OS
 * version is getSystemVersion.
 */
package com.ixmebex.analytics.log;

import com.common.theone.utils.device.DDMHSystemUtil;

/**
 * 崩溃上报附带的应用与设备信息（包名、版本名取自 {@link DDMHSystemUtil}）
 */
public class DeviceInfo extends DDMHSystemUtil {

    public static String getDeviceType() {
        return getSystemModel();
    }

    public static String getOsVersion() {
        return getSystemVersion();
    }
}
