package com.soldalix.readsagebookeveryday;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldalix.readsagebookeveryday.view.activity.MainActivity;
import com.soldalix.readsagebookeveryday.view.activity.WelcomeActivity;

import java.time.Duration;
import java.util.Arrays;

import bookserver.BookServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app under Robolectric, its host here: the book server, then the splash, answered as a
 * user who allows every permission, then the main screen. Prints the names that the book grid
 * shows. Run by the README's start command (mvn test -Dtest=AppStart), not by mvn test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BookServer server = TestHelper.startBookServer();
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
            int[] allowed = new int[request.requestedPermissions.length];
            Arrays.fill(allowed, PackageManager.PERMISSION_GRANTED);
            welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, allowed);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            shadowOf(welcome).getNextStartedActivity(); // the system's permission request
            Intent next = shadowOf(welcome).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView grid = main.findViewById(R.id.rv_main_scriptures_book_content);
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView cover = grid.getChildAt(i).findViewById(R.id.tv_book_cover);
                TextView name = grid.getChildAt(i).findViewById(R.id.tv_book_name);
                System.out.println(cover.getText() + " | " + name.getText());
            }
        } finally {
            server.stop();
        }
    }
}
