/*
 * Shows a found supplier's details and lets the user confirm adding it. newInstance puts the
 * supplier bean and the login user JSON into the arguments. onActivityCreated reads them back,
 * gives the parsed user to an AddSupplierModel, fills the text and wires the next button to hand
 * the supplier's user id to that model. Results from addSupplierResult drive the loading indicator
 * and, on success, store the current supplier's id and logo in KV. Analytics events are reported
 * on next and on destroy.
 */
package com.zalsabex.three.mine.changesupplier;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.google.gson.Gson;
import com.navigation.androidx.FragmentHelper;
import com.navigation.androidx.Style;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.repo.api.BuyerInfoBean;
import com.zalsabex.three.repo.api.SupplierBean;
import com.zalsabex.three.repo.data.entity.User;
import com.zalsabex.three.utils.UmengUtils;

public class SupplierInfoFragment extends BaseFragment {
    private AddSupplierModel viewModel;

    @BindView(R.id.tv_supplier_info)
    TextView tvSupplierInfo;
    @BindView(R.id.tv_next)
    TextView tvNext;

    public static SupplierInfoFragment newInstance(BuyerInfoBean supplierInfo, String userInfo) {
        SupplierInfoFragment fragment = new SupplierInfoFragment();
        // The bean and user JSON are read back under these same keys in onActivityCreated.
        Bundle args = FragmentHelper.getArguments(fragment);
        args.putParcelable("bean", supplierInfo);
        args.putString("user", userInfo);
        return fragment;
    }

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        style.setScreenBackgroundColor(Color.WHITE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_supplier_info, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("添加供应商");
        viewModel = ViewModelProviders.of(this).get(AddSupplierModel.class);
        String userJson = getArguments().getString("user");
        // An empty or missing user string leaves the model without user data.
        if (!TextUtils.isEmpty(userJson)) {
            User user = new Gson().fromJson(userJson, User.class);
            viewModel.setUserData(user);
        }
        BuyerInfoBean bean = getArguments().getParcelable("bean");
        if (bean != null) {
            // Every caret is removed from the address before display, e.g. A^B^C shows as ABC.
            String address = bean.getAddress().replaceAll("\\^", "");
            // Three lines: the supplier name, the salesperson's full name and user name separated
            // by a bar, then the address.
            String info = "供应商：" + bean.getEnterpriseName() + "\n" +
                    "业务员：" + bean.getFullName() + "  |  " + bean.getUserName() + "\n" +
                    "地址：" + address;

            tvSupplierInfo.setText(info);
        }
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtils.setUmeng(requireActivity(), "2047");
                // Without a bean, the tap only reports the event and sends nothing to the model.
                if (bean != null) {
                    viewModel.setUserId(bean.getUserId());
                }
            }
        });

        viewModel.addSupplierResult.observe(this, supplierBeanResource -> {
            // A null resource is ignored.
            if (supplierBeanResource != null) {
                SupplierBean supplierBean = supplierBeanResource.data;
                switch (supplierBeanResource.status) {
                    case LOADING:
                        showLoading("加载中...");
                        break;
                    case SUCCESS:
                        hideLoading();
                        if (supplierBean != null) {
                            if (supplierBean.getCurrentSupplier() != null) {
                                // Only the current supplier, when present, is stored. Its id
                                // becomes text (42 as "42"), and the "" append stores a null logo
                                // as the text null.
                                KV.put("supplier_id", supplierBean.getCurrentSupplier().getEnterpriseId() + "");
                                KV.put("supplier_logo", supplierBean.getCurrentSupplier().getAppLogoImg() + "");
                            }
                        }
                        break;
                    case ERROR:
                    // Any status other than LOADING or SUCCESS is shown as an error.
                    default:
                        showError(supplierBeanResource.message);
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UmengUtils.setUmeng(requireActivity(), "2048");
    }
}
