/*
 * Finds the img view in AdvertisementFragment's layout and stores it in the fragment's img field.
 * On unbind it clears that field, so the fragment no longer holds the image view.
 */
package com.zalsabex.three.mine.changesupplier;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

/**
 * Written by hand like the committed bindings (no annotation processor runs): binds
 * AdvertisementFragment's image.
 */
public class AdvertisementFragment_ViewBinding implements Unbinder {
  private AdvertisementFragment target;

  @UiThread
  public AdvertisementFragment_ViewBinding(AdvertisementFragment target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementFragment target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
