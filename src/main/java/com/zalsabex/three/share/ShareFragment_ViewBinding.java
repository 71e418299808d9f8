/*
 * Connects the ShareFragment's view fields to the views of its inflated layout and routes the
 * clicks of five of them to onViewClicked, using ButterKnife's helper classes. The constructor
 * looks up each view by id, casts it to the field's type and assigns it, and for clickable views
 * also keeps a private reference and installs a listener. unbind reverses this: it nulls the
 * fragment's fields, removes the listeners and drops the kept references. The constructor must run
 * before the fragment touches its bound fields, and unbind may run only once per binding.
 */
package com.zalsabex.three.share;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class ShareFragment_ViewBinding implements Unbinder {
    private ShareFragment target;

    /**
     * Each of these five fields keeps one clickable view so that unbind can detach its listener
     * after the fragment's own fields are cleared.
     */
    private View view2131362111;

    private View view2131363411;

    private View view2131363412;

    private View view2131363409;

    private View view2131363408;

    /**
     * Every lookup is required, so a layout missing any of these ids makes the constructor throw,
     * and a view of the wrong class fails in the cast step.
     */
    @UiThread
    public ShareFragment_ViewBinding(final ShareFragment target, View source) {
        this.target = target;

        View view;
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
        view2131362111 = view;
        // DebouncingOnClickListener ignores further clicks until its posted reset has run on the
        // main thread, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_wx, "field 'shareWx' and method 'onViewClicked'");
        target.shareWx = Utils.castView(view, R.id.share_wx, "field 'shareWx'", LinearLayout.class);
        view2131363411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_wx1, "field 'shareWx1' and method 'onViewClicked'");
        target.shareWx1 = Utils.castView(view, R.id.share_wx1, "field 'shareWx1'", LinearLayout.class);
        view2131363412 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_qq, "field 'shareQq' and method 'onViewClicked'");
        target.shareQq = Utils.castView(view, R.id.share_qq, "field 'shareQq'", LinearLayout.class);
        view2131363409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_poster, "field 'sharePoster' and method 'onViewClicked'");
        target.sharePoster = Utils.castView(view, R.id.share_poster, "field 'sharePoster'", LinearLayout.class);
        view2131363408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four views are only assigned; they take no click listener.
        target.screen = Utils.findRequiredViewAsType(source, R.id.screen, "field 'screen'", ScrollView.class);
        target.iconUpglide = Utils.findRequiredViewAsType(source, R.id.icon_upglide, "field 'iconUpglide'", ImageView.class);
        target.tvUpglide = Utils.findRequiredViewAsType(source, R.id.tv_upglide, "field 'tvUpglide'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.wb_view, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvShare = null;
        target.close = null;
        target.shareWx = null;
        target.shareWx1 = null;
        target.shareQq = null;
        target.sharePoster = null;
        target.screen = null;
        target.iconUpglide = null;
        target.tvUpglide = null;
        target.webView = null;

        // Removing the listeners drops the anonymous classes that hold the fragment, so the views
        // no longer keep it reachable.
        view2131362111.setOnClickListener(null);
        view2131362111 = null;
        view2131363411.setOnClickListener(null);
        view2131363411 = null;
        view2131363412.setOnClickListener(null);
        view2131363412 = null;
        view2131363409.setOnClickListener(null);
        view2131363409 = null;
        view2131363408.setOnClickListener(null);
        view2131363408 = null;
    }
}
