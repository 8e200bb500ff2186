/*
 * About screen: it makes the status bar translucent with light-mode icons, wires the back icon to
 * finish, and shows the about title and a version line. It supplies no presenter.
 */
package com.soldalix.readsagebookeveryday.view.activity;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.soldalix.readsagebookeveryday.R;
import com.soldalix.readsagebookeveryday.base.BaseActivity;
import com.soldalix.readsagebookeveryday.mvp.BasePresenter;
import com.soldalix.readsagebookeveryday.utils.CommonUtils;
import com.soldalix.readsagebookeveryday.utils.UiUtils;
import com.soldalix.readsagebookeveryday.utils.statusbar.QMUIStatusBarHelper;

public class AboutActivity extends BaseActivity {

    /**
     * These three views are filled by AboutActivity_ViewBinding from the ids on their annotations.
     */
    @BindView(R.id.iv_back_btn)
    ImageView backBtnIV;
    @BindView(R.id.actv_title_content)
    AppCompatTextView titleACTV;
    @BindView(R.id.actv_about_version)
    AppCompatTextView versionContentACTV;


    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        backBtnIV.setOnClickListener(v -> finish());
        titleACTV.setText(UiUtils.getString(R.string.Self_Label_About));
        // The prefix is the Chinese word for version, followed directly by whatever
        // CommonUtils.getVersionCode returns for this context.
        String version = "版本" + CommonUtils.getVersionCode(this);
        versionContentACTV.setText(version);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }
}
