/*
 * Binds a two-level shopping cart list: each group row shows a group checkbox and hosts a nested
 * list of cart items bound by the inner CartListItemAdapter. The outer convert first derives the
 * group's select flag from its items. It then builds a fresh inner adapter, passing the group's
 * position so item callbacks can report both indexes. The isAllDelete flag, read by both levels,
 * enables every checkbox whatever each entry's enable flag says, and lwReversion swaps the order
 * in which width and length are printed. Clicks go out through optional listener interfaces and
 * through static calls into CartFragment.
 */
package com.zalsabex.three.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.cart.CartFragment;
import com.zalsabex.three.repo.api.CartListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 购物车列表适配器
 */

public class CartListAdapter extends BaseQuickAdapter<CartListBean.GroupsBean, BaseViewHolder> {

    /**
     * When true, item sizes print width first (width*length). It is read during each item bind, so
     * a change only shows after the rows are rebound.
     */
    public boolean lwReversion;//宽 * 长、长 * 宽切换

    /**
     * Delete mode: while true, every group and item checkbox stays enabled and shows its stored
     * selection, even for entries whose enable flag is false.
     */
    public boolean isAllDelete;


    /**
     * Listeners are optional; each click handler checks for null before calling, so an unset
     * listener simply drops that event.
     */
    public OnSelectListener onSelectListener;
    public OnItemSelectListener onItemSelectListener;
    public OnDeleteListener onDeleteListener;
    private OnEditListener onEditListener;
    private OnUnFoldListener onUnFoldListener;


    /**
     * Each group row is inflated from item_recycleview_cart; data is the list of groups shown.
     */
    public CartListAdapter(List<CartListBean.GroupsBean> data) {
        super(R.layout.item_recycleview_cart, data);
    }

    /**
     * Rebinds the whole list so group and item checkboxes all switch between delete mode and
     * normal mode at once.
     */
    public void setAllDelete(boolean allDelete) {
        this.isAllDelete = allDelete;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag without notifying the adapter; the new order appears when rows are next
     * bound, so callers must refresh the list themselves.
     */
    public void setLwReversion(boolean lwReversion) {
        this.lwReversion = lwReversion;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CartListBean.GroupsBean item) {
        // In normal mode the group checkbox follows the group's own enable flag; delete mode
        // enables it unconditionally.
        CheckBox checkBox = helper.getView(R.id.cb_specification);
        if (isAllDelete) {
            checkBox.setEnabled(true);
        } else {
            checkBox.setEnabled(item.isEnable());
        }
        // Recomputes the group's select flag from its items: it becomes false at the first enabled
        // item that is not selected, and true while at least one enabled item has been seen and
        // none was unselected. Disabled items never count. Example: items (enabled, selected) then
        // (enabled, unselected) give true after the first, then false and the loop stops. If no
        // item is enabled, the stored flag is left as it was.
        int enabledCount = 0;
        for (CartListBean.GroupsBean.ItemsBean bean : item.getItems()) {
            if (bean.isEnable()) {
                enabledCount++;
            }
            if ((!bean.isSelected()) && bean.isEnable()) {
                item.setSelect(false);
                break;
            }
            if (enabledCount > 0) {
                item.setSelect(true);
            }
        }
        // Delete mode shows the stored selection as is; in normal mode a disabled group is always
        // drawn unchecked.
        if (isAllDelete) {
            checkBox.setChecked(item.isSelect());
        } else {
            if (item.isEnable()) {
                checkBox.setChecked(item.isSelect());
            } else {
                checkBox.setChecked(false);
            }
        }
        checkBox.setText(item.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view_cart_item);

        // A new layout manager and inner adapter are created on every bind, so a recycled row
        // never keeps the previous group's items; the captured position becomes groupsPosition in
        // every item callback.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new CartListItemAdapter(item.getItems(), helper.getPosition()));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "1" groups call CartFragment's quotation handler and all other groups its
                // group handler, before the listener runs.
                if ("1".equals(item.getType())) {
                    CartFragment.onCartQuotationSelectedAll();
                } else {
                    CartFragment.onCartGroupSelectedAll();
                }
                // The listener gets the opposite of the stored flag, that is, the state the user
                // is asking for; the model itself is not changed here.
                if (onSelectListener != null)
                    onSelectListener.onSelect(helper.getPosition(), !item.isSelect(), isAllDelete);
            }
        });
    }

    /**
     * Binds the items of one group. position holds the outer group index, and sizeList the item
     * count taken at construction, used to spot the last row.
     */
    class CartListItemAdapter extends BaseQuickAdapter<CartListBean.GroupsBean.ItemsBean, BaseViewHolder> {
        private int position;
        private int sizeList;

        public CartListItemAdapter(List<CartListBean.GroupsBean.ItemsBean> data, int position) {
            super(R.layout.item_recycleview_cart_item, data);
            this.position = position;
            this.sizeList = data.size();
        }

        /**
         * A payload of "isUnfold" redraws only the fold section of that row; any other payload, or
         * none, falls through to a full bind through convert.
         */
        @Override
        public void onBindViewHolder(@NotNull BaseViewHolder holder, int position, @NotNull List<Object> payloads) {
            if (payloads.size() > 0 && "isUnfold".equals(payloads.get(0))) {
                setUnfold(getItem(position).isUnfold(), holder);
            } else {
                super.onBindViewHolder(holder, position, payloads);
            }
        }


        /**
         * Shows or hides the extended material block, swaps the label text and puts an up or down
         * arrow at the label's right. setBounds is required because setCompoundDrawables draws
         * nothing for a drawable without bounds.
         */
        private void setUnfold(boolean isUnfold, BaseViewHolder helper) {
            View materialExtend = helper.getView(R.id.layout_material_extend);
            TextView tvUnfold = helper.getView(R.id.tv_unfold);
            if (isUnfold) {
                materialExtend.setVisibility(View.VISIBLE);
                tvUnfold.setText("收起");
            } else {
                materialExtend.setVisibility(View.GONE);
                tvUnfold.setText("展开");
            }
            Drawable imgDrawable = getContext().getResources().getDrawable(isUnfold ? R.mipmap.show_more_up : R.mipmap.show_more_down);
            imgDrawable.setBounds(0, 0, imgDrawable.getMinimumWidth(), imgDrawable.getMinimumHeight());
            tvUnfold.setCompoundDrawables(null, null, imgDrawable, null);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, CartListBean.GroupsBean.ItemsBean item) {
            ConstraintLayout itemView = helper.getView(R.id.item_view);
            CheckBox checkBox = helper.getView(R.id.cb_material);
            TextView tVDelete = helper.getView(R.id.tv_delete);
            TextView tVCompile = helper.getView(R.id.tv_compile);
            TextView tvUnfold = helper.getView(R.id.tv_unfold);
            TextView tvCause = helper.getView(R.id.tv_cause);

            // The divider under the row is hidden only on the last item, found by comparing with
            // the size captured when this adapter was built.
            if (sizeList - 1 == helper.getPosition()) {
                helper.setGone(R.id.view_line_bottom, true);
            } else {
                helper.setGone(R.id.view_line_bottom, false);
            }

            setUnfold(item.isUnfold(), helper);

            // Error tips are joined with commas, e.g. ["a", "b"] becomes "a,b"; the cause line is
            // hidden when there is no error or the tip list is null.
            if (item.isHasError() && item.getErrorTips() != null) {
                StringBuilder errorTipSb = new StringBuilder();
                for (int i = 0; i < item.getErrorTips().size(); i++) {
                    if (i == item.getErrorTips().size() - 1) {
                        errorTipSb.append(item.getErrorTips().get(i));
                    } else {
                        errorTipSb.append(item.getErrorTips().get(i));
                        errorTipSb.append(",");
                    }
                }
                tvCause.setVisibility(View.VISIBLE);
                tvCause.setText(errorTipSb);
            } else {
                tvCause.setVisibility(View.GONE);
            }

            // Same rule as the group checkbox: delete mode enables everything and shows the stored
            // selection; otherwise a disabled item is unclickable and shown unchecked.
            boolean enable = item.isEnable();
            if (isAllDelete) {
                checkBox.setEnabled(true);
                itemView.setEnabled(true);
                checkBox.setChecked(item.isSelected());
            } else {
                checkBox.setEnabled(enable);
                itemView.setEnabled(enable);
                if (enable) {
                    checkBox.setChecked(item.isSelected());
                } else {
                    checkBox.setChecked(false);
                }
            }
            // The check icon is the normal selector in delete mode or for enabled items, and the
            // unclickable icon only for disabled items in normal mode; bounds are set so
            // setCompoundDrawables draws it.
            Drawable drawable = getContext().getResources().getDrawable(isAllDelete ?
                    R.drawable.order_select : (enable ? R.drawable.order_select : R.mipmap.comm_cut_unclickable));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            checkBox.setCompoundDrawables(drawable, null, null, null);

            // These labels get the enable state so their layouts can style disabled items, while
            // the name, price and area colors below are switched explicitly.
            helper.getView(R.id.tv_specification_info).setEnabled(enable);
            helper.getView(R.id.tv_num).setEnabled(enable);
            helper.getView(R.id.tv_long_width_high).setEnabled(enable);
            helper.getView(R.id.tv_width_long).setEnabled(enable);
            helper.getView(R.id.tv_cut_info).setEnabled(enable);
            helper.getView(R.id.tv_es_time).setEnabled(enable);
            helper.getView(R.id.tv_expect_time).setEnabled(enable);
            helper.getView(R.id.tv_remark).setEnabled(enable);
            helper.getView(R.id.tv_area_title).setEnabled(enable);
            helper.getView(R.id.tv_specification_price_title).setEnabled(enable);

            helper.setTextColor(R.id.cb_material, ContextCompat.getColor(getContext(), enable ? R.color.color3 : R.color.color9));
            helper.setTextColor(R.id.tv_price, ContextCompat.getColor(getContext(), enable ? R.color.color_ff4646 : R.color.color9));
            helper.setTextColor(R.id.tv_area, ContextCompat.getColor(getContext(), enable ? R.color.color_ff4646 : R.color.color9));
            helper.setTextColor(R.id.tv_specification_price, ContextCompat.getColor(getContext(), enable ? R.color.color_ff4646 : R.color.color9));

            // Each optional field hides both its title and its value when the value is null or
            // empty.
            helper.setGone(R.id.tv_es_time_title, TextUtils.isEmpty(item.getEstimateDeliveryTime()));
            helper.setGone(R.id.tv_es_time, TextUtils.isEmpty(item.getEstimateDeliveryTime()));
            helper.setGone(R.id.tv_expect_time_title, TextUtils.isEmpty(item.getExpectedDeliveryTime()));
            helper.setGone(R.id.tv_expect_time, TextUtils.isEmpty(item.getExpectedDeliveryTime()));
            helper.setGone(R.id.po_no_title, TextUtils.isEmpty(item.getPoNo()));
            helper.setGone(R.id.po_no, TextUtils.isEmpty(item.getPoNo()));
            helper.setGone(R.id.art_no_title, TextUtils.isEmpty(item.getArticleNumber()));
            helper.setGone(R.id.art_no, TextUtils.isEmpty(item.getArticleNumber()));
            helper.setGone(R.id.deliver_require_title, TextUtils.isEmpty(item.getDeliveryRequirement()));
            helper.setGone(R.id.deliver_require, TextUtils.isEmpty(item.getDeliveryRequirement()));
            helper.setGone(R.id.tv_remark_title, TextUtils.isEmpty(item.getProductRemark()));
            helper.setGone(R.id.tv_remark, TextUtils.isEmpty(item.getProductRemark()));

            // Unit suffix for every size shown: order unit "1" gives centimeters, any other value
            // millimeters.
            String mark = "1".equals(item.getOrderUnit()) ? "(cm)" : "(mm)";

            // Spec type "0" hides the length*width*height and carton rows; any other type shows
            // them.
            if ("0".equals(item.getSpecType())) {
                //非自定义规格
                helper.setGone(R.id.tv_long_width_high_title, true);
                helper.setGone(R.id.tv_long_width_high, true);
                helper.setGone(R.id.tv_carton_title, true);
                helper.setGone(R.id.tv_carton, true);
            } else {
                //自定义规格
                helper.setGone(R.id.tv_long_width_high_title, false);
                helper.setGone(R.id.tv_long_width_high, false);
                helper.setGone(R.id.tv_carton_title, false);
                helper.setGone(R.id.tv_carton, false);
            }

            String cartonLength = item.getSizeX();

            // When the door width order flag is "1", the door width fills the width slot under its
            // own label; otherwise sizeY is used. The secondary width row further down swaps the
            // other way round.
            String widthLabel = "1".equals(item.getDoorWidthOrder()) ? "幅宽" : ("宽");

            String width = "1".equals(item.getDoorWidthOrder()) ? item.getDoorWidth() : item.getSizeY();
            // Example: length "100", width "50" and unit mm print "100*50(mm)" normally and
            // "50*100(mm)" with lwReversion on.
            if (lwReversion) {
                helper.setText(R.id.tv_width_long_title, widthLabel + "*长");
                helper.setText(R.id.tv_width_long, width + "*" + cartonLength + mark);
            } else {
                helper.setText(R.id.tv_width_long_title, "长*" + widthLabel);
                helper.setText(R.id.tv_width_long, cartonLength + "*" + width + mark);
            }

            checkBox.setText(item.getMaterialCode() + "(" + item.getCorrugatedType() + "楞)");

            //裁剪信息
            StringBuilder sbCutInfo = new StringBuilder();
            // Cut sizes are joined with plus signs, e.g. [10, 20, 30] gives "10+20+30"; an empty
            // list leaves the builder empty, which hides both cut info views below.
            for (int j = 0; j < item.getLineSizes().size(); j++) {
                if (j == item.getLineSizes().size() - 1) {
                    sbCutInfo.append(item.getLineSizes().get(j));
                } else {
                    sbCutInfo.append(item.getLineSizes().get(j));
                    sbCutInfo.append("+");
                }
            }

            // The door width rows are hidden whenever door width is empty; text is still set on
            // views that end up hidden.
            helper.setGone(R.id.visibletv_ks, TextUtils.isEmpty(item.getDoorWidth()))
                    .setGone(R.id.visibletv_ks_title, TextUtils.isEmpty(item.getDoorWidth()))
                    .setGone(R.id.tv_width, TextUtils.isEmpty(item.getDoorWidth()))
                    .setGone(R.id.tv_width_title, TextUtils.isEmpty(item.getDoorWidth()))
                    .setGone(R.id.tv_cut_info, TextUtils.isEmpty(sbCutInfo))
                    .setGone(R.id.tv_cut_info_title, TextUtils.isEmpty(sbCutInfo))
                    .setText(R.id.tv_long_width_high, item.getLength() + "*" + item.getBreadth() + "*" + item.getHeight() + mark)
                    .setText(R.id.tv_price, "¥" + item.getCalTransactionPrice())
                    .setText(R.id.tv_specification_info, item.getSpecText())
                    .setText(R.id.tv_num, item.getPricedQuantity() + "片")
                    .setText(R.id.tv_carton, item.getQuantity() + "只")
                    .setText(R.id.tv_cut_info, sbCutInfo)
                    .setText(R.id.tv_area, item.getTotalArea() + "m²")
                    .setText(R.id.tv_specification_price, "¥" + item.getTotalAmount())
                    .setText(R.id.tv_produce_count, item.getRealQuantity() + "片")
                    .setText(R.id.single_area, item.getPieceArea() + "m²")
                    .setText(R.id.tv_width_title, getContext().getString("1".equals(item.getDoorWidthOrder()) ? R.string.label_small_breadth : R.string.label_width))
                    .setText(R.id.tv_width, ("1".equals(item.getDoorWidthOrder()) ? item.getSizeY() : item.getDoorWidth()) + mark)
                    .setText(R.id.visibletv_ks, item.getCutNumber() + "开")
                    .setText(R.id.single_areanumber, item.getProductMetre())
                    .setText(R.id.tv_es_time, item.getEstimateDeliveryTime())
                    .setText(R.id.tv_expect_time, item.getExpectedDeliveryTime())
                    .setText(R.id.po_no, item.getPoNo())
                    .setText(R.id.art_no, item.getArticleNumber())
                    .setText(R.id.deliver_require, item.getDeliveryRequirement())
                    .setText(R.id.tv_remark, item.getProductRemark());

            // Delete and edit report the group index captured at construction plus the row's
            // position read at click time.
            tVDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeleteListener != null)
                        onDeleteListener.onDelete(position, helper.getPosition());
                }
            });

            tVCompile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onEditListener != null)
                        onEditListener.onEdit(position, helper.getPosition());
                }
            });

            // Notifies CartFragment, toggles the item's fold flag, then rebinds the whole inner
            // list rather than sending the "isUnfold" payload.
            tvUnfold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CartFragment.onCartSingleOpen();
                    item.setUnfold(!item.isUnfold());
                    notifyDataSetChanged();
                    if (onUnFoldListener != null)
                        onUnFoldListener.onUnFold();
                }
            });

            // Tapping anywhere on the row toggles the stored selection and the checkbox together.
            // The group checkbox is not touched here and only shows the change when the outer row
            // is rebound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean select = !item.isSelected();
                    item.setSelected(select);
                    checkBox.setChecked(select);
                    if (onItemSelectListener != null)
                        onItemSelectListener.onItemSelect(select, position, helper.getPosition(), isAllDelete);
                }
            });
        }
    }


    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    public void setOnUnFoldListener(OnUnFoldListener onUnFoldListener) {
        this.onUnFoldListener = onUnFoldListener;
    }

    /**
     * position is the group index and isSelect the requested new state.
     */
    public interface OnSelectListener {
        void onSelect(int position, boolean isSelect, boolean isAllDelete);
    }

    /**
     * groupsPosition is the outer group index and position the item index within that group.
     */
    public interface OnItemSelectListener {
        void onItemSelect(boolean isSelected, int groupsPosition, int position, boolean isAllDelete);
    }

    public interface OnDeleteListener {
        void onDelete(int groupsPosition, int position);
    }

    public interface OnEditListener {
        void onEdit(int groupsPosition, int position);
    }

    public interface OnUnFoldListener {
        void onUnFold();
    }

}
