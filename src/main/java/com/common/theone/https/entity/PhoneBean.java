package com.common.theone.https.entity;

/**
 * getUP 接口返回的用户手机号信息
 */
public class PhoneBean {
}
