/*
 * Builds the account tab: it inflates the layout, turns taps on its rows into pushes of detail
 * screens on the enclosing navigation stack, and fills the header, role and points views from
 * three activity-scoped view models. Several taps first call an empty method whose tracking
 * annotation records the click. onActivityCreated reads stored flags and registers the LiveData
 * observers, and onViewAppear then starts the reloads those observers react to. onActivityCreated
 * must run first because it assigns the view-model fields that onViewAppear uses. The
 * customer-service row asks for the call permission and, once it is granted, offers a dialog that
 * dials the stored number.
 */
package com.zalsabex.three.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.navigation.androidx.AwesomeToolbar;
import com.navigation.androidx.BarStyle;
import com.navigation.androidx.NavigationFragment;
import com.navigation.androidx.Style;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.Constant;
import com.zalsabex.three.MainViewModel;
import com.zalsabex.three.R;
import com.zalsabex.three.aop.AppFuncTrack;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.mine.address.AddressFragment;
import com.zalsabex.three.mine.company.MineSubCompanyFragment;
import com.zalsabex.three.mine.delivery.DeliveryManagerFragment;
import com.zalsabex.three.mine.integral.IntegralCouponFragment;
import com.zalsabex.three.mine.integral.viewmodel.MineIntegralViewModel;
import com.zalsabex.three.mine.invoicecenter.InvoiceCenterFragment;
import com.zalsabex.three.mine.tools.ToolsFragment;
import com.zalsabex.three.mine.wallet.WalletNewFragment;
import com.zalsabex.three.order.afterSale.AfterSaleFragment;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.utils.permission.MyPermissionResultListener;
import com.zalsabex.three.utils.permission.PermissionUtil;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.vo.Status;

/**
 * Implements the permission listener so that PermissionUtil can report the outcome of the
 * call-phone request back to this fragment.
 */
public class MineFragment extends BaseFragment implements MyPermissionResultListener {

    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_enterpriseName)
    TextView mineEnterpriseName;
    @BindView(R.id.mine_add)
    TextView mineAdd;
    /**
     * Activity-scoped and shared with other screens; it receives the current user from the user
     * observer and has its order filters reset each time this tab appears.
     */
    ShareModel shareModel;
    @BindView(R.id.view_visible2)
    View mViewVisibleLine;

    @BindView(R.id.viewdot_visible3)
    View mViewDot3;
    @BindView(R.id.mine_head)
    ImageView mineHead;
    @BindView(R.id.mine_invoice)
    TextView invoiceView;
    @BindView(R.id.tv_sub_company_name)
    TextView tvCompanyShortName;


    /**
     * One handler covers all the listed ids. It resolves the navigation fragment once, then for
     * the matched id optionally fires a tracking hook and pushes a new screen instance. Ids with
     * no case reach the default branch and do nothing.
     */
    @OnClick(value = {R.id.invoice_center, R.id.mine_add, R.id.mine_address, R.id.mine_faq, R.id.mine_invoice, R.id.mine_tools, R.id.mine_wallet
            , R.id.tv_delivery_manager, R.id.tv_mine_sub_company,R.id.iv_set})
    public void onViewClicked(View v) {
        NavigationFragment self = requireNavigationFragment();
        switch (v.getId()) {
            case R.id.mine_wallet:
                walletAspect();
                self.pushFragment(WalletNewFragment.newInstance());
                break;
            case R.id.mine_invoice:
                invoiceAspect();
                self.pushFragment(InvoiceFragment.newInstance());
                break;
            case R.id.mine_add:
                employeeAspect();
                self.pushFragment(EmployeeListFragment.newInstance());
                break;
            case R.id.mine_faq:
                problemAspect();
                self.pushFragment(QuestionWebFragment.newInstance("faq", "常见问题"));
                break;
            case R.id.mine_address:
                addressAspect();
                // Opens the address list with this fragment's scene id; the other arguments are
                // fixed values.
                self.pushFragment(AddressFragment.newInstance(null, false, getSceneId(), false, 0));
                break;
            case R.id.invoice_center:
                self.pushFragment(new InvoiceCenterFragment());
                break;
            //工具
            case R.id.mine_tools:
                self.pushFragment(ToolsFragment.newInstance());
                break;
            // 配送经理
            case R.id.tv_delivery_manager:
                self.pushFragment(DeliveryManagerFragment.getInstance());
                break;
            //旗下公司
            case R.id.tv_mine_sub_company:
                subCompanyAspect();
                self.pushFragment(MineSubCompanyFragment.getInstance());
                break;
            default:
                break;

        }
    }

    // Empty hooks; the AppFuncTrack aspect reports the click event
    @AppFuncTrack(buttonId = "40", module = 3)
    public void invoiceAspect() {
    }

    /**
     * The tracking annotation sits on the click handler itself, so the tap is recorded without a
     * separate hook method.
     */
    @OnClick(R.id.rl_integral)
    @AppFuncTrack(buttonId = "30", module = 3)
    public void onIntegralClick() {
        requireNavigationFragment().pushFragment(IntegralCouponFragment.newInstance());
    }

    @AppFuncTrack(buttonId = "45", module = 3)
    public void subCompanyAspect() {
    }
    @AppFuncTrack(buttonId = "41", module = 3)
    public void addressAspect() {
    }


    @AppFuncTrack(buttonId = "43", module = 3)
    public void employeeAspect() {
    }

    @AppFuncTrack(buttonId = "32", module = 3)
    public void walletAspect() {
    }

    @AppFuncTrack(buttonId = "51", module = 4)
    public void problemAspect() {
    }


    /**
     * Assigned in onActivityCreated and used in onViewAppear, so it is null until the activity has
     * been created.
     */
    MainViewModel mainViewModel;

    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View rootView) {
        // Returning null means no AwesomeToolbar is built for this screen.
        return null;
    }

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        style.setScreenBackgroundColor(Color.WHITE);
        style.setToolbarTintColor(Color.BLACK);
        style.setToolbarBackgroundColor(Color.TRANSPARENT);
        // Transparent toolbar and status bar with dark status-bar content keep the icons readable
        // against the white screen background.
        style.setStatusBarStyle(BarStyle.DarkContent);
        style.setStatusBarColor(Color.TRANSPARENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.mine_fragment, container, false);
    }

    @OnClick(R.id.tv_kefu_call_phone)
    public void kefuCallPhone() {
        // 1001 is the request code that permissionSuccess checks, so the two values must stay
        // equal.
        PermissionUtil.checkPermission(this, 1001, Manifest.permission.CALL_PHONE);
    }


    @OnClick(R.id.mine_oder_requestLayout)
    public void orderRequest() {
        requireNavigationFragment().pushFragment(OrderRequestFragment.newInstance());
    }

    @OnClick(R.id.mine_tools_maitou)
    public void maitou() {
        requireNavigationFragment().pushFragment(ProofingToolsNewFragment.newInstance());
    }

    @OnClick(R.id.tv_setting)
    public void settings() {
        requireNavigationFragment().pushFragment(SettingFragment.newInstance());
    }


    @OnClick(R.id.tv_aftersale_apply)
    public void afterSale() {
        requireNavigationFragment().pushFragment(AfterSaleFragment.newInstance());
    }

    @Override
    public void permissionFail(int requestCode) {

    }

    @Override
    public void permissionSuccess(int requestCode) {
        if (requestCode == 1001) {
            // Appears only after the permission succeeds. The confirm button fires ACTION_CALL
            // with a tel: URI, which dials at once and needs CALL_PHONE to be granted.
            CommDialogUtils.showCommDialog(getActivity(), "提示", "客服电话" + Constant.KEFU_PHONE
                    , "取消", "拨打", v -> {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.CALL");
                        intent.setData(Uri.parse("tel:" + Constant.KEFU_PHONE));
                        startActivity(intent);
                    }).show();
        }
    }

    @BindView(R.id.rl_integral)
    RelativeLayout rlIntegral;
    @BindView(R.id.tv_integral_number)
    TextView tvIntegralNumber;
    MineIntegralViewModel integralViewModel;
    @BindView(R.id.rel_algin1)
    RelativeLayout rlAlign;

    @BindView(R.id.tv_user_point)
    TextView tvUserPoint;
    @BindView(R.id.tv_mine_sub_company)
    TextView tvMineSubCompany;
    @BindView(R.id.v_sub_company)
    View vSubCompany;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Defaults to false. When the flag is missing, the sub-company row and its divider are
        // hidden and the stored short name is shown instead.
        boolean mainCompanyTag = KV.get("main_company_tag", false);
        tvMineSubCompany.setVisibility(mainCompanyTag?View.VISIBLE:View.GONE);
        vSubCompany.setVisibility(mainCompanyTag?View.VISIBLE:View.GONE);
        if (!mainCompanyTag){
            tvCompanyShortName.setText((CharSequence) KV.get("short_name_key"));
        }

        // Scoping to requireActivity makes other fragments in the same activity share these
        // instances, so data they load also reaches this tab.
        mainViewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        integralViewModel = ViewModelProviders.of(requireActivity()).get(MineIntegralViewModel.class);
        // Observed with this fragment's lifecycle. A null user shows placeholder text in both
        // header fields. Otherwise the name is formatted as full name plus user name in brackets,
        // for example "Li" and "li01" give "Li(li01)". Both names are also saved to KV for later
        // reads.
        mainViewModel.user.observe(this, v -> {
            if (v != null) {
                // A creditType of 2 hides the invoice row and its divider; any other value only
                // makes the divider visible.
                if (v.creditType == 2) {
                    invoiceView.setVisibility(View.GONE);
                    mViewVisibleLine.setVisibility(View.GONE);
                } else {
                    mViewVisibleLine.setVisibility(View.VISIBLE);
                }
                shareModel.setUser(v);
                mineName.setText(v.fullName + "(" + v.userName + ")");
                mineEnterpriseName.setText(v.enterpriseName);
                KV.put("userName", v.userName);
                KV.put("enterpriseName", v.enterpriseName);
            } else {
                mineName.setText("暂无");
                mineEnterpriseName.setText("暂无");
            }
        });

        mainViewModel.request.observe(this, v -> {
            // The null check on data comes before the status check, so a loading or error result
            // with no data goes to the log branch instead.
            if (v.data != null && v.status == Status.SUCCESS) {
                // The boss flag is saved to KV before the UI changes, so later readers of
                // CUSTOMER_BOSS_FLAG see the latest value.
                KV.put(Constant.CUSTOMER_BOSS_FLAG, v.data.isCustomerBossFlag());
                // The employee-add row and its dot are shown only for bosses and hidden otherwise.
                if (v.data.isCustomerBossFlag()) {
                    mineAdd.setVisibility(View.VISIBLE);
                    mViewDot3.setVisibility(View.VISIBLE);
                } else {
                    mineAdd.setVisibility(View.GONE);
                    mViewDot3.setVisibility(View.GONE);
                }
            } else {
                Log.e("lzh", "error");
            }
        });

        integralViewModel.result.observe(this, v -> {
            // LOADING shows the spinner and SUCCESS hides it. ERROR and any other status show the
            // message instead, so a spinner still shown from LOADING is left to showError.
            switch (v.status) {
                case LOADING:
                    showLoading("正在加载...");
                    break;
                case SUCCESS:
                    hideLoading();
                    if (v.data != null) {
                        // With credit enabled, the points row shows volume as plain text, for
                        // example 120 becomes "120", on the mine_back background. Otherwise the
                        // row is hidden and the plain background is used.
                        if (v.data.isEnabledCredit()) {
                            rlIntegral.setVisibility(View.VISIBLE);
                            tvIntegralNumber.setText(String.valueOf(v.data.volume));
                            rlAlign.setBackgroundResource(R.mipmap.mine_back);
                        } else {
                            rlIntegral.setVisibility(View.GONE);
                            rlAlign.setBackgroundResource(R.mipmap.mine_back_normal);
                        }

                    }
                    break;
                case ERROR:
                default:
                    showError(v.message);
                    break;
            }
        });


        mainViewModel.userInfoRequest.observe(this, v -> {
            // Bosses get the two-part role label and everyone else gets the single purchasing
            // label. A result that is not SUCCESS, or has no data, leaves the current text
            // unchanged.
            if (v.data != null && v.status == Status.SUCCESS) {
                String reString = v.data.isCustomerBossFlag() ? "管理员|采购" : "采购";
                tvUserPoint.setText(reString);
            }
        });
    }

    @Override
    protected void onViewAppear() {
        // Runs each time the tab becomes visible. It triggers the user, message and integral
        // reloads whose results reach the observers registered in onActivityCreated.
        super.onViewAppear();
        mainViewModel.setRefresh();
        mainViewModel.clickMessage();
        integralViewModel.clickIntegral();
        // Reports this page view to Umeng under a fixed page code.
        UmengUtils.setUmeng(requireActivity(), "1003");
        // Clears the order filters held in the shared model, so screens reading them start without
        // filters.
        shareModel.resetAllOrderFilter();//清理筛选项
    }

}
