package com.alnonia.alletro.model;

/**
 * 当前会话的用户
 */
public class UserInfo {

    private String userId;
    private boolean loggedIn;

    public String getUserId() {
        return userId;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
