/*
 * Groups a club's figures under one type code and gives that group a sign letter, Chinese and
 * English names and an icon URI for display. The constructor stores the members and the type,
 * fills the sign fields from one of three default methods chosen by the type, and then records the
 * club name and creation time.
 */
package com.alnonia.alletro.model.response.match.club;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * 俱乐部战队
 */
public class MatchClubZhenRong {
    //电源
    public static final int VOLT = 1000;
    //替补电源
    public static final int VOLT_SUBSTITUTE = 1001;
    //断网
    public static final int DISCONNECT = 2000;
    //公文包
    public static final int BRIEFCASE = 3000;

    private String signLetter;//标志首字母
    private String signName;//标志名称
    private String signNameEN;//标志英文名称
    private String clubName;//俱乐部名称
    private String createTime;//创建时间
    private Uri signIcon;//标志图标uri
    /**
     * The only constructor replaces this empty list with its argument, so members is the caller's
     * own list object, and it is null if null was passed.
     */
    private List<MatchClubFigure> members = new ArrayList<>();//该标志下成员
    private int type = -1;//标志类型，详见上述常量

    public MatchClubZhenRong(List<MatchClubFigure> members, int type, String clubName, String createTime) {
        this.members = members;
        this.type = type;
        // Only VOLT, DISCONNECT and BRIEFCASE have defaults; VOLT_SUBSTITUTE or any other code
        // leaves the sign letter, names and icon null until their setters are called.
        switch (type) {
            case VOLT:
                defaultVolt();
                break;
            case DISCONNECT:
                defaultDisconnect();
                break;
            case BRIEFCASE:
                defaultBriefcase();
                break;
        }
        this.clubName = clubName;
        this.createTime = createTime;
    }

    private void defaultVolt() {
        signLetter = "A";
        signName = "现役选手";
        signNameEN = "ACTIVE SERVICES";
        signIcon = Uri.parse("res:///2131493070");
    }

    private void defaultDisconnect() {
        signLetter = "P";
        signName = "历代选手";
        signNameEN = "PAST DYNASTIES MEMBERS";
        signIcon = Uri.parse("res:///2131493068");
    }

    private void defaultBriefcase() {
        signLetter = "W";
        signName = "工作人员";
        signNameEN = "CLUB WORKERS";
        signIcon = Uri.parse("res:///2131493067");
    }

    public String getSignLetter() {
        return signLetter;
    }

    public void setSignLetter(String signLetter) {
        this.signLetter = signLetter;
    }

    public String getSignName() {
        return signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public String getSignNameEN() {
        return signNameEN;
    }

    public void setSignNameEN(String signNameEN) {
        this.signNameEN = signNameEN;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Uri getSignIcon() {
        return signIcon;
    }

    public void setSignIcon(Uri signIcon) {
        this.signIcon = signIcon;
    }

    public List<MatchClubFigure> getMembers() {
        return members;
    }

    public void setMembers(List<MatchClubFigure> members) {
        this.members = members;
    }

    public int getType() {
        return type;
    }

    /**
     * Changing the type later doesn't rerun the defaults, so the sign fields keep the values
     * chosen at construction.
     */
    public void setType(int type) {
        this.type = type;
    }
}
