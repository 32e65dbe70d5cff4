package com.alnonia.alletro.model;

import java.io.Serializable;

/**
 * 当前会话的用户: userId is -1 until someone logs in.
 */
public class UserInfo implements Serializable {

    private int userId = -1;
    private boolean loggedIn;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
