/*
 * Tests the share sheet. It first checks that the main screen's share button opens the sheet. It
 * then clicks each of the four share buttons with and without WeChat and QQ installed. Without
 * them, each click shows an install message and the sheet stays. With them, each click hands a
 * request to the matching app and closes the sheet, and the test checks the request's scene or
 * request code and its title, summary, thumbnail and link.
 */
package com.soldalix.readsagebookeveryday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.soldalix.readsagebookeveryday.utils.UiUtils;
import com.soldalix.readsagebookeveryday.view.activity.MainActivity;
import com.soldalix.readsagebookeveryday.view.activity.ShareActivity;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    /**
     * Fixed button order: WeChat chat, WeChat moments, QQ friend, Qzone. The toasts, scenes and
     * request codes below are indexed in the same order.
     */
    private static final int[] BUTTONS = {R.id.iv_share_weChat, R.id.iv_share_CircleOfFriend, R.id.iv_share_qqFriend, R.id.iv_share_qqSpace};

    private static ShareActivity startSheet() {
        return Robolectric.buildActivity(ShareActivity.class).setup().get();
    }

    /**
     * Registers a package with Robolectric's package manager, so the app's check for that package
     * finds it.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void withoutTheAppsEachShareSaysSoAndTheSheetStays() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.aciv_main_topBar_shareBtn).performClick();
        assertEquals(ShareActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Robolectric does not launch the started intent, so the sheet is built directly.
        ShareActivity sheet = startSheet();
        // The first two buttons report that WeChat is missing and the last two that QQ is missing.
        String[] toasts = {UiUtils.getString(R.string.Share_Msg_WXUnInstall), UiUtils.getString(R.string.Share_Msg_WXUnInstall),
                UiUtils.getString(R.string.Share_Msg_QQUnInstall), UiUtils.getString(R.string.Share_Msg_QQUnInstall)};
        for (int i = 0; i < BUTTONS.length; i++) {
            sheet.findViewById(BUTTONS[i]).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // With neither app present, no activity is started.
        assertNull(shadowOf(sheet).getNextStartedActivity());
        assertFalse(sheet.isFinishing());
        // Cancel is the way the sheet closes in this case.
        sheet.findViewById(R.id.actv_share_cancelBtn).performClick();
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void sharesGoToWeChatAndQqWithTheAppsMessage() {
        install("com.tencent.mm");
        install(Tencent.QQ_PACKAGE);
        // Scene per button: chat for the first WeChat button, moments for the second.
        int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
        for (int i = 0; i < 2; i++) {
            ShareActivity sheet = startSheet();
            sheet.findViewById(BUTTONS[i]).performClick();
            assertTrue(sheet.isFinishing());
            // The WeChat intent is taken from the application's shadow, not from the sheet's.
            Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
            // Rebuilds the request from the intent's extras so its scene and message can be
            // checked.
            SendMessageToWX.Req req = new SendMessageToWX.Req(toWeChat.getExtras());
            assertEquals(scenes[i], req.scene);
            assertEquals(UiUtils.getString(R.string.app_name), req.message.title);
            assertEquals(UiUtils.getString(R.string.app_intro), req.message.description);
            // A thumbnail must be attached to the WeChat message.
            assertTrue(req.message.thumbData.length > 0);
            assertTrue(req.message.mediaObject instanceof WXWebpageObject);
        }

        // Request codes for the QQ friend and Qzone buttons, in button order.
        int[] requests = {Tencent.REQUEST_SHARE_TO_QQ, Tencent.REQUEST_SHARE_TO_QZONE};
        for (int i = 0; i < 2; i++) {
            ShareActivity sheet = startSheet();
            sheet.findViewById(BUTTONS[2 + i]).performClick();
            assertTrue(sheet.isFinishing());
            // QQ shares are started for a result from the sheet itself, so they are read from the
            // sheet's shadow.
            ShadowActivity.IntentForResult toQq = shadowOf(sheet).getNextStartedActivityForResult();
            assertEquals(requests[i], toQq.requestCode);
            assertEquals(Tencent.QQ_PACKAGE, toQq.intent.getPackage());
            Bundle params = toQq.intent.getExtras();
            assertEquals(UiUtils.getString(R.string.app_name), params.getString(QQShare.SHARE_TO_QQ_TITLE));
            // The summary is read with the Qzone key, so both QQ buttons must fill it under that
            // key.
            assertEquals(UiUtils.getString(R.string.app_intro), params.getString(QzoneShare.SHARE_TO_QQ_SUMMARY));
            // The share target must be a web link.
            assertTrue(params.getString(QQShare.SHARE_TO_QQ_TARGET_URL).startsWith("http"));
            assertTrue(params.containsKey(QQShare.SHARE_TO_QQ_IMAGE_URL));
        }
    }
}
