/*
 * Carries radar chart data: a list of MatchIndicator axes and one list of Double values for each
 * side, blue and red. The lists are stored as given, nothing here checks that their lengths agree,
 * and the boxed Double entries may be null.
 */
package com.alnonia.alletro.newpentaq.bean.match;

import java.util.List;

public class MatchRadarData {

    //radar indicator
    private List<MatchIndicator> indicator;

    //values
    private List<Double> blue_team_data;

    private List<Double> red_team_data;

    public List<MatchIndicator> getIndicator() {
        return indicator;
    }

    public void setIndicator(List<MatchIndicator> indicator) {
        this.indicator = indicator;
    }

    public List<Double> getBlue_team_data() {
        return blue_team_data;
    }

    public void setBlue_team_data(List<Double> blue_team_data) {
        this.blue_team_data = blue_team_data;
    }

    public List<Double> getRed_team_data() {
        return red_team_data;
    }

    public void setRed_team_data(List<Double> red_team_data) {
        this.red_team_data = red_team_data;
    }
}
