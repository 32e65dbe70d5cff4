/*
 * A user profile read from a server JSON object, written back out as JSON text by toString, and
 * copied field by field by the copy constructor. The no-argument constructor fills "empty"
 * markers: -1 for the ids and time, "" for text, null for star. The JSON constructor assigns
 * fields in order inside one try, so a missing or mistyped key stops parsing there. Fields not yet
 * reached keep Java defaults (0, null, false), not those markers. The nested InviteEntity is a
 * separate Serializable record parsed from JSON the same way.
 */
package com.alnonia.alletro.model;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Member {
    /**
     * -1 in the no-argument constructor; 0 if the JSON constructor fails before reading "user_id".
     */
    private int userId;
    private String nickname;
    private String phone;
    private String email;
    private boolean emailActive;   //"email_active":"1"
    private long registeredTime;
    private String registeredYmd;
    private String faceUrl;
    /**
     * Null when the "star" text is empty or is never reached; callers must check before use.
     */
    private Star star;
    private String invitationNickname;
    private int invitationUserId;
    private String invitationFaceUrl;
    /**
     * True only when "show_inv" holds a JSON object whose "state" is 1.
     */
    private boolean showInvitation;
    private int switchState;


    public Member() {
        userId = -1;
        nickname = "";
        phone = "";
        email = "";
        emailActive = false;
        registeredTime = -1;
        registeredYmd = "";
        faceUrl = "";
        star = null;
        invitationNickname = "";
        invitationFaceUrl="";
        invitationUserId = -1;
        showInvitation = false;
        switchState = 0;

    }

    /**
     * Each value is read as its expected type. For example, if "phone" is absent, getString
     * throws, and phone, email and every later field stay at their Java defaults. The invitation
     * block is the one part with its own try, so that it can fail without stopping the read of
     * "switch".
     */
    public Member(JSONObject jsonObject)
    {
        Log.e(getClass().getSimpleName(), "newMember"+jsonObject.toString());
        try {
            userId = jsonObject.getInt("user_id");
            nickname = jsonObject.getString("nickname");
            phone = jsonObject.getString("phone");
            email = jsonObject.getString("email");
            // Only the exact text "1" counts as active; "0", "" or any other value gives false.
            emailActive = jsonObject.getString("email_active").equals("1");
            registeredTime = jsonObject.getLong("registered_time");
            registeredYmd = jsonObject.getString("registered_ymd");
            faceUrl = jsonObject.getString("face_url");
            // "star" carries a nested JSON object as a string, not as an object, so it is parsed a
            // second time here. The empty string means no star.
            String starJson = jsonObject.getString("star");
            if(!starJson.equals("")) {
                JSONObject star_jsonObject = new JSONObject(starJson);
                star = new Star(star_jsonObject);
            }
            // "show_inv" is JSON text too. For example {"state":1} gives true and {"state":0}
            // gives false. An empty string skips the block and leaves the field false.
            String showInvStr = jsonObject.getString("show_inv");
            if (!showInvStr.equals("")){
                int state = new JSONObject(showInvStr).getInt("state");
                if (state == 1){
                    showInvitation = true;
                }else {
                    showInvitation = false;
                }
            }
            // A missing or malformed "invitation" object resets all three invitation fields to ""
            // and -1, and then parsing goes on to "switch".
            try {
                JSONObject inviJson = jsonObject.getJSONObject("invitation");
                invitationNickname = inviJson.getString("nickname");
                Log.e(getClass().getSimpleName(), "newMember nickname" + invitationNickname);
                invitationFaceUrl = inviJson.getString("face_url");
                invitationUserId = inviJson.getInt("user_id");
            }catch (JSONException ex){
                invitationNickname = "";
                invitationFaceUrl = "";
                invitationUserId = -1;
                ex.printStackTrace();
            }
            // Read last, so any earlier failure outside the invitation block leaves switchState at
            // 0.
            switchState = jsonObject.getInt("switch");
        }catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The star reference is shared, not duplicated, so a change made through Star's setters shows
     * in both members.
     */
    public Member(Member member){
        userId = member.getUserId();
        nickname = member.getNickname();
        phone = member.getPhone();
        email = member.getEmail();
        emailActive = member.isEmailActive();
        registeredTime = member.getRegisteredTime();
        registeredYmd = member.getRegisteredYmd();
        faceUrl = member.getFaceUrl();
        star = member.getStar();
        invitationNickname = member.getInvitationNickname();
        invitationFaceUrl = member.getInvitationFaceUrl();
        invitationUserId = member.getInvitationUserId();
        showInvitation = member.isShowInvitation();
        switchState = member.getSwitchState();
        Log.e(getClass().getSimpleName(), "setMember"+invitationNickname);
    }

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isEmailActive() {
        return emailActive;
    }

    public long getRegisteredTime() {
        return registeredTime;
    }

    public String getRegisteredYmd() {
        return registeredYmd;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public Star getStar() {
        return star;
    }

    public String getInvitationNickname() {
        return invitationNickname;
    }

    public int getInvitationUserId() {
        return invitationUserId;
    }

    public String getInvitationFaceUrl() {
        return invitationFaceUrl;
    }

    public boolean isShowInvitation() {
        return showInvitation;
    }

    public int getSwitchState() {
        return switchState;
    }

    /**
     * The output is not the shape the JSON constructor reads. email_active is a boolean, not "1".
     * star is the Star's JSON text. show_invitation sits inside the invitation object instead of a
     * "show_inv" key.
     */
    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("user_id", userId);
            jsonObject.put("nickname", nickname);
            jsonObject.put("phone", phone);
            jsonObject.put("email", email);
            jsonObject.put("email_active", emailActive);
            jsonObject.put("registered_time", registeredTime);
            jsonObject.put("registered_ymd", registeredYmd);
            jsonObject.put("face_url", faceUrl);
            // The "star" key is left out entirely when there is no star.
            if(star != null)
                jsonObject.put("star", star.toString());
            JSONObject invitation_json = new JSONObject();
            invitation_json.put("nickname", invitationNickname);
            invitation_json.put("face_url", invitationFaceUrl);
            invitation_json.put("user_id", invitationUserId);
            invitation_json.put("show_invitation", showInvitation);
            jsonObject.put("invitation", invitation_json);
            jsonObject.put("switch", switchState);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Holds a few profile fields parsed from JSON. Fields after a failing key stay null.
     */
    public static class InviteEntity implements Serializable{
        private String face_url;
        private String nickname;
        private String reg_time;
        private Star star;

        public InviteEntity(){

        }
        public InviteEntity(JSONObject jsonObject){
            try{
                face_url = jsonObject.getString("face_url");
                nickname = jsonObject.getString("nickname");
                reg_time = jsonObject.getString("reg_time");
                // Same rule as Member: the empty string means no star, and star stays null.
                String starJson = jsonObject.getString("star");
                if(!starJson.equals("")) {
                    JSONObject star_jsonObject = new JSONObject(starJson);
                    star = new Star(star_jsonObject);
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }

        public String getFace_url() {
            return face_url;
        }

        public String getNickname() {
            return nickname;
        }

        public String getReg_time() {
            return reg_time;
        }

        public Star getStar() {
            return star;
        }

        public void setFace_url(String face_url) {
            this.face_url = face_url;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setReg_time(String reg_time) {
            this.reg_time = reg_time;
        }

        public void setStar(Star star) {
            this.star = star;
        }
    }
}
