/*
 * Binds after-sale log entries, showing record time, user name and content, and hides the divider
 * line on the last row only.
 */
package com.zalsabex.three.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.AfterSaleLogBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AfterSaleLogAdapter extends BaseQuickAdapter<AfterSaleLogBean.ListBean, BaseViewHolder> {

    private List<AfterSaleLogBean.ListBean> listBeans;

    public AfterSaleLogAdapter(List<AfterSaleLogBean.ListBean> list) {
        super(R.layout.item_after_sale_log, list);
        this.listBeans = list;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AfterSaleLogBean.ListBean item) {
        helper.setText(R.id.tv_record_time, item.getRecordTimeText())
        .setText(R.id.tv_record_name, item.getUserName())
                .setText(R.id.tv_record_content, item.getContent());
        int pos = helper.getAdapterPosition();
        // The adapter position is compared with the list passed to the constructor. The divider is
        // set in both branches because recycled rows keep their earlier visibility.
        if(pos == listBeans.size()-1){
            helper.setGone(R.id.view_line, true);
        }else{
            helper.setGone(R.id.view_line, false);
        }

    }
}
