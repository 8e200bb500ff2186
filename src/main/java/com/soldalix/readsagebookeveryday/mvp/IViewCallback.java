/*
 * Lets presenters check that a view is alive and report status or network errors to it.
 */
package com.soldalix.readsagebookeveryday.mvp;

public interface IViewCallback {

    boolean isActive();

    void statusChange(int statusCode, String interfaceName, Object data);

    void showNetworkError(String errorMessage);
}
