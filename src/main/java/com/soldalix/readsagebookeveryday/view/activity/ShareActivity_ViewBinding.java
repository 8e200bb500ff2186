/*
 * Fills ShareActivity's five view fields from a view tree and clears them again on unbind. The
 * one-argument constructor uses the window's decor view as the root, and every lookup must find a
 * view of the stated type.
 */
package com.soldalix.readsagebookeveryday.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.readsagebookeveryday.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.circleOfFriendBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_share_CircleOfFriend, "field 'circleOfFriendBtnIV'", ImageView.class);
    target.wechatBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_share_weChat, "field 'wechatBtnIV'", ImageView.class);
    target.qqFriendBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_share_qqFriend, "field 'qqFriendBtnIV'", ImageView.class);
    target.qqSpaceBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_share_qqSpace, "field 'qqSpaceBtnIV'", ImageView.class);
    target.cancelBtnACTV = Utils.findRequiredViewAsType(source, R.id.actv_share_cancelBtn, "field 'cancelBtnACTV'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // The check makes unbind one-shot: the first call clears target, so a second call throws
    // instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleOfFriendBtnIV = null;
    target.wechatBtnIV = null;
    target.qqFriendBtnIV = null;
    target.qqSpaceBtnIV = null;
    target.cancelBtnACTV = null;
  }
}
