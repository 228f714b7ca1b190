/*
 * Stand-in for the Tencent QQ open SDK (com.tencent.tauth, served by no registry here): the listener a share
 * or login request answers. Only what the app calls.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
