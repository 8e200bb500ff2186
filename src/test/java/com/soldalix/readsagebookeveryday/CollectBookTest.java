/*
 * Checks that collecting a book in the reader persists across screens. The reader is opened from a
 * main-screen cell and its collect button is toggled, then fresh main screens and the collect list
 * are built to confirm the mark and the list row. The reader is reopened from that row and the
 * book is uncollected, which leaves the list empty. Each reader is started through startReader, so
 * it receives the intent the way a real launch would.
 */
package com.soldalix.readsagebookeveryday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldalix.readsagebookeveryday.utils.UiUtils;
import com.soldalix.readsagebookeveryday.utils.constant.MyConstants;
import com.soldalix.readsagebookeveryday.view.activity.MainActivity;
import com.soldalix.readsagebookeveryday.view.activity.MyCollectActivity;
import com.soldalix.readsagebookeveryday.view.activity.ReadBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectBookTest {

    /**
     * Finds the collect mark inside the grid cell at the given child index; the caller's main
     * screen must already be laid out, or getChildAt returns null.
     */
    private static View bookMark(MainActivity main, int position) {
        RecyclerView grid = main.findViewById(R.id.rv_main_scriptures_book_content);
        return grid.getChildAt(position).findViewById(R.id.iv_book_collect_mark);
    }

    /** Starts the reader with a copy of the intent, parceled as Android hands it over. */
    private static ReadBookActivity startReader(Intent intent) {
        // Writing the intent to a parcel and reading it back makes the book extra go through
        // serialization, as it would between two real activities.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Reading must start from the beginning of what was just written; without this,
        // createFromParcel would read from the end of the data.
        parcel.setDataPosition(0);
        Intent handedOver = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return Robolectric.buildActivity(ReadBookActivity.class, handedOver).setup().get();
    }

    private static int collectIcon(ReadBookActivity reader) {
        ImageView collectBtn = reader.findViewById(R.id.aciv_book_detail_collectBtn);
        // The shadow records which drawable resource the image was loaded from, so comparing it
        // with an R.drawable id tells which icon is shown.
        return shadowOf(collectBtn.getDrawable()).getCreatedFromResId();
    }

    private static MyCollectActivity startCollectList() {
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        // Runs the work the screen posted to the main looper, so the list has rows before the
        // caller counts them.
        shadowOf(Looper.getMainLooper()).idle();
        return collect;
    }

    @Test
    public void collectedBookIsMarkedListedAndUncollectedAgain() {
        MainActivity main = TestHelper.startMain();
        RecyclerView grid = main.findViewById(R.id.rv_main_scriptures_book_content);
        // Cell 1 is used so that a wrong index would show up: the later checks expect the mark on
        // cell 1 and not on cell 0.
        grid.getChildAt(1).performClick();
        ReadBookActivity reader = startReader(shadowOf(main).getNextStartedActivity());
        assertEquals(R.drawable.ic_article_collect_normal, collectIcon(reader));
        reader.findViewById(R.id.aciv_book_detail_collectBtn).performClick();
        assertEquals(R.drawable.ic_article_collect_selected, collectIcon(reader));

        // Each startMain builds a new main screen, so the mark can only come from collect state
        // kept outside the reader instance.
        assertEquals(View.VISIBLE, bookMark(TestHelper.startMain(), 1).getVisibility());
        assertEquals(View.GONE, bookMark(TestHelper.startMain(), 0).getVisibility());

        MyCollectActivity collect = startCollectList();
        RecyclerView list = collect.findViewById(R.id.rv_collect_content);
        assertEquals(UiUtils.getString(R.string.Self_Label_MyCollect),
                ((TextView) collect.findViewById(R.id.actv_title_content)).getText().toString());
        // Only the one collected book may be listed.
        assertEquals(1, list.getChildCount());
        assertEquals(MyConstants.BOOKS_NAME[1], ((TextView) list.getChildAt(0)).getText().toString());
        list.getChildAt(0).performClick();
        // Picking a row starts the reader and closes the list.
        assertTrue(collect.isFinishing());

        // The reader opened from the list must show the book as collected, so the selected icon
        // comes back.
        reader = startReader(shadowOf(collect).getNextStartedActivity());
        assertEquals(R.drawable.ic_article_collect_selected, collectIcon(reader));
        reader.findViewById(R.id.aciv_book_detail_collectBtn).performClick();
        assertEquals(R.drawable.ic_article_collect_normal, collectIcon(reader));
        // A newly built list reflects the uncollect and has no rows.
        RecyclerView emptied = startCollectList().findViewById(R.id.rv_collect_content);
        assertEquals(0, emptied.getChildCount());
    }
}
