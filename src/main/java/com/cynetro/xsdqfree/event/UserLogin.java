/*
 * Pairs a login flag with the user's UserDataBean; the constructor sets both, and each can be
 * replaced through its own setter.
 */
package com.cynetro.xsdqfree.event;

import com.talnodex.common.https.UserInfoBean;

public class UserLogin {
    private boolean isLogin;
    /**
     * The constructor stores whatever it is given without checking, so this may be null.
     */
    private UserInfoBean.UserDataBean userDataBean;


    public UserLogin(boolean isLogin, UserInfoBean.UserDataBean userDataBean) {
        this.isLogin = isLogin;
        this.userDataBean = userDataBean;
    }

    public UserInfoBean.UserDataBean getUserDataBean() {
        return userDataBean;
    }

    public void setUserDataBean(UserInfoBean.UserDataBean userDataBean) {
        this.userDataBean = userDataBean;
    }

    public boolean getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
