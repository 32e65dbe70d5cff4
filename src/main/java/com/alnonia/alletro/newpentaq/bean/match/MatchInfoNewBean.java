package com.alnonia.alletro.newpentaq.bean.match;

import com.alnonia.alletro.newpentaq.bean.BaseBean;
import java.util.List;

/**
 * Answer of 2018jan/match_info; a non-empty api_version means the new game format.
 */
public class MatchInfoNewBean extends BaseBean {
    private String api_version;
    private Data data;

    public String getApi_version() {
        return api_version;
    }

    public void setApi_version(String api_version) {
        this.api_version = api_version;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private MatchTournamentInfo tournament_info;
        private List<MatchGame> games;

        public MatchTournamentInfo getTournament_info() {
            return tournament_info;
        }

        public void setTournament_info(MatchTournamentInfo tournament_info) {
            this.tournament_info = tournament_info;
        }

        public List<MatchGame> getGames() {
            return games;
        }

        public void setGames(List<MatchGame> games) {
            this.games = games;
        }
    }
}
