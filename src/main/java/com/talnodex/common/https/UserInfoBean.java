/*
 * Two read-only levels: the reply and its user data, which holds an id and an access token set
 * only by reflective parsing.
 */
package com.talnodex.common.https;

/**
 * Reply of the log-in call: {code, msg, data: {uId, accessToken}}.
 */
public class UserInfoBean {

    private UserDataBean data;

    public UserDataBean getData() {
        return data;
    }

    public static class UserDataBean {
        private String uId;
        private String accessToken;

        public String getuId() {
            return uId;
        }

        public String getAccessToken() {
            return accessToken;
        }
    }
}
