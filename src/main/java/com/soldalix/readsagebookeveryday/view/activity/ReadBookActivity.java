/*
 * Reader screen for one book. init reads the ScripturesItemBean passed under "sendClickBookInfo"
 * and asks the presenter for its section list. Replies come back through statusChange, which
 * routes by interface name: a section list fills the drawer list and requests the first chapter,
 * and chapter content rebuilds the reading list from the text and its annotation parts. Tapping a
 * leaf section, or receiving a sub-item event, fetches that chapter, closes the drawer and scrolls
 * to the top. The collect button flips the flag on the passed book and on matching entries in
 * CommonUtils.sScripturesItemBeans, then saves.
 */
package com.soldalix.readsagebookeveryday.view.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldalix.readsagebookeveryday.R;
import com.soldalix.readsagebookeveryday.base.BaseActivity;
import com.soldalix.readsagebookeveryday.databean.ArticleDetailBean;
import com.soldalix.readsagebookeveryday.databean.ArticleDetailCallbackBean;
import com.soldalix.readsagebookeveryday.databean.ScripturesItemBean;
import com.soldalix.readsagebookeveryday.databean.SectionListCallbackBean;
import com.soldalix.readsagebookeveryday.mvp.IViewCallback;
import com.soldalix.readsagebookeveryday.mvp.presenter.BookPresenterImpl;
import com.soldalix.readsagebookeveryday.utils.CommonUtils;
import com.soldalix.readsagebookeveryday.utils.statusbar.QMUIStatusBarHelper;
import com.soldalix.readsagebookeveryday.view.adapter.BookContentRVAdapter;
import com.soldalix.readsagebookeveryday.view.adapter.BookSectionListRVAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Feature: 阅读古籍界面
 */

public class ReadBookActivity extends BaseActivity<BookPresenterImpl> implements IViewCallback {

    @BindView(R.id.dl_book_detail) DrawerLayout            bookDrawerLayout;
    @BindView(R.id.aciv_book_detail_backBtn) AppCompatImageView backBtnIV;//返回上一页
    @BindView(R.id.actv_book_detail_bookName) AppCompatTextView  bookNameACTV;//书名
    @BindView(R.id.aciv_book_detail_collectBtn) AppCompatImageView
                                                                 collectBtnACIV;//收藏当前书籍
    @BindView(R.id.aciv_book_detail_menuBtn) AppCompatImageView     sectionListMenuBtnACIV;//显示目录列表按钮
    @BindView(R.id.rv_book_detail_content) RecyclerView          bookDetailContentRV;//书籍详情
    @BindView(R.id.actv_book_section_bookName) AppCompatTextView    sectionListBookNameACTV;//目录列表中的书名
    @BindView(R.id.rv_book_section_content) RecyclerView          bookSectionListContentRV;//章节列表

    private BookSectionListRVAdapter       mBookSectionListRVAdapter;
    /**
     * Shared with the section adapter and indexed by position in its click handler; filled in
     * getSectionListSucHandler.
     */
    private List<SectionListCallbackBean.ResultBean> mSectionBeans               = new ArrayList<>();

    private BookContentRVAdapter mBookContentRVAdapter;
    /**
     * Given to the content adapter, so each content reply clears and refills this same list and
     * then notifies the adapter.
     */
    private List<ArticleDetailBean> mArticleDetailBeanList = new ArrayList<>();

    /**
     * Stays null when no book was passed; the collect button code and sendGetBookDetailInfoCmd
     * dereference it.
     */
    private ScripturesItemBean bookInfoBean;

    /**
     * 初始化
     */
    @Override
    protected void init() {
        // If the extras or the bean are missing, no section list is requested.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bookInfoBean = (ScripturesItemBean)bundle.getSerializable("sendClickBookInfo");
            if (bookInfoBean != null) {
                String baseURI = bookInfoBean.getBaseUri();
                //初始则在此方法中完成
                mPresenter.getSectionList(baseURI);//获取目录
            }
        }
    }

    /**
     * 初始化视图
     * ***/
    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        backBtnIV.setOnClickListener(v -> finish());

        // With swiping locked, the menu button is the only way in this class to open the drawer.
        bookDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//禁止侧滑出现目录列表
        setCollectBtnStatus();
        collectBtnACIV.setOnClickListener(v -> {
            // Entries are matched by name, and the passed bean flips once for each match; with one
            // match both flags end up equal, and with none nothing changes.
            for (int i = 0; i < CommonUtils.sScripturesItemBeans.size(); i++) {
                ScripturesItemBean currentItemBean = CommonUtils.sScripturesItemBeans.get(i);
                if (bookInfoBean.getName().equals(currentItemBean.getName())) {
                    currentItemBean.setCollect(!currentItemBean.isCollect());
                    bookInfoBean.setCollect(!bookInfoBean.isCollect());
                }
            }
            setCollectBtnStatus();
            // Saving after the toggle keeps the stored collect data, which MyCollectActivity
            // reads, in step with the icon.
            CommonUtils.saveCollectData(this);
        });

        sectionListMenuBtnACIV.setOnClickListener(v -> {
            if (!bookDrawerLayout.isDrawerOpen(GravityCompat.END)) {
                bookDrawerLayout.openDrawer(GravityCompat.END);
            }
        });

        mBookSectionListRVAdapter = new BookSectionListRVAdapter(mSectionBeans,this);//目录列表中的章节
        bookSectionListContentRV.setLayoutManager(new LinearLayoutManager(this));
        bookSectionListContentRV.setAdapter(mBookSectionListRVAdapter);
        mBookSectionListRVAdapter.setOnItemClickListener((adapter, v, position) -> {
            // Entries with sub-items only expand or collapse and redraw their row; sub-item taps
            // are handled by subItemClickHandler through ListBean events.
            if (mSectionBeans.get(position).isHasSubView()) {//当前item可以展开隐藏
                boolean curExpandStatus = mSectionBeans.get(position).isExpand();
                mSectionBeans.get(position).setExpand(!curExpandStatus);
                mBookSectionListRVAdapter.notifyItemChanged(position);
            }else {//当前item直接显示书籍详情
                /*书籍详情*/

                int detailId = mSectionBeans.get(position).getDetailid();
                sendGetBookDetailInfoCmd(detailId);

                closeDrawerLayout();

                // Returns to the top so the newly requested chapter is read from its start.
                bookDetailContentRV.smoothScrollToPosition(0);
            }
        });

        mBookContentRVAdapter = new BookContentRVAdapter(mArticleDetailBeanList);//书籍详情
        bookDetailContentRV.setLayoutManager(new LinearLayoutManager(this));
        bookDetailContentRV.setAdapter(mBookContentRVAdapter);

        bookDetailContentRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The end-of-list check runs only once scrolling has stopped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个可见的item position
                    int lastVisibleItemPos = -1;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager){
                        lastVisibleItemPos = ((LinearLayoutManager)layoutManager)
                                .findLastVisibleItemPosition();
                    }
                    if (lastVisibleItemPos != -1) {
                        // For example, with 5 items a last visible position of 4 equals 5 - 1 and
                        // shows the toast; an empty list reports -1 and shows nothing.
                        if (lastVisibleItemPos ==
                                recyclerView.getLayoutManager().getItemCount() - 1) {
                            showToast("到底了, 请通过菜单栏切换其他章节^\u2006_\u2006^");
                        }
                    }
                }
            }
        });
    }

    //发送查看当前书籍目录中其他内容的命令
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subItemClickHandler(SectionListCallbackBean.ResultBean.ListBean detailBean) {
        int detailId = detailBean.getDetailid();
        sendGetBookDetailInfoCmd(detailId);//根据当前目录中的详情Id获取当前章节中的具体内容

        closeDrawerLayout();//关闭右侧目录列表

        bookDetailContentRV.smoothScrollToPosition(0);//详情列表回到顶部
    }

    /**
     * Sets the icon from the passed book's collect flag; it is called at setup and after every
     * toggle.
     */
    private void setCollectBtnStatus() {
        if (bookInfoBean.isCollect()) {
            collectBtnACIV.setImageResource(R.drawable.ic_article_collect_selected);
        }else {
            collectBtnACIV.setImageResource(R.drawable.ic_article_collect_normal);
        }
    }

    /**
     * Requests chapter content using the book's baseUri and the chapter's detail id; the reply is
     * handled in the getSectionDetail branch of statusChange.
     */
    private void sendGetBookDetailInfoCmd(int detailId) {
        String baseUri = bookInfoBean.getBaseUri();
        /*注意在此处是通过 章节中获取的目录的详情Id 以及 当前书籍的 baseUri 请求获取更详细的书籍内容*/
        mPresenter.getArticleContent(baseUri, detailId, 1);
    }

    /**
     * 关闭右侧的书籍目录列表
     */
    private void closeDrawerLayout() {
        // Checked first so closing is only requested while the drawer is open.
        if (bookDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            bookDrawerLayout.closeDrawer(GravityCompat.END);
        }
    }

    @Override
    protected BookPresenterImpl setPresenter() {
        return new BookPresenterImpl(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_read_book;
    }

    @Override
    public void statusChange(int statusCode, String interfaceName, Object data) {
        // Only status 2000 is acted on; other codes for either interface are ignored without
        // feedback.
        if (CommonUtils.interfaceNameIsSame("getSectionList", interfaceName)) {//目录信息
            if (statusCode == 2000) {
                SectionListCallbackBean res = (SectionListCallbackBean) data;
                getSectionListSucHandler(res);
            }
        }else if (CommonUtils.interfaceNameIsSame("getSectionDetail", interfaceName)) {//具体内容
            if (statusCode == 2000) {
                // Clearing first makes the new chapter replace the previous one instead of being
                // appended below it.
                mArticleDetailBeanList.clear();

                ArticleDetailCallbackBean res = (ArticleDetailCallbackBean) data;
                mArticleDetailBeanList.addAll(getArticleContent(res));
                mBookContentRVAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取目录列表成功后续处理
     * @param data
     */
    private void getSectionListSucHandler(SectionListCallbackBean data) {
        // Sets the book name in the title bar and, wrapped in 《》, in the drawer header.
        bookNameACTV.setText(bookInfoBean.getName());
        String bookName = "《" + bookInfoBean.getName() + "》";
        sectionListBookNameACTV.setText(bookName);

        int detailId = -1;
        // An item whose list is null keeps the sub-view flag it already had; an empty list marks
        // it as a leaf.
        for (int i = 0; i < data.getResult().size(); i++) {
            SectionListCallbackBean.ResultBean item = data.getResult().get(i);
            if (item.getList() != null) {
                if (item.getList().size() > 0 ) {
                    item.setHasSubView(true);
                }else {
                    item.setHasSubView(false);
                }
            }
            // The id always comes from the first section, its first sub-item when it has any,
            // else its own, so the first chapter loads initially.
            SectionListCallbackBean.ResultBean first = data.getResult().get(0);
            // If the result is empty, the loop body never runs and -1 is sent as the detail id.
            detailId = first.isHasSubView() ? first.getList().get(0).getDetailid() : first.getDetailid();
        }
        mSectionBeans.addAll(data.getResult());
        mBookSectionListRVAdapter.notifyDataSetChanged();

        sendGetBookDetailInfoCmd(detailId);
    }

    /**
     * 将数据转化为 具体书籍:注释、翻译、赏析、解读内容
     * @param data
     */
    private List<ArticleDetailBean> getArticleContent(ArticleDetailCallbackBean data) {
        // Builds the parts in a fixed order: main text (with the chapter name, flagged as the
        // first section), then commentary, translation, appreciation and interpretation, skipping
        // each part that is empty. For example, if only the translation is present, the list holds
        // a single "[翻译]" entry.
        List<ArticleDetailBean> tempList = new ArrayList<>();

        String content = data.getResult().getContent();
        if (!CommonUtils.isEmptyString(content)) {
            ArticleDetailBean headBean = new ArticleDetailBean();
            headBean.setSectionName(data.getResult().getName());
            headBean.setFirstSection(true);
            headBean.setSectionContent(content);
            tempList.add(headBean);
        }

        addBeanData("[注释]", data.getResult().getCommentary(), tempList);
        addBeanData("[翻译]", data.getResult().getTranslation(), tempList);
        addBeanData("[赏析]", data.getResult().getAppreciation(), tempList);
        addBeanData("[解读]", data.getResult().getInterpretation(), tempList);

        return tempList;
    }

    /**
     * Adds a part only when its text is not empty, so missing annotation types produce no heading.
     */
    private void addBeanData(String headName, String content, List<ArticleDetailBean> tempList) {
        if (!CommonUtils.isEmptyString(content)) {
            ArticleDetailBean part = new ArticleDetailBean();
            part.setSectionName(headName);
            part.setSectionContent(content);
            tempList.add(part);
        }
    }

    @Override
    public void showNetworkError(String errorHint) {
        showToast(errorHint);
    }

    @Override
    public boolean isActive() {
        // Reports the view as usable until the activity starts finishing.
        return !isFinishing();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer closed does it leave the screen.
        if (bookDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            bookDrawerLayout.closeDrawer(GravityCompat.END);
        }else {
            super.onBackPressed();
        }
    }

}
