/*
 * Builds a TheoneCommonApi for any URL by giving that URL to RxHttpUtils.createApi both as the key
 * and as the base URL.
 */
package com.common.theone.webview.network.api;

import com.ixmebex.libs.netlib.RxHttpUtils;

public class ComApiHelper {

    public static TheoneCommonApi getUrl(String url) {
        return RxHttpUtils.createApi(url, url, TheoneCommonApi.class);
    }
}
