/*
 * Groups one schedule's parts: a GroupStage, a PromotionBracket stored under taotai_stage, a
 * single MatchItem under solo_taotai and a list of MatchPlanDay under solo_group.
 */
package com.alnonia.alletro.newpentaq.bean.match;

import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanDay;

import java.util.List;

public class MatchSchedule2 {
    private GroupStage group_stage;
    /**
     * The field name taotai_stage differs from its type, PromotionBracket; the getter and setter
     * keep the field name.
     */
    private PromotionBracket taotai_stage;
    /**
     * solo_taotai is a single MatchItem, not a list.
     */
    private MatchItem solo_taotai;
    private List<MatchPlanDay> solo_group;


    public List<MatchPlanDay> getSolo_group() {
        return solo_group;
    }

    public void setSolo_group(List<MatchPlanDay> solo_group) {
        this.solo_group = solo_group;
    }

    public GroupStage getGroup_stage() {
        return group_stage;
    }

    public void setGroup_stage(GroupStage group_stage) {
        this.group_stage = group_stage;
    }

    public PromotionBracket getTaotai_stage() {
        return taotai_stage;
    }

    public void setTaotai_stage(PromotionBracket taotai_stage) {
        this.taotai_stage = taotai_stage;
    }

    public MatchItem getSolo_taotai() {
        return solo_taotai;
    }

    public void setSolo_taotai(MatchItem solo_taotai) {
        this.solo_taotai = solo_taotai;
    }
}
