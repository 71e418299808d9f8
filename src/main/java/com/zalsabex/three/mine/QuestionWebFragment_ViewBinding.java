/*
 * Binds QuestionWebFragment's preview image, play icon, tips stub, card container and player from
 * the inflated view after the base binding has done its own fields, and routes taps on the preview
 * to onClick through a debouncing listener. unbind nulls these fields, detaches the listener and
 * then clears the base bindings.
 */
package com.zalsabex.three.mine;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.BaseWebFragment_ViewBinding;
import com.zalsabex.three.R;
import com.zalsabex.three.view.RadiusGSYVideoPlayer;

public class QuestionWebFragment_ViewBinding extends BaseWebFragment_ViewBinding {
  private QuestionWebFragment target;

  private View showVideoImageViewTarget;

  @UiThread
  public QuestionWebFragment_ViewBinding(QuestionWebFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id fails at once with an exception whose message names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.showVideoImageView, "field 'showVideoImageView' and method 'onClick'");
    target.showVideoImageView = Utils.castView(view, R.id.showVideoImageView, "field 'showVideoImageView'", ImageView.class);
    // Kept so unbind can remove the click listener.
    showVideoImageViewTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.broadcastImageView = Utils.findRequiredViewAsType(source, R.id.broadcastImageView, "field 'broadcastImageView'", ImageView.class);
    target.flowUseViewStub = Utils.findRequiredViewAsType(source, R.id.flowUseViewStub, "field 'flowUseViewStub'", ViewStub.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", RadiusGSYVideoPlayer.class);
  }

  @Override
  public void unbind() {
    QuestionWebFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showVideoImageView = null;
    target.broadcastImageView = null;
    target.flowUseViewStub = null;
    target.rlVideo = null;
    target.player = null;

    showVideoImageViewTarget.setOnClickListener(null);
    showVideoImageViewTarget = null;

    super.unbind();
  }
}
