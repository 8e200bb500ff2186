/*
 * Each public request method takes an Observable from BookModelImpl and passes it to request.
 * Every resulting Disposable goes into one CompositeDisposable, so unSubscribe can drop all
 * pending calls at once. Replies reach IViewCallback.statusChange with the server code, so a view
 * tells replies apart by the interface name string. Failures go to showNetworkError. Both
 * callbacks are skipped once the view is no longer active.
 */
package com.soldalix.readsagebookeveryday.mvp.presenter;

import com.soldalix.readsagebookeveryday.databean.BaseCallbackData;
import com.soldalix.readsagebookeveryday.mvp.BookContract;
import com.soldalix.readsagebookeveryday.mvp.IViewCallback;
import com.soldalix.readsagebookeveryday.mvp.model.BookModelImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the screens' requests on an io thread and hands each reply to the view on the main thread,
 * under the name of the server interface that answered.
 */
public class BookPresenterImpl implements BookContract.Presenter {
    /**
     * 目录请求的 top 参数
     */
    private static final String SECTION_LIST_TOP = "1";
    /**
     * 文章内容请求的 mediatype 参数
     */
    private static final String ARTICLE_MEDIA_TYPE = "1";

    private final IViewCallback mView;
    private final BookContract.Model mModel = BookModelImpl.getInstance();
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public BookPresenterImpl(IViewCallback view) {
        mView = view;
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        // clear disposes every tracked request but leaves the container usable, so the presenter
        // can still send new requests afterwards.
        mDisposables.clear();
    }

    @Override
    public void addDisposable(Disposable d) {
        mDisposables.add(d);
    }

    @Override
    public void addadvice(String content) {
        request(mModel.addadvice(content), "addAdvice");
    }

    @Override
    public void getSectionList(String id) {
        request(mModel.getSectionList(id, SECTION_LIST_TOP), "getSectionList");
    }

    @Override
    public void getArticleContent(String id, int page, int pagesize) {
        // The name passed is the server path getSectionDetail, not this method's name; a view that
        // compared replies against getArticleContent would never match.
        request(mModel.getArticleContent(ARTICLE_MEDIA_TYPE, id, page, pagesize), "getSectionDetail");
    }

    private <B extends BaseCallbackData> void request(Observable<B> observable, String interfaceName) {
        addDisposable(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Checked on each reply, because a reply can arrive after the view stopped
                    // being active.
                    if (mView.isActive()) {
                        mView.statusChange(bean.getCode(), interfaceName, bean);
                    }
                }, throwable -> {
                    if (mView.isActive()) {
                        // Only the throwable's message is passed on, and getMessage can be null
                        // for some exceptions.
                        mView.showNetworkError(throwable.getMessage());
                    }
                }));
    }
}
