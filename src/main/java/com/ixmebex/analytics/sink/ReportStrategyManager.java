/*
 * Holds five upload rule values and refreshes them from the server. fetchRules asks ApiClient for
 * the rules; a response with code 0 and data writes the five values into ConfigManager. In every
 * outcome, applyRules then copies ConfigManager's values into the fields and calls the
 * dispatcher's flush. Until applyRules runs, the getters return the field defaults.
 */
package com.ixmebex.analytics.sink;

import com.common.theone.https.entity.ResultBean;
import com.ixmebex.analytics.api.ApiClient;
import com.ixmebex.analytics.config.ConfigManager;
import com.ixmebex.analytics.log.Logger;
import com.ixmebex.analytics.network.entity.ReportRuleBean;
import com.ixmebex.libs.netlib.observer.ResponseObserver;

public final class ReportStrategyManager {
    /**
     * 上报策略，0为非实时，1为实时
     */
    private int strategy = 0;
    /**
     * 上报时间间隔
     */
    private int flushInterval = 15000;
    /**
     * 本地缓存的最大数量，超出部分会被删除
     */
    private int maxCacheSize = 1000;
    /**
     * 单次上传的数量
     */
    private int flushSize = 50;
    /**
     * 本地数量达到该值时立即上报
     */
    private int flushBulkSize = 100;

    /**
     * 修改上传策略规则
     *
     */
    private void applyRules() {
        // Reads whatever ConfigManager currently holds, which, after a failed request, are the
        // values stored before it.
        strategy = ConfigManager.getInstance().getFlushStrategy();
        flushSize = ConfigManager.getInstance().getFlushSize();
        flushInterval = ConfigManager.getInstance().getFlushInterval();
        flushBulkSize = ConfigManager.getInstance().getFlushBulkSize();
        maxCacheSize = ConfigManager.getInstance().getMaxCacheSize();

        String flush_strategy = strategy == 0 ? "SDK上报策略为非实时" : (strategy == 1 ? "SDK上报策略为实时" : "SDK上报策略为其它");
        Logger.logInfo("TheOneSDK", flush_strategy);
        // Flushing here starts an upload right after the rules are applied, and it creates the
        // dispatcher if this is its first use.
        EventDispatcher.getInstance().flush();
    }

    public int getFlushBulkSize() {
        return flushBulkSize;
    }

    public int getFlushInterval() {
        return flushInterval;
    }

    public int getFlushSize() {
        return flushSize;
    }

    public int getStrategy() {
        return strategy;
    }

    public int getMaxCacheSize() {
        return maxCacheSize;
    }


    /**
     * 请求服务器加载上传规则
     */
    public void fetchRules() {
        ApiClient.getInstance().loadReportRules(new ResponseObserver<ResultBean<ReportRuleBean>>() {

            @Override
            protected void onError(String message) {
                //使用本地保存的上传规则
                applyRules();
            }

            @Override
            protected void onSuccess(ResultBean<ReportRuleBean> reportRuleBeanResultBean) {
                // A non-zero code or missing data leaves ConfigManager unchanged, but applyRules
                // still runs below.
                if (reportRuleBeanResultBean.getCode() == 0) {
                    ReportRuleBean reportRuleBean = reportRuleBeanResultBean.getData();
                    if (reportRuleBean != null) {
                        ConfigManager.getInstance().setFlushStrategy(reportRuleBean.getFlushStrategy());
                        ConfigManager.getInstance().setFlushSize(reportRuleBean.getFlushSize());
                        ConfigManager.getInstance().setFlushInterval(reportRuleBean.getFlushInterval());
                        ConfigManager.getInstance().setFlushBulkSize(reportRuleBean.getFlushBulkSize());
                        ConfigManager.getInstance().setMaxCacheSize(reportRuleBean.getMaxCacheSize());
                    }
                }
                applyRules();
            }
        });
    }
}
