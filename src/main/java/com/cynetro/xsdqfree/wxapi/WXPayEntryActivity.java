/*
 * Receives WeChat payment results. onCreate and onNewIntent hand the incoming intent to an IWXAPI
 * built with the WX_APP_ID meta-data value, and that API calls back onReq or onResp on this
 * activity. For a pay response, onResp tells the PayCallback held by the Payment singleton, shows
 * a toast and closes the screen.
 */
package com.cynetro.xsdqfree.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.util.ToastUtil;
import com.ixmebex.pay.Payment;
import com.ixmebex.pay.listeners.PayCallback;
import com.talnodex.common.util.PhoneUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "WXPlayResult";

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);

		api = WXAPIFactory.createWXAPI(this, PhoneUtil.getMetaValue(this, "WX_APP_ID"));

        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The intent is stored before it is handled so that getIntent returns the newest one when
		// this activity is reused rather than recreated.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	/**
	 * Requests from WeChat are ignored; only responses are acted on.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		// 5: 微信支付结果
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// The pay SDK (Payment) waits for the result of the order it sent to WeChat.
			PayCallback payCallback = Payment.getInstance().getPayCallback();
			// With no callback registered, the result is only shown as a toast.
			if (payCallback != null) {
				if (resp.errCode == 0) {
					// On success the order number comes from Payment, not from the response.
					payCallback.onSuccess(Payment.getInstance().getOutTradeNo());
				} else {
					// The failure code is sent as text, e.g. -2 becomes "-2", together with
					// errStr.
					payCallback.onFail(String.valueOf(resp.errCode), resp.errStr);
				}
			}
			// 0 means success and -2 means cancel; any other code is shown as a failure.
			if (resp.errCode == 0) {
				//微信支付成功
				ToastUtil.showToastLong("恭喜您支付成功！");
			} else if (resp.errCode == -2){
				//微信支付取消
				ToastUtil.showToastLong("支付取消");
			} else {
				//微信支付failed
				ToastUtil.showToastLong("支付失败，请重试");
			}
			// The activity closes only after a pay response; other response types leave it open.
			finish();
		}
	}
}
