/*
 * Integer codes naming list item layouts and display styles. Every value in this class is
 * distinct, so a new code must use a number not already taken here.
 */
package com.talnodex.common.util;

public class ItemStyleUtils {

    /**
     * 三列目录
     */
    public final static int DISPLAY_STYLE_3001 = 3001;

    /**
     * 2001 图片在左 文字在右形式目录
     */
    public final static int DISPLAY_STYLE_2001 = 2001;

    /**
     * 四列
     */
    public final static int DISPLAY_STYLE_4001 = 4001;

    /**
     * 四列第一行第一列置顶形式
     */
    public final static int DISPLAY_STYLE_4002 = 4002;

    /**
     * 五列目录
     */
    public final static int DISPLAY_STYLE_500 = 500;

    /**
     * 公益推广
     */
    public final static int DISPLAY_STYLE_996 = 996;

    /**
     * 大盘广告
     */
    public final static int DISPLAY_STYLE_11 = 11;

    /**
     * 三图
     */
    public final static int THREE_PIC = 3;

    /**
     * 四图
     */
    public final static int FOUR_PIC = 4;

    /**
     * 五图
     */
    public final static int FIVE_PIC = 5;

    /**
     * 四个新图
     */
    public static final int FOUR_NEW_PIC = 14;

    /**
     * 八图
     */
    public final static int EIGHT_PIC = 8;


    /**
     * 第一个item
     */
    public final static int ITEM_HEAD_TOP = 20;

    /**
     * Head codes are 20 to 23 plus 999; the neighbouring rank codes are 50 to 52 plus 998.
     */
    public final static int ITEM_HEAD_ZERO = 999;

    /**
     * 排行榜前50
     */
    public final static int ITEM_RANK_ZERO_50 = 50;

    /**
     * 第一列item 前3名
     */
    public final static int ITEM_HEAD_FIRST = 21;

    /**
     * 第三列排行目录
     */
    public final static int ITEM_HEAD_THREE = 23;


    /**
     * 第一名排行
     */
    public final static int ITEM_RANK_ZERO = 998;

    public final static int ITEM_HEAD_SECOND = 22;


    public final static int ITEM_RANK_FIRST = 51;

    public final static int ITEM_RANK_SECOND = 52;


    /**
     * 35 and 40 sit between the head range and the rank range and must stay clear of both.
     */
    public final static int LOAD_MORE_DATA = 35;

    public final static int ITEM_SET_LOVE = 40;

    /**
     * 阅读推荐标签 例如：城市；玄幻
     */
    public final static int ITEM_LABEL = 60;

}
