package com.torrivio.sdk.data.config;

import com.torrivio.sdk.data.entity.SourceBean;

import java.util.List;

/**
 * 类描述:  接口回调
 */
public interface OnGetAdConfigListener {
    /**
     * 拿到广告列表之后的回调
     * @param sourceBeans
     */
    void onGetAdConfig(List<SourceBean> sourceBeans);
}
