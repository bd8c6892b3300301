/*
 * Reports music content actions to the analytics agent. Each public method wraps its arguments in
 * a MusicEventParams, picks the matching MusicEvent and hands both to the private onEvent. onEvent
 * builds a TheoneEvent of key/value pairs and passes it to TheoneclickAgent.onEvent under that
 * event's id string. Only the collection method takes an action argument. The other methods use
 * the three-argument constructor, so action stays null and no action key is sent for them.
 */
package com.ixmebex.analytics.music;

import android.content.Context;
import android.text.TextUtils;

import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

public class MusicEventUtils {

  /** 设为铃音事件 */
  public static void onSetEvent(
      Context context,
      MusicModuleType musicModuleType,
      String moduleCode,
      String moduleTxt,
      String uuid) {
    // The uuid argument is stored as the resource id, so it is sent under the key resId.
    MusicEventParams params = new MusicEventParams(moduleCode, moduleTxt, uuid);
    onEvent(context, MusicEvent.SET, musicModuleType, params);
  }

  /**
   * Shared sender for every public method. It returns without sending anything when any of its
   * four arguments is null. It always sends moduleType and adds each text field only when that
   * field is non-empty. For example, moduleCode "A1" with a null moduleTxt and an empty resId
   * gives an event that carries just moduleType and moduleCode.
   */
  private static void onEvent(
      Context context,
      MusicEvent event,
      MusicModuleType musicModuleType,
      MusicEventParams params) {
    if (null == context || null == event || null == musicModuleType || null == params) {
      return;
    }
    TheoneEvent mAgentEvent = new TheoneEvent();

    // moduleType is sent as the enum's int code, not its name; SEARCH, for example, goes out as 5.
    mAgentEvent.put("moduleType", musicModuleType.getValue());
    if (!TextUtils.isEmpty(params.getModuleCode())) {
      mAgentEvent.put("moduleCode", params.getModuleCode());
    }
    if (!TextUtils.isEmpty(params.getModuleTxt())) {
      mAgentEvent.put("moduleTxt", params.getModuleTxt());
    }
    if (!TextUtils.isEmpty(params.getResId())) {
      mAgentEvent.put("resId", params.getResId());
    }
    if (!TextUtils.isEmpty(params.getAction())) {
      mAgentEvent.put("action", params.getAction());
    }
    // The event is named by the MusicEvent's id string, not by the enum constant, so PLAY reports
    // as Song-1001-10.
    TheoneclickAgent.onEvent(context, event.getValue(), mAgentEvent);
  }

  /** 支付事件 */
  public static void onPaymentEvent(
      Context context,
      MusicModuleType musicModuleType,
      String moduleCode,
      String moduleTxt,
      String uuid) {
    MusicEventParams params = new MusicEventParams(moduleCode, moduleTxt, uuid);
    onEvent(context, MusicEvent.PAYMENT, musicModuleType, params);
  }

  /** 收藏事件 */
  public static void onCollectionEvent(
      Context context,
      MusicModuleType musicModuleType,
      String moduleCode,
      String moduleTxt,
      String uuid,
      String action) {
    // Collection is the only event built with the four-argument constructor, so it is the only one
    // whose action can reach onEvent.
    MusicEventParams params = new MusicEventParams(moduleCode, moduleTxt, uuid, action);
    onEvent(context, MusicEvent.COLLECTION, musicModuleType, params);
  }

  /** 分享事件 */
  public static void onShareEvent(
      Context context,
      MusicModuleType musicModuleType,
      String moduleCode,
      String moduleTxt,
      String uuid) {
    MusicEventParams params = new MusicEventParams(moduleCode, moduleTxt, uuid);
    onEvent(context, MusicEvent.SHARE, musicModuleType, params);
  }

  /** 下载事件 */
  public static void onDownloadEvent(
      Context context,
      MusicModuleType musicModuleType,
      String moduleCode,
      String moduleTxt,
      String uuid) {
    MusicEventParams params = new MusicEventParams(moduleCode, moduleTxt, uuid);
    onEvent(context, MusicEvent.DOWNLOAD, musicModuleType, params);
  }

  /** 试听事件 */
  public static void onAuditionEvent(
      Context context,
      MusicModuleType musicModuleType,
      String moduleCode,
      String moduleTxt,
      String uuid) {
    MusicEventParams params = new MusicEventParams(moduleCode, moduleTxt, uuid);
    onEvent(context, MusicEvent.AUDITION, musicModuleType, params);
  }

  /** 播放事件 */
  public static void onPlayEvent(
      Context context,
      MusicModuleType musicModuleType,
      String moduleCode,
      String moduleTxt,
      String uuid) {
    MusicEventParams params = new MusicEventParams(moduleCode, moduleTxt, uuid);
    onEvent(context, MusicEvent.PLAY, musicModuleType, params);
  }
}
