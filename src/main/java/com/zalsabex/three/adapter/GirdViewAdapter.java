/*
 * Fills grid cells from a list of strings in one of two modes, picked by which view the cell
 * layout contains. An image cell loads the string as a picture, and a table cell shows it as text.
 * Clicks go back through IClickGirdItem with the whole list, plus the position for images or the
 * item for table cells.
 */
package com.zalsabex.three.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.three.R;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.utils.ViewUtil;

import java.util.List;

public class GirdViewAdapter extends CommonAdapter<String> {

    /**
     * Holds the same list the base adapter was built with, and it is what click callbacks receive.
     */
    public List<String> mDatas;
    /**
     * Set in the constructor; when true, table cells get a white row background.
     */
    private boolean flag;
    /**
     * Set by setRecordFlag; when true, image cells use the img_gvcRecord view instead of img_gvc.
     */
    private boolean flagRecord;
    IClickGirdItem iClickGirdItem;

    public GirdViewAdapter(Context context, List<String> data, int layoutId, IClickGirdItem clickItem,boolean flag) {
        super(context, data, layoutId);
        this.iClickGirdItem = clickItem;
        this.mDatas = data;
        this.flag = flag;
    }

    @Override
    public void convert(ViewHolders holder, final String item, final int position) {
        // 图片
        if (holder.getView(R.id.img_gvc) != null) {
            String itemUrl = item;
            // Non-empty strings without an http prefix go through ImageUtil.convertImgUrl. Full
            // http or https addresses and empty values are used as given.
            if (!TextUtils.isEmpty(item) && !item.startsWith("http")) {
                itemUrl = ImageUtil.convertImgUrl(item);
            }

            if (flagRecord) {
                holder.getView(R.id.img_gvc).setVisibility(View.GONE);
                holder.getView(R.id.img_gvcRecord).setVisibility(View.VISIBLE);
                ViewUtil.loadingUrl(itemUrl, (ImageView) holder.getView(R.id.img_gvcRecord), mContext);
                holder.getView(R.id.img_gvcRecord).setOnClickListener(v -> iClickGirdItem.clickItemImgView(mDatas, position));
            } else {
                ViewUtil.loadingUrl(itemUrl, (ImageView) holder.getView(R.id.img_gvc), mContext);
                holder.getView(R.id.img_gvc).setOnClickListener(v -> iClickGirdItem.clickItemImgView(mDatas, position));
            }

        } else if (holder.getView(R.id.tv_gvcx_name) != null) {  // 表格
            ((TextView) holder.getView(R.id.tv_gvcx_name)).setText(item);
            if (holder.getView(R.id.lin_record_visible_xlsx) != null && flag) {
                holder.getView(R.id.lin_record_visible_xlsx).setBackgroundColor(Color.parseColor("#ffffff"));
            }
            if (holder.getView(R.id.lin_record_visible_xlsx) != null) {
                holder.getView(R.id.lin_record_visible_xlsx).setOnClickListener(v -> iClickGirdItem.clickItem(item, mDatas));
            }
        }
    }


    public interface IClickGirdItem {

        void clickItem(String item, List<String> datas);

        void clickItemImgView(List<String> datas, int position);

    }

    public void  setRecordFlag(boolean flag){
        this.flagRecord = flag;
    }

}
