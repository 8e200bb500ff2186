/*
 * ButterKnife binding for the home screen: the constructor finds the drawer, the two top-bar icons
 * and both lists by id and assigns them to MainActivity's fields, and unbind drops its activity
 * reference and then nulls those five fields.
 */
package com.soldalix.readsagebookeveryday.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.readsagebookeveryday.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, which holds the content of the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is not of
    // the given type, so the layout must contain all five views.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_main_content_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.topBarMenuBtnACIV = Utils.findRequiredViewAsType(source, R.id.aciv_main_topBar_leftMenu, "field 'topBarMenuBtnACIV'", AppCompatImageView.class);
    target.topBarShareBtnACIV = Utils.findRequiredViewAsType(source, R.id.aciv_main_topBar_shareBtn, "field 'topBarShareBtnACIV'", AppCompatImageView.class);
    target.otherViewItemRV = Utils.findRequiredViewAsType(source, R.id.rv_left_slide_customItem, "field 'otherViewItemRV'", RecyclerView.class);
    target.scripturesBookContentRV = Utils.findRequiredViewAsType(source, R.id.rv_main_scriptures_book_content, "field 'scripturesBookContentRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call hits the check above.
    this.target = null;

    target.mDrawerLayout = null;
    target.topBarMenuBtnACIV = null;
    target.topBarShareBtnACIV = null;
    target.otherViewItemRV = null;
    target.scripturesBookContentRV = null;
  }
}
