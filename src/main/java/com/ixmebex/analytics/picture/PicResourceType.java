/*
 * Resource kinds for picture events; getValue() is sent as resType, but only alongside a non-empty
 * resId.
 */
package com.ixmebex.analytics.picture;

public enum PicResourceType {
    PICTURE(0), //图片
    HAIRSTYLE(1), //美型
    VOICE(2), //语音
    MUSIC(3); //音乐

    private int value;

    PicResourceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
