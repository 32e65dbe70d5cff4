/*
 * Inner level of the news response, holding the article list; the list is null when its key is
 * absent.
 */
package com.alnonia.alletro.newpentaq.bean.match.matchplan;

import java.util.List;

public class MatchPlanInfoNewsDataBean {
    private List<MatchPlanArticle> article;

    public List<MatchPlanArticle> getArticle() {
        return article;
    }

    public void setArticle(List<MatchPlanArticle> article) {
        this.article = article;
    }
}
