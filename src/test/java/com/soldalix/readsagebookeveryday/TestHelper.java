package com.soldalix.readsagebookeveryday;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.soldalix.readsagebookeveryday.utils.UiUtils;
import com.soldalix.readsagebookeveryday.view.activity.MainActivity;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import bookserver.BookServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests share: permissions, and waiting for replies that come from another thread.
 */
public class TestHelper {

    public static void grantAllPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.READ_PHONE_STATE);
    }

    /** Starts the main screen and lets its lists lay out. */
    public static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Lets a drawer's animation run: DrawerLayout moves its drawers while it is drawn, and nothing
     * draws the window under Robolectric.
     */
    public static void settleDrawers(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            decor.draw(canvas);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts stubs/book-server on the port of the app's server_base_url setting. */
    public static BookServer startBookServer() throws IOException {
        BookServer server = new BookServer(Paths.get("stubs", "book-server"));
        server.start(Uri.parse(UiUtils.getString(R.string.server_base_url)).getPort());
        return server;
    }

    /**
     * Runs the main looper until the condition holds, for about the given time at most (counted in
     * real sleeps: Robolectric's clock stands still).
     */
    public static void idleUntil(long millis, BooleanSupplier condition) throws InterruptedException {
        for (long waited = 0; !condition.getAsBoolean() && waited < millis; waited += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
