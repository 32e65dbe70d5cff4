/*
 * Wraps a list of MatchGame entries with one MatchTournamentInfo. Both start null and are stored
 * and returned by reference, with no copying or checks.
 */
package com.alnonia.alletro.newpentaq.bean.match;

import java.util.List;

public class MatchResponse {
    private List<MatchGame> games;

    public List<MatchGame> getGames() {
        return games;
    }

    public void setGames(List<MatchGame> games) {
        this.games = games;
    }

    public MatchTournamentInfo getTournament_info() {
        return tournament_info;
    }

    public void setTournament_info(MatchTournamentInfo tournament_info) {
        this.tournament_info = tournament_info;
    }

    private MatchTournamentInfo tournament_info;
}
