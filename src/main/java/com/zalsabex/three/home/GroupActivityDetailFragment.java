/*
 * Shows one group-buying offer: it reads the offer id from the arguments, asks the view model to
 * load the detail, and fills prices, limits, stock, base-paper rows, a banner pager, an HTML
 * description and a countdown from the loaded bean. The bean field is the shared state: the result
 * observer replaces it, and setMaterial, the fold link, sharing and buyNow all read it. Button
 * handlers start view-model requests whose LiveData observers, registered in onActivityCreated,
 * show loading, errors or the next screen. Sharing asks for storage permission first, then draws
 * the scroll view into a long screenshot in permissionSuccess and opens the share dialog with the
 * saved file.
 */
package com.zalsabex.three.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.navigation.androidx.AwesomeToolbar;
import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.aop.AppFuncTrack;
import com.zalsabex.three.cart.CartFragment;
import com.zalsabex.three.neworder.AppOrderFragmentEnter;
import com.zalsabex.three.repo.api.GroupDetailsBean;
import com.zalsabex.three.repo.api.QrCode;
import com.zalsabex.three.repo.api.ShoppingCart;
import com.zalsabex.three.share.ShareFragment;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.utils.ScreenshotUtils;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.utils.permission.MyPermissionResultListener;
import com.zalsabex.three.utils.permission.PermissionUtil;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.vo.Status;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.holder.ViewHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Implements MyPermissionResultListener so that PermissionUtil.checkPermission, called from
 * screen(), reports back through permissionSuccess or permissionFail with the request code it was
 * given.
 */
public class GroupActivityDetailFragment extends BaseFragment implements MyPermissionResultListener {

    /**
     * Argument keys. newInstance writes the offer id and status under these, and onActivityCreated
     * reads them back; the status key always holds 0 when the fragment is built through
     * newInstance.
     */
    private static final String KEY_GROUP_ACTIVITY_ID = "group_activity_id";
    private static final String KEY_PRODUCT_ID = "product_id";
    private static final String KEY_STATUS = "status";
    @BindView(R.id.imgclick_share) ImageView imgclickShare;
    @BindView(R.id.share_img) ImageView shareImg;
    @BindView(R.id.user_name) TextView userName;

    @BindView(R.id.enterprise_name) TextView enterpriseName;
    @BindView(R.id.iv_banner) ImageView iv_banner;

    @BindView(R.id.viewpager_hgadf) BannerViewPager viewPager;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.price_tv_hgadf) TextView mTvPrice;
    @BindView(R.id.pricetv_vip) TextView mTxtVipPrice;
    @BindView(R.id.numbertv_hgadf) TextView mTvNumber;
    @BindView(R.id.tv_adderss) TextView tvAddress;
    @BindView(R.id.tv_are) TextView tvAre;
    @BindView(R.id.tv_bannertitle) TextView mTxtBannerTitle;
    @BindView(R.id.lin_includeadd) LinearLayout mTxtLinAdd;
    @BindView(R.id.tv_texture) TextView mTxtTextture;
    @BindView(R.id.tv_data) TextView mTxtData;
    @BindView(R.id.tv_data2) TextView mTxtData2;
    @BindView(R.id.tv_data3) TextView mTxtData3;
    @BindView(R.id.webViewnew) WebView mWebView;
    @BindView(R.id.imgclick_finish) ImageView imgclickFinish;
    @BindView(R.id.buy_now) TextView buyNow;
    @BindView(R.id.vipprice) LinearLayout priceVIp;
    @BindView(R.id.contact) TextView contact;
    @BindView(R.id.rel_visibletab1) RelativeLayout mViewVisibleAddress;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.progress_text) TextView progressText;
    @BindView(R.id.progress_layout) FrameLayout progressLayout;
    @BindView(R.id.pay_desc) TextView payDesc;
    @BindView(R.id.view_back) View viewBack;
    @BindView(R.id.tv_shop_cart_count) TextView tv_shop_cart_count;
    @BindView(R.id.lin_visibletitle) LinearLayout mTxtLinTitleVisible1;
    @BindView(R.id.date_visibie_lin) LinearLayout mLinVisibleDate;
    @BindView(R.id.tv_xg_line) TextView tvLine;
    @BindView(R.id.tv_xg_title) TextView tvTitle;
    @BindView(R.id.tvwidth) TextView tvWidthFlied;
    @BindView(R.id.tvlenght) TextView tvLengthFlied;
    @BindView(R.id.tvween) TextView tvWeenFlied;
    @BindView(R.id.scroll) NestedScrollView scrollView;
    @BindView(R.id.share_head) RelativeLayout share_head;
    @BindView(R.id.share_foot) RelativeLayout share_foot;
    @BindView(R.id.webView) RelativeLayout webView;
    @BindView(R.id.algin_line_top) LinearLayout alginLineTop;
    @BindView(R.id.tv_algin_hgadf) TextView tvResidueText;
    @BindView(R.id.tv_group_activity_name) TextView tvGroupActivityName;
    @BindView(R.id.tv_original_price) TextView tvOriginalPrice;
    @BindView(R.id.lin_unfold) LinearLayout mLinFold;
    @BindView(R.id.tv_vippricedes) TextView tvPricedes;
    @BindView(R.id.tv_integral) TextView tvIntegral;
    @BindView(R.id.tv_productinfos) TextView tvProductinfos;
    @BindView(R.id.tv_adderssalgin) TextView tvAdderssalgin;
    @BindView(R.id.tv_adderss_algintext) TextView tvAdderssAlgintext;
    /**
     * Scoped to this fragment; it holds the LiveData that every observer below listens to, so it
     * must be created before any observe call.
     */
    GroupActivityDetailViewModel viewModel;

    /**
     * Countdown parts, reset and refilled on each tick in timeData and then formatted into the
     * three time text views.
     */
    long second, minute, hour, day;
    /**
     * Kept as a field so onDestroyView can cancel it; otherwise ticks would keep writing to views
     * after they are gone.
     */
    CountDownTimer countDownTimer;

    int groupActivityId;

    /**
     * Starts as an empty bean so click handlers and setMaterial have something to read before the
     * first successful load; the result observer replaces it.
     */
    private GroupDetailsBean bean = new GroupDetailsBean();
    /**
     * Shared pattern used by timeRemaining to parse the end date joined with the end time.
     */
    private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * How many base-paper rows setMaterial last inflated: 2 when the list is folded, otherwise the
     * full list size.
     */
    int number = 0;
    /**
     * False until setMaterial has run once; only on that first run may a long list be folded and
     * the unfold link shown.
     */
    boolean firstFlag;
    /**
     * Path returned by ScreenshotUtils.saveImageToGallery, passed to the share dialog.
     */
    String fileName;

    @Override
    public void permissionSuccess(int requestCode) {
        // 1002 is the request code that screen() passes to PermissionUtil, so this branch runs
        // only after the share button's storage permission is granted.
        if (requestCode == 1002) {
            //生成长截图，保存在本地
            mTxtBannerTitle.setText("1/4");
            // Swaps the swipeable banner for the single static image so the screenshot gets a
            // plain picture; onFragmentResult swaps them back when the share dialog (request code
            // 1) closes.
            iv_banner.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            // Capture is posted 500 ms later rather than run inline, so the visibility changes and
            // any unfolding are laid out before the views are drawn into a bitmap.
            new Handler().postDelayed(() -> {
                showText("图片生成中...");
                // Unfolds the list if it is folded and hides the unfold link before capture, so
                // every base-paper row is laid out and the long screenshot includes them
                // all.
                if (bean.isShow) {
                    lcickFold();
                }
                // Draws the scroll content between the share header and footer views into one tall
                // bitmap, which is then written to the gallery.
                Bitmap bm = ScreenshotUtils.getBitmapByView(getContext(), scrollView, share_head, share_foot);
                fileName = ScreenshotUtils.saveImageToGallery(getContext(), bm);
                // The bitmap is no longer needed once saved, so its pixel memory is released
                // before the dialog opens.
                bm.recycle();
                System.gc();
                hideLoading();
                // Request code 1 here is what onFragmentResult checks to restore the banner pager.
                showDialog(ShareFragment.newInstance(fileName), 1);
            }, 500);

        }

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only the share dialog uses request code 1, so this undoes the image swap made in
        // permissionSuccess.
        if (requestCode == 1) {
            iv_banner.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void permissionFail(int requestCode) {
        //权限同意失败
    }

    /**
     * Builds the fragment with the offer id and status 0 in its arguments; onActivityCreated
     * therefore starts in the upcoming-offer branch until the loaded detail replaces the labels.
     */
    public static GroupActivityDetailFragment newInstance(int activityGroupId) {
        GroupActivityDetailFragment fragment = new GroupActivityDetailFragment();
        Bundle args = FragmentHelper.getArguments(fragment);
        args.putInt(KEY_GROUP_ACTIVITY_ID, activityGroupId);
        args.putInt(KEY_STATUS, 0);
        return fragment;
    }

    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View rootView) {
        // Returning null means no toolbar is created; the layout supplies its own back and share
        // buttons.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_group_activity_detail_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = FragmentHelper.getArguments(this);
        groupActivityId = args.getInt(KEY_GROUP_ACTIVITY_ID);
        int status = args.getInt(KEY_STATUS);
        // The buy button stays disabled except in the last branch; the detail load repeats this
        // choice with the server's status.
        buyNow.setEnabled(false);
        if (status == 2) {
            buyNow.setText("已售罄");
            tvResidueText.setText("剩余时间");
        } else if (status == 0) {
            buyNow.setText("即将开始");
            tvResidueText.setText("即将开始");
            mLinVisibleDate.setVisibility(View.VISIBLE);
        } else {
            mLinVisibleDate.setVisibility(View.VISIBLE);
            tvResidueText.setText("剩余时间");
            buyNow.setText("立即购买");
            buyNow.setEnabled(true);
        }
        // The share model is scoped to the activity, so the product id stored in buyNow is visible
        // to other fragments in the same activity.
        viewModel = ViewModelProviders.of(this).get(GroupActivityDetailViewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        // Result of the purchase check started by buyNow. On success it opens group-order entry
        // with the returned products and the first product's pay-method text; with an empty or
        // null product list that text stays an empty string.
        viewModel.checkRes.observe(this, resource -> {
            if (resource == null) return;
            switch (resource.status) {
                case LOADING:
                    showLoading("加载中...");
                    break;
                case SUCCESS:
                    hideLoading();
                    if (resource.data == null) break;
                    List<ShoppingCart.Product> products = resource.data.getProducts();
                    String payMethodText = "";
                    if (resource.data.getProducts() != null && resource.data.getProducts().size() != 0) {
                        payMethodText = resource.data.getProducts().get(0).getPayMethodText();
                    }
                    AppOrderFragmentEnter.enterGroupOrder(requireNavigationFragment(), products, payMethodText);
                    break;
                default:
                    showError(resource.message);
                    break;
            }
        });
        // Fills the share header used in the screenshot. When the full name is set and is not the
        // literal string "null", the name line reads "fullName | userName" with the enterprise
        // below; otherwise the name line shows only the enterprise.
        viewModel.qrCode.observe(this, qrCodeResource -> {
            if (qrCodeResource.status == Status.SUCCESS) {
                if (qrCodeResource.data != null) {

                    QrCode code = qrCodeResource.data;
                    Glide.with(shareImg).load(ImageUtil.convertImgUrl(qrCodeResource.data.getLogoImg())).into(shareImg);
                    if ((!TextUtils.isEmpty(code.getFullName()) && !"null".equals(code.getFullName()))) {
                        userName.setText(code.getFullName() + " | " + code.getUserName());
                        enterpriseName.setText(code.getEnterpriseName());
                    } else {
                        userName.setText(code.getEnterpriseName());
                    }
                }
            }
        });
        initWebView();
        // Main detail load. Each success replaces bean and redraws every section from it, so the
        // order of the steps below decides which text wins where two steps write the same view.
        viewModel.result.observe(this, res -> {
            switch (res.status) {
                case LOADING:
                    showLoading("加载中...");
                    break;
                case SUCCESS:
                    hideLoading();
                    bean = res.data;
                    // Passes the corrugation type and owning enterprise id to the view model
                    // before the views are filled.
                    viewModel.setCorrugate(bean.getCorrugatedType());
                    viewModel.setEnterprisesId(bean.getProprietaryEnterpriseId() + "");
                    mTvPrice.setText("¥" + bean.getAccountPrice());
                    mTvTitle.setText(bean.getMaterialCode() + "(" + bean.getCorrugatedType() + "楞)");
                    if (!TextUtils.isEmpty(bean.getTitle())) {
                        tvGroupActivityName.setVisibility(View.VISIBLE);
                        tvGroupActivityName.setText(bean.getTitle());
                    }
                    // A bean status of 2 overrides everything: the button is disabled, the ended
                    // label is shown and the countdown row is hidden. Otherwise the activity
                    // status picks the sold-out (2), upcoming (0) or buy-now label, and only
                    // buy-now enables the button.
                    if (bean.getStatus() == 2) {
                        buyNow.setEnabled(false);
                        buyNow.setText("已结束");
                        tvResidueText.setText("已结束");
                        mLinVisibleDate.setVisibility(View.GONE);
                    } else {
                        buyNow.setEnabled(false);
                        if (bean.getActivityStatus() == 2) {
                            buyNow.setText("已售罄");
                            tvResidueText.setText("剩余时间");

                        } else if (bean.getActivityStatus() == 0) {
                            buyNow.setText("即将开始");
                            tvResidueText.setText("即将开始");

                        } else {
                            tvResidueText.setText("剩余时间");
                            mLinVisibleDate.setVisibility(View.VISIBLE);
                            buyNow.setText("立即购买");
                            buyNow.setEnabled(true);
                        }
                    }
                    // The per-customer limit line appears only when the text is present and parses
                    // to a non-zero number, for example "500" shows it and "0" keeps it hidden.
                    if (!TextUtils.isEmpty(bean.customerLimitAreaText) && Double.parseDouble(bean.customerLimitAreaText) != 0) {
                        tvLine.setVisibility(View.VISIBLE);
                        tvTitle.setVisibility(View.VISIBLE);
                        tvTitle.setText("单客限购" + bean.customerLimitAreaText + bean.customerLimitAreaUnit
                                + "m\u00B2");
                    }
                    // Group type 20 shows the amount already sold and 21 the amount still for
                    // sale; other types leave the text untouched. The sales-rate step further down
                    // writes this same view again.
                    if (bean.getGroupType() == 20) {
                        mTvNumber.setText("已抢" + bean.newProductSalesVolume + bean.newProductSalesVolumeUnit + StringUtils.getStrUnit(bean.getAreaUnit()));
                    } else if (bean.getGroupType() == 21) {
                        mTvNumber.setText("可售" + bean.newCanSalesVolume + bean.newCanSalesVolumeUnit + StringUtils.getStrUnit(bean.getAreaUnit()));
                    }

                    tvAddress.setText(bean.getLimitKey());
                    // With a limit the lower bound and its unit are shown; without one the
                    // unlimited label is shown.
                    if (bean.hasLimit()) {
                        tvAre.setText(bean.getLowerLimitNumberText() + StringUtils.getLimitUnit(bean.getLimitUnit()));
                    } else {
                        tvAre.setText("不限");
                    }
                    if (bean.getPicList() != null && bean.getPicList().size() > 0) {
                        setImage(iv_banner, bean.getPicList().get(0));
                        setPageAdapter(bean.getPicList());
                    }
                    // Only limit type 3 keeps the address-limit row visible.
                    if (bean.getLimitType() != 3) {
                        mViewVisibleAddress.setVisibility(View.GONE);
                    }
                    // vip价格
                    if (bean.tieredPricingData != null && bean.tieredPricingData.size() > 0 && bean.tieredPricingData.get(0) != null) {
                        // Only the first pricing tier is used: its price becomes the VIP price and
                        // its lower limit the threshold line, each shown only when non-empty.
                        if (!TextUtils.isEmpty(bean.tieredPricingData.get(0).price)) {
                            mTxtVipPrice.setText("¥" + bean.tieredPricingData.get(0).price);
                            priceVIp.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(bean.tieredPricingData.get(0).lowerLimit)) {
                            tvPricedes.setText("单一规格满" + bean.tieredPricingData.get(0).lowerLimit + StringUtils.getLimitUnit2(bean.getVipLimitation()) + "立即享受VIP价格");

                        }
                    }
                    //计时器相关
                    timeData(Math.abs(bean.countdownMillis));
                    //详情设置
                    if (!TextUtils.isEmpty(bean.appHtml)) {
                        try {
                            // Script prepended to the HTML; once the page loads it sets every img
                            // to 100% width and auto height, so pictures scale to the WebView
                            // width. The HTML is loaded with a null base URL.
                            String css = "<script type='text/javascript'> \n" +
                                    "window.onload = function()\n" +
                                    "{" +
                                    "var $img = document.getElementsByTagName('img');" +
                                    "for(var p in  $img){" +
                                    "$img[p].style.width = '100%'; $img[p].style.height ='auto'" +
                                    "}" +
                                    "}" +
                                    "</script>";
                            mWebView.loadDataWithBaseURL(null, css + bean.appHtml, "text/html", "utf-8", null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Rebuilds the base-paper rows from the new bean.
                    setMaterial();
                    progressLayout.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(bean.getPayMethodText())) {
                        payDesc.setVisibility(View.GONE);
                        viewBack.setVisibility(View.VISIBLE);
                    } else {
                        payDesc.setVisibility(View.VISIBLE);
                        viewBack.setVisibility(View.GONE);
                        payDesc.setText(bean.getPayMethodText());
                    }
                    if (bean.getWidthLimit() != null && !TextUtils.isEmpty(bean.getWidthLimit().getLowerLimit()) && !TextUtils.isEmpty(bean.getWidthLimit().getUpperLimit())) {
                        tvWidthFlied.setText("宽度：" + bean.getWidthLimit().getLowerLimit() + "~" + bean.getWidthLimit().getUpperLimit() + "mm");

                    }
                    if (bean.getLengthLimit() != null && !TextUtils.isEmpty(bean.getLengthLimit().getLowerLimit()) && !TextUtils.isEmpty(bean.getLengthLimit().getUpperLimit())) {
                        tvLengthFlied.setText("长度：" + bean.getLengthLimit().getLowerLimit() + "~" + bean.getLengthLimit().getUpperLimit() + "mm");

                    }
                    // Joins each interval as "min~maxm²/" and then cuts the last character; for
                    // intervals 100–500 and 500–1000 the text ends "100~500m²/500~1000m²" with no
                    // trailing slash.
                    if (bean.orderAreaIntervals != null && bean.orderAreaIntervals.size() > 0) {
                        StringBuffer sb = new StringBuffer();
                        sb.append("订单区间：");
                        for (int i = 0; i < bean.orderAreaIntervals.size(); i++) {
                            sb.append(bean.orderAreaIntervals.get(i).min + "~" + bean.orderAreaIntervals.get(i).max + "m\u00B2/");

                        }
                        tvWeenFlied.setText(sb.toString().substring(0, sb.toString().length() - 1));
                    } else {
                        tvWeenFlied.setText("");
                        tvWeenFlied.setVisibility(View.GONE);
                    }

                    // With a sales rate the progress bar is shown: activity status 3 adds the hot
                    // icon, 2 shows the sold-out label, anything else shows the rate string
                    // itself. The quantity line is then rewritten with the for-sale amount, and
                    // without a rate with the sold amount, whatever the group type set above.
                    if (!TextUtils.isEmpty(bean.salesRate)) {
                        if (bean.getActivityStatus() == 3) {
                            progressLayout.setVisibility(View.VISIBLE);
                            progressText.setText("即将售罄");
                            progressBar.setProgress(bean.getSalesRate());
                            Drawable drawable_hot = progressText.getContext().getResources().getDrawable(R.mipmap.home_group_activity_hot);
                            drawable_hot.setBounds(0, 0, drawable_hot.getMinimumWidth(), drawable_hot.getMinimumHeight());/// 这一步必须要做,否则不会显示.
                            progressText.setCompoundDrawables(drawable_hot, null, null, null);
                        } else if (bean.getActivityStatus() == 2) {
                            progressLayout.setVisibility(View.VISIBLE);
                            progressText.setText("已售罄");
                            progressBar.setProgress(bean.getSalesRate());
                            progressText.setCompoundDrawables(null, null, null, null);
                        } else {
                            progressLayout.setVisibility(View.VISIBLE);
                            progressBar.setProgress(bean.getSalesRate());
                            progressText.setText(bean.salesRate);
                            progressText.setCompoundDrawables(null, null, null, null);
                        }
                        mTvNumber.setText("可售" + bean.newCanSalesVolume + bean.newCanSalesVolumeUnit + StringUtils.getStrUnit(bean.getAreaUnit()));

                    } else {
                        mTvNumber.setText("已抢" + bean.newProductSalesVolume + bean.newProductSalesVolumeUnit + StringUtils.getStrUnit(bean.getAreaUnit()));
                    }

                    break;
                default:
                    showError(res.message);
                    break;
            }
        });
        // Setting the id is what the view model is given to fetch the detail; the result observer
        // above is registered first, so it receives that load.
        viewModel.groupId.setValue(groupActivityId + "");
        viewModel.updateShoppingCartCount();
        // Badge is hidden for null or 0; counts above 99 read "99+", so 7 shows "7" and 150 shows
        // "99+".
        viewModel.shoppingCartNumber.observe(this, integer -> {
            tv_shop_cart_count.setVisibility(integer == null || integer == 0 ? View.INVISIBLE : View.VISIBLE);
            if (integer != null && integer != 0) {
                String num = integer > 99 ? "99+" : ("" + integer);
                tv_shop_cart_count.setText(num);
            }
        });

        //观察楞型数据
        viewModel.getFactoryConfig().observe(this, listResource -> {
        });
        viewModel.getCorrugate().observe(this, corrugated -> {
        });

        // Length and width tips from the view model overwrite the same views the detail load fills
        // from the bean's limits.
        viewModel.getLengthTip().observe(this, text -> tvLengthFlied.setText(String.format("长度：%s", text)));
        viewModel.getBreadthTip().observe(this, text -> tvWidthFlied.setText(String.format("宽度：%s", text)));
        // Runs two steps in order: only after the first invalidation request succeeds does it
        // start the ERP invalidation.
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
            }
        });
    }


    /**
     * Flips the fold flag, hides the unfold link and redraws the rows. With the list folded,
     * flipping makes isShow false and setMaterial then inflates every row.
     */
    @OnClick(R.id.lin_unfold)
    public void lcickFold() {
        bean.isShow = !bean.isShow;
        mLinFold.setVisibility(View.GONE);
        setMaterial();
    }

    /**
     * Rebuilds the base-paper section from bean. On the first call a list longer than 2 is folded
     * to 2 rows with the unfold link shown; later calls keep whatever isShow the fold link has
     * set. If the material code is empty and the list is null or empty, the whole title row is
     * hidden instead.
     */
    private void setMaterial() {
        //原料信息,材质
        mTxtTextture.setText(bean.getMaterialCode());
        //原纸信息
        if (TextUtils.isEmpty(bean.getMaterialCode()) && (bean.materialBasepaperDetail == null || bean.materialBasepaperDetail.size() == 0)) {
            mTxtLinTitleVisible1.setVisibility(View.GONE);
        } else if (bean.materialBasepaperDetail != null) {
            // firstFlag keeps this from folding the list again after the user has unfolded it,
            // since every detail reload calls setMaterial.
            if (bean.materialBasepaperDetail.size() > 2 && !firstFlag) {
                mLinFold.setVisibility(View.VISIBLE);
                bean.isShow = true;
            }
            // Example: 5 rows folded gives number 2; after unfolding, number is 5. Lists of 1 or 2
            // rows are always shown in full.
            if (bean.materialBasepaperDetail.size() > 2 && bean.isShow) {
                number = 2;
            } else {
                number = bean.materialBasepaperDetail.size();
            }
            // Old rows are cleared first so a reload or unfold does not append duplicates.
            mTxtLinAdd.removeAllViews();
            for (int i = 0; i < number; i++) {
                View view = LayoutInflater.from(requireActivity()).inflate(R.layout.include_productinfos, null);
                ImageView imgVisible3 = view.findViewById(R.id.img_visible3);
                if (!TextUtils.isEmpty(bean.materialBasepaperDetail.get(i).name)) {
                    TextView textViewTitle = view.findViewById(R.id.tv_titles);
                    textViewTitle.setText(bean.materialBasepaperDetail.get(i).name);

                }
                if (!TextUtils.isEmpty(bean.materialBasepaperDetail.get(i).basepaperCode)) {
                    TextView textViewmz = view.findViewById(R.id.tv_include_mz);
                    textViewmz.setText(bean.materialBasepaperDetail.get(i).basepaperCode);

                }
                if (!TextUtils.isEmpty(bean.materialBasepaperDetail.get(i).weight)) {
                    TextView textViewnumber = view.findViewById(R.id.tv_include_number);
                    textViewnumber.setText(bean.materialBasepaperDetail.get(i).weight);

                }
                if (!TextUtils.isEmpty(bean.materialBasepaperDetail.get(i).materialDesc)) {
                    TextView texttext = view.findViewById(R.id.tv_include_text);
                    texttext.setText(bean.materialBasepaperDetail.get(i).materialDesc);

                }
                // 最后一项不显示
                if (i == bean.materialBasepaperDetail.size() - 1) {
                    // The divider image is hidden only on the list's true last row; in folded mode
                    // the loop stops at row 2 before that index, so the second row keeps its
                    // divider.
                    imgVisible3.setVisibility(View.GONE);
                }
                mTxtLinAdd.addView(view);
            }


        }
        // Set after the first run so later calls never re-fold the list.
        firstFlag = true;
    }


    /**
     * Configures the description WebView once from onActivityCreated. At that point bean is still
     * the empty default, so the HTML is normally loaded later by the result observer.
     */
    private void initWebView() {
        //设置 Chrome Client 处理页面 title
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        mWebView.setWebChromeClient(webChromeClient);
        //初始化 WebView 设置
        WebSettings settings = mWebView.getSettings();
        // JavaScript must be on for the image-resizing script that the result observer prepends to
        // the HTML.
        settings.setJavaScriptEnabled(true);// 开启 JavaScript
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setBuiltInZoomControls(false);// 不显示缩放按钮
        settings.setUseWideViewPort(true);//设置了webview适化响应手机屏幕
        settings.setLoadWithOverviewMode(true);//自适应屏幕
        // With LOAD_NO_CACHE the description content is fetched fresh instead of from the local
        // cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不启用本地缓存
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // js可以开启新窗
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(mWebViewClient);
        if (!TextUtils.isEmpty(bean.appHtml)) {
            try {
                // The HTML is URL-encoded before loadData, which expects encoded data in the given
                // MIME type and charset.
                mWebView.loadData(URLEncoder.encode(bean.appHtml, "utf-8"), WebMimeType, WebEncoding);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * MIME type and charset passed to loadData in initWebView.
     */
    final String WebMimeType = "text/html";
    final String WebEncoding = "utf-8";

    /**
     * Setting any WebViewClient makes link clicks load inside this WebView instead of handing them
     * to a browser, since the overrides return the default result.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    /**
     * Called with the absolute value of the bean's countdown, so -5000 ms counts down 5 s the same
     * as 5000. A time of 0 or less starts no timer and leaves the time views as they were.
     */
    private void timeData(long time) {
        if (time > 0) {
            // Ticks once per second for the given duration.
            countDownTimer = new CountDownTimer(time, 1000) {

                public void onTick(long millisUntilFinished) {
                    // Splits whole seconds into units. For example, 3725 s becomes 01:02:05. Hours
                    // wrap into days only above 24; the shown hours count the days back in, so
                    // 90061 s shows 25:01:01.
                    long longTime = millisUntilFinished / 1000;
                    // The last tick can fall under one second; then longTime is 0 and the previous
                    // display is kept until onFinish writes zeros.
                    if (longTime > 0) {
                        minute = 0;
                        hour = 0;
                        day = 0;
                        second = longTime;
                        if (second >= 60) {
                            minute = second / 60;
                            second = second % 60;
                            if (minute >= 60) {
                                hour = minute / 60;
                                minute = minute % 60;
                                if (hour > 24) {
                                    day = hour / 24;
                                    hour = hour % 24;
                                }
                            }
                        }
                        long hours = day * 24 + hour;
                        // Pads single-digit values with a zero, so 7 minutes shows "07" while 125
                        // hours shows "125".
                        mTxtData.setText(String.valueOf(hours).length() == 1 ? "0" + hours : String.valueOf(hours));
                        mTxtData2.setText(String.valueOf(minute).length() == 1 ? "0" + minute : String.valueOf(minute));
                        mTxtData3.setText(String.valueOf(second).length() == 1 ? "0" + second : String.valueOf(second));
                    }
                }

                public void onFinish() {
                    if (mTxtData != null) {
                        // Skipped when the view binding is null. Otherwise it repeats the group id
                        // assignment made at start-up and sets all three time fields to "00".
                        viewModel.groupId.setValue(groupActivityId + "");
                        mTxtData.setText("00");
                        mTxtData2.setText("00");
                        mTxtData3.setText("00");
                    }
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Joins the end date and end time with a space, parses them with the shared pattern and
     * returns end minus now, which is negative once the end has passed. A parse failure returns 0,
     * the same as an end equal to the current time.
     */
    public long timeRemaining() {
        final GroupDetailsBean bean = this.bean;
        String timeStr = bean.getEndTime() + " " + bean.getGroupEndTime();
        try {
            long end = simpleDateFormat.parse(timeStr).getTime();
            long now = System.currentTimeMillis();
            return end - now;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Fills the banner pager with the image URLs and keeps the "current/total" label in step;
     * pager positions start at 0, so the first of 3 images shows "1/3".
     */
    private void setPageAdapter(final List<String> urls) {
        viewPager.setIndicatorVisibility(View.GONE);
        // Each page is bound by BannerItemViewHolder, which loads its URL through setImage.
        viewPager.setHolderCreator(BannerItemViewHolder::new);
        viewPager.create(urls);
        mTxtBannerTitle.setText("1/" + urls.size());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mTxtBannerTitle != null && urls != null) {
                    mTxtBannerTitle.setText((position + 1) + "/" + urls.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Inner, non-static class so onBind can call the fragment's setImage for each page.
     */
    public class BannerItemViewHolder implements ViewHolder<String> {
        private ImageView imageView;

        @Override
        public int getLayoutId() {
            return R.layout.home_banner_item;
        }

        @Override
        public void onBind(View itemView, String data, int position, int size) {
            imageView = itemView.findViewById(R.id.image);
            setImage(imageView, data);
        }
    }

    /**
     * Full http and https addresses load as they are, and protocol-relative ones such as //host/a.jpg get
     * the https scheme. Anything else non-empty goes through ImageUtil.convertImgUrl. Empty
     * strings load nothing.
     */
    private void setImage(ImageView imageView, String data) {
        if (data.contains("http:") || data.contains("https:")) {
            Glide.with(imageView)
                    .load(data)
                    .into(imageView);

        } else if (data.contains("//")) {
            Glide.with(imageView)
                    .load("https:" + data)
                    .into(imageView);
        } else {
            if (!TextUtils.isEmpty(data))
                Glide.with(imageView)
                        .load(ImageUtil.convertImgUrl(data))
                        .into(imageView);

        }
    }

    /**
     * Re-observing on every tap would stack observers and show one dialog per earlier tap, so old
     * observers are removed first. On success the phone number is formatted for the device's
     * country with spaces turned into hyphens for display, while the dial action uses the raw
     * number.
     */
    @OnClick(R.id.contact)
    public void contact() {

        viewModel.user.removeObservers(this);
        viewModel.user.observe(this, res -> {
            switch (res.status) {
                case LOADING:
                    showLoading("加载中...");
                    break;
                case SUCCESS:
                    hideLoading();
                    String userPhone = res.data.userName;
                    if (!TextUtils.isEmpty(userPhone)) {
                        String formatted = PhoneNumberUtils.formatNumber(userPhone, Locale.getDefault().getCountry());
                        CommDialogUtils.showCommDialog(getActivity(), "提示", (formatted != null ? formatted : userPhone).replace(" ", "-"), "取消", "确定", view -> call(userPhone)).show();
                    } else {
                        // An empty phone number shows a hint to log in again instead of a dialog.
                        showText("获取不到销售信息，请尝试重新登录");
                    }
                    break;
                case ERROR:
                    showError(res.message);
                    break;
            }
        });

    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call,
     * so no call permission is needed.
     */
    private void call(@NonNull String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Activity-scoped model from onActivityCreated; buyNow writes the selected product id into it.
     */
    ShareModel shareModel;

    /**
     * Starts the purchase check for the current bean's product and records the same product id in
     * the shared model; the bean is the empty default until the detail has loaded.
     */
    @OnClick(R.id.buy_now)
    public void buyNow() {
        if (bean != null) {
            viewModel.clickBuyNow(bean.getProductId());
            shareModel.setOptionsOderId(bean.getProductId() + "");
        }

    }


    @OnClick(R.id.imgclick_finish)
    public void finishs() {
        // Leaves the screen by popping this fragment off the navigation stack.
        requireNavigationFragment().popFragment(false);

    }

    @OnClick(R.id.imgclick_share)
    public void share() {
        screen();
    }

    @AppFuncTrack(buttonId = "58", module = 0)
    @OnClick(R.id.tv_shop_cart_count)
    public void toShop() {
        requireNavigationFragment().pushFragment(CartFragment.newInstance(1));
    }

    /**
     * Asks for storage read and write under request code 1002; permissionSuccess captures and
     * shares once granted, and permissionFail does nothing.
     */
    private void screen() {
        //检查权限
        PermissionUtil.checkPermission(this, 1002, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown along with the view so its ticks and onFinish no longer touch the
        // released text views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
