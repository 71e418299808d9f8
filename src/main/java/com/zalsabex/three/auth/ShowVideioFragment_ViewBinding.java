/*
 * Binds the fragment's player field to the StandardGSYVideoPlayer found under R.id.player in the
 * source view, and unbind clears it again; the constructor throws if that view is missing or of
 * another type.
 */
package com.zalsabex.three.auth;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zalsabex.three.R;

public class ShowVideioFragment_ViewBinding implements Unbinder {
  private ShowVideioFragment target;

  @UiThread
  public ShowVideioFragment_ViewBinding(ShowVideioFragment target, View source) {
    this.target = target;

    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", StandardGSYVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowVideioFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player = null;
  }
}
