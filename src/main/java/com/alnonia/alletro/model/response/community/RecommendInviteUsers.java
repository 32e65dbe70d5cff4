package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 可邀请的推荐用户
 */
public class RecommendInviteUsers extends BaseResponse {

    private List<RecommendUser> recomm_users;

    public List<RecommendUser> getRecomm_users() {
        return recomm_users;
    }

    public void setRecomm_users(List<RecommendUser> recomm_users) {
        this.recomm_users = recomm_users;
    }

    public static class RecommendUser implements Serializable {

        private int id;
        private String display_name;
        private String avatar;
        private String signature;
        private int star;
        private double star_fill;
        private String star_color;
        private String star_border_color;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public void setDisplay_name(String display_name) {
            this.display_name = display_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public double getStar_fill() {
            return star_fill;
        }

        public void setStar_fill(double star_fill) {
            this.star_fill = star_fill;
        }

        public String getStar_color() {
            return star_color;
        }

        public void setStar_color(String star_color) {
            this.star_color = star_color;
        }

        public String getStar_border_color() {
            return star_border_color;
        }

        public void setStar_border_color(String star_border_color) {
            this.star_border_color = star_border_color;
        }

    }

}
