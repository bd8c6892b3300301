/*
 * Provides a singleton facade that forwards fluent setter calls into the shared WithDrawCache and
 * SdkContext, then opens the gold exchange screen. Callers must run an init overload before get,
 * and the screen reads whatever was stored beforehand, so the setters belong before start. destroy
 * empties the tracked activities and drops the cache object, but leaves this instance in place.
 */
package com.telrelia.withdraw;

import android.app.Activity;
import android.content.Intent;

import com.telrelia.withdraw.cache.WithDrawCache;
import com.telrelia.withdraw.listener.OnWithDrawCheckListener;
import com.telrelia.withdraw.model.ExChangeRecord;
import com.telrelia.withdraw.model.GradeInfo;
import com.telrelia.withdraw.ui.activity.ExchangeGoldActivity;
import com.telrelia.withdraw.util.ActivityTracker;

import java.util.List;

public class WithDrawSDK {
    /**
     * volatile so that the double-checked locking in the init overloads hands other threads a
     * fully built instance.
     */
    private static volatile WithDrawSDK instance;

    private WithDrawSDK() {
    }

    private WithDrawSDK(boolean isDebug) {
        WithDrawCache.getInstance().setDebugEnabled(isDebug);
    }

    public static void init() {
        if (instance == null) {
            synchronized (WithDrawSDK.class) {
                if (instance == null) {
                    instance = new WithDrawSDK();
                }
            }
        }
    }

    /**
     * The debug flag takes effect only when this call creates the instance; once any init has run,
     * later calls change nothing.
     */
    public static void init(boolean isDebug) {
        if (instance == null) {
            synchronized (WithDrawSDK.class) {
                if (instance == null) {
                    instance = new WithDrawSDK(isDebug);
                }
            }
        }
    }

    public WithDrawSDK setGradeList(List<GradeInfo> gradeList) {
        WithDrawCache.getInstance().setGradeList(gradeList);
        return this;
    }

    public WithDrawSDK setExchangeRecordList(List<ExChangeRecord> records) {
        WithDrawCache.getInstance().setExchangeRecordList(records);
        return this;
    }

    public WithDrawSDK setGoldCount(int count) {
        WithDrawCache.getInstance().setGoldCount(count);
        return this;
    }

    public WithDrawSDK setExchangeRate(int rate) {
        WithDrawCache.getInstance().setExchangeRate(rate);
        return this;
    }

    public WithDrawSDK setBindAccountName(String name) {
        WithDrawCache.getInstance().setBindAccountName(name);
        return this;
    }

    public WithDrawSDK setWithDrawCheckListener(OnWithDrawCheckListener listener) {
        SdkContext.setListener(listener);
        return this;
    }

    public WithDrawSDK setUrl(String url) {
        WithDrawCache.getInstance().setUrl(url);
        return this;
    }

    /**
     * Throws a RuntimeException instead of returning null when neither init overload has run.
     */
    public static WithDrawSDK get() {
        if (instance == null) {
            throw new RuntimeException("WithDrawManager is not init, please check.");
        }
        return instance;
    }

    public void start(Activity activity) {
        // The Application is stored before the launch, so SdkContext already holds it when the
        // activity is created.
        SdkContext.setApplication(activity.getApplication());
        Intent intent = new Intent(activity, ExchangeGoldActivity.class);
        activity.startActivity(intent);
    }

    public void destroy() {
        ActivityTracker.clear();
        WithDrawCache.getInstance().reset();
    }
}
