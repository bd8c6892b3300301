/*
 * Public entry points for video analytics. Each onXxxEvent method wraps its arguments in a
 * VideoEventParams and passes it, with the matching VideoEvent, to the private onEvent. onEvent
 * builds a TheoneEvent map and sends it through TheoneclickAgent.onEvent under the event's id. It
 * always adds moduleType and adds each string field only when that field is non-empty.
 * onSearchEvent skips onEvent and builds its own map with searchTxt and customFlag. No state is
 * kept between calls.
 */
package com.ixmebex.analytics.video;

import android.content.Context;
import android.text.TextUtils;

import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

public class VideoEventUtils {

    /**
     * Sends "" as action, so a browse event never carries an action key; passThrough is forwarded
     * as given and dropped if empty.
     */
    public static void onBrowseEvent(Context context, ModuleType type, String moduleCode, String moduleTxt, String videoId,
                                     String passThrough) {
        VideoEventParams params = new VideoEventParams(moduleCode, moduleTxt, videoId, passThrough, "");
        onEvent(context, VideoEvent.BROWSE, type, params);
    }


    public static void onClickEvent(Context context, ModuleType type, String moduleCode, String moduleTxt, String videoId,
                                    String passThrough) {
        VideoEventParams params = new VideoEventParams(moduleCode, moduleTxt, videoId,passThrough, "");
        onEvent(context, VideoEvent.CLICK, type, params);
    }


    /**
     * The caller's action is the only thing that differs from the browse form; a null or empty
     * action is simply left out.
     */
    public static void onCollectionEvent(Context context, ModuleType type, String moduleCode, String moduleTxt, String videoId,
                                         String passThrough, String action) {
        VideoEventParams params = new VideoEventParams(moduleCode, moduleTxt, videoId, passThrough, action);
        onEvent(context, VideoEvent.COLLECTION, type, params);
    }


    public static void onDownloadEvent(Context context, ModuleType type, String moduleCode, String moduleTxt, String videoId,
                                       String passThrough) {
        VideoEventParams params = new VideoEventParams(moduleCode, moduleTxt, videoId, passThrough, "");
        onEvent(context, VideoEvent.DOWNLOAD, type, params);
    }

    private static void onEvent(Context context, VideoEvent type, ModuleType module, VideoEventParams params) {
        // Any null argument makes the call a silent no-op; the String fields inside params may
        // still be null.
        if (context == null || type == null || module == null || params == null) {
            return;
        }
        TheoneEvent hashMap = new TheoneEvent();
        // This is added before the checks below, so every sent event has moduleType; for example,
        // COLUMN gives 4.
        hashMap.put("moduleType", module.getValue());
        if (!TextUtils.isEmpty(params.getModuleCode())) {
            hashMap.put("moduleCode", params.getModuleCode());
        }
        if (!TextUtils.isEmpty(params.getModuleTxt())) {
            hashMap.put("moduleTxt", params.getModuleTxt());
        }
        // No resource type goes with videoId; the key is simply absent when the id is null or
        // empty.
        if (!TextUtils.isEmpty(params.getVideoId())) {
            hashMap.put("videoId", params.getVideoId());
        }
        if (!TextUtils.isEmpty(params.getPassThrough())) {
            hashMap.put("passThrough", params.getPassThrough());
        }
        if (!TextUtils.isEmpty(params.getAction())) {
            hashMap.put("action", params.getAction());
        }
        if (!TextUtils.isEmpty(params.getDuration())) {
            hashMap.put("duration", params.getDuration());
        }
        if (!TextUtils.isEmpty(params.getTotalDuration())) {
            hashMap.put("totalDuration", params.getTotalDuration());
        }
        TheoneclickAgent.onEvent(context, type.getValue(), hashMap);
    }

    public static void onExposureEvent(Context context, ModuleType moduleType, String moduleCode, String moduleTxt, String videoId, String passThrough) {
        VideoEventParams params = new VideoEventParams(moduleCode, moduleTxt, videoId, passThrough, "");
        onEvent(context, VideoEvent.EXPOSURE, moduleType, params);
    }


    public static void onPaymentEvent(Context context, ModuleType moduleType, String moduleCode, String moduleTxt, String videoId, String passThrough) {
        VideoEventParams params = new VideoEventParams(moduleCode, moduleTxt, videoId, passThrough, "");
        onEvent(context, VideoEvent.PAYMENT, moduleType, params);
    }


    /**
     * Has no null checks and takes no module type; it builds the map itself and sends it under the
     * SEARCH id.
     */
    @Deprecated
    public static void onSearchEvent(Context context, String searchTxt, boolean customFlag) {

        TheoneEvent hashMap = new TheoneEvent();
        if (!TextUtils.isEmpty(searchTxt)) {
            hashMap.put("searchTxt", searchTxt);
        }
        // customFlag is always sent as a boolean, even when searchTxt is empty and left out.
        hashMap.put("customFlag", customFlag);

        TheoneclickAgent.onEvent(context, VideoEvent.SEARCH.getValue(), hashMap);
    }

    public static void onSetEvent(Context context, ModuleType moduleType, String moduleCode, String moduleTxt, String videoId, String passThrough) {

        VideoEventParams params = new VideoEventParams(moduleCode, moduleTxt, videoId, passThrough, "");
        onEvent(context, VideoEvent.SET, moduleType, params);
    }

    public static void onShareEvent(Context context, ModuleType moduleType, String moduleCode, String moduleTxt, String videoId, String passThrough) {

        VideoEventParams params = new VideoEventParams(moduleCode, moduleTxt, videoId, passThrough, "");
        onEvent(context, VideoEvent.SHARE, moduleType, params);
    }

    /**
     * Passes "" for action and totalDuration, so duration is the only extra field this stop event
     * carries.
     */
    public static void onStopEvent(Context context, ModuleType moduleType, String moduleCode, String moduleTxt, String videoId, String passThrough, String duration) {

        VideoEventParams params = new VideoEventParams(moduleCode, moduleTxt, videoId, passThrough, "", duration, "");
        onEvent(context, VideoEvent.STOP, moduleType, params);
    }

    /**
     * Forwards all three extra fields as given, and onEvent omits any that is null or empty, so
     * this overload can send action, duration and totalDuration together.
     */
    public static void onStopEvent(Context context, ModuleType moduleType, String moduleCode, String moduleTxt, String videoId, String passThrough, String action, String duration, String totalDuration) {

        VideoEventParams params = new VideoEventParams(moduleCode, moduleTxt, videoId, passThrough, action, duration, totalDuration);
        onEvent(context, VideoEvent.STOP, moduleType, params);
    }
}
