/*
 * Pairs a String state with a list of RecommendTopicBean topics; both stay null until their
 * setters run.
 */
package com.alnonia.alletro.newpentaq.bean.index.community;

import java.util.List;

public class RecommendTopics {
    /**
     * state is free text, and nothing here checks it against fixed values.
     */
    private String state;
    private List<RecommendTopicBean> topics;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<RecommendTopicBean> getTopics() {
        return topics;
    }

    public void setTopics(List<RecommendTopicBean> topics) {
        this.topics = topics;
    }
}
