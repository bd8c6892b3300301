/*
 * Tracks app sessions and page visit durations and reports each as an analytics event through
 * TheoneclickAgent. setPageMode stores the mode and, when the context is an Application, registers
 * activity lifecycle callbacks; in AUTO mode each resume runs the session check and opens an
 * automatic page span, and each pause reports session time and closes that span. Manual spans come
 * from paired startPage and endPage calls sharing the single currentPage slot. sessionId,
 * resumeTime and pauseTime are shared by both flows, and every page event carries the current
 * sessionId.
 */
package com.ixmebex.analytics.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.common.theone.constants.SPConstants;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.data.PreferencesUtils;
import com.common.theone.utils.encrypt.Md5Utils;
import com.ixmebex.analytics.TheoneConfigure;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;
import com.ixmebex.analytics.log.Logger;

public class PageTracker {

    /**
     * Name of the last manual page that ended, sent as the source page of the next one; it is
     * empty before the first.
     */
    private String lastManualPageName = "";
    private String lastAutoPageName = "";

    /**
     * Values sent as i_type, 1 for manual page events and 0 for automatic ones.
     */
    private static int manualPageType = 1;
    private static int autoPageType = 0;
    /**
     * Non-null only between startPage and the endPage that closes it.
     */
    private PageRecord currentPage;
    private PageRecord autoPage;
    /**
     * Starting at 0 makes the first resume gap equal to the current epoch time in milliseconds, so
     * the first resume opens a session unless the session interval is larger.
     */
    private long pauseTime;


    private TheoneclickAgent.PageMode pageMode;

    private long resumeTime;

    /**
     * Null until resumeSession first opens a session, so page events sent before that carry a null
     * id.
     */
    private String sessionId;


    private static PageTracker instance;

    /**
     * Lazy and unsynchronized; it relies on callers using it from a single thread.
     */
    public static PageTracker getInstance() {
        if (instance == null) {
            instance = new PageTracker();
        }
        return instance;
    }



    private PageTracker() {
        // The handler and the duration task are created but never kept or scheduled.
        new Handler(Looper.getMainLooper());
        new Runnable() {
            @Override
            public void run() {
                long duration = pauseTime - resumeTime;
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.put("i_session_duration", duration);
                theoneEvent.put("i_session_id", sessionId);
                TheoneclickAgent.onEvent(TheoneConfigure.getContext(), "dc_app_duration_stats", theoneEvent);
            }
        };
    }

    /**
     * Runs on every setPageMode call and registers a fresh callbacks object each time; only the
     * resume and pause callbacks do anything beyond logging.
     */
    private void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Logger.logError("TheOneSDK", "onActivityCreated---> activity: " + activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Logger.logError("TheOneSDK", "onActivityStarted---> activity: " + activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Logger.logError("TheOneSDK", "onActivityResumed---> activity: " + activity);
                // Any exception from session or page handling is caught so that it does not escape
                // into the app's lifecycle dispatch.
                try {
                    if (pageMode != null && pageMode == TheoneclickAgent.PageMode.AUTO) {
                        onAppResumed(activity);
                        startAutoPageStats(activity.getClass().getName());
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onActivityPaused(Activity activity) {
                Logger.logError("TheOneSDK", "onActivityPaused---> activity: " + activity);
                try {
                    if (pageMode != null && pageMode == TheoneclickAgent.PageMode.AUTO) {
                        // onAppPaused runs first, so a session id it creates when none exists is
                        // the one carried by the page event that follows.
                        onAppPaused(activity);
                        endAutoPageStats(activity.getClass().getName());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Logger.logError("TheOneSDK", "onActivityStopped---> activity: " + activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Logger.logError("TheOneSDK", "onActivityDestroyed---> activity: " + activity);
            }
        });
    }




    public TheoneclickAgent.PageMode getPageMode() {
        return pageMode;
    }

    /**
     * With no session yet, a pause is handled like a resume and pauseTime stays unchanged.
     * Otherwise it reports the time since the last resume, e.g. resume at 10000 and pause at 25000
     * give an i_session_duration of 15000.
     */
    public void onAppPaused(Activity activity) {
        if (TextUtils.isEmpty(sessionId)) {
            resumeSession();
        } else {
            pauseTime = System.currentTimeMillis();
            long duration = pauseTime - resumeTime;
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.put("i_session_duration", duration);
            theoneEvent.put("i_session_id", sessionId);
            Log.d("PageOperation", "onPause: -------->" + sessionId);
            TheoneclickAgent.onEvent(TheoneConfigure.getContext(), "dc_app_duration_stats", theoneEvent);
        }
    }

    public void onAppResumed(Activity activity) {
        resumeSession();
    }

    /**
     * Both times are in milliseconds and compared with the session interval. With an interval of
     * 30000, a pause at 100000 followed by a resume at 140000 leaves a 40000 gap and opens a new
     * session, marked by an event with duration 0. A shorter gap keeps the old id, so a quick
     * return continues the same session.
     */
    private void resumeSession() {
        resumeTime = System.currentTimeMillis();
        // A new session starts when the app was in the background longer than the session interval.
        if ((resumeTime - pauseTime) > TheoneclickAgent.getSessionInterval()) {
            sessionId = generateSessionId();
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.put("i_session_duration", 0);
            theoneEvent.put("i_session_id", sessionId);
            Log.d("PageOperation", "startResume: -------->" + sessionId);
            TheoneclickAgent.onEvent(TheoneConfigure.getContext(), "dc_app_duration_stats", theoneEvent);
        }
    }

    public void setPageMode(TheoneclickAgent.PageMode mode) {
        // The mode is stored before registration, so the callbacks see it from their first call;
        // with a non-Application context, no callbacks are registered.
        pageMode = mode;
        if (TheoneConfigure.getContext() instanceof Application) {
            registerLifecycleCallbacks((Application) TheoneConfigure.getContext());
        }
    }


    /**
     * 页面开始统计
     *
     * @param tag 页面标记
     */
    public void startPage(String tag) {
        Logger.logError("TheOneSDK", "pageStatsStart ---> " + tag);
        if (TextUtils.isEmpty(tag)) {
            Logger.logError("TheOneSDK", "pageStatsStart---> tag is empty");
            return;
        }
        if (pageMode == null) {
            Logger.logError("TheOneSDK", "未设置页面统计模式---> setPageCollectionMode");
            return;
        }
        // Spans do not nest: a second start while one is open is rejected and the first span is
        // kept.
        if (currentPage != null) {
            Logger.logError("TheOneSDK", "页面统计需要成对出现 ---> pageNmae: " + currentPage.getPageName() + " 没有配对pageEnd");
            return;
        }
        currentPage = new PageRecord();
        currentPage.setPageName(tag);
        currentPage.setStartTime(System.currentTimeMillis());
    }

    /**
     * Any open automatic span is replaced without being reported.
     */
    private void startAutoPageStats(String tag){
        Logger.logError("TheOneSDK", "pageStatsStartAuto ---> " + tag);
        if (pageMode == null) {
            return;
        }
        autoPage = new PageRecord();
        autoPage.setPageName(tag);
        autoPage.setStartTime(System.currentTimeMillis());
    }

    /**
     * 页面结束统计
     *
     * @param tag 页面标记
     */
    public void endPage(String tag) {
        Logger.logError("TheOneSDK", "pageStatsEnd ---> " + tag);
        if (TextUtils.isEmpty(tag)) {
            Logger.logError("TheOneSDK", "pageStatsEnd---> tag is empty");
            return;
        }
        if (pageMode == null) {
            Logger.logError("TheOneSDK", "未设置页面统计模式---> setPageCollectionMode");
            return;
        }
        if (currentPage == null) {
            Logger.logError("TheOneSDK", " 在 pageEnd 统计前需要先统计 pageStart--->");
            return;
        } else if (!TextUtils.equals(currentPage.getPageName(), tag)) {
            Logger.logError("TheOneSDK", " page start: " + currentPage.getPageName() + " pause end: " + tag);
            currentPage = null;
            return;
        }
        // Start at 1000 and end at 4500 give an i_page_duration of 3500 milliseconds.
        long duration = System.currentTimeMillis() - currentPage.getStartTime();
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.put("i_page_name", tag);
        theoneEvent.put("i_page_duration", duration);
        theoneEvent.put("i_src_page_name", lastManualPageName);
        theoneEvent.put("i_session_id", sessionId);
        theoneEvent.put("i_type", manualPageType);

        TheoneclickAgent.onEvent(TheoneConfigure.getContext(), "dc_page_stats", theoneEvent);
        // Updated only after the event is sent, so the next page reports this one as its source.
        lastManualPageName = tag;
        currentPage = null;
    }

    private void endAutoPageStats(String tag){
        Logger.logError("TheOneSDK", "pageStatsEndAuto ---> " + tag);
        if (pageMode == null) {
            Logger.logError("TheOneSDK", "未设置页面统计模式---> setPageCollectionMode");
            return;
        }
        // Tags are activity class names, so a pause of a different activity than the one last
        // resumed drops the span without an event.
        if(!TextUtils.equals(autoPage.getPageName(),tag)){
            autoPage = null;
            return;
        }
        long duration = System.currentTimeMillis() - autoPage.getStartTime();
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.put("i_page_name", tag);
        theoneEvent.put("i_page_duration", duration);
        theoneEvent.put("i_src_page_name", lastAutoPageName);
        theoneEvent.put("i_session_id", sessionId);
        theoneEvent.put("i_type", autoPageType);
        Log.d("PageOperation", "pageStatsEndAuto: -------->" + sessionId);

        TheoneclickAgent.onEvent(TheoneConfigure.getContext(), "dc_page_stats", theoneEvent);
        lastAutoPageName = tag;
        autoPage = null;
    }
    /**
     * md5(udid + createTime(timestamp))
     */
    public String generateSessionId() {
        String existUdid = ConfigUtils.getExistUdid();
        String time = String.valueOf(System.currentTimeMillis());
        // The udid and the current millisecond time are joined as text before hashing, so ids made
        // in different milliseconds differ.
        StringBuffer rawSessionId = new StringBuffer();
        rawSessionId.append(existUdid);
        rawSessionId.append(time);
        Logger.logError("TheOneSDK", "initSessionId---> raw_session_id: " + rawSessionId);

        String md5SessionId = Md5Utils.string2MD5(rawSessionId.toString());
        // Every new id is also stored under DM_APP_SESSION_ID, overwriting the previous session's
        // id.
        PreferencesUtils.putString(SPConstants.DM_APP_SESSION_ID, md5SessionId);

        Logger.logError("TheOneSDK", "initSessionId---> md5_session_id: " + md5SessionId);

        return md5SessionId;
    }
}
