/*
 * Serializable bean holding the common request fields: product, vest, OS type, token, channel,
 * udid, client version and SDK int version, all stored as strings. It does no work of its own.
 * Every field starts null and changes only through its setter. BaseSecurityCondition calls these
 * setters from its constructor, so its subclasses arrive already filled.
 */
package com.ixmebex.analytics.network.model;

import java.io.Serializable;

public class BaseSdkCondtion implements Serializable {

  private String productId; // 产品号
  private String vestId; // 马甲号
  private String osType; // 手机类型
  private String token; // token
  private String channel; // 渠道
  private String udid; // 设备UDID
  private String version; // 客户端版本
  /**
   * Kept as a string. BaseSecurityCondition fills it by appending an empty string to the number it
   * reads from ConfigUtils.
   */
  private String sdkIntVersion; // sdk版本号

  public String getChannel() {
    return channel;
  }

  public String getOsType() {
    return osType;
  }

  public String getProductId() {
    return productId;
  }

  public String getSdkIntVersion() {
    return sdkIntVersion;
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

  public void setOsType(String osType) {
    this.osType = osType;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public void setSdkIntVersion(String sdkIntVersion) {
    this.sdkIntVersion = sdkIntVersion;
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
