/*
 * Looks up the three views of MyCollectActivity by id inside a root view, assigns them to its
 * fields, and sets them back to null on unbind. The one-argument constructor uses the activity
 * window's decor view as the root. unbind can succeed only once per binding.
 */
package com.soldalix.readsagebookeveryday.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.readsagebookeveryday.R;

public class MyCollectActivity_ViewBinding implements Unbinder {
    private MyCollectActivity target;

    @UiThread
    public MyCollectActivity_ViewBinding(MyCollectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
        this.target = target;

        // The quoted field description goes into ButterKnife's error if the id is missing or the
        // view has the wrong type.
        target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
        target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
        target.collectBookListRV = Utils.findRequiredViewAsType(source, R.id.rv_collect_content, "field 'collectBookListRV'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectActivity target = this.target;
        // target is nulled on the first call, so a second unbind ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtnIV = null;
        target.titleACTV = null;
        target.collectBookListRV = null;
    }
}
