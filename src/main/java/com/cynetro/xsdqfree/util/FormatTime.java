/*
 * Converts between timestamps and formatted date strings, and uses them with PreferencesHelper to
 * decide when reading ads are hidden and when the home and remove-ad dialogs appear.
 * setExpriredDate and setRemoveAdDate store expiry moments as "yyyy-MM-dd HH:mm:ss" strings.
 * dateToTimestamp turns those strings back into epoch seconds so they can be compared with
 * createCurrentDate. The dialog checks store epoch seconds per key, with -1 meaning nothing stored
 * yet, and compare calendar days through isSameDay. Several checks write preferences as they run,
 * so one call can change the result of the next.
 */
package com.cynetro.xsdqfree.util;

import android.text.TextUtils;
import android.util.Log;

import com.common.theone.interfaces.common.admodel.AdConfigRecommends;
import com.cynetro.xsdqfree.db.PreferencesHelper;
import com.talnodex.common.util.MemberUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FormatTime {

    public static String getReaTime(String ts) {
        // Parsing happens outside the try, so a non-numeric ts throws NumberFormatException to the
        // caller instead of returning the empty string.
        long time = Long.parseLong(ts); //毫秒时间戳
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            Date date = calendar.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
            return sdf.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The argument is used directly as milliseconds, not seconds.
     */
    public static String secondToDate(long second) {
        long time = second; //毫秒时间戳
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    public static String createCurrentDate() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sDateFormat.format(new Date());
    }

    public static String setExpriredDate() {
        String endTiem = null;
        try {
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Formatting and then parsing the current time drops milliseconds, so the stored
            // expiry is a whole second.
            Date date = sDateFormat.parse(FormatTime.createCurrentDate());
            int minute = (int) AdConfigRecommends.getInstance().getRecommendModel("read_detail_look_video_remove_ad_time").getWeght();
            // The configured weight counts minutes, e.g. a weight of 30 adds 30 * 60 * 1000 =
            // 1,800,000 ms.
            date.setTime(date.getTime() + minute * 60 * 1000L);
            endTiem = sDateFormat.format(date);
        } catch (ParseException e) {
            endTiem = null;
        }
        Log.i("setExpriredDate", endTiem);
        // The result is stored even when parsing failed and it is null.
        PreferencesHelper.getInstance().setExpiresTime(endTiem);
        return endTiem;
    }

    public static long dateToTimestamp(String dateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(dateTime);
            // Parsed dates carry no milliseconds, so dividing by 1000 gives exact epoch seconds; 0
            // is returned when parsing fails.
            return date.getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Members always skip reading ads; otherwise ads stay hidden only while the stored expiry lies
     * strictly in the future.
     */
    public static boolean isNoShowReadAd() {
        if (MemberUtil.isMember()) {
            return true;
        }
        if (TextUtils.isEmpty(PreferencesHelper.getInstance().getExpiresTime())) {
            return false;
        }
        long currentTime = dateToTimestamp(createCurrentDate());
        long endTime = dateToTimestamp(PreferencesHelper.getInstance().getExpiresTime());
        Log.i("setExpriredDate", currentTime + "---" + endTime);
        // An equal second already counts as expired.
        if (currentTime >= endTime) {
            return false;
        } else {
            return true;
        }
    }

    //首页弹窗是否显示（每天一次）
    public static boolean isShowHomeDialog() {
        try {
            // -1 means no show time has been stored yet, so the first call records now and shows
            // the dialog.
            if (PreferencesHelper.getInstance().getHomeDialogTime() == -1) {
                PreferencesHelper.getInstance().setHomeDialogTime(dateToTimestamp(createCurrentDate()));
                Log.e("isShowHomeDialog", "true");
                Log.e("isShowHomeDialog", "true" + dateToTimestamp(createCurrentDate()));
                return true;
            } else {
                // isSameData also stores today as the new show time when the day has changed, so
                // the next call on the same day returns false.
                boolean isSame = isSameData(PreferencesHelper.getInstance().getHomeDialogTime(), dateToTimestamp(createCurrentDate()));
                return !isSame;
            }
        } catch (Exception e) {
            Log.e("isShowHomeDialog", " catch true");
            return true;
        }
    }

    public static boolean isSameData(long date1, long date2) {
        try {
            Calendar calendar1 = Calendar.getInstance();//日历控件
            Calendar calendar2 = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");//设置时间转换格式
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            // The format and parse round trip only truncates to whole seconds, since the inputs
            // are already seconds multiplied to milliseconds.
            String d1 = sdf.format(date2 * 1000);
            String d2 = sdf1.format(date1 * 1000);
            Date d3 = sdf.parse(d1);
            Date d4 = sdf1.parse(d2);
            Log.i("isSameData", d1 + "---" + d2);
            calendar1.setTime(d3);
            calendar2.setTime(d4);
            if (isSameDay(calendar1, calendar2)) {
                Log.i("isSameData", "true");
                return true;
            } else {
                // This write is the side effect that isShowHomeDialog relies on to show the dialog
                // once per day.
                PreferencesHelper.getInstance().setHomeDialogTime(date2);
                Log.i("isSameData", "false" + date2);
                return false;
            }
        } catch (Exception e) {
            //转换时间失败
            return false;
        }
    }


    private static boolean isSameDay(Calendar day1, Calendar day2) {
        if (day1 == null || day2 == null) {
            return false;
        } else {
            // Calendar fields 0, 1 and 6 are ERA, YEAR and DAY_OF_YEAR, so the comparison uses the
            // local calendar day in the default time zone.
            return day1.get(0) == day2.get(0) && day1.get(1) == day2.get(1) && day1.get(6) == day2.get(6);
        }
    }


    //两个时间戳（秒）是否同一天
    public static boolean isNewSameData(long date1, long date2) {
        // Same comparison as isSameData but without writing any preference.
        try {
            Calendar calendar1 = Calendar.getInstance();//日历控件
            Calendar calendar2 = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");//设置时间转换格式
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            String d1 = sdf.format(date1 * 1000);
            String d2 = sdf1.format(date2 * 1000);
            Date d3 = sdf.parse(d1);
            Date d4 = sdf1.parse(d2);
            calendar1.setTime(d3);
            calendar2.setTime(d4);
            if (isSameDay(calendar1, calendar2)) {
                Log.i("isSameData", "true");
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            //转换时间失败
            return false;
        }
    }

    public static boolean isFirstStartDay() {
        try {
            // The first open time is set once and never updated here, so later calls are true only
            // on the calendar day of that first open.
            if (PreferencesHelper.getInstance().getFirstOpenApp() == -1) {
                PreferencesHelper.getInstance().setFirstOpenApp(dateToTimestamp(createCurrentDate()));
                Log.e("isFirstStartDay", "true");
                Log.e("isFirstStartDay", "true" + dateToTimestamp(createCurrentDate()));
                return true;
            } else {
                return isNewSameData(PreferencesHelper.getInstance().getFirstOpenApp(), dateToTimestamp(createCurrentDate()));
            }
        } catch (Exception e) {
            Log.e("isFirstStartDay", " catch true");
            return true;
        }
    }

    /**
     * 是否显示移除广告弹框，该 bookId 没有存储时间（-1）则是第一次触发
     */
    public static boolean isShowRemoveDialog(String bookId) {
        try {
            if (MemberUtil.isMember()) {
                return false;
            }

            //无广告时间 不应该触发
            if (isNoShowReadAd()) {
                return false;
            }
            if (PreferencesHelper.getInstance().getShowRemoveDialogTime(bookId) == -1) {
                // The first trigger for a book records today and shows the dialog.
                PreferencesHelper.getInstance().setShowRemoveDialogTime(bookId, dateToTimestamp(createCurrentDate()));
                return true;
            } else {
                //与当前时间是否同一天
                boolean isSame = isNewSameData(PreferencesHelper.getInstance().getShowRemoveDialogTime(bookId), dateToTimestamp(createCurrentDate()));
                if (isSame) {
                    //移除广告是否过期
                    boolean isRemove = todayIsRemove(bookId);
                    if (isRemove) {
                        boolean isClose = PreferencesHelper.getInstance().getCloseRemoveAd();
                        return !isClose;//如果点击移除广告过 就不触发了
                    } else {
                        return false;
                    }

                } else {
                    //如果不是同一天 就直接清除点击移除广告
                    PreferencesHelper.getInstance().setCloseRemoveAd(false);
                    PreferencesHelper.getInstance().setShowRemoveDialogTime(bookId, dateToTimestamp(createCurrentDate()));
                    return true;
                }

            }
        } catch (Exception e) {
            // Any failure favors showing the dialog.
            return true;
        }

    }

    //小说无广告时间
    public static boolean isNoShowBookReadAd(String bookId) {
        if (TextUtils.isEmpty(PreferencesHelper.getInstance().getRemoveReadAdTime(bookId))) {
            return false;
        }
        long currentTime = dateToTimestamp(createCurrentDate());
        long endTime = dateToTimestamp(PreferencesHelper.getInstance().getRemoveReadAdTime(bookId));
        // Strict comparison: at the exact expiry second the book's ads show again.
        if (currentTime < endTime) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean todayIsRemove(String bookId) {
        if (TextUtils.isEmpty(PreferencesHelper.getInstance().getRemoveReadAdTime(bookId))) {
            return false;
        }
        long currentTime = dateToTimestamp(createCurrentDate());
        long endTime = dateToTimestamp(PreferencesHelper.getInstance().getRemoveReadAdTime(bookId));
        // True only when the book's expiry has passed and fell on the same calendar day as now; a
        // future or earlier-day expiry gives false.
        if (currentTime > endTime) {
            return isNewSameData(currentTime, endTime);
        } else {
            return false;
        }
    }

    public static String setRemoveAdDate(String bookId) {
        String endTiem = null;
        try {
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sDateFormat.parse(FormatTime.createCurrentDate());
            // Here the weight counts hours, e.g. a weight of 2 adds 2 * 3,600,000 = 7,200,000 ms.
            int hour = (int) AdConfigRecommends.getInstance().getRecommendModel("book_remove_ad_time").getWeght();
            date.setTime(date.getTime() + hour * 60 * 60 * 1000L);
            endTiem = sDateFormat.format(date);
        } catch (ParseException e) {
            endTiem = null;
        }
        // The expiry string is stored per book id, and null is stored if parsing failed.
        PreferencesHelper.getInstance().setRemoveReadAdTime(bookId, endTiem);
        return endTiem;
    }
}
