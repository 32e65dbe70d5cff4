/*
 * Row type for a sectioned list: each instance is either a header row carrying a date text or a
 * content row wrapping one schedule item, chosen by which constructor builds it.
 */
package com.alnonia.alletro.newpentaq.bean.match.forecast;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ForecastDataSectionBean extends SectionEntity<ForecastScheduleItem> {

    public ForecastDataSectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ForecastDataSectionBean(ForecastScheduleItem scheduleItem) {
        super(scheduleItem);
    }
}
