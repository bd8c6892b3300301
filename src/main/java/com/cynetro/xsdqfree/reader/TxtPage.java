/*
 * Plain mutable page record. The two-argument constructor fills only position and linesModels, and
 * every other field stays null, 0 or false until a caller sets it, which is how a custom page is
 * told apart by isCustomView and pageType.
 */
package com.cynetro.xsdqfree.reader;

import java.util.List;

/**
 * One page of a chapter: text lines, or a custom page (cover, ad) drawn by the PageView.
 * position is the page's index in its chapter's page list.
 */
public class TxtPage {
    public int position;
    public String title;
    public int titleLines;
    public List<LinesModel> linesModels;
    /**
     * "cover", "ad" or "drawPicAd" for custom pages
     */
    public String pageType;
    public boolean isCustomView;
    /**
     * Set on the page before an ad page, so drawing it starts loading that ad (preLoadAdType).
     */
    public boolean preCustomView;
    public String preLoadAdType;

    public TxtPage() {
    }

    public TxtPage(int position, List<LinesModel> linesModels) {
        this.position = position;
        this.linesModels = linesModels;
    }
}
