package com.alnonia.alletro.model.response.membercenter;

import com.alnonia.alletro.model.response.Star;

import java.io.Serializable;

/**
 * 私信消息
 */
public class ChatMessages {

    public static class ChatMessage implements Serializable {

        /** 1000 文字，2000 图片 */
        private int type;
        private String uID;
        private String avatar;
        private Star star;
        private String content;
        private String imageUrl;
        private int imageWidth;
        private int imageHeight;

        public ChatMessage() {
        }

        public ChatMessage(String uID, String content, String avatar, Star star, int type) {
            this.uID = uID;
            this.content = content;
            this.avatar = avatar;
            this.star = star;
            this.type = type;
        }

        public ChatMessage(String uID, String imageUrl, int imageWidth, int imageHeight, String avatar, Star star, int type) {
            this.uID = uID;
            this.imageUrl = imageUrl;
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            this.avatar = avatar;
            this.star = star;
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getuID() {
            return uID;
        }

        public void setuID(String uID) {
            this.uID = uID;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public Star getStar() {
            return star;
        }

        public void setStar(Star star) {
            this.star = star;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getImageWidth() {
            return imageWidth;
        }

        public void setImageWidth(int imageWidth) {
            this.imageWidth = imageWidth;
        }

        public int getImageHeight() {
            return imageHeight;
        }

        public void setImageHeight(int imageHeight) {
            this.imageHeight = imageHeight;
        }
    }
}
