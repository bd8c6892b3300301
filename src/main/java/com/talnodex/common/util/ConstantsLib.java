/*
 * Holds app-wide string keys, paging defaults and several mutable static values shared across the
 * library. ProductId and both base URLs are computed from ConfigUtils once, when the class is
 * first loaded, so they keep those values for the life of the process even if the configuration
 * changes later.
 */
package com.talnodex.common.util;

import com.common.theone.utils.ConfigUtils;

public class ConstantsLib {

    public static String ProductId = ConfigUtils.getProductId();
    /**
     * The same page size is kept in int and string form; change both together so they stay equal.
     */
    public static int pagesize = 10;
    public static String pageSize = "10";
    /**
     * These category and status values are plain mutable statics shared by every caller, so a
     * write from one screen is seen by all others; they start as empty strings, and categoryName
     * starts as null.
     */
    public static String bookStatus = "";//0连载 1完结
    public static String categoryTypeId = "";//0男频 1女频
    public static String categoryId = "";
    public static String categoryName;
    public final static String USER_ID = "userId";
    public final static String USER_AVATAR = "userAvatar";
    public final static String USER_NAME = "userName";
    public final static String USER_INFO = "userInfo";
    public final static String ACCESS_TOKEN = "accessToken";
    public final static String IS_SHOW_TASK = "isShowTask";

    public final static String SHOW_SEARCH_INSERT = "showSearchInsert";
    public final static String IS_NEW_ACTIVITY = "isNewActivity";
    public final static String MAIN_SHOW_SELECT = "mainShowSelect";

    public final static String ISFIRST = "ISFIRST";
    public final static String USER_PIC = "userPic";
    public final static String ISSHOW = "isShow";
    public final static String PAY = "PAY";
    public final static String OPEN_BOOK_VIDEO_COUNT = "open_book_video_count";
    public final static String RECEIVE_FLAG = "receiveFlag";
    public final static String NEW_USER_FLAG = "newUserFlag";

    public final static String MARKETING_OPEN_APP_FLAG = "MarketingFlagOpenApp";
    public final static String MARKETING_OPEN_BOOK_FLAG = "MarketingFlagOpenBook";

    public final static String ONE_ENTER = "oneEnter";



    // 转盘接口 (TurnplateApiRetrofit)
    public static String lotterybaseUrl = ConfigUtils.getBaseUrl() + "turntable/";
    public static final String IS_SHOW_BS_NEW_USER = "isShowBSNewUser";
    public static String phoneType = "android";

    /*************************** 任务中心参数 ***************************/

    public static String taskBaseUrl = ConfigUtils.getBaseUrl() + "activity-api/";
}
