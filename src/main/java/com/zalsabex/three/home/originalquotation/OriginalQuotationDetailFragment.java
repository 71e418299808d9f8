/*
 * Shows a seller's base-paper quotation: materials, minimum order quantities, processing fees,
 * corrugation data and notes, plus a "buy" action that leads into order entry. onActivityCreated
 * reads the fragment arguments and subscribes to the view model's LiveData and to the
 * activity-scoped search keys. Loaded data flows through setData or setAlwaysProduct into
 * mViewModel's product list, and initProductList renders rows from that list. Every re-render,
 * whether after a load, a search or the "show more" toggle, rebuilds the rows from the list; the
 * list and its items' select and price-visibility flags are the state shared across these steps.
 * Two modes, chosen by the "is_always" argument, change where the list comes from, which row
 * layout is used and whether rows can be selected.
 */
package com.zalsabex.three.home.originalquotation;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.navigation.androidx.AwesomeToolbar;
import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.aop.AppFuncTrack;
import com.zalsabex.three.home.QuoationDetailContainFragment;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.home.ShareQuoationDetailContainModel;
import com.zalsabex.three.home.paper.SharePaperQuoationDetailContainModel;
import com.zalsabex.three.neworder.AppOrderFragmentEnter;
import com.zalsabex.three.repo.api.BasicsQuoationBean;
import com.zalsabex.three.repo.api.PaperCommMaterialBean;
import com.zalsabex.three.repo.api.QrCode;
import com.zalsabex.three.share.ShareFragment;
import com.zalsabex.three.utils.AppExecutors;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.utils.ScreenshotUtils;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.utils.permission.MyPermissionResultListener;
import com.zalsabex.three.utils.permission.PermissionUtil;
import com.zalsabex.three.utils.recyclerview.BaseRecyclerviewAdapter;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OriginalQuotationDetailFragment extends BaseFragment implements MyPermissionResultListener {

    /**
     * Rows shown while collapsed; a list longer than this gets the "show more" toggle.
     */
    private static final int DEFAULT_SHORT_SIZE = 7;
    @BindView(R.id.view_share_head)
    LinearLayout viewShareHead;
    @BindView(R.id.view_share_foot)
    RelativeLayout viewShareFoot;
    @BindView(R.id.share_head)
    RelativeLayout shareHead;
    @BindView(R.id.view_list)
    NestedScrollView viewList;
    @BindView(R.id.share_body)
    LinearLayout shareBody;
    @BindView(R.id.share_foot)
    RelativeLayout shareFoot;
    @BindView(R.id.screen)
    NestedScrollView screen;

    /**
     * Fragment-scoped view model holding the product list, search keys, the mode flag and the load
     * and order results.
     */
    private OriginalQuotationDetailViewModel mViewModel;
    /**
     * Activity-scoped, so the material list set here is visible to other fragments of the same
     * activity.
     */
    private ShareModel shareModel;
    /**
     * Activity-scoped source of the base-paper and corrugated search keys typed elsewhere in the
     * activity; an instance of the paper subclass is stored in it.
     */
    private ShareQuoationDetailContainModel containModel;

    /**
     * Starts false, so the first non-search render shows at most DEFAULT_SHORT_SIZE rows; a search
     * or the toggle changes it.
     */
    private boolean isShowAll;

    private BaseRecyclerviewAdapter<String> adapterDiscounts;
    private BaseRecyclerviewAdapter<BasicsQuoationBean.Source> adapter;

    @BindView(R.id.share_title)
    RelativeLayout shareTitle;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.enterprise_name)
    TextView enterpriseName;
    @BindView(R.id.distribution_content_ll)
    LinearLayout distributionContentLl;
    @BindView(R.id.rl_basics)
    RelativeLayout rlBasics;

    @BindView(R.id.tv_show_more)
    TextView tv_show_more;

    @BindView(R.id.btn)
    TextView btn;

    @BindView(R.id.more)
    TextView tvMore;

    @BindView(R.id.tv_takeorder)
    TextView tv_takeorder;

    @BindView(R.id.ll_pager_limiting)
    LinearLayout llPagerLimiting;
    @BindView(R.id.ll_pager_limiting_content)
    LinearLayout llPagerLimitingContent;
    @BindView(R.id.ll_special_version)
    LinearLayout llSpecialInfo;
    @BindView(R.id.tv_special_version)
    TextView tvSpecialInfo;

    @BindView(R.id.ll_process_cost)
    LinearLayout llProcessCost;
    @BindView(R.id.tv_process_cost_title)
    TextView tvProcessCostTitle;
    @BindView(R.id.rcv_process_cost)
    RecyclerView rcvProcessCost;

    @BindView(R.id.ll_corrugated_info)
    LinearLayout llCorrugatedInfo;
    @BindView(R.id.ll_corrugated_info_content)
    LinearLayout llCorrugatedInfoContent;

    @BindView(R.id.distribution_content)
    RelativeLayout distributionContent;
    @BindView(R.id.distribution_content_ll_1)
    LinearLayout distributionContentLl1;
    @BindView(R.id.tv_validity2_content)
    TextView tvValidity2Content;
    @BindView(R.id.tv_share_validity2)
    TextView tvShareValidity2;
    @BindView(R.id.tvalgintext)
    TextView tvalgintext;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.tv_share_validity1_title)
    TextView tvShareValidity1Title;
    @BindView(R.id.tv_share_validity2_content)
    TextView tvShareValidity2Content;
    @BindView(R.id.tv_share_validity1_content)
    TextView tvShareValidity1Content;
    @BindView(R.id.tv_update_time)
    TextView tv_update_time;


    /**
     * Supplies the disk-IO executor used for searching and the main-thread executor used for
     * updating views afterwards.
     */
    private AppExecutors appExecutors;

    /**
     * Read from the arguments in onActivityCreated; passed on to the all-materials page and to
     * order entry.
     */
    private String requirementOrderId;
    /**
     * Null until the quotation load succeeds; the "more" button and order entry read whatever
     * value it has at click time.
     */
    private String sellerEnterpriseId;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    public static final String REQUIREMENT_ORDER_ID = "requirement_order_id";

    /**
     * Both values go into the argument bundle so they survive fragment recreation;
     * onActivityCreated reads them back under the same keys.
     */
    public static OriginalQuotationDetailFragment newInstance(String requirementOrderId, boolean isAlways) {

        OriginalQuotationDetailFragment fragment = new OriginalQuotationDetailFragment();
        Bundle args = FragmentHelper.getArguments(fragment);
        args.putString(REQUIREMENT_ORDER_ID, requirementOrderId);
        // 是否显示切换商品选择框
        args.putBoolean("is_always", isAlways);

        return fragment;
    }

    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View rootView) {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.home_origina_quoation_d_fragment, container, false);
    }


    /**
     * The view models must exist before any observer is registered, and setIsAlways runs before
     * the observers so the mode is known when the first results render.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(OriginalQuotationDetailViewModel.class);
        // Both shared models are obtained from the activity rather than this fragment, which is
        // what lets sibling fragments see the same instances.
        shareModel = ViewModelProviders.of(this.requireActivity()).get(ShareModel.class);
        containModel = ViewModelProviders.of(this.requireActivity()).get(SharePaperQuoationDetailContainModel.class);
        appExecutors = new AppExecutors();
        Bundle bundle = FragmentHelper.getArguments(this);

        requirementOrderId = bundle.getString(REQUIREMENT_ORDER_ID);

        // An empty or missing id is not forwarded, leaving whatever the view model holds by
        // default.
        if (!TextUtils.isEmpty(requirementOrderId))
            mViewModel.setEnterpriseId(requirementOrderId);
        mViewModel.setIsAlways(bundle.getBoolean("is_always"));
        mViewModel.qrCode.observe(this, qrCodeResource -> {
            // Only a successful result with data fills the header; loading and error states leave
            // it unchanged.
            if (qrCodeResource.status == Status.SUCCESS && qrCodeResource.data != null) {


                QrCode qrCode = qrCodeResource.data;

                Glide.with(shareImg).load(ImageUtil.convertImgUrl(qrCodeResource.data.getLogoImg())).into(shareImg);

                // The literal text "null" counts as no name; e.g. full name "A" and user name "b"
                // show as "A | b", otherwise only the enterprise name is shown.
                if (!TextUtils.isEmpty(qrCode.getFullName()) && !"null".equals(qrCode.getFullName())) {
                    userName.setText(qrCode.getFullName() + " | " + qrCode.getUserName());
                } else {
                    userName.setText(qrCode.getEnterpriseName());
                }
            }
        });

        // Main quotation load: the seller id is stored before setData so that later clicks and
        // order entry can use it.
        mViewModel.res.observe(this, new Observer<Resource<BasicsQuoationBean>>() {
            @Override
            public void onChanged(Resource<BasicsQuoationBean> basicsQuoationBeanResource) {

                switch (basicsQuoationBeanResource.status) {
                    case LOADING:
                        showLoading("正在加载");
                        break;
                    case SUCCESS:
                        hideLoading();
                        if (basicsQuoationBeanResource.data != null) {
                            sellerEnterpriseId = basicsQuoationBeanResource.data.sellerEnterpriseId;
                            OriginalQuotationDetailFragment.this.setData(basicsQuoationBeanResource.data);
                        }
                        break;
                    case ERROR:
                        showError(basicsQuoationBeanResource.message);
                        break;
                }
            }
        });

        // Frequently purchased materials for the always mode; setAlwaysProduct ignores them
        // outside that mode.
        mViewModel.alwaysRes.observe(this, new Observer<Resource<PaperCommMaterialBean>>() {
            @Override
            public void onChanged(Resource<PaperCommMaterialBean> paperCommMaterialBeanResource) {
                switch (paperCommMaterialBeanResource.status) {
                    case LOADING:
                        showLoading("正在加载");
                        break;
                    case SUCCESS:
                        hideLoading();
                        if (paperCommMaterialBeanResource.data != null) {
                            setAlwaysProduct(paperCommMaterialBeanResource.data);
                        }
                        break;
                    case ERROR:
                        showError(paperCommMaterialBeanResource.message);
                        break;
                }
            }
        });
        // Order check result; only on success does checkEffectiveData open order entry with the
        // current product list.
        mViewModel.resultOrder.observe(this, basisResource -> {
            switch (basisResource.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    checkEffectiveData();
                    break;
                case ERROR:
                    showError(basisResource.message);
                    break;
            }
        });


        //侦听搜索原纸
        containModel.getSearchKey().observe(this, new Observer<String>() {
            @Override
            public void onChanged(final String searchKeyKey) {

                // Skips a value equal to the current key, so a re-delivered or repeated key does
                // not rerun the search.
                if (mViewModel.getSearchKey().equals(searchKeyKey)) {
                    return;
                }
                mViewModel.setSearchKey(searchKeyKey);
                // The search runs on the disk-IO thread with both the base-paper and the
                // corrugated key, and the view update is posted back to the main thread because
                // views may only be touched there.
                appExecutors.diskIO().execute(() -> {
                    mViewModel.searchQuoationBean(searchKeyKey, mViewModel.getCorrugatedSearchKey());
                    setProductListOnMainThread();
                });
            }
        });

        //侦听搜索瓦楞
        containModel.getCorrugatedSearchKey().observe(this, new Observer<String>() {
            @Override
            public void onChanged(final String searchKey) {

                // Corrugated search applies only in the always mode; an unchanged key is also
                // skipped.
                if (mViewModel.getCorrugatedSearchKey().equals(searchKey) || !mViewModel.getIsAlways()) {
                    return;
                }
                mViewModel.setCorrugatedSearchKey(searchKey);
                appExecutors.diskIO().execute(() -> {
                    mViewModel.searchQuoationBean(mViewModel.getSearchKey(), searchKey);
                    setProductListOnMainThread();
                });
            }


        });

        // Relabels the code column header to match the row layout used by each mode.
        mViewModel.isAlways.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean isAlways) {
                if (isAlways) {
                    tvalgintext.setText("材质代码");
                } else {
                    tvalgintext.setText("原纸代码");
                }
            }
        });
        // On success the view model's ERP invalidation is started; on error the loading indicator
        // is hidden before the message is shown.
        mViewModel.getFakerOrderInvalidateResult().observe(this, addIntentionOrderResource -> {
            switch (addIntentionOrderResource.status) {
                case LOADING:
                    showLoading("");
                    break;
                case SUCCESS:
                    hideLoading();
                    mViewModel.startErpOrderInvalidate();
                    break;
                case ERROR:
                    hideLoading();
                    showError(addIntentionOrderResource.message);
                    break;
            }
        });
    }

    /**
     * Replaces the product list with frequently purchased materials and always renders it fully
     * expanded.
     */
    private void setAlwaysProduct(PaperCommMaterialBean paperCommMaterialBean) {
        if (mViewModel.getIsAlways()) {
            checkSize(paperCommMaterialBean.getFrequentlyPurchasedMaterials());
            // With an empty result the toggle is hidden and the existing product list is left as
            // it was, so the rebuild below shows the previous rows.
            if (paperCommMaterialBean.getFrequentlyPurchasedMaterials().size() == 0) {
                tv_show_more.setVisibility(View.GONE);
            } else {
                tv_show_more.setVisibility(View.VISIBLE);
                mViewModel.getProductList().clear();
                mViewModel.getProductList().addAll(paperCommMaterialBean.getFrequentlyPurchasedMaterials());

            }
            initProductList(true);
        }
    }

    /**
     * Search results are shown expanded: isShowAll is forced true, then the toggle label, its
     * visibility and the rows are refreshed in that order.
     */
    private void setProductListOnMainThread() {
        appExecutors.mainThread().execute(new Runnable() {
            @Override
            public void run() {
                isShowAll = true;
                checkMoreTvState();
                setMoreTvVisible(mViewModel.getProductList());
                initProductList(isShowAll);
            }
        });
    }

    /**
     * Handles the buy, the show-more toggle and the all-materials buttons.
     */
    @OnClick({R.id.btn, R.id.tv_show_more, R.id.more})
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.btn:

                // The tracking hook and the container notification run before the check is
                // requested; order entry itself opens only from the resultOrder observer.
                basicFixBuyAspect();
                QuoationDetailContainFragment.onQuotationBuyNow();
                mViewModel.setCheckOrder();
                break;
            case R.id.tv_show_more:
                // Flips isShowAll first so the rebuild uses the new state; e.g. 10 items collapsed
                // show 7 rows, expanded show 10.
                changeMoreTvState();
                initProductList(isShowAll);

                break;

            case R.id.more:
                // Passes both ids to the full materials page; sellerEnterpriseId is null if the
                // quotation has not loaded yet.
                getNavigationFragment().pushFragment(AllOriginalMaterialsFragment.newInstance(requirementOrderId, sellerEnterpriseId));
                break;
            default:
                break;
        }
    }

    /**
     * Fills every section from a loaded quotation; sections with no data are hidden rather than
     * left empty.
     */
    private void setData(BasicsQuoationBean data) {

        // In the always mode the empty state follows the frequently purchased list instead, via
        // setAlwaysProduct.
        if (!mViewModel.getIsAlways()) {
            checkSize(data.getMaterials());
        }
        // With no group end time the title itself reads "long-term valid" and the content view is
        // left untouched.
        if (TextUtils.isEmpty(data.getGroupEndTime())) {

            tvShareValidity1Title.setText("长期有效");
        } else {
            tvShareValidity1Content.setText(data.getGroupEndTime());
        }
        if (!TextUtils.isEmpty(data.getEffectiveTime())) { //有效时间
            tvShareValidity2Content.setText(data.getEffectiveTime());
            tvValidity2Content.setText(data.getEffectiveTime());
        }
        if (!TextUtils.isEmpty(data.releaseText)) { //更新时间
            tv_update_time.setText(data.releaseText);
        }
        // The order-taking time falls back to "valid all day" when the effective time is empty.
        if (!TextUtils.isEmpty(data.effectiveTime)) {
            tv_takeorder.setText(data.effectiveTime);
        } else {
            tv_takeorder.setText("全天有效");
        }
        // Shares the raw materials with the activity in either mode, even though only the
        // non-always mode renders them here.
        shareModel.setMaterialList(data.getMaterials());
        if (!mViewModel.getIsAlways()) { //如果是非长期有效
            setMaterials(data);
        }
        // Minimum-order rows reuse the price row layout with three columns hidden; the container
        // is cleared first so a reload does not duplicate rows.
        if (data.getRequirementLimitVOs() != null && data.getRequirementLimitVOs().size() > 0) { //起订量
            llPagerLimiting.setVisibility(View.VISIBLE);
            llPagerLimitingContent.removeAllViews();
            for (int i = 0; i < data.getRequirementLimitVOs().size(); i++) {
                BasicsQuoationBean.RequirementLimitVOs item = data.getRequirementLimitVOs().get(i);
                View inflate = LayoutInflater.from(requireActivity()).inflate(R.layout.home_basics_quoation_d_price, null);
                ((TextView) inflate.findViewById(R.id.tv_layer_number)).setText(OriginalQuotationDetailFragment.getLayerNumber(item.getLayerNum()));
                ((TextView) inflate.findViewById(R.id.tv_paper_type)).setText(item.getLowerLimitTypeText());
                ((TextView) inflate.findViewById(R.id.source)).setText(item.getLowerLimitNumber());
                inflate.findViewById(R.id.replace).setVisibility(View.GONE);
                inflate.findViewById(R.id.add_price).setVisibility(View.GONE);
                inflate.findViewById(R.id.type).setVisibility(View.GONE);
                llPagerLimitingContent.addView(inflate);
                // Alternating backgrounds: rows 0, 2, 4 use color_detail and rows 1, 3 use white.
                if (i % 2 == 0) {
                    inflate.setBackgroundColor(getResources().getColor(R.color.color_detail));
                } else {
                    inflate.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
        } else {
            llPagerLimiting.setVisibility(View.GONE);
        }
        // Flag "1" shows base-paper fee configs titled by paper, "2" shows cardboard configs
        // titled by layer count; any other value leaves the list null and hides the section.
        List<BasicsQuoationBean.ProcessCostConfigBean> processCostConfigBeans = null;
        if (!TextUtils.isEmpty(data.getProcessingFeeFlag())) {
            if ("1".equals(data.getProcessingFeeFlag())) {
                tvProcessCostTitle.setText("原纸");
                processCostConfigBeans = data.getBasepaperProcessingFeeConfigs();
            } else if ("2".equals(data.getProcessingFeeFlag())) {
                tvProcessCostTitle.setText("层数");
                processCostConfigBeans = data.getcardboardProcessingFeeConfigs();
            }
        }

        if (processCostConfigBeans != null && processCostConfigBeans.size() != 0) {
            llProcessCost.setVisibility(View.VISIBLE);
            rcvProcessCost.setLayoutManager(new LinearLayoutManager(getContext()));
            // The flag is also handed to the adapter.
            rcvProcessCost.setAdapter(new OriginQuotationProcessFeeAdapter(R.layout.item_origin_quotation_process_cost_layout, processCostConfigBeans, data.getProcessingFeeFlag()));
        } else {
            llProcessCost.setVisibility(View.GONE);
        }


        // Each corrugation row shows its type, three flute values and the layer text, with "-"
        // substituted for each null or empty value.
        if (data.getCorrugates() != null && data.getCorrugates().size() > 0) { //瓦楞信息
            llCorrugatedInfo.setVisibility(View.VISIBLE);
            llCorrugatedInfoContent.removeAllViews();
            for (int i = 0; i < data.getCorrugates().size(); i++) {
                BasicsQuoationBean.Corrugates item = data.getCorrugates().get(i);
                View inflate = LayoutInflater.from(requireActivity()).inflate(R.layout.home_basics_quoation_d_price, null);
                ((TextView) inflate.findViewById(R.id.tv_layer_number)).setText(item.getCorrugateType());
                ((TextView) inflate.findViewById(R.id.tv_paper_type)).setText(StringUtils.wannaStringIfNullOrEmpty(item.getFlute1(), "-"));
                ((TextView) inflate.findViewById(R.id.source)).setText(StringUtils.wannaStringIfNullOrEmpty(item.getFlute2(), "-"));
                ((TextView) inflate.findViewById(R.id.replace)).setText(StringUtils.wannaStringIfNullOrEmpty(item.getFlute3(), "-"));
                ((TextView) inflate.findViewById(R.id.add_price)).setText(StringUtils.wannaStringIfNullOrEmpty(item.getLayerNumText(), "-"));
                inflate.findViewById(R.id.type).setVisibility(View.GONE);
                llCorrugatedInfoContent.addView(inflate);
                if (i % 2 == 0) {
                    inflate.setBackgroundColor(getResources().getColor(R.color.color_detail));
                } else {
                    inflate.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
        } else {
            llCorrugatedInfo.setVisibility(View.GONE);
        }

        // The special note section appears only when the content text is non-empty.
        if (!TextUtils.isEmpty(data.content)) {
            llSpecialInfo.setVisibility(View.VISIBLE);
            tvSpecialInfo.setText(data.content);
        } else {
            llSpecialInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Non-always mode: copies the materials into the product list, renders it, then also adds
     * picture rows to a second container.
     */
    private void setMaterials(BasicsQuoationBean data) { //材质信息
        // With no materials the whole distribution section is hidden and the product list is not
        // touched.
        if (data.getMaterials().size() == 0) {
            distributionContent.setVisibility(View.GONE);
        } else {
            distributionContent.setVisibility(View.VISIBLE);
            mViewModel.getProductList().clear();
            mViewModel.getProductList().addAll(data.getMaterials());
            initProductList(isShowAll);

            // Rows here are appended without clearing distributionContentLl1 first.
            for (int i = 0; i < data.getMaterials().size(); i++) {
                BasicsQuoationBean.Material item = data.getMaterials().get(i);
                View inflate = LayoutInflater.from(requireActivity()).inflate(R.layout.home_basics_quoation_d_distribution1, null);
                ((TextView) inflate.findViewById(R.id.materialCode)).setText(item.getBasepaperCode() + "(" + (item.getWeight()) + "g)"
                        + (TextUtils.isEmpty(item.getPaperType()) ? "" : "-" + item.getPaperType()));
                ((TextView) inflate.findViewById(R.id.tv_type)).setText(item.getMaterialDesc());
                // Both price views are hidden when the price is empty, though their text is still
                // set.
                inflate.findViewById(R.id.price).setVisibility(TextUtils.isEmpty(item.getPrice()) ? View.GONE : View.VISIBLE);
                inflate.findViewById(R.id.tv_price).setVisibility(TextUtils.isEmpty(item.getPrice()) ? View.GONE : View.VISIBLE);
                ((TextView) inflate.findViewById(R.id.price)).setText(item.getPrice() + "元/吨");
                ((TextView) inflate.findViewById(R.id.tv_price)).setText("¥ ");
                ((TextView) inflate.findViewById(R.id.tv_price)).setTextColor(getResources().getColor(R.color.color_ff4646));
                Glide.with(requireActivity()).load(item.getPaperImageUrl()).into(((ImageView) inflate.findViewById(R.id.im_picture)));
                distributionContentLl1.addView(inflate);
            }
        }
    }

    /**
     * Rebuilds every visible row from the product list, so row state must live on the items and
     * not on the views.
     */
    private void initProductList(boolean isShowAll) {
        showLoading("正在加载");
        // Collapsed mode caps the count: 3 items give 3 rows, 10 items give 7.
        int realSize = isShowAll ? mViewModel.getProductList().size() : Math.min(mViewModel.getProductList().size(), DEFAULT_SHORT_SIZE);

        List<View> views = new ArrayList<>();

        for (int i = 0; i < realSize; i++) {
            BasicsQuoationBean.Material item = mViewModel.getProductList().get(i);
            View inflate;
            // Always mode uses selectable rows showing code, corrugation type, minimum sale and
            // unit price per square metre.
            if (mViewModel.getIsAlways()) {
                inflate = LayoutInflater.from(requireActivity()).inflate(R.layout.item_quotation_paper_always, null);
                ((TextView) inflate.findViewById(R.id.tv_corrugatedType)).setText(String.format("%s（%s楞）", item.getMaterialCode(), item.getCorrugatedType()));

                // A non-zero minimum shows as number plus unit, e.g. 500 with "area" gives
                // "500㎡起售"; zero shows "不限".
                if (item.getLowerLimitNumber() != 0) {
                    ((TextView) inflate.findViewById(R.id.tv_qs)).setText(String.format("%s%s起售", item.getLowerLimitNumber(), getLowerLimitType(item.getLowerLimitType())));
                } else {
                    ((TextView) inflate.findViewById(R.id.tv_qs)).setText("不限");
                }
                ((TextView) inflate.findViewById(R.id.tv_monthlySalePrice)).setText(String.format("%s元/㎡", BigDecimal.valueOf(item.getTransactionPrice()).stripTrailingZeros().toPlainString()));

                // A rebuilt row shows the item's selection again.
                ((CheckBox) inflate.findViewById(R.id.cb_select)).setChecked(item.isSelect());
                ((CheckBox) inflate.findViewById(R.id.cb_select)).setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // The listener is attached after setChecked, so restoring the state does not
                    // write back; later taps store the choice on the item, which then travels with
                    // the product list into order entry.
                    if (isChecked) {
                        item.setSelect(true);
                    } else {
                        item.setSelect(false);
                    }
                });
            } else {
                // Non-always rows show code with weight and optional paper type, e.g. code A,
                // weight 150, type B gives "A(150g)-B", and a tonne price.
                inflate = LayoutInflater.from(requireActivity()).inflate(R.layout.home_origin_quoation_d_distribution_no_img, null);
                ((TextView) inflate.findViewById(R.id.materialCode))
                        .setText(String.format("%s(%sg)%s", item.getBasepaperCode(), item.getWeight(), (TextUtils.isEmpty(item.getPaperType()) ? "" : "-" + item.getPaperType())));
                ((TextView) inflate.findViewById(R.id.tv_type)).setText(item.getMaterialDesc());
                ((TextView) inflate.findViewById(R.id.price)).setText(String.format("%s元/吨", item.getPrice()));
                inflate.findViewById(R.id.iv_selected).setVisibility(View.GONE);
                RecyclerView recyclerView = inflate.findViewById(R.id.rcv_prices);
                TextView tvShowHidePrice = inflate.findViewById(R.id.tv_show_hide_price);
                // The price list starts open or closed from the item's isShowPrice flag.
                tvShowHidePrice.setSelected(item.isShowPrice());
                recyclerView.setVisibility(tvShowHidePrice.isSelected() ? View.VISIBLE : View.GONE);
                // Without multiple prices the toggle and the list are both hidden and no click
                // handler is attached.
                if (item.getMultiplePaperPrices() == null || item.getMultiplePaperPrices().size() == 0) {
                    inflate.findViewById(R.id.tv_show_hide_price).setVisibility(View.GONE);
                    inflate.findViewById(R.id.rcv_prices).setVisibility(View.GONE);
                } else {
                    tvShowHidePrice.setVisibility(View.VISIBLE);
                    tvShowHidePrice.setSelected(item.isShowPrice());
                    tvShowHidePrice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tvShowHidePrice.setSelected(!tvShowHidePrice.isSelected());
                            // Records the new open state on the item with setShow, alongside the
                            // view change.
                            item.setShow(tvShowHidePrice.isSelected());
                            recyclerView.setVisibility(tvShowHidePrice.isSelected() ? View.VISIBLE : View.GONE);
                        }
                    });
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(new OriginQuotationPricesAdapter(R.layout.item_origin_quotation_prices_layout, item.getMultiplePaperPrices()));
                }
            }
            // Rows are collected first and swapped in together after the loop, so the container is
            // cleared only once the new rows are ready.
            views.add(inflate);

        }
        distributionContentLl.removeAllViews();
        for (View inflate : views) {
            distributionContentLl.addView(inflate);
        }
        hideLoading();
    }

    /**
     * Shows the empty-state text only for an empty list.
     */
    private void checkSize(List<BasicsQuoationBean.Material> materials) {
        if (materials.size() > 0) {
            tv_empty.setVisibility(View.GONE);

        } else {
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the minimum-sale unit key to its suffix; null or an unknown key gives an empty suffix.
     */
    private String getLowerLimitType(String lowerLimitType) {
        if (lowerLimitType != null) {
            switch (lowerLimitType) {
                case "area":
                    return "㎡";
                case "quantity":
                    return "片";
                case "meters":
                    return "米";
                default:
                    return "";
            }
        }
        return "";
    }

    // 埋点由 AppFuncTrack 切面织入
    @AppFuncTrack(buttonId = "6", module = 0)
    private void basicFixBuyAspect() {

    }

    /**
     * E.g. 8 items show the toggle; 7 or fewer hide it, since collapsing would hide nothing.
     */
    private void setMoreTvVisible(List<BasicsQuoationBean.Material> materials) {
        if (materials.size() > DEFAULT_SHORT_SIZE) {
            tv_show_more.setVisibility(View.VISIBLE);
        } else {
            tv_show_more.setVisibility(View.GONE);
        }
    }

    /**
     * Notifies the container before flipping the flag; callers must rebuild the rows afterwards to
     * show the change.
     */
    private void changeMoreTvState() {
        QuoationDetailContainFragment.onQuotationShowHideAll();
        isShowAll = !isShowAll;
        checkMoreTvState();
    }

    /**
     * Expanded shows no text with the collapse arrow; collapsed shows "查看更多" with the expand
     * arrow.
     */
    private void checkMoreTvState() {
        tv_show_more.setText(isShowAll ? "" : "查看更多");

        Drawable drawable = getResources().getDrawable(isShowAll ? R.mipmap.arrow_detail_quota_collect : R.mipmap.arrow_detail_quota);
        // setCompoundDrawables draws using the drawable's bounds, so they are set to its minimum
        // size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_show_more.setCompoundDrawables(null, null, drawable, null);

    }

    private void screen() {
        // Asks for storage read and write access under request code 1002, which permissionSuccess
        // checks for.
        PermissionUtil.checkPermission(this, 1002, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    @Override
    public void permissionSuccess(int requestCode) {

        // Only request code 1002 produces a share image.
        if (requestCode == 1002) {
            showText("图片生成中...");

            // Delays 500 ms after showing the progress text before capturing the views.
            shareHead.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Stitches the share header, the scrolled list, the share body and the footer
                    // into one bitmap, saves it to the gallery, and opens the share dialog with
                    // the saved file path.
                    Bitmap bitmap = ScreenshotUtils.getBitmapByView(viewShareHead, viewList, shareBody, viewShareFoot);

                    String filePath = ScreenshotUtils.saveImageToGallery(getContext(), bitmap);
                    hideLoading();
                    showDialog(ShareFragment.newInstance(filePath), 1);
                }
            }, 500);


        }
    }

    @Override
    public void permissionFail(int requestCode) {

    }

    /**
     * Turns a layer count string into a board label: "3" gives "三层板", "13" gives "十三层", empty or
     * null gives "未知", and any other value such as "14" gives "通用".
     */
    public static String getLayerNumber(String layerNumber) {
        if (TextUtils.isEmpty(layerNumber)) {
            return "未知";
        }
        String number;
        switch (layerNumber) {
            case "1":
                number = "一层板";
                break;
            case "2":
                number = "二层板";
                break;
            case "3":
                number = "三层板";
                break;
            case "4":
                number = "四层板";
                break;
            case "5":
                number = "五层板";
                break;
            case "6":
                number = "六层板";
                break;
            case "7":
                number = "七层板";
                break;
            case "8":
                number = "八层板";
                break;
            case "9":
                number = "九层板";
                break;
            case "10":
                number = "十层板";
                break;
            case "11":
                number = "十一层板";
                break;
            case "12":
                number = "十二层板";
                break;
            case "13":
                number = "十三层";
                break;
            default:
                number = "通用";

        }
        return number;
    }

   /**
    * Opens base-paper order entry with the current product list, including each item's selection,
    * plus the seller and requirement order ids.
    */
   private void checkEffectiveData(){
       AppOrderFragmentEnter.enterBasePaperOrder(requireNavigationFragment(), mViewModel.getProductList(), sellerEnterpriseId, requirementOrderId);
   }
}
