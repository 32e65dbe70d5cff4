package com.alnonia.alletro.newpentaq.bean.match.matchplan;

/**
 * The MVP of a match day, with DVP and K/D/A as sent by the server; mvp_img is the MVP page.
 */
public class MatchMvp {
    private String name;
    private String img;
    private String dvp;
    private String k;
    private String d;
    private String a;
    private String mvp_img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDvp() {
        return dvp;
    }

    public void setDvp(String dvp) {
        this.dvp = dvp;
    }

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getMvp_img() {
        return mvp_img;
    }

    public void setMvp_img(String mvp_img) {
        this.mvp_img = mvp_img;
    }
}
