/*
 * Book entry for a bookshelf or ranking list that, besides getter and setter pairs for catalogue,
 * reading-progress and format fields, builds two display strings. getRankDesCount uses rankingType
 * to pick either the boxed fraction or the score, formats it through the static getReadCountStr
 * and appends a unit suffix. getListenType derives a code from haveAudio and haveText and caches
 * it in the public listenType field. getReadCountStr scales its input by 98 and switches to a
 * one-decimal 万 form at 10000 and above. For inputs of 1 or less it returns
 * StringUtil.getRandomReadCount instead.
 */
package com.talnodex.common.entity.bean;

import com.talnodex.common.util.StringUtil;

import java.text.DecimalFormat;
import java.util.List;

public class PageBookshelfListBean {


    private long id;
    private String name;
    private String author;
    private String icon;
    private int serializeStatus;
    private String introduction;
    private int wordCount;
    private long categoryId;
    private String categoryName;
    private double score;
    private double heat;
    private String lastUpdateTime;
    private int chapterCount;
    private String firstChapterId;
    private String firstChapterName;
    private String firstChapterContent;
    private String secondChapterId;
    private String secondChapterName;
    private String lastChapterId;
    private String lastChapterName;
    /**
     * percent is stored as text and never parsed here.
     */
    private String percent;
    private int rankingType;
    /**
     * A boxed Double that getRankDesCount reads for ranking types 0, 1, 2, 3 and 5, where it must
     * be non-null.
     */
    private Double fraction;

    private boolean upStatus;
    private boolean cpExpire;

    public boolean isUpStatus() {
        return upStatus;
    }

    public void setUpStatus(boolean upStatus) {
        this.upStatus = upStatus;
    }

    public boolean isCpExpire() {
        return cpExpire;
    }

    public void setCpExpire(boolean cpExpire) {
        this.cpExpire = cpExpire;
    }

    /**
     * The volume and chapter fields below are separate from firstChapterId and the other catalogue
     * chapter fields; setting one set leaves the other unchanged.
     */
    private String volumeId;

    public void setVolumeId(String volumeId) {
        this.volumeId = volumeId;
    }

    public String getVolumeId() {
        return volumeId;
    }

    private String chapterId;
    private String chapterName;
    private String chapterIndex;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(String chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    private String readTimeLength;
    private String lastReadTime;
    private String lastReadType;
    private boolean readFlag;
    private boolean addBySelf;


    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public int getRankingType() {
        return rankingType;
    }

    public void setRankingType(int rankingType) {
        this.rankingType = rankingType;
    }

    public Double getFraction() {
        return fraction;
    }

    public void setFraction(Double fraction) {
        this.fraction = fraction;
    }

    /**
     * rankingType picks the value and suffix: 0, 1, 2, 3 and 5 format fraction, each with its own
     * suffix. Any other value, 4 included, formats score with the 分 suffix. Example: rankingType 7
     * with score 8.5 gives 8.5 * 98 = 833 and returns "833分".
     */
    public String getRankDesCount() {
        String des = "";
        switch (rankingType) {
            case 0:
                // getFraction() yields a Double, which Java unboxes to pick the double overload of
                // getReadCountStr, so a null fraction throws NullPointerException here. Because
                // rankingType defaults to 0, a bean with neither field set takes this path.
                des = getReadCountStr(getFraction()) + "次搜索";
                break;
            case 1:
                des = getReadCountStr(getFraction()) + "人气值";
                break;
            case 2:
                des = getReadCountStr(getFraction()) + "粉丝值";
                break;
            case 3:
                des = getReadCountStr(getFraction()) + "热度";
                break;
            case 5:
                des = getReadCountStr(getFraction()) + "飙升值";
                break;
            default:
                // score is a primitive double, so this branch cannot fail on null; an unset score
                // of 0.0 falls into the readCount <= 1 case of getReadCountStr.
                des = getReadCountStr(score) + "分";
                break;
        }
        return des;
    }

    private boolean haveText;
    private boolean haveAudio;
    /**
     * Public, so other code can assign it directly, and getListenType overwrites it; it is null
     * until either happens.
     */
    public String listenType;

    // "2": text and audio, "1": audio only, "0": text only
    public String getListenType() {
        // Checked in this order, the three tests cover every flag combination except both false;
        // the third test reduces to haveText alone once the first two have failed.
        if (isHaveAudio() && isHaveText()) {
            listenType = "2";
            return listenType;
        }
        if (isHaveAudio() && !isHaveText()) {
            listenType = "1";
            return listenType;
        }
        if (isHaveText() && !isHaveAudio()) {
            listenType = "0";
            return listenType;
        }
        // Reached only when haveAudio and haveText are both false. The field comes back unchanged:
        // null on a fresh bean, or a code left by an earlier call or assignment. For example, it
        // stays "1" if haveAudio was true and then set to false.
        return listenType;
    }

    public boolean isHaveText() {
        return haveText;
    }

    public void setHaveText(boolean haveText) {
        this.haveText = haveText;
    }

    public boolean isHaveAudio() {
        return haveAudio;
    }

    public void setHaveAudio(boolean haveAudio) {
        this.haveAudio = haveAudio;
    }

    private String recommendedCopy;

    public String getRecommendedCopy() {
        return recommendedCopy;
    }

    public void setRecommendedCopy(String recommendedCopy) {
        this.recommendedCopy = recommendedCopy;
    }

    public boolean isReadFlag() {
        return readFlag;
    }

    public void setReadFlag(boolean readFlag) {
        this.readFlag = readFlag;
    }

    public boolean isAddBySelf() {
        return addBySelf;
    }

    public void setAddBySelf(boolean addBySelf) {
        this.addBySelf = addBySelf;
    }

    public String getReadTimeLength() {
        return readTimeLength;
    }

    public void setReadTimeLength(String readTimeLength) {
        this.readTimeLength = readTimeLength;
    }

    public String getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(String lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public String getLastReadType() {
        return lastReadType;
    }

    public void setLastReadType(String lastReadType) {
        this.lastReadType = lastReadType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getSerializeStatus() {
        return serializeStatus;
    }

    public void setSerializeStatus(int serializeStatus) {
        this.serializeStatus = serializeStatus;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getHeat() {
        return heat;
    }

    public void setHeat(double heat) {
        this.heat = heat;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public String getFirstChapterId() {
        return firstChapterId;
    }

    public void setFirstChapterId(String firstChapterId) {
        this.firstChapterId = firstChapterId;
    }

    public String getFirstChapterName() {
        return firstChapterName;
    }

    public void setFirstChapterName(String firstChapterName) {
        this.firstChapterName = firstChapterName;
    }

    public String getFirstChapterContent() {
        return firstChapterContent;
    }

    public void setFirstChapterContent(String firstChapterContent) {
        this.firstChapterContent = firstChapterContent;
    }

    public String getSecondChapterId() {
        return secondChapterId;
    }

    public void setSecondChapterId(String secondChapterId) {
        this.secondChapterId = secondChapterId;
    }

    public String getSecondChapterName() {
        return secondChapterName;
    }

    public void setSecondChapterName(String secondChapterName) {
        this.secondChapterName = secondChapterName;
    }

    public String getLastChapterId() {
        return lastChapterId;
    }

    public void setLastChapterId(String lastChapterId) {
        this.lastChapterId = lastChapterId;
    }

    public String getLastChapterName() {
        return lastChapterName;
    }

    public void setLastChapterName(String lastChapterName) {
        this.lastChapterName = lastChapterName;
    }

    /**
     * The setter stores the caller's list reference and the getter returns it; the field is null
     * until set.
     */
    private List<LabelVoListBean> labelVoList;

    public List<LabelVoListBean> getLabelVoList() {
        return labelVoList;
    }

    public void setLabelVoList(List<LabelVoListBean> labelVoList) {
        this.labelVoList = labelVoList;
    }

    /**
     * Scales an int count by 98 for display. Inputs of 1 or less, zero and negatives included,
     * skip the scaling and return StringUtil.getRandomReadCount() as text. Example: 200 gives
     * 19600, which reaches 10000, so 19600 / 10000.0 = 1.96 prints as 2.0万.
     */
    public static String getReadCountStr(int readCount) {
        if (readCount <= 1) {
            return "" + StringUtil.getRandomReadCount();
        }
        // This is int multiplication: above 21,913,098 the product passes Integer.MAX_VALUE and
        // wraps to a negative number. That number fails the 10000 test and is returned as it is.
        int fixCount = readCount * 98;
        if (fixCount >= 10000) {
            // A DecimalFormat built from a pattern uses the default locale's symbols, so the
            // separator may be a comma, and it rounds HALF_EVEN to one decimal.
            DecimalFormat df = new DecimalFormat("0.0");
            String str_td = df.format(fixCount / 10000.0) + "万";
            return str_td;
        } else {
            return "" + fixCount;
        }
    }

    /**
     * Double counterpart of the int version, with the same factor and threshold; the switch to 万
     * happens at inputs of about 102.04 (10000 / 98) and above.
     */
    public static String getReadCountStr(double readCount) {
        if (readCount <= 1) {
            return "" + StringUtil.getRandomReadCount();
        }
        // Computed in double, so large inputs do not wrap as they do in the int version; 1.5 gives
        // 147, which stays below 10000.
        double fixCount = readCount * 98;
        if (fixCount >= 10000) {
            DecimalFormat df = new DecimalFormat("0.0");
            String str_td = df.format(fixCount / 10000) + "万";
            return str_td;
        } else {
            // The # pattern prints no decimals and rounds HALF_EVEN: 2.3 gives 225.4, printed as
            // 225. By contrast, 150 gives 14700 and takes the branch above, where 1.47 prints as
            // 1.5万.
            DecimalFormat df = new DecimalFormat("#");
            String str_td = df.format(fixCount);
            return str_td;
        }
    }
}
