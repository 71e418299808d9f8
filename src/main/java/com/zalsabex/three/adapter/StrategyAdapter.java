/*
 * Binds each price strategy detail into a card with a title, an optional "more" link, four
 * optional condition lines and a list of rule rows. A non-default strategy's title ends in a
 * letter chosen by the holder's adapter position, so position 0 gives "A" and position 2 gives
 * "C". The adapter-wide flag set by setMore decides whether the "more" link shows. A tap on it
 * goes to the single registered OnMoreClickListener, if there is one. Each condition line is
 * hidden when its source string is empty, so a card shows only the conditions its item has.
 */
package com.zalsabex.three.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.QuotationLegendDetailBean;
import com.zalsabex.three.utils.StringUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class StrategyAdapter extends BaseQuickAdapter<QuotationLegendDetailBean.PriceStrategyDetailsBean, BaseViewHolder> {

    private OnMoreClickListener onMoreClickListener;
    /**
     * Suffix letters for non-default strategy titles, indexed by adapter position in convert.
     */
    private String[] letter = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * These four fields only hold the label text most recently built; convert rewrites each one
     * before using it, so they carry nothing from one row to the next.
     */
    private String materialCodes = "";
    private String layerNums = "";
    private String corrugatedTypes = "";
    private String materialSources = "";
    /**
     * Read on every bind.
     */
    private boolean isMore = false;

    public StrategyAdapter(List<QuotationLegendDetailBean.PriceStrategyDetailsBean> data) {
        super(R.layout.quotation_strategy_vp_fragment, data);
    }

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    /**
     * Only stores the flag and does not notify, so rows already on screen keep their current
     * "more" visibility until they are rebound.
     */
    public void setMore(boolean more) {
        isMore = more;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, QuotationLegendDetailBean.PriceStrategyDetailsBean item) {
        TextView tvMore = baseViewHolder.getView(R.id.tv_more);
        TextView tvStrategyTitle = baseViewHolder.getView(R.id.tv_strategy_title);
        TextView tvMaterialCodes = baseViewHolder.getView(R.id.tv_material_codes);
        TextView tvLayerNums = baseViewHolder.getView(R.id.tv_layer_nums);
        TextView tvCorrugatedTypes = baseViewHolder.getView(R.id.tv_corrugated_types);
        TextView tvMaterialSources = baseViewHolder.getView(R.id.tv_material_sources);
        LinearLayout llLayout = baseViewHolder.getView(R.id.ll_strategy_rules);
        // The default flag takes precedence over the position letter; only non-default items use
        // the letter table.
        if (item.isDefaulgFlag()) {
            tvStrategyTitle.setText("默认优惠政策");
        } else {
            tvStrategyTitle.setText("优惠政策" + letter[baseViewHolder.getAdapterPosition()]);
        }
        // INVISIBLE rather than GONE keeps the link's space reserved, so the title area does not
        // shift when the flag changes.
        tvMore.setVisibility(isMore ? View.VISIBLE : View.INVISIBLE);
        // The listener field is checked at click time, so a listener registered after binding is
        // still called.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMoreClickListener != null) {
                    onMoreClickListener.onMoreClick();
                }
            }
        });
        // The text returned by StringUtils.getMaterialCodes is placed between a fixed lead-in line
        // and a fixed closing phrase.
        if (!TextUtils.isEmpty(item.getMaterialCodes())) {
            materialCodes = "享受此类优惠政策的材质需要满足以下条件：\n" + StringUtils.getMaterialCodes(item.getMaterialCodes()) + "以及部分通过换纸换楞衍生出的材质；";
            tvMaterialCodes.setText(materialCodes);
            tvMaterialCodes.setVisibility(View.VISIBLE);
        } else {
            tvMaterialCodes.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getLayerNums())) {
            layerNums = "\u5c42\u6570\uff1a" + item.getLayerNums() + "\uff1b";
            tvLayerNums.setText(layerNums);
            tvLayerNums.setVisibility(View.VISIBLE);
        } else {
            tvLayerNums.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getCorrugatedTypes())) {
            corrugatedTypes = "\u695e\u578b\uff1a" + item.getCorrugatedTypes() + "\uff1b";
            tvCorrugatedTypes.setText(corrugatedTypes);
            tvCorrugatedTypes.setVisibility(View.VISIBLE);
        } else {
            tvCorrugatedTypes.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getMaterialSources())) {
            materialSources = "\u6750\u8d28\u6765\u6e90\uff1a" + item.getMaterialSources();
            tvMaterialSources.setText(materialSources);
            tvMaterialSources.setVisibility(View.VISIBLE);
        } else {
            tvMaterialSources.setVisibility(View.GONE);
        }
        // Rule rows are appended only after removeAllViews. Without that step, a recycled holder
        // would add the new rules to the previous item's rows.
        if (item.getStrategyRules() != null && item.getStrategyRules().size() > 0) {
            llLayout.setVisibility(View.VISIBLE);
            llLayout.removeAllViews();
            for (int i = 0; i < item.getStrategyRules().size(); i++) {
                // Inflating with a null parent means the root's layout_* attributes are ignored,
                // and addView gives the row default LinearLayout parameters.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_price_strategy, null);
                TextView tvStrategyItem = view.findViewById(R.id.tv_strategy_rules);
                tvStrategyItem.setText(item.getStrategyRules().get(i));
                llLayout.addView(view);
            }
        } else {
            llLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Takes no arguments, so the receiver is not told which strategy card was tapped.
     */
    public interface OnMoreClickListener {
        void onMoreClick();
    }
}
