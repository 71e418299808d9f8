/*
 * Shows the user's suppliers in a list, lets the user pick one as current, and leaves the screen
 * once a change succeeds. onActivityCreated wires everything: it reads the "user" JSON and "type"
 * arguments, builds the adapter, then observes four LiveData results from ChangeSupplierViewModel,
 * whose refresh trigger loads both the supplier list and the user info. Tapping a row sends that
 * supplier's id to the view model. The change result saves the new supplier's logo, id and startup
 * image in KV and posts an event before the screen pops. The field res holds the latest supplier
 * response and decides whether back or the home button may leave.
 */
package com.zalsabex.three.mine.changesupplier;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.navigation.androidx.AwesomeToolbar;
import com.navigation.androidx.BarStyle;
import com.navigation.androidx.FragmentHelper;
import com.navigation.androidx.PresentAnimation;
import com.navigation.androidx.Style;
import com.umeng.analytics.MobclickAgent;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.Constant;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.CommSupplierAdapter;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.repo.api.SupplierBean;
import com.zalsabex.three.repo.api.SupplierChangeBean;
import com.zalsabex.three.repo.data.entity.User;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChangeSupplierFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private CommSupplierAdapter adapter;
    /**
     * The only list the adapter is built over; observers clear and refill it in place, and item
     * clicks index into it by position.
     */
    private List<SupplierBean.SuppliersBean> list;
    private ChangeSupplierViewModel viewModel;
    /**
     * Raw User JSON, parsed with Gson for the view model and passed on unparsed to
     * AddSupplierFragment.
     */
    private String userBean;
    @BindView(R.id.tv_to_home)
    ImageView tvToHome;
    /**
     * Data from the latest supplier-list emission of any status; a loaded response whose current
     * supplier is null blocks leaving.
     */
    private SupplierBean res;
    /**
     * Value 0 clears the navigation icon and uses the "select" wording in change messages; any
     * other value uses the "switch" wording.
     */
    private int type;
    @BindView(R.id.view)
    LinearLayout view;
    @BindView(R.id.data)
    RelativeLayout data;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.add_supplier)
    TextView addSupplier;
    @BindView(R.id.tv_add_supplier)
    TextView tvAddSupplier;

    /**
     * Both values go into the argument bundle FragmentHelper attaches to the fragment, and
     * onActivityCreated reads them back under the keys "user" and "type".
     */
    public static ChangeSupplierFragment newInstance(String userBean,int type) {
        ChangeSupplierFragment fragment = new ChangeSupplierFragment();
        Bundle args = FragmentHelper.getArguments(fragment);
        args.putString("user", userBean);
        args.putInt("type", type);
        return fragment;
    }

    @Override
    protected boolean shouldHideBackButton() {
        return true;
    }

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        // White screen behind a transparent toolbar and status bar, with dark status-bar content
        // so the icons stay visible on white.
        style.setScreenBackgroundColor(Color.WHITE);
        style.setToolbarTintColor(Color.BLACK);
        style.setToolbarBackgroundColor(Color.TRANSPARENT);
        style.setStatusBarStyle(BarStyle.DarkContent);
        style.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    @Nullable
    protected AwesomeToolbar onCreateAwesomeToolbar(View view) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_supplier, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userBean = getArguments().getString("user");
        viewModel = ViewModelProviders.of(this).get(ChangeSupplierViewModel.class);
        type=getArguments().getInt("type");
        if (type==0){
            getAwesomeToolbar().setNavigationIcon(null);
            getAwesomeToolbar().setNavigationOnClickListener(null);
        }
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        adapter = new CommSupplierAdapter(list);
        // The bound LinearLayout is passed only for layout parameters, since attach is false; the
        // adapter places the footer below the rows.
        View footView = LayoutInflater.from(getActivity()).
                inflate(R.layout.change_supplier_food, view, false);
        adapter.addFooterView(footView);
        recyclerView.setAdapter(adapter);

        // The trigger is set before the observers attach; the switchMap results start their
        // requests once observed, so the supplier list and user info load when the fragment
        // becomes active.
        viewModel.setRefresh();

        viewModel.result.observe(
                this,
                response -> {
                    if (response == null) {
                        return;
                    }
                    // Replaced on every emission, including LOADING, so res reflects whatever data
                    // the last result carried.
                    res = response.data;
                    switch (response.status) {
                        case LOADING:
                            showLoading("加载中...");
                            break;
                        case SUCCESS:
                            hideLoading();
                            if(res==null) return;
                            // The list is refilled in place so the adapter keeps the same backing
                            // list; a null or empty supplier list shows the no-data view instead.
                            if (list.size() > 0) {
                                list.clear();
                            }
                            if (res.getSuppliers() != null && res.getSuppliers().size() > 0){
                                list.addAll(res.getSuppliers());
                                data.setVisibility(View.VISIBLE);
                                noData.setVisibility(View.GONE);
                            }else {
                                data.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                            }

                            // Flags each row 1 when its enterprise id equals the current
                            // supplier's and 0 otherwise; for ids 5, 7, 9 with current id 7 the
                            // flags become 0, 1, 0. The current logo and id, as a string, are
                            // stored in KV first.
                            if (res.getCurrentSupplier() != null) {
                                KV.put("supplier_logo", res.getCurrentSupplier().getAppLogoImg());
                                KV.put("supplier_id", "" + res.getCurrentSupplier().getEnterpriseId());
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getEnterpriseId() == res.getCurrentSupplier().getEnterpriseId()) {
                                        list.get(i).setCurrentSupplier(1);
                                    }else{
                                        list.get(i).setCurrentSupplier(0);
                                    }
                                }
                            }
                            // Saves the startup image URL of every supplier in the response
                            // through ImageUtil, not only the current one.
                            if (res.getSuppliers() != null) {
                                for (int i = 0; i < res.getSuppliers().size(); i++) {
                                    ImageUtil.saveImageUrlToGallery(getContext(),res.getSuppliers().get(i).getAppStartupImg());
                                }
                            }
                            adapter.setNewData(list);
                            adapter.notifyDataSetChanged();
                            break;
                        default:
                            showError(response.message);
                            break;
                    }
                }
        );

        viewModel.changeSupplierResult.observe(
                this,
                r -> {
                    // Any emission with null data is ignored whatever its status, including
                    // LOADING.
                    SupplierChangeBean response = r.data;
                    if (response == null) {
                        return;
                    }
                    switch (r.status) {
                        case LOADING:
                            showLoading("加载中...");
                            break;
                        case SUCCESS:

                            // Success needs both a current supplier and a set change flag;
                            // otherwise a failure message shows and the screen stays open.
                            if (response.getCurrentSupplier() != null && response.isChangeFlag()) {
                                if (type==0){
                                    showDone("选择成功");
                                }else{
                                    showDone("切换成功");
                                }
                                //切换参数
                                KV.put("supplier_logo", response.getCurrentSupplier().getCurrentSupplier().getAppLogoImg());
                                // The nested getCurrentSupplier() reads the supplier record inside
                                // the change response; its id is stored as a string, the same form
                                // the list observer writes.
                                KV.put("supplier_id", "" + response.getCurrentSupplier().getCurrentSupplier().getEnterpriseId());
                                // The startup image is stored under
                                // Constant.SHOW_ADVERTISEMENT_IMG, and the
                                // Constant.SHOW_ADVERTISEMENT_SUPPLIER value posted next reaches
                                // the default EventBus subscribers.
                                if (response.getCurrentSupplier() != null)
                                    KV.put(Constant.SHOW_ADVERTISEMENT_IMG,response.getCurrentSupplier().getCurrentSupplier().getAppStartupImg());
                                //发出通知
                                EventBus.getDefault().post(Constant.SHOW_ADVERTISEMENT_SUPPLIER);
                            }else{
                                if (type==0){
                                    showDone("选择失败");
                                }else{
                                    showDone("切换失败");
                                }
                                return;
                            }

                            // Goes back 1000 ms after the done message, since a current supplier
                            // is now set.
                            try {
                                getWindow().getDecorView().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Null-checked because unbind may clear the bound views
                                        // during the one-second delay.
                                        if (tvToHome!=null){
                                            tvToHome.setVisibility(View.GONE);
                                        }
                                        getNavigationFragment().popFragmentAnimate(PresentAnimation.Out);
                                    }
                                }, 1000);
                            } catch (Exception e) {
                                // the window may already be gone; nothing to do
                            }
                            break;
                        default:
                            showError(r.message);
                            break;
                    }
                }
        );

        viewModel.logoutResult.observe(
                this,
                res -> {
                    // On success only the analytics sign-off is reported; this result fires when
                    // the view model's logout(token) is called.
                    switch (res.status) {
                        case LOADING:
                            showLoading("请稍后");
                            break;
                        case SUCCESS:
                            hideLoading();
                            MobclickAgent.onProfileSignOff();
                            break;
                        default:
                            showError(res.message);
                            break;
                    }
                }
        );

        viewModel.userResult.observe(this,user -> {

            // Only a successful result with data decides the add button: boss accounts get it
            // shown and wired, others get it hidden. An error result just shows its message.
            if (user.data != null && user.status == Status.SUCCESS){
                if (user.data.isCustomerBossFlag()){
                    setRightTitle();
                }else {
                    tvAddSupplier.setVisibility(View.GONE);
                }
            }
            if (user.status == Status.ERROR){
                showError(user.message);
            }
        });

        tvToHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving is refused only when a loaded response has no current supplier; while
                // res is still null the screen pops.
                if (res!=null && res.getCurrentSupplier()==null){
                    showText("请选择供应商！");
                }else{
                    tvToHome.setVisibility(View.GONE);
                    getNavigationFragment().popFragmentAnimate(PresentAnimation.Out);
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Sends the tapped row's enterprise id as a string; the view model pairs it with
                // the User given to setUserData.
                viewModel.change(""+list.get(position).getEnterpriseId());
                UmengUtils.setUmeng(requireActivity(), "2043");
            }
        });

        // Starts transparent so the button stays hidden during the 1000 ms start delay. The
        // zero-length alpha animator then shows it at once while scale runs from 0 to 1 over 500
        // ms, overshooting past full size before settling.
        tvToHome.setAlpha(0);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(tvToHome,
                "scaleX", new float[]{0.0f, 1})
                .setDuration(500L);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(tvToHome,
                "scaleY", new float[]{0.0f, 1})
                .setDuration(500L);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(tvToHome,
                "alpha", new float[]{0.0f, 1})
                .setDuration(0L);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpha, scaleX, scaleY);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.setStartDelay(1000L);
        animatorSet.start();
        // Runs before any tap can be handled, so change requests see this User; without a "user"
        // argument the view model's user stays null.
        if (!TextUtils.isEmpty(userBean)) {
            User model = new Gson().fromJson(userBean, User.class);
            //发送user对象
            viewModel.setUserData(model);
        }
    }

    /**
     * Shows the add button and wires it to push AddSupplierFragment with the same user JSON,
     * logging event "2044".
     */
    private void setRightTitle(){
        tvAddSupplier.setVisibility(View.VISIBLE);
        tvAddSupplier.setOnClickListener(v -> {
            requireNavigationFragment().pushFragment(AddSupplierFragment.newInstance(userBean));
            UmengUtils.setUmeng(requireActivity(), "2044");
        });
    }


    @Override
    protected boolean onBackPressed() {
        // Returns true in every branch, so the press counts as handled here; whether the screen
        // pops follows the same rule as the home button.
        if (res!=null && res.getCurrentSupplier()==null){
            showText("请选择供应商！");
        }else{
            if (tvToHome!=null){
                tvToHome.setVisibility(View.GONE);
            }
            getNavigationFragment().popFragmentAnimate(PresentAnimation.Out);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Logs an analytics event as the fragment is destroyed.
        UmengUtils.setUmeng(requireActivity(), "2045");
    }

    /**
     * Static, so it is shared by all instances and can be set from outside; onResume clears it and
     * reloads once, re-running both the supplier-list and user-info requests.
     */
    public static boolean refresh = false;

    @Override
    public void onResume() {
        super.onResume();
        if (refresh){
            refresh = false;
            viewModel.setRefresh();
        }

    }

    /**
     * Bound by ChangeSupplierFragment_ViewBinding through a debounced listener; it does the same
     * push and logs the same event as the tv_add_supplier button.
     */
    @OnClick(R.id.add_supplier)
    public void onViewClicked() {
        requireNavigationFragment().pushFragment(AddSupplierFragment.newInstance(userBean));
        UmengUtils.setUmeng(requireActivity(), "2044");
    }

}
