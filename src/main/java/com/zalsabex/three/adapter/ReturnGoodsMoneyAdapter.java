/*
 * Lists refund records in a RecyclerView, one row per ReturnGoodsBean.ListBean. onCreateViewHolder
 * inflates the row layout, and the holder binds its views with ButterKnife. onBindViewHolder
 * passes the item and its position to the holder's bind, which sets the title from the refund
 * type, the status text, icon and colour, the date, the amount, and details of the first product.
 * isLwReversion swaps the order of length and width in the size line, and setData replaces the
 * list and rebinds every row. Taps on a row go to the IOnClick given to the constructor.
 */
package com.zalsabex.three.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.OrderAfterSaleListBean;
import com.zalsabex.three.repo.api.ReturnGoodsBean;
import com.zalsabex.three.repo.api.SizeBean;

import java.util.List;

public class ReturnGoodsMoneyAdapter extends RecyclerView.Adapter<ReturnGoodsMoneyAdapter.CustomerViewHolder> {

    private LayoutInflater inflater;
    /**
     * Read directly by getItemCount and onBindViewHolder; setData only swaps this reference.
     */
    private List<ReturnGoodsBean.ListBean> list;

    private Context context;
    /**
     * Read during bind, so changing it affects only rows bound afterwards.
     */
    private boolean isLwFlag;

    public interface IOnClick {
        void onItemClick(ReturnGoodsBean.ListBean bean, int position);
    }

    private IOnClick iOnClick;

    public ReturnGoodsMoneyAdapter(List<ReturnGoodsBean.ListBean> list, Context context, IOnClick iOnClick) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.iOnClick = iOnClick;
        this.context = context;
    }
    /**
     * Does not notify the adapter, so rows already on screen keep the old order until they are
     * rebound, for example by a following setData.
     */
    public void isLwReversion(boolean flag){
        isLwFlag = flag;
    }

    @NonNull
    @Override
    public CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CustomerViewHolder(inflater.inflate(R.layout.adapter_return_goods_money, null), context);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerViewHolder customerViewHolder, int i) {
        // The position is stored with the click handler and passed back to onItemClick.
        customerViewHolder.bind(list.get(i), i);
    }

    public void setData(List<ReturnGoodsBean.ListBean> list) {
        this.list = list;
        // Rebinds every visible row against the new list.
        notifyDataSetChanged();
    }

    public class CustomerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTxtTitle;
        @BindView(R.id.img_styles)
        ImageView mImgStyles;
        @BindView(R.id.tv_data)
        TextView mTxtData;
        @BindView(R.id.tv_width_long)
        TextView tvWidthLong;
        @BindView(R.id.tv_quantity)
        TextView tvQuantity;
        @BindView(R.id.tv_money)
        TextView mTxtMoney;
        @BindView(R.id.tv_corrugatedType)
        TextView mTxCorrugatedType;
        @BindView(R.id.tv_status)
        TextView mTxStatus;
        @BindView(R.id.rootview)
        RelativeLayout rootview;
        @BindView(R.id.tv_width_long_high)
        TextView boxSizeTextView;

        Context context;

        CustomerViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        public void bind(ReturnGoodsBean.ListBean data, int position) {
            // Replaced on each bind so the click reports the current data and position; with a
            // null callback, taps do nothing.
            rootview.setOnClickListener(v -> {
                if (iOnClick != null) {
                    iOnClick.onItemClick(data,position);
                }
            });
            // Types 0, 1, 4, 7 and 8 have their own titles; any other value, e.g. 2, gets the
            // unknown type title.
            int type = data.getType();
            switch (type){
                case 0:
                    mTxtTitle.setText("订单退款");
                    break;
                case 1:
                    mTxtTitle.setText("售后退款");
                    break;
                case 4:
                    mTxtTitle.setText("结单退款");
                    break;
                case 7:
                    mTxtTitle.setText("缺数退款");
                    break;
                case 8:
                    mTxtTitle.setText("补差价退款");
                    break;
                default:
                    mTxtTitle.setText("未知退款类型");
                    break;
            }
            /**
             * 待退款：1
             * 退款成功：3
             * 退款失败：4
             */
            mTxStatus.setText(getTypes(data.getStatus()));
            // Only statuses 1, 3 and 4 set an icon and colour. Other values clear the icon, and
            // getTypes gives empty text.
            switch (data.getStatus()) {
                case 1:
                    mImgStyles.setImageResource(R.mipmap.return_goods_dtk_img);
                    mTxStatus.setTextColor(Color.parseColor("#FFB015"));
                    break;
                case 3:
                    mImgStyles.setImageResource(R.mipmap.return_goods_tkjl_img);
                    mTxStatus.setTextColor(Color.parseColor("#999999"));
                    break;
                case 4:
                    mImgStyles.setImageResource(R.mipmap.return_goods_qstkk_img);
                    mTxStatus.setTextColor(Color.parseColor("#FF4646"));
                    break;
                default:
                    mImgStyles.setImageDrawable(null);
                    break;
            }
            mTxtData.setText(data.getOrderTime());
            mTxtMoney.setText(data.getRefundAmount());

            // Only the first product is shown even when several exist. A null or empty product
            // list hides the size, quantity and box lines and clears the corrugated text.
            if (data.getProducts() != null && data.getProducts().size() > 0) {
                tvWidthLong.setVisibility(View.VISIBLE);
                tvQuantity.setVisibility(View.VISIBLE);

                final OrderAfterSaleListBean.ListBean.ProductsBean productsBean = data.getProducts().get(0);
                // Material "A" with corrugated type "B" gives "A(B)楞".
                mTxCorrugatedType.setText(productsBean.getMaterialCode() + "(" + productsBean.getCorrugatedType() + ")楞");

                String unit;
                // unitFlag 0 means millimetres; any other value shows inches, and the same unit is
                // used on the box size line.
                if (productsBean.getUnitFlag() == 0) {
                    unit = "(mm)";
                } else {
                    unit = "(in)";
                }

                String length = productsBean.getSizeX();
                // doorWidthOrder "1" shows the door width labelled "幅宽"; any other value,
                // including null, shows sizeY labelled "宽".
                String widthLabel = "1".equals(productsBean.getDoorWidthOrder()) ? "幅宽" : "宽";
                String widthValue = "1".equals(productsBean.getDoorWidthOrder()) ?
                        productsBean.getDoorWidth() : productsBean.getSizeY();
                // The variable length holds sizeX, which is shown as the length. With sizeX 500 and
                // sizeY 300, the flag gives "宽*长(mm)：300*500"; without it, "长*宽(mm)：500*300".
                if(isLwFlag){
                    tvWidthLong.setText(widthLabel + "*长" + unit + "：" + widthValue
                            + "*" + length);
                }else{
                    tvWidthLong.setText("长*" + widthLabel + unit + "：" + length
                            + "*" + widthValue);
                }
                // E.g. a quantity of 50 gives "数量：50片".
                tvQuantity.setText("数量：" + productsBean.getQuantity() + "片");

                // The box size line appears only when carton parameters exist and is hidden
                // otherwise, so a recycled row never keeps another product's box size.
                if(productsBean.getCartonParam() != null){
                    SizeBean.CartonParam cartonParam = productsBean.getCartonParam();
                    boxSizeTextView.setText("长*宽*高" + unit + "：" + cartonParam.length + "*" + cartonParam.breadth + "*" + cartonParam.height);
                    boxSizeTextView.setVisibility(View.VISIBLE);
                }
                else{
                    boxSizeTextView.setVisibility(View.GONE);
                }

            } else {

                // Resets every product view so a recycled row shows nothing from the record it
                // held before.
                mTxCorrugatedType.setText("");
                tvWidthLong.setVisibility(View.GONE);
                tvQuantity.setVisibility(View.GONE);
                boxSizeTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Maps the status codes 1, 3 and 4 to text; any other code gives an empty string, which leaves
     * the status view blank.
     */
    private String getTypes(int type) {
        String status = "";
        switch (type) {
            case 1:
                status = "待退款";
                break;
            case 3:
                status = "退款成功";
                break;
            case 4:
                status = "退款失败";
                break;
        }
        return status;
    }

}
