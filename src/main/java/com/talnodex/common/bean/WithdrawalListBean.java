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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String optionId;
        private String amount;
        private boolean complateFlag;
        private boolean widthDrawalFlag;
        private String contentDes;
        private boolean checkedFlag;

        public String getOptionId() {
            return optionId;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public boolean isComplateFlag() {
            return complateFlag;
        }

        public void setComplateFlag(boolean complateFlag) {
            this.complateFlag = complateFlag;
        }

        public boolean isWidthDrawalFlag() {
            return widthDrawalFlag;
        }

        public void setWidthDrawalFlag(boolean widthDrawalFlag) {
            this.widthDrawalFlag = widthDrawalFlag;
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
