/*
 * Fixed set of music content actions, each holding the event id string that MusicEventUtils sends
 * as the analytics event name.
 */
package com.ixmebex.analytics.music;

/** 音乐内容事件 */
public enum MusicEvent {
  SET("Song-1001-0"), // 设为铃音
  PAYMENT("Song-1001-1"), // 购买
  COLLECTION("Song-1001-3"), // 收藏
  SHARE("Song-1001-4"), // 分享
  DOWNLOAD("Song-1001-5"), // 下载
  AUDITION("Song-1001-9"), // 试听
  PLAY("Song-1001-10");; // 播放

  private String value;

  private MusicEvent(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
