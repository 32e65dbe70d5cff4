/*
 * Holds one match entry as read by Jackson, with nested winner data and a data-binding header.
 * begin_time and end_time arrive as strings of digits. getMatchTime turns both into a date range,
 * and getMatchEndDay counts whole days from today to the begin date. Both therefore throw
 * NumberFormatException if a string they parse is null or not numeric. isMove is local state kept
 * beside the JSON fields, and Header is a separate observable whose setters notify bound views per
 * field.
 */
package com.alnonia.alletro.model.response.match;

import android.databinding.BaseObservable;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnonia.alletro.ui.TimeUtils;
import com.alletro.library.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class MatchList {
    @JsonProperty(value = "begin_time")
    private String begin_time;
    @JsonProperty(value = "desc")
    private String desc;
    @JsonProperty(value = "end_time")
    private String end_time;
    @JsonProperty(value = "match_id")
    private int match_id;
    @JsonProperty(value = "match_pic")
    private String match_pic;
    @JsonProperty(value = "state")
    private int state;
    @JsonProperty(value = "state_title")
    private String state_title;
    @JsonProperty(value = "title")
    private String title;

    /**
     * Has no JsonProperty annotation and starts false; only setMove changes it.
     */
    private boolean isMove = false;

    @JsonProperty(value = "winner")
    private WinnerEntity winnerEntity;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    public String getBegin_time() {
        return begin_time;
    }

    public String getDesc() {
        return desc;
    }

    @JsonFormat(pattern = "MM/dd", timezone = "GMT+8")
    public String getEnd_time() {
        return end_time;
    }

    public int getMatch_id() {
        return match_id;
    }

    public String getMatch_pic() {
        return match_pic;
    }

    public int getState() {
        return state;
    }

    public String getState_title() {
        return state_title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Formats begin and then end with the same pattern and joins them with " - "; both timestamps
     * are parsed on every call and nothing is cached.
     */
    public String getMatchTime(){
        return TimeUtils.formatTimestamp(Long.parseLong(getBegin_time()),"yyy.MM.dd")+" - "+TimeUtils.formatTimestamp(Long.parseLong(getEnd_time()),"yyy.MM.dd");
    }

    /**
     * Counts calendar days between the two dates, across months and years. The date is taken from begin_time
     * and today comes from the device calendar. Begin on the 20th with today the 15th gives "5天".
     */
    public String getMatchEndDay(){
        int endDay = Integer.parseInt(DateUtil.format(Long.parseLong(getBegin_time()),"dd"));
        int endMonth = Integer.parseInt(DateUtil.format(Long.parseLong(getBegin_time()),"MM"));
        int endYear = Integer.parseInt(DateUtil.format(Long.parseLong(getBegin_time()),"yyyy"));
        Calendar now = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // clear() wipes the hour, minute, second and millisecond that getInstance filled in, so
        // end holds midnight of the target date; without it the difference would carry the clock
        // time of the call.
        end.clear();
        // Calendar months are zero-based, hence endMonth - 1: a formatted "03" becomes 2, which
        // Calendar reads as March.
        end.set(endYear, endMonth - 1, endDay);
        Calendar today = Calendar.getInstance();
        today.clear();
        today.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // Dividing by 86400000.0 and rounding keeps a 23- or 25-hour day across a daylight-saving
        // switch counting as one day. A begin date already past gives a negative count: begin on
        // the 10th with today the 15th gives "-5天".
        long nowDay = Math.round((end.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0);

        return String.format("%s天",nowDay);
    }

    /**
     * Winner block under the "winner" key; win_corps and win_show carry no JsonProperty annotation
     * and have getters only.
     */
    public static class WinnerEntity{
        @JsonProperty(value = "corps")
        private String corps;
        @JsonProperty(value = "figure")
        private ArrayList<String> figure;

        private ArrayList<String> win_corps;

        private int win_show;

        public String getCorps() {
            return corps;
        }

        public ArrayList<String> getFigure() {
            return figure;
        }

        public ArrayList<String> getWin_corps() {
            return win_corps;
        }

        public int getWin_show() {
            return win_show;
        }
    }

    /**
     * Three display strings for data binding. Each setter reports its own field id through
     * notifyPropertyChanged, so only views bound to that property refresh.
     */
    public static class Header extends BaseObservable{
        private String left;
        private String middle;
        private String right;

        public String getLeft() {
            return left;
        }

        public void setLeft(String left) {
            this.left = left;
            notifyPropertyChanged(13);
        }

        public String getMiddle() {
            return middle;
        }

        public void setMiddle(String middle) {
            this.middle = middle;
            notifyPropertyChanged(14);
        }

        public String getRight() {
            return right;
        }

        public void setRight(String right) {
            this.right = right;
            notifyPropertyChanged(22);
        }
    }

    public boolean isMove() {
        return isMove;
    }

    public void setMove(boolean move) {
        isMove = move;
    }

    public WinnerEntity getWinnerEntity() {
        return winnerEntity;
    }
}
