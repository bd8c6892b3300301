/*
 * Request body for sending several events at once. It inherits the signed security fields, which
 * are filled when the object is built, and adds an sdkVersion and an events string. EventsBean
 * describes a single event with its time, type, ext map, channel and versions.
 */
package com.ixmebex.analytics.network.model;

import java.util.HashMap;

/** 发送批量日志的条件 */
public final class EventBatchLogCondition extends BaseSecurityCondition {

  private String sdkVersion;
  private String events;

  /**
   * The inherited constructor runs first and fills the security fields. This line then sets
   * sdkVersion to a fixed string, which setSdkVersion can still replace.
   */
  public EventBatchLogCondition() {
    setSdkVersion("3.0.7-beta");
  }

  public String getEvents() {
    return events;
  }

  public String getSdkVersion() {
    return sdkVersion;
  }

  public void setEvents(String events) {
    this.events = events;
  }

  public void setSdkVersion(String sdkVersion) {
    this.sdkVersion = sdkVersion;
  }

  public static class EventsBean {

    /**
     * Primitive long, so an unset timestamp reads as 0, not null like the parent's Long.
     */
    private long timestamp;
    private String event; // 事件类型
    private HashMap<String, Object> ext;
    private String channel;
    private String version;
    private String sdkVersion;

    public String getChannel() {
      return channel;
    }

    public String getEvent() {
      return event;
    }

    public HashMap<String, Object> getExt() {
      return ext;
    }

    public String getSdkVersion() {
      return sdkVersion;
    }

    public long getTimestamp() {
      return timestamp;
    }

    public String getVersion() {
      return version;
    }

    public void setChannel(String channel) {
      this.channel = channel;
    }

    public void setEvent(String event) {
      this.event = event;
    }

    public void setExt(HashMap<String, Object> ext) {
      this.ext = ext;
    }

    public void setSdkVersion(String sdkVersion) {
      this.sdkVersion = sdkVersion;
    }

    public void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
    }

    public void setVersion(String version) {
      this.version = version;
    }
  }
}
