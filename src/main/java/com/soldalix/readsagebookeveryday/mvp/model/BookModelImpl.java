/*
 * Singleton Model that turns each book request into a Retrofit Observable. Nothing runs until the
 * caller subscribes.
 */
package com.soldalix.readsagebookeveryday.mvp.model;

import com.soldalix.readsagebookeveryday.databean.ArticleDetailCallbackBean;
import com.soldalix.readsagebookeveryday.databean.BaseCallbackData;
import com.soldalix.readsagebookeveryday.databean.SectionListCallbackBean;
import com.soldalix.readsagebookeveryday.mvp.BookContract;
import com.soldalix.readsagebookeveryday.utils.retrofit.RetrofitClient;
import com.soldalix.readsagebookeveryday.utils.retrofit.RetrofitClientCustom;

import io.reactivex.Observable;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class BookModelImpl implements BookContract.Model {
    private static Lock mLock = new ReentrantLock();
    private static BookModelImpl instance = null;

    private BookModelImpl() {
    }

    /**
     * Double-checked creation: the lock lets only one thread construct at a time, and the inner
     * null check stops a thread that waited on the lock from building a second instance after
     * another thread already made one.
     */
    public static BookModelImpl getInstance() {
        if (instance == null) {
            mLock.lock();
            if (instance == null) {
                instance = new BookModelImpl();
            }
            mLock.unlock();
        }
        return instance;
    }

    /**
     * 反馈
     */
    public Observable<BaseCallbackData> addadvice(String content) {
        // Feedback goes through RetrofitClientCustom, while the section and article calls use
        // RetrofitClient.
        return RetrofitClientCustom.getInstance().getApiServer().addadvice(content);
    }

    /**
     * 章节列表
     */
    public Observable<SectionListCallbackBean> getSectionList(String chapter, String top) {
        return RetrofitClient.getInstance().getApiServer().getSectionList(chapter, top);
    }

    /**
     * 文章内容
     */
    public Observable<ArticleDetailCallbackBean> getArticleContent(String mediatype, String id, int page, int pagesize) {
        // The page and pagesize values are passed to the server unchanged.
        return RetrofitClient.getInstance().getApiServer().getArticleContent(mediatype, id, page, pagesize);
    }
}
