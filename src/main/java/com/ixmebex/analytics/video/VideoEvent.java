package com.ixmebex.analytics.video;

/**
 * Ids share the "VC-1001-" prefix except SEARCH, which uses a different middle block.
 */
public enum VideoEvent {
    SET("VC-1001-0"),			//设置
    PAYMENT("VC-1001-1"),		//支付
    BROWSE("VC-1001-2"),		//浏览
    COLLECTION("VC-1001-3"),	//收藏
    SHARE("VC-1001-4"),			//分享
    DOWNLOAD("VC-1001-5"),		//离线
    EXPOSURE("VC-1001-6"),		//曝光
    STOP("VC-1001-7"),			//停留
    CLICK("VC-1001-8"),			//点击
    SEARCH("VC-1003-0");		//搜索

    private String value;

    private VideoEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
