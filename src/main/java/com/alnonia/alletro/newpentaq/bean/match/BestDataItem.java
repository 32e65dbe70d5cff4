package com.alnonia.alletro.newpentaq.bean.match;

/**
 * The best player of one game statistic; born_color 1 = blue side; tags are comma-separated.
 */
public class BestDataItem {
    private String player_name;
    private String player_logo;
    private String team_name;
    private String hero_logo;
    private int born_color;
    private String comment;
    private String tags;

    public String getPlayer_name() {
        return player_name;
    }

    public void setPlayer_name(String player_name) {
        this.player_name = player_name;
    }

    public String getPlayer_logo() {
        return player_logo;
    }

    public void setPlayer_logo(String player_logo) {
        this.player_logo = player_logo;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getHero_logo() {
        return hero_logo;
    }

    public void setHero_logo(String hero_logo) {
        this.hero_logo = hero_logo;
    }

    public int getBorn_color() {
        return born_color;
    }

    public void setBorn_color(int born_color) {
        this.born_color = born_color;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
