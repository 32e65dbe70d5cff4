package com.alnonia.alletro.model.persistence;

/**
 * The logged-in user as UserMananger keeps it: id and nickname from the login's answer, account
 * and password as typed.
 */
public class LocalUser {

    private String userId;
    private String nickName;
    private String account;
    private String password;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
