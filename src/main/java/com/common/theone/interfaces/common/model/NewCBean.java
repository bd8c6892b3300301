/*
 * Serializable group of four NewCBeanData entries, one each for new-comer news, home, make-money
 * and small video, held by GoldRuleModel as newC. Any of the four may be null.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

public class NewCBean implements Serializable {
    /**
     * newComerNews and newComerMakeMoney pair with GoldRuleModel's two received flags; the home
     * and small-video entries have no such flag there.
     */
    private NewCBeanData newComerNews;
    private NewCBeanData newComerHome;
    private NewCBeanData newComerMakeMoney;
    private NewCBeanData newComerSmallVideo;

    public NewCBeanData getNewComerNews() {
        return newComerNews;
    }

    public NewCBeanData getNewComerHome() {
        return newComerHome;
    }

    public NewCBeanData getNewComerMakeMoney() {
        return newComerMakeMoney;
    }

    public NewCBeanData getNewComerSmallVideo() {
        return newComerSmallVideo;
    }

    public void setNewComerNews(NewCBeanData newComerNews) {
        this.newComerNews = newComerNews;
    }

    public void setNewComerHome(NewCBeanData newComerHome) {
        this.newComerHome = newComerHome;
    }

    public void setNewComerMakeMoney(NewCBeanData newComerMakeMoney) {
        this.newComerMakeMoney = newComerMakeMoney;
    }

    public void setNewComerSmallVideo(NewCBeanData newComerSmallVideo) {
        this.newComerSmallVideo = newComerSmallVideo;
    }
}
