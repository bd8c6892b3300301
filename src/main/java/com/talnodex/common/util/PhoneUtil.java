/*
 * Collects static helpers tied to the device and this app: a scale-and-shake view animation,
 * RecyclerView scrolling, window full-screen flags, version and label lookups, directory creation,
 * meta-data reads, byte-size and time formatting, a permission check and checks for whether
 * certain packages are installed. The version and label lookups share one private getPackageInfo
 * call against this app's own package name. The methods keep no state between calls.
 */
package com.talnodex.common.util;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * 这个类中存放的是和Android手机设备相关的工具方法
 */

public class PhoneUtil {

    /**
     * 动画实现摇晃效果
     */
    public static void startShakeByPropertyAnim(View view, float scaleSmall, float scaleLarge, float shakeDegrees, long duration) {
        // A null view returns before any animator is built.
        if (view == null) {
            return;
        }

        //第一步，让view在一定时间内由小->大->小变化
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.25f, scaleSmall),
                Keyframe.ofFloat(.5f, scaleLarge),
                Keyframe.ofFloat(.75f, scaleLarge),
                Keyframe.ofFloat(1f, 1f)
        );
        // Scale keyframes go from 1 to scaleSmall at 25%, up to scaleLarge at 50%, hold there
        // until 75%, and return to 1 at the end; X and Y use identical frames so the view scales
        // evenly.
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.25f, scaleSmall),
                Keyframe.ofFloat(.5f, scaleLarge),
                Keyframe.ofFloat(.75f, scaleLarge),
                Keyframe.ofFloat(1f, 1f)
        );

        //第二步，晃一晃
        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -shakeDegrees),
                Keyframe.ofFloat(.2f, shakeDegrees),
                Keyframe.ofFloat(.3f, -shakeDegrees),
                Keyframe.ofFloat(.4f, shakeDegrees),
                Keyframe.ofFloat(.5f, -shakeDegrees),
                Keyframe.ofFloat(.6f, shakeDegrees),
                Keyframe.ofFloat(.7f, -shakeDegrees),
                Keyframe.ofFloat(.8f, shakeDegrees),
                Keyframe.ofFloat(.9f, -shakeDegrees),
                Keyframe.ofFloat(1f, 0f)
        );

        // The rotation frames swing between minus and plus shakeDegrees every tenth of the run and
        // start and end at 0; one animator drives all three holders, so scale and shake stay in
        // step.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder
                (
                        view,
                        scaleX,
                        scaleY,
                        rotation
                );
        objectAnimator.setDuration(duration);
        // Three repeats mean four plays in all, so the total time is four times duration; for
        // example, 500 ms gives 2000 ms.
        objectAnimator.setRepeatCount(3);
        objectAnimator.start();
    }

    /**
     * RecyclerView 移动到当前位置，
     *
     * @param recyclerView
     * @param n            要跳转的位置
     */
    public static void smoothMoveToPosition(RecyclerView recyclerView, int n) {

        // Layout positions of the first and last attached children mark the range that is
        // currently laid out.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        // A target before the first laid-out item, or after the last one, is handed to
        // smoothScrollToPosition; a target inside the range is scrolled by its child's top offset
        // so it lines up with the top of the list.
        if (n < firstItem) {
            recyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            // Example: with the first laid-out item at 10 and n at 12, the child index is 2, and
            // the list scrolls by that child's top.
            int movePosition = n - firstItem;
            // Guards the index so getChildAt is only called with a valid child index.
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                recyclerView.smoothScrollBy(0, recyclerView.getChildAt(movePosition).getTop());
            }
        } else {
            recyclerView.smoothScrollToPosition(n);
        }
    }

    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void cancelFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 获取版本名
     *
     * @param context 上下文
     * @return 版本名
     */
    public static String getVersionName(Context context) {
        // The version and label getters all go through getPackageInfo for this app's own package.
        return getPackageInfo(context).versionName;
    }

    /**
     * 获取应用程序名称
     *
     * @param context 上下文对象
     * @return app名称
     */
    public static String getAppName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        // labelRes is the resource id of the application label, resolved here through the app's
        // resources.
        int labelRes = packageInfo.applicationInfo.labelRes;
        return context.getResources().getString(labelRes);
    }

    /**
     * 获取版本号
     */
    public static String getVersionCode(Context context) {
        // Gives the same versionCode as getCurrentVersionCode, as a decimal string; for example,
        // 42 becomes "42".
        return String.valueOf(getPackageInfo(context).versionCode);
    }

    /**
     * 获取当前版本号
     */
    public static int getCurrentVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }


    /**
     * 获取此上下文的软件包名。
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 获取PackageInfo
     */
    private static PackageInfo getPackageInfo(Context context) {
        // Any exception from the lookup is turned into a null return.
        try {

            return context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 根据这个路径创建一个文件目录
     */
    public static File createFiles() {
        String path = "/mnt/sdcard/ddmh/livewallpaper/download";
        File file = new File(path);

        if (!file.exists()) {
            // mkdirs also creates any missing parent directories.
            file.mkdirs();
        }
        return file;
    }

    public static File createFiles(Context mContext, String path) {
        // getExternalFilesDir resolves path inside this app's own external files directory.
        File directory = mContext.getExternalFilesDir(path);

        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }


    public static File createFiles(String path) {
        File directory = new File(path);

        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }


    /**
     * 获取指定key的meta data
     *
     * @param context
     * @param metaKey
     * @return
     */
    public static String getMetaValue(Context context, String metaKey) {
        // Null is returned for a null argument, an unknown package, absent meta-data or a missing
        // key; Bundle.getString also gives null when the stored value is not a string, such as an
        // integer meta-data entry.
        if (context == null || metaKey == null) {
            return null;
        }
        String metaValue = null;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null && applicationInfo.metaData != null) {
                metaValue = applicationInfo.metaData.getString(metaKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
            metaValue = null;
        }
        return metaValue;
    }

    /**
     * 将byte大小转换成合适的显示大小
     *
     * @param size 字节数
     * @return
     */
    public static String getDataSize(long size) {
        // Negative sizes are shown as 0bytes.
        if (size < 0) {
            size = 0;
        }
        // The pattern keeps exactly one decimal place, so 1536 bytes gives 1.5KB and 1048576 gives
        // 1.0MB.
        DecimalFormat formater = new DecimalFormat("####.0");
        if (size < 1024) {
            return size + "bytes";
        } else if (size < 1024 * 1024) {
            float kbsize = size / 1024f;
            return formater.format(kbsize) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            float mbsize = size / 1024f / 1024f;
            return formater.format(mbsize) + "MB";
        } else if (size < 1024L * 1024 * 1024 * 1024) {
            float gbsize = size / 1024f / 1024f / 1024f;
            return formater.format(gbsize) + "GB";
        } else {
            // Sizes of 1024 GB or more give this text instead of a unit.
            return "size: error";
        }
    }

    /**
     * 将KB size 转换为合适的显示大小
     *
     * @param size
     * @return
     */
    public static String getKBDataSize(long size) {
        if (size < 0) {
            size = 0;
        }
        // Converts kilobytes to bytes before reusing getDataSize; for example, 2048 KB becomes
        // 2097152 bytes and then 2.0MB.
        size = size * 1024;
        return getDataSize(size);
    }


    /**
     * 根据指定毫秒数获取时间格式
     *
     * @param timeMs 毫秒
     * @return 时间格式
     */
    public static String formatTime(long timeMs) {
        // Zero, negative values and values of a full day or more all give 00:00, so hours never
        // exceed 23. For example, 3725000 ms is 3725 s, which gives 1 hour, 2 minutes and 5
        // seconds, or 1:02:05, while 65000 ms gives 01:05 because hours is 0.
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        StringBuilder stringBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public static String formatTime2(long timeMs) {
        Date date = new Date(timeMs);
        // Formats the instant as a 24-hour clock time in the device's default time zone and
        // locale.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
    }


    public static String formatTime3(long timeMs) {
        Date date = new Date(timeMs);
        // Month and day are each followed by a literal character, and then comes the full weekday
        // name for the default locale.
        return new SimpleDateFormat("MM月dd日 EEEE", Locale.getDefault()).format(date);
    }

    public static boolean checkPermission(Activity context) {
        PackageManager pm = context.getPackageManager();
        String packageName = getPackageName(context);
        // True only when READ_PHONE_STATE is granted to this app's package.
        boolean permission = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission("android.permission.READ_PHONE_STATE", packageName));
        return permission;
    }

    /**
     * 手机是否安装支付宝
     */
    public static boolean isMobile_spExist(Context context) {
        PackageManager manager = context.getPackageManager();
        // Scans every package returned by getInstalledPackages for one fixed package name,
        // compared ignoring case; on recent Android versions that list only holds packages visible
        // to this app.
        List<PackageInfo> pkgList = manager.getInstalledPackages(0);
        for (int i = 0; i < pkgList.size(); i++) {
            PackageInfo pI = pkgList.get(i);
            if (pI.packageName.equalsIgnoreCase("com.eg.android.AlipayGphone"))
                return true;
        }
        return false;
    }

    /**
     * 判断qq是否可用
     */
    public static boolean isQQ(Context mContext) {
        List<PackageInfo> packageInfos = mContext.getPackageManager().getInstalledPackages(0);
        // A null or empty package list gives false; unlike the check above, this name is compared
        // case-sensitively.
        if (packageInfos != null && packageInfos.size() > 0)
            for (PackageInfo packageInfo : packageInfos) {
                if (packageInfo.packageName.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        return false;
    }

    /**
     * 判断微博是否可用
     */
    public static boolean isSina(Context mContext) {
        // Runs the same scan as isQQ with a different fixed package name.
        List<PackageInfo> packageInfos = mContext.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null && packageInfos.size() > 0)
            for (PackageInfo packageInfo : packageInfos) {
                if (packageInfo.packageName.equals("com.sina.weibo")) {
                    return true;
                }
            }
        return false;
    }

}
