/*
 * Tests the feedback screen against the stub book server, which appends each received suggestion
 * to a log file. The submit helper fills the field, presses submit, waits for the progress dialog
 * to close and returns the new log line. The first test uses it twice to check the text and that
 * the second request carries the cookie set by the first reply. The second test stops the server
 * first and checks that a failed request closes the dialog and keeps the text.
 */
package com.soldalix.readsagebookeveryday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.soldalix.readsagebookeveryday.view.activity.SuggestionActivity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import bookserver.BookServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest {
    /**
     * Relative path, so it is resolved from the working directory the tests run in.
     */
    private static final Path ADVICE_LOG = Paths.get("stubs", "book-server", "advice.log");
    private BookServer server;

    @Before
    public void startServer() throws Exception {
        server = TestHelper.startBookServer();
    }

    @After
    public void stopServer() {
        // There is no null check here, because this class never clears the field.
        server.stop();
    }

    private static List<String> adviceLog() throws IOException {
        // A missing log counts as empty, so the first submit of a run expects one line.
        return Files.exists(ADVICE_LOG) ? Files.readAllLines(ADVICE_LOG, StandardCharsets.UTF_8) : Collections.emptyList();
    }

    /** Submits the text and waits for the reply; gives the line that the stub logged for it. */
    private static String submit(SuggestionActivity activity, String text) throws Exception {
        // The count taken before submitting is also the index the new line will have.
        int logged = adviceLog().size();
        EditText field = activity.findViewById(R.id.et_suggestion_content);
        field.setText(text);
        activity.findViewById(R.id.actv_suggestion_submitBtn).performClick();
        // The progress dialog is the latest one shown, and it must be up while the request runs.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        TestHelper.idleUntil(5000, () -> !progress.isShowing());
        assertFalse(progress.isShowing());
        // A successful submit clears the field and shows the thank-you toast.
        assertEquals("", field.getText().toString());
        assertEquals("您的宝贵已经已经提交成功,感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        List<String> log = adviceLog();
        // Exactly one line must be appended for one submit.
        assertEquals(logged + 1, log.size());
        return log.get(logged);
    }

    @Test
    public void sendsFeedbackWithTheServersCookie() throws Exception {
        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        // An empty field only shows a toast and opens no dialog.
        activity.findViewById(R.id.actv_suggestion_submitBtn).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        String first = submit(activity, "希望多收几部经典");
        // The stub writes the text after the last tab of its line.
        assertTrue(first.endsWith("\t希望多收几部经典"));
        String second = submit(activity, "注释很有帮助");
        // The second request carried the visitor cookie that the first reply set.
        assertEquals(first.split("\t")[0], second.split("\t")[0]);
        assertTrue(second.endsWith("\t注释很有帮助"));
    }

    @Test
    public void failedRequestClosesTheDialogAndKeepsTheText() throws Exception {
        // Stopped before the screen is built, so the submit can reach no server.
        server.stop();
        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        EditText field = activity.findViewById(R.id.et_suggestion_content);
        field.setText("希望多收几部经典");
        activity.findViewById(R.id.actv_suggestion_submitBtn).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        TestHelper.idleUntil(5000, () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Failed to connect"));
        // After a failure the dialog is closed and the text stays, so it can be sent again.
        assertFalse(progress.isShowing());
        assertEquals("希望多收几部经典", field.getText().toString());
    }
}
