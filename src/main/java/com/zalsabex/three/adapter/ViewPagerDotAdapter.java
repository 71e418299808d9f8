/*
 * Draws one dot per list entry and shows the selected image on the dot whose adapter position
 * equals selectPosition; the Integer values themselves are never read. setPosition stores the
 * index and redraws every row through notifyDataSetChanged, but assigning the public field
 * directly skips that redraw.
 */
package com.zalsabex.three.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ViewPagerDotAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public int selectPosition;

    public void setPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public ViewPagerDotAdapter(List<Integer> data) {
        super(R.layout.item_recycleview_viewpager_dot, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, Integer item) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_dot);
        // The field defaults to 0, so the first dot starts selected; an index outside the list
        // leaves every dot unselected.
        if (baseViewHolder.getAdapterPosition() == selectPosition) {
            imageView.setImageResource(R.mipmap.viewpager_dot_select);
        } else {
            imageView.setImageResource(R.mipmap.viewpager_dot_unselect);
        }

    }
}
