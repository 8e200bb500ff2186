/*
 * Stand-in for QQ's SDK, which no package registry serves. There is no QQ server to ask, so the
 * user's info is always answered with an error.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError("no QQ server to ask for the user's info"));
    }
}
