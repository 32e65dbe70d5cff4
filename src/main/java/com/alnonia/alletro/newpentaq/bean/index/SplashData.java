/*
 * Holds splash values: an image string, a sec string, a special_url string and an int is_special,
 * each behind a plain getter and setter.
 */
package com.alnonia.alletro.newpentaq.bean.index;

public class SplashData {
    private String img;
    private String sec;
    private String special_url;
    /**
     * An int rather than a boolean, and nothing in this class restricts its range.
     */
    private int is_special;

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public String getSpecial_url() {
        return special_url;
    }

    public void setSpecial_url(String special_url) {
        this.special_url = special_url;
    }

    public int getIs_special() {
        return is_special;
    }

    public void setIs_special(int is_special) {
        this.is_special = is_special;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
