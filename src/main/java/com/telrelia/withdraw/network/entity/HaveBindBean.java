/*
 * Typed response whose data reports a bind flag and, through ChainBean.DataBean, also the chain
 * string.
 */
package com.telrelia.withdraw.network.entity;

import com.common.theone.https.entity.ResultBean;

/**
 * haveBind.do 返回：是否已绑定提现账户
 */
public class HaveBindBean extends ResultBean<HaveBindBean.DataBean> {

    public static class DataBean extends ChainBean.DataBean {
        private boolean bind;

        public boolean isBind() {
            return bind;
        }
    }
}
