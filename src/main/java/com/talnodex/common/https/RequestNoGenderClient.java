/*
 * Hands out one of two shared ServerAPI instances for the same base URL: the plain novel client
 * when gender is wanted, or a separately built one without it.
 */
package com.talnodex.common.https;

import com.talnodex.common.CommonLib;

/**
 * Novel server client that can leave out the common gender parameter, so a call that sends its
 * own gender keeps it.
 */
public class RequestNoGenderClient {

    private static volatile ServerAPI sNoGenderServerAPI;

    public static ServerAPI getServerAPI(boolean noNeedGender) {
        // Passing false reuses the instance from RequestClient, so that case never builds a second
        // client.
        if (!noNeedGender) {
            return RequestClient.getServerAPI();
        }
        if (sNoGenderServerAPI == null) {
            synchronized (RequestNoGenderClient.class) {
                if (sNoGenderServerAPI == null) {
                    sNoGenderServerAPI = RequestClient.create(CommonLib.getCommonbaseUrl(), true);
                }
            }
        }
        return sNoGenderServerAPI;
    }
}
