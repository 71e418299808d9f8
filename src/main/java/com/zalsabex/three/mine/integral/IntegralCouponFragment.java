/*
 * Shows a points screen: a header with the points balance, a seven-day sign-in strip and a sign-in
 * button, placed above a paged list of coupons that can be bought with points. onActivityCreated
 * sets up two ViewModels. The fragment-scoped ExchangeCouponViewModel handles the coupon list,
 * signing in and exchanging, and the activity-scoped MineIntegralViewModel's result fills the
 * header. The header views come from a layout that initRecyclerView inflates, so it must run
 * before any observer writes to them. After a sign-in, a list update or a successful exchange,
 * clickIntegral is called again so the header reloads its balance and streak.
 */
package com.zalsabex.three.mine.integral;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.navigation.androidx.ToolbarButtonItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.BaseWebFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.aop.AppFuncTrack;
import com.zalsabex.three.home.order.coupon.adapter.ExchangeCouponAdapter;
import com.zalsabex.three.home.order.coupon.vm.ExchangeCouponViewModel;
import com.zalsabex.three.mine.integral.viewmodel.MineIntegralViewModel;
import com.zalsabex.three.repo.api.ExchangeCouponBean;
import com.zalsabex.three.repo.api.MineSignInfoBean;
import com.zalsabex.three.utils.SlowClickUtils;
import com.zalsabex.three.view.CommDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class IntegralCouponFragment extends BaseFragment {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.comm_recyclerView)
    RecyclerView recyclerView;

    /**
     * Header views, looked up by id in the inflated header inside initRecyclerView rather than
     * bound by ButterKnife; they stay null until that method runs.
     */
    TextView btnSignIn;
    TextView tvIntegralNum;
    TextView tvSignDayIn;
    LinearLayout llDetail;
    LinearLayout llDesc;
    private RelativeLayout rlFailure;
    private TextView tvFailure;

    /**
     * Adapter backing list; replaced by the ViewModel's list each time getResTotal emits a
     * non-empty list.
     */
    private List<ExchangeCouponBean.ListBean> mData;

    private ExchangeCouponAdapter mAdapter;

    private ExchangeCouponViewModel mViewModel;

    /**
     * Scoped to the host activity, so other fragments of the same activity get this same instance
     * and share its result.
     */
    MineIntegralViewModel integralViewModel;

    /**
     * Last sign-in info received; null until the first successful load, and the sign-in button
     * ignores clicks while it is null.
     */
    private MineSignInfoBean mineSignInfoBean;
    /**
     * The seven day icons in order, index 0 being day one, as filled by getShareLayout;
     * initSevenDay and the sign-in transition index into it.
     */
    private List<ImageView> imageViews;

    private static final String KEY_SIGN_INFO = "key_sing_info";


    public static IntegralCouponFragment newInstance() {
        return new IntegralCouponFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_integral_coupon, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("我的积分");
        initRightTitleBar();
        mData = new ArrayList<>();
        mViewModel = ViewModelProviders.of(this).get(ExchangeCouponViewModel.class);
        // Activity scope here, unlike the fragment scope of mViewModel above.
        integralViewModel = ViewModelProviders.of(requireActivity()).get(MineIntegralViewModel.class);

        // Creates the header views, so it has to come before initIntegralData and initListener use
        // them.
        initRecyclerView();

        initIntegralData();
        mViewModel.onRefresh();
        initRefreshListener();
        //请求网络 获取优惠券
        initInternetData();
        getResult();

    }

    private void initIntegralData() {
        integralViewModel.result.observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("正在加载...");
                    break;
                case SUCCESS:
                    if (resource.data != null) {
                        mineSignInfoBean = resource.data;
                        initHeadData(tvIntegralNum, tvSignDayIn, btnSignIn,rlFailure, tvFailure,resource.data);
                        initSevenDay(resource.data);
                    }
                    hideLoading();
                    break;
                default:
                    // Handles ERROR and any other status that is neither LOADING nor SUCCESS.
                    showError(resource.message);
                    break;
            }
        });
    }

    /**
     * Counts finished days as signInDays when today is signed, else signInDays - 1, marks that
     * many icons done, and marks the next one as due. Example: signInDays 3, not signed today,
     * gives num 2: icons 0 and 1 done, icon 2 due. Signed with 3 gives icons 0 to 2 done and none
     * due. The num <= 6 check keeps the due index inside the seven icons.
     */
    private void initSevenDay(MineSignInfoBean bean) {
        int num = 0;
        if (bean.finishSignIn) {
            num = bean.signInDays;
        } else {
            num = bean.signInDays - 1;
        }
        for (int i = 0; i < num; i++) {
            imageViews.get(i).setImageResource(R.mipmap.sign_in_finsh);
        }
        if (!bean.finishSignIn && num <= 6) {
            imageViews.get(num).setImageResource(R.mipmap.to_sign_in);
        }
    }

    /**
     * The button is disabled once today is signed so no second sign-in can start. The day count
     * uses the same minus-one rule as initSevenDay: signInDays 4 and not yet signed shows 3.
     */
    private void initHeadData(TextView tvIntegralNum, TextView tvSignDayIn, TextView btn,RelativeLayout rlFailure, TextView tvFailure,MineSignInfoBean infoBean) {
        if (infoBean != null) {
            tvIntegralNum.setText(String.valueOf(infoBean.volume));
            if (infoBean.finishSignIn) {
                btn.setText("今日已签到");
                btn.setEnabled(false);
            } else {
                btn.setText("立即签到");
                btn.setEnabled(true);
            }

            // The expiry banner is shown only when willExpireFlag is set, and it shows
            // willExpireCredit.
            if(infoBean.willExpireFlag){
                rlFailure.setVisibility(View.VISIBLE);
                tvFailure.setText(infoBean.willExpireCredit+"积分将在【12月31日23:59:59】失效，请尽快兑换");
            }else{
                rlFailure.setVisibility(View.GONE);
            }

            int signInDays = infoBean.signInDays;
            if (!infoBean.finishSignIn) {
                signInDays = signInDays - 1;
            }
            tvSignDayIn.setText("已经签到" + signInDays + "天");
        }
    }

    /**
     * Pull-down restarts from the first page and pull-up asks for the next one; the animations are
     * ended in the res observer of initInternetData.
     */
    private void initRefreshListener() {
        refreshLayout.setOnRefreshListener(refreshLayout -> mViewModel.onRefresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> mViewModel.loadMore());
    }

    private void initRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mAdapter = new ExchangeCouponAdapter(R.layout.item_mine_coupon, mData, 1);
        recyclerView.setAdapter(mAdapter);

        // Inflated with no parent and added as the adapter header, so it scrolls with the coupon
        // rows.
        View view = View.inflate(getContext(), R.layout.fragment_integral_header, null);
        mAdapter.addHeaderView(view);

        btnSignIn = view.findViewById(R.id.tv_sign_in);

        getShareLayout(view);

        tvIntegralNum = view.findViewById(R.id.tv_integral_num);
        tvSignDayIn = view.findViewById(R.id.tv_sign_in_day);
        llDetail = view.findViewById(R.id.ll_integral);
        llDesc = view.findViewById(R.id.ll_integral_desc);
        rlFailure = view.findViewById(R.id.rl_failure_integral);
        tvFailure = view.findViewById(R.id.tv_failure_integral);
        initListener(btnSignIn, llDetail, llDesc);

        // Toggles the row's category_content, storing the state on the bean. Clicking while
        // isExpand is true shows the content and clears the flag; the next click hides it and sets
        // the flag again.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            ExchangeCouponBean.ListBean bean = (ExchangeCouponBean.ListBean) adapter.getItem(position);
            TextView viewById = view1.findViewById(R.id.category_content);
            if (bean.isExpand()) {
                viewById.setVisibility(View.VISIBLE);
                bean.setExpand(false);
            } else {
                viewById.setVisibility(View.GONE);
                bean.setExpand(true);
            }
        });

        // The tracking call runs on every exchange click, before the check; the dialog opens only
        // when the coupon code is not empty.
        mAdapter.setOnExchangeClick(position -> {
            exchangeAspect();
            ExchangeCouponBean.ListBean bean = mAdapter.getData().get(position);
            if (!"".equals(bean.getCouponCode())) {
                showSureDialog(bean);
            }
        });

    }

    /**
     * Add order matters: list index i must be the icon for day i + 1.
     */
    private void getShareLayout(View view) {
        imageViews = new ArrayList<>();
        ImageView iv_sign_day_one = view.findViewById(R.id.iv_sign_day_one);
        ImageView iv_sign_day_two = view.findViewById(R.id.iv_sign_day_two);
        ImageView iv_sign_day_three = view.findViewById(R.id.iv_sign_day_three);
        ImageView iv_sign_day_four = view.findViewById(R.id.iv_sign_day_four);
        ImageView iv_sign_day_five = view.findViewById(R.id.iv_sign_day_five);
        ImageView iv_sign_day_six = view.findViewById(R.id.iv_sign_day_six);
        ImageView iv_sign_day_seven = view.findViewById(R.id.iv_sign_day_seven);

        imageViews.add(iv_sign_day_one);
        imageViews.add(iv_sign_day_two);
        imageViews.add(iv_sign_day_three);
        imageViews.add(iv_sign_day_four);
        imageViews.add(iv_sign_day_five);
        imageViews.add(iv_sign_day_six);
        imageViews.add(iv_sign_day_seven);
    }

    //弹出确认对话框
    private void showSureDialog(ExchangeCouponBean.ListBean bean) {
        CommDialogUtils.showCommDialog(getActivity(), "提示", "是否确认兑换该类优惠券？", "取消", "确定", v -> {
            //兑换优惠券
            if (bean != null) {
                mViewModel.setClickedUpdate(bean.getCouponCode());
            }
        }).show();
    }


    /**
     * The sign-in click hands the current signInDays to the ViewModel and starts the request. Old
     * signResult observers are removed before a new one is added, so repeated clicks do not stack
     * observers that would each open the dialog activity.
     */
    private void initListener(TextView btnSignIn, LinearLayout llDetail, LinearLayout llDesc) {
        if (SlowClickUtils.isFastDoubleClick()) {
            return;
        }
        btnSignIn.setOnClickListener(v -> {


            if (mineSignInfoBean == null) {
                return;
            }
            mViewModel.setTimes(mineSignInfoBean.signInDays);
            mViewModel.setSignClicked();
            mViewModel.signResult.removeObservers(this);
            mViewModel.signResult.observe(this, resource -> {
                switch (resource.status) {
                    case LOADING:
                        showLoading("正在加载中...");
                        break;
                    case SUCCESS:
                        hideLoading();
                        int num = 0;
                        if (resource.data != null) {
                            // Points earned by this sign-in; stays 0 when the result has no data.
                            num = resource.data;
                        }
                        updateIntegral();
                        mViewModel.onRefresh();
                        mAdapter.notifyDataSetChanged();
                        Intent intent = new Intent(getActivity(),ActivityIntegralDialog.class);
                        intent.putExtra("integral_number",num);
                        intent.putExtra("volume_number",mineSignInfoBean.volume);
                        // Same finished-day rule as initSevenDay, computed from mineSignInfoBean
                        // as held at this moment. That day's icon is the shared element for the
                        // "testImg" transition into ActivityIntegralDialog.
                        int index = mineSignInfoBean.finishSignIn ? mineSignInfoBean.signInDays : mineSignInfoBean.signInDays - 1;
                        ImageView imageView = imageViews.get(index);
                        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity(), imageView, "testImg").toBundle());
                        break;
                    case ERROR:
                        showError(resource.message);
                        // Ends any running refresh or load-more animation so the list is not left
                        // spinning after a failed sign-in.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh(500);
                        break;
                }
            });

        });
        if (SlowClickUtils.isFastDoubleClick()) {
            return;
        }
        // These two clicks open the points detail list and the points description web page.
        llDetail.setOnClickListener(v -> requireNavigationFragment().pushFragment(PointsDetailsFragment.newInstance()));
        llDesc.setOnClickListener(v -> requireNavigationFragment().pushFragment(BaseWebFragment.newInstance("integralDescription", "积分说明")));

    }

    /**
     * Reloads the header info; the observer in initIntegralData then redraws the balance, button
     * and day icons.
     */
    private void updateIntegral() {
        integralViewModel.clickIntegral();
    }


    private void initRightTitleBar() {

        setRightBarButtonItem(new ToolbarButtonItem.Builder()
                .tintColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()),
                        R.color.color_4295f8)).title("兑换记录")
                .listener(view -> {
                    // Opens the exchange history screen.
                    requireNavigationFragment().pushFragment(ExchangeRecordFragment.newInstance());
                }).build());
    }

    private void initInternetData() {

        mViewModel.getResTotal().observe(this, data -> {

            // Only non-empty lists are applied; an empty emission leaves the previous rows and
            // visibility as they were.
            if (data.size() != 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                this.mData = data;
                mAdapter.setNewData(mData);
                // Each list update also reloads the header balance.
                integralViewModel.clickIntegral();
                mAdapter.notifyDataSetChanged();
                if (mViewModel.hasMore()) {
                    // Re-enables load-more after a refresh that found further pages.
                    refreshLayout.resetNoMoreData();
                }
            }

        });

        mViewModel.res.observe(this, listResource -> {
            switch (listResource.status) {
                case SUCCESS:
                    // Delays the end of the refresh animation by 500 ms; with no pages left the
                    // footer switches to its no-more-data state.
                    refreshLayout.finishRefresh(500);
                    if (mViewModel.hasMore()) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    break;
                case ERROR:
                    showError(listResource.message);
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh(500);
                    break;
            }
        });

    }

    private void getResult() {
        mViewModel.exchangeResult.observe(this, listResource -> {
            switch (listResource.status) {
                case LOADING:
                    showLoading("正在加载中...");
                    break;
                case SUCCESS:
                    hideLoading();
                    // Unboxes the Boolean result; true means the exchange went through.
                    boolean exchangeSucceeded = listResource.data;
                    if (exchangeSucceeded) {
                        Toast.makeText(getActivity(), "优惠券兑换成功", Toast.LENGTH_SHORT).show();
                        // Both the coupon list and the balance are reloaded, since exchanging
                        // spends points.
                        mViewModel.onRefresh();
                        integralViewModel.clickIntegral();
                    } else {
                        Toast.makeText(getActivity(), "优惠券兑换失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case ERROR:
                    showError(listResource.message);
                    break;
            }
        });
    }

    // Click tracking is woven in by AppFuncAspect through the annotation
    @AppFuncTrack(buttonId = "31", module = 3)
    private void exchangeAspect() {
    }
}
