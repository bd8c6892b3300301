/*
 * Typed response whose data holds one chain string; other step responses inherit this payload
 * type.
 */
package com.telrelia.withdraw.network.entity;

import com.common.theone.https.entity.ResultBean;

/**
 * 验证步骤的通用返回，data.chain 为下一步要带的 chain
 */
public class ChainBean extends ResultBean<ChainBean.DataBean> {

    public static class DataBean {
        private String chain;

        public String getChain() {
            return chain;
        }
    }
}
