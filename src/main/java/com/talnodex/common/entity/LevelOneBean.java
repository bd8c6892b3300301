/*
 * The outer class holds nothing itself; the nested id-and-name pair is the value, and two pairs
 * are compared by their content.
 */
package com.talnodex.common.entity;

/**
 * Top categories (boys / girls), built locally.
 */
public class LevelOneBean {

    /**
     * Used as a HashMap key by the category screen, so equal ids and names give the same key.
     */
    public static class LevelOneDataBean {
        private String pId;
        private String pName;

        public LevelOneDataBean(String pId, String pName) {
            this.pId = pId;
            this.pName = pName;
        }

        public String getpId() {
            return pId;
        }

        public String getpName() {
            return pName;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof LevelOneDataBean)) {
                return false;
            }
            LevelOneDataBean other = (LevelOneDataBean) o;
            // Both of this object's fields must be non-null, or equals throws
            // NullPointerException; a null in the other object just gives false.
            return pId.equals(other.pId) && pName.equals(other.pName);
        }

        @Override
        public int hashCode() {
            // Uses the same two fields as equals, so equal pairs hash alike; for example, pId "1"
            // (hash 49) and pName "A" (hash 65) give 49*31+65 = 1584.
            return pId.hashCode() * 31 + pName.hashCode();
        }
    }
}
