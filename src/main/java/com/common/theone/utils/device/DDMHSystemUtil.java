/*
 * Gathers device, network, carrier, package and Wi-Fi facts from Android system services and fills
 * them into SDK data models; it also launches or downloads apps and can end the app's processes.
 * Network checks go through getConnectivityManager and TelephonyManager. getNetworkType first
 * checks the connection kind, and only for mobile links does it go on to the radio generation. The
 * collect methods (getAccessibilityList, getPackages, getWifiList) all hash a fresh list and
 * compare it with the hash saved by the previous call in PreferencesUtils, so they return null
 * when nothing has changed. The setXxxCollectModel methods copy these readings into a
 * DeviceCollectModel, using the SDK's application context.
 */
package com.common.theone.utils.device;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.interfaces.common.admodel.AdConfigRecommends;
import com.common.theone.interfaces.common.model.DeviceCollectModel;
import com.common.theone.interfaces.common.model.OperatorType;
import com.common.theone.model.AppInfoModel;
import com.common.theone.model.DeviceWifiLogModel;
import com.common.theone.utils.data.PreferencesUtils;
import com.common.theone.utils.encrypt.Md5Utils;
import com.common.theone.utils.log.LogUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DDMHSystemUtil {
    /**
     * Log tag shared by every LogUtils and Log call in this class.
     */
    public static final String TAG = "comSDKTheone-->" + DDMHSystemUtil.class.getSimpleName();

    /**
     * Asks the package manager whether this app's own package holds READ_PHONE_STATE; the
     * telephony readers below depend on that grant.
     */
    public static boolean checkPermission(Activity context) {
        return context.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE", DDMHSystemUtil.getPackageName(context)) == PackageManager.PERMISSION_GRANTED;
    }

    public static void copyClipboarText(Context context, String content) {
        // Null, empty or whitespace-only content is ignored, so the clipboard keeps its previous
        // text.
        if (content == null || content.trim().length() == 0) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(content);
    }

    /**
     * Builds a fixed directory path on shared storage and creates any missing parent directories.
     * The mkdirs result is ignored, so callers get the File whether or not the directory exists.
     */
    public static File createFiles() {
        File localFile = new File("/mnt/sdcard/ddmh/imgwish/picture");
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    /**
     * Converts using the device's display density; the cast truncates toward zero, so 10dp at
     * density 1.5 gives 15 and 1dp at density 1.75 gives 1.
     */
    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
                .getDisplayMetrics());
    }

    /**
     * Returns true when either developer options are on (non-zero) or ADB is on (positive); a
     * missing setting counts as 0, i.e. off.
     */
    public static boolean enableAdb(Context context) {
        boolean enableAdb = Settings.Secure.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
        boolean enableUsb = Settings.Secure.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
        return enableAdb || enableUsb;
    }

    /**
     * Reads the comma-separated package list held in the nameCn field of the "blackPac" recommend
     * model. For example "a.b,c.d" gives ["a.b", "c.d"], and an empty or null value gives null.
     * Arrays.asList returns a fixed-size list, so callers cannot add to or remove from it.
     */
    public static List<String> getAccessPack() {
        String adPakDataBean = AdConfigRecommends.getInstance().getRecommendModel("blackPac").getNameCn();
        if (!TextUtils.isEmpty(adPakDataBean)) {
            String[] access = adPakDataBean.split(",");
            return Arrays.asList(access);
        }
        return null;
    }

    public static int getAccessType() {
        // Parses param1 of the "blackMd5" recommend model as an int; a null or non-numeric value
        // is logged and the result falls back to 0.
        String blackMd5 = AdConfigRecommends.getInstance().getRecommendModel("blackMd5").getParam1();
        int type = 0;
        try {
            type = Integer.parseInt(blackMd5);
        }catch (Exception e){
            Log.d(TAG, "getAccessType: "+e.getMessage());
        }
        return type;
    }

    /**
     * 获取无障碍服务列表，与上次记录的结果相同时返回null
     */
    public static List<AppInfoModel> getAccessibilityList() {
        try {
            // The fresh list is hashed, and the previous hash is read before being overwritten
            // with this one. Each call therefore compares against the call just before it, and the
            // first call, which finds no stored hash, always returns the list.
            List<AppInfoModel> list = getNewAccessibilityList();
            String localEn = Md5Utils.md5(list);
            String localMd5 = PreferencesUtils.getString(String.valueOf("accessibilityCollect"));


            PreferencesUtils.putString(String.valueOf("accessibilityCollect"), localEn);


            // An empty stored hash never counts as a match, so a list is returned whenever there
            // is no usable earlier record.
            if (!TextUtils.isEmpty(localMd5) && localMd5.equals(localEn)) {
                return null;
            } else {
                return list;
            }
        } catch (Exception e) {
            // Any failure while hashing or using preferences yields null, which looks the same to
            // callers as "unchanged".
            return null;
        }
    }

    /**
     * Always returns a model with the package name set. Label and version fields are filled only
     * if the package lookup succeeds, so for a package that is not installed only the name is
     * present.
     */
    public static AppInfoModel getAppInfo(String pname) {
        AppInfoModel appModel = new AppInfoModel();
        appModel.setPackageName(pname);
        PackageManager pManager = TheoneSDKApplication.getContext().getPackageManager();
        PackageInfo packageinfo;
        try {
            packageinfo = pManager.getPackageInfo(pname, 0);

            String appname = packageinfo.applicationInfo.loadLabel(pManager).toString();
            appModel.setAppName(appname);
            appModel.setVersionCode(packageinfo.versionCode + "");
            appModel.setVersionName(packageinfo.versionName);
            LogUtils.e(TAG, "搜索的APP名称:" + appname + "  " + packageinfo.versionName + "  " + packageinfo.versionCode);
        } catch (Exception e) {
        }
        return appModel;
    }

    /**
     * Maps the active network's type to the coarse NetType enum: TYPE_MOBILE becomes MOBILE,
     * TYPE_WIFI becomes WIFI, any other type becomes OTHER, and no active network becomes NONE.
     */
    public static NetType getConnectedType(Context context) {
        ConnectivityManager mConnectivityManager = getConnectivityManager(context);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            int type = mNetworkInfo.getType();
            switch (type) {
                case ConnectivityManager.TYPE_MOBILE:
                    return NetType.MOBILE;
                case ConnectivityManager.TYPE_WIFI:
                    return NetType.WIFI;
                default:
                    return NetType.OTHER;
            }
        }
        return NetType.NONE;
    }



    /**
     * Returns the raw ConnectivityManager type of the active network, or -1 when there is none;
     * getNetworkType uses -1 to mean unknown.
     */
    public static int getConnectedTypeINT(Context context) {
        ConnectivityManager mConnectivityManager = getConnectivityManager(context);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            LogUtils.i(TAG, "NetworkInfo: " + mNetworkInfo.toString());
            return mNetworkInfo.getType();
        }
        return -1;
    }

    public static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Version code of this app, read through getPackageInfo.
     */
    public static int getCurrentVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceManufacture() {
        return Build.MANUFACTURER;
    }
    public static String getDeviceProduct() {
        return Build.PRODUCT;
    }

    /**
     * Returns the SIM serial reported by TelephonyManager. If the call throws, for example without
     * phone-state permission, the method keeps the empty string. The value can still be null if
     * the platform returns null.
     */
    public static String getIccid(Context context) {
        String iccid = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            iccid = tm.getSimSerialNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iccid;
    }




    /**
     * 获取Manifest下的meta-data key数据
     */
    public static String getKeyMetaValue(Context context, String key) {
        // Both meta-data readers return null for a null context or key, for a missing key, and
        // when the own package cannot be found.
        if (context == null || key == null) {
            return null;
        }
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai != null && ai.metaData != null) {
                String metaValue = ai.metaData.getString(key);
                // A value qualifies only if it is longer than four characters and contains "key=";
                // the first four characters are then dropped. For example "key=abc123" gives
                // "abc123", while "key=" alone gives null.
                if (metaValue != null && metaValue.length() > 4 && metaValue.contains("key=")) {
                    return metaValue.substring(4, metaValue.length());
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getMetaValue(Context context, String key) {
        if (context == null || key == null) {
            return null;
        }
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai != null && ai.metaData != null) {
                return ai.metaData.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the line-1 number; a thrown exception is logged and leaves the empty string. A null
     * from the platform is returned as null.
     */
    public static String getNativePhoneNumber(Context context) {
        String nativePhoneNumber = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            nativePhoneNumber = telephonyManager.getLine1Number();
            LogUtils.i(TAG, "nativePhoneNumber-->" + nativePhoneNumber);
        } catch (Exception e) {
            LogUtils.i(TAG, "nativePhoneNumber--> error");
        }
        return nativePhoneNumber;
    }

    public static NetWorkType getNetworkType(Context context) {
        // The first switch only separates Wi-Fi from the mobile variants. Wi-Fi returns at once,
        // -1 (no network) and other types give UN_KNOWN, and the five mobile types fall through to
        // the radio lookup.
        int netType = DDMHSystemUtil.getConnectedTypeINT(context);
        switch (netType) {
            case ConnectivityManager.TYPE_WIFI:// 1
                return NetWorkType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:// 0
            case ConnectivityManager.TYPE_MOBILE_MMS:// 2
            case ConnectivityManager.TYPE_MOBILE_SUPL:// 3
            case ConnectivityManager.TYPE_MOBILE_DUN:// 4
            case ConnectivityManager.TYPE_MOBILE_HIPRI:// 5
                break;
            default:
                return NetWorkType.UN_KNOWN;
        }
        // 获取网络
        switch (getTelephonyManager(context).getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:// 7
                return NetWorkType.NET_2G;
            case TelephonyManager.NETWORK_TYPE_CDMA: // 4
                return NetWorkType.NET_2G;
            case TelephonyManager.NETWORK_TYPE_EDGE:// 2
                return NetWorkType.NET_2G;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:// 5
                return NetWorkType.NET_3G;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:// 6
                return NetWorkType.NET_3G;
            case TelephonyManager.NETWORK_TYPE_GPRS:// 1
                return NetWorkType.NET_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:// 3
                return NetWorkType.NET_3G;
            case TelephonyManager.NETWORK_TYPE_HSDPA: // 8
                return NetWorkType.NET_3G;
            case TelephonyManager.NETWORK_TYPE_HSPA:// 10
                return NetWorkType.NET_3G;
            case TelephonyManager.NETWORK_TYPE_HSUPA:// 9
                return NetWorkType.NET_3G;
            case TelephonyManager.NETWORK_TYPE_EHRPD:// 14
                return NetWorkType.NET_3G;
            case TelephonyManager.NETWORK_TYPE_HSPAP: // 15
                return NetWorkType.NET_3G;
            case TelephonyManager.NETWORK_TYPE_LTE: // 13
                return NetWorkType.NET_4G;
            case TelephonyManager.NETWORK_TYPE_IDEN:  // 11
                return NetWorkType.NET_2G;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:// 12
                return NetWorkType.NET_3G;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN: // 0
            default:
                return NetWorkType.UN_KNOWN;
        }
    }

    /**
     * 获取已开启的无障碍服务所属应用
     */
    public static List<AppInfoModel> getNewAccessibilityList() {
        // Returns an empty list, never null, when accessibility is off, the setting is missing, or
        // reading it throws.
        List<AppInfoModel> list = new ArrayList<>();
        try {
            // This overload of getInt throws SettingNotFoundException when the key is absent; the
            // catch below turns that into the empty result.
            final int accessibilityEnabled = Settings.Secure.getInt(TheoneSDKApplication.getContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
            // Enabled services are stored as one colon-separated string of "package/serviceClass"
            // entries.
            TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');
            if (accessibilityEnabled == 1) {
                String settingValue = Settings.Secure.getString(TheoneSDKApplication.getContext().getContentResolver(),
                        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
                if (settingValue != null) {
                    mStringColonSplitter.setString(settingValue);
                    while (mStringColonSplitter.hasNext()) {
                        final String accessibilityService = mStringColonSplitter.next();
                        if (!TextUtils.isEmpty(accessibilityService)) {
                            // Entries without a slash, or with nothing before the slash, are
                            // skipped. For "com.x/.Svc" the package is "com.x". The same package
                            // appears once per enabled service, so it may be listed more than
                            // once.
                            int index = accessibilityService.indexOf("/");
                            if (index > 0) {
                                String pkg = accessibilityService.substring(0, index);
                                LogUtils.e(TAG, "搜索的无障碍包名:" + pkg);
                                list.add(getAppInfo(pkg));
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "获取无障碍列表异常");
        }
        return list;

    }


    /**
     * Lists installed packages whose FLAG_SYSTEM bit is clear, so preinstalled and updated system
     * apps are left out. Each app's label is loaded, which makes this costly on devices with many
     * apps.
     */
    public static List<AppInfoModel> getNewPackages(Context context) {
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        List<AppInfoModel> dataSet = new ArrayList<>();
        for (int i = 0; i < packageInfos.size(); i++) {
            PackageInfo packInfo = packageInfos.get(i);
            if ((packInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                AppInfoModel appInfoEntity = new AppInfoModel();
                appInfoEntity.setAppName(packInfo.applicationInfo.loadLabel(context.getPackageManager()).toString());
                appInfoEntity.setPackageName(packInfo.packageName);
                appInfoEntity.setVersionName(packInfo.versionName);
                appInfoEntity.setVersionCode(packInfo.versionCode + "");
                dataSet.add(appInfoEntity);
            }
        }
        return dataSet;
    }

    /**
     * 获取wifi扫描列表，按SSID和BSSID去重
     */
    public static List<DeviceWifiLogModel> getNewWifiList() {
        // Uses the last cached scan results from WifiManager; no new scan is started here.
        WifiManager wifiManager = (WifiManager) TheoneSDKApplication.getContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> scanResultList = wifiManager.getScanResults();
        List<DeviceWifiLogModel> wifiList = new ArrayList<>();
        if (scanResultList != null && scanResultList.size() > 0) {
            HashMap<String, Integer> signalStrength = new HashMap<String, Integer>();
            for (int i = 0; i < scanResultList.size(); i++) {

                ScanResult scanResult = scanResultList.get(i);
                DeviceWifiLogModel deviceBeanEntity = new DeviceWifiLogModel();
                LogUtils.e(TAG, "搜索的wifi-ssid:" + scanResult.SSID);
                // Networks with an empty SSID (hidden networks) are skipped.
                if (!scanResult.SSID.isEmpty()) {
                    deviceBeanEntity.setSsid(scanResult.SSID);
                    deviceBeanEntity.setBssid(scanResult.BSSID);

                    LogUtils.e(TAG, "搜索的wifi-ssid:" + scanResult.SSID +"=="+scanResult.BSSID);
                    // Deduplicates on SSID plus BSSID, so the same access point seen twice is kept
                    // once. Only whether a key is present matters; the stored index is never read.
                    // Two BSSIDs sharing an SSID stay as separate entries.
                    String key = scanResult.SSID + " " + scanResult.BSSID;
                    if (!signalStrength.containsKey(key)) {
                        signalStrength.put(key, i);
                        wifiList.add(deviceBeanEntity);
                    }
                }
            }
        } else {
            LogUtils.d(TAG, "没有搜索到wifi");
        }

        return wifiList;
    }

    /**
     * Combines MCC and MNC from the resource configuration. For example MCC 460 and MNC 1 give
     * 460*100+1 = 46001. With no SIM both are usually 0, giving "0".
     */
    public static String getOperatorCode(Context context) {
        return "" + (context.getResources().getConfiguration().mcc * 100 + context.getResources().getConfiguration().mnc);
    }

    public static String getOperatorName(Context context) {
        // Uses the same MCC*100+MNC number as getOperatorCode to pick an OperatorType; any code
        // not listed maps to OperatorType.Unknown.
        switch (context.getResources().getConfiguration().mcc * 100 + context.getResources().getConfiguration().mnc) {
            case 46000:
            case 46002:
            case 46004:
            case 46007:
            case 46008:
                return OperatorType.Mobile.name;
            case 46001:
            case 46006:
            case 46009:
                return OperatorType.Unicom.name;
            case 46003:
            case 46005:
            case 46011:
                return OperatorType.Telecom.name;
            default:
                return OperatorType.Unknown.name;
        }
    }

    /**
     * Returns null if the lookup of the own package throws. getCurrentVersionCode, getVersionCode
     * and getVersionName use the result without a null check.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Same change detection as getAccessibilityList over the non-system package list, keyed by
     * "deviceCollect": the stored hash is replaced on every call, and null means either unchanged
     * or failed.
     */
    public static List<AppInfoModel> getPackages(Context context) {

        try {
            List<AppInfoModel> datalist = getNewPackages(context);
            String localEn = Md5Utils.md5(datalist);
            String localMd5 = PreferencesUtils.getString(String.valueOf("deviceCollect"));


            PreferencesUtils.putString(String.valueOf("deviceCollect"), localEn);


            if (!TextUtils.isEmpty(localMd5) && localMd5.equals(localEn)) {
                return null;
            } else {
                return datalist;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the registered network's MCC+MNC string as TelephonyManager reports it; it may be
     * empty when the device is not registered.
     */
    public static String getProvidersCode(Context context) {

        String ProvidersName = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
        LogUtils.i(TAG, "providersNameCode-->" + ProvidersName);
        return ProvidersName;
    }

    public static String getProvidersName(Context context) {
        String ProvidersName = "";
        // Matches the network operator code against a few fixed carrier codes; any other code,
        // including an empty one, leaves the empty name.
        String IMSI = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
        if (IMSI.equals("46000") || IMSI.equals("46002")) {
            ProvidersName = "中国移动";
        } else if (IMSI.equals("46001")) {
            ProvidersName = "中国联通";
        } else if (IMSI.equals("46003") || IMSI.equals("46011")) {
            ProvidersName = "中国电信";
        }
        LogUtils.i(TAG, "providersName-->" + ProvidersName);
        return ProvidersName;
    }

    public static String getSystemCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static Locale[] getSystemLanguageList() {
        return Locale.getAvailableLocales();
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemVersionName() {
        // Returns the build codename, which on release builds is typically "REL" rather than a
        // marketing name.
        return Build.VERSION.CODENAME;
    }

    public static int getTelNetworkTypeINT(Context context) {
        TelephonyManager mTelephonyManager = getTelephonyManager(context);
        return mTelephonyManager.getNetworkType();
    }

    public static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getVersionCode(Context context) {
        return String.valueOf(getPackageInfo(context).versionCode);
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * 获取wifi列表，与上次记录的结果相同时返回null
     */
    public static List<DeviceWifiLogModel> getWifiList() {

        // Same change detection as getAccessibilityList over the deduplicated Wi-Fi list, keyed by
        // "deviceWifi"; null means either unchanged or failed.
        try {
            List<DeviceWifiLogModel> list = getNewWifiList();
            String localEn = Md5Utils.md5(list);
            String localMd5 = PreferencesUtils.getString("deviceWifi");


            PreferencesUtils.putString("deviceWifi", localEn);


            if (!TextUtils.isEmpty(localMd5) && localMd5.equals(localEn)) {
                return null;
            } else {
                return list;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True for API level 29 and above, i.e. Android 10 or later.
     */
    public static boolean gteAndroidQ() {
        return Build.VERSION.SDK_INT > 28;
    }
    /**
     * && binds tighter than ||, so this reads Wi-Fi available OR (mobile available AND mobile data
     * enabled).
     */
    public static boolean isAvailable(Context context) {
        return isWifiAvailable(context) || isMobileAvailable(context)
                && isMobileEnabled(context);
    }

    /**
     * Check if there is any connectivity
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivity = getConnectivityManager(context);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return (info != null && info.isConnected());
    }

    /**
     * Scans every network the ConnectivityManager knows, not only the active one, and returns true
     * as soon as any is connected or connecting.
     */
    public static boolean isConnectedOrConnecting(Context context) {
        ConnectivityManager connectivity = getConnectivityManager(context);
        NetworkInfo[] info = connectivity.getAllNetworkInfo();
        if (info != null) {
            for (NetworkInfo temp : info) {
                if (temp.isConnectedOrConnecting())
                    return true;
            }
        }
        return false;
    }

    /**
     * 判断两个列表的内容是否相等（不考虑顺序）
     */
    public static <E> boolean isListEqual(List<E> listI, List<E> listII) {
        // The same reference, or one null list against one empty list, counts as equal; a null
        // against a non-empty list does not.
        if (listI == listII) {
            return true;
        } else if (((listI == null) && (listII != null) && (listII.size() == 0))
                || ((listII == null) && (listI != null) && (listI.size() == 0))) {
            return true;
        } else if ((listI == null) || (listII == null)) {
            return false;
        }

        // After the sizes match, the result depends on listI containing every element of listII.
        // For example [a,b] and [b,a] match, and element equality is decided by each element's
        // equals.
        if (listI.size() != listII.size())
            return false;

        if (!listI.containsAll(listII))
            return false;

        return true;
    }

    /**
     * Only the first TYPE_MOBILE entry decides the result; false when no mobile network info
     * exists.
     */
    public static boolean isMobileAvailable(Context context) {

        ConnectivityManager connectivity = getConnectivityManager(context);
        NetworkInfo[] info = connectivity.getAllNetworkInfo();
        if (info != null) {
            for (NetworkInfo temp : info) {
                if (temp.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return temp.isAvailable();
                }
            }
        }
        return false;
    }

    /**
     * Check if there is any connectivity to a mobile network
     */
    public static boolean isMobileConnected(Context context) {
        ConnectivityManager connectivity = getConnectivityManager(context);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE && info
                .isConnected());
    }

    /**
     * Calls ConnectivityManager's non-public getMobileDataEnabled through reflection. If the
     * method is missing or the call fails, the result stays true, so mobile data counts as enabled
     * unless the platform says otherwise.
     */
    public static boolean isMobileEnabled(Context context) {
        boolean mobileDataEnabled = true;
        try {
            ConnectivityManager cm = getConnectivityManager(context);
            Method method = ConnectivityManager.class
                    .getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            mobileDataEnabled = (Boolean) method.invoke(cm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mobileDataEnabled;
    }

    /**
     * Installed means the package manager can return info for the name; NameNotFoundException
     * gives false.
     */
    private static boolean isPkgInstalled(Context context, String pkgName) {
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return pi != null;
    }

    /**
     * Mirrors isMobileAvailable for TYPE_WIFI: the first Wi-Fi entry decides, and false is
     * returned if there is none.
     */
    public static boolean isWifiAvailable(Context context) {

        ConnectivityManager connectivity = getConnectivityManager(context);
        NetworkInfo[] info = connectivity.getAllNetworkInfo();
        if (info != null) {
            for (NetworkInfo temp : info) {
                if (temp.getType() == ConnectivityManager.TYPE_WIFI) {
                    return temp.isAvailable();
                }
            }
        }
        return false;
    }

    /**
     * Check if there is any connectivity to a Wifi network
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivity = getConnectivityManager(context);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return (info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info
                .isConnected());
    }

    public static void killAppProcess() {
        // 注意：不能先杀掉主进程否则，逻辑执行不到下一步
        ActivityManager mActivityManager = (ActivityManager) TheoneSDKApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Kills each process of this app that getRunningAppProcesses lists, skipping the caller's
        // own pid, then the current one.
        List<ActivityManager.RunningAppProcessInfo> mList = mActivityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : mList) {
            if (runningAppProcessInfo.pid != android.os.Process.myPid()) {
                android.os.Process.killProcess(runningAppProcessInfo.pid);
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());

        // Reached only if killing the own process did not end it at once; exits the VM as a last
        // step.
        System.exit(0);

    }

    /**
     * 根据包名打开页面，未安装时跳转应用市场
     */
    public static void openPackByName(Context context, String pkgName) {
        // getLaunchIntentForPackage returns null for a package with no launcher activity.
        // Nothing is started in that case.
        if (isPkgInstalled(context, pkgName)) {
            // The launch intent is resolved only after the package is confirmed installed.
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(pkgName);
            if (intent != null) {
                context.startActivity(intent);
            }
        } else {
            // Packages that are not installed go to their market listing instead.
            toDownload(context, pkgName);

        }

    }

    /**
     * Logs the active network and, for each known network, its available, connected and connecting
     * states. It changes nothing and always returns false.
     */
    public static boolean printNetworkInfo(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo activeInfo = connectivity.getActiveNetworkInfo();
            LogUtils.i(TAG,"-------------$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$-------------");
            LogUtils.i(TAG, "getActiveNetworkInfo: " + activeInfo);
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i=0; i < info.length; i++) {
                    LogUtils.i(TAG, "NetworkInfo[" + i + "]"
                            + "isAvailable : " + info[i].isAvailable());
                    LogUtils.i(TAG, "NetworkInfo[" + i + "]"
                            + "isConnected : " + info[i].isConnected());
                    LogUtils.i(TAG, "NetworkInfo[" + i + "]"
                            + "isConnectedOrConnecting : " + info[i].isConnectedOrConnecting());
                    LogUtils.i(TAG, "NetworkInfo[" + i + "]" + ": " + info[i]);
                }
                LogUtils.i(TAG, "\n");
            } else {
                LogUtils.i(TAG, "getAllNetworkInfo is null");
            }
        }
        return false;
    }

    public static void setDeviceCollectModel(DeviceCollectModel deviceBeanEntity) {
        if (deviceBeanEntity != null) {
            try {
                // Each value is read from the SDK application context. If any getter throws, the
                // rest are skipped silently, and the fields set before that point stay set.
                deviceBeanEntity.setSimOperatorType(getOperatorCode(TheoneSDKApplication.getContext()));
                deviceBeanEntity.setSimOperatorName(getOperatorName(TheoneSDKApplication.getContext()));
                deviceBeanEntity.setOsVersionName(getSystemVersionName());
                deviceBeanEntity.setOsVersionCode(getSystemVersion());
                deviceBeanEntity.setMobileProduct(getDeviceProduct());
                deviceBeanEntity.setMobileManufacturer( getDeviceProduct());
                deviceBeanEntity.setMobileBrand(getDeviceBrand());
                deviceBeanEntity.setMobileModel(getSystemModel());
                deviceBeanEntity.setLanguage(getSystemLanguage());
                deviceBeanEntity.setRegion(getSystemCountry());
                // ROM version and name come from RomUtil.
                deviceBeanEntity.setRomVersionCode(RomUtil.getVersion());
                deviceBeanEntity.setRomVersionName(RomUtil.getName());
                // The final manufacturer value is Build.MANUFACTURER, since this later call
                // overwrites what was set earlier.
                deviceBeanEntity.setMobileManufacturer(getDeviceManufacture());

            } catch (Exception e) {
            }
        }
    }

    public static void setNetCollectModel(DeviceCollectModel deviceBeanEntity) {
        if (deviceBeanEntity != null) {
            // Stores the enum constant's name, for example "NET_4G" or "WIFI", not its numeric
            // value.
            deviceBeanEntity.setNetworkType(getNetworkType(TheoneSDKApplication.getContext()).name());
        }
    }

    public static void setPhoneCollectModel(DeviceCollectModel deviceBeanEntity) {
        if (deviceBeanEntity != null) {
            // Stores whatever getNativePhoneNumber returns: possibly empty or null.
            deviceBeanEntity.setMobilePhone(getNativePhoneNumber(TheoneSDKApplication.getContext()));
        }
    }

    public static void toDownload(Context context, String pkgName) {
        try {
            Uri packageURI = Uri.parse("market://details?id=" + pkgName);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, packageURI);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);
        } catch (Exception ex) {
        }
    }

    /**
     * Coarse connection kind returned by getConnectedType; its values are distinct powers of two
     * (1, 2, 4, 8).
     */
    public static enum NetType {
        NONE(1), MOBILE(2), WIFI(4), OTHER(8);
        public int value;

        private NetType(int value) {
            this.value = value;
        }
    }

    /**
     * Result of getNetworkType: -1 for unknown, 1 for Wi-Fi, and for mobile the generation number
     * 2, 3 or 4.
     */
    public static enum NetWorkType {
        UN_KNOWN(-1), WIFI(1), NET_2G(2), NET_3G(3), NET_4G(4);
        public int value;

        private NetWorkType(int value) {
            this.value = value;
        }
    }
}
