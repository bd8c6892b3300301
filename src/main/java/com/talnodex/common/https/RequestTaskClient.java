/*
 * Lazily builds and then reuses one ServerAPI for the task base URL, keeping the gender parameter
 * by passing false.
 */
package com.talnodex.common.https;

import com.talnodex.common.util.ConstantsLib;

/**
 * Client of the task centre, base URL ConstantsLib.taskBaseUrl.
 */
public class RequestTaskClient {

    private static volatile ServerAPI sServerAPI;

    public static ServerAPI getServerAPI() {
        if (sServerAPI == null) {
            synchronized (RequestTaskClient.class) {
                if (sServerAPI == null) {
                    // ConstantsLib.taskBaseUrl is read only once, so later changes to it never
                    // reach the built instance.
                    sServerAPI = RequestClient.create(ConstantsLib.taskBaseUrl, false);
                }
            }
        }
        return sServerAPI;
    }
}
