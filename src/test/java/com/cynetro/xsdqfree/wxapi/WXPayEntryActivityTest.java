/*
 * Checks that WXPayEntryActivity passes a WeChat PayResp to whatever PayCallback Payment holds and
 * then finishes itself. The callback is planted into Payment's private payCallback field, each
 * response gets a freshly built activity, and the outcome string records the order of the calls.
 */
package com.cynetro.xsdqfree.wxapi;

import android.graphics.Bitmap;

import com.ixmebex.pay.Payment;
import com.ixmebex.pay.listeners.PayCallback;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The WeChat pay result reaches the pay SDK's caller (the pay screen) and closes the callback screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * Appends each callback to a string in order, so a single assertion checks both which methods
     * ran and in what sequence.
     */
    static class Result implements PayCallback {
        String outcome = "";

        @Override
        public void onFail(String code, String message) {
            // The code arrives as the response errCode in text form; for example, -2 becomes
            // "fail:-2;".
            outcome += "fail:" + code + ";";
        }

        @Override
        public void onCreateOrder(String outTradeNo) {
        }

        @Override
        public void onSuccess(String outTradeNo) {
            outcome += "success;";
        }

        @Override
        public void onQrOrder(String outTradeNo, Bitmap bitmap) {
        }
    }

    /**
     * Builds a fully set-up activity for each response, delivers the response, and requires the
     * activity to be finishing whatever the code was.
     */
    private static void send(int errCode) {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void payResultGoesToThePayCallback() throws Exception {
        Result result = new Result();
        // as Payment does when it sends an order to WeChat
        Field callback = Payment.class.getDeclaredField("payCallback");
        callback.setAccessible(true);
        callback.set(Payment.getInstance(), result);
        // errCode 0 ends in onSuccess, and -2 ends in onFail with code "-2".
        send(0);
        send(-2);
        assertEquals("success;fail:-2;", result.outcome);
        // Clearing the singleton's callback stops this Result from receiving payments made by
        // later tests.
        callback.set(Payment.getInstance(), null);
    }
}
