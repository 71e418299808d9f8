/*
 * Shows one order message as a list of rows and lets the user open an order or phone the driver.
 * getInstance stores the message id in the arguments. onActivityCreated builds the list, binds the
 * clicks and subscribes to the view model, then passes the id on, which starts the load. Each new
 * row list replaces the contents of mData, which the adapter shares, so notifyDataSetChanged is
 * enough to redraw. Row clicks put the chosen order's ids into the activity-scoped ShareModel
 * before pushing a detail screen. The call button goes through a CALL_PHONE permission check and a
 * confirming dialog before it dials.
 */
package com.zalsabex.three.msg;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.OrderMsgDetailAdapter;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.order.OrderDetailFragment;
import com.zalsabex.three.order.OrderOfflineDetailFragment;
import com.zalsabex.three.repo.api.OrderMsgBean;
import com.zalsabex.three.utils.PhoneUtil;
import com.zalsabex.three.utils.Utils;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.vo.Resource;

import java.util.ArrayList;
import java.util.List;

public class OrderMessageDetailFragment extends BaseFragment {

    /**
     * Ties the CALL_PHONE request made by the button to its answer in onRequestPermissionsResult.
     */
    private final static int REQUEST_CODE_CALL = 1211;

    private OrderMessageDetailViewModel orderMessageDetailViewModel;
    private OrderMsgDetailAdapter orderMsgDetailAdapter;
    /**
     * The same list object is handed to the adapter in initView and is only cleared and refilled
     * afterwards; index 0 is the head row, which carries the driver phone.
     */
    private List<OrderMsgBean.OrderInfoBean> mData = new ArrayList<>();
    /**
     * Scoped to the activity rather than this fragment, so values set here stay visible to other
     * fragments that get ShareModel from the same activity.
     */
    private ShareModel shareModel;

    @BindView(R.id.rcv_detail)
    RecyclerView rcvDetail;

    @BindView(R.id.btnCall)
    Button btnCall;

    private String objId;

    /**
     * The id is stored under "objId", the key initData reads back.
     */
    public static OrderMessageDetailFragment getInstance(String objId) {
        Bundle bundle = new Bundle();
        bundle.putString("objId", objId);
        OrderMessageDetailFragment orderMessageDetailFragment = new OrderMessageDetailFragment();
        orderMessageDetailFragment.setArguments(bundle);
        return orderMessageDetailFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_msg_order_detail, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: bindEvent needs the adapter from initView, and initData uses the view
        // model that registerData creates, so calling initData earlier would hit a null view
        // model.
        initView();
        bindEvent();
        registerData();
        initData();
    }

    private void initView() {
        rcvDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        orderMsgDetailAdapter = new OrderMsgDetailAdapter(mData);
        rcvDetail.setAdapter(orderMsgDetailAdapter);
    }

    private void bindEvent() {
        orderMsgDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                OrderMsgBean.OrderInfoBean orderInfoBean = mData.get(position);
                // only order rows are clickable
                if (orderInfoBean.getItemType() != OrderMsgDetailAdapter.TYPE_CONTENT) {
                    return;
                }
                // Order type 0 opens the regular detail with the product id. Any other type opens
                // the offline detail and puts the order id in orderProductId instead.
                // orderProductReal gets the product id in both branches.
                if (orderInfoBean.getOrderType() == 0) {
                    shareModel.setOrderProductId(orderInfoBean.getOrderProductId());
                    shareModel.setOrderProductReal(orderInfoBean.getOrderProductId());
                    requireNavigationFragment().pushFragment(OrderDetailFragment.newInstance());
                } else {
                    shareModel.setOrderProductId(orderInfoBean.getOrderId());
                    shareModel.setOrderProductReal(orderInfoBean.getOrderProductId());
                    requireNavigationFragment().pushFragment(OrderOfflineDetailFragment.newInstance());
                }
            }
        });

        // Without the permission, a request is made and the flow continues in
        // onRequestPermissionsResult; with it, the confirm dialog opens at once.
        btnCall.setOnClickListener(v -> {
            // 检查该权限是否已经获取
            int i = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE);
            // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
            if (i != PackageManager.PERMISSION_GRANTED) {
                // 如果没有授予该权限，就去提示用户请求
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_CALL);
            } else {
                // The button is only visible when the head row has a non-empty phone, so this
                // number comes from that row.
                callDriver(mData.get(0).getDriverPhone());
            }
        });
    }

    private void registerData() {
        orderMessageDetailViewModel = ViewModelProviders.of(this).get(OrderMessageDetailViewModel.class);
        shareModel = ViewModelProviders.of(getActivity()).get(ShareModel.class);
        orderMessageDetailViewModel.getMessageDetail().observe(this, new Observer<Resource<OrderMsgBean>>() {
            @Override
            public void onChanged(Resource<OrderMsgBean> orderMsgBeanResource) {
                // Only failures are handled here; successful data reaches the screen through the
                // row list and title, which the view model derives from this same source.
                switch (orderMsgBeanResource.status) {
                    case ERROR:
                        showError(orderMsgBeanResource.message);
                        break;
                    default:
                        break;
                }
            }
        });

        orderMessageDetailViewModel.getOrderInfoMsgList().observe(this, new Observer<List<OrderMsgBean.OrderInfoBean>>() {
            @Override
            public void onChanged(List<OrderMsgBean.OrderInfoBean> orderInfoBeans) {
                // Because the list is cleared first, a null or empty result leaves an empty list.
                // In that case the call button is hidden, as there is no head row to call from.
                mData.clear();
                // Reset on every update so a button shown for an earlier result does not stay
                // visible when the new head row has no phone.
                btnCall.setVisibility(View.GONE);
                if (orderInfoBeans != null && orderInfoBeans.size() != 0) {
                    btnCall.setVisibility(TextUtils.isEmpty(orderInfoBeans.get(0).getDriverPhone()) ? View.GONE : View.VISIBLE);
                    mData.addAll(orderInfoBeans);
                }
                orderMsgDetailAdapter.notifyDataSetChanged();
            }
        });
        orderMessageDetailViewModel.getTitle().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                setTitle(s);
            }
        });
    }

    private void initData() {
        // Falls back to an empty id when the argument is absent; setting the id is what triggers
        // the load.
        objId = getArguments().getString("objId", "");
        orderMessageDetailViewModel.setMsgId(objId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the call request is handled, and an empty result array leads to no action.
        if (requestCode == REQUEST_CODE_CALL) {
            if (grantResults.length != 0) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // 判断是否勾选禁止后不再询问
                    boolean b = shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE);
                    // After a denial, a false rationale flag means the system prompt will no
                    // longer appear, so a dialog offers to open settings instead; otherwise a
                    // plain error is shown.
                    if (!b) {
                        CommDialogUtils.showCommDialog(getContext(), "提示", "您已拒绝相关权限，是否到设置中开启相关权限", "取消", "去开启", new CommDialogUtils.CommDialog.OnPositiveClickListener() {
                            @Override
                            public void onPositiveClickListener(View v) {
                                // 跳转到设置界面引导用户开启权限
                                Utils.openNotificationSetting(getContext());
                            }
                        }).show();
                    } else {
                        showError("您拒绝了授权，无法使用该功能");
                    }
                } else {
                    // The head row's phone is checked here before dialing, since the permission
                    // prompt sits between the click and this callback.
                    if (TextUtils.isEmpty(mData.get(0).getDriverPhone())) {
                        showError("未获取到司机号码");
                    } else {
                        callDriver(mData.get(0).getDriverPhone());
                    }
                }
            }
        }
    }

    /**
     * Only the dialog's positive button dials, through PhoneUtil.
     */
    private void callDriver(final String driverNumber) {
        CommDialogUtils.showCommDialog(getContext(), "提示", String.format("司机号码：%s", driverNumber), "取消", "拨打", new CommDialogUtils.CommDialog.OnPositiveClickListener() {
            @Override
            public void onPositiveClickListener(View v) {
                PhoneUtil.callPhone(getContext(), driverNumber);
            }
        }).show();
    }
}
