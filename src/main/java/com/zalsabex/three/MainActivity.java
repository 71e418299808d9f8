/*
 * Hosts the app's navigation root and picks which screen tree is shown: the login stack, the
 * empty-supplier stack or the five-tab main screen, based on the LOGIN_STATE and supplier_id
 * values kept in KV. Startup shows a splash dialog and may schedule an advertisement dialog, whose
 * image name and last display time also live in KV. MainViewModel and ChangeSupplierViewModel
 * results are observed to swap roots, store the current supplier and finish logouts. String events
 * on the default EventBus drive logout dialogs, re-login, push-message routing and advert display.
 * Push routing uses the tab fields that only toMain builds, so it relies on the main root already
 * being in place.
 */
package com.zalsabex.three;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.navigation.androidx.AwesomeActivity;
import com.navigation.androidx.AwesomeFragment;
import com.navigation.androidx.BarStyle;
import com.navigation.androidx.NavigationFragment;
import com.navigation.androidx.Style;
import com.navigation.androidx.TabBarFragment;
import com.navigation.androidx.TabBarItem;
import com.umeng.analytics.MobclickAgent;
import com.zalsabex.three.auth.LoginFragment;
import com.zalsabex.three.cart.CartFragment;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.home.GroupActivityDetailFragment;
import com.zalsabex.three.home.HomeFragment;
import com.zalsabex.three.home.QuoationDetailContainFragment;
import com.zalsabex.three.home.quotation_new.QuotationDetailContainNewFragment;
import com.zalsabex.three.mine.MineFragment;
import com.zalsabex.three.mine.changesupplier.AdvertisementFragment;
import com.zalsabex.three.mine.changesupplier.ChangeSupplierViewModel;
import com.zalsabex.three.mine.changesupplier.EmptySupplierFragment;
import com.zalsabex.three.mine.wallet.WalletNewFragment;
import com.zalsabex.three.msg.MsgFragment;
import com.zalsabex.three.msg.OrderMessageDetailFragment;
import com.zalsabex.three.neworder.AppOrderFactoryAdapter;
import com.zalsabex.three.order.AllOrderContentFragment;
import com.zalsabex.three.repo.api.SupplierBean;
import com.zalsabex.three.utils.APKVersionCodeUtils;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.utils.InnerRecevier;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.vo.Status;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainActivity extends AwesomeActivity {

    /**
     * Set only on a fresh start, and nulled by the delayed dismissal in setRootFragmentInternal,
     * so non-null means the splash dialog is still showing.
     */
    private SplashFragment splashFragment;
    /**
     * Guards the TO_LOGIN event so repeated posts open one dialog; it is reset only when that
     * dialog's button is pressed.
     */
    boolean login;
    /**
     * Set true by the LOGOUT event and back to false once viewModel.result reports a successful
     * logout.
     */
    boolean isLOGOUT;

    MainViewModel viewModel;

    /**
     * False on the first onStart, which follows onCreate's own advert scheduling, so the hourly
     * advert check only runs on later starts.
     */
    boolean isFrist;
    ChangeSupplierViewModel changeSupplierViewModel;

    /**
     * Registered at the end of onCreate for ACTION_CLOSE_SYSTEM_DIALOGS and unregistered in
     * onDestroy.
     */
    InnerRecevier innerReceiver;
    /**
     * These three are assigned only in toMain; notifyMessage dereferences them to switch tabs and
     * push pages.
     */
    TabBarFragment tabBarFragment;
    NavigationFragment homeNav;
    NavigationFragment mineNav;

    /**
     * Non-null between scheduling in showAdvert and the delayed hide; both delayed tasks check it
     * before acting.
     */
    AdvertisementFragment advertFragment;


    /**
     * Sets the navigation library's global look: swipe-back, white bars with dark status content,
     * centred 19sp titles and hex colours for selected, unselected and background tab items.
     */
    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        style.setSwipeBackEnabled(true);
        style.setScreenBackgroundColor(getResources().getColor(R.color.color_background));
        style.setStatusBarStyle(BarStyle.DarkContent);
        style.setStatusBarColor(Color.WHITE);
        style.setToolbarBackgroundColor(Color.WHITE);
        style.setBackIcon(getResources().getDrawable(R.mipmap.common_back_icon));
        style.setTitleGravity(Gravity.CENTER);
        style.setTitleTextColor(getResources().getColor(R.color.color3));
        style.setTitleTextSize(19);
        style.setToolbarButtonTextSize(16);
        style.setToolbarTintColor(getResources().getColor(R.color.color6));
        style.setElevation(1);
        style.setNavigationBarColor(Color.WHITE);

        style.setTabBarItemColor("#76B4FF");
        style.setTabBarUnselectedItemColor("#999999");
        style.setTabBarBackgroundColor("#FFFFFF");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme and window flag are applied before super.onCreate so the window is created
        // with them.
        super.setTheme(R.style.AppTheme);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The isRegistered check keeps a second register call for the same subscriber from
        // reaching EventBus.
        if (isNeedEventBus()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

        KV.put("ver_name", APKVersionCodeUtils.getVerName(this));
        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        changeSupplierViewModel = ViewModelProviders.of(this).get(ChangeSupplierViewModel.class);
        // Only on a fresh launch, not on recreation from saved state: splash shows at once and the
        // advert is scheduled for 1500 ms, so it is hidden again at 2500 ms.
        if (savedInstanceState == null) {
            splashFragment = new SplashFragment();
            showDialog(splashFragment, 0);

            showAdvert(1500);
        }

        // A stored login goes to toMain, first asking for a supplier refresh when a user record
        // exists; otherwise toAuth clears the session keys and shows login.
        if (KV.get("LOGIN_STATE", false)) {
            if (!TextUtils.isEmpty((String) KV.get("user"))){
                changeSupplierViewModel.setRefresh();
            }
            toMain();
        } else {
            toAuth();
        }
        // Only the exact value toLogin switches to the login stack; empty or other values are
        // ignored.
        viewModel.toAuth.observe(this, (value) -> {
            if (!TextUtils.isEmpty(value)){
                if ("toLogin".equals(value)) {
                    toAuth();
                }
            }
        });
        // The supplier refresh is requested only when getContentIfNotHandled returns non-null, but
        // toMain runs on every emission, rebuilding the root each time.
        viewModel.toMain.observe(this, (value) -> {
            if (value.getContentIfNotHandled() != null) {
                if (!TextUtils.isEmpty((String) KV.get("user"))) {
                    changeSupplierViewModel.setRefresh();
                }
            }

            toMain();
        });

        // On SUCCESS with no current supplier, a non-null supplier list posts TO_SUPPLIER and a
        // null list triggers logoutSuccess; LOADING and other statuses do nothing.
        changeSupplierViewModel.result.observe(this, value -> {
            if (value == null) return;

            SupplierBean bean = value.data;
            switch (value.status) {
                case LOADING:
                    break;
                case SUCCESS:
                    if (bean != null) {
                        if (bean.getCurrentSupplier() == null) {
                            if (bean.getSuppliers() != null) {
                                toSupplier();
                            } else {
                                if (bean.getSuppliers() == null) {
                                    viewModel.logoutSuccess();
                                }
                            }
                        } else {
                            KV.put("supplier_logo", bean.getCurrentSupplier().getAppLogoImg());
                            // Stored as a string because toMain and notifyMessage compare
                            // supplier_id as a string.
                            KV.put("supplier_id", bean.getCurrentSupplier().getEnterpriseId() + "");
                            reflash();

                            //获取启动图
                            if (bean.getSuppliers() != null) {
                                // Every listed supplier's startup image goes to ImageUtil, while
                                // only the current supplier's image becomes the advert key that
                                // showAdvert later looks up.
                                for (int i = 0; i < bean.getSuppliers().size(); i++) {
                                    ImageUtil.saveImageUrlToGallery(getBaseContext(), bean.getSuppliers().get(i).getAppStartupImg());
                                }
                                KV.put(Constant.SHOW_ADVERTISEMENT_IMG, bean.getCurrentSupplier().getAppStartupImg());
                            }


                        }
                    }
                    break;

                default:
                    break;
            }
        });

        // On SUCCESS the analytics profile is signed off only if the SDK was initialised, then
        // logoutSuccess completes the logout.
        viewModel.result.observe(this, value -> {
            switch (value.status) {
                case LOADING:
                    break;
                case SUCCESS:
                    if (MainApplication.getInstance().isSdkInit()) {
                        MobclickAgent.onProfileSignOff();
                    }
                    isLOGOUT = false;
                    viewModel.logoutSuccess();
                    break;
                default:
                    break;
            }
        });

        // main_company_tag becomes true only when both permission flags are true; a failed result
        // or null permission leaves the stored value unchanged.
        viewModel.userInfoRequest.observe(this, result -> {
            if (result == null) return;
            if (result.data == null) return;
            if (result.status == Status.SUCCESS) {
                if (result.data.getPermission() == null) {
                    return;
                }
                boolean isJudge = result.data.getPermission().getSlaveFactoryFlag();
                boolean isHasSlave = result.data.getPermission().isHasSlaveFactory();
                KV.put("main_company_tag",isJudge&&isHasSlave);
            }
        });

        viewModel.getEmptySupplierEvent().observe(this, value -> toAddSupplier());
        innerReceiver = new InnerRecevier();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(innerReceiver, intentFilter);
    }

    private boolean isNeedEventBus() {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Re-shows the advert immediately when more than 60 * 60 * 1000 = 3,600,000 ms passed
        // since it was last shown; for example, returning 30 minutes after a display skips it, 61
        // minutes shows it. A missing time defaults to 0, so it counts as due.
        if (isFrist) {
            if (System.currentTimeMillis() - KV.get(Constant.SHOW_ADVERTISEMENT_TIME, 0l) > 60 * 60 * 1000) {
                showAdvert(0);
            }
        } else {
            isFrist = true;
        }
    }


    /**
     * s is a delay in milliseconds. Nothing is scheduled unless the advert key is non-empty and
     * the matching .jpg under ImageUtil.getFile exists and is not empty. The dialog opens after s
     * ms and closes after s + 1000 ms, so it is visible for about one second.
     */
    public void showAdvert(int s) {
        if (!TextUtils.isEmpty((String) KV.get(Constant.SHOW_ADVERTISEMENT_IMG))) {
            File f = new File(ImageUtil.getFile(this), KV.get(Constant.SHOW_ADVERTISEMENT_IMG) + "" + ".jpg");
            if (f.exists() && f.length() != 0) {
                advertFragment = AdvertisementFragment.newInstance();
                getWindow().getDecorView().postDelayed(() -> {
                    if (advertFragment != null) {
                        // SHOW_ADVERTISEMENT stays true while the dialog is up, and the display
                        // time is recorded at show time, so onStart's hour is counted from this
                        // moment.
                        KV.put(Constant.SHOW_ADVERTISEMENT, true);
                        showDialog(advertFragment, 1100);
                        KV.put(Constant.SHOW_ADVERTISEMENT_TIME, System.currentTimeMillis());
                    }
                }, s);
                getWindow().getDecorView().postDelayed(() -> {
                    if (advertFragment != null) {
                        KV.put(Constant.SHOW_ADVERTISEMENT, false);
                        advertFragment.hideDialog();
                        advertFragment = null;
                    }
                }, s + 1000);
            }
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void toSupplier() {
        EventBus.getDefault().post("TO_SUPPLIER");
    }

    /**
     * Each root change starts a 2 s timer to dismiss the splash; the inner null check stops a
     * second timer, from a later root change, from hiding it twice.
     */
    @Override
    protected void setRootFragmentInternal(AwesomeFragment rootFragment) {
        super.setRootFragmentInternal(rootFragment);
        if (splashFragment != null) {
            getWindow().getDecorView().postDelayed(() -> {
                if (splashFragment != null) {
                    splashFragment.hideDialog();
                    splashFragment = null;
                }
            }, 2000);
        }
    }


    /**
     * Moves the task to the background instead of finishing, so the activity and its current root
     * survive a back press at the root.
     */
    @Override
    protected boolean handleBackPressed() {
        moveTaskToBack(true);
        return true;
    }


    /**
     * Clearing the advert key means showAdvert shows nothing while logged out; LOGIN_STATE false
     * makes the next launch start here.
     */
    private void toAuth() {
        KV.put(Constant.SHOW_ADVERTISEMENT_IMG,"");
        KV.put("enterprise_id", "");
        KV.put("use_qq", "");
        KV.put("x_app_id", "");
        KV.put("x_mch_id", "");
        KV.put("LOGIN_STATE", false);
        KV.put("supplier_id", "");
        KV.put("supplier_logo", "");
        KV.remove("supplier_id");
        KV.remove("current_user_token");

        NavigationFragment authNav = new NavigationFragment();
        authNav.setRootFragment(new LoginFragment());
        setActivityRootFragment(authNav);
    }

    /**
     * Marks the session logged in; with no stored supplier_id the empty-supplier screen replaces
     * the tabs and nothing below runs.
     */
    private void toMain() {
        Log.d("wawa", "----------" + (KV.get("jpush_id")));
        KV.put("LOGIN_STATE", true);
        if (TextUtils.isEmpty(KV.get("supplier_id", ""))) {
            toAddSupplier();
            return;
        }
        AwesomeFragment homeFragment = new HomeFragment();
        AwesomeFragment orderFragment = new AllOrderContentFragment();

        AwesomeFragment messageFragment = new MsgFragment();
        AwesomeFragment shopCartFragment = new CartFragment();
        AwesomeFragment mineFragment = new MineFragment();

        homeNav = new NavigationFragment();
        homeNav.setRootFragment(homeFragment);
        TabBarItem homeItem = new TabBarItem("首页",
              R.mipmap.tabbar_home_selected, R.mipmap.tabbar_home_normal);
        homeNav.setTabBarItem(homeItem);


        NavigationFragment shopCartNav = new NavigationFragment();
        shopCartNav.setRootFragment(shopCartFragment);
        TabBarItem shopCartItem = new TabBarItem("购物车",
               R.mipmap.tabbar_cart_selected, R.mipmap.tabbar_cart_normal);
        shopCartNav.setTabBarItem(shopCartItem);

        NavigationFragment orderNav = new NavigationFragment();
        orderNav.setRootFragment(orderFragment);
        TabBarItem orderItem = new TabBarItem("订单",
               R.mipmap.tabbar_order_selected, R.mipmap.tabbar_order_normal);
        orderNav.setTabBarItem(orderItem);

        NavigationFragment messageNav = new NavigationFragment();
        messageNav.setRootFragment(messageFragment);
        TabBarItem messageItem = new TabBarItem("消息",
               R.mipmap.tabbar_news_selected,  R.mipmap.tabbar_news_normal);
        messageNav.setTabBarItem(messageItem);

        mineNav = new NavigationFragment();
        mineNav.setRootFragment(mineFragment);
        TabBarItem mineItem = new TabBarItem("我的",
               R.mipmap.tabbar_mine_selected, R.mipmap.tabbar_mine_normal);
        mineNav.setTabBarItem(mineItem);


        tabBarFragment = new TabBarFragment();
        // The argument order fixes tab indexes: 0 home, 1 cart, 2 order, 3 message, 4 mine, which
        // notifyMessage's setSelectedIndex calls depend on.
        tabBarFragment.setChildFragments(homeNav, shopCartNav, orderNav, messageNav, mineNav);

        setActivityRootFragment(tabBarFragment);
    }

    /**
     * Reads the pending push JSON from NOTIFY_MESSAGE and opens the page for its type. getString
     * throws when type or objId is missing, and parseInt throws on a non-numeric objId; such
     * exceptions are caught and printed. The finally block always empties NOTIFY_MESSAGE, so a
     * message is handled at most once.
     */
    private void notifyMessage() {
        try {
            String message = (String) KV.get("NOTIFY_MESSAGE");
            if (!TextUtils.isEmpty(message)) {
                JSONObject jsonObject = new JSONObject(message);
                String type = jsonObject.getString("type");
                if (TextUtils.isEmpty(type)) {
                    type = "";
                } else {
                    type = jsonObject.getString("type");
                }
                String objId = jsonObject.getString("objId");
                String supplierId = jsonObject.optString("supplierId");
                // open the page that belongs to the push message type
                switch (type) {
                    // Supplier-scoped types act only when the message's supplierId equals the
                    // stored supplier_id; they select the home tab and push onto its stack. With
                    // isNewOrderRelease set, the new detail page is opened without objId.
                    case "12":
                        if (supplierId.equals(KV.get("supplier_id"))) {
                            tabBarFragment.setSelectedIndex(0);
                            if (AppOrderFactoryAdapter.isNewOrderRelease) {
                                homeNav.getNavigationFragment().pushFragment(QuotationDetailContainNewFragment.newInstance());
                            } else {
                                homeNav.getNavigationFragment().pushFragment(QuoationDetailContainFragment.newInstance(1,objId));
                            }
                        }
                        break;
                    case "13":
                        if (supplierId.equals(KV.get("supplier_id"))) {
                            tabBarFragment.setSelectedIndex(0);
                            if (AppOrderFactoryAdapter.isNewOrderRelease) {
                                homeNav.getNavigationFragment().pushFragment(QuotationDetailContainNewFragment.newInstance());
                            } else {
                                homeNav.getNavigationFragment().pushFragment(QuoationDetailContainFragment.newInstance(0, objId));
                            }
                        }
                        break;
                    case "16":
                        if (supplierId.equals(KV.get("supplier_id"))) {
                            tabBarFragment.setSelectedIndex(0);
                            if (AppOrderFactoryAdapter.isNewOrderRelease) {
                                homeNav.getNavigationFragment().pushFragment(QuotationDetailContainNewFragment.newInstance());
                            } else {
                                homeNav.getNavigationFragment().pushFragment(QuoationDetailContainFragment.newInstance(2, objId));
                            }
                        }
                        break;
                    // These two types open no page.
                    case "6":
                    case "11":
                        break;
                    case "15":
                        if (supplierId.equals(KV.get("supplier_id"))) {
                            tabBarFragment.setSelectedIndex(0);
                            homeNav.getNavigationFragment().pushFragment(GroupActivityDetailFragment.newInstance(Integer.parseInt(objId)));
                        }
                        break;
                    // Not supplier-scoped: switches to tab 4 and pushes the wallet page on that
                    // tab's stack.
                    case "14":
                        tabBarFragment.setSelectedIndex(4);
                        mineNav.getNavigationFragment()
                                .pushFragment(WalletNewFragment.newInstance());
                        break;
                    case "70":
                    case "71":
                    case "72":
                        // Pushes onto whichever tab is currently selected, without switching tabs.
                        tabBarFragment.getSelectedFragment().getNavigationFragment().pushFragment(OrderMessageDetailFragment.getInstance(objId));
                        break;
                    default:
                        // Any other type, including an empty one, pops the current tab back to its
                        // root and then switches to tab 3.
                        tabBarFragment.getSelectedFragment().getNavigationFragment().popToRootFragment();
                        tabBarFragment.setSelectedIndex(3);
                        break;
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            KV.put("NOTIFY_MESSAGE", "");
        }
    }

    private void reflash() {
        EventBus.getDefault().post("REFLASH_HOME");
    }

    /**
     * Replaces the whole root with a fresh navigation stack around the empty-supplier screen.
     */
    private void toAddSupplier() {
        EmptySupplierFragment emptySupplierFragment = new EmptySupplierFragment();
        NavigationFragment navigationFragment = new NavigationFragment();
        navigationFragment.setRootFragment(emptySupplierFragment);
        setActivityRootFragment(navigationFragment);
    }

    /**
     * Receives every String posted on the default bus, on the main thread, including this
     * activity's own TO_SUPPLIER, REFLASH_HOME and KEY_CLOSE_ACTIVITY posts, which match no branch
     * and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toChangeSupplierFragment(String type) {

        Log.d("wawa", "----------------" + type);
        if ("LOGOUT".equals(type)) {
            isLOGOUT = true;
            // Session flags are cleared before the dialog shows; the dialog cannot be cancelled,
            // so only its button leads to logoutSuccess.
            KV.put("supplier_id", "");
            KV.put("LOGIN_STATE", false);
            final CommDialogUtils.CommDialog dialog = CommDialogUtils.showCommDialog(this, "提示", "您的账号已被当前供应商禁用，请退出重新登录。", "确定", v -> {
                viewModel.logoutSuccess();

            }, 1);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        } else if ("TO_LOGIN".equals(type)&&!login) {
            login = true;
            final CommDialogUtils.CommDialog dialog = CommDialogUtils.showCommDialog(this, "提示", "您的账号登录状态有误，请您重新登录", "确定", v -> {
                viewModel.logoutSuccess();
                login = false;
            }, 1);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            dialog.mContent.setTextColor(getResources().getColor(R.color.color3));
        } else if ("CHANGE_PWD_TO_LOGIN".equals(type)) {
            // Logs out directly, with no dialog.
            viewModel.logoutSuccess();
        } else if ("onNotifyMessageOpened".equals(type)) {
            notifyMessage();
        }else if (Constant.SHOW_ADVERTISEMENT_SUPPLIER.equals(type)){

            showAdvert(0);
        }else if ("LOGIN_STATE".equals(type)){
            // Rebuilds the main root, which falls back to the empty-supplier screen when no
            // supplier_id is stored.
            toMain();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isNeedEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        // The null check covers a destroy before onCreate reached receiver registration.
        if (innerReceiver != null) {
            unregisterReceiver(innerReceiver);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu and back both post KEY_CLOSE_ACTIVITY before the default key handling runs, and the
        // super result is returned unchanged.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            EventBus.getDefault().post("KEY_CLOSE_ACTIVITY");
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post("KEY_CLOSE_ACTIVITY");
        }
        return super.onKeyDown(keyCode, event);
    }
}
