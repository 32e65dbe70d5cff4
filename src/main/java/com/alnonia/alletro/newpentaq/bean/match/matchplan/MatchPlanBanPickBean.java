/*
 * Holds the ban and pick lists for the two sides, a and b, of a scheduled match. These are four
 * independent string lists, filled by field name when parsed.
 */
package com.alnonia.alletro.newpentaq.bean.match.matchplan;

import java.io.Serializable;
import java.util.List;

public class MatchPlanBanPickBean implements Serializable {
    /**
     * Each list stays null until its setter runs, so code reading it must handle null as well as
     * an empty list.
     */
    private List<String> pick_a;
    private List<String> ban_a;
    private List<String> pick_b;
    private List<String> ban_b;

    public List<String> getPick_a() {
        return pick_a;
    }

    public void setPick_a(List<String> pick_a) {
        this.pick_a = pick_a;
    }

    public List<String> getBan_a() {

        return ban_a;
    }

    public void setBan_a(List<String> ban_a) {
        this.ban_a = ban_a;
    }

    public List<String> getPick_b() {
        return pick_b;
    }

    public void setPick_b(List<String> pick_b) {
        this.pick_b = pick_b;
    }

    public List<String> getBan_b() {
        return ban_b;
    }

    public void setBan_b(List<String> ban_b) {
        this.ban_b = ban_b;
    }
}
