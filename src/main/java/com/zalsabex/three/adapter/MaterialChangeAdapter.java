/*
 * Shows quotation material-change groups, one card per group. Each card has a header text naming
 * the group's materials, then two tables built at bind time by inflating one row layout per entry:
 * one table for paper changes and one for corrugate changes. Each table gets an extra first row
 * carrying the column titles, placed ahead of the real entries. Rows alternate between white and
 * light-blue backgrounds. A "more" link is shown on every card or on none, as set by setMore, and
 * its taps go to an optional OnMoreClickListener.
 */
package com.zalsabex.three.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.QuotationLegendDetailBean;
import com.zalsabex.three.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 材质变换
 */
public class MaterialChangeAdapter extends BaseQuickAdapter<QuotationLegendDetailBean.MaterialChangeGroupDetailsBean, BaseViewHolder> {

    /**
     * Shared by all rows. INVISIBLE rather than GONE keeps the link's space in the layout when it
     * is hidden.
     */
    private boolean isMore = false;
    private OnMoreClickListener onMoreClickListener;

    /**
     * A single layout is used for every group.
     */
    public MaterialChangeAdapter(List<QuotationLegendDetailBean.MaterialChangeGroupDetailsBean> data) {
        super(R.layout.item_quotation_material_change, data);
    }

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    /**
     * Read only during binding, so rows already on screen change only once they are rebound.
     */
    public void setMore(boolean more) {
        isMore = more;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, QuotationLegendDetailBean.MaterialChangeGroupDetailsBean item) {
        TextView tv_more = helper.getView(R.id.tv_more);
        tv_more.setVisibility(isMore ? View.VISIBLE : View.INVISIBLE);

        // A new listener is attached on each bind. With no OnMoreClickListener set, the tap does
        // nothing.
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMoreClickListener !=null) {
                    onMoreClickListener.onMoreClick();
                }
            }
        });

        // Names are joined with "、" and there is no separator after the last one, for example A,
        // B, C → "A、B、C". When the list is null or empty, the layout's own text is shown again.
        if (item.getMaterialStrList() != null && item.getMaterialStrList().size() > 0) {
            TextView tv_material_list = helper.getView(R.id.tv_material_list);
            StringBuilder builder = new StringBuilder();
            for (int i = 0 ; i <item.getMaterialStrList().size();i++) {
                if ( i == (item.getMaterialStrList().size()) - 1) {
                    builder.append(item.getMaterialStrList().get(i));
                } else {
                    builder.append(item.getMaterialStrList().get(i)).append("、");
                }
            }
            // The joined names are shown after a fixed label.
            tv_material_list.setText("以下普通材质享受此类换纸换楞规则："+builder);
        } else {
            helper.setText(R.id.tv_material_list, "材质替换");
        }

        LinearLayout ll_change_paper = helper.getView(R.id.ll_change_paper);
        // The row view is recycled, so the old table rows are cleared first, also for an item
        // without paper changes; without this they would pile up or stay from the earlier item.
        ll_change_paper.removeAllViews();
        // The paper table is built only when there are paper changes. Otherwise the cleared
        // container stays empty.
        if (item.getMaterialChangePaperDetails() != null && item.getMaterialChangePaperDetails().size() > 0) {
            // The container's tint alternates by adapter position: even positions get color_f6faff
            // and odd positions get white.
            if  (helper.getAdapterPosition() % 2 == 0) {
                ll_change_paper.setBackground(getContext().getResources().getDrawable(R.color.color_f6faff));
            } else {
                ll_change_paper.setBackground(getContext().getResources().getDrawable(R.color.white));
            }
            // The header row is a bean filled with column titles and put first, so it goes through
            // the same inflate-and-fill loop as the data rows.
            List<QuotationLegendDetailBean.MaterialChangeGroupDetailsBean.MaterialChangePaperDetailsBean> list = new ArrayList<>();
            QuotationLegendDetailBean.MaterialChangeGroupDetailsBean.MaterialChangePaperDetailsBean listBean = new QuotationLegendDetailBean.MaterialChangeGroupDetailsBean.MaterialChangePaperDetailsBean();
            listBean.setLayerNum("层数");
            listBean.setPaper("纸种");
            listBean.setSourceCode("原代码");
            listBean.setTargetCode("新代码");
            listBean.setPriceStr("加价(元/m²)");
            list.add(listBean);
            list.addAll(item.getMaterialChangePaperDetails());
            for (int i = 0; i < list.size(); i++) {
                QuotationLegendDetailBean.MaterialChangeGroupDetailsBean.MaterialChangePaperDetailsBean bean = list.get(i);
                // Inflated without a parent, so the row's layout params come from addView's
                // defaults, not from the root of the row layout.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_quotation_material_change_paper,null);
                // Striping is by index within the table: index 0 (the titles) and every even index
                // are white, and odd indexes are light blue. For example, titles plus 3 entries
                // give white, blue, white, blue.
                if  (i % 2 == 0) {
                    view.setBackground(getContext().getResources().getDrawable(R.color.white));
                } else {
                    view.setBackground(getContext().getResources().getDrawable(R.color.color_f6faff));
                }
                TextView tv_paper_layer_num = view.findViewById(R.id.tv_paper_layer_num);
                TextView tv_paper = view.findViewById(R.id.tv_paper);
                TextView tv_paper_source_code = view.findViewById(R.id.tv_paper_source_code);
                TextView tv_paper_target_code = view.findViewById(R.id.tv_paper_target_code);
                TextView tv_paper_price = view.findViewById(R.id.tv_paper_price);
                // Layer number and paper pass through StringUtils before display. Codes and price
                // are shown as given.
                tv_paper_layer_num.setText(StringUtils.getLayerNumber(bean.getLayerNum()));
                tv_paper.setText(StringUtils.getPaper(bean.getPaper()));
                tv_paper_source_code.setText(bean.getSourceCode());
                tv_paper_target_code.setText(bean.getTargetCode());
                tv_paper_price.setText(bean.getPriceStr());
                ll_change_paper.addView(view);
            }
        }

        // Cleared on every bind for the same recycling reason as the paper table.
        LinearLayout ll_change_corrugate = helper.getView(R.id.ll_change_corrugate);
        ll_change_corrugate.removeAllViews();
        // Unlike the paper table, this container's own background is not alternated by position.
        if (item.getMaterialChangeCorrugateDetails() != null && item.getMaterialChangeCorrugateDetails().size() > 0) {
            List<QuotationLegendDetailBean.MaterialChangeGroupDetailsBean.MaterialChangeCorrugateDetailsBean> list = new ArrayList<>();
            QuotationLegendDetailBean.MaterialChangeGroupDetailsBean.MaterialChangeCorrugateDetailsBean listBean = new QuotationLegendDetailBean.MaterialChangeGroupDetailsBean.MaterialChangeCorrugateDetailsBean();
            listBean.setLayerNum("层数");
            listBean.setSourceCode("原楞型");
            listBean.setTargetCode("新楞型");
            listBean.setPriceStr("加价(元/m²)");
            list.add(listBean);
            list.addAll(item.getMaterialChangeCorrugateDetails());
            for (int i = 0; i < list.size(); i++) {
                QuotationLegendDetailBean.MaterialChangeGroupDetailsBean.MaterialChangeCorrugateDetailsBean bean = list.get(i);
                // Reuses the paper-row layout. The paper column is hidden below because this table
                // has no paper column.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_quotation_material_change_paper,null);
                if  (i % 2 == 0) {
                    view.setBackground(getContext().getResources().getDrawable(R.color.white));
                } else {
                    view.setBackground(getContext().getResources().getDrawable(R.color.color_f6faff));
                }
                TextView tv_paper_layer_num = view.findViewById(R.id.tv_paper_layer_num);
                TextView tv_paper = view.findViewById(R.id.tv_paper);
                TextView tv_paper_source_code = view.findViewById(R.id.tv_paper_source_code);
                TextView tv_paper_target_code = view.findViewById(R.id.tv_paper_target_code);
                TextView tv_paper_price = view.findViewById(R.id.tv_paper_price);
                tv_paper.setVisibility(android.view.View.GONE);
                tv_paper_layer_num.setText(StringUtils.getLayerNumber(bean.getLayerNum()));
                tv_paper_source_code.setText(bean.getSourceCode());
                tv_paper_target_code.setText(bean.getTargetCode());
                tv_paper_price.setText(bean.getPriceStr());
                ll_change_corrugate.addView(view);
            }
        }
    }

    /**
     * Callback for the "more" link. It takes no arguments, so it cannot tell which card was
     * tapped.
     */
    public interface OnMoreClickListener {

        public void onMoreClick();

    }

}
