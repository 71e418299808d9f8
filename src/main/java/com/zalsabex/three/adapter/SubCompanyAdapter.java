/*
 * Fills a sub-company row from a SubCompanyInfoBean with its short name, manager name, ID number,
 * account, record time and a coloured status word; the row layout is supplied by the caller.
 */
package com.zalsabex.three.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.SubCompanyInfoBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SubCompanyAdapter extends BaseQuickAdapter<SubCompanyInfoBean, BaseViewHolder> {

    public SubCompanyAdapter(int layout, List<SubCompanyInfoBean> data) {
        super(layout, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, SubCompanyInfoBean item) {
        baseViewHolder.setText(R.id.tv_sub_company_name, item.getShortName());
        baseViewHolder.setText(R.id.tv_manager_name, "：" + item.getFullName());
        // An empty or null ID number leaves only the colon prefix instead of showing "null".
        baseViewHolder.setText(R.id.tv_manager_id, "：" + (TextUtils.isEmpty(item.getIdCardNumber()) ? "" : item.getIdCardNumber()));
        baseViewHolder.setText(R.id.tv_account, "：" + item.getUserName());
        baseViewHolder.setText(R.id.tv_create_date, "：" + item.getRecordTime());
        // Status 1 gives the normal label and the green colour; any other value gives the disabled
        // label and color9. Text and colour test the same condition, so they always agree.
        baseViewHolder.setText(R.id.tv_status, item.getStatus() == 1 ? "正常" : "禁用");
        TextView tvStatus = baseViewHolder.findView(R.id.tv_status);
        tvStatus.setTextColor(ContextCompat.getColor(getContext(), item.getStatus() == 1 ? R.color.color_7ac756 : R.color.color9));
    }
}
