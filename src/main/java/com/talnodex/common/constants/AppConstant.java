/*
 * Page codes and request values held in public static fields plus two private constants. The
 * public fields are not final, so a change from any code affects every later read.
 */
package com.talnodex.common.constants;

/**
 * Page codes and fixed request values of the novel server.
 */
public class AppConstant {

    /**
     * Number of recommended books asked for on the detail and end-of-book pages.
     */
    public static Integer BOOK_NUM = 6;
    /**
     * Version of the membership goods list.
     */
    public static Integer goodsVersion = 1;
    /**
     * Goods group of the pay goods list.
     */
    public static String groupId = "1";

    /**
     * Rank lists of the bookstore: recommended, boys, girls.
     */
    public static String PAGE_CODE_SHUCHENG_RECOMMEND_LIST = "shucheng_recommend_list";
    public static String PAGE_CODE_SHUCHENG_BOY_LIST = "shucheng_boy_list";
    public static String PAGE_CODE_SHUCHENG_GIRL_LIST = "shucheng_girl_list";

    /**
     * Private and final, so these two codes can be read only through the getters below and never
     * changed.
     */
    private static final String PAGE_CODE_SHUJIA = "shujia";
    private static final String PAGE_CODE_SEARCH = "search";

    /**
     * Page code of the bookshelf page.
     */
    public static String getShuJiaPageCode() {
        return PAGE_CODE_SHUJIA;
    }

    /**
     * Page code of the search page (hot words).
     */
    public static String getSearchPageCode() {
        return PAGE_CODE_SEARCH;
    }
}
