/*
 * Lazily builds one shared ServerAPI and reuses it; the volatile field makes the finished instance
 * visible to every thread.
 */
package com.talnodex.common.https;

import com.common.theone.utils.ConfigUtils;

/**
 * Client of the turntable, order and log-in paths, base URL ConfigUtils.getBaseUrl(). It adds no
 * gender, so the gender the log-in call sends is kept.
 */
public class RequestAdClient {

    private static volatile ServerAPI sServerAPI;

    public static ServerAPI getServerAPI() {
        // The outer check skips the lock once the instance is built; the inner check stops two
        // threads that both saw null from building it twice.
        if (sServerAPI == null) {
            synchronized (RequestAdClient.class) {
                if (sServerAPI == null) {
                    sServerAPI = RequestClient.create(ConfigUtils.getBaseUrl(), true);
                }
            }
        }
        return sServerAPI;
    }
}
