/*
 * Pairs the book data calls with their presenter counterparts. Model methods return network
 * Observables for feedback, section lists and paged article content, while Presenter methods
 * return nothing and deliver results elsewhere.
 */
package com.soldalix.readsagebookeveryday.mvp;

import com.soldalix.readsagebookeveryday.databean.ArticleDetailCallbackBean;
import com.soldalix.readsagebookeveryday.databean.BaseCallbackData;
import com.soldalix.readsagebookeveryday.databean.SectionListCallbackBean;

import io.reactivex.Observable;

public class BookContract {

    public interface Model {
        /**
         * 反馈
         */
        Observable<BaseCallbackData> addadvice(String content);

        /**
         * 章节列表
         */
        Observable<SectionListCallbackBean> getSectionList(String chapter, String top);

        /**
         * 文章内容
         */
        Observable<ArticleDetailCallbackBean> getArticleContent(String mediatype, String id, int page, int pagesize);
    }

    /**
     * Presenter signatures are narrower than Model ones: getSectionList takes only an id, and
     * getArticleContent has no mediatype.
     */
    public interface Presenter extends BasePresenter {
        /**
         * 反馈
         */
        void addadvice(String content);

        /**
         * 章节列表
         */
        void getSectionList(String id);

        /**
         * 文章内容
         */
        void getArticleContent(String id, int page, int pagesize);
    }
}
