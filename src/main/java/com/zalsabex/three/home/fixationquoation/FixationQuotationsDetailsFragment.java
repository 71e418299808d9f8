/*
 * Shows one fixed quotation: it loads the quotation through FixationQuotationsViewModel, lists its
 * materials as selectable rows, fills the header and footer labels, and builds a second, static
 * share layout that can be captured as an image. onActivityCreated must run first, because it
 * creates the view models, the executor and the adapter and registers every observer. The
 * observers drive the flow: result fills the list and the labels, resultOrder leads to
 * nextFragment, and resultFixation opens the order screen. The view model's product list is shared
 * state, read and changed by the rows, by select-all, by the search handlers and by nextFragment.
 */
package com.zalsabex.three.home.fixationquoation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.navigation.androidx.AwesomeToolbar;
import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.aop.AbstractFuncEvent;
import com.zalsabex.three.aop.AppFuncAspect;
import com.zalsabex.three.aop.AppFuncAspectManager;
import com.zalsabex.three.aop.AppFuncModuleManager;
import com.zalsabex.three.aop.AppFuncTrack;
import com.zalsabex.three.home.QuoationDetailContainFragment;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.neworder.AppOrderFragmentEnter;
import com.zalsabex.three.repo.api.QrCode;
import com.zalsabex.three.repo.api.QuotationsDetailsBean;
import com.zalsabex.three.share.ShareFragment;
import com.zalsabex.three.utils.AppExecutors;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.utils.ScreenshotUtils;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.utils.permission.MyPermissionResultListener;
import com.zalsabex.three.utils.permission.PermissionUtil;
import com.zalsabex.three.view.MyRecyclerView;
import com.zalsabex.three.view.MyScrollview;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class FixationQuotationsDetailsFragment extends BaseFragment implements MyPermissionResultListener {
    /**
     * Fragment-scoped view model; it owns the product list and issues the detail, order and search
     * requests.
     */
    private FixationQuotationsViewModel mViewModel;
    private ShareModel shareModel;
    /**
     * Activity-scoped model shared with the containing screen; its search keys re-filter this
     * list.
     */
    private ShareFixQuoationDetailContainModel containModel;
    /**
     * Last quotation delivered with SUCCESS; it stays null until then, and resultFixation and the
     * row listeners dereference it.
     */
    private QuotationsDetailsBean data;
    /**
     * Select-all state; cb_all flips it and isAllSelect recomputes it from the rows.
     */
    private boolean isChecked;
    /**
     * When false, at most DEFAULT_SHORT_SIZE rows are shown; a search forces it to true.
     */
    private boolean isShowAll;
    @BindView(R.id.recycler_view_quotations)
    MyRecyclerView recyclerViewQuotations;

    @BindView(R.id.recycler_view_quotations1)
    LinearLayout recyclerViewQuotations1;
    @BindView(R.id.tv_show_more)
    TextView tv_show_more;
    @BindView(R.id.tv_update_time)
    TextView tv_update_time;
    @BindView(R.id.tv_takeorder)
    TextView tv_takeorder;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.ll_special_version)
    LinearLayout llSpecialVersion;
    @BindView(R.id.tv_location_address)
    TextView tvLocationAddress;
    @BindView(R.id.tv_logisticsFlag)
    TextView tvLogisticsFlag;
    @BindView(R.id.tv_stevedoreFlag)
    TextView tvStevedoreFlag;
    @BindView(R.id.tv_rules)
    TextView tvRules;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.screen)
    MyScrollview screen;
    @BindView(R.id.rv_list)
    NestedScrollView rvList;
    @BindView(R.id.footer)
    View footer;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.enterprise_name)
    TextView enterpriseName;
    @BindView(R.id.iv_status_tag)
    TextView ivStatusTag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_end_time2)
    TextView tvEndTimeNew;
    @BindView(R.id.tv_special_version)
    TextView tvSpecialVersion;
    @BindView(R.id.share_head)
    RelativeLayout shareHead;
    @BindView(R.id.share_title)
    RelativeLayout shareTitle;
    @BindView(R.id.share_body)
    LinearLayout shareBody;
    @BindView(R.id.share_foot)
    RelativeLayout shareFoot;
    @BindView(R.id.ll_content)
    LinearLayout content;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.ll_price_discipline)
    LinearLayout llPriceDiscipline;
    /**
     * Replaced by initProductList each time the visible slice changes, so setAllSelect notifies
     * whichever adapter is current.
     */
    private FixationQuotationsDetailsFragment.RecyclerAdapter adapter;
    @BindView(R.id.validity1)
    TextView validity1;
    @BindView(R.id.validity2)
    TextView validity2;
    @BindView(R.id.validity3)
    TextView validity3;
    @BindView(R.id.validity4)
    TextView validity4;
    private AppExecutors appExecutors;
    /**
     * Row count of the collapsed list, and the count above which the "more" button is shown.
     */
    private static final int DEFAULT_SHORT_SIZE = 7;
    /**
     * Set from the loaded data before setData reads it; a value with no case of its own, "-1"
     * included, falls to the same label as "0".
     */
    private String quotationType = "-1";

    /**
     * Static join-point descriptor for fixBasicBuyAspect, filled in by the static initialiser
     * below.
     */
    private static JoinPoint.StaticPart fixBasicBuyJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Builds the static join-point descriptor for fixBasicBuyAspect once, when the class is
     * initialised. fixBasicBuyAspect reads fixBasicBuyJoinPoint, so the static block must have run before the
     * first tap.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("FixationQuotationsDetailsFragment.java", FixationQuotationsDetailsFragment.class);
        // The method name and empty parameter list given here have to match fixBasicBuyAspect,
        // because the advice reads the @AppFuncTrack annotation from the method this signature
        // resolves to.
        fixBasicBuyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "fixBasicBuyAspect", "com.zalsabex.three.home.fixationquoation.FixationQuotationsDetailsFragment", "", "", "", "void"), 752);
    }

    /**
     * Routes the buy tap through fixBasicBuyAdvice with the AppFuncAspect instance. Its own body
     * is empty, so its only effect is the tracking event built from buttonId "6" and module 0.
     */
    @AppFuncTrack(buttonId = "6", module = 0)
    private void fixBasicBuyAspect(){
        JoinPoint point = Factory.makeJP(fixBasicBuyJoinPoint, this, this);
        fixBasicBuyAdvice(this, point, AppFuncAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * Empty body that the advice runs after tracking, so nothing else happens on this path.
     */
    private static final void fixBasicBuyBody(FixationQuotationsDetailsFragment fixationQuotationsDetailsFragment, JoinPoint point) {}

    private static final Object fixBasicBuyAdvice(FixationQuotationsDetailsFragment fragment, JoinPoint joinPoint, AppFuncAspect appFuncAspect, ProceedingJoinPoint pjp) {
        MethodSignature methodSignature = (MethodSignature) pjp.getSignature();
        AppFuncTrack track = methodSignature.getMethod().getAnnotation(AppFuncTrack.class);
        // With no annotation, no event is sent, but the body still runs.
        if (track != null) {
            String buttonId = track.buttonId();
            int moduleCode = track.module();
            // An empty buttonId stops the tap with a NullPointerException before any event is
            // built.
            if (TextUtils.isEmpty(buttonId)) {
                throw new NullPointerException("buttonId" + "  不能为空");
            } else {
                AbstractFuncEvent event;
                switch (moduleCode) {
                    case AppFuncModuleManager.MODULE_HOME:
                        event = new AbstractFuncEvent.HomeFuncEvent(buttonId);
                        break;
                    case AppFuncModuleManager.MODULE_ORDER:
                        event = new AbstractFuncEvent.OrderFuncEvent(buttonId);
                        break;
                    case AppFuncModuleManager.MODULE_MESSAGE:
                        event = new AbstractFuncEvent.MessageFuncEvent(buttonId);
                        break;
                    case AppFuncModuleManager.MODULE_MINE:
                        event = new AbstractFuncEvent.MineFuncEvent(buttonId);
                        break;
                    case AppFuncModuleManager.MODULE_PROBLEM:
                        event = new AbstractFuncEvent.ProblemFuncEvent(buttonId);
                        break;
                    case AppFuncModuleManager.MODULE_TOOLS:
                        event = new AbstractFuncEvent.ToolsFuncEvent(buttonId);
                        break;
                    case AppFuncModuleManager.MODULE_SHOPPING_CART:
                        event = new AbstractFuncEvent.ShoppingCartFuncEvent(buttonId);
                        break;
                    case AppFuncModuleManager.MODULE_QUOTATION_LIST:
                        event = new AbstractFuncEvent.QUOTATIONFuncEvent(buttonId);
                        break;
                    // Module codes that match no case are still reported, as UnKnowFuncEvent.
                    default:
                        event = new AbstractFuncEvent.UnKnowFuncEvent(buttonId);
                }
                AppFuncAspectManager.getInstance().callAppFuncAspect(event);
            }
        }
        fixBasicBuyBody(fragment, pjp);
        return null;
    }

    /**
     * Stores both values in the bundle from FragmentHelper.getArguments. requirementOrderId may be
     * null, and isAlways makes filtProductList keep only frequent materials.
     */
    public static FixationQuotationsDetailsFragment newInstance(@Nullable String requirementOrderId,boolean isAlways) {
        FixationQuotationsDetailsFragment fragment = new FixationQuotationsDetailsFragment();
        Bundle bundle = FragmentHelper.getArguments(fragment);
        bundle.putString("requirementOrderId", requirementOrderId);
        bundle.putBoolean("is_always", isAlways);
        return fragment;
    }

    @Override
    @Nullable
    protected AwesomeToolbar onCreateAwesomeToolbar(View view) {
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.home_quotations_details_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fragment scope gives this screen its own instance, while the two activity-scoped models
        // below are the same instances that other fragments in the activity get.
        mViewModel = ViewModelProviders.of(this).get(FixationQuotationsViewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        containModel = ViewModelProviders.of(requireActivity()).get(ShareFixQuoationDetailContainModel.class);
        appExecutors = new AppExecutors();
        // The first adapter wraps the current product list; initProductList replaces it after
        // every load or search.
        adapter = new FixationQuotationsDetailsFragment.RecyclerAdapter(mViewModel.getProductList());
        recyclerViewQuotations.setLayoutManager(new LinearLayoutManager(getActivity()));
        addFooterView();
        recyclerViewQuotations.setAdapter(adapter);
        String requirementOrderId = getArguments().getString("requirementOrderId");
        // An empty or missing id is not passed on, so the view model keeps whatever id it already
        // had.
        if (!TextUtils.isEmpty(requirementOrderId)) {
            mViewModel.setRequirementOrderId(requirementOrderId);
        }
        // On SUCCESS the order of steps matters: data and quotationType are stored and the product
        // list is refilled first, because the steps that follow read them to build rows, the share
        // layout and the labels. Null data on SUCCESS changes nothing.
        mViewModel.result.observe(this, result -> {
            switch (result.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    if (result.data != null) {
                        quotationType = result.data.type;
                        data = result.data;
                        // Clearing before addAll makes a reload replace the rows instead of
                        // appending to them.
                        mViewModel.getProductList().clear();
                        mViewModel.getProductList().addAll(filtProductList(result.data.getMaterials()));
                        checkMoreTvState();
                        setMoreTvVisible(mViewModel.getProductList());
                        initProductList(isShowAll);
                        initShareContent();
                        setData();
                    }
                    break;
                default:
                    hideLoading();
                    showError(result.message);
                    break;
            }
        });
        // Fills the share footer with the logo and names. When the full name is empty or the
        // literal text "null", only the enterprise name is shown. Otherwise the user line reads
        // like "X | Y" and the enterprise name gets its own line.
        mViewModel.qrCode.observe(this, qrCodeResource -> {
            if (qrCodeResource.status == Status.SUCCESS) {
                if (qrCodeResource.data != null) {
                    QrCode qrcode = qrCodeResource.data;
                    Glide.with(shareImg).load(ImageUtil.convertImgUrl(qrCodeResource.data.getLogoImg())).into(shareImg);
                    if (!TextUtils.isEmpty(qrcode.getFullName()) && !"null".equals(qrcode.getFullName())) {
                        userName.setText(qrcode.getFullName() + " | " + qrcode.getUserName());
                        enterpriseName.setText(qrcode.getEnterpriseName());
                    } else {
                        userName.setText(qrcode.getEnterpriseName());
                    }
                }
            }
        });
        // Only a SUCCESS carrying true moves on to nextFragment; false, null and any status other
        // than the three listed are ignored.
        mViewModel.resultOrder.observe(this, getOrderOrderRegisterResource -> {
            switch (getOrderOrderRegisterResource.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    if (getOrderOrderRegisterResource.data != null) {
                        if (getOrderOrderRegisterResource.data) {
                            nextFragment();
                        }
                    }
                    break;
                case ERROR:
                    hideLoading();
                    showError(getOrderOrderRegisterResource.message);
                    break;
            }
        });
        // Stamps the id from the arguments onto the loaded quotation and opens the fixation order
        // flow; data must already be loaded when this SUCCESS arrives.
        mViewModel.resultFixation.observe(this, result -> {
            switch (result.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    data.setRequirementOrderId(requirementOrderId);
                    AppOrderFragmentEnter.enterFixationOrder(requireNavigationFragment(), data);
                    break;
                default:
                    hideLoading();
                    showError(result.message);
                    break;
            }
        });
        // Relays each next click into nextCheckFix with a null value, so only the change
        // notification carries meaning.
        mViewModel.nextClicked.observe(this, aVoid -> {
            mViewModel.nextCheckFix.setValue(null);
        });
        // Comparing with the view model's current key skips a search when LiveData redelivers a
        // value that is already applied. The other key is passed unchanged. getSearchKey must not
        // return null, or equals throws.
        containModel.getSearchKey().observe(this, search -> {
            if (!mViewModel.getSearchKey().equals(search)) {
                mViewModel.setSearchKey(search);
                mViewModel.searchQuoationBean(search, mViewModel.getCorrugatedSearchKey());
                setProductListOnMainThread();
            }
        });
        containModel.getCorrugatedSearchKey().observe(this, corrugated -> {
            if (!mViewModel.getCorrugatedSearchKey().equals(corrugated)) {
                mViewModel.setCorrugatedSearchKey(corrugated);
                mViewModel.searchQuoationBean(mViewModel.getSearchKey(), corrugated);
                setProductListOnMainThread();
            }
        });

        // A successful fake-order invalidation is followed by the ERP invalidation step; errors
        // are shown and nothing follows.
        mViewModel.getFakerOrderInvalidateResult().observe(this, result -> {
            switch (result.status) {
                case LOADING:
                    showLoading("");
                    break;
                case SUCCESS:
                    hideLoading();
                    mViewModel.startErpOrderInvalidate();
                    break;
                case ERROR:
                    hideLoading();
                    showError(result.message);
                    break;
            }
        });
    }

    /**
     * When is_always is set, every material whose frequent flag is false is dropped; otherwise the
     * list is returned untouched. Matches are collected first and removed afterwards, because
     * removing inside the for-each loop would throw ConcurrentModificationException. The list
     * passed in is changed in place and returned. Example: flags true, false, true with is_always
     * give two materials.
     */
    private List<QuotationsDetailsBean.MaterialsBean> filtProductList(List<QuotationsDetailsBean.MaterialsBean> materialsBeans) {
        List<QuotationsDetailsBean.MaterialsBean> removeList = new ArrayList<>();
        Bundle bundle = FragmentHelper.getArguments(this);
        boolean isAlways = bundle.getBoolean("is_always");
        for (QuotationsDetailsBean.MaterialsBean materialsBean : materialsBeans) {
            if (isAlways && !materialsBean.isFrequentFlag()) {
                removeList.add(materialsBean);
            }
        }
        materialsBeans.removeAll(removeList);
        return materialsBeans;
    }

    /**
     * Runs on the main-thread executor, because it touches views, and always expands the list so a
     * search result is shown in full.
     */
    private void setProductListOnMainThread() {
        appExecutors.mainThread().execute(() -> {
            isShowAll = true;
            checkMoreTvState();
            setMoreTvVisible(mViewModel.getProductList());
            initProductList(isShowAll);
        });
    }

    /**
     * Picks how many leading rows to show: with 10 products, collapsed gives rows 0 to 6 and
     * expanded gives all 10; with 5 products both give 5.
     */
    private void initProductList(boolean isShowAll) {
        int size;
        if (isShowAll) {
            size = mViewModel.getProductList().size();
        } else {
            size = Math.min(mViewModel.getProductList().size(), DEFAULT_SHORT_SIZE);
        }
        if (mViewModel.getProductList().size() >= size) {
            // subList is a view backed by the product list, so this must be called again after
            // each clear or addAll of that list; it also keeps adapter positions equal to
            // product-list indexes.
            adapter = new FixationQuotationsDetailsFragment.RecyclerAdapter(mViewModel.getProductList().subList(0, size));
        }
        recyclerViewQuotations.setAdapter(adapter);
    }


    private void checkSize(List<QuotationsDetailsBean.MaterialsBean> materialsBeans) {
        // Shows the empty text only when no material is left after filtering.
        if (materialsBeans.size() > 0) {
            tv_empty.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    private void screen() {
        // Asks for storage access under request code 1002; permissionSuccess acts only on that
        // code.
        PermissionUtil.checkPermission(this, 1002, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * tv_show_more toggles and rebuilds the visible rows; cb_all flips select-all; tv_buy notifies
     * the container, sends the tracking event, then asks the view model to check the order, whose
     * answer arrives through resultOrder.
     */
    @OnClick({R.id.cb_all, R.id.tv_buy, R.id.tv_show_more})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_show_more:
                changeMoreTvState();
                initProductList(isShowAll);
                break;
            case R.id.cb_all://全选
                UmengUtils.setUmeng(requireActivity(), "2041");
                // The flag is flipped on its own rather than read from the checkbox; isAllSelect
                // brings the two back in line after a row change.
                if (isChecked) {
                    isChecked = false;
                } else {
                    isChecked = true;
                }
                setAllSelect();
                break;
            case R.id.tv_buy:
                QuoationDetailContainFragment.onQuotationBuyNow();
                fixBasicBuyAspect();
                mViewModel.setCheckOrder();

                UmengUtils.setUmeng(requireActivity(), "2042");
                break;
            default:
                break;
        }
    }

    /**
     * Applies to the whole product list, rows hidden while collapsed included, then redraws the
     * current adapter.
     */
    private void setAllSelect() {
        for (int i = 0; i < mViewModel.getProductList().size(); i++) {
            if (isChecked) {
                mViewModel.getProductList().get(i).setSelect(true);
            } else {
                mViewModel.getProductList().get(i).setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    //判断显示查看更多
    private void setMoreTvVisible(List<QuotationsDetailsBean.MaterialsBean> materialsBeans) {
        // Example: 8 materials show the button, 7 hide it.
        if (materialsBeans.size() > DEFAULT_SHORT_SIZE) {
            tv_show_more.setVisibility(View.VISIBLE);
        } else {
            tv_show_more.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the expanded state and updates the button; callers must rebuild the rows with
     * initProductList themselves.
     */
    private void changeMoreTvState() {
        isShowAll = !isShowAll;
        checkMoreTvState();
        QuoationDetailContainFragment.onQuotationShowHideAll();
    }

    /**
     * 查看更多tv按钮的状态切换
     */
    private void checkMoreTvState() {
        // Expanded shows no text and the collapse arrow; collapsed shows the "more" text and the
        // expand arrow.
        tv_show_more.setText(isShowAll ? "" : "查看更多");
        Drawable drawable = getResources().getDrawable(isShowAll ?
                R.mipmap.arrow_detail_quota_collect : R.mipmap.arrow_detail_quota);
        // setCompoundDrawables draws a drawable using the bounds it already has, so without these
        // bounds the arrow would not appear.
        drawable.setBounds(0, 0,
                drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        tv_show_more.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Fills every label from data and quotationType, so both must be set before this runs.
     */
    @SuppressLint("SetTextI18n")
    private void setData() {
        checkSize(filtProductList(data.getMaterials()));
        // An empty group end time shows a fixed long-term label instead of a date; the same rule
        // fills validity3.
        if (TextUtils.isEmpty(data.getGroupEndTime())) {
            tvEndTimeNew.setText("长期有效");
        } else {
            tvEndTimeNew.setText(data.getGroupEndTime());
        }
        if (TextUtils.isEmpty(data.getGroupEndTime())) {
            validity3.setText("长期有效");
        } else {
            validity3.setText(data.getGroupEndTime());
        }
        // An empty release text leaves the label with whatever it showed before.
        if (!TextUtils.isEmpty(data.releaseText)) {
            tv_update_time.setText(data.releaseText);
        }
        // An empty effective time shows an all-day label in tv_takeorder, while validity4 gets the
        // raw value.
        if (!TextUtils.isEmpty(data.effectiveTime)) {
            tv_takeorder.setText(data.effectiveTime);
        } else {
            tv_takeorder.setText("全天有效");
        }
        try {
            validity4.setText(data.effectiveTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String status = "";
        //赋值圆角图片上状态
        switch (quotationType) {
            default:
            case "0":
                status = "固定";
                break;
            case "4":
                status = "普通";
                break;
            case "8":
                status = "特价";
                break;
            case "9":
                status = "特批";
                break;
        }
        ivStatusTag.setText(status);
        //底部搬运，包装等文字
        if (!data.isLogisticsFlag() && !data.isStevedoreFlag() && !data.isCalcPriceFlag()) {
            footer.setVisibility(View.GONE);
        } else {
            footer.setVisibility(View.VISIBLE);
            tvLogisticsFlag.setVisibility(View.GONE);
            tvStevedoreFlag.setVisibility(View.GONE);
            tvRules.setVisibility(View.GONE);
            if (data.isLogisticsFlag()) {
                tvLogisticsFlag.setVisibility(View.VISIBLE);
            }
            if (data.isStevedoreFlag()) {
                tvStevedoreFlag.setVisibility(View.VISIBLE);
            }
            if (data.isCalcPriceFlag()) {
                tvRules.setVisibility(View.VISIBLE);
            }
        }
        //地址信息
        if (data.getConsignee() != null) {
            if (!TextUtils.isEmpty(data.getConsignee().getAddress())) {
                String firstLine, secondLine;
                // Splits at the last "^" and then strips every "^". Example: "A^B^C" gives "A^B"
                // and "^C", shown as "AB" and "C" on two lines. Without any "^" the address is
                // followed by an empty second line.
                if (data.getConsignee().getAddress().lastIndexOf("^") == -1) {
                    firstLine = data.getConsignee().getAddress();
                    secondLine = "";
                } else {
                    firstLine = data.getConsignee().getAddress().substring(0, data.getConsignee().getAddress().lastIndexOf("^"));
                    secondLine = data.getConsignee().getAddress().substring(data.getConsignee().getAddress().lastIndexOf("^"));
                }
                tvLocationAddress.setText((firstLine + "\n" + secondLine).replace("^", ""));
            } else {
                tvLocationAddress.setVisibility(View.GONE);
            }
        }
        //展示特殊版本
        if (!TextUtils.isEmpty(data.getContent())) {
            llSpecialVersion.setVisibility(View.VISIBLE);
            tvSpecialVersion.setText(data.getContent());
        }
        //展示结算规则
        if (data.getPriceRules() != null && data.getPriceRules().size() > 0) {
            llPriceDiscipline.setVisibility(View.VISIBLE);
            content.removeAllViews();
            for (int i = 0; i < data.getPriceRules().size(); i++) {
                View view = LayoutInflater.from(requireActivity()).inflate(R.layout.item_quotations_details_rule, null);
                content.addView(view);
                ((TextView)view.findViewById(R.id.tv_price_discipline)).setText(data.getPriceRules().get(i));
            }
        }
    }

    /**
     * Builds plain views in a LinearLayout for every product, not only the collapsed slice, so a
     * captured share image lists all materials. The old views are removed first, and the divider
     * is hidden under the last row.
     */
    private void initShareContent() {
        recyclerViewQuotations1.removeAllViews();
        for (int i = 0; i < mViewModel.getProductList().size(); i++) {
            QuotationsDetailsBean.MaterialsBean m = mViewModel.getProductList().get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_recyclerview_size_select_share, null);
            TextView textView = view.findViewById(R.id.tv_qs);
            if (m.hasLimit()) {
                textView.setText(m.getLowerLimitNumberText() + StringUtils.getLimitUnit(m.getLimitUnit()));
            } else {
                textView.setText("不限");
            }
            ((TextView) view.findViewById(R.id.tv_corrugatedType)).setText(m.getMaterialCode() + "（" + m.getCorrugatedType() + "楞）");
            ((TextView) view.findViewById(R.id.tv_monthlySalePrice)).setText(m.getMonthlySalePrice() + "元/㎡");
            Glide.with(requireActivity()).load(m.getCorrugatedTypeImg()).into((ImageView)view.findViewById(R.id.iv_size_icon));
            view.findViewById(R.id.view_line).setVisibility(i == mViewModel.getProductList().size() - 1 ? View.INVISIBLE : View.VISIBLE);
            recyclerViewQuotations1.addView(view);
        }
    }

    @Override
    public void permissionSuccess(int requestCode) {
        // Any request code other than 1002 is ignored.
        if (requestCode == 1002) {
            showText("图片生成中...");
            // Draws the five share sections into one bitmap in the order passed, saves it to the
            // gallery and opens the share dialog with the result.
            Bitmap screenShotBitmap = ScreenshotUtils.getBitmapByView(shareHead, shareTitle, this.rvList, shareBody, shareFoot);
            showDialog(ShareFragment.newInstance(ScreenshotUtils.saveImageToGallery(getContext(), screenShotBitmap)), 1);
            hideLoading();
        }
    }

    @Override
    public void permissionFail(int requestCode) {

    }

    /**
     * Stops at the first unselected product and marks select-all off; if it never finds one,
     * select-all ends on. Example: selected, selected, unselected gives on, on, then off. An empty
     * list leaves both the flag and the checkbox unchanged.
     */
    private void isAllSelect() {
        for (int i = 0; i < mViewModel.getProductList().size(); i++) {
            if (!mViewModel.getProductList().get(i).isSelect()) {
                isChecked = false;
                cbAll.setChecked(false);
                break;
            } else {
                isChecked = true;
                cbAll.setChecked(true);
            }
        }
    }

    /**
     * Without loaded data it does nothing. With at least one selected product it raises the next
     * click; otherwise it prompts the user to pick materials.
     */
    private void nextFragment() {
        if (data != null) {
            boolean isSelect = false;
            for (QuotationsDetailsBean.MaterialsBean bean : mViewModel.getProductList()) {
                if (bean.isSelect()) {
                    isSelect = true;
                }
            }
            if (isSelect) {
                mViewModel.setNextClicked();
            } else {
                showText("请选择配材");
            }
        }
    }

    /**
     * Adapter for the same share row layout that initShareContent inflates by hand, binding
     * quantity, material and price text and the type image. It keeps a reference to the list it
     * was given.
     */
    class ShareListAdapter extends BaseQuickAdapter<QuotationsDetailsBean.MaterialsBean, BaseViewHolder> {

        List<QuotationsDetailsBean.MaterialsBean> list;

        ShareListAdapter(@Nullable List<QuotationsDetailsBean.MaterialsBean> data) {
            super(R.layout.item_recyclerview_size_select_share, data);
            this.list = data;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(@NonNull BaseViewHolder defaultHolder, QuotationsDetailsBean.MaterialsBean materialsBean) {
            TextView textView = defaultHolder.getView(R.id.tv_qs);
            if (materialsBean.hasLimit()) {
                textView.setText(materialsBean.getLowerLimitNumberText() + StringUtils.getLimitUnit(materialsBean.getLimitUnit()));
            } else {
                textView.setText("不限");
            }
            defaultHolder.setText(R.id.tv_corrugatedType, materialsBean.getMaterialCode() + "（" + materialsBean.getCorrugatedType() + "楞）");
            defaultHolder.setText(R.id.tv_monthlySalePrice, materialsBean.getMonthlySalePrice() + "元/㎡");
            Glide.with(FixationQuotationsDetailsFragment.this.requireActivity()).load(materialsBean.getCorrugatedTypeImg()).into((ImageView) defaultHolder.getView(R.id.iv_size_icon));
            if (list!=null && list.size()>0){

                defaultHolder.setGone(R.id.view_line, defaultHolder.getAdapterPosition() == list.size()-1?false:true);
            }

        }
    }

    /**
     * Adapter for the selectable rows. It keeps its own copy of the given items and passes the
     * given list on to BaseQuickAdapter.
     */
    class RecyclerAdapter extends BaseQuickAdapter<QuotationsDetailsBean.MaterialsBean, BaseViewHolder> {
        List<QuotationsDetailsBean.MaterialsBean> list = new ArrayList<>();

        RecyclerAdapter(@Nullable List<QuotationsDetailsBean.MaterialsBean> data) {
            super(R.layout.item_recyclerview_size_select, data);
            list.clear();
            list.addAll(data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder defaultHolder, final QuotationsDetailsBean.MaterialsBean m) {

            CheckBox cbSelect = defaultHolder.getView(R.id.cb_select);

            TextView textView = defaultHolder.getView(R.id.tv_qs);
            if (m.hasLimit()) {
                textView.setText(m.getLowerLimitNumberText() + StringUtils.getLimitUnit(m.getLimitUnit()));
            } else {
                textView.setText("不限");
            }
            // The old listener is removed before the checked state is set; otherwise a recycled
            // view would fire the previous row's listener and change the wrong product.
            cbSelect.setOnCheckedChangeListener(null);
            if (m.isSelect()) {
                cbSelect.setChecked(true);
            } else {
                cbSelect.setChecked(false);
            }
            // The position is read at bind time. Because the rows are a prefix of the product
            // list, it also indexes that list.
            int position = defaultHolder.getAdapterPosition();
            cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A toggle updates the product at this position and every material in the
                    // loaded quotation with the same requirementMaterialId, then re-syncs
                    // select-all.
                    QuotationsDetailsBean data = FixationQuotationsDetailsFragment.this.data;
                    if (cbSelect.isChecked()) {
                        mViewModel.getProductList().get(position).setSelect(true);
                        for (int i = 0; i < data.getMaterials().size(); i++) {
                            if (m.getRequirementMaterialId().equals(data.getMaterials().get(i).getRequirementMaterialId())) {
                                data.getMaterials().get(i).setSelect(true);
                            }
                        }
                        cbSelect.setChecked(true);
                    } else {
                        mViewModel.getProductList().get(position).setSelect(false);
                        for (int i = 0; i < data.getMaterials().size(); i++) {
                            if (m.getRequirementMaterialId().equals(data.getMaterials().get(i).getRequirementMaterialId())) {
                                data.getMaterials().get(i).setSelect(false);
                            }
                        }
                        cbSelect.setChecked(false);
                    }
                    isAllSelect();
                }
            });
            defaultHolder.setText(R.id.tv_corrugatedType, m.getMaterialCode() + "（" + m.getCorrugatedType() + "楞）");
            defaultHolder.setText(R.id.tv_monthlySalePrice, m.getMonthlySalePrice() + "元/㎡");

            // Tapping anywhere on the row toggles the checkbox, which runs the same listener.
            defaultHolder.getView(R.id.rl_root).setOnClickListener(view -> {
                cbSelect.setChecked(!cbSelect.isChecked());
            });
        }


    }

    private void addFooterView() {
    }
}
