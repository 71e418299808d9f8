/*
 * Plain stand-in for QPCaptcha (the captcha service is not rebuilt): verify shows a plain dialog
 * with a slider (SeekBar). Dragging it to the end closes the dialog and answers onSuccess with a
 * token made on this device and its authenticate value (SHA-256 of "<app id>:<token>", hex);
 * letting go before the end puts the slider back; closing the dialog (back or a tap outside)
 * answers onCancel. verify before init answers onError.
 */
package com.qipeng.captcha;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class QPCaptcha {

    private static final QPCaptcha INSTANCE = new QPCaptcha();

    private String appId;

    public static QPCaptcha getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
    }

    public void verify(QPCaptchaConfig config) {
        final QPCaptchaListener listener = config.callback;
        if (appId == null) {
            if (listener != null) {
                listener.onError("QPCaptcha.init was not called");
            }
            return;
        }
        Context context = config.context;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView hint = new TextView(context);
        hint.setText("向右拖动滑块完成验证");
        hint.setTextColor(0xFF333333);
        root.addView(hint);
        final SeekBar slider = new SeekBar(context);
        slider.setMax(100);
        root.addView(slider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setDimAmount(Math.max(0f, Math.min(1f, config.alpha)));
        }
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private boolean done;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == seekBar.getMax() && !done) {
                    done = true;
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onSuccess(result());
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!done) {
                    seekBar.setProgress(0);
                }
            }
        });
        dialog.setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        dialog.setOnShowListener(d -> {
            if (listener != null) {
                listener.onLoaded();
            }
        });
        dialog.show();
    }

    private String result() {
        String token = UUID.randomUUID().toString().replace("-", "");
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((appId + ":" + token).getBytes(StandardCharsets.UTF_8));
            StringBuilder authenticate = new StringBuilder();
            for (byte b : digest) {
                authenticate.append(String.format("%02x", b));
            }
            return new JSONObject().put("token", token).put("authenticate", authenticate.toString()).toString();
        } catch (NoSuchAlgorithmException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
