package com.ixmebex.pay.entity;

/**
 * 支付接口的通用返回结构，同平台接口 {code, msg, data}
 */
public class ResultBean<T> extends com.common.theone.https.entity.ResultBean<T> {
}
