/*
 * Kinds of calling module for music events, each mapped to the int code sent as moduleType.
 */
package com.ixmebex.analytics.music;

/** 音乐调用类型 */
public enum MusicModuleType {
  CLASSIFY(0), // 分类
  LABEL(2), // 标签
  AUTHOR(3), // 作者
  SEARCH(5); // 搜索

  private int value;

  private MusicModuleType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
