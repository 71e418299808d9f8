/*
 * Renders one OrderPhotoProductListBean as an order_item_layout row: order code, status, prices,
 * quantity, material, size, corrugation image, a type badge, and one action button. A row tap goes
 * back to the host through ICameraRecord. The action button instead drives the shared
 * OrderDetailViewModel directly, either buy-again or payment info, and the host fragment observes
 * the result. The host sets lwReversion from list metadata; it swaps length and width in the size
 * line of rows bound after the change.
 */
package com.zalsabex.three.home.camera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalsabex.three.R;
import com.zalsabex.three.order.OrderDetailViewModel;
import com.zalsabex.three.repo.api.OrderPhotoRecordBean;
import com.zalsabex.three.utils.BigDecimalUtils;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.utils.UmengUtils;

import me.drakeet.multitype.ItemViewBinder;

public class CameraRecordViewBinder extends ItemViewBinder<OrderPhotoRecordBean.OrderPhotoProductListBean, CameraRecordViewBinder.ViewHolders> {
    private final Context context;
    ICameraRecord iCameraRecord;
    OrderDetailViewModel viewModel;
    /**
     * False by default, which shows length before width.
     */
    private boolean lwReversion;

    public CameraRecordViewBinder(Context context, ICameraRecord iCameraRecord, OrderDetailViewModel orderDetailViewModel) {
        this.context = context;
        this.iCameraRecord = iCameraRecord;
        this.viewModel = orderDetailViewModel;
    }

    public void setLwReversion(boolean lwReversion) {
        this.lwReversion = lwReversion;
    }

    @NonNull
    @Override
    protected ViewHolders onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.order_item_layout, viewGroup, false);
        return new ViewHolders(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolders holders, @NonNull OrderPhotoRecordBean.OrderPhotoProductListBean dtoBean) {
        holders.mTxtOrderItem.setText("订单号: " + dtoBean.getOrderProductCode());
        holders.mOrderItemStatus.setText(dtoBean.getOrderStatusText());
        holders.ordertotalrice.setText(BigDecimalUtils.formatMoney("¥" + dtoBean.getProductPrice(), 12, 18, 18));
        holders.materialCode.setText(dtoBean.getMaterialCode() + "(" + dtoBean.getCorrugatedType() + "楞)");
        holders.price.setText(BigDecimalUtils.formatMoney("¥" + StringUtils.getFormatFloatWithTwo(dtoBean.getTransactionPrice()), 11, 14, 14));
        holders.count.setText("数量：" + StringUtils.getNotEndZero(dtoBean.getQuantity()) + "片");
        if (dtoBean.isShowTime) {
            holders.mTxtUploading.setVisibility(View.VISIBLE);
            holders.mTxtUploading.setText(dtoBean.time);
        } else {
            holders.mTxtUploading.setVisibility(View.GONE);
            holders.mTxtUploading.setText("");
        }
        String unitStr = "(mm)";
        // A unit flag of 0 selects millimetres; any other value selects inches.
        if (dtoBean.getUnitFlag() != 0) {
            unitStr = "(in)";
        }
        String value;
        if (lwReversion) {
            value = "宽*长" + unitStr + "：";
        } else {
            value = "长*宽" + unitStr + "：";
        }
        // Example: sizeX "800", sizeY "600", unit flag 0. With lwReversion true the line reads
        // "宽*长(mm)：600*800"; with false it reads "长*宽(mm)：800*600". The labels and the values swap
        // together.
        String x = lwReversion ? dtoBean.getSizeY() : dtoBean.getSizeX();
        String y = lwReversion ? dtoBean.getSizeX() : dtoBean.getSizeY();
        holders.size.setText(value + x + "*" + y);
        Glide.with(holders.count.getContext()).load(dtoBean.getCorrugatedTypeImg()).into(holders.imgHead);
        // Flag 1 shows the purchase badge and flag 3 the group badge; any other value clears the
        // image.
        if (1 == dtoBean.getProprietaryFlag()) {
            holders.order_item_type.setImageResource(R.mipmap.order_purchase);
        } else if (3 == dtoBean.getProprietaryFlag()) {
            holders.order_item_type.setImageResource(R.mipmap.order_group);
        } else {
            holders.order_item_type.setImageDrawable(null);
        }
        // The listener is set again on every bind so that it holds the bean now shown, not the one
        // from an earlier bind.
        holders.itemView.setOnClickListener(view -> {
            if (iCameraRecord != null) {
                iCameraRecord.clickCameraRecordItem(dtoBean);
            }
        });

        // The blue style is restored on every bind before the resource checks, so a grey button
        // left by a recycled row does not carry over.
        holders.order_list_btn.setBackground(context.getResources().getDrawable(R.drawable.shape_round_76b4ff_14));
        holders.order_list_btn.setTextColor(context.getResources().getColor(R.color.white));
        if (dtoBean.getResourceIdList() != null) {
            //如果该商品支持 "再次购买" 功能 则文字显示为再次购买
            if (dtoBean.getResourceIdList().contains(39)) {
                holders.order_list_btn.setText("再次购买");
                if (!dtoBean.isCanBuyAgain()) {
                    holders.order_list_btn.setBackground(context.getResources().getDrawable(R.drawable.shape_round_cccccc_14));
                    holders.order_list_btn.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
            //如果该商品支持 "立即付款" 功能 则文字显示为立即付款
            if (dtoBean.getResourceIdList().contains(10)) {
                holders.order_list_btn.setText("立即付款");
            }
        }
        // Ids are written into the view model before the request is started, because the request
        // reads them. Buy-again runs only when 39 is present without 10; any list containing 10
        // goes to payment. For proprietary flag 3 the buy-again id is the order id rather than the
        // order product id.
        holders.order_list_btn.setOnClickListener(view -> {
            UmengUtils.setUmeng(holders.order_list_btn.getContext(), "2919");
            if (dtoBean.getResourceIdList() != null) {
                //如果该商品支持 "再次购买" 功能
                if (dtoBean.getResourceIdList().contains(39) && !dtoBean.getResourceIdList().contains(10)) {
                    if (dtoBean.getProprietaryFlag() == 3) {
                        viewModel.setOrderProductIdReal(dtoBean.getOrderId() + "");
                    } else {
                        viewModel.setOrderProductIdReal(dtoBean.getOrderProductId() + "");
                    }
                    viewModel.setProprietaryFlag(dtoBean.getProprietaryFlag());
                    viewModel.triggerBuyAgain();
                }
                //如果该商品支持 "立即付款" 功能
                else if (dtoBean.getResourceIdList().contains(10)) {
                    // CameraRecordFragment reads this orderId back when the payment info arrives,
                    // to build its order id list.
                    viewModel.setOrderId(dtoBean.getOrderId() + "");
                    viewModel.setPaymentSure();
                }
            }
        });

        // A null or empty resource list hides the button; any non-empty list shows it.
        if (dtoBean.getResourceIdList() == null || dtoBean.getResourceIdList().size() == 0) {
            holders.order_list_btn.setVisibility(View.GONE);
        } else {
            holders.order_list_btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The constructor's ButterKnife.bind fills these fields through
     * CameraRecordViewBinder$ViewHolders_ViewBinding. The fields are package-private so that class
     * can assign them.
     */
    public static class ViewHolders extends RecyclerView.ViewHolder {
        @BindView(R.id.order_item_orderId)
        TextView mTxtOrderItem;
        @BindView(R.id.order_item_status)
        TextView mOrderItemStatus;
        @BindView(R.id.order_total_price)
        TextView ordertotalrice;
        @BindView(R.id.materialCode)
        TextView materialCode;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.size)
        TextView size;
        @BindView(R.id.content_head)
        ImageView imgHead;
        @BindView(R.id.order_item_type)
        ImageView order_item_type;
        @BindView(R.id.order_list_btn)
        TextView order_list_btn;
        @BindView(R.id.tv_date_uploading)
        TextView mTxtUploading;

        public ViewHolders(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by CameraRecordFragment, which opens the order detail for the tapped row.
     */
    public interface ICameraRecord {
        void clickCameraRecordItem(OrderPhotoRecordBean.OrderPhotoProductListBean dtoBean);
    }
}
