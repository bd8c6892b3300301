/*
 * Receives the list of purchasable goods, or an integer error code and message.
 */
package com.ixmebex.pay.listeners;

import com.ixmebex.pay.entity.GoodsBean;

import java.util.List;

public interface PayInfoCallback {

    void onPayGoods(List<GoodsBean> list);

    void onError(int code,String msg);
}
