/*
 * Stand-in for QQ's SDK, which no package registry serves: the error a QQ request answers with.
 */
package com.tencent.tauth;

public class UiError {
    public final String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
