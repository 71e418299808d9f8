/*
 * Shows a wallet card pager and a monthly consumption ranking list. It routes card taps through a
 * real-name check, and for some actions a payment-password check, before opening bank card,
 * recharge, record or exchange screens. onActivityCreated gets a WalletViewModel and registers on
 * EventBus; initView then builds the ranking list, and initData attaches observers to the view
 * model's LiveData and starts the first loads. A card tap stores its action in currentClick and
 * requests the real-name check, and the realNameInvalidate observer later replays that stored
 * action through doAction. Two tracked methods report a click event through AppFuncAspectManager
 * before running their empty bodies.
 */
package com.zalsabex.three.mine.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.ConsumptionRankingAdapter;
import com.zalsabex.three.adapter.ViewPagerDotAdapter;
import com.zalsabex.three.adapter.WalletViewPagerAdapter;
import com.zalsabex.three.aop.AbstractFuncEvent;
import com.zalsabex.three.aop.AppFuncAspect;
import com.zalsabex.three.aop.AppFuncAspectManager;
import com.zalsabex.three.aop.AppFuncModuleManager;
import com.zalsabex.three.aop.AppFuncTrack;
import com.zalsabex.three.envent.NotifyWalletAmountEvent;
import com.zalsabex.three.mine.psd.ForgetPasswordFragment;
import com.zalsabex.three.mine.wallet.xiywallet.AddBankCardFragment;
import com.zalsabex.three.mine.wallet.xiywallet.BankCardListFragment;
import com.zalsabex.three.mine.wallet.xiywallet.ChargeFragment;
import com.zalsabex.three.mine.wallet.xiywallet.ExChangeFragment;
import com.zalsabex.three.mine.wallet.xiywallet.FixCompanyInfoFragment;
import com.zalsabex.three.mine.wallet.xiywallet.InvalidateWebActivity;
import com.zalsabex.three.repo.api.ConsumptionRankingBean;
import com.zalsabex.three.repo.api.WalletBean;
import com.zalsabex.three.repo.api.WalletUserInfoBean;
import com.zalsabex.three.repo.api.XYTSignInvalidateBean;
import com.zalsabex.three.utils.TimeUtils;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.view.AppOrderTipDialog;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WalletBillFragment extends BaseFragment {

    /**
     * Static join point descriptors for the two tracked methods. They are built once when the
     * class loads, so each tracked call only has to create a join point from them.
     */
    private static JoinPoint.StaticPart rechargeJoinPoint;
    private static JoinPoint.StaticPart transactionJoinPoint;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        // The file name and class passed to the factory are recorded in every static part it makes
        // below.
        Factory factory = new Factory("WalletBillFragment.java", WalletBillFragment.class);
        //方法切点，注入自定义注解
        rechargeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "rechargeAspect", "com.zalsabex.three.mine.wallet.WalletBillFragment", "", "", "", "void"), 455);
        // The method names given here must match the tracked methods below, because the advice
        // resolves each annotation through this signature.
        transactionJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "transactionAspect", "com.zalsabex.three.mine.wallet.WalletBillFragment", "", "", "", "void"), 459);

    }

    /**
     * Called only from pager action 4, before the recharge record screen opens.
     */
    @AppFuncTrack(buttonId = "35", module = 3)//埋点
    private void rechargeAspect() {
        // A fresh join point is built on every call, with this fragment as both the executing
        // object and the target, and handed to the advice together with the shared aspect
        // instance.
        JoinPoint joinPoint = Factory.makeJP(rechargeJoinPoint, this, this);
        rechargeAspectAdvice(WalletBillFragment.this, joinPoint, AppFuncAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Called from both the ranking item click and the detail row click, before the trading record
     * screen opens.
     */
    @AppFuncTrack(buttonId = "33", module = 3)//埋点
    private void transactionAspect() {
        JoinPoint joinPoint = Factory.makeJP(transactionJoinPoint, this, this);
        transactionAspectAdvice(WalletBillFragment.this, joinPoint, AppFuncAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Both bodies are empty, so calling a tracked method has no effect beyond the event its advice
     * reports.
     */
    private static final void rechargeAspectBody(WalletBillFragment fragment, JoinPoint point) { }
    private static final void transactionAspectBody(WalletBillFragment fragment, JoinPoint point) { }
    /**
     * Reads the AppFuncTrack annotation from the method this join point resolves to and reports
     * one tracking event. An empty buttonId throws instead of reporting. Module 3 gives
     * MineFuncEvent. A module outside 0 to 7 gives UnKnowFuncEvent with the buttonId. It always
     * returns null.
     */
    private static final Object rechargeAspectAdvice(WalletBillFragment fragment, JoinPoint point, AppFuncAspect aspect, ProceedingJoinPoint joinPoint) {
        // The cast to MethodSignature holds for the method-execution parts made in initJoinPoints,
        // and getMethod then returns rechargeAspect itself.
        Signature signature = joinPoint.getSignature();
        MethodSignature methodSignature = (MethodSignature) signature;
        Method method = methodSignature.getMethod();
        AppFuncTrack appFuncTrack = method.getAnnotation(AppFuncTrack.class);
        // Without the annotation no event is reported, but the body still runs and null is still
        // returned.
        if (appFuncTrack != null) {
            String buttonId = appFuncTrack.buttonId();
            int module = appFuncTrack.module();
            if (TextUtils.isEmpty(buttonId)) {
                throw new NullPointerException("buttonId  不能为空");
            }
            AbstractFuncEvent event;
            switch (module) {
                case AppFuncModuleManager.MODULE_ORDER:
                    event = new AbstractFuncEvent.OrderFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_MINE:
                    event = new AbstractFuncEvent.MineFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_MESSAGE:
                    event = new AbstractFuncEvent.MessageFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_QUOTATION_LIST:
                    event = new AbstractFuncEvent.QUOTATIONFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_SHOPPING_CART:
                    event = new AbstractFuncEvent.ShoppingCartFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_HOME:
                    event = new AbstractFuncEvent.HomeFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_TOOLS:
                    event = new AbstractFuncEvent.ToolsFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_PROBLEM:
                    event = new AbstractFuncEvent.ProblemFuncEvent(buttonId);
                    break;
                default:
                    event = new AbstractFuncEvent.UnKnowFuncEvent(buttonId);
                    break;
            }
            // The module only picks the event class; the buttonId is passed into each event
            // unchanged.
            AppFuncAspectManager.getInstance().callAppFuncAspect(event);
        }
        // The body runs after the event has been reported, so a failure while reporting stops it
        // from running.
        rechargeAspectBody(fragment, joinPoint);
        return null;
    }
    /**
     * Follows the same steps as rechargeAspectAdvice, but resolves transactionAspect's annotation
     * and ends in transactionAspectBody. It also throws on an empty buttonId and returns null.
     */
    private static final Object transactionAspectAdvice(WalletBillFragment fragment, JoinPoint point, AppFuncAspect aspect, ProceedingJoinPoint joinPoint) {
        Signature signature = joinPoint.getSignature();
        MethodSignature methodSignature = (MethodSignature) signature;
        Method method = methodSignature.getMethod();
        AppFuncTrack appFuncTrack = method.getAnnotation(AppFuncTrack.class);
        // With module 3 on transactionAspect's annotation, the switch below builds a
        // MineFuncEvent, as on the recharge path.
        if (appFuncTrack != null) {
            String buttonId = appFuncTrack.buttonId();
            int module = appFuncTrack.module();
            if (TextUtils.isEmpty(buttonId)) {
                throw new NullPointerException("buttonId  不能为空");
            }
            AbstractFuncEvent event;
            switch (module) {
                case AppFuncModuleManager.MODULE_ORDER:
                    event = new AbstractFuncEvent.OrderFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_MINE:
                    event = new AbstractFuncEvent.MineFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_MESSAGE:
                    event = new AbstractFuncEvent.MessageFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_QUOTATION_LIST:
                    event = new AbstractFuncEvent.QUOTATIONFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_SHOPPING_CART:
                    event = new AbstractFuncEvent.ShoppingCartFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_HOME:
                    event = new AbstractFuncEvent.HomeFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_TOOLS:
                    event = new AbstractFuncEvent.ToolsFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_PROBLEM:
                    event = new AbstractFuncEvent.ProblemFuncEvent(buttonId);
                    break;
                default:
                    event = new AbstractFuncEvent.UnKnowFuncEvent(buttonId);
                    break;
            }
            AppFuncAspectManager.getInstance().callAppFuncAspect(event);
        }
        // Runs only after the event has been handed to AppFuncAspectManager.
        transactionAspectBody(fragment, joinPoint);
        return null;
    }

    /**
     * Page type codes stored in dotList. initViewPager appends the last three, and the user-info
     * observer adds XYT_WALLET first only when the account is supported.
     */
    public static final int XYT_WALLET=0;
    public static final int CACHE_WALLET=1;
    public static final int RE_PAY_WALLET=2;
    public static final int PAYMENT_WALLET=3;
    public static final int REAL_NAME_INVALIDATE_FINISH=1223;
    public static final String RETURN_URL="wg://back";
    /**
     * Advance account id from the last successful wallet load. It stays 0 until a load succeeds,
     * and pager action 4 refuses to open recharge records while it is 0.
     */
    private int id;

    public static WalletBillFragment newInstance() {
        return new WalletBillFragment();
    }
    private WalletViewModel mViewModel;

    /**
     * The same list object is passed to both adapters below, and the user-info observer and
     * initViewPager change it in place rather than replacing it.
     */
    private List<Integer> dotList=new ArrayList<>();
    private ViewPagerDotAdapter dotAdapter=new ViewPagerDotAdapter(dotList);
    private WalletViewPagerAdapter viewPagerAdapter=new WalletViewPagerAdapter(dotList);
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.recycler_view_vp_dot)
    RecyclerView recyclerViewVpDot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.comm_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_consumption_ranking)
    TextView tvConsumptionRanking;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.rl_detail)
    RelativeLayout rlDetail;
    /**
     * Backing list for the ranking adapter. It is created in initView and refilled in place by the
     * total observer, so the adapter's reference stays current.
     */
    private List<ConsumptionRankingBean> listBeanList;
    private ConsumptionRankingAdapter adapter;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    /**
     * Set by the latest successful user-info load. Bank card, record, recharge and exchange
     * routing read it, and so does the flag passed to the trading record screen.
     */
    private WalletUserInfoBean xytAccountInfo;
    /**
     * Set by the latest successful wallet load. Pager action 5 needs both this object and its
     * CITIC account VO before it starts the real-name check.
     */
    private WalletBean walletInfo;
    /**
     * Customer id taken from the last passed real-name check. It is passed to AddBankCardFragment
     * when no card is bound yet.
     */
    private String customerId;

    /**
     * Both tip dialogs are created on first use and reused afterwards, so their listeners are
     * fixed at creation.
     */
    private AppOrderTipDialog appOrderTipDialog;
    private AppOrderTipDialog bindCardTipDialog;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_wallet_bill_fragment, container,false);
    }
    /**
     * Action codes kept in currentClick so that doAction can replay the tapped action once the
     * real-name check succeeds.
     */
    private static final int CLICK_BIND=0;
    private static final int CLICK_RECORD=1;
    private static final int CLICK_RECHARGE=2;
    private static final int CLICK_EXCHANGE=3;

    /**
     * -1 matches no case in doAction, so a real-name result that arrives before any card tap opens
     * nothing.
     */
    private int currentClick=-1;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProviders.of(this) scopes the view model to this fragment, so every observer
        // below shares one WalletViewModel instance.
        mViewModel = ViewModelProviders.of(this).get(WalletViewModel.class);
        // The check stops a repeated onActivityCreated from registering this fragment twice.
        // onDestroy removes the registration.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // initView must run first, because the observers attached in initData use listBeanList and
        // the adapter that initView creates.
        initView();
        initData();
    }


    private void initData() {
        // Load-more is not offered while the list does not fill the screen. The total observer
        // later turns it on or off using hasMore.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> mViewModel.onRefresh());
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mViewModel.loadMore();
            }
        });
        // The query month is set before the first refresh, so the first ranking query uses the
        // current month.
        mViewModel.setQueryMonth(TimeUtils.getDateYm());
        mViewModel.onRefresh();
        mViewModel.res.observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    hideLoading();
                    // A success without data leaves walletInfo and id unchanged, but it still
                    // hides the loading view.
                    if (resource.data != null) {
                        walletInfo = resource.data;
                        viewPagerAdapter.setWalletInfo(resource.data);
                        // Stores the advance account id that pager action 4 uses to open recharge
                        // records.
                        id = resource.data.getAdvanceAccount().getId();
                    }
                    break;
                case ERROR:
                    showError(resource.message);
                    break;
                case LOADING:
                    showLoading("正在加载");
                    break;
            }
        });
        // Replaces the whole list on every update, whether from a refresh or a load-more, then
        // ends both refresh states so neither indicator stays visible.
        mViewModel.getResTotal().observe(this, listBeans -> {
            listBeanList.clear();
            listBeanList.addAll(listBeans);
            if (mViewModel.hasMore()) {
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        });
        // Rebuilds the page list whenever user info arrives. For example, a supported account
        // gives [0, 1, 2, 3] and four pages, while an unsupported one gives [1, 2, 3] and three
        // pages. The open-account flag decides how the adapter shows the cards.
        mViewModel.walletUserInfo().observe(this,xytAccountInfoBeanResource -> {
            if (xytAccountInfoBeanResource.status==Status.SUCCESS&&xytAccountInfoBeanResource.data!=null){
                xytAccountInfo = xytAccountInfoBeanResource.data;
                if (xytAccountInfoBeanResource.data.isSupportAccount()){
                    dotList.clear();
                    dotList.add(XYT_WALLET);
                    initViewPager(xytAccountInfoBeanResource.data.isOpenAccount());
                    initViewPagerDot();
                }else {
                    dotList.clear();
                    initViewPager(xytAccountInfoBeanResource.data.isOpenAccount());
                    initViewPagerDot();
                }
            }else if (xytAccountInfoBeanResource.status==Status.ERROR){
                dotList.clear();
                initViewPager(false);
                initViewPagerDot();
            }
        });
        // The request is made after the observer is attached, so its result reaches the handler
        // above.
        mViewModel.getWalletUserInfo();
        mViewModel.pwInvalidate().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                if (stringResource.status== Status.LOADING){
                    showLoading("");
                }else if (stringResource.status==Status.SUCCESS){
                    hideLoading();
                    // A "0" result leads to a dialog that sends the user to set a payment
                    // password, and no bank card screen opens. Any other non-null success
                    // continues to bank card routing.
                    if ("0".equals(stringResource.data)){
                        CommDialogUtils.showCommDialog(getActivity(), "提示", "您还未设置支付密码，请先设置支付密码！", "关闭","去设置", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WalletBillFragment.this.requireNavigationFragment().pushFragment(ForgetPasswordFragment.newInstance("设置支付密码"));

                            }
                        }).show();
                    }else {
                        if (xytAccountInfo==null){
                            showError("获取账户信息失败");
                        }else {
                            // With no bound card, the add-card screen opens with the user ids, the
                            // enterprise name and the customerId from the real-name check.
                            // Otherwise the card list opens.
                            if (xytAccountInfo.getBindCount()==0){
                                WalletBillFragment.this.requireNavigationFragment().pushFragment(AddBankCardFragment.getInstance(xytAccountInfo.getCiticUserId(), customerId,
                                        xytAccountInfo.getUserIdNo(),
                                        xytAccountInfo.getEnterpriseName()));
                            }else {
                                WalletBillFragment.this.requireNavigationFragment().pushFragment(BankCardListFragment.getInstance(xytAccountInfo.getCiticUserId()));
                            }
                        }
                    }
                }else {
                    hideLoading();
                }
            }
        });
        // Result of the real-name check requested by a card tap. Missing data or status 0 shows
        // the verification dialog, and status 2 reports that the documents are under review. Any
        // other status stores the customer id and replays currentClick through doAction.
        mViewModel.realNameInvalidate().observe(this, new Observer<Resource<XYTSignInvalidateBean>>() {
            @Override
            public void onChanged(Resource<XYTSignInvalidateBean> xytSignInvalidateBeanResource) {
                switch (xytSignInvalidateBeanResource.status){
                    case SUCCESS:
                        hideLoading();
                        if (xytSignInvalidateBeanResource.data!=null&&xytSignInvalidateBeanResource.data.getStatus()!=0){
                            if (xytSignInvalidateBeanResource.data.getStatus()==2){
                                showError("实名认证资料审核中，请耐心等待！");
                            }else {
                                customerId=xytSignInvalidateBeanResource.data.getCustomerId();
                                doAction(currentClick);
                            }
                        }else {
                            showCheckRealNameInvalidateDialog();
                        }
                        break;
                    case ERROR:
                        hideLoading();
                        showError(xytSignInvalidateBeanResource.message);
                        break;
                    case LOADING:
                        showLoading("");
                        break;
                }
            }
        });
        // Opens the verification page in InvalidateWebActivity using the CA URL from a successful
        // result. A LOADING status is ignored here.
        mViewModel.realNameInvalidateUrl().observe(this, new Observer<Resource<XYTSignInvalidateBean>>() {
            @Override
            public void onChanged(Resource<XYTSignInvalidateBean> xytSignInvalidateBeanResource) {
                switch (xytSignInvalidateBeanResource.status){
                    case SUCCESS:
                        InvalidateWebActivity.startInvalidate(xytSignInvalidateBeanResource.data.getCaUrl(),getContext());
                        break;
                    case ERROR:
                        showError(xytSignInvalidateBeanResource.message);
                        break;
                }
            }
        });
    }

    private void initView() {
        listBeanList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        adapter = new ConsumptionRankingAdapter(listBeanList);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.common_empty_top);
        tvData.setText(TimeUtils.getDateYmText());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Builds the material label from the tapped row, for example code "K5" with
                // corrugated type "AB" gives "K5(AB楞)".
                String materialDesc=listBeanList.get(position).getMaterialCode()+"("+listBeanList.get(position).getCorrugatedType()+"楞)";
                transactionAspect();
                UmengUtils.setUmeng(requireActivity(),"2020");
                // The last argument is true only when account info has loaded and the account is
                // both open and supported.
                WalletBillFragment.this.requireNavigationFragment().pushFragment(TradingRecordListFragment.newInstance(materialDesc,
                        TimeUtils.getSupportBeginDayOfMonth(TimeUtils.getDateYmm()),
                        TimeUtils.getSupportEndDayofMonth(TimeUtils.getDateYm().substring(0,4),TimeUtils.getDateYm().substring(5)),
                        (xytAccountInfo!=null&&xytAccountInfo.isOpenAccount()&&xytAccountInfo.isSupportAccount())));

            }
        });

        rlDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transactionAspect();
                UmengUtils.setUmeng(requireActivity(),"2020");
                // The detail row passes empty strings for the label and both dates, instead of the
                // values built for a ranking item, and the same account flag.
                WalletBillFragment.this.requireNavigationFragment().pushFragment(TradingRecordListFragment.newInstance("",
                        "",
                        "",
                        (xytAccountInfo!=null&&xytAccountInfo.isOpenAccount()&&xytAccountInfo.isSupportAccount())));
            }
        });
    }
    private void initViewPagerDot(){
        // The dot strip is a horizontal RecyclerView using the shared dotAdapter.
        recyclerViewVpDot.setLayoutManager(new LinearLayoutManager(requireActivity(),RecyclerView.HORIZONTAL,false));
        recyclerViewVpDot.setAdapter(dotAdapter);
    }
    /**
     * Expects dotList to have been cleared, and XYT_WALLET optionally added, just before the call.
     * It appends the three fixed page types and then configures the pager.
     */
    private void initViewPager(boolean isOpen) {
        dotList.add(CACHE_WALLET);
        dotList.add(RE_PAY_WALLET);
        dotList.add(PAYMENT_WALLET);
        viewPagerAdapter.setIsOpen(isOpen);
        viewpager.setAdapter(viewPagerAdapter);
        viewpager.setPageMargin(12);
        // The offscreen limit equals the page count, so every card page stays alive once it has
        // been created.
        viewpager.setOffscreenPageLimit(dotList.size());
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps the highlighted dot in step with the selected page.
                dotAdapter.setPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first listener has no action. The second routes the action type a card reports.
        viewPagerAdapter.setOnItemClickListener(position -> {

        }, type -> {
            // item ids reported by the wallet pager cards
            switch (type) {
                case 4:
                    rechargeAspect();
                    UmengUtils.setUmeng(requireActivity(),"2018");

                    // id is 0 when no wallet load has succeeded yet, or when the advance account
                    // id itself is 0.
                    if (id==0){
                        showText("预付款账户有误");
                    }else {
                        requireNavigationFragment().pushFragment(RechargeRecordNewFragment.newInstance(id, ""));
                    }
                    break;
                case 1:
                    // Types 1, 2, 3 and 5 only record the pending action and ask for the real-name
                    // check. The actual navigation happens in doAction once the check passes.
                    currentClick=CLICK_BIND;
                    mViewModel.checkRealNameInvalidate();
                    break;
                case 2:
                    currentClick=CLICK_RECORD;
                    mViewModel.checkRealNameInvalidate();
                    break;
                case 3:
                    currentClick=CLICK_RECHARGE;
                    mViewModel.checkRealNameInvalidate();
                    break;
                case 5:
                    // Returns before changing currentClick, so any earlier pending action is kept.
                    if (walletInfo==null||walletInfo.getCiticAccountVO()==null) {
                        showError("未获取钱包信息");

                        return;
                    }
                    currentClick=CLICK_EXCHANGE;
                    mViewModel.checkRealNameInvalidate();
                    break;
                case 0:
                    // Type 0 opens the company info screen directly, without the real-name check.
                    requireNavigationFragment().pushFragment(FixCompanyInfoFragment.getInstance());
                    break;
            }
        });

    }

    /**
     * Runs the action stored by a card tap. CLICK_BIND goes through the payment-password check,
     * and the other actions rely on xytAccountInfo being loaded.
     */
    private void doAction(int click){
        switch (click){
            case CLICK_BIND:
                mViewModel.checkPWInvalidate();
                break;
            case CLICK_RECORD:
                WalletBillFragment.this.requireNavigationFragment().pushFragment(RechargeRecordNewFragment.newInstance(-1,xytAccountInfo.getCiticUserId()));
                break;
            case CLICK_RECHARGE:
                // Recharge, and exchange below, act only when the parent is a WalletNewFragment,
                // because recharge takes its scene id from that parent. Under any other parent
                // nothing happens.
                if (getParentFragment() instanceof WalletNewFragment){
                    if (xytAccountInfo.getBindCount()==0){
                        showBindCardTipDialog();
                    }else {
                        WalletBillFragment.this.requireNavigationFragment().pushFragment(ChargeFragment.getInstance(((WalletNewFragment) getParentFragment()).getSceneId(), xytAccountInfo.getCiticUserId()));
                    }
                }
                break;
            case CLICK_EXCHANGE:
                if (getParentFragment() instanceof WalletNewFragment){
                    // Without a bound card, the bind-card tip is shown instead of the exchange
                    // screen.
                    if (xytAccountInfo.getBindCount()==0){
                        showBindCardTipDialog();
                    }else {
                        WalletBillFragment.this.requireNavigationFragment().pushFragment(ExChangeFragment.getInstance());
                    }
                }
                break;
        }
    }

    /**
     * Choosing event type 1 in the dialog requests the verification URL, and the
     * realNameInvalidateUrl observer then opens it in a web page.
     */
    private void showCheckRealNameInvalidateDialog(){
        if (appOrderTipDialog==null){
            appOrderTipDialog = new AppOrderTipDialog(getActivity(), "请先完成实名认证", AppOrderTipDialog.TYPE_DOUBLE, new AppOrderTipDialog.OnOrderTipDialogEventListener() {
                @Override
                public void onEventClick(int type) {
                    if (type==1){
                        mViewModel.getRealNameInvalidateUrl();
                    }
                }
            });
        }
        appOrderTipDialog.show();
    }

    /**
     * Choosing event type 1 starts the payment-password check, which then follows the same
     * password and bank card routing as CLICK_BIND.
     */
    private void showBindCardTipDialog(){
        if (bindCardTipDialog==null){
            bindCardTipDialog = new AppOrderTipDialog(getActivity(), "请先完成绑卡操作", AppOrderTipDialog.TYPE_DOUBLE, new AppOrderTipDialog.OnOrderTipDialogEventListener() {
                @Override
                public void onEventClick(int type) {
                    if (type==1){
                        mViewModel.checkPWInvalidate();
                    }
                }
            });
        }
        bindCardTipDialog.show();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Asks the view model to refresh on every resume, so the wallet data is requested again
        // after returning from a pushed screen.
        mViewModel.setOnRefresh();
    }

    /**
     * Shows the amounts from the event, for example amounts 10 and 2 give "支付¥10，退款¥2". A null
     * event leaves the text unchanged.
     */
    @Subscribe
    public void event(NotifyWalletAmountEvent event){
        if (event!=null){
            tvAmount.setText("支付¥"+event.getAmount()+"，退款¥"+event.getAmountReturn());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in onActivityCreated, so events stop reaching this
        // fragment once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
