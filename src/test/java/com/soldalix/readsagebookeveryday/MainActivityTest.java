/*
 * Tests the main screen. The first test seeds one collected book, then checks the grid's cells,
 * spacing and collect marks, and that clicking a cell starts the reader with that book. The second
 * opens the side drawer from the top bar before each row click and checks that each row starts its
 * screen and closes the drawer. It then checks the back key: it closes an open drawer, warns once
 * and then exits.
 */
package com.soldalix.readsagebookeveryday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.soldalix.readsagebookeveryday.databean.ScripturesItemBean;
import com.soldalix.readsagebookeveryday.utils.CommonUtils;
import com.soldalix.readsagebookeveryday.utils.UiUtils;
import com.soldalix.readsagebookeveryday.utils.constant.MyConstants;
import com.soldalix.readsagebookeveryday.view.activity.AboutActivity;
import com.soldalix.readsagebookeveryday.view.activity.MainActivity;
import com.soldalix.readsagebookeveryday.view.activity.MyCollectActivity;
import com.soldalix.readsagebookeveryday.view.activity.ReadBookActivity;
import com.soldalix.readsagebookeveryday.view.activity.SuggestionActivity;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void gridShowsEveryBookMarksCollectedAndOpensReader() {
        // Marks book 1 as collected and saves it before the main screen is built, so the grid
        // reads it while it is created.
        ScripturesItemBean collected = new ScripturesItemBean();
        collected.setName(MyConstants.BOOKS_NAME[1]);
        collected.setCollect(true);
        CommonUtils.sScripturesItemBeans = new ArrayList<>(Collections.singletonList(collected));
        CommonUtils.saveCollectData(RuntimeEnvironment.getApplication());

        MainActivity activity = TestHelper.startMain();
        RecyclerView grid = activity.findViewById(R.id.rv_main_scriptures_book_content);
        // There must be one cell per entry in BOOKS_NAME, so every book is laid out at once.
        assertEquals(MyConstants.BOOKS_NAME.length, grid.getChildCount());
        // Even spacing: the gaps between the cells are those at the edges.
        int edge = grid.getChildAt(0).getLeft();
        // The left edge of the first cell is 20 dp, converted to pixels with the app's own helper.
        assertEquals(UiUtils.dip2px(20), edge);
        assertEquals(edge, grid.getChildAt(1).getLeft() - grid.getChildAt(0).getRight());
        // Cell 2 is taken as the rightmost cell of the first row: its right gap must also equal
        // the edge.
        assertEquals(edge, grid.getWidth() - grid.getChildAt(2).getRight());
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            assertEquals(MyConstants.BOOKS_SAMPLE_NAME[i], ((TextView) cell.findViewById(R.id.tv_book_cover)).getText().toString());
            assertEquals(MyConstants.BOOKS_NAME[i], ((TextView) cell.findViewById(R.id.tv_book_name)).getText().toString());
            // Only cell 1, the seeded book, may show the mark.
            assertEquals(i == 1, cell.findViewById(R.id.iv_book_collect_mark).getVisibility() == View.VISIBLE);
        }

        grid.getChildAt(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), intent.getComponent().getClassName());
        // The reader receives the whole book bean under the "sendClickBookInfo" key, and its base
        // URI must be the one for cell 2.
        ScripturesItemBean book = (ScripturesItemBean) intent.getSerializableExtra("sendClickBookInfo");
        assertEquals(MyConstants.BOOKS_URL[2], book.getBaseUri());
    }

    @Test
    public void drawerRowsOpenTheirScreensAndBackClosesThenExits() {
        MainActivity activity = TestHelper.startMain();
        DrawerLayout drawer = activity.findViewById(R.id.dl_main_content_layout);
        RecyclerView rows = activity.findViewById(R.id.rv_left_slide_customItem);
        // The order of this array is the order of the drawer rows, so row i must start screens[i].
        Class<?>[] screens = {MyCollectActivity.class, SuggestionActivity.class, AboutActivity.class};
        for (int i = 0; i < screens.length; i++) {
            activity.findViewById(R.id.aciv_main_topBar_leftMenu).performClick();
            // The drawer only moves while it is drawn, so it has to be settled before isDrawerOpen
            // is checked.
            TestHelper.settleDrawers(activity);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            // The drawer holds three rows each time it opens.
            assertEquals(3, rows.getChildCount());

            rows.getChildAt(i).performClick();
            TestHelper.settleDrawers(activity);
            // Clicking a row both starts its screen and closes the drawer.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }

        activity.findViewById(R.id.aciv_main_topBar_leftMenu).performClick();
        TestHelper.settleDrawers(activity);
        // With the drawer open, back closes it and leaves the activity running.
        activity.onBackPressed();
        TestHelper.settleDrawers(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The first back with the drawer closed shows the exit tip and does not finish.
        assertEquals(UiUtils.getString(R.string.ExitTip), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The next back, with no time passing in between, finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
