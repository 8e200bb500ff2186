/*
 * Binds SuggestionActivity's back button, title, input field and submit button from a view tree
 * and nulls them on unbind. Lookups use the window's decor view unless a root is passed, and each
 * one fails at once if the id is missing or the view has the wrong type.
 */
package com.soldalix.readsagebookeveryday.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.readsagebookeveryday.R;

public class SuggestionActivity_ViewBinding implements Unbinder {
  private SuggestionActivity target;

  @UiThread
  public SuggestionActivity_ViewBinding(SuggestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionActivity_ViewBinding(SuggestionActivity target, View source) {
    this.target = target;

    target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
    target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
    target.suggestionContentET = Utils.findRequiredViewAsType(source, R.id.et_suggestion_content, "field 'suggestionContentET'", EditText.class);
    target.submitBtnACTV = Utils.findRequiredViewAsType(source, R.id.actv_suggestion_submitBtn, "field 'submitBtnACTV'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionActivity target = this.target;
    // Unbinding twice throws, since the first call clears target before nulling the four fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtnIV = null;
    target.titleACTV = null;
    target.suggestionContentET = null;
    target.submitBtnACTV = null;
  }
}
