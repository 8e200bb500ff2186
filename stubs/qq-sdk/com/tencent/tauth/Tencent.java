/*
 * Stand-in for QQ's SDK, which no package registry serves. It hands shares to the QQ app by an
 * intent and passes QQ's result to the listener; there is no QQ server behind it.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final int REQUEST_SHARE_TO_QQ = 10103;
    public static final int REQUEST_SHARE_TO_QZONE = 10104;
    /** The extra of QQ's result that holds its JSON response. */
    public static final String KEY_RESPONSE = "key_response";

    private final QQToken mToken;
    private IUiListener mListener;

    private Tencent(String appId) {
        mToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, REQUEST_SHARE_TO_QQ);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, REQUEST_SHARE_TO_QZONE);
    }

    private void share(Activity activity, Bundle params, IUiListener listener, int requestCode) {
        mListener = listener;
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(QQ_PACKAGE).setType("text/plain").putExtras(params);
        activity.startActivityForResult(intent, requestCode);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode != REQUEST_SHARE_TO_QQ && requestCode != REQUEST_SHARE_TO_QZONE) || mListener == null) {
            return false;
        }
        IUiListener listener = mListener;
        mListener = null;
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
            return true;
        }
        try {
            listener.onComplete(new JSONObject(data.getStringExtra(KEY_RESPONSE)));
        } catch (JSONException | NullPointerException e) {
            listener.onError(new UiError("QQ's result holds no response: " + e.getMessage()));
        }
        return true;
    }

    public void setOpenId(String openId) {
        mToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mToken.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return mToken;
    }
}
