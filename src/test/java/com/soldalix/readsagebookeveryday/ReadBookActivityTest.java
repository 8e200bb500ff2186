/*
 * Tests the book reader against the stub book server that is started before each test and stopped
 * after it. Each test opens a reader with a book bean and waits on the main looper until the
 * chapter reply arrives from the server thread. It then reads the adapter's data to see what is
 * shown. One test reads chapters and sub-chapters through the section drawer and drags to the end
 * of the text. Another feeds section lists straight into statusChange to check which chapter is
 * loaded first. A third covers an unknown book and a server that cannot be reached.
 */
package com.soldalix.readsagebookeveryday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.soldalix.readsagebookeveryday.databean.ArticleDetailBean;
import com.soldalix.readsagebookeveryday.databean.ScripturesItemBean;
import com.soldalix.readsagebookeveryday.databean.SectionListCallbackBean;
import com.soldalix.readsagebookeveryday.utils.constant.MyConstants;
import com.soldalix.readsagebookeveryday.view.activity.ReadBookActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import bookserver.BookServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadBookActivityTest {
    /**
     * Set to null by a test that stops the server itself, so the teardown knows not to stop it
     * again.
     */
    private BookServer server;
    private ReadBookActivity activity;

    @Before
    public void startServer() throws Exception {
        server = TestHelper.startBookServer();
    }

    @After
    public void stopServer() {
        // The failure test stops and clears the server early; without this check the teardown
        // would call stop on null.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Passes the bean directly in the intent, so the reader gets exactly these name and base URI
     * values.
     */
    private void open(String name, String baseUri) {
        ScripturesItemBean book = new ScripturesItemBean();
        book.setName(name);
        book.setBaseUri(baseUri);
        Intent intent = new Intent().putExtra("sendClickBookInfo", book);
        activity = Robolectric.buildActivity(ReadBookActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private List<String> shownParts() {
        RecyclerView content = activity.findViewById(R.id.rv_book_detail_content);
        List<String> parts = new ArrayList<>();
        // Reads the adapter's data, not the views, so parts that are not laid out yet still count.
        // The first bean carries the chapter title and the rest carry the part headings.
        for (ArticleDetailBean bean : ((BaseQuickAdapter<ArticleDetailBean, ?>) content.getAdapter()).getData()) {
            parts.add(bean.getSectionName());
        }
        return parts;
    }

    private String shownChapter() {
        List<String> parts = shownParts();
        // Null means no chapter has been loaded yet, which is what the wait conditions test for.
        return parts.isEmpty() ? null : parts.get(0);
    }

    private boolean sectionListOpen() {
        // The section list is the drawer on the end side of the reader's DrawerLayout.
        return ((DrawerLayout) activity.findViewById(R.id.dl_book_detail)).isDrawerOpen(GravityCompat.END);
    }

    private RecyclerView sectionList() {
        return activity.findViewById(R.id.rv_book_section_content);
    }

    private void openSectionList() {
        activity.findViewById(R.id.aciv_book_detail_menuBtn).performClick();
        TestHelper.settleDrawers(activity);
        // Fails at once if the menu button does not open the section list.
        assertTrue(sectionListOpen());
    }

    @Test
    public void readsChaptersSubChaptersAndReachesTheEnd() throws Exception {
        open(MyConstants.BOOKS_NAME[0], MyConstants.BOOKS_URL[0]);
        // The reply comes on another thread, so the looper is run until something is shown, for up
        // to 5 s.
        TestHelper.idleUntil(5000, () -> shownChapter() != null);

        assertEquals(MyConstants.BOOKS_NAME[0], ((TextView) activity.findViewById(R.id.actv_book_detail_bookName)).getText().toString());
        // The drawer title is the book name wrapped in 《 and 》.
        assertEquals("《" + MyConstants.BOOKS_NAME[0] + "》",
                ((TextView) activity.findViewById(R.id.actv_book_section_bookName)).getText().toString());
        // The stub answers with three sections for this book.
        assertEquals(3, sectionList().getAdapter().getItemCount());
        // The first section holds sub-chapters: its first one is shown, with all four parts.
        assertEquals(Arrays.asList("学而篇·第一章", "[注释]", "[翻译]", "[赏析]", "[解读]"), shownParts());
        TextView firstText = activity.findViewById(R.id.tv_section_content);
        assertTrue(firstText.getText().toString().startsWith("子曰：“学而时习之"));

        openSectionList();
        // Section 1 has no sub-chapters, so a click loads its own chapter and should close the
        // drawer.
        sectionList().getChildAt(1).performClick();
        TestHelper.idleUntil(5000, () -> "为政篇·第一章".equals(shownChapter()));
        assertEquals(Collections.singletonList("为政篇·第一章"), shownParts());
        // The drawer closes with an animation, so it is settled before the check.
        TestHelper.settleDrawers(activity);
        assertFalse(sectionListOpen());

        openSectionList();
        // Clicking section 0, which has sub-chapters, expands its sub-list instead of loading a
        // chapter.
        sectionList().getChildAt(0).performClick();
        // Lets the expanded sub-list lay out before its rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout subChapters = sectionList().getChildAt(0).findViewById(R.id.ll_section_sub_list);
        assertEquals(4, subChapters.getChildCount());
        // Sub-chapter 1 of four is picked, so the loaded title is the second chapter.
        subChapters.getChildAt(1).performClick();
        TestHelper.idleUntil(5000, () -> "学而篇·第二章".equals(shownChapter()));
        // Empty parts are left out.
        assertEquals(Arrays.asList("学而篇·第二章", "[翻译]"), shownParts());

        // No toast so far, so the one checked after the drag must come from the drag.
        assertNull(ShadowToast.getTextOfLatestToast());
        // The reader drags the text up.
        RecyclerView content = activity.findViewById(R.id.rv_book_detail_content);
        long time = SystemClock.uptimeMillis();
        // The finger moves from y 400 to y 100, a 300-pixel upward drag, which scrolls toward the
        // end of the text.
        content.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 400, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 100, 250, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 100, 100, 0));
        // Two seconds of looper time let the scroll finish and its toast be posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("到底了"));
    }

    /**
     * Calls statusChange with code 2000 and the "getSectionList" key, and a bean parsed from JSON,
     * so the section list can be set without the server.
     */
    private void replySections(String sections) {
        activity.statusChange(2000, "getSectionList",
                new Gson().fromJson("{\"code\":2000,\"result\":" + sections + "}", SectionListCallbackBean.class));
    }

    @Test
    public void aFirstSectionWithoutSubChaptersLoadsItsOwnChapter() throws Exception {
        open(MyConstants.BOOKS_NAME[1], MyConstants.BOOKS_URL[1]);
        TestHelper.idleUntil(5000, () -> "第一章".equals(shownChapter()));

        // A single section whose list is empty loads its own chapter, detail 2.
        replySections("[{\"name\":\"第二章\",\"detailid\":2,\"list\":[]}]");
        TestHelper.idleUntil(5000, () -> "第二章".equals(shownChapter()));
        assertEquals("第二章", shownChapter());

        // The first section has no "list" key at all, and the second has a sub-chapter; 第三章 must
        // load, not 第八章.
        replySections("[{\"name\":\"第三章\",\"detailid\":3},"
                + "{\"name\":\"下篇\",\"detailid\":4,\"list\":[{\"name\":\"第八章\",\"detailid\":4}]}]");
        TestHelper.idleUntil(5000, () -> "第三章".equals(shownChapter()));
        assertEquals("第三章", shownChapter());
    }

    @Test
    public void failedRequestShowsItsMessageAndOtherCodesChangeNothing() throws Exception {
        open("无此书", "no-such-book");
        // The condition never holds, so this always runs the looper for the full second.
        TestHelper.idleUntil(1000, () -> false);
        // For an unknown book, the name, the section list and the toasts all stay empty.
        assertEquals("", ((TextView) activity.findViewById(R.id.actv_book_detail_bookName)).getText().toString());
        assertEquals(0, sectionList().getAdapter().getItemCount());
        assertNull(ShadowToast.getTextOfLatestToast());


        server.stop();
        // Clearing the field tells the teardown the server is already stopped.
        server = null;
        open(MyConstants.BOOKS_NAME[1], MyConstants.BOOKS_URL[1]);
        TestHelper.idleUntil(5000, () -> ShadowToast.getTextOfLatestToast() != null);
        // With nothing listening, the request fails and its error message is shown as a toast,
        // while no chapter is loaded.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Failed to connect"));
        assertNull(shownChapter());
    }
}
