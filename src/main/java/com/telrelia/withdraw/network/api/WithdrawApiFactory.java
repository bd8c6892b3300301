package com.telrelia.withdraw.network.api;

import android.text.TextUtils;

import com.allen.netlibrary.RxHttpUtils;
import com.common.theone.utils.ConfigUtils;
import com.telrelia.withdraw.cache.WithDrawCache;

/**
 * @desc: api工厂
 */
public class WithdrawApiFactory {

    /**
     * 优先使用缓存中配置的地址，否则使用服务器配置地址
     *
     * @return WithDrawApi
     */
    public static WithdrawApi createApi() {
        // An empty or null cached URL falls back to the server setting (ConfigUtils.getBaseUrl()).
        String url = WithDrawCache.getInstance().getUrl();
        return TextUtils.isEmpty(url) ?
                RxHttpUtils.createApi(ConfigUtils.getBaseUrl(), ConfigUtils.getBaseUrl(), WithdrawApi.class)
                :
                RxHttpUtils.createApi(url, url, WithdrawApi.class);
    }
}
