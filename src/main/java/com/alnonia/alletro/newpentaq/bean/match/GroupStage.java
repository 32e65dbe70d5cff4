package com.alnonia.alletro.newpentaq.bean.match;

import java.util.List;

/**
 * A group-stage standings table: the groups and their teams.
 */
public class GroupStage {
    private List<CorpsGroup> res_data;

    public List<CorpsGroup> getRes_data() {
        return res_data;
    }

    public void setRes_data(List<CorpsGroup> res_data) {
        this.res_data = res_data;
    }
}
