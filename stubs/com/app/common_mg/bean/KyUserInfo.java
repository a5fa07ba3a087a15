package com.app.common_mg.bean;

/** Stand-in for the channel login SDK's user: the id and name the login screen returned. */
public class KyUserInfo {
    private final String userId;
    private final String userName;

    public KyUserInfo(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
