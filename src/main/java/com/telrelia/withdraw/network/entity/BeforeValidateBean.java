/*
 * Typed response whose data carries the inherited chain string, a flag for whether a phone is
 * bound, and the bound number.
 */
package com.telrelia.withdraw.network.entity;

import com.common.theone.https.entity.ResultBean;

/**
 * before/apply/validate.do 返回：是否已绑定手机号及号码
 */
public class BeforeValidateBean extends ResultBean<BeforeValidateBean.DataBean> {

    /**
     * Extends ChainBean.DataBean, so getChain also works on this payload.
     */
    public static class DataBean extends ChainBean.DataBean {
        private boolean haveBindPhone;
        private String phoneNum;

        public boolean isHaveBindPhone() {
            return haveBindPhone;
        }

        public String getPhoneNum() {
            return phoneNum;
        }
    }
}
