/*
 * Holds a list of experiments, each with its id, variable name, plan value and status; only expVar
 * can be changed after an item is built.
 */
package com.ixmebex.analytics.network.entity;

import java.util.List;

/**
 * AB 实验计划
 */
public class ABExpDataBean {
    /**
     * May be null when built without a list; getList returns it as held.
     */
    private List<ExpDataBean> list;

    public List<ExpDataBean> getList() {
        return list;
    }

    public static class ExpDataBean {
        private String expId;
        private String expVar;
        private int planVar;
        /**
         * 1 为运行中
         */
        private int expStatus;

        public String getExpId() {
            return expId;
        }

        public String getExpVar() {
            return expVar;
        }

        public void setExpVar(String expVar) {
            this.expVar = expVar;
        }

        public int getPlanVar() {
            return planVar;
        }

        public int getExpStatus() {
            return expStatus;
        }
    }
}
