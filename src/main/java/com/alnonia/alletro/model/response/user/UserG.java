/*
 * Wraps a user-info reply: Jackson fills the JSON data object into UserInfo. UserInfo holds the
 * account fields plus an Invitation, with another user's id, nickname and face link, and a ShowInv
 * block whose Data carries invite codes. UserInfo, Invitation, ShowInv and Data extend
 * BaseObservable. Every setter in the file stores its value and then calls notifyPropertyChanged
 * with a fixed int id. The same id recurs for like-named setters across classes, such as 15 for
 * both nickname setters and 24 for all three star setters, so a new setter should match them. All
 * five types implement Serializable.
 */
package com.alnonia.alletro.model.response.user;

import android.databinding.BaseObservable;
import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.model.response.Star;

import java.io.Serializable;

/**
 * @描述 用户信息操作时返回的用户信息
 */
public class UserG extends BaseResponse implements Serializable {
    /**
     * The payload sits under data; getData() is null when the reply omits it.
     */
    @JsonProperty(value = "data")
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    /**
     * Replaces the whole UserInfo and notifies with 3, the same id ShowInv.setData uses. Observers
     * attached to the old UserInfo hear nothing from changes made later through the new one.
     */
    public void setData(UserInfo data) {
        this.data = data;
        notifyPropertyChanged(3);
    }

    public static class UserInfo extends BaseObservable implements Serializable {
        @JsonProperty(value = "user_id")
        private String userId;
        @JsonProperty(value = "nickname")
        private String nickName;
        @JsonProperty(value = "email")
        private String email;
        @JsonProperty(value = "phone")
        private String phone;
        @JsonProperty(value = "email_active")
        private String emailActive;
        @JsonProperty(value = "face_url")
        private String faceUrl;
        @JsonProperty(value = "registered_time")
        private String registerTime;
        @JsonProperty(value = "registered_ymd")
        private String registerYMD;
        @JsonProperty(value = "show_inv")
        private ShowInv showInv;
        @JsonProperty(value = "invitation")
        private Invitation invitation;
        /**
         * switch is a Java keyword, so the field is named switc and mapped back to the switch key
         * by the annotation.
         */
        @JsonProperty(value = "switch")
        private int switc;
        @JsonProperty(value = "wp_user")
        private String wpUser;
        /**
         * exp carries no annotation and has only a getter, so unlike the fields around it no
         * setter raises a notification for it.
         */
        private String exp;//经验值
        @JsonProperty(value = "star")
        private Star star;//用户经验星星


        public ShowInv getShowInv() {
            return showInv;
        }

        public Invitation getInvitation() {
            return invitation;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmailActive() {
            return emailActive;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        /**
         * Parses faceUrl on every call rather than caching, so it reflects setFaceUrl changes at
         * once. The result is only as valid as the stored string.
         */
        public Uri getFaceUrlUri() {
            return Uri.parse(faceUrl);
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public String getRegisterYMD() {
            return registerYMD;
        }

        public int getSwitc() {
            return switc;
        }

        public String getWpUser() {
            return wpUser;
        }

        public Star getStar() {
            return star;
        }

        /**
         * Each setter assigns first and notifies second, so an observer reading the getter during
         * the callback sees the new value.
         */
        public void setUserId(String userId) {
            this.userId = userId;
            notifyPropertyChanged(29);
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
            notifyPropertyChanged(15);
        }

        public void setEmail(String email) {
            this.email = email;
            notifyPropertyChanged(4);
        }

        public void setPhone(String phone) {
            this.phone = phone;
            notifyPropertyChanged(17);
        }

        public void setEmailActive(String emailActive) {
            this.emailActive = emailActive;
            notifyPropertyChanged(5);
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
            notifyPropertyChanged(6);
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
            notifyPropertyChanged(20);
        }

        public void setRegisterYMD(String registerYMD) {
            this.registerYMD = registerYMD;
            notifyPropertyChanged(21);
        }

        public void setSwitc(int switc) {
            this.switc = switc;
            notifyPropertyChanged(26);
        }

        public void setWpUser(String wpUser) {
            this.wpUser = wpUser;
            notifyPropertyChanged(31);
        }

        /**
         * Id 24 matches ShowInv.setStar and Data.setStar. Each of the three raises it only on its
         * own object, and the three Star references are held apart.
         */
        public void setStar(Star star) {
            this.star = star;
            notifyPropertyChanged(24);
        }

        public void setInvitation(Invitation invitation) {
            this.invitation = invitation;
            notifyPropertyChanged(9);
        }

        public void setShowInv(ShowInv showInv) {
            this.showInv = showInv;
            notifyPropertyChanged(23);
        }

        public String getExp() {
            return exp;
        }

        /**
         * Invitation reuses ids 15, 29 and 6, the ones UserInfo passes for its own nickname, user
         * id and face link. Its values live apart from UserInfo's, so setting one never changes
         * the other.
         */
        public static class Invitation extends BaseObservable implements Serializable {
            @JsonProperty(value = "user_id")
            private String userId;
            @JsonProperty(value = "nickname")
            private String nickName;
            @JsonProperty(value = "face_url")
            private String faceUrl;

            public String getNickName() {
                return nickName;
            }

            public String getUserId() {
                return userId;
            }

            public String getFaceUrl() {
                return faceUrl;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
                notifyPropertyChanged(15);
            }

            public void setUserId(String userId) {
                this.userId = userId;
                notifyPropertyChanged(29);
            }

            public void setFaceUrl(String faceUrl) {
                this.faceUrl = faceUrl;
                notifyPropertyChanged(6);
            }
        }

        /**
         * ShowInv groups a state int, a Data block and its own Star. That Star is separate from
         * UserInfo's and Data's, and setting one leaves the others unchanged.
         */
        public static class ShowInv extends BaseObservable implements Serializable {
            @JsonProperty(value = "state")
            private int state;
            @JsonProperty(value = "data")
            private Data data;//首页邀请的内容
            @JsonProperty(value = "star")
            private Star star;//用户经验星星


            public int getState() {
                return state;
            }

            public Data getData() {
                return data;
            }

            public Star getStar() {
                return star;
            }

            /**
             * A missing state key reads as 0; setState notifies with 25.
             */
            public void setState(int state) {
                this.state = state;
                notifyPropertyChanged(25);
            }

            public void setData(Data data) {
                this.data = data;
                notifyPropertyChanged(3);
            }

            public void setStar(Star star) {
                this.star = star;
                notifyPropertyChanged(24);
            }

            /**
             * Data is an inner class, not static, so each instance holds a reference to an
             * enclosing ShowInv. Serializing a Data also serializes that ShowInv.
             */
            public class Data extends BaseObservable implements Serializable {
                @JsonProperty(value = "number")
                private int number;
                @JsonProperty(value = "code")
                private String[] code;
                @JsonProperty(value = "star")
                private Star star;//用户经验星星
                @JsonProperty(value = "img")
                private String img;
                @JsonProperty(value = "img_small")
                private String imageSmall;
                @JsonProperty(value = "content")
                private String content;
                @JsonProperty(value = "title")
                private String title;
                @JsonProperty(value = "url")
                private String url;

                public int getNumber() {
                    return number;
                }

                /**
                 * Returns the array itself, so a caller writing into it changes this Data without
                 * any notification. Only setCode notifies, with id 1.
                 */
                public String[] getCode() {
                    return code;
                }

                public Star getStar() {
                    return star;
                }

                /**
                 * number comes as sent and is not tied to code's length, for example number 5 with
                 * a 2-element array.
                 */
                public void setNumber(int number) {
                    this.number = number;
                    notifyPropertyChanged(16);
                }

                public void setStar(Star star) {
                    this.star = star;
                    notifyPropertyChanged(24);
                }

                public void setCode(String[] code) {
                    this.code = code;
                    notifyPropertyChanged(1);
                }
            }
        }
    }
}
