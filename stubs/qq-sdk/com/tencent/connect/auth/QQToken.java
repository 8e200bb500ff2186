/*
 * Stand-in for QQ's SDK, which no package registry serves: the app id and the credentials of a
 * QQ login.
 */
package com.tencent.connect.auth;

public class QQToken {
    private final String mAppId;
    private String mOpenId;
    private String mAccessToken;
    private String mExpiresIn;

    public QQToken(String appId) {
        mAppId = appId;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mAccessToken = accessToken;
        mExpiresIn = expiresIn;
    }
}
