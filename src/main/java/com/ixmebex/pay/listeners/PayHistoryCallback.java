/*
 * Receives the list of past payment records, or an integer error code and message.
 */
package com.ixmebex.pay.listeners;

import com.ixmebex.pay.entity.PayHistoryBean;

import java.util.List;

public interface PayHistoryCallback {

    void onPayHistory(List<PayHistoryBean> list);

    void onError(int code,String msg);
}
