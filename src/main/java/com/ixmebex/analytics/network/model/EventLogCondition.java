/*
 * Request body for a single event. It carries its own full set of product, device and security
 * fields, plus remoteIp, event and ext. Unlike the classes built on BaseSecurityCondition it
 * extends nothing, and its implicit constructor sets nothing. Every field therefore stays null
 * until a caller sets it, cipherTxt and sign included, since nothing here computes them.
 */
package com.ixmebex.analytics.network.model;

import java.util.HashMap;

/** 数据打点上传 */
public class EventLogCondition {
  private static final String TAG = "EventLogCondition";
  private String productId; // 产品号
  private String vestId; // 马甲号
  /**
   * remoteIp appears only in this class among these request beans.
   */
  private String remoteIp;
  private String nonceStr;
  /**
   * Boxed Long, so an unset timestamp is null rather than 0.
   */
  private Long timestamp;
  private String cipherTxt; // 加密串
  private String sign; // 日志签名
  private String osType; // 手机类型
  private String token; // token
  private String channel; // 渠道
  private String version; // 客户端版本
  private String udid; // 设备UDID
  private String event; // 事件类型
  /**
   * setExt keeps the caller's map object itself, so later changes to that map show up in this
   * object and through getExt.
   */
  private HashMap<String, Object> ext;

  public String getChannel() {
    return channel;
  }

  public String getCipherTxt() {
    return cipherTxt;
  }

  public String getEvent() {
    return event;
  }

  public HashMap<String, Object> getExt() {
    return ext;
  }

  public String getNonceStr() {
    return nonceStr;
  }

  public String getOsType() {
    return osType;
  }

  public String getProductId() {
    return productId;
  }

  public String getRemoteIp() {
    return remoteIp;
  }

  public String getSign() {
    return sign;
  }

  public Long getTimestamp() {
    return timestamp;
  }

  public String getToken() {
    return token;
  }

  public String getUdid() {
    return udid;
  }

  public String getVersion() {
    return version;
  }

  public String getVestId() {
    return vestId;
  }

  public void setChannel(String channel) {
    this.channel = channel;
  }

  public void setCipherTxt(String cipherTxt) {
    this.cipherTxt = cipherTxt;
  }

  public void setEvent(String event) {
    this.event = event;
  }

  public void setExt(HashMap<String, Object> ext) {
    this.ext = ext;
  }

  public void setNonceStr(String nonceStr) {
    this.nonceStr = nonceStr;
  }

  public void setOsType(String osType) {
    this.osType = osType;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public void setRemoteIp(String remoteIp) {
    this.remoteIp = remoteIp;
  }

  public void setSign(String sign) {
    this.sign = sign;
  }

  public void setTimestamp(Long timestamp) {
    this.timestamp = timestamp;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setUdid(String udid) {
    this.udid = udid;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public void setVestId(String vestId) {
    this.vestId = vestId;
  }
}
