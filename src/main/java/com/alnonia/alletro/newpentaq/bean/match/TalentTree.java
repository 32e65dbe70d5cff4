/*
 * Groups spells into one named, coloured tree: a single master GameInfoSpell and two lists,
 * primary and secondary. The getters return the stored references, so the lists may be null and
 * edits to a returned list change this tree.
 */
package com.alnonia.alletro.newpentaq.bean.match;

import java.util.List;

public class TalentTree {

    private String tree_name;
    private String tree_color;
    /**
     * A single spell kept separately from both lists; nothing here stops the same spell from
     * appearing both here and in a list.
     */
    private GameInfoSpell master;

    public String getTree_name() {
        return tree_name;
    }

    public void setTree_name(String tree_name) {
        this.tree_name = tree_name;
    }

    public String getTree_color() {
        return tree_color;
    }

    public void setTree_color(String tree_color) {
        this.tree_color = tree_color;
    }

    public GameInfoSpell getMaster() {
        return master;
    }

    public void setMaster(GameInfoSpell master) {
        this.master = master;
    }

    public List<GameInfoSpell> getPrimary() {
        return primary;
    }

    public void setPrimary(List<GameInfoSpell> primary) {
        this.primary = primary;
    }

    public List<GameInfoSpell> getSecondary() {
        return secondary;
    }

    public void setSecondary(List<GameInfoSpell> secondary) {
        this.secondary = secondary;
    }

    private List<GameInfoSpell> primary;
    private List<GameInfoSpell> secondary;
}
