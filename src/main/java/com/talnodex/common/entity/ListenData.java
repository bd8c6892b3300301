/*
 * Wraps a channelSex code together with the list of paragraph beans to be listened to. The getter
 * returns the same list reference that was set, and the list stays null until it is set.
 */
package com.talnodex.common.entity;

import java.util.List;

public class ListenData {

    private int channelSex;
    private List<ListenParagraphVosBean> listenParagraphVos;

    public int getChannelSex() {
        return channelSex;
    }

    public void setChannelSex(int channelSex) {
        this.channelSex = channelSex;
    }

    public List<ListenParagraphVosBean> getListenParagraphVos() {
        return listenParagraphVos;
    }

    public void setListenParagraphVos(List<ListenParagraphVosBean> listenParagraphVos) {
        this.listenParagraphVos = listenParagraphVos;
    }

}
