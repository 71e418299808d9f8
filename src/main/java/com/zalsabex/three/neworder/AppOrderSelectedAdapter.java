/*
 * Binds AppOrderSelectedBean items to rows. Each row shows the item's content text, and a hook
 * icon appears only when the item is selected. The text view's selected state follows the item as
 * well, so its state-dependent styling changes with it.
 */
package com.zalsabex.three.neworder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AppOrderSelectedAdapter extends BaseQuickAdapter<AppOrderSelectedBean, BaseViewHolder> {

    public AppOrderSelectedAdapter(int layoutResId, @Nullable List<AppOrderSelectedBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AppOrderSelectedBean item) {
        TextView tv = helper.findView(R.id.tv_selected_content);
        if (tv != null) {
            tv.setText(item.getContent());
            tv.setSelected(item.isSelected());
        }

        ImageView iv = helper.findView(R.id.iv_selected_hook);
        if (iv != null) {
            // Uses GONE rather than INVISIBLE, so an unselected row reserves no space for the
            // hook.
            iv.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        }
    }

}
