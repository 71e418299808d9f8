/*
 * Shows one delivery order. It reads the order code from the fragment arguments, passes it to
 * DeliveryManagerViewModel, and fills the seller header, the tag strip, the buyer block and the
 * goods list as results arrive. onActivityCreated builds the adapters before it requests data and
 * starts observing, so results never reach a null adapter. The fragment owns the deliveryList and
 * tag lists, shares them with their adapters, and calls notifyDataSetChanged after each refill.
 */
package com.zalsabex.three.mine.delivery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.navigation.androidx.AwesomeToolbar;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.DeliveryDetailTagAdapter;
import com.zalsabex.three.adapter.DeliveryOrderDetailContentAdapter;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.repo.api.DeliveryOrderDetailBean;
import com.zalsabex.three.repo.api.DeliveryOrderDetailContentEntity;
import com.zalsabex.three.utils.ClipBordUtil;
import com.zalsabex.three.utils.GlideUtils;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.utils.PhoneUtil;
import com.zalsabex.three.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 派单单详情页面
 */
public class DeliveryDetailFragment extends BaseFragment{

    /**
     * The code is stored under "deliveryId", the same key initData reads back. Arguments survive
     * fragment recreation.
     */
    public static DeliveryDetailFragment getInstance(String orderCode) {
        DeliveryDetailFragment deliveryDetailFragment = new DeliveryDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deliveryId",orderCode);
        deliveryDetailFragment.setArguments(bundle);
        return deliveryDetailFragment;
    }

    @BindView(R.id.csl_tool_bar)
    ConstraintLayout cslToolBar;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.rcv_tag)
    RecyclerView rcvTag;
    @BindView(R.id.v_top_line)
    View vTopLine;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_buyer_name)
    TextView tvBuyerName;
    @BindView(R.id.tv_buyer_phone)
    TextView tvBuyerPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.csl_buyer_info)
    ConstraintLayout cslBuyerInfo;
    @BindView(R.id.rcv_goods)
    RecyclerView deliveryContentRcv;

    private DeliveryManagerViewModel mViewModel;

    private String deliveryId;

    private DeliveryOrderDetailContentAdapter mAdapter;
    private DeliveryDetailTagAdapter tagAdapter;
    private List<DeliveryOrderDetailContentEntity>deliveryList = new ArrayList<>();
    private List<String>tag = new ArrayList<>();

    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View view) {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated with the container's context, so the fragment must be placed into
        // a parent view.
        View v = LayoutInflater.from(container.getContext())
                .inflate(R.layout.fragment_delivery_detail_layout, container, false);
        View toolBar = v.findViewById(R.id.csl_tool_bar);
        if (isStatusBarTranslucent()) {
            appendStatusBarPadding(toolBar);
        }
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: views and adapters first, then the click handler on the goods adapter,
        // then the view model request, then the observers.
        initView();
        bindEvent();
        initData();
        registerData();
    }

    @OnClick({R.id.tv_back})
    public void onViewClicked(View view) {
        // Only tv_back is bound to this method. The id check keeps any other view from popping the
        // page.
        if (view.getId()==R.id.tv_back){
            requireNavigationFragment().popFragment();
        }
    }

    private void initView(){
        // The tags scroll horizontally in one row, while the goods list below is vertical.
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvTag.setLayoutManager(llm);
        deliveryContentRcv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both adapters hold the fragment's own lists, so refilling those lists and notifying
        // updates the screen.
        mAdapter = new DeliveryOrderDetailContentAdapter(deliveryList);
        tagAdapter = new DeliveryDetailTagAdapter(R.layout.item_delivery_detail_tag,tag);
        deliveryContentRcv.setAdapter(mAdapter);
        rcvTag.setAdapter(tagAdapter);
    }

    private void bindEvent(){
        // Child clicks fire only for ids registered here, so the tv_copy check below depends on
        // this line.
        mAdapter.addChildClickViewIds(R.id.tv_copy);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId()==R.id.tv_copy){
                // position indexes deliveryList, which is the same list the adapter shows.
                String driverPhone = deliveryList.get(position).getDriverPhoneNumber();
                // A value that fails isPhone, such as an empty one, is silently not copied and
                // shows no toast.
                if (!PhoneUtil.isPhone(driverPhone)) return;
                ClipBordUtil.clipText(driverPhone,getContext());
                showText(getString(R.string.copy_success));
            }
        });
    }
    /**
     * Set on each SUCCESS result and read by fillData, initCompanyInfo and initBuyer.
     */
    private DeliveryOrderDetailBean orderDetailBean;
    /**
     * 从上一个页面获取到订单code，请求订单详情数据
     */
    private void initData(){
        mViewModel = ViewModelProviders.of(this).get(DeliveryManagerViewModel.class);
        // getArguments() is expected to hold the code that getInstance stored.
        deliveryId = getArguments().getString("deliveryId");
        mViewModel.setDeliveryCode(deliveryId);
    }

    /**
     * 监听订单详情数据变更
     */
    private void registerData(){
        mViewModel.getDeliveryOrderDetail().observe(this,result->{
            switch (result.status){
                case LOADING:
                    showLoading(getString(R.string.loading));
                    break;
                case SUCCESS:
                    hideLoading();
                    orderDetailBean = result.data;
                    // The goods adapter receives the order's lw-reversion flag before the header
                    // and buyer views are filled.
                    mAdapter.setLwReversion(result.data.isLwReversion());
                    fillData();
                    break;
                case ERROR:
                    hideLoading();
                    showError(result.message);
                    break;
            }
        });

        //注册货物的转换详情数据变更
        mViewModel.getConvertContent().observe(this,list->{
            // Each emission replaces the rows already shown. The list is shared with mAdapter,
            // so the adapter must be told about the change.
            deliveryList.clear();
            deliveryList.addAll(list);
            mAdapter.notifyDataSetChanged();
        });
    }

    private void fillData(){
        // Both fill steps also return early when getOrderParams() is null.
        if (orderDetailBean!=null){
            initCompanyInfo();
            initBuyer();
        }
    }

    private void initCompanyInfo(){
        if (null == orderDetailBean.getOrderParams()) {
            return;
        }
        DeliveryOrderDetailBean.OrderParamsBean paramsBean = orderDetailBean.getOrderParams();
        // The logo comes from the stored "supplier_logo" value, not from the order. It is drawn
        // with corners rounded to the dp_6 dimension.
        String supplierLogo = KV.get("supplier_logo");
        GlideUtils.convert2RoundCorners(this,
                getContext().getResources().getDimensionPixelSize(R.dimen.dp_6),
                ImageUtil.convertImgUrl(supplierLogo), ivLogo);
        tvCompanyName.setText(StringUtils.wannaStringIfNullOrEmpty(paramsBean.getSellerEnterpriseName(),"--"));

        List<String> tags = paramsBean.getProprietaryFlags();
        // A null or empty tag list returns early without clearing, so tags already shown stay on
        // screen.
        if (null == tags || tags.size() == 0) {
            return;
        }
        tag.clear();
        tag.addAll(tags);
        tagAdapter.notifyDataSetChanged();
    }

    private void initBuyer(){
        if (null == orderDetailBean.getOrderParams()) {
            return;
        }
        DeliveryOrderDetailBean.OrderParamsBean paramsBean = orderDetailBean.getOrderParams();
        tvBuyerName.setText(paramsBean.getConsignee());
        tvBuyerPhone.setText(paramsBean.getConsigneePhone());

        // A null or empty address shows "--". Otherwise every caret is removed, for example
        // "A^B^C" becomes "ABC", and the caret is escaped because it is a regex anchor.
        tvAddress.setText(TextUtils.isEmpty(paramsBean.getConsigneeAddress())?"--":paramsBean.getConsigneeAddress().replaceAll("\\^", ""));
    }
}
