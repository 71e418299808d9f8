/*
 * Shows a searchable, paged list of group-buy activities in a RecyclerView, where the user can
 * open an activity's detail page or start buying it. The fragment reads a query type from its
 * arguments and hands it to GroupActivityListViewModel. It wires the search box, pull-to-refresh
 * and load-more to the view model's refresh and loadMore. Observers then route the view model's
 * LiveData into the adapter, the empty view, the refresh header and footer, and loading dialogs.
 * Two activity-scoped view models hold shared state: search keys and a corrugation filter arrive
 * through ShareGroupActivityListContainModel, and the chosen product id goes out through
 * ShareModel. Each row binds one GroupActivity, styles it by status, and runs a countdown that
 * starts when the row is attached and stops when it is detached.
 */
package com.zalsabex.three.home;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.navigation.androidx.AppUtils;
import com.navigation.androidx.AwesomeToolbar;
import com.navigation.androidx.FragmentHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.aop.AbstractFuncEvent;
import com.zalsabex.three.aop.AppFuncAspect;
import com.zalsabex.three.aop.AppFuncAspectManager;
import com.zalsabex.three.aop.AppFuncModuleManager;
import com.zalsabex.three.aop.AppFuncTrack;
import com.zalsabex.three.neworder.AppOrderFragmentEnter;
import com.zalsabex.three.repo.api.GroupActivity;
import com.zalsabex.three.repo.api.ShoppingCart;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.utils.LenConvertUtils;
import com.zalsabex.three.utils.SimpleTextChangeListener;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.view.SpaceItemNotLeftDecoration;
import com.zalsabex.three.view.XEditText;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * 拼团活动列表
 */
public class GroupActivityListFragment extends BaseFragment {
    @BindView(R.id.bar_search_title)
    AppBarLayout barSearchTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.search_input)
    XEditText editText;


    /**
     * Created in onActivityCreated and filled only by the getResourceList observer.
     */
    GroupActivityAdapter groupActivityAdapter;

    /**
     * Fragment-scoped. It holds the query type, search key, corrugation filter and paging state
     * that the observers below read.
     */
    GroupActivityListViewModel viewModel;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    //分享观察者实例
    ShareModel shareModel;
    /**
     * True until the first onViewAppear, so that first appearance can trigger at most one refresh.
     */
    private boolean firstVisibly = true;
    /**
     * Mirrors setUserVisibleHint. While it is false, changes to the shared search key or filter
     * are stored but do not refresh. A hidden page picks them up through the refresh that
     * setUserVisibleHint makes when the page becomes visible.
     */
    private boolean userVisibly = false;
    /**
     * Activity-scoped, so every list fragment in the same activity observes the same search key
     * and filter values.
     */
    private ShareGroupActivityListContainModel containModel;

    /**
     * Stores the type under the key "queryGroupType". onActivityCreated reads it back with "" as
     * the default, so a fragment created without this factory queries with an empty type.
     */
    public static GroupActivityListFragment newInstance(String queryGroupType) {
        GroupActivityListFragment fragment = new GroupActivityListFragment();
        FragmentHelper.getArguments(fragment).putString("queryGroupType", queryGroupType);
        return fragment;
    }

    /**
     * Static description of groupDetailAspect as a method-execution join point. It is built once
     * when the class loads, and each call of groupDetailAspect pairs it with the current instance.
     */
    private static JoinPoint.StaticPart groupDetailJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("GroupActivityListFragment.java", GroupActivityListFragment.class);
        groupDetailJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "groupDetailAspect", "com.zalsabex.three.home.GroupActivityListFragment", "", "", "", "void"), 602);
    }

    //将会被拦截的方法实现
    @AppFuncTrack(
            buttonId = "57",
            module = 0
    )
    private void groupDetailAspect() {
        // groupDetailAspect does no work of its own. It makes a join point for this call and
        // passes it to groupDetailAdvice, both as JoinPoint and as ProceedingJoinPoint.
        JoinPoint joinPoint = Factory.makeJP(groupDetailJoinPoint, this, this);
        groupDetailAdvice(this, joinPoint, AppFuncAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);

    }

    //注入的代码实现
    private static final Object groupDetailAdvice(GroupActivityListFragment fragment, JoinPoint joinPoint, AppFuncAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The annotation is read from the reflected method in the join point's signature, so
        // buttonId and module come from the @AppFuncTrack on groupDetailAspect. A method without
        // that annotation skips tracking and only runs the body.
        MethodSignature methodSignature = (MethodSignature) proceedingJoinPoint.getSignature();
        Method method = methodSignature.getMethod();
        AppFuncTrack appFuncTrack = method.getAnnotation(AppFuncTrack.class);
        if (appFuncTrack != null) {
            String buttonId = appFuncTrack.buttonId();
            int module = appFuncTrack.module();
            // An empty buttonId is a hard failure: it throws NullPointerException before any event
            // is sent or the body runs.
            if (TextUtils.isEmpty(buttonId)) {
                throw new NullPointerException("buttonId  不能为空");
            } else {
                AbstractFuncEvent funcEvent;
                // The module picks the event type. Here module 0 with buttonId "57" becomes
                // HomeFuncEvent("57"). Any value outside 0 to 7 becomes UnKnowFuncEvent(buttonId).
                switch (module) {

                    case AppFuncModuleManager.MODULE_HOME:

                        funcEvent = new AbstractFuncEvent.HomeFuncEvent(buttonId);

                        break;
                    case AppFuncModuleManager.MODULE_ORDER:

                        funcEvent = new AbstractFuncEvent.OrderFuncEvent(buttonId);

                        break;

                    case AppFuncModuleManager.MODULE_MESSAGE:

                        funcEvent = new AbstractFuncEvent.MessageFuncEvent(buttonId);

                        break;
                    case AppFuncModuleManager.MODULE_MINE:

                        funcEvent = new AbstractFuncEvent.MineFuncEvent(buttonId);

                        break;
                    case AppFuncModuleManager.MODULE_PROBLEM:

                        funcEvent = new AbstractFuncEvent.ProblemFuncEvent(buttonId);
                        break;
                    case AppFuncModuleManager.MODULE_TOOLS:

                        funcEvent = new AbstractFuncEvent.ToolsFuncEvent(buttonId);

                        break;
                    case AppFuncModuleManager.MODULE_SHOPPING_CART:
                        funcEvent = new AbstractFuncEvent.ShoppingCartFuncEvent(buttonId);
                        break;
                    case AppFuncModuleManager.MODULE_QUOTATION_LIST:
                        funcEvent = new AbstractFuncEvent.QUOTATIONFuncEvent(buttonId);
                        break;
                    default:

                        funcEvent = new AbstractFuncEvent.UnKnowFuncEvent(buttonId);

                        break;
                }

                // The chosen event goes to the single shared AppFuncAspectManager instance.
                AppFuncAspectManager.getInstance().callAppFuncAspect(funcEvent);
            }

        }
        // The body runs after tracking whether or not the annotation was found. groupDetailBody
        // has no statements, so the call's only effect is the tracking event, after which the row
        // click goes on to navigation. It returns null because the tracked method is void.
        groupDetailBody(fragment, proceedingJoinPoint);
        return null;
    }


    private static final void groupDetailBody(GroupActivityListFragment fragment, JoinPoint joinPoint) {


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.home_group_activity_fragment, container, false);
    }


    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View view) {
        // No AwesomeToolbar is created for this fragment.
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters here. The view models and the type must be set before registerData
        // subscribes and before any refresh. setUserVisibleHint only refreshes once viewModel has
        // been assigned on this line.
        viewModel = ViewModelProviders.of(this).get(GroupActivityListViewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        containModel = ViewModelProviders.of(requireActivity()).get(ShareGroupActivityListContainModel.class);
        Bundle bundle = FragmentHelper.getArguments(this);
        viewModel.setType(bundle.getString("queryGroupType", ""));
        groupActivityAdapter = new GroupActivityAdapter();
        recyclerView.setAdapter(this.groupActivityAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // Puts 1 dp of spacing between rows.
        recyclerView.addItemDecoration(new SpaceItemNotLeftDecoration(AppUtils.dp2px(requireActivity(), 1), true));
        // Search runs on the search action or an unspecified editor action. A blank keyword shows
        // a prompt and returns false, so the event is not consumed. Otherwise the keyboard is
        // hidden, the trimmed key is stored and the list is refreshed.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {

                String keyWord = editText.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    showText("请输入搜索关键字");
                    return false;
                }

                AppUtils.hideSoftInput(getView());

                viewModel.setInputSearchKey(keyWord);
                viewModel.refresh();

                return true;

            }

            return false;
        });

        // Clearing the box reloads the list with an empty key without pressing search. Non-empty
        // edits do nothing until the search action fires.
        editText.addTextChangedListener(new SimpleTextChangeListener() {

            @Override
            public void afterTextChanged(Editable s) {

                if (TextUtils.isEmpty(s)) {
                    viewModel.setInputSearchKey("");
                    viewModel.refresh();
                }
            }
        });
        // Pull-down refreshes and pull-up loads more. Both the header and the footer are closed
        // again in the getResourceInfo observer.
        refreshLayout.setOnRefreshListener(refreshLayout -> viewModel.refresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> viewModel.loadMore());
        registerData();

    }

    /**
     * Subscribes to the view model's LiveData and the shared LiveData. checkRes uses the view's
     * lifecycle owner, and the other observers use the fragment itself. A SUCCESS without data
     * only hides the loading dialog.
     */
    private void registerData() {
        // On SUCCESS with data, its products go straight to the group order page.
        viewModel.checkRes.observe(getViewLifecycleOwner(), res -> {
            switch (res.status) {
                case LOADING:
                    showLoading("加载中...");
                    break;
                case SUCCESS:
                    hideLoading();
                    if (res.data == null) break;
                    List<ShoppingCart.Product> products = res.data.getProducts();
                    AppOrderFragmentEnter.enterGroupOrder(requireNavigationFragment(), products, null);
                    break;
                default:
                    showError(res.message);
            }
        });

        // Fires for each new shared key. Because LiveData redelivers its latest value, it also
        // fires once on subscription if a key was already set. The key is always stored, but the
        // list is refreshed only when this page is the visible one.
        containModel.getSearchKey().observe(this, value -> {

            viewModel.setInputSearchKey(containModel.getSearchKey().getValue());
            if (!userVisibly) {
                return;
            }
            viewModel.refresh();

        });


        // Wraps the single selected corrugation value in a list for LenConvertUtils.convertLen2Key
        // and stores the resulting keys as the filter. The same visibility rule as the search key
        // decides whether to refresh.
        containModel.getCorrugatedSearchKey().observe(this, value -> {

            List<String> strings = new ArrayList<>();
            strings.add(value);
            viewModel.setSelectedLens(LenConvertUtils.convertLen2Key(strings));

            if (!userVisibly) {
                return;
            }
            viewModel.refresh();

        });


        viewModel.getResourceInfo().observe(this, res -> {

            switch (res.status) {

                case LOADING:
                    showLoading(getString(R.string.loading));
                    break;

                case SUCCESS: {
                    // Page 1 means the response to a refresh. The empty view shows when the list
                    // is null or empty, the refresh header closes after 500 ms and the no-more
                    // flag is cleared. Later pages close the footer, or mark it as having no more
                    // data when hasMore is false. This branch reads res.data.list without checking
                    // res.data for null.
                    if (viewModel.getCurrentPage() == 1) {

                        if (res.data.list == null || res.data.list.size() == 0) {
                            llEmpty.setVisibility(View.VISIBLE);
                        } else {
                            llEmpty.setVisibility(View.GONE);
                        }

                        refreshLayout.finishRefresh(500);
                        refreshLayout.resetNoMoreData();
                    } else {
                        if (viewModel.hasMore()) {
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();

                        }
                    }
                    hideLoading();

                }
                break;

                case ERROR:
                    // After an error the load-more ends and the no-more flag is cleared, so the
                    // user can pull to load more again.
                    refreshLayout.finishLoadMore();
                    refreshLayout.resetNoMoreData();
                    hideLoading();
                    showError(res.message);

                    break;

                default:
                    break;
            }

        });

        // Each emission replaces the adapter's whole list, and the adapter redraws every row.
        viewModel.getResourceList().observe(this, groupActivityList -> {

            groupActivityAdapter.setItems(groupActivityList);

        });

        // Two steps in sequence: when this invalidation succeeds, the view model starts
        // startErpOrderInvalidate. An error shows the message and stops there.
        viewModel.getFakerOrderInvalidateResult().observe(this, res -> {
            switch (res.status) {
                case LOADING:
                    showLoading("");
                    break;
                case SUCCESS:
                    hideLoading();

                    viewModel.startErpOrderInvalidate();


                    break;
                case ERROR:
                    hideLoading();
                    showError(res.message);
                    break;

                default:
                    break;
            }


        });
    }

    /**
     * Refreshes on the first appearance only, and only if the page is already visible to the user.
     * Later refreshes come from setUserVisibleHint and the shared-key observers.
     */
    @Override
    protected void onViewAppear() {
        super.onViewAppear();
        if (!firstVisibly) {
            return;
        }
        firstVisibly = false;
        if (userVisibly) {
            viewModel.refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisibly = isVisibleToUser;
        // Before onActivityCreated the view model is null, so only the hint is recorded here and
        // onViewAppear makes the first refresh.
        if (viewModel == null) return;
        if (userVisibly) {
            viewModel.refresh();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any loading dialog still open when the fragment pauses, such as one started by an
        // unfinished request.
        hideLoading();
    }

    /**
     * An inner, non-static holder. It uses the fragment's viewModel, shareModel, getResources,
     * isAdded and navigation directly, so it is tied to this fragment instance.
     */
    public class GroupActivityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.title2)
        TextView supplierName;
        @BindView(R.id.title)
        TextView corrugatedType;//瓦楞类型
        @BindView(R.id.vip_badge)
        TextView vipPrice;//会员价
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.tv_aleadybuy_number)
        TextView volume;
        @BindView(R.id.tv_aleadybuy_numbernew)
        TextView volumenew;

        @BindView(R.id.buy_now)
        TextView buyNow;
        @BindView(R.id.time_layout)
        LinearLayout timeLayout;
        @BindView(R.id.time_suffix)
        TextView timeSuffix;
        @BindView(R.id.countdown)
        CountdownView countdownView;
        @BindView(R.id.progress_layout)
        FrameLayout progressLayout;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.progress_text)
        TextView progressText;

        @BindView(R.id.lin_visible_badge)
        LinearLayout linVisible1;


        @BindView(R.id.tv_xg_line)
        TextView tvXgLine;//线
        @BindView(R.id.tv_xg_title)
        TextView tvTitle;//限购数量文字
        @BindView(R.id.original_price)
        TextView tvOriginalPrice;//原价
        @BindView(R.id.tv_status)
        TextView tv_status;

        @BindView(R.id.iv_new_customer)
        ImageView iv_new_customer;//新客
        @BindView(R.id.iv_lowprice)
        ImageView iv_lowprice;//超低价
        @BindView(R.id.iv_exclusive)
        ImageView ivExclusive;
        @BindView(R.id.tv_cardboard)
        TextView tv_cardboard;

        /**
         * The activity passed to the most recent bind. The row click and startCountdown read it,
         * so both act on whatever item the holder shows now.
         */
        private GroupActivity activity;

        /**
         * The layout's text colors for buyNow, captured before any bind recolors it, so the
         * in-progress state can restore them.
         */
        private ColorStateList buyNowDefaultColors;

        public GroupActivityViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            buyNowDefaultColors = buyNow.getTextColors();

            // Tracking runs before navigation. The detail page opens with the groupId of the most
            // recently bound activity.
            itemView.setOnClickListener(view -> {
                groupDetailAspect();

                requireNavigationFragment().pushFragment(GroupActivityDetailFragment.newInstance(activity.groupId));
            });
        }

        /**
         * Every view is set or reset on each call because holders are recycled. setItemStyle(1)
         * first restores the in-progress look, and the status branches below override it as
         * needed.
         */
        public void bind(GroupActivity activity) {
            this.activity = activity;
            Glide.with(image).load(ImageUtil.convertImgUrl(activity.coverPic)).into(image);
            corrugatedType.setText(activity.materialCode + "(" + activity.corrugatedType + "楞)");
            setItemStyle(1);//重置
            tv_cardboard.setText("" + activity.seriesName);

            // supplierName shows the lower limit with its unit. When hasLimit is false it shows
            // "不限" instead.
            if (!activity.hasLimit()) {
                supplierName.setText("不限");
            } else {
                supplierName.setText(activity.lowerLimitNumberText + StringUtils.getLimitUnit(activity.limitUnit));
            }

            // Per-customer limit: a non-zero area shows the limit with its unit. An area of zero
            // shows "不限购", except for type "21", where the line is hidden as it is for empty text.
            // parseDouble throws NumberFormatException on text that is not a number.
            if (!TextUtils.isEmpty(activity.customerLimitAreaText) && Double.parseDouble(activity.customerLimitAreaText) != 0) {
                tvXgLine.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText("单客限购" + activity.customerLimitAreaText + activity.customerLimitAreaUnit + "m²");
            } else if (!"21".equals(viewModel.getType()) && !TextUtils.isEmpty(activity.customerLimitAreaText) && Double.parseDouble(activity.customerLimitAreaText) == 0) {
                tvXgLine.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText("不限购");
            } else {
                tvXgLine.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
            }


//            VIP价格
            if (!TextUtils.isEmpty(activity.vipPrice)) {
                // The member price and its badge container show only when vipPrice is non-empty,
                // with both spans at 14sp.
                vipPrice.setVisibility(View.VISIBLE);
                vipPrice.setText(new SpanUtils().append(" ¥").setFontSize(ConvertUtils.sp2px(14))
                        .append(activity.vipPrice + "").setFontSize(ConvertUtils.sp2px(14)).create());

                linVisible1.setVisibility(View.VISIBLE);
            } else {
                vipPrice.setVisibility(View.GONE);
                linVisible1.setVisibility(View.GONE);
            }
//         拼团价格

            price.setText(activity.accountPrice);

            /*标签*/
            if (activity.iconList.contains("CUSTOMER")) {

                // Each tag icon is set or cleared on every bind, so a recycled row never keeps a
                // tag from its previous item.
                ivExclusive.setImageDrawable(image.getResources().getDrawable(R.mipmap.home_group_activity_price_exclusive));

            } else {
                ivExclusive.setImageDrawable(null);
            }

            if (activity.iconList.contains("NEW_CUSTOMER")) {
                iv_new_customer.setImageDrawable(image.getResources().getDrawable(R.mipmap.home_group_new_custom));

            } else {
                iv_new_customer.setImageDrawable(null);
            }

            if (activity.iconList.contains("LOW_PRICE")) {
                iv_lowprice.setImageDrawable(image.getResources().getDrawable(R.mipmap.home_group_low_price));

            } else {
                iv_lowprice.setImageDrawable(null);
            }


            // The sales bar starts hidden and shows only when salesRate is non-empty. Status 3 is
            // labelled nearly sold out with a hot icon. Status 2 is labelled sold out and greys
            // the row. Any other status shows salesRate itself.
            progressLayout.setVisibility(View.GONE);
            /*热销状态*/

            if (!TextUtils.isEmpty(activity.salesRate)) {

                if (activity.activityStatus == 3) {
                    progressLayout.setVisibility(View.VISIBLE);
                    progressText.setText("即将售罄");

                    progressBar.setProgress(activity.salesProgress());

                    Drawable drawable = progressText.getContext().getResources().getDrawable(R.mipmap.home_group_activity_hot);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    progressText.setCompoundDrawables(drawable, null, null, null);

                } else if (activity.activityStatus == 2) {

                    progressLayout.setVisibility(View.VISIBLE);
                    progressText.setText("已售罄");

                    progressBar.setProgress(activity.salesProgress());
                    progressText.setCompoundDrawables(null, null, null, null);


                    setItemStyle(2);//重新设置item状态已售罄

                } else {

                    progressLayout.setVisibility(View.VISIBLE);
                    progressBar.setProgress(activity.salesProgress());
                    progressText.setText(activity.salesRate);

                    progressText.setCompoundDrawables(null, null, null, null);

                }

                // With a sales rate, volume is cleared and volumenew shows either the amount taken
                // (group type 20) or the amount still for sale. Without a sales rate, volume shows
                // the amount taken and volumenew is cleared.
                if (activity.newCanSalesVolume != null) {

                    if (activity.groupType == 20) {
                        volumenew.setText("已抢" + activity.newProductSalesVolume + activity.newProductSalesVolumeUnit + StringUtils.getStrUnit(activity.areaUnit));

                    } else {
                        volumenew.setText("可售" + activity.newCanSalesVolume + activity.newCanSalesVolumeUnit + StringUtils.getStrUnit(activity.areaUnit));
                    }

                } else {
                    volumenew.setText("");
                }

                volume.setText("");


            } else {

                if (activity.newProductSalesVolume != null) {
                    volume.setText("已抢" + activity.newProductSalesVolume + activity.newProductSalesVolumeUnit + StringUtils.getStrUnit(activity.areaUnit));
                } else {
                    volume.setText("");
                }

                volumenew.setText("");


            }

            // Group type 20 never shows the sales bar, even when the branch above made it visible.
            if (activity.groupType == 20) {
                progressLayout.setVisibility(View.GONE);
            }


            // Defaults before the status branches: time row and button disabled, countdown hidden.
            // Only branches that show a countdown make it visible again, and only the in-progress
            // branch enables buyNow.
            timeLayout.setEnabled(false);
            buyNow.setEnabled(false);
            countdownView.setVisibility(View.GONE);


            // Status is checked in this order: 2 (sold out), 0 (not started), then isFinished, and
            // anything else counts as in progress. Each visible countdown refreshes the list when
            // it ends, which reloads the statuses.
            if (activity.activityStatus == 2) {//已结束,售罄
                timeSuffix.setText("剩余时间");
                buyNow.setText("已售罄");
                buyNow.setBackground(getResources().getDrawable(R.drawable.shape_grab_back_finish));
                buyNow.setTextColor(getResources().getColor(R.color.white_99));
                countdownView.setVisibility(View.VISIBLE);
                countdownView.setOnCountdownEndListener(view -> viewModel.refresh());
                timeLayout.setEnabled(true);
                tv_status.setVisibility(View.VISIBLE);
                setItemStyle(2);

            } else if (activity.activityStatus == 0) {//待开始

                timeSuffix.setText("即将开始");

                buyNow.setText("即将开始");
                buyNow.setBackground(getResources().getDrawable(R.drawable.shape_grab_back_finish));
                countdownView.setVisibility(View.VISIBLE);
                countdownView.setOnCountdownEndListener(view -> viewModel.refresh());
                // A countdown that has not started yet uses grey digits, and setItemStyle(0) below
                // sets the same grey again.
                initCountDownViewStatus(false);
                buyNow.setTextColor(getResources().getColor(R.color.white_CC));
                setItemStyle(0);


            } else if (activity.isFinished()) {//已结束

                timeSuffix.setText("已结束");


                buyNow.setText("已结束");
                buyNow.setBackground(getResources().getDrawable(R.drawable.shape_grab_back_finish));
                buyNow.setTextColor(getResources().getColor(R.color.white_99));


            } else {//进行中

                timeSuffix.setText("剩余时间");
                countdownView.setVisibility(View.VISIBLE);
                countdownView.setOnCountdownEndListener(view -> viewModel.refresh());
                timeLayout.setEnabled(true);
                buyNow.setText("立即抢购");
                buyNow.setEnabled(true);
                // Restores the layout's own text colors, undoing any grey left by an earlier bind
                // of this holder.
                buyNow.setTextColor(buyNowDefaultColors);
                buyNow.setBackground(getResources().getDrawable(R.drawable.shape_grab_back));


            }

            // Set on every bind, so the listener always captures the activity from this bind. The
            // product id goes to the view model and, as a string, to ShareModel.
            buyNow.setOnClickListener(v -> {
                viewModel.clickBuyNow(activity.productId);

                shareModel.setOptionsOderId(String.valueOf(activity.productId));
            });
        }

        /**
         * Does nothing unless the fragment is added, since getResources needs a host. 0 only greys
         * the countdown digits. 1 is the active look. 2 falls through to 4, and both give the
         * finished look with the time row hidden. 3 and any other value change nothing.
         */
        private void setItemStyle(int index) {
            if (!isAdded()) return;
            switch (index) {
                case 0://待开始
                    initCountDownViewStatus(false);
                    break;
                case 1://进行中
                    tv_status.setVisibility(View.GONE);
                    timeLayout.setVisibility(View.VISIBLE);
                    initCountDownViewStatus(true);

                    corrugatedType.setTextColor(getResources().getColor(R.color.color3));
                    supplierName.setTextColor(getResources().getColor(R.color.color6));
                    volume.setTextColor(getResources().getColor(R.color.color9));
                    price.setTextColor(getResources().getColor(R.color.color_ff4646));
                    break;
                case 2://已结束

                case 4:
                    tv_status.setVisibility(View.VISIBLE);
                    initCountDownViewStatus(true);//也要改为红色数字

                    corrugatedType.setTextColor(getResources().getColor(R.color.colorc));
                    supplierName.setTextColor(getResources().getColor(R.color.colorc));
                    volume.setTextColor(getResources().getColor(R.color.colorc));
                    price.setTextColor(getResources().getColor(R.color.colorc));
                    timeLayout.setVisibility(View.GONE);


                    break;
                case 3:
                    break;

                default:
                    break;
            }
        }

        /**
         * 关于布尔值true表示激活
         */
        private void initCountDownViewStatus(boolean b) {
            // true uses text color 0xffff4645-style red matching color_ff4646, which the price
            // also uses; false uses 0xff999999. Both show hours, minutes and seconds without days,
            // on a white background of size 14 with text size 11.
            if (b) {

                DynamicConfig.Builder dynamicConfig = new DynamicConfig.Builder();
                DynamicConfig.BackgroundInfo backgroundInfo = new DynamicConfig.BackgroundInfo();
                backgroundInfo.setColor(Color.WHITE).setSize(14f);
                dynamicConfig.setBackgroundInfo(backgroundInfo).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowDay(false).setTimeTextColor(0xffff4646).setTimeTextSize(11f);         //设置时分秒的字体颜色
                countdownView.dynamicShow(dynamicConfig.build());
            } else {
                DynamicConfig.Builder dynamicConfig = new DynamicConfig.Builder();
                DynamicConfig.BackgroundInfo backgroundInfo = new DynamicConfig.BackgroundInfo();
                backgroundInfo.setColor(Color.WHITE).setSize(14f);
                dynamicConfig.setBackgroundInfo(backgroundInfo).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowDay(false).setTimeTextColor(0xff999999).setTimeTextSize(11f);         //设置时分秒的字体颜色
                countdownView.dynamicShow(dynamicConfig.build());
            }

        }

        /**
         * Called when the row attaches. Only rows whose bind left the countdown visible start it,
         * counting down from the bound activity's timeRemaining.
         */
        public void startCountdown() {
            if (countdownView.getVisibility() == View.VISIBLE) {
                countdownView.start(activity.timeRemaining());
            }
        }


    }

    public class GroupActivityAdapter extends RecyclerView.Adapter<GroupActivityViewHolder> {

        /**
         * Starts as an immutable empty list, so getItemCount returns 0 before any data arrives.
         */
        private List<GroupActivity> items = Collections.emptyList();

        /**
         * Keeps the given list without copying it and redraws every row.
         */
        public void setItems(List<GroupActivity> newItems) {
            items = newItems;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public GroupActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_group_buying_activity_item, parent, false);
            return new GroupActivityViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull GroupActivityViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public void onViewAttachedToWindow(@NonNull GroupActivityViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // Each attach restarts the countdown from the current remaining time.
            holder.startCountdown();
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull GroupActivityViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stopping on detach keeps off-screen rows from ticking.
            holder.countdownView.stop();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
