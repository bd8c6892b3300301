package com.cynetro.xsdqfree.event;

/**
 * @Describe 刷新WebView请求
 */
public class WebViewRefreshEvent {
}
