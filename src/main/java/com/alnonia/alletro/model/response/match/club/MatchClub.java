/*
 * Holds one club's details as plain strings and is also a Cupboard entity, stored in SQLite field
 * by field. The fields marked @Ignore, ios_logo and the figure list, get no column. A club read
 * back from the database therefore has both of them null, and its members must be filled in
 * separately.
 */
package com.alnonia.alletro.model.response.match.club;

import java.util.ArrayList;

import nl.qbusict.cupboard.annotation.Ignore;

public class MatchClub {

    /**
     * Cupboard uses this public Long _id as the row key; it stays null until the object is stored
     * or loaded.
     */
    public Long _id;
    /**
     * The server-side id is a separate String, distinct from the database key _id.
     */
    private String id;
    private String name;
    private String logo;

    @Ignore
    private Object ios_logo;
    private String zone_name;
    private String name_sort;
    private String createymd;
    private String dissolveymd;
    private String tag;

    @Ignore
    private ArrayList<MatchClubFigure> figure;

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

    public String getName_sort() {
        return name_sort;
    }

    public void setName_sort(String name_sort) {
        this.name_sort = name_sort;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Object getIos_logo() {
        return ios_logo;
    }

    public void setIos_logo(Object ios_logo) {
        this.ios_logo = ios_logo;
    }

    public String getZone_name() {
        return zone_name;
    }

    public void setZone_name(String zone_name) {
        this.zone_name = zone_name;
    }

    public String getCreateymd() {
        return createymd;
    }

    public void setCreateymd(String createymd) {
        this.createymd = createymd;
    }

    public String getDissolveymd() {
        return dissolveymd;
    }

    public void setDissolveymd(String dissolveymd) {
        this.dissolveymd = dissolveymd;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public ArrayList<MatchClubFigure> getFigure() {
        return figure;
    }

    public void setFigure(ArrayList<MatchClubFigure> figure) {
        this.figure = figure;
    }


}
