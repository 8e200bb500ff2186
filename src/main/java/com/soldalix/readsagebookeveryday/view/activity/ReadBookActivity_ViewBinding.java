/*
 * Looks up the eight views of ReadBookActivity by id inside a root view and assigns them to its
 * fields: the drawer, the title bar buttons and name, the content list, and the drawer's name and
 * section list. The one-argument constructor uses the activity window's decor view as the root, so
 * the layout must already be set when it runs. unbind sets every bound field back to null and
 * works only once per binding.
 */
package com.soldalix.readsagebookeveryday.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.readsagebookeveryday.R;

public class ReadBookActivity_ViewBinding implements Unbinder {
    private ReadBookActivity target;

    @UiThread
    public ReadBookActivity_ViewBinding(ReadBookActivity target) {
        // Delegates to the two-argument constructor, using the whole window content as the search
        // root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReadBookActivity_ViewBinding(ReadBookActivity target, View source) {
        this.target = target;

        // Each lookup fails with ButterKnife's error, naming the quoted field, if the id is absent
        // or the view has a different type.
        target.bookDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_book_detail, "field 'bookDrawerLayout'", DrawerLayout.class);
        target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.aciv_book_detail_backBtn, "field 'backBtnIV'", AppCompatImageView.class);
        target.bookNameACTV = Utils.findRequiredViewAsType(source, R.id.actv_book_detail_bookName, "field 'bookNameACTV'", AppCompatTextView.class);
        target.collectBtnACIV = Utils.findRequiredViewAsType(source, R.id.aciv_book_detail_collectBtn, "field 'collectBtnACIV'", AppCompatImageView.class);
        target.sectionListMenuBtnACIV = Utils.findRequiredViewAsType(source, R.id.aciv_book_detail_menuBtn, "field 'sectionListMenuBtnACIV'", AppCompatImageView.class);
        target.bookDetailContentRV = Utils.findRequiredViewAsType(source, R.id.rv_book_detail_content, "field 'bookDetailContentRV'", RecyclerView.class);
        target.sectionListBookNameACTV = Utils.findRequiredViewAsType(source, R.id.actv_book_section_bookName, "field 'sectionListBookNameACTV'", AppCompatTextView.class);
        target.bookSectionListContentRV = Utils.findRequiredViewAsType(source, R.id.rv_book_section_content, "field 'bookSectionListContentRV'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReadBookActivity target = this.target;
        // target is nulled on the first call, so a second unbind ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the views from the activity after unbinding.
        target.bookDrawerLayout = null;
        target.backBtnIV = null;
        target.bookNameACTV = null;
        target.collectBtnACIV = null;
        target.sectionListMenuBtnACIV = null;
        target.bookDetailContentRV = null;
        target.sectionListBookNameACTV = null;
        target.bookSectionListContentRV = null;
    }
}
