/*
 * Binds a two-level cart list: each outer row is a group with a group checkbox and a nested
 * RecyclerView of that group's items. convert gives each group row a fresh inner
 * CartListItemAdapter holding at most its first 10 children. A later bind with a payload appends
 * the next page of 10, picked by the group's currentIndex. Inner rows show item details, enabled
 * state, error tips and sizes, and pass delete, edit, unfold and select clicks to the outer
 * adapter's listeners with the group position captured at bind time. lwReversion is shared by both
 * adapters and sets the order of the size text.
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
import com.zalsabex.three.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Each data entry is one cart group; the layout must contain cb_specification and
 * recycler_view_cart_item, which both convert and the payload bind look up.
 */
public class CartListNewAdapter extends BaseQuickAdapter<CartListBean.GroupsBean, BaseViewHolder> {
    /**
     * Called when an inner row's edit view is tapped; while null, edit taps do nothing.
     */
    private OnEditListener onEditListener;

    /**
     * Called after an inner row has already flipped its own selected flag, with the new value.
     */
    public OnItemSelectListener onItemSelectListener;

    /**
     * Called on a group checkbox click with the negation of the group's isSelect; the adapter
     * never changes isSelect itself, so the receiver must do it and rebind.
     */
    public OnSelectListener onSelectListener;

    /**
     * Called on an inner row's delete tap; the adapter removes nothing itself.
     */
    public OnDeleteListener onDeleteListener;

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

    /**
     * groupPosition is the outer holder position captured at bind time; itemPosition is the row's
     * position inside the inner list.
     */
    public interface OnItemSelectListener {
        void onItemSelect(boolean isSelected, int groupPosition, int itemPosition);
    }

    public interface OnSelectListener {
        void onSelect(int position, boolean isSelected);
    }

    public interface OnDeleteListener {
        void onDelete(int groupPosition, int itemPosition);
    }

    public interface OnEditListener {
        void onEdit(int groupPosition, int itemPosition);
    }

    /**
     * When true, sizes read sizeY*sizeX with a width-first title; it is only read while inner rows
     * bind, so a change shows after they rebind.
     */
    public boolean lwReversion;

    public void setLwReversion(boolean lwReversion) {
        this.lwReversion = lwReversion;
    }

    public CartListNewAdapter(List<CartListBean.GroupsBean> data) {
        super(R.layout.item_recycleview_cart, data);
    }

    /**
     * Any non-empty payload, whatever it holds, takes the paging path instead of a full rebind.
     */
    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position, @NotNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Partial bind: append the next page of up to 10 items to the child list
            RecyclerView recyclerView = holder.getView(R.id.recycler_view_cart_item);
            // The cast relies on convert having installed a CartListItemAdapter on this holder's
            // inner list.
            CartListItemAdapter cartListItemAdapter = (CartListItemAdapter) recyclerView.getAdapter();
            // The holder position counts header rows, so the header count is subtracted to index
            // the data list.
            CartListBean.GroupsBean groupsBean = getItem(position - getHeaderLayoutCount());
            // currentIndex is only read here, so the caller must set it before notifying. Example
            // with 25 items: index 1 appends subList(10,20); index 2 appends subList(20,25)
            // because 30 is not below 25; index 3 appends nothing.
            if (groupsBean.getCurrentIndex() * 10 < groupsBean.getItems().size()) {
                cartListItemAdapter.getData().addAll((groupsBean.getCurrentIndex() + 1) * 10 < groupsBean.getItems().size() ?
                        groupsBean.getItems().subList(groupsBean.getCurrentIndex() * 10, (groupsBean.getCurrentIndex() + 1) * 10)
                        : groupsBean.getItems().subList(groupsBean.getCurrentIndex() * 10, groupsBean.getItems().size()));
                // The whole inner list is redrawn, not just the appended range.
                cartListItemAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CartListBean.GroupsBean item) {
        // The group checkbox is enabled if any child is enabled: the loop breaks at the first
        // enabled child, and each disabled child before it sets false. With no children the loop
        // never runs, so the recycled view keeps its old enabled state.
        CheckBox checkBox = helper.getView(R.id.cb_specification);
        for(CartListBean.GroupsBean.ItemsBean child: item.getItems()){
            if(child.isEnable()){
                checkBox.setEnabled(true);
                break;
            }
            checkBox.setEnabled(false);
        }
        checkBox.setChecked(item.isSelect());
        checkBox.setText(item.getTitle());
        RecyclerView recyclerViewItem = helper.getView(R.id.recycler_view_cart_item);
        // A new layout manager and adapter are made on every full bind, so pages appended earlier
        // are dropped and only the first 10 show again.
        recyclerViewItem.setLayoutManager(new LinearLayoutManager(getContext()));
        // At most the first 10 children are shown at first. They are copied into a new list so
        // that later addAll calls on the child adapter never write into the group's own item list
        // or into a subList view of it.
        List<CartListBean.GroupsBean.ItemsBean> items = new ArrayList<>(item.getItems().size() < 10 ? item.getItems() : item.getItems().subList(0, 10));
        // helper.getPosition() is captured once here and handed to every inner callback as the
        // group position; it is not header-adjusted, and it goes stale if groups move without a
        // rebind.
        CartListItemAdapter cartListItemAdapter = new CartListItemAdapter(items, helper.getPosition());
        recyclerViewItem.setAdapter(cartListItemAdapter);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "1" goes to the quotation select-all handler, any other type to the group
                // one; both run before onSelectListener.
                if("1".equals(item.getType())){
                    CartFragment.onCartQuotationSelectedAll();
                }else{
                    CartFragment.onCartGroupSelectedAll();
                }
                if (onSelectListener != null) {
                    onSelectListener.onSelect(helper.getPosition(), !item.isSelect());
                }
            }
        });
    }

    /**
     * Non-static so that binds and clicks can read the outer listeners and lwReversion.
     */
    class CartListItemAdapter extends BaseQuickAdapter<CartListBean.GroupsBean.ItemsBean, BaseViewHolder> {
        /**
         * Group position from the outer adapter; the position parameter of onBindViewHolder below
         * hides it inside that method.
         */
        private int position;

        public CartListItemAdapter(List<CartListBean.GroupsBean.ItemsBean> data, int position) {
            super(R.layout.item_recycleview_cart_item, data);
            this.position = position;
        }

        @Override
        public void onBindViewHolder(@NotNull BaseViewHolder holder, int position, @NotNull List<Object> payloads) {
            // Only an "isUnfold" first payload takes the light path that just redraws the fold
            // state; any other payload goes to the library's bind.
            if (payloads.size() > 0 && "isUnfold".equals(payloads.get(0))) {
                CartListBean.GroupsBean.ItemsBean item = getItem(position);
                setUnfold(item.isUnfold(), holder);
            } else {
                super.onBindViewHolder(holder, position, payloads);
            }
        }

        /**
         * Shows or hides the extended panel and swaps the toggle's collapse/expand label and arrow
         * icon to match.
         */
        private void setUnfold(boolean unfold, BaseViewHolder helper) {
            View view = helper.getView(R.id.layout_material_extend);
            TextView tvMore = helper.getView(R.id.tv_unfold);
            if (unfold) {
                view.setVisibility(View.VISIBLE);
                tvMore.setText("收起");
            } else {
                view.setVisibility(View.GONE);
                tvMore.setText("展开");
            }
            Drawable drawable = getContext().getResources().getDrawable(unfold ? R.mipmap.show_more_up : R.mipmap.show_more_down);
            // setCompoundDrawables uses the drawable's own bounds, so without them the arrow would
            // not be drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvMore.setCompoundDrawables(null, null, drawable, null);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, CartListBean.GroupsBean.ItemsBean item) {
            ConstraintLayout itemView = helper.getView(R.id.item_view);
            CheckBox cbMaterial = helper.getView(R.id.cb_material);
            TextView tvDelete = helper.getView(R.id.tv_delete);
            TextView tvEdit = helper.getView(R.id.tv_compile);
            TextView tvUnfold = helper.getView(R.id.tv_unfold);
            TextView tvCause = helper.getView(R.id.tv_cause);
            boolean isEnable = item.isEnable();
            // Fold state comes from the item on each bind because recycled views may still show
            // another item's state.
            setUnfold(item.isUnfold(), helper);
            cbMaterial.setChecked(item.isSelected());
            // Tips are joined with commas, e.g. ["a","b"] gives "a,b"; an empty tip list still
            // shows the cause view, with empty text.
            if (item.isHasError() && item.getErrorTips() != null) {
                StringBuilder sbTip = new StringBuilder();
                for (int i = 0; i < item.getErrorTips().size(); i++) {
                    if (i == item.getErrorTips().size() - 1) {
                        sbTip.append(item.getErrorTips().get(i));
                    } else {
                        sbTip.append(item.getErrorTips().get(i));
                        sbTip.append(",");
                    }
                }
                tvCause.setVisibility(View.VISIBLE);
                tvCause.setText(sbTip);
            } else {
                tvCause.setVisibility(View.GONE);
            }
            // Disabled items get a different checkbox icon, and the lines below grey their text
            // colours.
            Drawable drawable = getContext().getResources().getDrawable(isEnable ? R.drawable.order_select : R.mipmap.comm_cut_unclickable);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            cbMaterial.setCompoundDrawables(drawable, null, null, null);
            cbMaterial.setEnabled(isEnable);
            itemView.setEnabled(isEnable);
            helper.getView(R.id.tv_specification_info).setEnabled(isEnable);
            helper.getView(R.id.tv_num).setEnabled(isEnable);
            helper.getView(R.id.tv_long_width_high).setEnabled(isEnable);
            helper.getView(R.id.tv_width_long).setEnabled(isEnable);
            helper.getView(R.id.tv_cut_info).setEnabled(isEnable);
            helper.getView(R.id.tv_es_time).setEnabled(isEnable);
            helper.getView(R.id.tv_expect_time).setEnabled(isEnable);
            helper.getView(R.id.tv_remark).setEnabled(isEnable);
            helper.getView(R.id.tv_area_title).setEnabled(isEnable);
            helper.getView(R.id.tv_specification_price_title).setEnabled(isEnable);
            helper.setTextColor(R.id.cb_material, ContextCompat.getColor(getContext(), isEnable ? R.color.color3 : R.color.color9));
            helper.setTextColor(R.id.tv_price, ContextCompat.getColor(getContext(), isEnable ? R.color.color_ff4646 : R.color.color9));
            helper.setTextColor(R.id.tv_area, ContextCompat.getColor(getContext(), isEnable ? R.color.color_ff4646 : R.color.color9));
            helper.setTextColor(R.id.tv_specification_price, ContextCompat.getColor(getContext(), isEnable ? R.color.color_ff4646 : R.color.color9));
            String unitText;
            // Only orderUnit "1" gives the cm label; any other value, null included, gives mm.
            if ("1".equals(item.getOrderUnit())) {
                unitText = "(cm)";
            } else {
                unitText = "(mm)";
            }
            // specType "0" hides the box-size and carton rows; every other value shows them.
            if ("0".equals(item.getSpecType())) {
                helper.setGone(R.id.tv_long_width_high_title, true);
                helper.setGone(R.id.tv_long_width_high, true);
                helper.setGone(R.id.tv_carton_title, true);
                helper.setGone(R.id.tv_carton, true);
            } else {
                helper.setGone(R.id.tv_long_width_high_title, false);
                helper.setGone(R.id.tv_long_width_high, false);
                helper.setGone(R.id.tv_carton_title, false);
                helper.setGone(R.id.tv_carton, false);
            }
            helper.setText(R.id.tv_width_long_title,lwReversion?"宽*长":"长*宽");
            // Example: sizeX 100, sizeY 50, mm gives "100*50(mm)", or "50*100(mm)" when
            // lwReversion is true.
            helper.setText(R.id.tv_width_long,lwReversion?item.getSizeY()+"*"+item.getSizeX()+unitText:item.getSizeX()+"*"+item.getSizeY()+unitText);
            cbMaterial.setText(item.getMaterialCode() + "(" + item.getCorrugatedType() + "楞)");
            // lineSize is joined with "+", e.g. [30,40,30] gives "30+40+30"; an empty list leaves
            // sb empty, which hides the cut-info rows below.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < item.getLineSize().size(); i++) {
                if (i == item.getLineSize().size() - 1) {
                    sb.append(item.getLineSize().get(i));
                } else {
                    sb.append(item.getLineSize().get(i));
                    sb.append("+");
                }
            }
            // An empty door width hides the cut-number and width rows together.
            helper.setGone(R.id.visibletv_ks, TextUtils.isEmpty(item.getDoorWidth()))
                    .setGone(R.id.visibletv_ks_title, TextUtils.isEmpty(item.getDoorWidth()))
                    .setGone(R.id.tv_width, TextUtils.isEmpty(item.getDoorWidth()))
                    .setGone(R.id.tv_width_title, TextUtils.isEmpty(item.getDoorWidth()))
                    .setGone(R.id.tv_cut_info, TextUtils.isEmpty(sb))
                    .setGone(R.id.tv_cut_info_title, TextUtils.isEmpty(sb))
                    .setText(R.id.tv_long_width_high, item.getLength() + "*" + item.getBreadth() + "*" + item.getHeight() + unitText)
                    .setText(R.id.tv_price, "¥" + item.getCalTransactionPrice())
                    .setText(R.id.tv_specification_info, item.getSpecText())
                    .setText(R.id.tv_num, item.getCardboardQuantity() + "片")
                    .setText(R.id.tv_carton, item.getQuantity() + "只")
                    .setText(R.id.tv_cut_info, sb)
                    .setText(R.id.tv_area, StringUtils.formatDouble2(item.getTotalArea()) + "m²")
                    .setText(R.id.tv_specification_price, "¥" + item.getTotalAmount())
                    .setText(R.id.tv_produce_count, item.getRealQuantity() + "片")
                    .setText(R.id.single_area, StringUtils.formatDouble2(item.getSalePieceArea()) + "m²")
                    .setText(R.id.tv_width, item.getDoorWidth() + "mm")
                    .setText(R.id.visibletv_ks, item.getCutNumber() + "开")
                    .setText(R.id.single_areanumber, item.getProductMetre())
                    .setText(R.id.tv_es_time, item.getEstimateDeliveryTime())
                    .setText(R.id.tv_expect_time, item.getExpectedDeliveryTime())
                    .setText(R.id.po_no, item.getPoNo())
                    .setText(R.id.art_no, item.getArticleNumber())
                    .setText(R.id.deliver_require, item.getDeliveryRequirement())
                    .setText(R.id.tv_remark, item.getProductRemark());
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeleteListener != null) {
                        // Passes the captured group position and the row's current inner position;
                        // removing the row is left to the listener.
                        onDeleteListener.onDelete(position, helper.getPosition());
                    }
                }
            });
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onEditListener != null) {
                        onEditListener.onEdit(position, helper.getPosition());
                    }
                }
            });
            tvUnfold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fragment hook runs before the toggle, on both expanding and collapsing.
                    CartFragment.onCartSingleOpen();
                    item.setUnfold(!item.isUnfold());
                    // The "isUnfold" payload makes onBindViewHolder redraw only the fold views,
                    // not the whole row.
                    notifyItemChanged(helper.getPosition(), "isUnfold");
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item's own flag and checkbox change right away; the group checkbox is
                    // not updated here, so the listener must handle group state.
                    boolean isSelected = !item.isSelected();
                    item.setSelected(isSelected);
                    cbMaterial.setChecked(isSelected);
                    if (onItemSelectListener != null) {
                        onItemSelectListener.onItemSelect(isSelected, position, helper.getPosition());
                    }
                }
            });
        }
    }
}
