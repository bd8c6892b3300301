/*
 * Reads device and runtime facts as plain values: locale language, OS release, model, brand, a
 * device id from ConfigUtils.getMd5Udid, screen pixel size, single system properties through the
 * getprop command, and JVM heap figures written to the log. The methods keep no state;
 * getAppVersion reads the version through CommonLib's context.
 */
package com.talnodex.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.common.theone.utils.ConfigUtils;
import com.talnodex.common.CommonLib;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

public class SystemUtil {

    // 获取手机国家语言
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    // 获取支持的语言列表
    public static Locale[] getSystemLanguageList() {
        return Locale.getAvailableLocales();
    }

    // 获取应用版本号
    public static String getAppVersion() {
        return PhoneUtil.getCurrentVersionCode(CommonLib.context()) + "";
    }

    // 获取手机的版本信息
    public static String getPhoneVersion() {
        // getPhoneVersion, getSystemVersion and getRelease all return the same
        // Build.VERSION.RELEASE string.
        return android.os.Build.VERSION.RELEASE;
    }

    // 获取操作系统版本
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    // 获取手机型号
    public static String getSystemModel() {
        return android.os.Build.MODEL;
    }

    // 手机品牌
    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }

    // 获取手机deviceId
    public static String getIMEI(Context mContext) {
        // The context is not used; both overloads return the same udid-based id.
        String IEMI = getIMEI();
        return IEMI;
    }

    // 获取手机deviceId
    public static String getIMEI() {
        return ConfigUtils.getMd5Udid();
    }

    /**
     * 返回屏幕宽度和长度
     *
     * @param context
     * @return
     */
    public static String getWindowdip(Context context) {
        String windowdip = "";
        WindowManager wm = (WindowManager) (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Pixel sizes of the default display, width first, as in "1080×1920".
        windowdip = screenWidth + "×" + screenHeight;
        return windowdip;
    }

    public static String getRelease() {
        return Build.VERSION.RELEASE;
    }

    // 读取ROM版本
    public static String getSystemRom(String propName) {
        String line;
        BufferedReader input = null;
        try {

            // Runs getprop as a child process and keeps only the first line it prints, or null if
            // it printed nothing.
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            // An IOException from starting the process or reading it gives null; the finally block
            // still closes the reader on that path.
            Log.e("读取ROM", "Unable to read sysprop " + propName, ex);
            return null;

        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Log.e("读取ROM", "Exception while closing InputStream", e);
                }

            }
        }
        return line;
    }

    public static void getMem(Context context) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryClass();
        double maxMemory = Runtime.getRuntime().maxMemory();    //获取JVM的最大分配内存
        double totalMemory = Runtime.getRuntime().totalMemory(); //获取JVM总共分配的内存
        double freeMemory = Runtime.getRuntime().freeMemory(); //获取JVM空闲的内存
        // The heap figures are in bytes and divided by 1024*1024 for megabytes, so 268435456 logs
        // as 256.0.
        Log.e("****", "最大分配内存" + (float) (1.0 * maxMemory / (1024 * 1024)));
        Log.e("****", "当前分配内存" + (float) (totalMemory * 1.0 / (1024 * 1024)));
        Log.e("****", "剩余内存" + (float) (freeMemory * 1.0 / (1024 * 1024)));
    }

}
