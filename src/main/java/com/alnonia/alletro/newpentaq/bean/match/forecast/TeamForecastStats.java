/*
 * Per-team figures: dragon and baron percentages as floats, and kills per minute and 20-minute
 * gold as doubles.
 */
package com.alnonia.alletro.newpentaq.bean.match.forecast;

public class TeamForecastStats {
    public String corps_id;
    public float dragon_percent;
    public float baron_nashor_percent;
    public double kill_per_minute;
    public double twenty_minutes_gold_per_game;
}
