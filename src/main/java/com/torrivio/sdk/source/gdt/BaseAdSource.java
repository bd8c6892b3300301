/*
 * Base for GDT ad sources: it extends the common loader init and initializes the GDT SDK once per
 * process through a shared flag.
 */
package com.torrivio.sdk.source.gdt;

import android.app.Activity;

import com.torrivio.sdk.data.config.AdInitConfig;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.qq.e.comm.managers.GDTAdSdk;

/**
 * 广点通广告源基类，负责SDK初始化
 */
public abstract class BaseAdSource<T> extends BaseSourceAdLoad<T> {


    @Override
    public void init(Activity activity) {
        super.init(activity);
        if (activity == null) {
            return;
        }

        try {
            //广点通SDK只初始化一次
            if (!AdInitConfig.PLATFORM_GDT_INIT) {
                // The flag is set before calling GDTAdSdk.init, so a failing init is swallowed and
                // never retried.
                AdInitConfig.PLATFORM_GDT_INIT = true;
                GDTAdSdk.init(activity.getApplication(), mSourceBean.getAppId());
            }
        } catch (Exception e) {
            //初始化异常时忽略
        }
    }
}
