/*
 * Plain stand-in for QPCaptcha's QPCaptchaListener (the captcha service is not rebuilt): what the
 * slider check answers. onSuccess gets {"token":..., "authenticate":...} as JSON text.
 */
package com.qipeng.captcha;

public interface QPCaptchaListener {
    void onLoaded();

    void onSuccess(String message);

    void onError(String message);

    void onCancel();

    void onFail(String message);
}
