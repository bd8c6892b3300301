/*
 * Reads the OrderModel stored in ACache under the key "orderModel", using the TheoneSDKApplication
 * context, and hands out its payment-specific parts. hasOrderModel decides whether the cached
 * order counts: it must be non-null with code 0. Each getXOrderModel method calls hasOrderModel
 * and then getOrderModel, so every call reads the cache twice.
 */
package com.common.theone.interfaces.pay.model;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.utils.cache.ACache;
import com.common.theone.utils.log.LogUtils;

public class CreateOrderModel {
    public static final String TAG = "comSDKTheone-->" + CreateOrderModel.class.getSimpleName();


    public AlipayOrderModel getAlipayOrderModel() {
        // Starts with an empty model so that a missing order, or one with a non-zero code, yields
        // an object with null fields; otherwise the cached alipayOrder is returned as is, and it
        // may itself be null.
        AlipayOrderModel alipayOrderModel = new AlipayOrderModel();
        if (hasOrderModel()) {
            alipayOrderModel = getOrderModel().getData().getAlipayOrder();
        }
        return alipayOrderModel;
    }



    public LianLianOrderModel getLianLianOrderModel() {
        LianLianOrderModel lianLianOrderModel = new LianLianOrderModel();
        if (hasOrderModel()) {
            lianLianOrderModel = getOrderModel().getData().getLianLianOrder();
        }
        return lianLianOrderModel;
    }


    public OrderModel getOrderModel() {
        ACache aCache = ACache.get(TheoneSDKApplication.getContext());
        return (OrderModel) aCache.getAsObject("orderModel");
    }



    public WeChatOrderModel getWeChatOrderModel() {
        WeChatOrderModel weChatOrderModel = new WeChatOrderModel();
        if (hasOrderModel()) {
            weChatOrderModel = getOrderModel().getData().getWebChatOrder();
        }
        return weChatOrderModel;
    }

    public static CreateOrderModel getInstance() {
        return new CreateOrderModel();
    }

    public boolean hasOrderModel() {
        OrderModel orderModel = getOrderModel();
        // Example: a cached order with code 1 gives false, so the getters return fresh empty
        // models.
        if (orderModel != null && orderModel.getCode() == 0) {
            LogUtils.i(TAG, "订单model  false无内容");
            return true;
        }
        LogUtils.i(TAG, "订单model  有内容");
        return false;
    }

}
