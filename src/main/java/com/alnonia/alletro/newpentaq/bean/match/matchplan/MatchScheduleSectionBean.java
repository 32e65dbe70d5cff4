/*
 * Fits a schedule game into the adapter library's section model: one constructor makes a header
 * row carrying only a title string, the other an item row wrapping a MatchScheduleGameBean.
 */
package com.alnonia.alletro.newpentaq.bean.match.matchplan;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MatchScheduleSectionBean extends SectionEntity<MatchScheduleGameBean> {
    public MatchScheduleSectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MatchScheduleSectionBean(MatchScheduleGameBean matchScheduleGameBean) {
        super(matchScheduleGameBean);
    }
}
