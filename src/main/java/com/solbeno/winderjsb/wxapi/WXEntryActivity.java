/*
 * Empty subclass, so all WeChat callback handling comes from WXCallbackActivity.
 */
package com.solbeno.winderjsb.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
