/*
 * A launch splash shown as a frameless, non-cancelable dialog in the LaunchStyle theme. Building
 * it also stores "1" in KV under Constant.SP_KEY_UPDATE.
 */
package com.zalsabex.three;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.navigation.androidx.AwesomeFragment;
import com.zalsabex.three.data.KV;

public class SplashFragment extends AwesomeFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The style must be set before super.onCreateDialog builds the dialog.
        setStyle(STYLE_NO_FRAME, R.style.LaunchStyle);
        setCancelable(false);
        KV.put(Constant.SP_KEY_UPDATE, "1");
        return super.onCreateDialog(savedInstanceState);
    }
}
