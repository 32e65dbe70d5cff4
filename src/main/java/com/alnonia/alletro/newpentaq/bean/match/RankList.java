/*
 * Wraps a single list of MatchRankItem entries, which stays null until setData is called.
 */
package com.alnonia.alletro.newpentaq.bean.match;

import java.util.List;

public class RankList {

    private List<MatchRankItem> data;

    public List<MatchRankItem> getData() {
        return data;
    }

    public void setData(List<MatchRankItem> data) {
        this.data = data;
    }
}
