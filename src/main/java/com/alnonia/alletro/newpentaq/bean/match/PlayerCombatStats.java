/*
 * Holds ten double values named with a cj_ prefix, each with its own getter and setter and no
 * computation between them.
 */
package com.alnonia.alletro.newpentaq.bean.match;

public class PlayerCombatStats {
    /**
     * All ten fields are doubles that default to 0.0, so an unset value cannot be told apart from
     * a real zero.
     */
    private double cj_a;
    private double cj_cs;
    private double cj_bd;
    private double cj_eye;
    /**
     * cj_sh_zb and cj_cs_zb are stored as given; this class does not derive them from cj_sh or
     * cj_cs.
     */
    private double cj_sh_zb;
    private double cj_cs_zb;
    private double cj_k;
    private double cj_d;
    private double cj_sh;
    private double cj_jj;

    /**
     * The accessors are declared in a different order from the fields, starting with cj_k; the
     * order has no effect on behaviour.
     */
    public void setCj_k(double cj_k) {
        this.cj_k = cj_k;
    }

    public double getCj_k() {
        return cj_k;
    }

    public void setCj_d(double cj_d) {
        this.cj_d = cj_d;
    }

    public double getCj_d() {
        return cj_d;
    }

    public void setCj_a(double cj_a) {
        this.cj_a = cj_a;
    }

    public double getCj_a() {
        return cj_a;
    }

    public void setCj_sh(double cj_sh) {
        this.cj_sh = cj_sh;
    }

    public double getCj_sh() {
        return cj_sh;
    }

    public void setCj_cs(double cj_cs) {
        this.cj_cs = cj_cs;
    }

    public double getCj_cs() {
        return cj_cs;
    }

    public void setCj_jj(double cj_jj) {
        this.cj_jj = cj_jj;
    }

    public double getCj_jj() {
        return cj_jj;
    }

    public void setCj_bd(double cj_bd) {
        this.cj_bd = cj_bd;
    }

    public double getCj_bd() {
        return cj_bd;
    }

    public void setCj_eye(double cj_eye) {
        this.cj_eye = cj_eye;
    }

    public double getCj_eye() {
        return cj_eye;
    }

    public void setCj_sh_zb(double cj_sh_zb) {
        this.cj_sh_zb = cj_sh_zb;
    }

    public double getCj_sh_zb() {
        return cj_sh_zb;
    }

    public void setCj_cs_zb(double cj_cs_zb) {
        this.cj_cs_zb = cj_cs_zb;
    }

    public double getCj_cs_zb() {
        return cj_cs_zb;
    }

}
