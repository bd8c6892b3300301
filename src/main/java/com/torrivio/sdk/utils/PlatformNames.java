/*
 * Maps a numeric ad platform ID to its short name with a single switch; the names keep their mixed
 * letter case exactly as written.
 */
package com.torrivio.sdk.utils;

/**
 * 平台ID与平台名称对应 <br>
 * 1 pangle<br>
 * 2 admob<br>
 * 3 qq<br>
 * 4 Mintegral<br>
 * 5 unity<br>
 * 6 baidu<br>
 * 7 kw<br>
 * 8 Sigmob<br>
 */
public class PlatformNames {

    /**
     * 根据平台ID返回对应的平台
     * @param platformId 平台ID
     * @return 平台名称（返回对应名称或“”）
     */
    public static String getPlatformName(int platformId) {
        // Example: getPlatformName(4) returns "Mintegral", while getPlatformName(0) or any ID
        // above 8 returns an empty string, not null.
        String platformName;
        switch (platformId) {
            case 1:
                platformName = "pangle";
                break;
            case 2:
                platformName = "admob";
                break;
            case 3:
                platformName = "qq";
                break;
            case 4:
                platformName = "Mintegral";
                break;
            case 5:
                platformName = "unity";
                break;
            case 6:
                platformName = "baidu";
                break;
            case 7:
                platformName = "kw";
                break;
            case 8:
                platformName = "Sigmob";
                break;
            // Unknown IDs, including negative ones, end up here.
            default: {
                platformName = "";
            }
            break;
        }
        return platformName;
    }
}
