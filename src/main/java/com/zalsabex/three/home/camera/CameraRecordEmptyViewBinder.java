/*
 * Multitype list item binder that renders one upload record as a date line, a status text and a
 * grid of its files built with GirdViewAdapter. The record's fileType chooses both the grid's cell
 * layout and its shape. Clicks on grid cells go to the IClickGirdItem passed to the constructor.
 * ICameraRecordEmptyRecord declares a click callback that receives a whole record.
 */
package com.zalsabex.three.home.camera;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsabex.three.R;
import com.zalsabex.three.adapter.GirdViewAdapter;
import com.zalsabex.three.repo.api.MultiTypeListCameraRecordBean;
import com.zalsabex.three.utils.ViewUtil;

import me.drakeet.multitype.ItemViewBinder;

public class CameraRecordEmptyViewBinder extends ItemViewBinder<MultiTypeListCameraRecordBean, CameraRecordEmptyViewBinder.ViewHolders> {
    /**
     * The same callback is handed to every grid adapter this binder creates.
     */
    GirdViewAdapter.IClickGirdItem iClickGirdItem;

    public CameraRecordEmptyViewBinder(GirdViewAdapter.IClickGirdItem iClickGirdItem) {
        this.iClickGirdItem = iClickGirdItem;
    }

    public interface ICameraRecordEmptyRecord {
        void clickEmptyItem(MultiTypeListCameraRecordBean multiTypeListCameraRecordBean);
    }

    @NonNull
    @Override
    protected ViewHolders onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View root = inflater.inflate(R.layout.include_carema_details, container, false);
        return new ViewHolders(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull CameraRecordEmptyViewBinder.ViewHolders holder, @NonNull MultiTypeListCameraRecordBean item) {
        // A new adapter is built on every bind, so a recycled holder never keeps the previous
        // record's file list.
        GirdViewAdapter girdViewAdapter = new GirdViewAdapter(holder.gridView.getContext(), item.list, item.fileType == 1 ? R.layout.gird_view_camerarecord : R.layout.gird_view_camerarecord_xls, iClickGirdItem, true);
        // fileType 1 gives three columns, the record flag and a white rounded background. Any
        // other value, such as 2, gives one column with the _xls cell layout on a #FAFAFA
        // background.
        if (item.fileType != 1) {
            holder.gridView.setNumColumns(1);
            holder.gridView.setBackgroundColor(Color.parseColor("#FAFAFA"));
        } else {
            holder.gridView.setNumColumns(3);
            girdViewAdapter.setRecordFlag(true);
            holder.gridView.setBackgroundResource(R.drawable.shape_round_white_04);
        }
        ViewUtil.setViewVisible(holder.gridView, girdViewAdapter);
        holder.textViewStatus.setVisibility(View.VISIBLE);
        String statusDesc = item.statusDesc;
        holder.mLinRooticd.setBackgroundColor(Color.parseColor("#FAFAFA"));
        holder.textViewStatus.setText(statusDesc);
        // The upload time is shown after a fixed label.
        holder.mTxtTime.setText("上传时间  " + item.recordTime);
    }

    /**
     * The fields are package-private because the generated binding assigns them directly.
     * ButterKnife.bind in the constructor fills them, so they are non-null from construction until
     * unbind.
     */
    public static class ViewHolders extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date_icd)
        TextView mTxtTime;
        @BindView(R.id.gri_icd)
        GridView gridView;
        @BindView(R.id.order_item_status_icd)
        TextView textViewStatus;
        @BindView(R.id.lin_root_icd)
        LinearLayout mLinRooticd;

        public ViewHolders(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
