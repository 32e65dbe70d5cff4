/*
 * Holds a list of chat conversations as Men entries. Each entry records the other user's id, name
 * and avatar, and the last message with its time as both text and int. It also carries pin and
 * direction flags and an unread count. Men implements Serializable and overrides toString with a
 * tab-joined summary.
 */
package com.alnonia.alletro.model.response.membercenter;

import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.model.response.Star;

import java.io.Serializable;
import java.util.List;

public class ChatMen extends BaseResponse {

    public List<Men> getChatmen() {
        return chatmen;
    }

    public void setChatmen(List<Men> chatmen) {
        this.chatmen = chatmen;
    }

    /**
     * Null until set; getChatmen returns this same list, not a copy.
     */
    private List<Men> chatmen;

    public static class Men implements Serializable {
        private int id;
        private int uid;
        /**
         * The other user's id is a String while uid is an int, so comparing them needs a
         * conversion first.
         */
        private String with_uid;
        private boolean is_top;
        private boolean last_is_in;
        private String last_content;
        private String last_chat_at;
        private String with_user_display_name;
        private String with_user_avatar;

        public int getUnReadCount() {
            return unReadCount;
        }

        public void setUnReadCount(int unReadCount) {
            this.unReadCount = unReadCount;
        }

        /**
         * Defaults to 0 when never set, so an entry with no count reads as zero unread.
         */
        private int unReadCount;

        public void setStar(Star star) {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getWith_uid() {
            return with_uid;
        }

        public void setWith_uid(String with_uid) {
            this.with_uid = with_uid;
        }

        public boolean isIs_top() {
            return is_top;
        }

        public void setIs_top(boolean is_top) {
            this.is_top = is_top;
        }

        public boolean isLast_is_in() {
            return last_is_in;
        }

        public void setLast_is_in(boolean last_is_in) {
            this.last_is_in = last_is_in;
        }

        public String getLast_content() {
            return last_content;
        }

        public void setLast_content(String last_content) {
            this.last_content = last_content;
        }

        public String getLast_chat_at() {
            return last_chat_at;
        }

        public void setLast_chat_at(String last_chat_at) {
            this.last_chat_at = last_chat_at;
        }

        public String getWith_user_display_name() {
            return with_user_display_name;
        }

        public void setWith_user_display_name(String with_user_display_name) {
            this.with_user_display_name = with_user_display_name;
        }

        public String getWith_user_avatar() {
            return with_user_avatar;
        }

        public void setWith_user_avatar(String with_user_avatar) {
            this.with_user_avatar = with_user_avatar;
        }

        public int getLast_chat_at_i() {
            return last_chat_at_i;
        }

        public void setLast_chat_at_i(int last_chat_at_i) {
            this.last_chat_at_i = last_chat_at_i;
        }

        /**
         * The int form of the last chat time, stored apart from the last_chat_at string; neither
         * updates the other.
         */
        private int last_chat_at_i;

        @Override
        public String toString() {
            // Joins display name, avatar and last message with tab characters, and a null field
            // prints as the text null: name "abc", avatar null and content "hi" give
            // abc\tnull\thi.
            return with_user_display_name + "\t"
                    + with_user_avatar + "\t"
                    + last_content;
        }

    }
}
