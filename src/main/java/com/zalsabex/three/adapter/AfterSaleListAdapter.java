/*
 * RecyclerView adapter for after-sale records. Each row shows a status label, the record code, an
 * order-type icon and one inflated include_views block per product. A product block shows price,
 * image, material code, finished size, optional carton size and quantity. setData replaces the
 * list and redraws every row. Row clicks go to the IOnClick callback with the bean and its
 * position.
 */
package com.zalsabex.three.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.OrderAfterSaleListBean;
import com.zalsabex.three.repo.api.SizeBean;
import com.zalsabex.three.utils.StringUtils;

import java.util.List;

public class AfterSaleListAdapter extends RecyclerView.Adapter<AfterSaleListAdapter.CustomerViewHolder> {
    /**
     * Held by reference and must be non-null, since getItemCount calls size on it.
     */
    private List<OrderAfterSaleListBean.ListBean> list;
    private Context context;
    private LayoutInflater inflater;
    private boolean isLwFlag;
    private IOnClick iOnClick;

    public AfterSaleListAdapter(List<OrderAfterSaleListBean.ListBean> list, Context context, IOnClick iOnClick) {
        this.list = list;
        inflater = LayoutInflater.from(context);
        this.iOnClick = iOnClick;
        this.context = context;
    }

    public void setData(List<OrderAfterSaleListBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root view's layout_* attributes from the XML are not
        // applied.
        return new CustomerViewHolder(inflater.inflate(R.layout.adapter_aftersale_list, null), context);
    }

    /**
     * 尺寸立卧显示切换
     */
    public void isLwReversion(boolean isLwFlag) {
        this.isLwFlag = isLwFlag;
    }


    @Override
    public void onBindViewHolder(@NonNull CustomerViewHolder holder, int position) {
        holder.bind(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Callback for taps on a row's order_item container.
     */
    public interface IOnClick {
        void onItemClick(OrderAfterSaleListBean.ListBean bean, int position);
    }

    public class CustomerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_item_status)
        TextView orderItemStatus;
        @BindView(R.id.order_item)
        LinearLayout linearLayout;
        @BindView(R.id.rootline)
        LinearLayout mLinRootProducts;
        @BindView(R.id.order_item_orderId)
        TextView orderItemorderId;
        @BindView(R.id.order_item_type)
        ImageView imgImgType;

        Context context;
        CustomerViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind and replaces the click listener, so a recycled holder reports its
         * current bean and the position captured here.
         */
        public void bind(OrderAfterSaleListBean.ListBean bean, int position) {
            ///点击条目事件
            linearLayout.setOnClickListener(v -> {
                if (iOnClick != null) {
                    iOnClick.onItemClick(bean, position);
                }
            });

            //状态取值
            String orderStatus = "";
            // Status 0, 2 and 3 map to submitted, processed and refunding. Any other value, such
            // as 1, leaves the label empty.
            if(bean.getStatus() == 0){
                orderStatus = "已提交";
            }else if(bean.getStatus() == 2){
                orderStatus = "处理完成";
            }else if(bean.getStatus() == 3){
                orderStatus = "退款中";
            }
            orderItemStatus.setText(orderStatus);
            orderItemorderId.setText( "售后单号： " + bean.getRecordCode());

            ///添加产品信息
            List<OrderAfterSaleListBean.ListBean.ProductsBean> products = bean.getProducts();

            //条目类型：
           if(1 == bean.getProprietaryFlag()){
                //直购订单
                imgImgType.setImageResource(R.mipmap.order_purchase);
           }else if(3 == bean.getProprietaryFlag()){
                //套材定制
                imgImgType.setImageResource(R.mipmap.order_group);
           }else{
                // Any proprietary flag other than 1 or 3 clears the icon, so a recycled row does
                // not keep a stale one.
                imgImgType.setImageDrawable(null);
           }

            // The holder is recycled, so earlier product blocks are removed before new ones are
            // added.
            mLinRootProducts.removeAllViews();
            if (products != null && products.size() > 0) {
                for (int i = 0; i < products.size(); i++) {
                    OrderAfterSaleListBean.ListBean.ProductsBean productsBean = products.get(i);
                    // A fresh product view is inflated for every product on each bind. None are
                    // reused.
                    View inflate = LayoutInflater.from(context).inflate(R.layout.include_views, null);

                    TextView price = inflate.findViewById(R.id.price);
                    price.setText(StringUtils.getFormat(productsBean.getTransactionPrice()));

                    ImageView contentHead = inflate.findViewById(R.id.content_head);
                    Glide.with(context)
                            .load(productsBean.getCorrugatedTypeImg())
                            .placeholder(R.mipmap.default_leng_order)
                            .error(R.mipmap.default_leng_order)
                            .into(contentHead);

                    TextView materialCode = inflate.findViewById(R.id.materialCode);
                    // A non-empty corrugated type T becomes the suffix "(T楞)" after the material
                    // code. An empty or null type adds nothing.
                    String corrugatedType = !TextUtils.isEmpty(productsBean.getCorrugatedType()) ? "(" + productsBean.getCorrugatedType() + "楞)" : "";
                    materialCode.setText(productsBean.getMaterialCode()+corrugatedType);

                    String isMillimeter;
                    // unitFlag 0 labels sizes in mm. Any other value labels them in inches.
                    if(productsBean.getUnitFlag() == 0){
                        //毫米
                        isMillimeter = "(mm)";
                    }else{
                        //英寸
                        isMillimeter = "(in)";
                    }
                    //展示成品尺寸
                    TextView tvsize = inflate.findViewById(R.id.size);
                    String szyHeight = productsBean.getSizeX();
                    String szyWidth;
                    String widthType;
                    // When doorWidthOrder is "1", the width comes from getDoorWidth and is
                    // labelled 幅宽. Otherwise it comes from getSizeY and is labelled 宽. Example:
                    // sizeX "800" and sizeY "600" in mm give "长*宽(mm)：800*600", or
                    // "宽*长(mm)：600*800" when isLwFlag is true.
                    if("1".equals(productsBean.getDoorWidthOrder())){
                        widthType = "幅宽";
                    }else{
                        widthType = "宽";
                    }
                    if("1".equals(productsBean.getDoorWidthOrder())){
                        szyWidth = productsBean.getDoorWidth();
                    }else{
                        szyWidth = productsBean.getSizeY();
                    }

                    if (isLwFlag) {
                        tvsize.setText(widthType + "*长"+isMillimeter+ "：" + szyWidth+"*"+szyHeight);
                    } else {
                        tvsize.setText("长*" + widthType+isMillimeter +  "：" + szyHeight+"*"+szyWidth);
                    }

                    //展示纸箱尺寸
                    TextView tvcutBoxSize = inflate.findViewById(R.id.tv_box_size);
                    // Hidden first so a recycled row does not show a stale carton size. It is
                    // shown only when cartonParam exists, with the same unit label as the finished
                    // size.
                    tvcutBoxSize.setVisibility(View.GONE);
                    if(productsBean.getCartonParam() != null){
                        SizeBean.CartonParam cartonParam = productsBean.getCartonParam();
                        tvcutBoxSize.setText("长*宽*高"+isMillimeter + "："+cartonParam.length+"*"+cartonParam.breadth+"*"+cartonParam.height);
                        tvcutBoxSize.setVisibility(View.VISIBLE);
                    }

                    TextView count = inflate.findViewById(R.id.count);
                    count.setText("数量：" + StringUtils.getNotEndZero(productsBean.getQuantity()) + "片");

                    mLinRootProducts.addView(inflate);
                }
            }

        }
    }
}
