/*
 * Names the shared-preference keys for device identifiers (Android ID, UDID, OAID, VAID, AAID,
 * IMEI, start UDID) and the app session id; none are final.
 */
package com.common.theone.constants;

public class SPConstants {
    public static String MIIT_ANDID = "miitAndroidID";
    public static String MIIT_UDID = "miitUdid";
    public static String MIIT_OAID = "miitOaid";
    public static String MIIT_VAID = "miitVaid";
    public static String MIIT_AAID = "miitAaid";
    public static String MIIT_IMEI = "miitImei";
    public static String MIIT_START_UDID = "miitStartUdid";

    /**
     * sessionId
     */
    public static String DM_APP_SESSION_ID = "dm_app_session_id";


}
