/*
 * Holds process-wide mutable statics: request identifiers read from ConfigUtils and the category
 * screen's current filter selection, which screens write and read directly with no locking or
 * change notification.
 */
package com.cynetro.xsdqfree.util;

import com.common.theone.interfaces.common.model.ConfigListModel;
import com.common.theone.utils.ConfigUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide request constants (taken from the app settings through ConfigUtils) and the filters the
 * category screens share.
 */
public class ConstantsAttr {

    /**
     * Static initializers run once when the class is first loaded, so these keep the ConfigUtils
     * values of that moment.
     */
    public static String ProductId = ConfigUtils.getProductId();
    public static String phoneType = ConfigUtils.getPhoneType();
    /**
     * Activity centre base, the one server setting (ends in "/"; the api paths start
     * "activity-api/").
     */
    public static String baseActivityCenterUrl = ConfigUtils.getBaseUrl();

    /**
     * 分类筛选：分类、状态（"" 全部，"01" 连载，"03" 完结）、字数（"3" 全部）
     */
    public static String categoryId = "";
    public static String categoryName = "";
    public static String bookStatus = "";
    public static String bookWords = "3";

    /**
     * 本地导入：智能扫描页的 id，其他 id 为按目录浏览
     */
    public static final String IntelligentBookId = "intelligent";

    /**
     * Config switches by zone.
     */
    public static Map<String, ConfigListModel> mapConfigs = new HashMap<>();
}
