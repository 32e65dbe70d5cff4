/*
 * Holds bracket matches as a list of lists of ScheduleMatch, plus a type string and one extra
 * match kept apart in third.
 */
package com.alnonia.alletro.newpentaq.bean.match;

import java.util.List;

public class PromotionBracket {
    private String type;
    /**
     * The outer list holds inner lists; for example, res_data.get(0).get(1) is the second match of
     * the first inner list.
     */
    private List<List<ScheduleMatch>> res_data;
    private ScheduleMatch third;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<List<ScheduleMatch>> getRes_data() {
        return res_data;
    }

    public void setRes_data(List<List<ScheduleMatch>> res_data) {
        this.res_data = res_data;
    }

    public ScheduleMatch getThird() {
        return third;
    }

    public void setThird(ScheduleMatch third) {
        this.third = third;
    }
}
