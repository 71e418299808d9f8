/*
 * Lists proofing folder records with their name, a thumbnail, and a check mark that reflects each
 * record's check flag.
 */
package com.zalsabex.three.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.ProofingFolderBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FileRecordsAdapter extends BaseQuickAdapter<ProofingFolderBean.RecordsBean, BaseViewHolder> {

    public FileRecordsAdapter(List<ProofingFolderBean.RecordsBean> data) {
        super(R.layout.item_recycleview_file_records, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ProofingFolderBean.RecordsBean item) {
        helper.setText(R.id.tv_file_name, item.getName());
        // The thumbnail address is a fixed base, then the record's file URL, then a fixed query
        // suffix, and Glide loads it into the row's image view.
        Glide.with(getContext()).load("https://files.example/" + item.getFileUrl() + "?imageView2/1/w/200/q/60").into((ImageView) helper.getView(R.id.iv_file_img));
        ImageView checkImg = helper.getView(R.id.check_img);
        // Both branches set an image, so a recycled row never keeps the previous record's check
        // state.
        if (item.isCheck()) {
            checkImg.setImageResource(R.mipmap.comm_cut_selected);
        } else {
            checkImg.setImageResource(R.mipmap.comm_normal_page_cut);
        }
    }
}
