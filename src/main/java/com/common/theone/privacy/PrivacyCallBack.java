/*
 * Outcome callback for the privacy-settings request: it gets the PrivacySet list on success and no
 * detail on error.
 */
package com.common.theone.privacy;

import com.common.theone.interfaces.common.model.PrivacySet;

import java.util.List;

/**
 * 隐私设置列表请求结果（主线程）
 */
public interface PrivacyCallBack {
    void onSuccess(List<PrivacySet> data);

    void onError();
}
