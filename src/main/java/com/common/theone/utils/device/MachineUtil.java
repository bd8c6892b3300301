/*
 * Resolves device identifiers (Android ID, IMEI and two composite ids) and keeps each one in two
 * places: shared preferences under a key constant, and an app-private file named by the vest id
 * plus that key. Reads go through getUniqueFromSpAndFile, which prefers the preference value and
 * refills it from the file. Writes go through saveIdToSpAndFile. The composite ids try, in order,
 * the stored value, the stored OAID, the IMEI, the Android ID and then a random UUID, and they
 * store the result so later calls return the same value. The md5 variants hash the plain results.
 */
package com.common.theone.utils.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.constants.SPConstants;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.data.PreferencesUtils;
import com.common.theone.utils.encrypt.Md5Utils;
import com.common.theone.utils.log.LogUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.UUID;

public class MachineUtil {

    /**
     * androidId:转md5
     *
     * @param context
     * @param create 取不到时是否生成随机码
     */
    public static String getAndroidId(Context context, boolean create) {
        return Md5Utils.string2MD5(getAndroidIdNormal(context, create));
    }

    /**
     * androidId
     *
     * @param context
     * @param create 取不到时是否生成随机码
     */
    public static String getAndroidIdNormal(Context context, boolean create) {
        String androidid = "";

        // A stored value wins over the system one, so a random UUID saved earlier keeps being
        // returned even if ANDROID_ID later becomes readable.
        if (getSpAndSpId(SPConstants.MIIT_ANDID)) {
            return getUniqueFromSpAndFile(SPConstants.MIIT_ANDID);
        } else {
            @SuppressLint("HardwareIds") final String idAndroid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // isNotEmptyAndZero rejects null, empty and all-zero values, so "0000" or "00-00"
            // count as missing.
            if (isNotEmptyAndZero(idAndroid)) {
                androidid = idAndroid;
                LogUtils.d("getAndroidIdNormal", "ANDROID_ID获取成功   " + androidid);

                saveIdToSpAndFile(SPConstants.MIIT_ANDID, androidid);
            } else {
                // When create is false and no usable system value exists, "" is returned and
                // nothing is stored, so the next call asks the system again.
                if (create) {
                    androidid = String.valueOf(UUID.randomUUID());
                    saveIdToSpAndFile(SPConstants.MIIT_ANDID, androidid);
                    LogUtils.e("getAndroidIdNormal", " 随机码 获取成功   " + androidid);
                }

            }
            return androidid;
        }

    }


    @SuppressLint("MissingPermission")
    public static String getImeiNormal(Context mContext) {
        String imei = "";
        try {
            imei = getUniqueFromSpAndFile(SPConstants.MIIT_IMEI);
            // The "getImeiNormal" preference flag limits the TelephonyManager query to a single
            // attempt. After it is set, an empty stored value returns "" without querying the
            // device again.
            if (TextUtils.isEmpty(imei)
                    && ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                    && !PreferencesUtils.getBoolean("getImeiNormal", false)) {

                TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    imei = telephonyManager.getDeviceId();

                    // The flag is set whether or not getDeviceId returned something usable.
                    PreferencesUtils.putBoolean("getImeiNormal", true);
                }
                // Rejected values are returned as "" and never stored.
                if (!isNotEmptyAndZero(imei)) {
                    return "";
                }
                saveIdToSpAndFile(SPConstants.MIIT_IMEI, imei);
            }

        } catch (Exception e) {
        }
        // Any exception, for example from getDeviceId, is swallowed, and the value read from
        // storage before it (normally "") is returned.
        return imei;
    }

    /**
     * imei:转md5
     *
     * @param mContext
     */
    public static String getMd5Imei(Context mContext) {
        return Md5Utils.string2MD5(getImeiNormal(mContext));
    }


    /**
     * True when either store holds a non-empty, non-zero value, because getUniqueFromSpAndFile
     * returns "" in every other case.
     */
    public static boolean getSpAndSpId(String udidFileName) {
        String uniqueFromSpAndFile = getUniqueFromSpAndFile(udidFileName);
        return !TextUtils.isEmpty(uniqueFromSpAndFile);
    }

    /**
     * 启动唯一id：依次取已存值、oaid、imei、androidId，都没有则生成随机UUID
     */
    public static String getStartIdNormal() {
        // Example: with nothing stored under MIIT_START_UDID, an OAID stored as "ab12" becomes the
        // start id. IMEI and Android ID are consulted only if that is also missing or all zeros.
        String uniqueId2 = getUniqueFromSpAndFile(SPConstants.MIIT_START_UDID);
        if (!isNotEmptyAndZero(uniqueId2)) {

            uniqueId2 = getUniqueFromSpAndFile(SPConstants.MIIT_OAID);

            if (!isNotEmptyAndZero(uniqueId2)) {
                uniqueId2 = MachineUtil.getImeiNormal(TheoneSDKApplication.getContext());
                if (!isNotEmptyAndZero(uniqueId2)) {
                    uniqueId2 = getAndroidIdNormal(TheoneSDKApplication.getContext(), false);
                    if (!isNotEmptyAndZero(uniqueId2)) {
                        uniqueId2 = String.valueOf(UUID.randomUUID());
                    }
                }

            }
        }
        // This also runs when the value came from storage, which rewrites both stores. If the vest
        // id is empty nothing is saved, so each call that reaches the UUID step returns a new
        // UUID.
        saveIdToSpAndFile(SPConstants.MIIT_START_UDID, uniqueId2);
        return uniqueId2;

    }

    public static String getStartUdid() {

        return Md5Utils.string2MD5(getStartIdNormal());
    }

    /**
     * Same test as getSpAndSpId, but as a private instance method.
     */
    private boolean hasUniqueId(String udidFileName) {

        String uniqueFromSpAndFile = getUniqueFromSpAndFile(udidFileName);
        return !TextUtils.isEmpty(uniqueFromSpAndFile);


    }


    public static String getUniqueFromSpAndFile(String fileName) {
        try {
            String uniqueId = PreferencesUtils.getString(fileName);
            if (isNotEmptyAndZero(uniqueId)) {
                return uniqueId;
            } else {

                // The file name is the vest id followed by the key. For example, vest id "abc" and
                // key K read the file "abcK".
                uniqueId = loadDataFromFile(TheoneSDKApplication.getContext(), ConfigUtils.getVestId() + fileName);
                if (isNotEmptyAndZero(uniqueId)) {
                    // Copies the file value back into preferences so the next read skips the file,
                    // which matters when preferences were cleared but the file survived.
                    PreferencesUtils.putString(fileName, uniqueId);

                    return uniqueId;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when both stores are empty or zero-only, or when reading threw.
        return "";
    }

    /**
     * Same fallback chain as getStartIdNormal but stored under MIIT_UDID, so the two ids may
     * differ once either one has been saved on its own.
     */
    public static String getUserUdidNormal() {
        String uniqueId2 = getUniqueFromSpAndFile(SPConstants.MIIT_UDID);
        if (!isNotEmptyAndZero(uniqueId2)) {
            uniqueId2 = getUniqueFromSpAndFile(SPConstants.MIIT_OAID);
            if (!isNotEmptyAndZero(uniqueId2)) {
                uniqueId2 = MachineUtil.getImeiNormal(TheoneSDKApplication.getContext());
                if (!isNotEmptyAndZero(uniqueId2)) {
                    uniqueId2 = getAndroidIdNormal(TheoneSDKApplication.getContext(), false);
                    if (!isNotEmptyAndZero(uniqueId2)) {
                        uniqueId2 = String.valueOf(UUID.randomUUID());
                    }
                }
            }
        }
        saveIdToSpAndFile(SPConstants.MIIT_UDID, uniqueId2);
        return uniqueId2;
    }

    /**
     * udid:转md5
     */
    public static String getMd5Udid() {
        return Md5Utils.string2MD5(getUserUdidNormal());
    }

    public static boolean isNotEmptyAndZero(String string) {
        if (TextUtils.isEmpty(string)) {
            return false;
        } else {
            String replace = string.replace("-", "");
            // After the dashes are removed, "---" becomes "" and matches zero zeros, so it also
            // counts as missing. "a0-0" becomes "a00" and passes.
            boolean matches = replace.matches("^[0]*$");
            return !matches;
        }
    }

    public static void saveIdToSpAndFile(String udidFileName, String uniqueId) {
        // The vest id prefixes the file name, so without it neither preferences nor the file are
        // written.
        if (!TextUtils.isEmpty(udidFileName) && !TextUtils.isEmpty(uniqueId) && !TextUtils.isEmpty(ConfigUtils.getVestId())) {
            PreferencesUtils.putString(udidFileName, uniqueId);
            saveDataToFile(TheoneSDKApplication.getContext(), ConfigUtils.getVestId() + udidFileName, uniqueId);
        }
    }

    /**
     * 保存文件
     *
     * @param context  句柄
     * @param filename 文件名
     * @param data     待保存的数据
     */
    public static void saveDataToFile(Context context, String filename,
                                      String data) {
        FileOutputStream out;
        BufferedWriter writer = null;
        try {
            // 文件名，第二个参数打开模式。MODE_PRIVATE默认模式，如果文件名相同则会覆盖源文件
            out = context.openFileOutput(filename, Context.MODE_PRIVATE);  //注意 文件名 要与读取时的文件名一致
            writer = new BufferedWriter(new OutputStreamWriter(out));
            // No newline is written, so a single-line value reads back unchanged through
            // loadDataFromFile.
            writer.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    // Closing the writer flushes it and closes the file stream. If openFileOutput
                    // threw, writer is still null and nothing is closed.
                    writer.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从文件读取文件
     *
     * @param context
     * @param filename
     */
    public static String loadDataFromFile(Context context, String filename) {
        FileInputStream in;
        BufferedReader reader = null;
        StringBuilder content = new StringBuilder();
        try {
            in = context.openFileInput(filename);
            reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            while ((line = reader.readLine()) != null) {
                // Line breaks are dropped, so multi-line content comes back joined into one line.
                content.append(line);
            }
        } catch (IOException e) {
            // 文件不存在或读取失败时返回已读到的内容
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A missing file throws FileNotFoundException, an IOException, so the result is "".
        return content.toString();
    }
}
