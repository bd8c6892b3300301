/*
 * Adds the signed security fields to the common request bean and fills the fields as soon as an
 * instance is built. The constructor calls initBaseCondition, which reads config and device values
 * and RSA-encrypts a token, timestamp and nonce string into cipherTxt. It then signs that cipher
 * text with an MD5 over the text plus a secret salt. Subclasses get all of this just by being
 * constructed.
 */
package com.ixmebex.analytics.network.model;

import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.device.MachineUtil;
import com.common.theone.utils.encrypt.Md5Utils;
import com.common.theone.utils.encrypt.RsaEncryptUtils;
import com.common.theone.utils.string.StringUtils;
import com.ixmebex.analytics.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class BaseSecurityCondition extends BaseSdkCondtion {

  private String cipherTxt;
  private String sign; // 加密串加盐后的MD5签名
  private String nonceStr;
  private Long timestamp;

  public BaseSecurityCondition() {
    super();
    initBaseCondition();
  }

  public String getCipherTxt() {
    return cipherTxt;
  }

  public String getNonceStr() {
    return nonceStr;
  }

  public String getSign() {
    return sign;
  }

  public Long getTimestamp() {
    return timestamp;
  }

  public void initBaseCondition() {
    // Any exception stops the remaining setters and is only logged. Fields set before the failure
    // keep their values, the rest stay null, and the constructor still returns normally.
    try {
      setProductId(ConfigUtils.getProductId());
      setVestId(ConfigUtils.getVestId());
      setCipherTxt(createCipherTxt());
      setOsType(ConfigUtils.getPhoneType());
      setToken(ConfigUtils.getUserToken());
      setChannel(ConfigUtils.getChannel());
      setUdid(MachineUtil.getStartUdid());
      // This must run after setCipherTxt, because the sign is computed from the cipher text
      // already stored. Run earlier, it would sign the string form of a null value.
      setSign(getSign(getCipherTxt()));
      // This nonce and the timestamp below come from fresh calls, separate from the ones placed
      // inside the cipher text.
      setNonceStr(StringUtils.getNonceStr());
      setVersion(ConfigUtils.getVersionName());
      setTimestamp(System.currentTimeMillis());
      setSdkIntVersion(ConfigUtils.getComSDKNumberVersion() + "");
    } catch (Exception e) {
      Logger.logErrorLong("BaseSecurityCondtion", "e: " + e);
    }
  }

  public void setCipherTxt(String cipherTxt) {
    this.cipherTxt = cipherTxt;
  }

  public void setNonceStr(String nonceStr) {
    this.nonceStr = nonceStr;
  }

  public void setSign(String sign) {
    this.sign = sign;
  }

  public void setTimestamp(Long timestamp) {
    this.timestamp = timestamp;
  }

  private static String createCipherTxt() {
    HashMap<String, String> rsaHashmap = new HashMap<>();
    rsaHashmap.put("token", ConfigUtils.getUserToken());
    rsaHashmap.put("timestamp", System.currentTimeMillis() + "");
    rsaHashmap.put("nonceStr", StringUtils.getNonceStr());
    return getCipherTxt(rsaHashmap);
  }

  private static String getCipherTxt(Map<String, String> contentMap) {

    String content = StringUtils.concatSignString(contentMap);

    return RsaEncryptUtils.rsaEncryptByPublicKey(content);
  }

  /**
   * The salt is appended after the text before hashing, so the sign equals MD5(cipherTxt + salt).
   */
  private static String getSign(String string) {
    String sign = Md5Utils.string2MD5(string + ConfigUtils.getSecretSalt());
    Logger.logDebugLong("EventBatchLogCondition", "getSign：" + sign);
    return sign;
  }
}
