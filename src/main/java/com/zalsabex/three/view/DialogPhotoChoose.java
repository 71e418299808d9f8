package com.zalsabex.three.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.zalsabex.three.R;

/**
 * Asks where a picture comes from: btnClick(0) for the camera, btnClick(1) for the album.
 * Cancel closes it without a call.
 */
public abstract class DialogPhotoChoose extends Dialog {

    public DialogPhotoChoose(Activity activity) {
        super(activity, R.style.BaseDialog);
    }

    public abstract void btnClick(int index);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogChoose.setUpChooseDialog(this, new String[]{"拍照", "从相册选择"}, this::btnClick);
    }
}
