/*
 * Shows the books marked as collected in a vertical list with dividers and opens the reader for
 * the one tapped. initView copies the items returned by CommonUtils.getCollectData into
 * collectBeans and builds the adapter over that list. A tap looks the item up by position in the
 * same list, passes it under "sendClickBookInfo" to ReadBookActivity, and then closes this screen.
 */
package com.soldalix.readsagebookeveryday.view.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldalix.readsagebookeveryday.R;
import com.soldalix.readsagebookeveryday.base.BaseActivity;
import com.soldalix.readsagebookeveryday.databean.ScripturesItemBean;
import com.soldalix.readsagebookeveryday.mvp.BasePresenter;
import com.soldalix.readsagebookeveryday.utils.CommonUtils;
import com.soldalix.readsagebookeveryday.utils.UiUtils;
import com.soldalix.readsagebookeveryday.utils.statusbar.QMUIStatusBarHelper;
import com.soldalix.readsagebookeveryday.view.adapter.CollectRVAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.iv_back_btn) ImageView            backBtnIV;
    @BindView(R.id.actv_title_content) AppCompatTextView titleACTV;
    @BindView(R.id.rv_collect_content) RecyclerView      collectBookListRV;

    /**
     * Passed to the adapter and also indexed by the click handler, so the handler assumes list
     * positions match adapter positions.
     */
    private List<ScripturesItemBean> collectBeans     = new ArrayList<>();
    private CollectRVAdapter         mCollectRVAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        backBtnIV.setOnClickListener(v -> finish());

        titleACTV.setText(UiUtils.getString(R.string.Self_Label_MyCollect));

        // Adds to the existing field instead of replacing it, so the adapter built on the next
        // line gets this filled list.
        collectBeans.addAll(CommonUtils.getCollectData(this));

        mCollectRVAdapter = new CollectRVAdapter(collectBeans);
        collectBookListRV.setLayoutManager(new LinearLayoutManager(this));
        collectBookListRV.addItemDecoration(
                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        collectBookListRV.setAdapter(mCollectRVAdapter);

        mCollectRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            ScripturesItemBean clickBookInfo = collectBeans.get(position);

            Bundle bundle = new Bundle();
            // The key must match the one ReadBookActivity.init reads, or the reader receives no
            // book.
            bundle.putSerializable("sendClickBookInfo", clickBookInfo);
            openActivity(ReadBookActivity.class, bundle);

            // finish() removes this screen, so leaving the reader does not return to the
            // collection list.
            finish();
        });
    }

    @Override
    protected BasePresenter setPresenter() {
        // This screen reads its data locally through CommonUtils and has no presenter.
        return null;
    }

}
