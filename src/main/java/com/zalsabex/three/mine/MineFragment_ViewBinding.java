/*
 * Connects a profile screen's layout to its MineFragment: it finds each view by id, assigns some
 * of them to fields of the fragment and sends their clicks to the fragment's handler methods. Many
 * clickable views share onViewClicked(View), so the fragment must tell them apart by the view it
 * receives. Every view that gets a listener is also kept in a field here, which lets unbind detach
 * all of those listeners and clear the fragment's view fields. The constructor must run once after
 * the layout exists, and unbind at most once after that.
 */
package com.zalsabex.three.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

/**
 * Implements Butter Knife's Unbinder so the fragment can release its views through one unbind
 * call.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as already cleared.
     */
    private MineFragment target;

    /**
     * Each field holds a view that received a click listener, so unbind can remove that listener
     * later; these fields are used only for that.
     */
    private View view7f0a047e;
    private View view7f0a047f;
    private View view7f0a047a;
    private View view7f0a05f0;
    private View view7f0a0301;
    private View view7f0a08ea;
    private View view7f0a0480;
    private View view7f0a08e9;
    private View view7f0a08e8;
    private View view7f0a0482;
    private View view7f0a0483;
    private View view7f0a0484;
    private View view7f0a047b;
    private View view7f0a047d;
    private View view7f0a0485;
    private View view7f0a083e;

    /**
     * Must run on the UI thread because it sets listeners on views. Any id missing from source
     * makes the Butter Knife lookups throw, with the quoted field or method text in the message.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
        target.mineEnterpriseName = Utils.findRequiredViewAsType(source, R.id.mine_enterpriseName, "field 'mineEnterpriseName'", TextView.class);
        // Looks the view up once as a plain View so the same object can be cast into the
        // fragment's field, stored here and given a listener.
        view = Utils.findRequiredView(source, R.id.mine_head, "field 'mineHead' and method 'onViewClicked'");
        target.mineHead = Utils.castView(view, R.id.mine_head, "field 'mineHead'", ImageView.class);
        view7f0a047e = view;
        // Butter Knife's debouncing listener drops further clicks until the next frame after one
        // is taken, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The fragment gets the clicked view and must branch on its id, because the same
                // method serves many views here.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_invoice, "field 'invoiceView' and method 'onViewClicked'");
        target.invoiceView = Utils.castView(view, R.id.mine_invoice, "field 'invoiceView'", TextView.class);
        view7f0a047f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_add, "field 'mineAdd' and method 'onViewClicked'");
        target.mineAdd = Utils.castView(view, R.id.mine_add, "field 'mineAdd'", TextView.class);
        view7f0a047a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain Views with no click handler; only the reference is given to the fragment.
        target.mViewVisibleLine = Utils.findRequiredView(source, R.id.view_visible2, "field 'mViewVisibleLine'");
        target.mViewDot3 = Utils.findRequiredView(source, R.id.viewdot_visible3, "field 'mViewDot3'");
        // Unlike most handlers here, onIntegralClick takes no arguments, so the listener ignores
        // v.
        view = Utils.findRequiredView(source, R.id.rl_integral, "field 'rlIntegral' and method 'onIntegralClick'");
        target.rlIntegral = Utils.castView(view, R.id.rl_integral, "field 'rlIntegral'", RelativeLayout.class);
        view7f0a05f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIntegralClick();
            }
        });
        // Display-only views, so no listener is stored here for them.
        target.rlAlign = Utils.findRequiredViewAsType(source, R.id.rel_algin1, "field 'rlAlign'", RelativeLayout.class);
        target.tvIntegralNumber = Utils.findRequiredViewAsType(source, R.id.tv_integral_number, "field 'tvIntegralNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_mine_sub_company, "field 'tvMineSubCompany' and method 'onViewClicked'");
        target.tvMineSubCompany = Utils.castView(view, R.id.tv_mine_sub_company, "field 'tvMineSubCompany'", TextView.class);
        view7f0a08ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCompanyShortName = Utils.findRequiredViewAsType(source, R.id.tv_sub_company_name, "field 'tvCompanyShortName'", TextView.class);
        target.tvUserPoint = Utils.findRequiredViewAsType(source, R.id.tv_user_point, "field 'tvUserPoint'", TextView.class);
        target.vSubCompany = Utils.findRequiredView(source, R.id.v_sub_company, "field 'vSubCompany'");
        // From here on the views are only clickable: the fragment gets no field for them, only the
        // click callback, and this class keeps the reference.
        view = Utils.findRequiredView(source, R.id.mine_kefu, "method 'kefuCallPhone'");
        view7f0a0480 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.kefuCallPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_order_request, "method 'orderRequest'");
        view7f0a08e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.orderRequest();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_maitou, "method 'maitou'");
        view7f0a08e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.maitou();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_setting, "method 'settings'");
        view7f0a0482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.settings();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_show, "method 'afterSale'");
        view7f0a0483 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.afterSale();
            }
        });
        // This and the later views up to invoice_center all share onViewClicked with the head,
        // invoice, add and sub-company views.
        view = Utils.findRequiredView(source, R.id.mine_tools, "method 'onViewClicked'");
        view7f0a0484 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_address, "method 'onViewClicked'");
        view7f0a047b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_faq, "method 'onViewClicked'");
        view7f0a047d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_wallet, "method 'onViewClicked'");
        view7f0a0485 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delivery_manager, "method 'onViewClicked'");
        view7f0a083e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.invoice_center, "method 'onViewClicked'");
        view7f0a0301 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses must call super so that the fragment fields and listeners are cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind call fails here instead of calling setOnClickListener on views that were
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the fragment is no longer referenced from this object
        // even if a later step throws.
        this.target = null;

        // Nulls the fragment's view fields so the fragment holds no references to the layout's
        // views after unbinding.
        target.mineName = null;
        target.mineEnterpriseName = null;
        target.mineHead = null;
        target.invoiceView = null;
        target.mineAdd = null;
        target.mViewVisibleLine = null;
        target.mViewDot3 = null;
        target.rlIntegral = null;
        target.rlAlign = null;
        target.tvIntegralNumber = null;
        target.tvMineSubCompany = null;
        target.tvCompanyShortName = null;
        target.tvUserPoint = null;
        target.vSubCompany = null;

        // Removes each stored listener so the views no longer refer to the fragment through the
        // listener classes, then drops the view reference.
        view7f0a047e.setOnClickListener(null);
        view7f0a047e = null;
        view7f0a047f.setOnClickListener(null);
        view7f0a047f = null;
        view7f0a047a.setOnClickListener(null);
        view7f0a047a = null;
        view7f0a05f0.setOnClickListener(null);
        view7f0a05f0 = null;
        view7f0a08ea.setOnClickListener(null);
        view7f0a08ea = null;
        view7f0a0480.setOnClickListener(null);
        view7f0a0480 = null;
        view7f0a08e9.setOnClickListener(null);
        view7f0a08e9 = null;
        view7f0a08e8.setOnClickListener(null);
        view7f0a08e8 = null;
        view7f0a0482.setOnClickListener(null);
        view7f0a0482 = null;
        view7f0a0483.setOnClickListener(null);
        view7f0a0483 = null;
        view7f0a0484.setOnClickListener(null);
        view7f0a0484 = null;
        view7f0a047b.setOnClickListener(null);
        view7f0a047b = null;
        view7f0a047d.setOnClickListener(null);
        view7f0a047d = null;
        view7f0a0485.setOnClickListener(null);
        view7f0a0485 = null;
        view7f0a083e.setOnClickListener(null);
        view7f0a083e = null;
        view7f0a0301.setOnClickListener(null);
        view7f0a0301 = null;
    }
}
