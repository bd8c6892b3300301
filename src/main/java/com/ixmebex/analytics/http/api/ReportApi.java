/*
 * Declares three POST endpoints used by ApiClient. Each sends its argument as the request body and
 * returns an RxJava2 Observable of ResultBean: a batched event upload, report-rule loading with
 * ReportRuleBean data, and experiment-plan loading with ABExpDataBean data.
 */
package com.ixmebex.analytics.http.api;

import com.common.theone.https.entity.ResultBean;
import com.ixmebex.analytics.network.entity.ABExpDataBean;
import com.ixmebex.analytics.network.entity.ReportRuleBean;
import com.ixmebex.analytics.network.model.ABRequestParams;
import com.ixmebex.analytics.network.model.BaseSecurityCondition;
import com.ixmebex.analytics.network.model.EventBatchLogCondition;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReportApi {

    /**
     *  批量上传埋点数据
     */
    @POST("data-api/event/addBatchLog.do")
    Observable<ResultBean> addBatchLog(@Body EventBatchLogCondition batchLog);

    /**
     *  加载上传数据规则
     */
    @POST("data-api/config/dataReportRule/load.do")
    Observable<ResultBean<ReportRuleBean>> loadReportRule(@Body BaseSecurityCondition body);

    /**
     *  AB实验
     */
    @POST("data-api/exp/plan/load.do")
    Observable<ResultBean<ABExpDataBean>> loadExpPlan(@Body ABRequestParams params);
}
