/*
 * Holds the RecommendArticle list nested inside IndexRecommendBean; getData returns the stored
 * list reference unchanged.
 */
package com.alnonia.alletro.newpentaq.bean.index;

import java.util.List;

public class RecommendData {
    private List<RecommendArticle> data;

    public List<RecommendArticle> getData() {
        return data;
    }

    public void setData(List<RecommendArticle> data) {
        this.data = data;
    }
}
