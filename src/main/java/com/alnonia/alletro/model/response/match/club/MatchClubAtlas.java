/*
 * Holds one photo entry with its id, description, picture string, pixel size and a like flag, all
 * reached through getters and setters.
 */
package com.alnonia.alletro.model.response.match.club;

public class MatchClubAtlas {

    private String photo_id;
    private String photo_desc;
    private String photo_pic;
    /**
     * Width and height default to 0 when unset, so any aspect ratio computed from them must guard
     * against dividing by 0.
     */
    private int pic_width;
    private int pic_height;
    /**
     * is_like is a raw int; nothing here limits it to two values.
     */
    private int is_like;

    public String getPhoto_pic() {
        return photo_pic;
    }

    public void setPhoto_pic(String photo_pic) {
        this.photo_pic = photo_pic;
    }

    public String getPhoto_id() {
        return photo_id;
    }

    public void setPhoto_id(String photo_id) {
        this.photo_id = photo_id;
    }

    public String getPhoto_desc() {
        return photo_desc;
    }

    public void setPhoto_desc(String photo_desc) {
        this.photo_desc = photo_desc;
    }


    public int getPic_width() {
        return pic_width;
    }

    public void setPic_width(int pic_width) {
        this.pic_width = pic_width;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getPic_height() {
        return pic_height;
    }

    public void setPic_height(int pic_height) {
        this.pic_height = pic_height;
    }
}
