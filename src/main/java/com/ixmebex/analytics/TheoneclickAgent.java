/*
 * Static public API for recording analytics events and page views. The onEvent calls go through
 * addLog, which stamps the app session id and running A/B experiment data onto the event before
 * handing it to EventDispatcher. onStartEvent instead serializes a single event and uploads it at
 * once through ApiClient. Page calls go to the shared PageTracker, and onResume and onPause act
 * only in manual page mode. Event calls store the given context in TheoneConfigure when none is
 * set yet.
 */
package com.ixmebex.analytics;

import android.app.Activity;
import android.content.Context;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.device.MachineUtil;
import com.google.gson.Gson;
import com.ixmebex.analytics.abtest.ABTestManager;
import com.ixmebex.analytics.api.ApiClient;
import com.ixmebex.analytics.session.PageTracker;
import com.ixmebex.analytics.sink.EventDispatcher;
import com.ixmebex.analytics.event.TheoneEvent;
import com.ixmebex.analytics.log.Logger;
import com.ixmebex.analytics.network.model.EventBatchLogCondition;
import com.ixmebex.libs.netlib.observer.ResponseObserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Desc： 埋点事件打点的方法
 */
public final class TheoneclickAgent {
    /**
     * Session gap in milliseconds, 30 000 by default; setSessionContinueMillis never lowers it
     * below that same floor.
     */
    private static int mSessionInterval = 30 * 1000;  // 设置 session 间隔多长时间算一个新 session


    // 直接发送数据
    public static void onStartEvent(Context context, String eventId, TheoneEvent event) {
        // Events sent before init still get a context.
        if (TheoneConfigure.getContext() == null) {
            TheoneConfigure.setApplicationContext(context);
        }
        // Builds one EventsBean and converts it to JSON with Gson. It is wrapped in a one-element
        // JSONArray whose string becomes the batch payload. Unlike addLog, no session id or A/B
        // data is added here.
        try {
            EventBatchLogCondition.EventsBean eventsBean = new EventBatchLogCondition.EventsBean();
            eventsBean.setChannel(ConfigUtils.getChannel());
            eventsBean.setTimestamp(System.currentTimeMillis());
            eventsBean.setVersion(ConfigUtils.getVersionName());
            eventsBean.setSdkVersion("3.0.7-beta");
            eventsBean.setEvent(eventId);
            eventsBean.setExt(event);

            Gson gson = new Gson();
            String strInfoJson = gson.toJson(eventsBean);
            JSONArray array = new JSONArray();
            array.put(new JSONObject(strInfoJson));
            EventBatchLogCondition eventBatchLogCondition = new EventBatchLogCondition();
            eventBatchLogCondition.setEvents(array.toString());
            // The upload is asynchronous, and both of its outcomes are only logged.
            ApiClient.getInstance().uploadEventBatchAsync(eventBatchLogCondition, new ResponseObserver<ResultBean>() {

                @Override
                protected void onError(String msg) {
                    Logger.logErrorLong("TheOneSDK", "实时 onError---> " + msg);
                }

                @Override
                protected void onSuccess(ResultBean resultBean) {
                    Logger.logErrorLong("TheOneSDK", "实时 onSuccess---> ");
                }
            });
        } catch (Exception e) {
            // Any exception thrown while building or sending the payload is logged here and not
            // rethrown to the caller.
            Logger.logErrorLong("TheOneSDK", "实时异常---> " + e.getMessage());
        }
    }

    public static void onEvent(Context context, String eventId) {
        if (TheoneConfigure.getContext() == null) {
            TheoneConfigure.setApplicationContext(context);
        }
        addLog(eventId, null);
    }


    public static void onEvent(Context context, String eventId, TheoneEvent event) {
        if (TheoneConfigure.getContext() == null) {
            TheoneConfigure.setApplicationContext(context);
        }
        addLog(eventId, event);
    }

    /**
     * Shared path for both onEvent overloads. A null event becomes a new empty TheoneEvent;
     * otherwise the caller's object is changed in place. It gains dm_app_session_id and, when
     * experiments are running, i_ab_test, before EventDispatcher records it.
     */
    private static void addLog(String eventId, TheoneEvent event) {
        if (event == null) {
            event = new TheoneEvent();
        }

        event.put("dm_app_session_id", ConfigUtils.getAppSessionId());

        ABTestManager.getInstance().appendABTestToEvent(event);

        EventDispatcher.getInstance().recordEvent(eventId, event);
    }

    /**
     * Returns a new event holding four device identifiers from ConfigUtils and MachineUtil plus
     * the app session id. The IMEI hash uses TheoneSDKApplication's context, not the one stored in
     * TheoneConfigure.
     */
    public static TheoneEvent getCommonEvent() {
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.put("xo", ConfigUtils.getMiitOaid());
        theoneEvent.put("xa", ConfigUtils.getAndroidId());
        theoneEvent.put("xi", MachineUtil.getMd5Imei(TheoneSDKApplication.getContext()));
        theoneEvent.put("xu", MachineUtil.getStartUdid());
        theoneEvent.put("dm_app_session_id", ConfigUtils.getAppSessionId());
        return theoneEvent;
    }

    public static int getSessionInterval() {
        return mSessionInterval;
    }

    /**
     * 设置 会话连续的时间
     *
     * @param millis 会话保留时间 ( 最小 30 秒 )
     */
    public static void setSessionContinueMillis(int millis) {
        // Values under 30 000 ms are ignored, not clamped: 20 000 keeps the current value, 60 000
        // replaces it.
        if (millis < 30 * 1000) {
            return;
        }
        mSessionInterval = millis;
    }


    /**
     * TheoneConfigure.innerInit sets AUTO when automatic page collection is requested. MANUAL is
     * the only mode in which onResume and onPause forward to PageTracker.
     */
    public enum PageMode {
        AUTO, MANUAL
    }

    /**
     * 页面开始
     *
     * @param pageName 页面名称
     */
    public static void onPageStart(String pageName) {
        // Named page tracking goes straight to PageTracker with no mode check, unlike onResume and
        // onPause.
        PageTracker.getInstance().startPage(pageName);
    }

    /**
     * 页面结束
     *
     * @param pageName 页面名称
     */
    public static void onPageEnd(String pageName) {
        PageTracker.getInstance().endPage(pageName);
    }


    /**
     * 设置 页面采集模式
     *
     * @param mPageMode 页面模式
     */
    public static void setPageCollectionMode(PageMode mPageMode) {
        PageTracker.getInstance().setPageMode(mPageMode);
    }

    /**
     * Activity 页面展示 统一的方法   配合 onResume
     *
     * @param activity 当前操作的 Activity
     */
    public static void onResume(Activity activity) {
        if (activity == null) {
            return;
        }
        // 如果不为手动模式 则直接返回
        if (PageTracker.getInstance().getPageMode() != PageMode.MANUAL) {
            return;
        }
        // Reached only for a non-null Activity in MANUAL mode; in any other mode the call does
        // nothing.
        PageTracker.getInstance().onAppResumed(activity);
    }

    /**
     * Activity 页面关闭 配合 onPause
     *
     * @param activity 当前操作的 Activity
     */
    public static void onPause(Activity activity) {
        if (activity == null) {
            return;
        }
        // 如果不为手动模式 则直接返回
        if (PageTracker.getInstance().getPageMode() != PageMode.MANUAL) {
            return;
        }
        // Mirrors onResume: the pause is forwarded only in MANUAL mode, so resume and pause calls
        // pair up only while that mode holds.
        PageTracker.getInstance().onAppPaused(activity);
    }

}
