/*
 * Pairs two MatchRadarData sets, basic and behavior, through plain accessors, and either one is
 * null until its setter is called.
 */
package com.alnonia.alletro.newpentaq.bean.match;

public class MatchStatsGroup {

    //基础数据
    private MatchRadarData basic;

    //行为数据
    private MatchRadarData behavior;

    public MatchRadarData getBasic() {
        return basic;
    }

    public void setBasic(MatchRadarData basic) {
        this.basic = basic;
    }

    public MatchRadarData getBehavior() {
        return behavior;
    }

    public void setBehavior(MatchRadarData behavior) {
        this.behavior = behavior;
    }
}
