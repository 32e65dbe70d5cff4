/*
 * Holds one match's detail payload as a plain bean: match info, tournament info, team and player
 * lists, the eco_offset integer series, ban/pick actions, videos, reports and team stats. Each
 * field is only stored and handed back by its accessor pair, with no copying, defaulting or
 * validation, so a list comes back as the same instance that was set and stays null until set.
 */
package com.alnonia.alletro.newpentaq.bean.match;

import java.util.List;

public class MatchDetail2 {


    //比赛信息
    private MatchResult2 game_info;

    //赛事信息
    private MatchTournamentInfo tournament_info;

    //战队列表
    private List<TeamSummary> teams;

    //选手列表
    private List<MatchPlayer> players;

    //经济
    private List<Integer> eco_offset;

    //BP信息
    private List<MatchHeroAction> banpick;

    //录像列表
    private List<MatchVideo2> videos;

    //新闻报道
    private List<GameInfoReport> reports;

    //统计数据
    private TeamStats stats;

    public MatchResult2 getGame_info() {
        return game_info;
    }

    public void setGame_info(MatchResult2 game_info) {
        this.game_info = game_info;
    }

    public MatchTournamentInfo getTournament_info() {
        return tournament_info;
    }

    public void setTournament_info(MatchTournamentInfo tournament_info) {
        this.tournament_info = tournament_info;
    }

    public List<TeamSummary> getTeams() {
        return teams;
    }

    public void setTeams(List<TeamSummary> teams) {
        this.teams = teams;
    }

    public List<MatchPlayer> getPlayers() {
        return players;
    }

    public void setPlayers(List<MatchPlayer> players) {
        this.players = players;
    }

    /**
     * eco_offset keeps boxed Integer entries, so an element may be null, and unboxing such an
     * element into an int throws NullPointerException.
     */
    public List<Integer> getEco_offset() {
        return eco_offset;
    }

    public void setEco_offset(List<Integer> eco_offset) {
        this.eco_offset = eco_offset;
    }

    /**
     * Each entry is a MatchHeroAction, whose isBlue() reads its team_born_color to tell which side
     * made that ban or pick.
     */
    public List<MatchHeroAction> getBanpick() {
        return banpick;
    }

    public void setBanpick(List<MatchHeroAction> banpick) {
        this.banpick = banpick;
    }

    public List<MatchVideo2> getVideos() {
        return videos;
    }

    public void setVideos(List<MatchVideo2> videos) {
        this.videos = videos;
    }

    public List<GameInfoReport> getReports() {
        return reports;
    }

    public void setReports(List<GameInfoReport> reports) {
        this.reports = reports;
    }

    public TeamStats getStats() {
        return stats;
    }

    public void setStats(TeamStats stats) {
        this.stats = stats;
    }
}
