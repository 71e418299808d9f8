/*
 * Lets a buyer look up a supplier by invite code and then add that supplier. Typing enables the
 * search button once the trimmed code reaches six characters. A search sends the code to
 * AddSupplierModel, and buyerResult fills the enterprise card and stores its data in res. Tapping
 * tvNext sends res's user id, which triggers addSupplierResult. On success the chosen supplier's
 * id and logo go into KV, the refresh flag is set and the screen pops. The user JSON from the
 * arguments must reach the model before tvNext is tapped, because the add request reads it at that
 * moment.
 */
package com.zalsabex.three.mine.changesupplier;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.navigation.androidx.FragmentHelper;
import com.navigation.androidx.Style;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.repo.api.BuyerInfoBean;
import com.zalsabex.three.repo.api.SupplierBean;
import com.zalsabex.three.repo.data.entity.User;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.utils.UmengUtils;

public class AddSupplierFragment extends BaseFragment {

    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.icon_canLogin)
    ImageView iconCanLogin;
    @BindView(R.id.tv_enterprise_name)
    TextView tvEnterpriseName;
    @BindView(R.id.tv_full_name)
    TextView tvFullName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.icon_add_supplier)
    ImageButton iconAddSupplier;

    /**
     * Set from every buyerResult emission, so it is null while loading or after a failed lookup.
     * tvNext only submits when a buyer was actually found.
     */
    BuyerInfoBean res;

    public AddSupplierFragment() {
        // Required empty public constructor
    }

    /**
     * The user argument is a JSON form of User. It is parsed in onActivityCreated, and a null or
     * empty string skips setUserData, so the add request then gets no user.
     */
    public static AddSupplierFragment newInstance(String user) {
        AddSupplierFragment fragment = new AddSupplierFragment();
        Bundle arguments = FragmentHelper.getArguments(fragment);
        arguments.putString("user", user);
        return fragment;
    }

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        style.setScreenBackgroundColor(Color.WHITE);
    }

    private AddSupplierModel viewModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_supplier, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("添加供应商");
        // Scoped to this fragment, so the LiveData chains and their latest results survive a view
        // recreation.
        viewModel = ViewModelProviders.of(this).get(AddSupplierModel.class);
        String user = getArguments().getString("user");
        if (!TextUtils.isEmpty(user)) {
            Gson gson = new Gson();
            User user1 = gson.fromJson(user, User.class);
            viewModel.setUserData(user1);
        }
        iconAddSupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengUtils.setUmeng(requireActivity(),"2046");
                String inviteCode = etInviteCode.getText().toString();
                if (TextUtils.isEmpty(inviteCode)){
                    showText("请输入邀请码");
                } else {
                    // Setting the code triggers buyerResult's switchMap and starts a new lookup.
                    viewModel.setBuyerInfo(inviteCode);
                    hideKeyboard(etInviteCode);
                    // Disabled so the same code is not queried again until the text changes or
                    // tvNext re-enables it.
                    iconAddSupplier.setEnabled(false);
                }
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (res!=null) {
                    UmengUtils.setUmeng(requireActivity(),"2047");
                    // Setting the user id triggers addSupplierResult's switchMap, and the add
                    // request reads the stored User at that time.
                    viewModel.setUserId(res.getUserId());
                }
                String inviteCode = etInviteCode.getText().toString();
                // Re-enables search only for exactly six characters; for example, "AB12CD"
                // qualifies, while "AB12CDE" (seven) leaves the button as it is.
                if (!TextUtils.isEmpty(inviteCode)&&inviteCode.length() == 6) {
                    iconAddSupplier.setEnabled(true);
                }
            }
        });
        etInviteCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String trim = etInviteCode.getText().toString().trim();
                // A trimmed code under six characters hides the result card and disables search,
                // but only if search was enabled. After a lookup has disabled it, deleting a
                // character leaves the card shown, and typing back to six re-enables search.
                if (TextUtils.isEmpty(trim)||trim.length()<6){
                    if (iconAddSupplier.isEnabled()){
                        tvNext.setVisibility(View.GONE);
                        iconCanLogin.setVisibility(View.GONE);
                        tvEnterpriseName.setVisibility(View.GONE);
                        tvFullName.setVisibility(View.GONE);
                        tvAddress.setVisibility(View.GONE);
                        tvNext.setVisibility(View.GONE);
                        iconAddSupplier.setEnabled(false);
                    }
                }else {
                    iconAddSupplier.setEnabled(true);
                }
            }
        });

        // Starts disabled; the text watcher enables it once the trimmed code has six or more
        // characters.
        iconAddSupplier.setEnabled(false);
        //采购方查询返回结果
        viewModel.buyerResult.observe(this, resource -> {
            // res is assigned before the status check, so a new LOADING emission clears the
            // previous buyer until a result arrives.
            if (resource!=null) {
                res = resource.data;
                switch (resource.status) {
                    case LOADING:
                        showLoading("加载中...");
                        break;
                    case SUCCESS:
                        hideLoading();
                        if (res != null) {
                            tvNext.setVisibility(View.VISIBLE);
                            iconCanLogin.setVisibility(View.VISIBLE);
                            tvEnterpriseName.setVisibility(View.VISIBLE);
                            tvFullName.setVisibility(View.VISIBLE);
                            tvAddress.setVisibility(View.VISIBLE);
                            tvNext.setVisibility(View.VISIBLE);
                            // With no logo URL, iconCanLogin keeps whatever image it already had.
                            if (!TextUtils.isEmpty(res.getAppLogoImg())) {
                                Glide.with(getContext()).load(ImageUtil.convertImgUrl(res.getAppLogoImg())).apply(ImageUtil.options()).into(iconCanLogin);
                            }
                            tvEnterpriseName.setText(res.getEnterpriseName());
                            // For example, full name "A" and user name "b" give "A | b".
                            String fullName = res.getFullName() + " | " + res.getUserName();
                            tvFullName.setText(fullName);
                            // The caret is escaped because replaceAll takes a regex, where a bare
                            // ^ is an anchor. "Road^12" becomes "Road12".
                            String address = res.getAddress().replaceAll("\\^","");
                            tvAddress.setText(address);
                        }
                        break;
                    // Any status other than LOADING and SUCCESS lands here and shows the
                    // resource's message.
                    default:
                        showError(resource.message);
                        break;
                }
            }
        });
        //采购方添加供应商返回结果
        viewModel.addSupplierResult.observe(this, resource -> {
            if (resource!=null) {
                SupplierBean data = resource.data;
                switch (resource.status) {
                    case LOADING:
                        showLoading("加载中...");
                        break;
                    case SUCCESS:
                        hideLoading();
                        if (data != null) {
                            if (data.getCurrentSupplier() != null) {
                                // Values are stored as strings; a null enterprise id or logo
                                // becomes the text "null".
                                KV.put("supplier_id",data.getCurrentSupplier().getEnterpriseId()+"");
                                KV.put("supplier_logo",data.getCurrentSupplier().getAppLogoImg()+"");
                                //重新刷新列表
                                ChangeSupplierFragment.refresh = true;
                                // Pops only when the response carries a current supplier;
                                // otherwise the screen stays open after hiding the loading view.
                                requireNavigationFragment().popFragment();
                            }
                        }
                        break;
                    default:
                        showError(resource.message);
                        break;
                }
            }
        });
    }
}
