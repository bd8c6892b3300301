/*
 * String constants pairing an error code with its message for WeChat not being installed.
 */
package com.ixmebex.pay.entity;

/**
 * 支付码
 */
public class PayCode {
    public static final String CODE_WX_UN_INSTALL = "2001";
    public static final String MSG_WX_UN_INSTALL = "未安装微信";

}
