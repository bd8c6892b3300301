package com.ixmebex.analytics.picture;

/**
 * Each constant carries the event id passed to TheoneclickAgent; the id, not the constant name, is
 * what gets recorded.
 */
public enum PictureEvent {
	SET("IT-1001-0"), //设置
	PAYMENT("IT-1001-1"), //支付
	BROWSE("IT-1001-2"), //浏览
	COLLECTION("IT-1001-3"), //收藏
	SHARE("IT-1001-4"), //分享
	DOWNLOAD("IT-1001-5"), //离线
	EXPOSURE("IT-1001-6"), //图片多图曝光
	STOP("IT-1001-7"), //图片停留
	CLICK("IT-1001-8"), //点击
	PLAY("IT-1001-9"); //开始播放

	private String value;

	private PictureEvent(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
