/*
 * Plain stand-in for the QQ SDK's IUiListener (the QQ share service is not rebuilt): the outcome
 * of a share request.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
