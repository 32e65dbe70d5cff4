/*
 * A single comment tied to a game id and a team id, with its type tag, text and creation time.
 */
package com.alnonia.alletro.newpentaq.bean.match.forecast;

public class ForecastComment {
    public String id;
    public String game_id;
    public String team_id;
    public String type;
    public String content;
    public String created_at;
}
