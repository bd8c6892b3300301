/*
 * Gson model of the withdrawal options; data is a list of option entries and is null when the
 * reply lacks it.
 */
package com.talnodex.common.bean;

import java.util.List;

/**
 * Withdrawal options: {code, msg, data: [...]}. contentDes and checkedFlag are set by the screen.
 */
public class WithdrawalListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String optionId;
        private String amount;
        /**
         * complateFlag and widthDrawalFlag match their JSON keys as spelled; Gson maps by field
         * name, so correcting the spelling would leave them false.
         */
        private boolean complateFlag;
        private boolean widthDrawalFlag;
        /**
         * Unlike the fields above, these two have setters. They start as null and false, and Gson
         * also fills them if the reply carries keys with these names.
         */
        private String contentDes;
        private boolean checkedFlag;

        public String getOptionId() {
            return optionId;
        }

        public String getAmount() {
            return amount;
        }

        public boolean isComplateFlag() {
            return complateFlag;
        }

        public boolean isWidthDrawalFlag() {
            return widthDrawalFlag;
        }

        public String getContentDes() {
            return contentDes;
        }

        public void setContentDes(String contentDes) {
            this.contentDes = contentDes;
        }

        public boolean isCheckedFlag() {
            return checkedFlag;
        }

        public void setCheckedFlag(boolean checkedFlag) {
            this.checkedFlag = checkedFlag;
        }
    }
}
