/*
 * Stand-in for the Tencent QQ open SDK (com.tencent.tauth, served by no registry here): a listener whose
 * answers do nothing, for the app to override.
 */
package com.tencent.tauth;

public class DefaultUiListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError error) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onWarning(int code) {
    }
}
