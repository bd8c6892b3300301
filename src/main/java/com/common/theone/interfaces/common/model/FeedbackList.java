/*
 * Serializable wrapper around a list of FeedBackModel entries in feedbackTypeList; the list is
 * null until set.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;
import java.util.List;

public class FeedbackList implements Serializable {
    private List<FeedBackModel> feedbackTypeList;

    public List<FeedBackModel> getFeedbackTypeList() {
        return feedbackTypeList;
    }

    public void setFeedbackTypeList(List<FeedBackModel> feedbackTypeList) {
        this.feedbackTypeList = feedbackTypeList;
    }
}
