/*
 * Plain stand-in for QPCaptcha's QPCaptchaConfig (the captcha service is not rebuilt): the
 * activity that shows the check, how dark the screen behind it gets (alpha 0-1) and the listener.
 */
package com.qipeng.captcha;

import android.content.Context;

public class QPCaptchaConfig {

    final Context context;
    final float alpha;
    final QPCaptchaListener callback;

    private QPCaptchaConfig(Builder builder) {
        this.context = builder.context;
        this.alpha = builder.alpha;
        this.callback = builder.callback;
    }

    public static class Builder {
        private final Context context;
        private float alpha = 0.5f;
        private QPCaptchaListener callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder setCallback(QPCaptchaListener callback) {
            this.callback = callback;
            return this;
        }

        public QPCaptchaConfig build() {
            return new QPCaptchaConfig(this);
        }
    }
}
