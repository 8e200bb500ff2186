/*
 * Stand-in for QQ's SDK, which no package registry serves: the callbacks of a QQ request.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
