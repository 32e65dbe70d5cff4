package com.alnonia.alletro.newpentaq.bean.match;

import java.util.List;

/**
 * One team of a game and its players.
 */
public class GameTeam {
    private String id;
    private String name;
    private String logo;
    private List<MatchPlayerBase> players;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public List<MatchPlayerBase> getPlayers() {
        return players;
    }

    public void setPlayers(List<MatchPlayerBase> players) {
        this.players = players;
    }
}
