package com.alnonia.alletro.newpentaq.bean.match.daily;

/**
 * A predictor on the daily report.
 */
public class DailyScore {
    private String role_name;
    private String avatar;

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
