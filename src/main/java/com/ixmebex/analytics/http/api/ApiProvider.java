/*
 * Builds the ReportApi Retrofit service through RxHttpUtils under the key serviceName, against the
 * base URL from ConfigUtils.
 */
package com.ixmebex.analytics.http.api;

import com.common.theone.utils.ConfigUtils;
import com.ixmebex.libs.netlib.RxHttpUtils;

public class ApiProvider {
    public static String serviceName = "dag_data_host_api";

    public static ReportApi getReportApi(){
        return RxHttpUtils.createApi(serviceName, ConfigUtils.getBaseUrl(), ReportApi.class);
    }
}
