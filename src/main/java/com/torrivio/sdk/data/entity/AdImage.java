/*
 * Holds an image URL with an optional pixel size; the one-argument constructor leaves width and
 * height at 0.
 */
package com.torrivio.sdk.data.entity;

/**
 * 自渲染广告图片
 */
public class AdImage {

    private int width;
    private int height;
    private String imageUrl;

    public AdImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public AdImage(int width, int height, String imageUrl) {
        this.width = width;
        this.height = height;
        this.imageUrl = imageUrl;
    }
}
