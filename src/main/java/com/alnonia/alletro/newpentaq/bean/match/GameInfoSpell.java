package com.alnonia.alletro.newpentaq.bean.match;

/**
 * A spell, item or talent a player used.
 */
public class GameInfoSpell {
    private String name;
    private String logo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
