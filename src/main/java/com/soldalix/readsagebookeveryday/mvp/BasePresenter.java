/*
 * Presenter lifecycle contract; views call unSubscribe on teardown to release disposables.
 */
package com.soldalix.readsagebookeveryday.mvp;

import io.reactivex.disposables.Disposable;

public interface BasePresenter {
    void subscribe();

    void unSubscribe();

    void addDisposable(Disposable d);
}
