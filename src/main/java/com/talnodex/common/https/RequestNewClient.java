/*
 * Builds one shared ServerAPI on the temp base URL on first use, using double-checked locking, and
 * keeps the gender parameter by passing false.
 */
package com.talnodex.common.https;

import com.talnodex.common.CommonLib;

/**
 * Client of the turntable-api paths, base URL CommonLib.getTempUrl().
 */
public class RequestNewClient {

    private static volatile ServerAPI sServerAPI;

    public static ServerAPI getServerAPI() {
        if (sServerAPI == null) {
            synchronized (RequestNewClient.class) {
                if (sServerAPI == null) {
                    sServerAPI = RequestClient.create(CommonLib.getTempUrl(), false);
                }
            }
        }
        return sServerAPI;
    }
}
