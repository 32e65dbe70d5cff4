/*
 * Models the MVP response as a list of Data groups, one per match. Each group holds the match id,
 * title, poster string and a list of MvpEntity candidates with position, team, player, state,
 * avatar, title, time, timestamp and corner image. Most methods only read or write one field.
 * Three compute something on demand: two parse a stored string into a Uri, and getShow_type
 * derives a flag from figure_state. No state is shared between instances and no call order is
 * enforced, since each derived value reads its field at call time.
 */
package com.alnonia.alletro.model.response.match.mvp;

import android.net.Uri;

import com.alnonia.alletro.model.response.BaseResponse;

import java.util.ArrayList;

/**
 * Response for the MVP screen. It extends the BaseResponse in com.alnonia.alletro.base, not the one in
 * model.response that the member center responses extend.
 */
public class Mvp extends BaseResponse {

    /**
     * @return data
     */
    public ArrayList<Data> getData() {
        // Returns the stored list itself, not a copy; it is null until something assigns the
        // field, as this class declares no setter for it.
        return data;
    }

    /**
     * 按赛事分组
     */
    private ArrayList<Data> data;

    /**
     * One match group: match_id, match_title and match_mvp_pic describe the match, and mvp lists
     * its candidates in the order they were set.
     */
    public static class Data {
        /**
         * Every id in this file, including corps_id, figure_id and the entity id, is held as a
         * String, so ids compare as text.
         */
        private String match_id;

        public String getMatch_id() {
            return match_id;
        }

        public void setMatch_id(String match_id) {
            this.match_id = match_id;
        }

        /**
         * @return match_title
         */
        public String getMatch_title() {
            return match_title;
        }

        /**
         * @param match_title 赛事名称
         */
        public void setMatch_title(String match_title) {
            this.match_title = match_title;
        }

        /**
         * @return match_mvp_pic
         */
        public String getMatch_mvp_pic() {
            return match_mvp_pic;
        }

        public Uri getMatch_mvp_pic_uri() {
            // Parses match_mvp_pic afresh on each call with no fallback for an empty value, so the
            // Uri reflects whatever string is stored at that moment.
            return Uri.parse(match_mvp_pic);
        }

        /**
         * @param match_mvp_pic 赛事海报
         */
        public void setMatch_mvp_pic(String match_mvp_pic) {
            this.match_mvp_pic = match_mvp_pic;
        }

        /**
         * @return mvp
         */
        public ArrayList<MvpEntity> getMvp() {
            return mvp;
        }

        /**
         * @param mvp 候选选手列表
         */
        public void setMvp(ArrayList<MvpEntity> mvp) {
            this.mvp = mvp;
        }

        /**
         * 赛事名称
         */
        private String match_title;

        /**
         * 赛事海报
         */
        private String match_mvp_pic;

        /**
         * 候选选手列表
         */
        private ArrayList<MvpEntity> mvp;

        /**
         * One candidate in a match group; its fields are independent and set one by one, with
         * getShow_type and getFigure_avatar_uri the only values computed from them.
         */
        public static class MvpEntity {
            /**
             * Sits beside duty_name as a second position label; nothing here keeps the two in
             * agreement.
             */
            private String duty_name_en;
            public String getDuty_name_en() {
                return duty_name_en;
            }

            public void setDuty_name_en(String duty_name_en) {
                this.duty_name_en = duty_name_en;
            }

            /**
             * @return duty_name
             */
            public String getDuty_name() {
                return duty_name;
            }

            /**
             * @param duty_name 位置名称
             */
            public void setDuty_name(String duty_name) {
                this.duty_name = duty_name;
            }

            /**
             * 位置名称
             */
            private String duty_name;

            /**
             * @return corps_id
             */
            public String getCorps_id() {
                return corps_id;
            }

            /**
             * @param corps_id 阵营id
             */
            public void setCorps_id(String corps_id) {
                this.corps_id = corps_id;
            }

            /**
             * @return corps_name
             */
            public String getCorps_name() {
                return corps_name;
            }

            /**
             * @param corps_name 阵营名称
             */
            public void setCorps_name(String corps_name) {
                this.corps_name = corps_name;
            }

            /**
             * @return figure_id
             */
            public String getFigure_id() {
                return figure_id;
            }

            /**
             * @param figure_id 选手id
             */
            public void setFigure_id(String figure_id) {
                this.figure_id = figure_id;
            }

            /**
             * @return figure_name
             */
            public String getFigure_name() {
                return figure_name;
            }

            /**
             * @param figure_name 选手名称
             */
            public void setFigure_name(String figure_name) {
                this.figure_name = figure_name;
            }

            /**
             * @return figure_state
             */
            public int getFigure_state() {
                return figure_state;
            }

            /**
             * @param figure_state 选手状态
             */
            public void setFigure_state(int figure_state) {
                this.figure_state = figure_state;
            }

            private String corps_id;
            private String corps_name;
            private String figure_id;
            private String figure_name;
            /**
             * Defaults to 0 when never set, which getShow_type reports as true.
             */
            private int figure_state;
            private String figure_avatar;

            public boolean getShow_type() {
                // True only when figure_state is exactly 0: a state of 0 gives true, while 1 or -1
                // gives false. There is no show_type field; the flag is worked out on every call.
                return figure_state == 0;
            }
            /**
             * @return figure_avatar
             */
            public String getFigure_avatar() {
                return figure_avatar;
            }
            public Uri getFigure_avatar_uri() {
                // Same on-demand parse as getMatch_mvp_pic_uri, applied to figure_avatar, again
                // with no fallback for an empty value.
                return Uri.parse(figure_avatar);
            }

            /**
             * @param figure_avatar 选手头像地址
             */
            public void setFigure_avatar(String figure_avatar) {
                this.figure_avatar = figure_avatar;
            }

            /**
             * X是MVP
             */
            private String title;

            /**
             * @return title
             */
            public String getTitle() {
                return title;
            }

            /**
             * @param title X是MVP
             */
            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * 例如2017-06-22 21：00：00
             */
            private String time;

            /**
             * @return time
             */
            public String getTime() {
                return time;
            }

            /**
             * @param time 例如2017-06-22 21：00：00
             */
            public void setTime(String time) {
                this.time = time;
            }

            /**
             * 时间戳
             */
            private int timestamp;

            /**
             * @return timestamp
             */
            public int getTimestamp() {
                // timestamp is an int kept apart from the time string; setting one never updates
                // the other, so both must be set when both are shown.
                return timestamp;
            }

            /**
             * @param timestamp 时间戳
             */
            public void setTimestamp(int timestamp) {
                this.timestamp = timestamp;
            }

            /**
             * 右上角展示的图片
             */
            private String mvp_img;

            /**
             * @return mvp_img
             */
            public String getMvp_img() {
                return mvp_img;
            }

            /**
             * @param mvp_img 右上角展示的图片
             */
            public void setMvp_img(String mvp_img) {
                this.mvp_img = mvp_img;
            }

            /**
             * @return id
             */
            public String getId() {
                return id;
            }

            /**
             * @param id id
             */
            public void setId(String id) {
                this.id = id;
            }

            /**
             * Entity id, distinct from figure_id and corps_id; the three are set and read
             * independently.
             */
            private String id;
        }
    }
}
