/*
 * Serializable pair of BrowseNewsBean entries, one for browsing news and one for viewing video,
 * held by GoldRuleModel as numberC; either may be null.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

public class NumberCBean implements Serializable {
    private BrowseNewsBean browseNews;
    private BrowseNewsBean viewVideo;

    public BrowseNewsBean getBrowseNews() {
        return browseNews;
    }

    public BrowseNewsBean getViewVideo() {
        return viewVideo;
    }

    public void setBrowseNews(BrowseNewsBean browseNews) {
        this.browseNews = browseNews;
    }

    public void setViewVideo(BrowseNewsBean viewVideo) {
        this.viewVideo = viewVideo;
    }
}
