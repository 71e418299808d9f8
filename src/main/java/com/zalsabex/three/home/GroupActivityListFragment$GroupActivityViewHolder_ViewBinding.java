/*
 * Attaches each view field of a GroupActivityViewHolder to a child of the row's view, and detaches
 * them again later. The constructor looks up each child by resource id with ButterKnife's
 * Utils.findRequiredViewAsType, casts it to the field's type and stores it on the holder. unbind
 * lets go of the holder and sets each of those fields back to null. The holder must be bound
 * before its bind method touches any of these views. unbind works once per instance: a second call
 * finds the target already cleared and throws IllegalStateException.
 */
package com.zalsabex.three.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.zalsabex.three.R;

public class GroupActivityListFragment$GroupActivityViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields get filled. It is set to null by unbind, and that is how a repeated
     * unbind is detected.
     */
    private GroupActivityListFragment.GroupActivityViewHolder target;

    /**
     * Must run on the UI thread. Each lookup is required: a missing id under source, or a view of
     * another type, makes findRequiredViewAsType throw and name the field from the description
     * string. A layout that lacks one of these views therefore fails here, not later on a null
     * field.
     */
    @UiThread
    public GroupActivityListFragment$GroupActivityViewHolder_ViewBinding(GroupActivityListFragment.GroupActivityViewHolder target,
            View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.ivExclusive = Utils.findRequiredViewAsType(source, R.id.iv_exclusive, "field 'ivExclusive'", ImageView.class);
        // Field names and ids do not match one to one: corrugatedType comes from R.id.title,
        // supplierName from R.id.title2 and vipPrice from R.id.vip_badge. Changing an id means
        // changing it here and in the holder's @BindView.
        target.corrugatedType = Utils.findRequiredViewAsType(source, R.id.title, "field 'corrugatedType'", TextView.class);
        target.supplierName = Utils.findRequiredViewAsType(source, R.id.title2, "field 'supplierName'", TextView.class);
        target.vipPrice = Utils.findRequiredViewAsType(source, R.id.vip_badge, "field 'vipPrice'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.volume = Utils.findRequiredViewAsType(source, R.id.tv_aleadybuy_number, "field 'volume'", TextView.class);
        target.volumenew = Utils.findRequiredViewAsType(source, R.id.tv_aleadybuy_numbernew, "field 'volumenew'", TextView.class);
        target.buyNow = Utils.findRequiredViewAsType(source, R.id.buy_now, "field 'buyNow'", TextView.class);
        target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
        target.timeSuffix = Utils.findRequiredViewAsType(source, R.id.time_suffix, "field 'timeSuffix'", TextView.class);
        target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countdownView'", CountdownView.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", FrameLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
        target.linVisible1 = Utils.findRequiredViewAsType(source, R.id.lin_visible_badge, "field 'linVisible1'", LinearLayout.class);
        target.tvXgLine = Utils.findRequiredViewAsType(source, R.id.tv_xg_line, "field 'tvXgLine'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_xg_title, "field 'tvTitle'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'tvOriginalPrice'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.iv_new_customer = Utils.findRequiredViewAsType(source, R.id.iv_new_customer, "field 'iv_new_customer'", ImageView.class);
        target.iv_lowprice = Utils.findRequiredViewAsType(source, R.id.iv_lowprice, "field 'iv_lowprice'", ImageView.class);
        target.tv_cardboard = Utils.findRequiredViewAsType(source, R.id.tv_cardboard, "field 'tv_cardboard'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupActivityListFragment.GroupActivityViewHolder target = this.target;
        // Guards against a second unbind on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding holds no reference to the holder from here
        // on.
        this.target = null;

        // Every field set in the constructor is nulled here, so the holder stops keeping the row's
        // views alive. A field added to the constructor needs a matching line in this list.
        target.image = null;
        target.ivExclusive = null;
        target.corrugatedType = null;
        target.supplierName = null;
        target.vipPrice = null;
        target.price = null;
        target.volume = null;
        target.volumenew = null;
        target.buyNow = null;
        target.timeLayout = null;
        target.timeSuffix = null;
        target.countdownView = null;
        target.progressLayout = null;
        target.progressBar = null;
        target.progressText = null;
        target.linVisible1 = null;
        target.tvXgLine = null;
        target.tvTitle = null;
        target.tvOriginalPrice = null;
        target.tv_status = null;
        target.iv_new_customer = null;
        target.iv_lowprice = null;
        target.tv_cardboard = null;
    }
}
