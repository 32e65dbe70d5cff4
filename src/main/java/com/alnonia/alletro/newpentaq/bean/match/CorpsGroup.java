/*
 * Pairs a group label with its list of CorpsStanding rows, plus a show-more display flag.
 */
package com.alnonia.alletro.newpentaq.bean.match;

import java.util.List;

public class CorpsGroup {
    private String group;
    /**
     * Public and set to true on every new instance; code reads and writes it directly, with no
     * getter or setter.
     */
    public boolean isShowMore = true;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public List<CorpsStanding> getCorps() {
        return corps;
    }

    public void setCorps(List<CorpsStanding> corps) {
        this.corps = corps;
    }

    private List<CorpsStanding> corps;
}
