/*
 * Runs the home screen: a SmartRefreshLayout with a two-level header wraps a RecyclerView, which
 * is filled from HomeViewModel results, and the search bar's look follows how far the list has
 * scrolled. onActivityCreated registers LiveData observers that turn view-model results into list
 * items, navigation pushes, version-update dialogs and stored KV values. onResume asks for dialog
 * info, camera config and merchant info, and the merchant-info result chooses new or old home data
 * before calling refresh. The homeDataRefreshing flag keeps the supplier, merchant-info and
 * location callbacks from starting more work while old-layout home data is loading. EventBus
 * String messages switch supplier, reload on supplier change or end the process on a forced
 * update.
 */
package com.zalsabex.three.home;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.navigation.androidx.AwesomeToolbar;
import com.navigation.androidx.BarStyle;
import com.navigation.androidx.PresentAnimation;
import com.navigation.androidx.Style;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.Constant;
import com.zalsabex.three.MainViewModel;
import com.zalsabex.three.R;
import com.zalsabex.three.aop.AppFuncTrack;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.home.camera.CameraBillMainFragment;
import com.zalsabex.three.home.quotation_new.QuotationDetailContainNewFragment;
import com.zalsabex.three.home.search.SearchNewFragment;
import com.zalsabex.three.mine.SettingViewModel;
import com.zalsabex.three.mine.changesupplier.ChangeSupplierFragment;
import com.zalsabex.three.neworder.AppOrderCacheUtils;
import com.zalsabex.three.neworder.AppOrderFactoryAdapter;
import com.zalsabex.three.neworder.AppOrderFragmentEnter;
import com.zalsabex.three.repo.api.DialogInfoBean;
import com.zalsabex.three.repo.api.GroupActivity;
import com.zalsabex.three.repo.api.Home;
import com.zalsabex.three.repo.api.Banner;
import com.zalsabex.three.repo.api.BasicsQuoationBean;
import com.zalsabex.three.repo.api.MerchantInfoBean;
import com.zalsabex.three.repo.api.OfferMaterialBean;
import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.repo.api.QuotationsDetailsBean;
import com.zalsabex.three.repo.api.ShoppingCart;
import com.zalsabex.three.repo.api.SingleConfigBean;
import com.zalsabex.three.repo.api.SupplierBean;
import com.zalsabex.three.repo.api.UserInfoBean;
import com.zalsabex.three.repo.api.VersionCodeBean;
import com.zalsabex.three.utils.APKVersionCodeUtils;
import com.zalsabex.three.utils.DensityUtils;
import com.zalsabex.three.utils.DownloadUtils;
import com.zalsabex.three.utils.LocationCacheUtils;
import com.zalsabex.three.utils.OrderCacheMemoryUtils;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.utils.Utils;
import com.zalsabex.three.utils.permission.MyPermissionResultListener;
import com.zalsabex.three.view.BaseDialog;
import com.zalsabex.three.view.ChangeAppNameTipDialog;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.vo.Event;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MyPermissionResultListener so that permissionSuccess with code 1001 can clear the
 * token and open the download dialog for the stored update address.
 */
public class HomeFragment extends BaseFragment implements MyPermissionResultListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.twoLevel)
    TwoLevelHeader twoLevelHeader;

    @BindView(R.id.search_bar)
    View searchBar;

    @BindView(R.id.top_content)
    View topContentBg;

    @BindView(R.id.tv_search_bar)
    TextView tvSearchBar;

    @BindView(R.id.iv_camera_order)
    ImageView ivCameraOrder;

    @BindView(R.id.header)
    ClassicsHeader classicsHeader;

    /**
     * Activity-scoped, so the paperboard config, checked products, option order id and length
     * config written here are seen by other fragments of the same activity.
     */
    private ShareModel shareModel;

    /**
     * Fragment-scoped, unlike settingViewModel, shareModel and mainViewModel, which come from the
     * activity's ViewModelProvider.
     */
    private HomeViewModel viewModel;

    MainViewModel mainViewModel;
    private SettingViewModel settingViewModel;

    private HomeDataAdapter homeDataAdapter;

    /**
     * True only after the latest banner result had at least one item; only then does onScrolled
     * add to scrollHeight and restyle the search bar.
     */
    private boolean isScroll;

    /**
     * Scroll threshold in pixels, set to 150dp in onActivityCreated; for example 450px at density
     * 3.
     */
    private int height = 0;
    /**
     * Running sum of every vertical dy seen while isScroll was true; nothing shown here resets it,
     * so it tracks total scroll, not the current position after a data reload.
     */
    private double scrollHeight = 0;

    /**
     * Supplier id last handed to the view model by refreshLenConfig; when KV supplier_id stops
     * matching it, the order caches are cleared.
     */
    private String enterPriceId;

    /**
     * Set by the recycler touch listener on finger lift and cleared on move; the header listener
     * needs it true before a deep pull ends the refresh.
     */
    private boolean eventActionUp;
    /**
     * While true the search bar fades with the pull; a deep pull with the finger lifted turns it
     * off, and an offset back at 20px or less turns it on again.
     */
    private boolean pushChangeSupplier = true;
    /**
     * Holds whether the previous header move was deeper than mMaxDragHeight + 10 dp, and is read
     * before being recomputed on each move.
     */
    private boolean mDragEnterSupplierShow;

    /**
     * Supplier id seen when the screen was set up; a REFLASH_HOME message re-requests merchant
     * info only when KV supplier_id now differs, then stores the new id.
     */
    String oldSupplierID;

    /**
     * Changed only by the viewModel.data observer: true on LOADING, false on SUCCESS or error;
     * while true, the supplier refresh, setQuotationData and the location callback skip their
     * follow-up.
     */
    private boolean homeDataRefreshing = false;

    /**
     * 判断是否更新版本
     */
    VersionCodeBean mVersionCodeBean;

    /**
     * Replaced with a new BaseDialog each time the version checker asks createCustomDialogOne for
     * its dialog.
     */
    BaseDialog baseDialog;
    /**
     * Built once by startPopsAnimTrans and reused; the guide dialog's confirm button cancels it
     * before dismissing.
     */
    ObjectAnimator objectAnimatorY;

    /**
     * Matched in onRequestPermissionsResult to tell the location request apart from other
     * permission results.
     */
    private static final int LOCATION_REQUEST_CODE = 1212;

    /**
     * The one live AMap client; startLocation destroys the previous one before replacing it, and
     * onDestroyView destroys the last.
     */
    private AMapLocationClient locationClient;

    /**
     * Set by dialogCheckVersion; receiveEvent needs it non-null before it will finish the
     * activity.
     */
    private DownloadBuilder builder;
    /**
     * Update address from the last accepted version result, passed to DownloadUtils in
     * permissionSuccess.
     */
    private String address;

    private String autoChangeSupplierHead;
    private String autoChangeSupplierId;

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        // The status bar is drawn transparent with dark icons, so the top content background shows
        // through behind it.
        style.setStatusBarColor(Color.TRANSPARENT);
        style.setStatusBarStyle(BarStyle.DarkContent);
    }

    @Override
    @Nullable
    protected AwesomeToolbar onCreateAwesomeToolbar(View inflatedView) {
        // Returning null supplies no AwesomeToolbar for this fragment.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        View searchBar = view.findViewById(R.id.search_bar);
        // Extra status-bar padding goes on the search bar only when isStatusBarTranslucent() is
        // true.
        if (isStatusBarTranslucent()) {
            appendStatusBarPadding(searchBar);
        }

        // onCreateView can run again on the same instance after onDestroyView has unregistered it;
        // the check avoids EventBus rejecting a second registration of one subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }
    /**
     * Pull depth in dp, turned into pixels with dp2px at each use. At density 3 it is 258px; an
     * offset over 96dp (288px) sets the supplier-shortcut flag, and the search bar alpha reaches 0
     * at 258px.
     */
    private final int mMaxDragHeight = 86;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("首页");


        tvSearchBar.setText("材质/楞型/克重");
        // Converts 150dp to pixels for the scroll threshold; onScrolled and the banner observers
        // compare scrollHeight against it.
        height = DensityUtils.dp2px(getContext(), 150);

        // Scoped to this fragment, so its LiveData and click events are private to this screen;
        // the three view models below are shared through the activity.
        viewModel = ViewModelProviders.of(this).get(HomeViewModel.class);

        settingViewModel = ViewModelProviders.of(requireActivity()).get(SettingViewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        mainViewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel.class);
        mainViewModel.setUserInfo();


        viewModel.userInfoRes
                .observe(this, new Observer<Resource<String>>() {
                    @Override
                    public void onChanged(@Nullable Resource<String> Resource) {
                        Log.d("Navigation", "onActivityCreated: ------uploadUserInfoSuccess");
                    }
                });

        // Copies the config into shareModel only when the resource and its data are non-null, so a
        // failed load keeps whatever config was stored before.
        viewModel.getPaperBoardConfig().observe(this, new Observer<Resource<PaperboardConfigBean>>() {
            @Override
            public void onChanged(Resource<PaperboardConfigBean> paperboardConfigBeanResource) {
                if(paperboardConfigBeanResource!=null&&paperboardConfigBeanResource.data!=null){
                    shareModel.setPaperboardConfig(paperboardConfigBeanResource.data);
                }
            }
        });

        height = DensityUtils.dp2px(getContext(), 150);

        viewModel.checkRes.observe(this, new Observer<Resource<ShoppingCart>>() {
            @Override
            public void onChanged(@Nullable Resource<ShoppingCart> resource) {
                if (resource == null) return;
                // Called on every non-null emission, LOADING included, before the status is
                // checked.
                buyNowAspect();
                switch (resource.status) {
                    case LOADING:
                        showLoading("加载中...");
                        break;
                    case SUCCESS:
                        hideLoading();
                        // A success with null data only hides the loading view and does not
                        // navigate.
                        if (resource.data == null) break;
                        shareModel.setCheckedProducts(resource.data.getProducts());
                        String payTypeName = "";
                        if (resource.data.getProducts() != null && resource.data.getProducts().size() > 0) {
                            // The pay method text of the first product stands for the whole group
                            // order; an empty or null product list leaves it as "".
                            payTypeName = resource.data.getProducts().get(0).getPayMethodText();
                        }

                        AppOrderFragmentEnter.enterGroupOrder(requireNavigationFragment(), resource.data.getProducts(), payTypeName);

                        break;
                    default:
                        showError(resource.message);
                }
            }
        });


        viewModel.data.observe(this, new Observer<Resource<Home>>() {
            @Override
            public void onChanged(Resource<Home> resource) {
                // Old-layout home data: LOADING marks the refresh as running; SUCCESS replaces the
                // list with convert(data); any other status shows the error. Both end states clear
                // the flag.
                if (resource.status == Status.LOADING) {
                    homeDataRefreshing = true;
                } else if (resource.status == Status.SUCCESS) {
                    hideLoading();
                    boolean isFirstLogin = KV.get("is_first_login", true);
                    if (isFirstLogin) {
                        // The guide appears one second after the first successful load;
                        // showSupplierGuide clears the first-login flag, so later loads do not
                        // show it.
                        recyclerView.postDelayed(() -> showSupplierGuide(), 1000);
                    }
                    if (resource.data != null) {
                        homeDataAdapter.setItems(viewModel.convert(resource.data));
                    }
                    homeDataRefreshing = false;
                } else {
                    showError(resource.message);
                    homeDataRefreshing = false;
                }
            }
        });

        viewModel.dataNew.observe(this, new Observer<Resource<Home>>() {
            @Override
            public void onChanged(Resource<Home> resource) {
                if (resource == null) {
                    return;
                }

                // Restyles the search bar from bannersNew on every emission, LOADING included: no
                // banners gives a white bar and black camera with scrolling turned off; banners
                // give a transparent bar until scrollHeight reaches height.
                if (viewModel.bannersNew.getValue().data == null || viewModel.bannersNew.getValue().data.size() == 0) {
                    isScroll = false;
                    searchBar.setBackground(getResources().getDrawable(R.color.white));
                    ivCameraOrder.setImageResource(R.mipmap.camera_black);
                    tvSearchBar.setBackground(getResources().getDrawable(R.drawable.home_search_bar_background_gray));
                } else {
                    isScroll = true;
                    if (scrollHeight < height) {
                        searchBar.setBackground(getResources().getDrawable(R.color.transparent));
                        ivCameraOrder.setImageResource(R.mipmap.camera_white);
                        tvSearchBar.setBackground(getResources().getDrawable(R.drawable.home_search_bar_background));
                    } else {
                        searchBar.setBackground(getResources().getDrawable(R.color.white));
                        ivCameraOrder.setImageResource(R.mipmap.camera_black);
                        tvSearchBar.setBackground(getResources().getDrawable(R.drawable.home_search_bar_background_gray));
                    }
                }

                // New-layout home data; unlike viewModel.data this observer never touches
                // homeDataRefreshing, and items come from convertNew.
                if (resource.status != Status.LOADING) {
                    if (resource.status == Status.SUCCESS) {

                        hideLoading();
                        boolean isFirstLogin = KV.get("is_first_login", true);
                        if (isFirstLogin) {
                            recyclerView.postDelayed(() -> showSupplierGuide(), 1000);
                        }
                        if (resource.data != null) {
                            homeDataAdapter.setItems(viewModel.convertNew(resource.data));
                        }
                    } else {
                        showError(resource.message);

                    }
                }

            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example at height 450: scrolling 300 then 200 makes scrollHeight 500, giving a
                // white bar and black camera; scrolling back 100 gives 400 and the transparent bar
                // returns.
                if (isScroll) {
                    scrollHeight += dy;
                    if (scrollHeight < height) {
                        searchBar.setBackground(getResources().getDrawable(R.color.transparent));
                        ivCameraOrder.setImageResource(R.mipmap.camera_white);
                        tvSearchBar.setBackground(getResources().getDrawable(R.drawable.home_search_bar_background));
                    } else {
                        searchBar.setBackground(getResources().getDrawable(R.color.white));
                        ivCameraOrder.setImageResource(R.mipmap.camera_black);
                        tvSearchBar.setBackground(getResources().getDrawable(R.drawable.home_search_bar_background_gray));
                    }
                }
            }
        });

        viewModel.banners.observe(this, new Observer<Resource<List<Banner>>>() {
            @Override
            public void onChanged(Resource<List<Banner>> listResource) {
                // Only SUCCESS is handled; LOADING and errors leave the list and search bar as
                // they were.
                if (listResource.status == Status.SUCCESS) {
                    hideLoading();
                    if (listResource.data == null || listResource.data.size() == 0) {
                        isScroll = false;
                        searchBar.setBackground(getResources().getDrawable(R.color.white));
                        ivCameraOrder.setImageResource(R.mipmap.camera_black);
                        tvSearchBar.setBackground(getResources().getDrawable(R.drawable.home_search_bar_background_gray));
                    } else {
                        isScroll = true;
                        if (scrollHeight < height) {
                            searchBar.setBackground(getResources().getDrawable(R.color.transparent));
                            ivCameraOrder.setImageResource(R.mipmap.camera_white);
                            tvSearchBar.setBackground(getResources().getDrawable(R.drawable.home_search_bar_background));
                        } else {
                            searchBar.setBackground(getResources().getDrawable(R.color.white));
                            ivCameraOrder.setImageResource(R.mipmap.camera_black);
                            tvSearchBar.setBackground(getResources().getDrawable(R.drawable.home_search_bar_background_gray));
                        }
                    }
                    // Replaces the adapter items even when the banner list is null or empty, after
                    // the search bar style has been chosen.
                    homeDataAdapter.setItems(viewModel.convert(listResource.data));
                }
            }
        });


        viewModel.moreActivitiesClicked.observe(this, new Observer<Event<String>>() {
            @Override
            public void onChanged(Event<String> stringEvent) {
                // The analytics code and moreAspect run on every emission; the push happens only
                // when getContentIfNotHandled returns an id.
                UmengUtils.setUmeng(requireActivity(), "1011");
                moreAspect();
                String groupTypeId = stringEvent.getContentIfNotHandled();
                if (groupTypeId != null) {
                    // The list opens for enterPriceId, the supplier id kept by refreshLenConfig,
                    // not for the group type id from the event.
                    requireNavigationFragment().pushFragment(GroupActivityListContainFragment.newInstance(enterPriceId));
                }
            }
        });
        viewModel.groupActivityClicked.observe(this, new Observer<Event<GroupActivity>>() {
            @Override
            public void onChanged(Event<GroupActivity> groupActivityEvent) {
                // Opens the detail for the group's groupId when the event still has content;
                // tracking runs on every emission.
                GroupActivity activity = groupActivityEvent.getContentIfNotHandled();
                UmengUtils.setUmeng(requireActivity(), "1012");
                groupPicAspect();
                if (activity != null) {
                    requireNavigationFragment().pushFragment(GroupActivityDetailFragment.newInstance(activity.groupId));
                }
            }
        });

        viewModel.bannerClicked.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void view) {
                UmengUtils.setUmeng(requireActivity(), "1010");
            }
        });
        viewModel.quotationsClicked.observe(this, new Observer<Event<String>>() {
            @Override
            public void onChanged(Event<String> stringEvent) {//点需求单进入详情
                // Opens the detail container in mode 1 and stores the order id in shareModel; the
                // two purchase observers below use modes 0 and 2.
                UmengUtils.setUmeng(requireActivity(), "1013");
                if (stringEvent != null) {
                    basicFixDetailAspect();
                    String orderId = stringEvent.getContentIfNotHandled();
                    requireNavigationFragment().pushFragment(QuoationDetailContainFragment.newInstance(1, orderId));
                    shareModel.setOptionsOderId(orderId);
                }
            }
        });

        viewModel.basePurchaseClicked.observe(this, orderId -> {//基纸点需求单
            UmengUtils.setUmeng(requireActivity(), "1013");
            // An empty or null id skips both tracking and navigation, but the analytics code above
            // still fires.
            if (!TextUtils.isEmpty(orderId)) basicFixDetailAspect();
            if (!TextUtils.isEmpty(orderId)) {
                requireNavigationFragment().pushFragment(QuoationDetailContainFragment.newInstance(0, orderId));
                shareModel.setOptionsOderId(orderId);
            }
        });

        viewModel.basePaperPurchaseClicked.observe(this, orderId -> {//纸板求购点需求单
            UmengUtils.setUmeng(requireActivity(), "1013");
            // Same flow as basePurchaseClicked, except the detail container opens in mode 2.
            if (!TextUtils.isEmpty(orderId)) basicFixDetailAspect();
            if (!TextUtils.isEmpty(orderId)) {
                requireNavigationFragment().pushFragment(QuoationDetailContainFragment.newInstance(2, orderId));
                shareModel.setOptionsOderId(orderId);
            }
        });

        /* 监听 --存在新版本*/
        viewModel.versionInfo.observe(this, new Observer<Resource<VersionCodeBean>>() {
            @Override
            public void onChanged(Resource<VersionCodeBean> Resource) {
                // On success, forcedLogin "1" with a code that passes versionUpdateValidate posts
                // CHANGE_PWD_TO_LOGIN; separately, a forcedFlag other than 1 with a passing code
                // stores the bean and address and shows the update dialog.
                if (Resource.status == Status.SUCCESS) {
                    hideLoading();
                    /**********更改密码跳转至登陆页***********/
                    if (Resource.data != null) {
                        if ("1".equals(Resource.data.getForcedLogin())
                                && StringUtils.versionUpdateValidate(Resource.data.getCode())) {
                            EventBus.getDefault().post("CHANGE_PWD_TO_LOGIN");
                        }
                    }
                    /********强制升级或者弹框升级********/
                    if (Resource.data != null
                            && Resource.data.getForcedFlag() != 1
                            && StringUtils.versionUpdateValidate(Resource.data.getCode())) {
                        mVersionCodeBean = Resource.data;
                        address = Resource.data.getUpdateAddress();
                        dialogCheckVersion(Resource.data);
                    }

                } else {
                    // A failure whose message contains "最新" ("latest") empties SP_KEY_UPDATE, and
                    // onViewAppear then stops calling setCode until the key is set again.
                    if (!TextUtils.isEmpty(Resource.message) && Resource.message.contains("最新")) {
                        KV.put(Constant.SP_KEY_UPDATE, "");
                    }
                }
            }
        });

        viewModel.refreshCurrentSupplier().observe(this, new Observer<Resource<SupplierBean>>() {
            @Override
            public void onChanged(Resource<SupplierBean> resource) {
                switch (resource.status) {
                    case LOADING:
                        break;
                    case SUCCESS:
                        hideLoading();
                        // While home data is loading the result is ignored; otherwise, a success
                        // with no current supplier sends the main view model to its empty-supplier
                        // state.
                        if (homeDataRefreshing) return;

                        SupplierBean supplierBean = resource.data;
                        if (supplierBean == null) {
                            return;
                        }

                        if (supplierBean.getCurrentSupplier() == null) {
                            mainViewModel.toEmptySupplier();
                        }
                        break;
                    case ERROR:
                        hideLoading();
                        break;
                    default:
                        break;
                }
            }
        });

        viewModel.dialogInfo().observe(this, dialog -> {
            switch (dialog.status) {
                case LOADING:
                    break;
                case SUCCESS:
                    // The popup is shown only when the data says popupFlag; showDialog reuses one
                    // dialog instance.
                    if (dialog.data != null && dialog.data.isPopupFlag())
                        showDialog(dialog.data);
                    break;
                case ERROR:
                    break;
                default:
                    break;
            }
        });

        viewModel.getCameraConfig().observe(this, new Observer<Resource<SingleConfigBean>>() {
            @Override
            public void onChanged(Resource<SingleConfigBean> resource) {
                switch (resource.status) {
                    case LOADING:
                        break;
                    case SUCCESS:
                        // The camera button shows only for a non-empty settingValue other than
                        // "2"; null data, an empty value or "2" hides it, and ERROR leaves it as
                        // it was.
                        if (resource.data != null && !TextUtils.isEmpty(resource.data.getSettingValue()) && !"2".equals(resource.data.getSettingValue())) {
                            ivCameraOrder.setVisibility(View.VISIBLE);
                        } else {
                            ivCameraOrder.setVisibility(View.GONE);
                        }
                        break;
                    case ERROR:
                        break;
                    default:
                        break;
                }
            }
        });

        viewModel.getMerchantInfo().observe(this, new Observer<Resource<MerchantInfoBean>>() {
            @Override
            public void onChanged(Resource<MerchantInfoBean> resource) {
                switch (resource.status) {
                    case LOADING:
                        break;
                    case SUCCESS:
                        Log.i("checkNew", "刷新数据开始" + resource.data);
                        if (resource.data != null) {
                            // Saves app and merchant ids first, then picks NEW_DATA or OLD_DATA
                            // and refreshes unless home data is already loading.
                            saveMerchanInfo(resource);
                            setQuotationData(resource);
                        }
                        break;
                    case ERROR:
                        Log.i("checkNew", "刷新数据开始ERROR" + resource.toString());
                        // On failure the ids are emptied, the new-order flag is turned off and the
                        // old layout is refreshed right away, whether or not a load is already
                        // running.
                        KV.put("x_app_id", "");
                        KV.put("x_mch_id", "");
                        AppOrderFactoryAdapter.setIsNewOrderRelease(false);
                        viewModel.setHomeDataType(HomeViewModel.OLD_DATA);
                        viewModel.refresh(HomeFragment.this);
                        break;
                    default:
                        break;
                }
            }
        });

        viewModel.getOfferQuotationEvent().observe(this, stringEvent -> {
            // Opens the new quotation detail container for every emission; the event's payload is
            // not read.
            requireNavigationFragment().pushFragment(QuotationDetailContainNewFragment.newInstance());
        });

        viewModel.getOfferMaterial().observe(this, offerMaterialBean -> {
            List<OfferMaterialBean> orderMaterialList = new ArrayList<>();
            // A null bean gives an empty material list; the supplier id falls back to "" when KV
            // has none.
            if (offerMaterialBean != null) {
                orderMaterialList.add(offerMaterialBean);
            }
            AppOrderFragmentEnter.enterOfferOrder(requireNavigationFragment(), orderMaterialList, KV.get("supplier_id", ""));
        });

        // The observers above dispatch only once the fragment reaches STARTED, which comes after
        // onActivityCreated, so the adapter exists before any of them calls setItems.
        homeDataAdapter = new HomeDataAdapter(viewModel, shareModel);
        recyclerView.setAdapter(homeDataAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));

        // Saved for comparison in toChangeSupplierFragment's REFLASH_HOME branch.
        oldSupplierID = KV.get("supplier_id");
        // Only pull-down is used; there is no paging at the bottom of the list.
        refreshLayout.setEnableLoadMore(false);

        mainViewModel.userInfoRequest.observe(this, new Observer<Resource<UserInfoBean>>() {
            @Override
            public void onChanged(Resource<UserInfoBean> listResource) {
                if (listResource.data == null) return;
                if (listResource.status == Status.SUCCESS) {
                    if (listResource.data == null) return;
                    // Stores the customer-boss flag from a successful user-info result in KV under
                    // CUSTOMER_BOSS_FLAG.
                    KV.put(Constant.CUSTOMER_BOSS_FLAG, listResource.data.isCustomerBossFlag());
                }
            }
        });


        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    eventActionUp = true;
                }

                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    eventActionUp = false;
                }

                // Returns false so the RecyclerView still gets every touch; the listener only
                // records whether the finger is up.
                return false;
            }
        });

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // Example at density 3: an offset of 129px gives search bar alpha 1 - 129/258 =
                // 0.5. Once a pull goes past 288px, the flag is set; if a later move is still past
                // 258px after the finger lifted, the refresh ends and fading stops until the
                // offset drops to 20px or less.
                if (offset <= 20) {
                    pushChangeSupplier = true;
                }

                // Reads the flag left by the previous move, before the check below recomputes it,
                // so the deep pull has to last across at least two moves.
                if (offset > DensityUtils.dp2px(getContext(), mMaxDragHeight)
                        && mDragEnterSupplierShow
                        && eventActionUp) {
                    eventActionUp = false;
                    pushChangeSupplier = false;
                    mDragEnterSupplierShow = false;
                    refreshLayout.finishRefresh();
                }

                if (offset > DensityUtils.dp2px(getContext(), mMaxDragHeight + 10)) {
                    mDragEnterSupplierShow = true;
                } else {
                    mDragEnterSupplierShow = false;
                }

                if (pushChangeSupplier && searchBar != null) {
                    searchBar.setAlpha(1 - offset / (DensityUtils.dp2px(getContext(), mMaxDragHeight) + 0f));
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pulling to refresh finishes at once and reloads nothing; data reloads come from
                // onResume, onViewAppear and the event paths.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                super.onStateChanged(refreshLayout, oldState, newState);
                if (newState == RefreshState.TwoLevel) {
                }
            }
        });

        twoLevelHeader.setOnTwoLevelListener(new OnTwoLevelListener() {
            @Override
            public boolean onTwoLevel(@NonNull RefreshLayout refreshLayout) {
                // Reaching the second floor opens the supplier switcher by the same path the
                // TO_SUPPLIER EventBus message uses.
                toChangeSupplierFragment("TO_SUPPLIER");
                return false;
            }
        });
        ivCameraOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the analytics code and the tracking hook, then opens the photo-order
                // screen.
                UmengUtils.setUmeng(requireActivity(), "2900");
                picOrderAspect();
                requireNavigationFragment().pushFragment(CameraBillMainFragment.newInstance());
            }
        });

        viewModel.clicknoti.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void stringEvent) {
                //当主动点击通知刷新数据
                viewModel.refresh(HomeFragment.this);
                refreshLenConfig();
            }
        });

        viewModel.getLenList().observe(this, lenConfigBeans -> {
            if (lenConfigBeans == null) return;
            // Clears and refills the shared list in place, so any holder of shareModel's list sees
            // the new contents; a null result leaves it as it was.
            shareModel.getLenConfig().clear();
            shareModel.getLenConfig().addAll(lenConfigBeans);
        });

        viewModel.getCheckOrderResult().observe(this, new Observer<Resource<Boolean>>() {
            @Override
            public void onChanged(Resource<Boolean> booleanResource) {

                if (booleanResource == null) return;
                if (booleanResource.status == Status.SUCCESS) {
                    // Only a SUCCESS carrying true goes on: the quotation path builds a
                    // QuotationsDetailsBean with one material, consignee, requirement order id and
                    // seller id; the other path sends one basic material. A false result does
                    // nothing.
                    if (booleanResource.data != null && booleanResource.data) {
                        if (viewModel.isQuotation()) {
                            QuotationsDetailsBean quotationsDetailsBean = new QuotationsDetailsBean();
                            quotationsDetailsBean.setConsignee(viewModel.getConsignee());
                            List<QuotationsDetailsBean.MaterialsBean> orderMaterialList = new ArrayList<>();
                            orderMaterialList.add(viewModel.getQuotationMaterial().getValue());
                            quotationsDetailsBean.setMaterials(orderMaterialList);
                            quotationsDetailsBean.setRequirementOrderId(viewModel.getRequirementOrderId());
                            quotationsDetailsBean.setSellerEnterpriseId(viewModel.getQuotationEnterPriseId());
                            AppOrderFragmentEnter.enterFixationOrder(requireNavigationFragment(), quotationsDetailsBean);
                        } else {
                            List<BasicsQuoationBean.Material> orderMaterialList = new ArrayList<>();
                            orderMaterialList.add(viewModel.getBasicMaterial().getValue());
                            AppOrderFragmentEnter.enterBasicOrder(requireNavigationFragment(), orderMaterialList, viewModel.getQuotationEnterPriseId());
                        }
                    }
                } else if (booleanResource.status == Status.ERROR) {
                    showError(booleanResource.message);
                }

            }
        });

        viewModel.getProgressBackgroundColor().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Both gradient stops use the same colour, so the top background becomes a solid
                // fill of that value.
                GradientDrawable gradientDrawable = new GradientDrawable
                        (GradientDrawable.Orientation.TOP_BOTTOM, new int[]{integer, integer});
                topContentBg.setBackground(gradientDrawable);
            }
        });

        viewModel.getFakerOrderInvalidateResult().observe(this, fakerOrderBeanResource -> {
            switch (fakerOrderBeanResource.status) {
                case LOADING:
                    showLoading("");
                    break;
                case SUCCESS:
                    hideLoading();
                    // The invalidation runs in two steps: when the first request succeeds,
                    // startErpOrderInvalidate begins the second.
                    viewModel.startErpOrderInvalidate();
                    break;
                case ERROR:
                    hideLoading();
                    showError(fakerOrderBeanResource.message);
                    break;
                default:
                    break;
            }
        });

        // Runs last so that viewModel already exists when a location fix calls reqMerchantInfo.
        requestLocationPermission();
    }

    private void setQuotationData(Resource<MerchantInfoBean> resource) {
        // Skipped while old-layout data loads; otherwise a released merchant gets NEW_DATA and any
        // other gets OLD_DATA, and both then refresh.
        if (homeDataRefreshing){
            return;
        }
        //判断当前显示页面
        if (resource.data.isReleased()) {
            viewModel.setHomeDataType(HomeViewModel.NEW_DATA);
            viewModel.refresh(HomeFragment.this);
        } else {
            viewModel.setHomeDataType(HomeViewModel.OLD_DATA);
            viewModel.refresh(HomeFragment.this);
        }
    }

    private void saveMerchanInfo(Resource<MerchantInfoBean> resource) {
        // A null resource or null data empties both ids and turns the new-order flag off;
        // otherwise the app id, merchant id and release flag are copied.
        if (resource == null || resource.data == null) {
            KV.put("x_app_id", "");
            KV.put("x_mch_id", "");
            AppOrderFactoryAdapter.setIsNewOrderRelease(false);
        } else {
            KV.put("x_app_id", resource.data.getAppId());
            KV.put("x_mch_id", resource.data.getMchId());
            AppOrderFactoryAdapter.setIsNewOrderRelease(resource.data.isReleased());
        }
    }

    private void dialogCheckVersion(VersionCodeBean data) {
        // Builds a download-only mission; cancelling it stores "2" in SP_KEY_UPDATE, and
        // onViewAppear reads that value to stop calling setCode.
        builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(crateUIData(data));

        if (data.getForcedFlag() == 1) {//强制升级
            builder.setForceUpdateListener(() ->
                    forceUpdate());
        }
        builder.setCustomVersionDialogListener(createCustomDialogOne(data));
        builder.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                KV.put(Constant.SP_KEY_UPDATE, "2");
            }
        });
        // The download runs without a system notification; executeMission starts it against the
        // current activity.
        builder.setShowNotification(false);
        builder.executeMission(requireActivity());
    }

    /**
     * 自定义dialog
     */
    private CustomVersionDialogListener createCustomDialogOne(VersionCodeBean bean) {
        // Called by the version checker when it needs its dialog; a fresh BaseDialog is built each
        // time and kept in baseDialog.
        return (context, versionBundle) -> {
            baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_one_layout);
            TextView textView = baseDialog.findViewById(R.id.tv_version_content);
            textView.setMovementMethod(ScrollingMovementMethod.getInstance());
            textView.setText(bean.getVersionIntroduction());

            TextView tv_more_info = baseDialog.findViewById(R.id.tv_more_info);
            // The more-info link appears only when the bean has HTML text, and it opens
            // VersionUpdateExtrasInfoActivity with that HTML.
            if (!TextUtils.isEmpty(bean.getHtmlText())) {
                tv_more_info.setVisibility(View.VISIBLE);
                tv_more_info.setOnClickListener(v -> {
                    Intent toVersionUpdateInfo = new Intent(getActivity(), VersionUpdateExtrasInfoActivity.class);
                    toVersionUpdateInfo.putExtra("htmlContent", bean.getHtmlText());
                    startActivity(toVersionUpdateInfo);
                });
            }

            ImageView cancelBtn = baseDialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
            // forcedFlag 3 makes the dialog impossible to dismiss by back press, an outside touch
            // or the hidden cancel button.
            if (bean.getForcedFlag() == 3) {//强制升级
                baseDialog.setCancelable(false);
                baseDialog.setCanceledOnTouchOutside(false);
                cancelBtn.setVisibility(View.GONE);
            }
            return baseDialog;
        };
    }

    private void forceUpdate() {
        // Finishes the activity that hosts this fragment.
        requireActivity().finish();
    }

    private UIData crateUIData(VersionCodeBean data) {
        UIData uiData = UIData.create();
        uiData.setTitle("");
        /******地址不完整时拼接下载地址*****/
        if (!TextUtils.isEmpty(data.getUpdateAddress()) && data.getUpdateAddress().contains("http")
                && data.getUpdateAddress().contains("?download")) {
            uiData.setDownloadUrl(data.getUpdateAddress());
        } else {
            uiData.setDownloadUrl("https:" + data.getUpdateAddress() + "?download/" + System.currentTimeMillis() + "_zhiban.APK");
        }
        // Turns literal backslash-n pairs from the server into real line breaks.
        uiData.setContent(data.getVersionIntroduction().replace("\\n", "\n"));//返回的是拼接的字符串
        return uiData;
    }

    //强制升级时关闭页面并结束进程
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String message) {
        // Called on the main thread for every String posted on EventBus, so CHANGE_PWD_TO_LOGIN
        // and TO_SUPPLIER arrive here too and are ignored. The process ends only when the builder
        // exists and the stored bean has forcedFlag 1.
        if (message.equals("KEY_CLOSE_ACTIVITY")) {
            if (builder != null && mVersionCodeBean != null
                    && mVersionCodeBean.getForcedFlag() == 1) {
                requireActivity().finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }

    private void showSupplierGuide() {
        // Clears the flag before the dialog is shown, so the pending second post from the other
        // data observer finds it false.
        KV.put("is_first_login", false);
        CommDialogUtils.showCommDialog(requireActivity(), R.layout.dialog_supplier_guide,
                (CommDialogUtils.ViewLoadSurfListener<CommDialogUtils.CommDialog>) (view, dialog) -> {
            startPopsAnimTrans(view.findViewById(R.id.iv_down_icon));
            view.findViewById(R.id.iv_know).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (objectAnimatorY != null) {
                        objectAnimatorY.cancel();
                    }
                    dialog.dismiss();
                }
            });
        }).show();
    }

    private void startPopsAnimTrans(ImageView iv_down_icon) {
        if (objectAnimatorY == null) {
            // Moves the arrow down 350px and back over 1000ms, repeating until cancelled; the
            // animator stays bound to the first icon view it was given.
            objectAnimatorY = ObjectAnimator.ofFloat(
                    iv_down_icon,
                    "translationY",
                    new float[]{0f, 350f, 0f});
            objectAnimatorY.setDuration(1000);
            objectAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
        }
        objectAnimatorY.start();
    }

    @OnClick(R.id.search_bar)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void search() {
        // Logs the analytics code and the tracking hook, then opens the search screen.
        UmengUtils.setUmeng(requireActivity(), "1009");
        searchAspect();
        requireNavigationFragment().pushFragment(new SearchNewFragment());
    }

    @Override
    protected void onViewAppear() {
        super.onViewAppear();
        // A non-empty KV supplier_id is treated as logged in; only then is a version check and
        // supplier refresh requested, and the supplier observer hides the loading view again.
        String isLogin = KV.get("supplier_id", "");
        if(!TextUtils.isEmpty(isLogin)) {
            UmengUtils.setUmeng(requireActivity(), "1000");//首页总入口统计
            hideLoading();
            String version = KV.get(Constant.SP_KEY_UPDATE, "");
            //更新
            if (!TextUtils.isEmpty(version)
                    && !version.equals("2")) {
                viewModel.setCode(APKVersionCodeUtils.getVerName(requireActivity()));
            }
            showLoading("加载中...");
            viewModel.refreshSuppler();
        }
        // Runs on every appearance, logged in or not: order filters reset and the supplier id is
        // checked again.
        shareModel.resetAllOrderFilter();
        refreshLenConfig();
    }

    @Override
    public void permissionSuccess(int code) {
        // Only code 1001 is handled: the stored user token is cleared and the download dialog
        // opens for the address saved from the last version result.
        if (code == 1001) {
            settingViewModel.clearTokenUser();
            DownloadUtils downloadUtils = new DownloadUtils(requireActivity());
            downloadUtils.showDownloadDialog(address);
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onResume() {
        // Runs every resume; the merchant-info result then picks the home data type and refreshes,
        // and the location fix can send a second merchant-info request.
        super.onResume();
        viewModel.openRecordUserInfo();
        viewModel.requestDialogInfo();
        viewModel.reqCameraPicConfig();
        viewModel.reqMerchantInfo();
    }

    @Override
    public void permissionFail(int code) {

    }

    @Subscribe
    public void toChangeSupplierFragment(String message) {
        // TO_SUPPLIER opens the supplier switcher with the KV user and mode 1; REFLASH_HOME
        // re-requests merchant info only when oldSupplierID is non-empty and differs from the
        // current id.
        if ("TO_SUPPLIER".equals(message)) {
            requireNavigationFragment().pushFragmentAnimate(ChangeSupplierFragment.newInstance((String) KV.get("user"), 1), true, PresentAnimation.Pop);
        } else if ("REFLASH_HOME".equals(message)) {
            if (!TextUtils.isEmpty(oldSupplierID)
                    && !oldSupplierID.equals(KV.get("supplier_id"))) {

                oldSupplierID = KV.get("supplier_id");
                viewModel.reqMerchantInfo();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean checkLocationPermission() {
        // Both coarse and fine location must be granted; one alone counts as missing.
        if (requireActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && requireActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestLocationPermission() {
        // Below API M permissions are granted at install time, so location starts straight away.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            if (!checkLocationPermission())
                requestPermissions(new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
            else {
                startLocation();
            }
        }else {
            startLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Location starts only when both permissions were granted; a denial leaves it off, and
        // nothing here asks again.
        switch (requestCode) {
            case LOCATION_REQUEST_CODE:
                // 请求被中断时结果数组可能为空
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    startLocation();
                }
                break;
        }
    }

    /**
     * 开始定位.
     *
     */
    private void startLocation() {
        AMapLocationClient client = null;
        try {
            // If the client cannot be built, the exception is printed and location is skipped for
            // this call.
            client = new AMapLocationClient(requireActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (client == null) {
            return;
        }
        //初始化定位参数
        final AMapLocationClientOption option = new AMapLocationClientOption();
        //设置是否返回地址信息（默认返回地址信息）
        option.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        option.setOnceLocation(true);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置定位回调监听
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Only a non-null fix with error code 0 is cached; it then triggers a
                // merchant-info request unless old-layout home data is loading.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    LocationCacheUtils.getInstance().setLocationAddress(aMapLocation);
                    if (homeDataRefreshing) return;
                    viewModel.reqMerchantInfo();
                }
            }
        });

        client.setLocationOption(option);

        // The old client is destroyed before the new one replaces it, so repeated permission
        // results do not leave several clients running.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        locationClient = client;
        client.startLocation();
    }

    private void showDialog(DialogInfoBean data) {
        // One dialog instance is created with the first data and reused; later calls only pass in
        // the new info before showing it.
        if (changeAppNameTipDialog == null) {
            changeAppNameTipDialog = new ChangeAppNameTipDialog(getContext(), data);
        }
        changeAppNameTipDialog.setDialogInfo(data);

        changeAppNameTipDialog.show();
    }

    private ChangeAppNameTipDialog changeAppNameTipDialog;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration from onCreateView, cancels version-check missions and destroys
        // the location client, so no callback reaches a destroyed view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AllenVersionChecker.getInstance().cancelAllMission();
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }


    /**
     * 更新数据
     */
    private void refreshLenConfig() {
        // The first call adopts KV supplier_id with no cache clearing. Later calls compare: if "A"
        // is stored and KV now holds "B", the view model gets "B", both order caches are cleared
        // and the cart is told to refresh.
        if (TextUtils.isEmpty(enterPriceId)) {
            enterPriceId = KV.get("supplier_id");
            if (viewModel != null) {
                viewModel.setEnterPriceId(enterPriceId);
            }
        } else {
            if (!enterPriceId.equals(KV.get("supplier_id"))) {
                enterPriceId = KV.get("supplier_id");
                if (viewModel != null) {
                    viewModel.setEnterPriceId(enterPriceId);
                }
                OrderCacheMemoryUtils.getInstance().clearAllCache();
                AppOrderCacheUtils.getInstance().clearAllOrderCache();
                refreshCartData();
            }
        }
    }

    private void refreshCartData(){
        if(shareModel!=null){
            // Posts null to the cart refresh event; the value carries nothing, and the emission
            // itself is the signal.
            shareModel.getShoppingCartRefreshEvent().setValue(null);
        }
    }

    public HomeDataAdapter getHomeDataAdapter() {
        return homeDataAdapter;
    }

    @AppFuncTrack(buttonId = "1", module = 0)
    private void picOrderAspect() {
    }

    @AppFuncTrack(buttonId = "2", module = 0)
    private void searchAspect() {

    }

    @AppFuncTrack(buttonId = "3", module = 0)
    private void moreAspect() {

    }

    @AppFuncTrack(buttonId = "220", module = 0)
    private void groupPicAspect() {

    }

    @AppFuncTrack(buttonId = "4", module = 0)
    private void buyNowAspect() {

    }

    @AppFuncTrack(buttonId = "5", module = 0)
    private void basicFixDetailAspect() {

    }

    private void checkNotificationEnable() {
        // Shows a yes/no prompt only when notifications are off; "是" (yes) opens the system
        // notification settings.
        if (!Utils.checkNotificationEnable(getContext())) {
            CommDialogUtils.showCommDialog(getContext(), "提示", "您未开启应用通知权限，是否现在开启", "否", "是", new CommDialogUtils.CommDialog.OnPositiveClickListener() {
                @Override
                public void onPositiveClickListener(View view) {
                    Utils.openNotificationSetting(getContext());
                }
            }).show();
        }
    }
}
