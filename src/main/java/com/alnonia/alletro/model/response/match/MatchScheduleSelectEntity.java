package com.alnonia.alletro.model.response.match;

import java.io.Serializable;

/**
 * 赛程筛选中的一支战队
 */
public class MatchScheduleSelectEntity implements Serializable {

    private String id;
    private String logo;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
