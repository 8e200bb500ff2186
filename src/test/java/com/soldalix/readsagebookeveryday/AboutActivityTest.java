/*
 * Robolectric test that takes AboutActivity through its lifecycle and checks three things: the
 * title, the version line built from the manifest's versionCode, and that tapping back finishes
 * the screen.
 */
package com.soldalix.readsagebookeveryday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.soldalix.readsagebookeveryday.utils.UiUtils;
import com.soldalix.readsagebookeveryday.view.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTitleAndManifestVersionCodeAndBackFinishes() {
        // setup runs create, start, resume and visible, so the views are in place before the
        // checks.
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        assertEquals(UiUtils.getString(R.string.Self_Label_About),
                ((TextView) activity.findViewById(R.id.actv_title_content)).getText().toString());
        // versionCode 1 in the manifest.
        assertEquals("版本1", ((TextView) activity.findViewById(R.id.actv_about_version)).getText().toString());
        // performClick runs the click listener synchronously, so isFinishing is already true on
        // the next line.
        activity.findViewById(R.id.iv_back_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
