package com.common.theone.https;

/**
 * 公共请求拦截：确保有 token，再加公参签名并解密返回（同 {@link TokenRequestInterceptor}）
 */
public class RequestInterceptor extends TokenRequestInterceptor {
}
