/*
 * Binds the views of a BasicsQuoationDetailFragment layout into the fragment's fields and sends
 * clicks on four views to onClickedView. The bound views include price rows, validity texts,
 * material-code and discount lists, share header, body and footer, and status texts. The
 * constructor resolves each view from the given root with ButterKnife lookups that fail on a
 * missing id or a wrong type, then attaches debouncing listeners. unbind reverses this by clearing
 * every field and detaching the listeners. It must be called exactly once, on the UI thread, after
 * the fragment stops using these views.
 */
package com.zalsabex.three.home.basicsquoation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;
import com.zalsabex.three.view.MyRecyclerView;

public class BasicsQuoationDetailFragment_ViewBinding implements Unbinder {

    /**
     * The bound fragment. unbind sets it to null, so a second unbind throws.
     */
    private BasicsQuoationDetailFragment target;
    /**
     * The clickable views are kept only so unbind can remove their listeners. Two of them, btn and
     * csl_allSelected, have no matching field in the fragment.
     */
    private View view2131296779;
    private View view2131296944;
    private View view2131296598;
    private View view2131296715;

    @UiThread
    public BasicsQuoationDetailFragment_ViewBinding(final BasicsQuoationDetailFragment target, View source) {
        // Lookups run in order and each one is required. If an id is missing from the inflated
        // layout or the view has another class, construction throws at that point and the later
        // fields stay unset.
        this.target = target;

        // validity and validity2 are bound here. validity3 is bound further down with the share
        // views.
        target.validity = Utils.findRequiredViewAsType(source, R.id.validity, "field 'validity'", TextView.class);
        target.validity2 = Utils.findRequiredViewAsType(source, R.id.validity2, "field 'validity2'", TextView.class);
        // Each price TextView has its own container bound a few lines below, for example
        // priceBasics with llPriceBasics and specialVersion with llSpecialVersion.
        target.priceBasics = Utils.findRequiredViewAsType(source, R.id.price_basics, "field 'priceBasics'", TextView.class);
        target.priceSpecialOffers = Utils.findRequiredViewAsType(source, R.id.price_specialOffers, "field 'priceSpecialOffers'", TextView.class);
        target.priceSpecialGrants = Utils.findRequiredViewAsType(source, R.id.price_specialGrants, "field 'priceSpecialGrants'", TextView.class);
        target.specialVersion = Utils.findRequiredViewAsType(source, R.id.special_version, "field 'specialVersion'", TextView.class);
        target.distributionContent = Utils.findRequiredViewAsType(source, R.id.distribution_content, "field 'distributionContent'", RelativeLayout.class);
        target.materalCode = Utils.findRequiredViewAsType(source, R.id.materal_code, "field 'materalCode'", LinearLayout.class);
        target.changePager = Utils.findRequiredViewAsType(source, R.id.change_pager, "field 'changePager'", LinearLayout.class);
        target.changeCorrugate = Utils.findRequiredViewAsType(source, R.id.change_corrugate, "field 'changeCorrugate'", LinearLayout.class);
        // The cast accepts the project's MyRecyclerView class or a subclass of it, so the layout
        // must declare one of those for this id.
        target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.materal_code_recyclerview, "field 'myRecyclerView'", MyRecyclerView.class);
        target.distributionContentLl = Utils.findRequiredViewAsType(source, R.id.distribution_content_ll, "field 'distributionContentLl'", LinearLayout.class);
        target.changePagerLl = Utils.findRequiredViewAsType(source, R.id.change_pager_ll, "field 'changePagerLl'", LinearLayout.class);
        target.changeCorrugateLl = Utils.findRequiredViewAsType(source, R.id.change_corrugate_ll, "field 'changeCorrugateLl'", LinearLayout.class);
        target.llPriceContent = Utils.findRequiredViewAsType(source, R.id.ll_price_content, "field 'llPriceContent'", LinearLayout.class);
        target.llPriceBasics = Utils.findRequiredViewAsType(source, R.id.ll_price_basics, "field 'llPriceBasics'", LinearLayout.class);
        target.llPriceSpecialOffers = Utils.findRequiredViewAsType(source, R.id.ll_price_specialOffers, "field 'llPriceSpecialOffers'", LinearLayout.class);
        target.llPriceSpecialGrants = Utils.findRequiredViewAsType(source, R.id.ll_price_specialGrants, "field 'llPriceSpecialGrants'", LinearLayout.class);
        target.llSpecialVersion = Utils.findRequiredViewAsType(source, R.id.ll_special_version, "field 'llSpecialVersion'", LinearLayout.class);

        // The view with id more is both stored as tvMore and given a click handler, so one lookup
        // serves both uses. The description string names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.more, "field 'tvMore' and method 'onClickedView'");
        target.tvMore = Utils.castView(view, R.id.more, "field 'tvMore'", TextView.class);
        view2131296779 = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before the current one has
        // been handled, so a double tap calls onClickedView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });

        // These are the share header, share body and share footer containers, together with
        // shareImg and userName.
        target.shareHead = Utils.findRequiredViewAsType(source, R.id.share_head, "field 'shareHead'", RelativeLayout.class);
        target.validity3 = Utils.findRequiredViewAsType(source, R.id.validity3, "field 'validity3'", TextView.class);
        target.viewShareFoot = Utils.findRequiredViewAsType(source, R.id.view_share_foot, "field 'viewShareFoot'", RelativeLayout.class);
        target.distributionContentLl1 = Utils.findRequiredViewAsType(source, R.id.distribution_content_ll_1, "field 'distributionContentLl1'", LinearLayout.class);
        target.shareBody = Utils.findRequiredViewAsType(source, R.id.share_body, "field 'shareBody'", LinearLayout.class);
        target.viewShareHead = Utils.findRequiredViewAsType(source, R.id.view_share_head, "field 'viewShareHead'", LinearLayout.class);
        target.viewList = Utils.findRequiredViewAsType(source, R.id.view_list, "field 'viewList'", NestedScrollView.class);
        target.shareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
        target.llChangeMultiPaperTag = Utils.findRequiredViewAsType(source, R.id.ll_change_multi_paper_tag, "field 'llChangeMultiPaperTag'", LinearLayout.class);
        target.llChangeMultiPaper = Utils.findRequiredViewAsType(source, R.id.ll_change_multi_paper, "field 'llChangeMultiPaper'", LinearLayout.class);
        target.llDiscounts = Utils.findRequiredViewAsType(source, R.id.ll_discounts, "field 'llDiscounts'", LinearLayout.class);
        // rvDiscounts is a second MyRecyclerView, placed inside the llDiscounts container bound
        // just above.
        target.rvDiscounts = Utils.findRequiredViewAsType(source, R.id.rv_discounts, "field 'rvDiscounts'", MyRecyclerView.class);

        // view2 is a separate local for this second batch of clickable views and is reused below
        // for btn and csl_allSelected.
        View view2 = Utils.findRequiredView(source, R.id.tv_show_more, "field 'tv_show_more' and method 'onClickedView'");
        target.tv_show_more = Utils.castView(view2, R.id.tv_show_more, "field 'tv_show_more'", TextView.class);
        view2131296944 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });

        // These three TextViews carry no click handling.
        target.tv_update_time = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tv_update_time'", TextView.class);
        target.tv_takeorder = Utils.findRequiredViewAsType(source, R.id.tv_takeorder, "field 'tv_takeorder'", TextView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);

        // btn and csl_allSelected get handlers only. All four listeners call the same
        // onClickedView and pass the clicked view as its argument.
        view2 = Utils.findRequiredView(source, R.id.btn, "method 'onClickedView'");
        view2131296598 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.csl_allSelected, "method 'onClickedView'");
        view2131296715 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BasicsQuoationDetailFragment target = this.target;
        // A repeated unbind fails here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from holding references into the view hierarchy
        // after unbind.
        target.validity = null;
        target.validity2 = null;
        target.priceBasics = null;
        target.priceSpecialOffers = null;
        target.priceSpecialGrants = null;
        target.specialVersion = null;
        target.distributionContent = null;
        target.materalCode = null;
        target.changePager = null;
        target.changeCorrugate = null;
        target.myRecyclerView = null;
        target.distributionContentLl = null;
        target.changePagerLl = null;
        target.changeCorrugateLl = null;
        target.llPriceContent = null;
        target.llPriceBasics = null;
        target.llPriceSpecialOffers = null;
        target.llPriceSpecialGrants = null;
        target.llSpecialVersion = null;
        target.tvMore = null;
        target.shareHead = null;
        target.validity3 = null;
        target.viewShareFoot = null;
        target.distributionContentLl1 = null;
        target.shareBody = null;
        target.viewShareHead = null;
        target.viewList = null;
        target.shareImg = null;
        target.userName = null;
        target.ivAll = null;
        target.llChangeMultiPaperTag = null;
        target.llChangeMultiPaper = null;
        target.llDiscounts = null;
        target.rvDiscounts = null;
        target.tv_show_more = null;
        target.tv_update_time = null;
        target.tv_takeorder = null;
        target.tv_empty = null;

        // Removing the listeners releases the fragment that each anonymous listener captured as
        // target.
        view2131296779.setOnClickListener(null);
        view2131296779 = null;
        view2131296944.setOnClickListener(null);
        view2131296944 = null;
        view2131296598.setOnClickListener(null);
        view2131296598 = null;
        view2131296715.setOnClickListener(null);
        view2131296715 = null;
    }
}
