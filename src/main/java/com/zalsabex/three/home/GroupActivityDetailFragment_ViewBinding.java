/*
 * Binds GroupActivityDetailFragment's view fields and click handlers to the views of an inflated
 * layout, and later releases them. The constructor looks up each view by resource id in source,
 * casts it to the field's declared type and stores it on the fragment. Six views also get
 * debounced click listeners that call a fragment method. Views that carry listeners are kept in
 * this object's own fields so that unbind, which may run only once, can detach those listeners and
 * null every fragment field the constructor set.
 */
package com.zalsabex.three.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;
import com.zhpan.bannerview.BannerViewPager;

public class GroupActivityDetailFragment_ViewBinding implements Unbinder{

    /**
     * Fragment whose fields are filled in. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private GroupActivityDetailFragment target;
    /**
     * Views that received click listeners. They are kept only so unbind can call
     * setOnClickListener(null) on each of them; nothing else reads them.
     */
    private View contactView;
    private View finishView;
    private View shareView;
    private View buyNowView;
    private View foldView;
    private View shopView;

    /**
     * Must run on the UI thread with source as a root view that contains every id below.
     * Utils.findRequiredView throws IllegalStateException, naming the field given in the quoted
     * description, when an id is absent. The cast helpers throw when a view is not of the
     * requested class. A layout missing any of these views therefore fails here rather than later
     * with a null field.
     */
    @UiThread
    public GroupActivityDetailFragment_ViewBinding(final GroupActivityDetailFragment target, View source) {
        this.target = target;
        // viewBack is kept as a plain View, so it is looked up without a type cast.
        target.viewBack = Utils.findRequiredView(source, R.id.view_back, "field 'viewBack'");
        target.payDesc = Utils.findRequiredViewAsType(source, R.id.pay_desc, "field 'payDesc'", TextView.class);
        target.tvAdderssalgin = Utils.findRequiredViewAsType(source, R.id.tv_adderssalgin, "field 'tvAdderssalgin'", TextView.class);
        target.tvAdderssAlgintext = Utils.findRequiredViewAsType(source, R.id.tv_adderss_algintext, "field 'tvAdderssAlgintext'", TextView.class);
        target.tvProductinfos = Utils.findRequiredViewAsType(source, R.id.tv_productinfos, "field 'tvProductinfos'", TextView.class);
        // The webView field is bound as a RelativeLayout, while the actual WebView is bound
        // further down as mWebView. The field's declared type must match the class passed here or
        // the cast fails.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", RelativeLayout.class);
        // Scratch local reused for each view that gets both a field and a listener. Each view is
        // looked up once, cast into the field, saved into the matching listener field and then
        // wired.
        View view;
        // The description names both the field and the handler, so the failure message points at
        // both bindings if R.id.contact is missing.
        view = Utils.findRequiredView(source, R.id.contact, "field 'contact' and method 'contact'");
        target.contact = Utils.castView(view, R.id.contact, "field 'contact'", TextView.class);
        contactView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the
        // re-enable posted after the previous click has run, so a fast double tap calls contact
        // once. The listener captures the final target parameter, not this.target, so it keeps
        // calling the fragment even after unbind clears this.target; this is why unbind also
        // removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contact();
            }
        });
        target.alginLineTop = Utils.findRequiredViewAsType(source, R.id.algin_line_top, "field 'alginLineTop'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.imgclick_finish, "field 'imgclickFinish' and method 'finishs'");
        target.imgclickFinish = Utils.castView(view, R.id.imgclick_finish, "field 'imgclickFinish'", ImageView.class);
        finishView = view;
        // Same pattern: imgclick_finish is stored as an ImageView field and taps call finishs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishs();
            }
        });
        target.share_head = Utils.findRequiredViewAsType(source, R.id.share_head, "field 'share_head'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.imgclick_share, "field 'imgclickShare' and method 'share'");
        target.imgclickShare = Utils.castView(view, R.id.imgclick_share, "field 'imgclickShare'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
        target.share_foot = Utils.findRequiredViewAsType(source, R.id.share_foot, "field 'share_foot'", RelativeLayout.class);
        target.shareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.enterpriseName = Utils.findRequiredViewAsType(source, R.id.enterprise_name, "field 'enterpriseName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.buy_now, "field 'buyNow' and method 'buyNow'");
        target.buyNow = Utils.castView(view, R.id.buy_now, "field 'buyNow'", TextView.class);
        buyNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buyNow();
            }
        });
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.price_tv_hgadf, "field 'mTvPrice'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.numbertv_hgadf, "field 'mTvNumber'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_adderss, "field 'tvAddress'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_hgadf, "field 'viewPager'", BannerViewPager.class);
        target.mTxtBannerTitle = Utils.findRequiredViewAsType(source, R.id.tv_bannertitle, "field 'mTxtBannerTitle'", TextView.class);
        target.mTxtData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'mTxtData'", TextView.class);
        target.mTxtData2 = Utils.findRequiredViewAsType(source, R.id.tv_data2, "field 'mTxtData2'", TextView.class);
        target.mTxtData3 = Utils.findRequiredViewAsType(source, R.id.tv_data3, "field 'mTxtData3'", TextView.class);
        target.mTxtTextture = Utils.findRequiredViewAsType(source, R.id.tv_texture, "field 'mTxtTextture'", TextView.class);
        target.mTxtLinAdd = Utils.findRequiredViewAsType(source, R.id.lin_includeadd, "field 'mTxtLinAdd'", LinearLayout.class);
        target.mTxtLinTitleVisible1 = Utils.findRequiredViewAsType(source, R.id.lin_visibletitle, "field 'mTxtLinTitleVisible1'", LinearLayout.class);
        target.mLinVisibleDate = Utils.findRequiredViewAsType(source, R.id.date_visibie_lin, "field 'mLinVisibleDate'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lin_unfold, "field 'mLinFold' and method 'lcickFold'");
        target.mLinFold = Utils.castView(view, R.id.lin_unfold, "field 'mLinFold'", LinearLayout.class);
        foldView = view;
        // Taps on the lin_unfold LinearLayout call lcickFold, and the view is kept in foldView so
        // unbind can detach the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lcickFold();
            }
        });
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webViewnew, "field 'mWebView'", WebView.class);
        target.mViewVisibleAddress = Utils.findRequiredViewAsType(source, R.id.rel_visibletab1, "field 'mViewVisibleAddress'", RelativeLayout.class);
        target.priceVIp = Utils.findRequiredViewAsType(source, R.id.vipprice, "field 'priceVIp'", LinearLayout.class);
        target.mTxtVipPrice = Utils.findRequiredViewAsType(source, R.id.pricetv_vip, "field 'mTxtVipPrice'", TextView.class);
        target.tvPricedes = Utils.findRequiredViewAsType(source, R.id.tv_vippricedes, "field 'tvPricedes'", TextView.class);
        target.tvResidueText = Utils.findRequiredViewAsType(source, R.id.tv_algin_hgadf, "field 'tvResidueText'", TextView.class);
        target.tvAre = Utils.findRequiredViewAsType(source, R.id.tv_are, "field 'tvAre'", TextView.class);
        target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_xg_line, "field 'tvLine'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_xg_title, "field 'tvTitle'", TextView.class);
        target.tvWidthFlied = Utils.findRequiredViewAsType(source, R.id.tvwidth, "field 'tvWidthFlied'", TextView.class);
        target.tvLengthFlied = Utils.findRequiredViewAsType(source, R.id.tvlenght, "field 'tvLengthFlied'", TextView.class);
        target.tvWeenFlied = Utils.findRequiredViewAsType(source, R.id.tvween, "field 'tvWeenFlied'", TextView.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", FrameLayout.class);
        target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
        target.tvGroupActivityName = Utils.findRequiredViewAsType(source, R.id.tv_group_activity_name, "field 'tvGroupActivityName'", TextView.class);
        target.tv_shop_cart_count = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_count, "field 'tv_shop_cart_count'", TextView.class);
        // imgclick_shop is bound only to a handler and has no fragment field. unbind has no
        // fragment field to null for it and only clears shopView's listener.
        view = Utils.findRequiredView(source, R.id.imgclick_shop, "method 'toShop'");
        shopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toShop();
            }
        });
    }

    /**
     * Undoes the constructor's work. CallSuper means any subclass override must call this.
     */
    @Override
    @CallSuper
    public void unbind() {
        GroupActivityDetailFragment target = this.target;
        // A second call throws, because the first call nulled this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // this.target is cleared before the fragment fields are. If a later step throws, the
        // binding still counts as released, and another unbind call throws.
        this.target = null;

        // Nulls every field the constructor assigned, so the fragment no longer holds references
        // into the bound view tree. Fragment code that can run after unbind must null-check these
        // fields.
        target.viewBack = null;
        target.payDesc = null;
        target.tvAdderssalgin = null;
        target.tvAdderssAlgintext = null;
        target.tvProductinfos = null;
        target.webView = null;
        target.contact = null;
        target.alginLineTop = null;
        target.imgclickFinish = null;
        target.share_head = null;
        target.scrollView = null;
        target.imgclickShare = null;
        target.share_foot = null;
        target.shareImg = null;
        target.userName = null;
        target.enterpriseName = null;
        target.buyNow = null;
        target.mTvPrice = null;
        target.tvOriginalPrice = null;
        target.mTvTitle = null;
        target.tvIntegral = null;
        target.mTvNumber = null;
        target.tvAddress = null;
        target.viewPager = null;
        target.mTxtBannerTitle = null;
        target.mTxtData = null;
        target.mTxtData2 = null;
        target.mTxtData3 = null;
        target.mTxtTextture = null;
        target.mTxtLinAdd = null;
        target.mTxtLinTitleVisible1 = null;
        target.mLinVisibleDate = null;
        target.mLinFold = null;
        target.mWebView = null;
        target.mViewVisibleAddress = null;
        target.priceVIp = null;
        target.mTxtVipPrice = null;
        target.tvPricedes = null;
        target.tvResidueText = null;
        target.tvAre = null;
        target.tvLine = null;
        target.tvTitle = null;
        target.tvWidthFlied = null;
        target.tvLengthFlied = null;
        target.tvWeenFlied = null;
        target.progressLayout = null;
        target.progressText = null;
        target.progressBar = null;
        target.iv_banner = null;
        target.tvGroupActivityName = null;
        target.tv_shop_cart_count = null;

        // Each anonymous listener captured the fragment, so removing the listeners drops those
        // references. The listener fields are nulled afterwards.
        contactView.setOnClickListener(null);
        contactView = null;
        finishView.setOnClickListener(null);
        finishView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        buyNowView.setOnClickListener(null);
        buyNowView = null;
        foldView.setOnClickListener(null);
        foldView = null;
        shopView.setOnClickListener(null);
        shopView = null;
    }
}
