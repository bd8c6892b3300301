/*
 * Describes a service configuration as a tree of plain data holders. The top object holds a list
 * of placements, and each placement carries its own settings plus a list of sources and a list of
 * rules. None of the classes validates or computes anything: getters and setters only read and
 * write fields, and toString renders the tree as text. A null list or a zero number therefore
 * reaches callers unchanged.
 */
package com.torrivio.sdk.net.entity;

import java.util.List;

public class AdServiceConfigBean {

    /**
     * Stays null until setPlacementList is called, so callers must handle null as well as an empty
     * list.
     */
    private List<PlacementListBean> placementList;

    public List<PlacementListBean> getPlacementList() {
        return placementList;
    }

    public void setPlacementList(List<PlacementListBean> placementList) {
        this.placementList = placementList;
    }

    @Override
    public String toString() {
        // Concatenating the list calls each element's toString, so the whole placement tree prints
        // as one string.
        return "AdServiceConfigBean{" +
                "placementList=" + placementList +
                '}';
    }

    /**
     * One placement: identity strings, flags, two wf type and timeout pairs, integer settings,
     * size fields, and the nested source and rule lists.
     */
    public static class PlacementListBean {

        /**
         * placementId and placementAggregationId are separate strings; nothing here requires
         * either to be non-null or unique across the list.
         */
        private String placementId;
        private String placementAggregationId;
        private String style;
        /**
         * Primitive flags and numbers default to false or 0 when never set, so an unset value
         * cannot be told apart from an explicit false or 0.
         */
        private boolean preload;
        private boolean preloadStart;
        private String wfSingleType;
        /**
         * The two timeouts are floats while the other numeric settings are ints; no unit is
         * recorded here, so callers decide how to read them.
         */
        private float wfSingleTimeout;
        private String wfTotalType;
        private float wfTotalTimeout;
        private boolean openTrusteeship;
        private int initialPricePosition;
        private int nextReqUpStep;
        private int plWidth;
        private int plHeight;
        /**
         * Both lists default to null, not to an empty list, until a setter assigns them.
         */
        private List<SourceListBean> sourceList;
        private List<RuleListBean> ruleList;

        public String getPlacementId() {
            return placementId;
        }

        public void setPlacementId(String placementId) {
            this.placementId = placementId;
        }

        public String getPlacementAggregationId() {
            return placementAggregationId;
        }

        public void setPlacementAggregationId(String placementAggregationId) {
            this.placementAggregationId = placementAggregationId;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public boolean isPreload() {
            return preload;
        }

        public void setPreload(boolean preload) {
            this.preload = preload;
        }

        public boolean isPreloadStart() {
            return preloadStart;
        }

        public void setPreloadStart(boolean preloadStart) {
            this.preloadStart = preloadStart;
        }

        public String getWfSingleType() {
            return wfSingleType;
        }

        public void setWfSingleType(String wfSingleType) {
            this.wfSingleType = wfSingleType;
        }

        public float getWfSingleTimeout() {
            return wfSingleTimeout;
        }

        public void setWfSingleTimeout(float wfSingleTimeout) {
            this.wfSingleTimeout = wfSingleTimeout;
        }

        public String getWfTotalType() {
            return wfTotalType;
        }

        public void setWfTotalType(String wfTotalType) {
            this.wfTotalType = wfTotalType;
        }

        public float getWfTotalTimeout() {
            return wfTotalTimeout;
        }

        public void setWfTotalTimeout(float wfTotalTimeout) {
            this.wfTotalTimeout = wfTotalTimeout;
        }

        public boolean isOpenTrusteeship() {
            return openTrusteeship;
        }

        public void setOpenTrusteeship(boolean openTrusteeship) {
            this.openTrusteeship = openTrusteeship;
        }

        public int getInitialPricePosition() {
            return initialPricePosition;
        }

        public void setInitialPricePosition(int initialPricePosition) {
            this.initialPricePosition = initialPricePosition;
        }

        public int getNextReqUpStep() {
            return nextReqUpStep;
        }

        public void setNextReqUpStep(int nextReqUpStep) {
            this.nextReqUpStep = nextReqUpStep;
        }

        public int getPlWidth() {
            return plWidth;
        }

        public void setPlWidth(int plWidth) {
            this.plWidth = plWidth;
        }

        public int getPlHeight() {
            return plHeight;
        }

        public void setPlHeight(int plHeight) {
            this.plHeight = plHeight;
        }

        public List<SourceListBean> getSourceList() {
            return sourceList;
        }

        /**
         * Stores the caller's list reference itself, so later changes to that list show up through
         * getSourceList.
         */
        public void setSourceList(List<SourceListBean> sourceList) {
            this.sourceList = sourceList;
        }

        public List<RuleListBean> getRuleList() {
            return ruleList;
        }

        public void setRuleList(List<RuleListBean> ruleList) {
            this.ruleList = ruleList;
        }

        @Override
        public String toString() {
            // Prints fields in a different order from their declarations, with sourceList and
            // ruleList right after preloadStart. RuleListBean defines no toString, so rule
            // elements print as class name and hash code.
            return "PlacementListBean{" +
                    "placementId='" + placementId + '\'' +
                    ", placementAggregationId='" + placementAggregationId + '\'' +
                    ", style='" + style + '\'' +
                    ", preload=" + preload +
                    ", preloadStart=" + preloadStart +
                    ", sourceList=" + sourceList +
                    ", ruleList=" + ruleList +
                    ", wfSingleType='" + wfSingleType + '\'' +
                    ", wfSingleTimeout=" + wfSingleTimeout +
                    ", wfTotalType='" + wfTotalType + '\'' +
                    ", wfTotalTimeout=" + wfTotalTimeout +
                    ", openTrusteeship=" + openTrusteeship +
                    ", initialPricePosition=" + initialPricePosition +
                    ", nextReqUpStep=" + nextReqUpStep +
                    ", plWidth=" + plWidth +
                    ", plHeight=" + plHeight +
                    '}';
        }

        /**
         * A rule entry pairing a group id with a rule code, both plain strings; its groupId shares
         * a name with SourceListBean.groupId, but nothing in this file links the two.
         */
        public static class RuleListBean {

            private String groupId;
            private String ruleCode;

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public String getRuleCode() {
                return ruleCode;
            }

            public void setRuleCode(String ruleCode) {
                this.ruleCode = ruleCode;
            }
        }

        /**
         * One source within a placement: a price, platform and id strings, integer limits,
         * transmission settings and a free-form ext value.
         */
        public static class SourceListBean {

            private double price;
            /**
             * sourceId, platform, appId, posId, appKey and placementPositionId are stored exactly
             * as given, with no trimming or null checks.
             */
            private String sourceId;
            private String platform;
            private String appId;
            private String posId;
            /**
             * The three exp values are plain ints with no range check, and 0 is also what they
             * hold if never set.
             */
            private int expUpHour;
            private int expUpDay;
            private int expInterval;
            private String appKey;
            /**
             * The transmission fields mix types: status and rate are ints, while platforms is a
             * single string that is never split.
             */
            private int transmissionStatus;
            private int transmissionRate;
            private String transmissionPlatforms;
            private String placementPositionId;
            private String groupId;
            /**
             * Typed as Object so it can hold any value; callers must check its runtime type before
             * casting.
             */
            private Object ext;

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getSourceId() {
                return sourceId;
            }

            public void setSourceId(String sourceId) {
                this.sourceId = sourceId;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getAppId() {
                return appId;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public String getPosId() {
                return posId;
            }

            public void setPosId(String posId) {
                this.posId = posId;
            }

            public int getExpUpHour() {
                return expUpHour;
            }

            public void setExpUpHour(int expUpHour) {
                this.expUpHour = expUpHour;
            }

            public int getExpUpDay() {
                return expUpDay;
            }

            public void setExpUpDay(int expUpDay) {
                this.expUpDay = expUpDay;
            }

            public int getExpInterval() {
                return expInterval;
            }

            public void setExpInterval(int expInterval) {
                this.expInterval = expInterval;
            }

            public String getAppKey() {
                return appKey;
            }

            public void setAppKey(String appKey) {
                this.appKey = appKey;
            }

            public int getTransmissionStatus() {
                return transmissionStatus;
            }

            public void setTransmissionStatus(int transmissionStatus) {
                this.transmissionStatus = transmissionStatus;
            }

            public int getTransmissionRate() {
                return transmissionRate;
            }

            public void setTransmissionRate(int transmissionRate) {
                this.transmissionRate = transmissionRate;
            }

            public String getTransmissionPlatforms() {
                return transmissionPlatforms;
            }

            public void setTransmissionPlatforms(String transmissionPlatforms) {
                this.transmissionPlatforms = transmissionPlatforms;
            }

            public String getPlacementPositionId() {
                return placementPositionId;
            }

            public void setPlacementPositionId(String placementPositionId) {
                this.placementPositionId = placementPositionId;
            }

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public Object getExt() {
                return ext;
            }

            public void setExt(Object ext) {
                // Stores whatever reference is given, including null.
                this.ext = ext;
            }

            @Override
            public String toString() {
                // Omits price and groupId; the int transmission fields are printed inside quotes
                // like the string fields.
                return "SourceListBean{" +
                        "sourceId='" + sourceId + '\'' +
                        ", platform='" + platform + '\'' +
                        ", appId='" + appId + '\'' +
                        ", posId='" + posId + '\'' +
                        ", expUpHour=" + expUpHour +
                        ", expUpDay=" + expUpDay +
                        ", expInterval=" + expInterval +
                        ", appKey='" + appKey + '\'' +
                        ", placementPositionId='" + placementPositionId + '\'' +
                        ", transmissionStatus='" + transmissionStatus + '\'' +
                        ", transmissionRate='" + transmissionRate + '\'' +
                        ", transmissionPlatforms='" + transmissionPlatforms + '\'' +
                        ", ext='" + ext + '\'' +
                        '}';
            }
        }


    }
}
