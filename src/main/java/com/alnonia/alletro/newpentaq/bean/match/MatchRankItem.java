package com.alnonia.alletro.newpentaq.bean.match;

/**
 * A team in a standings table.
 */
public class MatchRankItem {
    private String corps_id;
    private String corps_name;
    private String corps_logo;

    public String getCorps_id() {
        return corps_id;
    }

    public void setCorps_id(String corps_id) {
        this.corps_id = corps_id;
    }

    public String getCorps_name() {
        return corps_name;
    }

    public void setCorps_name(String corps_name) {
        this.corps_name = corps_name;
    }

    public String getCorps_logo() {
        return corps_logo;
    }

    public void setCorps_logo(String corps_logo) {
        this.corps_logo = corps_logo;
    }
}
