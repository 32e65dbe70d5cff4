/*
 * Holds seven String values and three double values, each behind a plain getter and setter with no
 * conversion.
 */
package com.alnonia.alletro.newpentaq.bean.match;

public class PlayerKdaStats {
    /**
     * The seven short-named fields are Strings, so they default to null and any arithmetic on them
     * needs parsing first.
     */
    private String k;
    private String d;
    private String a;
    private String sh;
    private String cs;
    private String jj;
    private String bd;
    /**
     * sh_zb, cs_zb and dvp are doubles defaulting to 0.0; this class does not compute sh_zb or
     * cs_zb from sh or cs.
     */
    private double sh_zb;
    private double cs_zb;
    private double dvp;

    /**
     * Setters store their argument as is, with no trimming, null check or number validation.
     */
    public void setK(String k) {
        this.k = k;
    }

    public String getK() {
        return k;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getD() {
        return d;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getA() {
        return a;
    }

    public void setSh(String sh) {
        this.sh = sh;
    }

    public String getSh() {
        return sh;
    }

    public void setCs(String cs) {
        this.cs = cs;
    }

    public String getCs() {
        return cs;
    }

    public void setJj(String jj) {
        this.jj = jj;
    }

    public String getJj() {
        return jj;
    }

    public void setBd(String bd) {
        this.bd = bd;
    }

    public String getBd() {
        return bd;
    }

    public void setSh_zb(double sh_zb) {
        this.sh_zb = sh_zb;
    }

    public double getSh_zb() {
        return sh_zb;
    }

    public void setCs_zb(double cs_zb) {
        this.cs_zb = cs_zb;
    }

    public double getCs_zb() {
        return cs_zb;
    }

    public void setDvp(double dvp) {
        this.dvp = dvp;
    }

    public double getDvp() {
        return dvp;
    }

}
