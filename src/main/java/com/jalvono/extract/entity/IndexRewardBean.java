/*
 * Bean for one reward entry with award name, award type, index and params, plus an optional list
 * of nested ChildrenList entries carrying the same four fields. Params wraps a single code string.
 * Each type offers getters, setters and a toString for logging.
 */
package com.jalvono.extract.entity;

import java.util.List;

public class IndexRewardBean {
    private String award;//奖品
    private int awardType;//奖品类型
    private int index;//转盘位置
    private String params;
    /**
     * May be null when never set; getChildrenList returns this same list reference.
     */
    private List<ChildrenList> childrenList;

    public List<ChildrenList> getChildrenList() {
        return childrenList;
    }

    public void setChildrenList(List<ChildrenList> childrenList) {
        this.childrenList = childrenList;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        // List.toString calls each ChildrenList.toString, so nested entries print inline; a null
        // list prints as null.
        return  "IndexRewardBean{" +
                "award='" + award + '\'' +
                ", awardType=" + awardType +
                ", index=" + index +
                ", params='" + params + '\'' +
                ", childrenList=" + childrenList +
                '}';
    }

    /**
     * Non-static inner class: creating one in Java needs an enclosing IndexRewardBean, as in
     * outer.new ChildrenList(). Its fields are package-private, so code in this package can read
     * them without the getters.
     */
    public class ChildrenList {
        String award;
        int awardType;
        int index;
        String params;

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public String getAward() {
            return award;
        }

        public void setAward(String award) {
            this.award = award;
        }

        public int getAwardType() {
            return awardType;
        }

        public void setAwardType(int awardType) {
            this.awardType = awardType;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        @Override
        public String toString() {
            return  "ChildrenList{" +
                    "award='" + award + '\'' +
                    ", awardType=" + awardType +
                    ", index=" + index +
                    ", params='" + params + '\'' +
                    '}';
        }
    }

    /**
     * Also a non-static inner class, so it needs an enclosing IndexRewardBean instance to be
     * constructed; no field of this class holds a Params.
     */
    public class Params {
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "code='" + code + '\'' +
                    '}';
        }
    }
}
