/*
 * Home screen with a grid of books and a left drawer listing collect, suggestion and about
 * entries. initView builds the book list from the constant arrays, marks the books found in the
 * collected data, and stores the list in CommonUtils and in a local copy; tapping a book opens the
 * reading screen with that book. The drawer is locked closed against swipes and opens only through
 * the top-bar menu icon. A drawer tap opens the screen whose label matches the item text, then
 * closes the drawer, and Back closes an open drawer before leaving.
 */
package com.soldalix.readsagebookeveryday.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldalix.readsagebookeveryday.R;
import com.soldalix.readsagebookeveryday.base.BaseActivity;
import com.soldalix.readsagebookeveryday.databean.OtherViewItemBean;
import com.soldalix.readsagebookeveryday.databean.ScripturesItemBean;
import com.soldalix.readsagebookeveryday.mvp.BasePresenter;
import com.soldalix.readsagebookeveryday.utils.CommonUtils;
import com.soldalix.readsagebookeveryday.utils.UiUtils;
import com.soldalix.readsagebookeveryday.utils.constant.MyConstants;
import com.soldalix.readsagebookeveryday.view.adapter.OtherViewRVAdapter;
import com.soldalix.readsagebookeveryday.view.adapter.ScripturesBookRVAdapter;
import com.soldalix.readsagebookeveryday.view.adapter.decoration.ScripturesBookItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.dl_main_content_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.aciv_main_topBar_leftMenu)
    AppCompatImageView topBarMenuBtnACIV;
    @BindView(R.id.aciv_main_topBar_shareBtn)
    AppCompatImageView topBarShareBtnACIV;
    @BindView(R.id.rv_left_slide_customItem)
    RecyclerView otherViewItemRV;
    @BindView(R.id.rv_main_scriptures_book_content)
    RecyclerView scripturesBookContentRV;

    private OtherViewRVAdapter mOtherViewRVAdapter;
    private ScripturesBookRVAdapter mScripturesBookRVAdapter;

    /**
     * The adapters are built on these list objects, so a tapped position indexes the same list the
     * adapter shows.
     */
    private List<OtherViewItemBean> mOtherViewItemBeans = new ArrayList<>();
    private List<ScripturesItemBean> mScripturesItemBeans = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        topBarMenuBtnACIV.setOnClickListener(this);
        topBarShareBtnACIV.setOnClickListener(this);
        // Locked closed stops user swipes from opening the drawer, but openDrawer called from code
        // still opens it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //初始化右侧RECYCLERVIEW
        CommonUtils.sScripturesItemBeans = getScripturesBookItemData();
        mScripturesItemBeans.addAll(CommonUtils.sScripturesItemBeans);
        mScripturesBookRVAdapter = new ScripturesBookRVAdapter(mScripturesItemBeans);
        scripturesBookContentRV.setLayoutManager(new GridLayoutManager(this, 3));
        // Three columns, with 20 dp converted to pixels given to the decoration along with the
        // column count.
        scripturesBookContentRV.addItemDecoration(new ScripturesBookItemDecoration(UiUtils.dip2px(20), 3));
        scripturesBookContentRV.setAdapter(mScripturesBookRVAdapter);
        mScripturesBookRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            ScripturesItemBean itemBean = mScripturesItemBeans.get(position);
            Bundle bundle = new Bundle();
            // The reading screen must read the book back from the bundle under this same key.
            bundle.putSerializable("sendClickBookInfo",itemBean);
            openActivity(ReadBookActivity.class,bundle);
        });

        //初始化左侧其它功能模块RECYCLERVIEW
        mOtherViewRVAdapter = new OtherViewRVAdapter(mOtherViewItemBeans);
        otherViewItemRV.setLayoutManager(new LinearLayoutManager(this));
        otherViewItemRV.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        otherViewItemRV.setAdapter(mOtherViewRVAdapter);
        mOtherViewItemBeans.addAll(getOtherViewItemData());
        mOtherViewRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            OtherViewItemBean itemBean = mOtherViewItemBeans.get(position);
            // Items are routed by their displayed text, so a new drawer entry needs a matching
            // branch here; an item that matches no label only closes the drawer.
            String collectLabel = UiUtils.getString(R.string.Self_Label_CollectBook);
            String suggestionLabel = UiUtils.getString(R.string.Self_Label_Suggestion);
            String aboutLabel = UiUtils.getString(R.string.Self_Label_About);
            if (itemBean.getContent().equals(collectLabel)) {
                openActivity(MyCollectActivity.class);
            } else if (itemBean.getContent().equals(suggestionLabel)) {
                openActivity(SuggestionActivity.class);
            } else if (itemBean.getContent().equals(aboutLabel)) {
                openActivity(AboutActivity.class);
            }
            closeDrawerLayout();
        });
    }

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    /**
     * Builds one bean per index of BOOKS_SAMPLE_NAME and reads the same index of BOOKS_NAME and
     * BOOKS_URL, so those arrays must be at least as long. A book is marked collected when its
     * name equals the name of any collected entry.
     */
    private List<ScripturesItemBean> getScripturesBookItemData() {
        List<ScripturesItemBean> list = new ArrayList<>();
        for (int i = 0; i < MyConstants.BOOKS_SAMPLE_NAME.length; i++) {
            ScripturesItemBean itemBean = new ScripturesItemBean();
            itemBean.setSampleName(MyConstants.BOOKS_SAMPLE_NAME[i]);
            itemBean.setName(MyConstants.BOOKS_NAME[i]);
            itemBean.setBaseUri(MyConstants.BOOKS_URL[i]);
            // Loaded inside the loop, so the collected data is fetched again for each book.
            List<ScripturesItemBean> data = CommonUtils.getCollectData(this);
            for (int j = 0; j < data.size(); j++) {
                if (itemBean.getName().equals(data.get(j).getName())) {
                    itemBean.setCollect(true);
                    break;
                }
            }
            list.add(itemBean);
        }
        return list;
    }

    /**
     * The order of the adds sets the drawer order: collect, suggestion, about.
     */
    private List<OtherViewItemBean> getOtherViewItemData() {
        List<OtherViewItemBean> list = new ArrayList<>();
        OtherViewItemBean itemCollect = new OtherViewItemBean();
        itemCollect.setImgResId(R.drawable.ic_self_collect);
        itemCollect.setContent(UiUtils.getString(R.string.Self_Label_CollectBook));
        list.add(itemCollect);
        OtherViewItemBean itemSuggestion = new OtherViewItemBean();
        itemSuggestion.setImgResId(R.drawable.ic_self_suggestion);
        itemSuggestion.setContent(UiUtils.getString(R.string.Self_Label_Suggestion));
        list.add(itemSuggestion);
        OtherViewItemBean itemAbout = new OtherViewItemBean();
        itemAbout.setImgResId(R.drawable.ic_self_about);
        itemAbout.setContent(UiUtils.getString(R.string.Self_Label_About));
        list.add(itemAbout);

        return list;
    }

    /**
     * Closes the drawer only if it is open, so calling this after a tap is harmless when the
     * drawer is already shut.
     */
    private void closeDrawerLayout() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onBackPressed() {
        // With the drawer open, the first Back only closes it; the next press reaches super and
        // leaves the screen.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aciv_main_topBar_leftMenu://打开左侧DRAWERLAYOUT
                if (!mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    // The check avoids restarting the open when the drawer is already open.
                    mDrawerLayout.openDrawer(GravityCompat.START);
                }
                break;
            case R.id.aciv_main_topBar_shareBtn://打开分享
                openActivity(ShareActivity.class);
                break;
            default:
                break;
        }
    }
}
