/*
 * Public entry points for picture analytics. Each onXxxEvent method packs its arguments into a
 * PictureEventParams, picks the matching PictureEvent, and hands both to the private onEvent.
 * onEvent turns the params into a TheoneEvent map, always with moduleType and only with the string
 * fields that are non-empty. It then sends the map through TheoneclickAgent.onEvent under the
 * event's id string. No state is kept, so the methods can be called in any order.
 */
package com.ixmebex.analytics.picture;

import android.content.Context;
import android.text.TextUtils;

import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

public class PictureEventUtils {
	/**
	 * resType.getValue() runs here, before onEvent's null checks, so resType must not be null; a
	 * browse event carries no action or duration.
	 */
	public static void onBrowseEvent(Context context,PicModuleType moduleType,String moduleCode,String moduleTxt, String resId,PicResourceType resType){
		PictureEventParams param = new PictureEventParams(moduleCode, moduleTxt, resId, resType.getValue());
		onEvent(context,PictureEvent.BROWSE,moduleType,param);
	}
	public static void onClickEvent(Context context,PicModuleType moduleType,String moduleCode,String moduleTxt, String resId,PicResourceType resType){
		PictureEventParams param = new PictureEventParams(moduleCode, moduleTxt, resId, resType.getValue());
		onEvent(context,PictureEvent.CLICK,moduleType,param);
	}
	/**
	 * Only this method and onStopEvent fill an extra field; a null or empty action leaves the
	 * action key out.
	 */
	public static void onCollectionEvent(Context context,PicModuleType moduleType,String moduleCode,String moduleTxt, String resId,PicResourceType resType,String action){
		PictureEventParams param = new PictureEventParams(moduleCode, moduleTxt, resId, resType.getValue(),action);
		onEvent(context,PictureEvent.COLLECTION,moduleType,param);
	}
	public static void onDownloadEvent(Context context,PicModuleType moduleType,String moduleCode,String moduleTxt, String resId,PicResourceType resType){
		PictureEventParams param = new PictureEventParams(moduleCode, moduleTxt, resId, resType.getValue());
		onEvent(context,PictureEvent.DOWNLOAD,moduleType,param);
	}

	private static void onEvent(Context context, PictureEvent type, PicModuleType module, PictureEventParams params){
		// A missing context, event, module or params drops the event silently: nothing is sent and
		// no error is raised.
		if (context==null||type==null||module==null||params==null){
			return;
		}
		// moduleType goes in unconditionally as an int; for example, SEARCH adds moduleType=5.
		TheoneEvent hashMap = new TheoneEvent();
		hashMap.put("moduleType",module.getValue());
		if (!TextUtils.isEmpty(params.getModuleCode())) {
			hashMap.put("moduleCode",params.getModuleCode());
		}
		if (!TextUtils.isEmpty(params.getModuleTxt())) {
			hashMap.put("moduleTxt",params.getModuleTxt());
		}
		// resType is tied to resId: when resId is null or empty neither key is sent, so a PICTURE
		// with no id sends no resType.
		if (!TextUtils.isEmpty(params.getResId())) {
			hashMap.put("resId",params.getResId());
			hashMap.put("resType",params.getResType());
		}
		if (!TextUtils.isEmpty(params.getAction())) {
			hashMap.put("action",params.getAction());
		}
		if (!TextUtils.isEmpty(params.getDuration())){
			hashMap.put("duration",params.getDuration());
		}
		// The event id is the enum's string, so BROWSE is sent under IT-1001-2.
		TheoneclickAgent.onEvent(context, type.getValue(),hashMap);
	}

	public static void onExposureEvent(Context context, PicModuleType moduleType, String moduleCode, String moduleTxt, String resId, PicResourceType resType) {
		PictureEventParams params = new PictureEventParams(moduleCode, moduleTxt, resId, resType.getValue());
		onEvent(context,PictureEvent.EXPOSURE,moduleType,params);
	}

	public static void onPaymentEvent(Context context, PicModuleType moduleType, String moduleCode, String moduleTxt, String resId, PicResourceType resType) {
		PictureEventParams params = new PictureEventParams(moduleCode, moduleTxt, resId, resType.getValue());
		onEvent(context,PictureEvent.PAYMENT,moduleType,params);
	}

	public static void onPlayEvent(Context context, PicModuleType moduleType, String moduleCode, String moduleTxt, String resId, PicResourceType resType) {
		PictureEventParams params = new PictureEventParams(moduleCode, moduleTxt, resId, resType.getValue());
		onEvent(context,PictureEvent.PLAY,moduleType,params);
	}

	public static void onSetEvent(Context context, PicModuleType moduleType, String moduleCode, String moduleTxt, String resId, PicResourceType resType) {
		PictureEventParams params = new PictureEventParams(moduleCode, moduleTxt, resId, resType.getValue());
		onEvent(context,PictureEvent.SET,moduleType,params);
	}

	public static void onShareEvent(Context context, PicModuleType moduleType, String moduleCode, String moduleTxt, String resId, PicResourceType resType) {
		PictureEventParams params = new PictureEventParams(moduleCode, moduleTxt, resId, resType.getValue());
		onEvent(context,PictureEvent.SHARE,moduleType,params);
	}

	/**
	 * Passes "" as action, so the stop event carries duration but never an action key.
	 */
	public static void onStopEvent(Context context, PicModuleType moduleType, String moduleCode, String moduleTxt, String resId, PicResourceType resType, String duration) {
		PictureEventParams params = new PictureEventParams(moduleCode, moduleTxt, resId, resType.getValue(),"",duration);
		onEvent(context,PictureEvent.STOP,moduleType,params);
	}
}
