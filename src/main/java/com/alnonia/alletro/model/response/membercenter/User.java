/*
 * Holds a user profile: token, ids, display name, avatar, exp and star values, masked email and
 * mobile, an email flag, int timestamps, the reco_ fields and a signature. Every String field
 * starts as "" rather than null. Two methods derive values: getAvatarUri turns avatar into a Uri,
 * and getBigStar builds a Star from the four star fields. All other methods read or write a single
 * field.
 */
package com.alnonia.alletro.model.response.membercenter;

import android.net.Uri;
import android.text.TextUtils;

import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.model.response.Star;

public class User extends BaseResponse {

    /**
     * Because every String field starts as "", a getter returns empty text rather than null unless
     * a setter is passed null.
     */
    private String access_token = "";
    private String uid = "";
    private String display_name = "";
    private String avatar = "";
    private int exp;
    private int star;
    /**
     * Stored as a double but narrowed to float in getBigStar; a value like 0.5 survives exactly,
     * while digits beyond a float's precision are rounded.
     */
    private double star_fill;
    private String star_color = "";
    private String star_border_color = "";
    private String mask_email = "";
    private String mask_mobile = "";
    private boolean is_email_verified;
    /**
     * register_at_i and created_at_i are ints that default to 0 and are never derived from each
     * other.
     */
    private int register_at_i;
    private int created_at_i;
    private String reco_uid = "";
    private String reco_display_name = "";
    private String reco_avatar = "";

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    private String signature = "";

    public String getAccess_token() {
        return access_token;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getAvatar() {
        return avatar;
    }

    // Falls back to the bundled default avatar resource when no avatar is set
    public Uri getAvatarUri() {
        // TextUtils.isEmpty treats null and "" alike, so both take the fixed res URI; any other
        // text, even malformed text, goes to Uri.parse unchanged.
        return Uri.parse(TextUtils.isEmpty(avatar) ? "res:///2131493017" : avatar);
    }

    public int getExp() {
        return exp;
    }

    public int getStar() {
        return star;
    }

    public double getStar_fill() {
        return star_fill;
    }

    public String getStar_color() {
        return star_color;
    }

    public String getStar_border_color() {
        return star_border_color;
    }

    public String getMask_email() {
        return mask_email;
    }

    public String getMask_mobile() {
        return mask_mobile;
    }

    public boolean is_email_verified() {
        return is_email_verified;
    }

    public int getRegister_at_i() {
        return register_at_i;
    }

    public int getCreated_at_i() {
        return created_at_i;
    }

    public String getReco_uid() {
        return reco_uid;
    }

    public String getReco_display_name() {
        return reco_display_name;
    }

    public String getReco_avatar() {
        return reco_avatar;
    }

    public Star getBigStar() {
        // Builds a new Star on every call from the four star fields, casting star_fill to float.
        // Later setter calls show up in the next call, but not in Stars already returned.
        return new Star(star, (float) star_fill, star_color, star_border_color);
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setStar_fill(double star_fill) {
        this.star_fill = star_fill;
    }

    public void setStar_color(String star_color) {
        this.star_color = star_color;
    }

    public void setStar_border_color(String star_border_color) {
        this.star_border_color = star_border_color;
    }

    public void setMask_email(String mask_email) {
        this.mask_email = mask_email;
    }

    public void setMask_mobile(String mask_mobile) {
        this.mask_mobile = mask_mobile;
    }

    public void setIs_email_verified(boolean is_email_verified) {
        this.is_email_verified = is_email_verified;
    }

    public void setRegister_at_i(int register_at_i) {
        this.register_at_i = register_at_i;
    }

    public void setCreated_at_i(int created_at_i) {
        this.created_at_i = created_at_i;
    }

    public void setReco_uid(String reco_uid) {
        this.reco_uid = reco_uid;
    }

    public void setReco_display_name(String reco_display_name) {
        this.reco_display_name = reco_display_name;
    }

    public void setReco_avatar(String reco_avatar) {
        this.reco_avatar = reco_avatar;
    }
}
