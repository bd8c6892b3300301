/*
 * Serializable set of reward rules holding five sub-rule objects (newC, roundC, numberC, timeC,
 * timesC) and three flags: updateFlag plus whether new-comer news and new-comer make-money rewards
 * were received. BaseConfigModel holds one instance as goldRule. The sub-rules are only stored,
 * never checked.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

public class GoldRuleModel implements Serializable {
    private NewCBean newC;
    private RoundCBean roundC;
    private NumberCBean numberC;
    private TimeCBean timeC;
    private TimesC timesC;
    private boolean updateFlag;
    /**
     * The received flags are primitives that read false when unset; NewCBean carries the matching
     * newComerNews and newComerMakeMoney entries.
     */
    private boolean receivedNewComerNews;
    private boolean receivedNewComerMakeMoney;

    public NewCBean getNewC() {
        return newC;
    }

    public RoundCBean getRoundC() {
        return roundC;
    }

    public NumberCBean getNumberC() {
        return numberC;
    }

    public TimeCBean getTimeC() {
        return timeC;
    }

    public TimesC getTimesC() {
        return timesC;
    }

    public boolean isUpdateFlag() {
        return updateFlag;
    }

    public boolean isReceivedNewComerNews() {
        return receivedNewComerNews;
    }

    public boolean isReceivedNewComerMakeMoney() {
        return receivedNewComerMakeMoney;
    }

    public void setNewC(NewCBean newC) {
        this.newC = newC;
    }

    public void setRoundC(RoundCBean roundC) {
        this.roundC = roundC;
    }

    public void setNumberC(NumberCBean numberC) {
        this.numberC = numberC;
    }

    public void setTimeC(TimeCBean timeC) {
        this.timeC = timeC;
    }

    public void setTimesC(TimesC timesC) {
        this.timesC = timesC;
    }

    public void setUpdateFlag(boolean updateFlag) {
        this.updateFlag = updateFlag;
    }

    public void setReceivedNewComerNews(boolean receivedNewComerNews) {
        this.receivedNewComerNews = receivedNewComerNews;
    }

    public void setReceivedNewComerMakeMoney(boolean receivedNewComerMakeMoney) {
        this.receivedNewComerMakeMoney = receivedNewComerMakeMoney;
    }
}
