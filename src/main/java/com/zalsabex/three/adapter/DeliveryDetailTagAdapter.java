/*
 * Shows each string of the list as a type tag in the caller's layout, mapping the code to a label.
 */
package com.zalsabex.three.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DeliveryDetailTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DeliveryDetailTagAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
        helper.setText(R.id.type, getTagText(item));
    }

    /**
     * "1" and "3" each map to their own label, and any other value, null included, gets the third
     * label.
     */
    private String getTagText(String item){
       return "1".equals(item) ? "采购" : ("3".equals(item) ? "抢购":"纸板");
    }
}
