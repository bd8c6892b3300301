/*
 * Keeps one shared, mutable store for the SDK: display data pushed in through WithDrawSDK, the
 * debug flag, the URL, and the seed and chain token that WithDrawSDK2 passes between its server
 * steps. All values live in the current object, so reset discards them together.
 */
package com.telrelia.withdraw.cache;

import com.telrelia.withdraw.model.ExChangeRecord;
import com.telrelia.withdraw.model.GradeInfo;

import java.util.List;

public class WithDrawCache {
    private static WithDrawCache instance;
    private List<GradeInfo> gradeList;
    private List<ExChangeRecord> exchangeRecordList;
    /**
     * Set to a value from 0 to 99 before the slider starts, and read back when it ends.
     */
    private int seed;
    /**
     * Replaced after each successful server step, so it holds the token from the latest one.
     */
    private String chain;
    private int goldCount;
    private int exchangeRate;
    private String bindAccountName;
    private String url;
    private boolean debugEnabled = false;

    private WithDrawCache() {
    }

    /**
     * Builds a new object on first use and after each reset, with fields at their defaults: null
     * lists and strings, zero numbers, debug off.
     */
    public static WithDrawCache getInstance() {
        if (instance == null) {
            instance = new WithDrawCache();
        }
        return instance;
    }

    public List<GradeInfo> getGradeList() {
        return gradeList;
    }

    public void setGradeList(List<GradeInfo> gradeList) {
        this.gradeList = gradeList;
    }

    public List<ExChangeRecord> getExchangeRecordList() {
        return exchangeRecordList;
    }

    public void setExchangeRecordList(List<ExChangeRecord> exchangeRecordList) {
        this.exchangeRecordList = exchangeRecordList;
    }

    public String getChain() {
        return chain;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    public int getSeed() {
        return seed;
    }

    public void setSeed(int seed) {
        this.seed = seed;
    }

    public int getGoldCount() {
        return goldCount;
    }

    public void setGoldCount(int goldCount) {
        this.goldCount = goldCount;
    }

    public int getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(int exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getBindAccountName() {
        return bindAccountName;
    }

    public void setBindAccountName(String bindAccountName) {
        this.bindAccountName = bindAccountName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    /**
     * Drops only the static reference; a caller still holding the old object keeps its values,
     * while later getInstance calls start from defaults.
     */
    public void reset() {
        instance = null;
    }
}
