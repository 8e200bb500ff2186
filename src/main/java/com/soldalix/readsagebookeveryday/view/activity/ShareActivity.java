/*
 * Shows a full-screen dialog-style screen of share targets and sends a fixed app-introduction link
 * to WeChat chat, WeChat Moments, QQ or Qzone. Button taps arrive in onClick, which first checks
 * that the matching app is installed and otherwise shows a toast. WeChat targets go through share,
 * which builds one webpage message with a PNG thumbnail and picks the scene. QQ targets fill a
 * Bundle and hand it to the QQ SDK together with a BaseUiListener. Each share path calls finish
 * right after handing off the request, and onActivityResult forwards results to the shared Tencent
 * instance so its listener can run.
 */
package com.soldalix.readsagebookeveryday.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldalix.readsagebookeveryday.R;
import com.soldalix.readsagebookeveryday.utils.CommonUtils;
import com.soldalix.readsagebookeveryday.utils.LogUtil;
import com.soldalix.readsagebookeveryday.utils.UiUtils;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareActivity extends Activity implements View.OnClickListener{
    //微信API接口
    private IWXAPI iwxapi;
    //QQ API接口
    private Tencent mTencent;
    //QQ用户信息
    private UserInfo mUserInfo;
    /**
     * These view fields stay null until ButterKnife.bind in onCreate fills them from the layout,
     * so nothing may touch them before that call.
     */
    @BindView(R.id.iv_share_CircleOfFriend)
    ImageView circleOfFriendBtnIV;
    @BindView(R.id.iv_share_weChat)
    ImageView wechatBtnIV;
    @BindView(R.id.iv_share_qqFriend)
    ImageView qqFriendBtnIV;
    @BindView(R.id.iv_share_qqSpace)
    ImageView qqSpaceBtnIV;
    @BindView(R.id.actv_share_cancelBtn)
    AppCompatTextView cancelBtnACTV;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView or the platform throws, so this
        // call has to stay ahead of the next line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_share_dialog);
        //宽高充满整个屏幕
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Binding needs the layout inflated first, and initView below dereferences the bound
        // fields, so the order setContentView, bind, initView must hold.
        ButterKnife.bind(this);

        //微信API接口
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        //QQ Tencent对象
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);

        // Runs last because it uses the bound views and, through onClick, the two SDK objects
        // created just above.
        initView();
    }

    private void initView() {
        circleOfFriendBtnIV.setOnClickListener(this);
        wechatBtnIV.setOnClickListener(this);
        qqFriendBtnIV.setOnClickListener(this);
        qqSpaceBtnIV.setOnClickListener(this);
        cancelBtnACTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each share case checks that its app is installed before building anything; a missing app
        // only produces a toast and leaves the dialog open, while cancel just closes it.
        switch (view.getId()){
            case R.id.iv_share_CircleOfFriend:
                if(iwxapi.isWXAppInstalled()){
                    shareWXSceneTimeline();
                }else{
                    showToast(UiUtils.getString(R.string.Share_Msg_WXUnInstall));
                }

                break;
            case R.id.iv_share_qqFriend:
                if(mTencent.isQQInstalled(this)){
                    qqFriendShare();
                }else{
                    showToast(UiUtils.getString(R.string.Share_Msg_QQUnInstall));
                }
                break;
            case R.id.iv_share_qqSpace:
                if(mTencent.isQQInstalled(this)){
                    qqZoneShare();
                }else{
                    showToast(UiUtils.getString(R.string.Share_Msg_QQUnInstall));
                }
                break;
            case R.id.iv_share_weChat:
                if(iwxapi.isWXAppInstalled()){
                    shareWXSceneSession();
                }else{
                    showToast(UiUtils.getString(R.string.Share_Msg_WXUnInstall));
                }
                break;
            case R.id.actv_share_cancelBtn:
                finish();
                break;
        }
    }

    public void showToast(String content){
        UiUtils.showToast(content, Toast.LENGTH_SHORT);
    }

    /**
     * 分享好友
     */
    public void shareWXSceneSession() {
        // Passes the local chat constant, which share translates into the SDK scene.
        share(SHARE_TYPE.Type_WXSceneSession);
    }

    /**
     * 分享朋友圈
     */
    public void shareWXSceneTimeline() {
        share(SHARE_TYPE.Type_WXSceneTimeline);
    }

    /**
     * Source-only marker that limits share's argument to these two values; the numbers never reach
     * the SDK and only select req.scene in share.
     */
    @IntDef({SHARE_TYPE.Type_WXSceneSession, SHARE_TYPE.Type_WXSceneTimeline})
    @Retention(RetentionPolicy.SOURCE)
    @interface SHARE_TYPE {
        int Type_WXSceneSession = 17;//聊天界面
        int Type_WXSceneTimeline = 34;//朋友圈
    }

    private void share(@SHARE_TYPE int shareType) {
        String url = "http://share.example/share_page.html";
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = UiUtils.getString(R.string.app_name);
        msg.description = UiUtils.getString(R.string.app_intro);
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_readsagebook);
        // The decoded logo is converted and recycled in one step, so thumb must not be used after
        // this line.
        msg.thumbData = bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The id is "img" followed by the current time in milliseconds, so requests built in
        // different milliseconds get different ids.
        req.transaction = buildTransaction("img");//transaction字段用于唯一标示一个请求,所以必须是唯一的
        req.message = msg;
        // Translates the local constant into the SDK's own scene value: 17 selects WXSceneSession
        // and 34 selects WXSceneTimeline.
        switch (shareType) {
            case SHARE_TYPE.Type_WXSceneSession:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case SHARE_TYPE.Type_WXSceneTimeline:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }
        // The request is handed to WeChat and the screen closes at once; no result for it is
        // handled in this class.
        iwxapi.sendReq(req);
        finish();
    }

    /**
     * Compresses the bitmap to PNG in memory and returns the bytes; PNG is lossless, so the
     * quality value 100 has no effect. With needRecycle true the bitmap is recycled after
     * compression and the caller must not draw or reuse it. The bytes are read before close, and
     * closing a ByteArrayOutputStream does nothing, so the catch only logs.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String buildTransaction(final String type) {
        // A null type yields only the millisecond timestamp; otherwise the type is prefixed, e.g.
        // "img" and a time of 1234 give "img1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void qqFriendShare() {
        Bundle params = new Bundle();
        // The default type used here carries the title, summary, target URL and image URL set
        // below; the target URL is where a tap on the shared card leads.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, UiUtils.getString(R.string.app_name));  //分享的标题
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY,UiUtils.getString(R.string.app_intro)); //分享的具体内容
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://share.example/share_page.html"); //跳转的URL
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "http://share.example/share_logo.png"); //分享的图片网络URL
        // The package name, not a display name, is passed as the app name.
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, CommonUtils.getAppPackageName(this));//APP名字
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, 201); //扩展标志
        // BaseUiListener receives the outcome through onActivityResult below; the activity
        // finishes right after the share screen is launched.
        mTencent.shareToQQ(ShareActivity.this, params, new BaseUiListener());
        finish();
    }

    /**
     * QQ分享到空间
     */
    public void qqZoneShare() {
        Bundle params = new Bundle();
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, 0);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, UiUtils.getString(R.string.app_name));//标题
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, UiUtils.getString(R.string.app_intro));//摘要
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, "http://share.example/share_page.html");//内容地址
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add("http://share.example/share_logo.png");
        // Qzone takes the image as a list of URLs instead of a single string, here with one entry.
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
        // Same listener and same immediate finish as the QQ friend path.
        mTencent.shareToQzone(ShareActivity.this, params, new BaseUiListener());
        finish();
    }

    /**
     * 实现IUiListener结构
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // The success toast is shown before parsing, so it appears even when the JSON lacks
            // the expected keys.
            showToast(UiUtils.getString(R.string.Share_Msg_AuthSuc));
            JSONObject obj = (JSONObject) response;
            try {
                // getString throws JSONException for a missing key, caught below: without openid
                // nothing is stored, and without access_token or expires_in only the open id has
                // been set on mTencent.
                String openID = obj.getString("openid");
                String accessToken = obj.getString("access_token");
                String expires = obj.getString("expires_in");
                // The open id and token are stored on the shared Tencent instance, and getQQToken
                // then reads them back to build the UserInfo request.
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(accessToken, expires);
                QQToken qqToken = mTencent.getQQToken();
                mUserInfo = new UserInfo(getApplicationContext(), qqToken);
                // The nested listener only writes log lines; the fetched user info is not kept
                // anywhere.
                mUserInfo.getUserInfo(new IUiListener() {

                    @Override
                    public void onComplete(Object response) {
                        LogUtil.i("onComplete");
                    }

                    @Override
                    public void onError(UiError e) {
                        LogUtil.i("onError");
                    }

                    @Override
                    public void onCancel() {
                        LogUtil.i("分享成功");
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            // The error message is substituted into the string resource through String.format
            // before it is shown.
            String content = String.format(UiUtils.getString(R.string.Share_Msg_AuthSuc), uiError.errorMessage);
            showToast(content);
        }

        @Override
        public void onCancel() {
            showToast(UiUtils.getString(R.string.Share_Msg_AuthCancel));
        }
    }

    /**
     * QQ回调结果转交给Tencent处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding lets the QQ SDK match the result to the listener given to shareToQQ or
        // shareToQzone; the null check guards the case where the instance was never created.
        super.onActivityResult(requestCode, resultCode, data);
        if(mTencent != null){
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

}
