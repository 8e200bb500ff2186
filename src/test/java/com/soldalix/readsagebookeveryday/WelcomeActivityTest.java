/*
 * Tests the welcome screen's permission step. With every permission granted, the main screen
 * starts after one second and the welcome screen finishes. When one requested permission is
 * refused, a toast is shown and nothing but the permission request is started.
 */
package com.soldalix.readsagebookeveryday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.soldalix.readsagebookeveryday.view.activity.MainActivity;
import com.soldalix.readsagebookeveryday.view.activity.WelcomeActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void grantedPermissionsOpenMainAfterOneSecond() {
        // Granting before the screen is built means it has nothing to ask for.
        TestHelper.grantAllPermissions();
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        // At 900 ms nothing has started; the next 100 ms reach one second, and the main screen
        // starts exactly then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedPermissionShowsToastAndStays() {
        // No permissions are granted here, so the screen asks for them.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        // Grants every requested permission except the last one, so a single denial is enough to
        // fail.
        results[results.length - 1] = PackageManager.PERMISSION_DENIED;

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Two seconds is past the one-second delay, so a main screen scheduled after a denial
        // would have started by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("权限请求失败请进入设置界面授权", ShadowToast.getTextOfLatestToast());
        // The only screen started is the system's permission request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // After the permission request, no other activity was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
