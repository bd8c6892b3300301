/*
 * Receives the verification outcome: onSuccess with data, or onAppClose.
 */
package com.ixmebex.validate;

import com.common.theone.interfaces.common.model.ValidateBean;

public interface CertifyCallBack {

    void onSuccess(ValidateBean validateBean);

    //防沉迷结束，关闭app
    void onAppClose();
}
