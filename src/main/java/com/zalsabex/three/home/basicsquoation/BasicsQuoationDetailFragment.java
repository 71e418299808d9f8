/*
 * Shows one enterprise's basic quotation detail and lets the user select materials and place an
 * order. The LiveData observers set up in onActivityCreated drive the screen. The quotation result
 * goes to setData, which renders materials, paper and corrugate substitutions, multi-layer rules,
 * best-fit papers, note images and price rules. setData also refills the product list held by the
 * view model and calls initProductList to build the selectable rows. Search keys from an
 * activity-scoped model re-filter that list on a disk executor and redraw it on the main thread.
 * The order button records a tracking event through a hand-built join point, and a successful
 * order check then passes the selected materials to order entry.
 */
package com.zalsabex.three.home.basicsquoation;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.zalsabex.three.home.ShareQuoationDetailContainModel;
import com.zalsabex.three.neworder.AppOrderFragmentEnter;
import com.zalsabex.three.repo.api.BasicsQuoationBean;
import com.zalsabex.three.repo.api.QrCode;
import com.zalsabex.three.share.ShareFragment;
import com.zalsabex.three.utils.AppExecutors;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.utils.ScreenshotUtils;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.utils.permission.MyPermissionResultListener;
import com.zalsabex.three.utils.permission.PermissionUtil;
import com.zalsabex.three.utils.recyclerview.BaseAdapterHelper;
import com.zalsabex.three.utils.recyclerview.BaseRecyclerviewAdapter;
import com.zalsabex.three.view.MyRecyclerView;
import com.zalsabex.three.vo.Status;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * Implements MyPermissionResultListener so that PermissionUtil can report the result of the
 * storage permission request (code 1002) back to permissionSuccess or permissionFail.
 */
public class BasicsQuoationDetailFragment extends BaseFragment implements MyPermissionResultListener {

    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.change_corrugate_ll)
    LinearLayout changeCorrugateLl;
    @BindView(R.id.change_corrugate)
    LinearLayout changeCorrugate;
    @BindView(R.id.change_pager_ll)
    LinearLayout changePagerLl;
    @BindView(R.id.change_pager)
    LinearLayout changePager;
    /**
     * viewList is one of the four views stitched together into the share screenshot in
     * permissionSuccess.
     */
    @BindView(R.id.view_list)
    NestedScrollView viewList;
    /**
     * Holds the selectable product rows that initProductList builds, unlike
     * distributionContentLl1, which holds the read-only rows that setData builds.
     */
    @BindView(R.id.distribution_content_ll)
    LinearLayout distributionContentLl;
    @BindView(R.id.distribution_content)
    RelativeLayout distributionContent;
    @BindView(R.id.distribution_content_ll_1)
    LinearLayout distributionContentLl1;
    /**
     * A grid of best-fit base papers, three per row, filled through the adapter field.
     */
    @BindView(R.id.materal_code_recyclerview)
    MyRecyclerView myRecyclerView;
    @BindView(R.id.materal_code)
    LinearLayout materalCode;
    @BindView(R.id.more)
    TextView tvMore;
    /**
     * The expand/collapse toggle. setMoreTvVisible shows it only when there are more than
     * DEFAULT_SHORT_SIZE products, and checkMoreTvState sets its label and arrow from isShowAll.
     */
    @BindView(R.id.tv_show_more)
    TextView tv_show_more;
    @BindView(R.id.validity)
    TextView validity;
    @BindView(R.id.validity2)
    TextView validity2;
    @BindView(R.id.validity3)
    TextView validity3;
    @BindView(R.id.tv_takeorder)
    TextView tv_takeorder;
    /**
     * viewShareHead, viewList, shareBody and viewShareFoot are captured together, in that order,
     * into one bitmap for sharing.
     */
    @BindView(R.id.view_share_head)
    LinearLayout viewShareHead;
    @BindView(R.id.share_head)
    RelativeLayout shareHead;
    @BindView(R.id.share_body)
    LinearLayout shareBody;
    @BindView(R.id.view_share_foot)
    RelativeLayout viewShareFoot;
    /**
     * The select-all indicator. onCheckChanged reads its selected state and inverts it, and
     * checkAllSelectedChange keeps it in step with the selection of each row.
     */
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.price_basics)
    TextView priceBasics;
    @BindView(R.id.price_specialOffers)
    TextView priceSpecialOffers;
    @BindView(R.id.price_specialGrants)
    TextView priceSpecialGrants;
    @BindView(R.id.special_version)
    TextView specialVersion;
    @BindView(R.id.ll_price_basics)
    LinearLayout llPriceBasics;
    @BindView(R.id.ll_price_specialOffers)
    LinearLayout llPriceSpecialOffers;
    @BindView(R.id.ll_price_specialGrants)
    LinearLayout llPriceSpecialGrants;
    @BindView(R.id.ll_special_version)
    LinearLayout llSpecialVersion;
    @BindView(R.id.ll_price_content)
    LinearLayout llPriceContent;
    @BindView(R.id.ll_change_multi_paper)
    LinearLayout llChangeMultiPaper;
    @BindView(R.id.ll_change_multi_paper_tag)
    LinearLayout llChangeMultiPaperTag;
    @BindView(R.id.rv_discounts)
    MyRecyclerView rvDiscounts;
    @BindView(R.id.ll_discounts)
    LinearLayout llDiscounts;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_update_time)
    TextView tv_update_time;
    @BindView(R.id.share_img)
    ImageView shareImg;


    /**
     * Scoped to this fragment. It holds the enterprise id, both search keys and the mutable
     * product list, which setData, initProductList, the selection code and checkEffectiveData all
     * read and rewrite in place.
     */
    private BasicsQuoationDetailViewModel mViewModel;
    private BaseRecyclerviewAdapter<BasicsQuoationBean.Source> adapter;
    private BaseRecyclerviewAdapter<String> adapterDiscounts;
    /**
     * Obtained from the activity, so the search keys it publishes are shared with other fragments
     * on the same activity.
     */
    private ShareQuoationDetailContainModel containModel;


    /**
     * The number of product rows shown while collapsed. For example, 10 products show 7 rows and
     * the toggle, while 5 products show 5 rows and no toggle.
     */
    private static final int DEFAULT_SHORT_SIZE = 7;
    /**
     * Starts false, so the first setData draws the collapsed list. Any search result forces it to
     * true in setProductListOnMainThread.
     */
    private boolean isShowAll;

    /**
     * The enterprise id read from the arguments. It becomes null if the argument is absent. It is
     * passed to setEnterpriseId, AllMaterialsFragment and order entry.
     */
    private String id = "";
    private ShareModel shareModel;
    /**
     * Created in onActivityCreated. Its diskIO executor filters and builds rows off the main
     * thread, and its mainThread executor is used for every change to views from that work.
     */
    private AppExecutors appExecutors;


    /**
     * Writes the enterprise id and the is_always flag into this fragment's argument bundle.
     * onActivityCreated and filteProducts read them back, and is_always set to true limits the
     * materials to those flagged as frequent.
     */
    public static BasicsQuoationDetailFragment newInstance(String enterPriseId, boolean isAlways) {
        BasicsQuoationDetailFragment newInstance = new BasicsQuoationDetailFragment();
        Bundle bundle = FragmentHelper.getArguments(newInstance);
        bundle.putString("enterprise_id", enterPriseId);
        bundle.putBoolean("is_always", isAlways);
        return newInstance;
    }

    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View rootView) {
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_basics_quoation_d_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The detail view model is per fragment. ShareModel and the contain model come from the
        // activity, so the material list and the search keys are shared across fragments of that
        // activity.
        mViewModel = ViewModelProviders.of(this).get(BasicsQuoationDetailViewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        containModel = ViewModelProviders.of(requireActivity()).get(ShareBaseQuoationDetailContainModel.class);
        appExecutors = new AppExecutors();

        Bundle bundle = FragmentHelper.getArguments(this);
        // getString returns null when the key is missing. TextUtils.isEmpty treats both null and
        // "" as empty, so setEnterpriseId only ever receives a non-empty id.
        id = bundle.getString("enterprise_id");
        //设置企业信息
        if (!TextUtils.isEmpty(id)) {
            mViewModel.setEnterpriseId(id);
        }
        //主材料面积最优料
        myRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
        // Each grid cell shows code=weight g plus the description of one best-fit paper source.
        adapter = new BaseRecyclerviewAdapter<BasicsQuoationBean.Source>(requireActivity(), R.layout.home_basics_quoation_d_material) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, BasicsQuoationBean.Source item, int position) {
                helper.setText(R.id.code, item.getCode() + "=" + item.getWeight() + "g " + item.getDescription());
                // Banding works by grid row: the three cells in a row share a color, and the color
                // alternates between rows. For example, position 4 gives 4/3 = 1, which is odd, so
                // white; position 7 gives 2, which is even, so color_detail.
                int num = position / 3;
                if (num % 2 == 0) {
                    helper.getView().setBackgroundColor(getResources().getColor(R.color.color_detail));
                } else {
                    helper.getView().setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
        };
        //制单要点图片
        rvDiscounts.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // Each item is an image URL that Glide loads into the row's image view.
        adapterDiscounts = new BaseRecyclerviewAdapter<String>(requireActivity(), R.layout.common_img) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, String item, int position) {
                Glide.with(requireActivity()).load(item).into((ImageView) helper.getView(R.id.image));
            }
        };
        rvDiscounts.setAdapter(adapterDiscounts);


        // Acts only on SUCCESS with data. The logo URL goes through ImageUtil.convertImgUrl into
        // shareImg. The name shows "fullName | userName" unless fullName is empty or the literal
        // text "null", in which case the enterprise name is used.
        mViewModel.qrCode.observe(this, resource -> {
            if (resource.status == Status.SUCCESS) {
                if (resource.data != null) {
                    QrCode qrCode = resource.data;
                    Glide.with(shareImg).load(ImageUtil.convertImgUrl(resource.data.getLogoImg())).into(shareImg);
                    if (!TextUtils.isEmpty(qrCode.getFullName()) && !"null".equals(qrCode.getFullName())) {
                        userName.setText(qrCode.getFullName() + " | " + qrCode.getUserName());
                    } else {
                        userName.setText(qrCode.getEnterpriseName());
                    }
                }
            }
        });
        myRecyclerView.setAdapter(adapter);
        // The quotation result drives the whole page. SUCCESS with null data hides the spinner but
        // leaves the page as it was.
        mViewModel.res.observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    if (resource.data != null) {
                        setData(resource.data);
                    }
                    break;
                case ERROR:
                    showError(resource.message);
                    break;
            }

        });
        // The result of the order check. On SUCCESS, checkEffectiveData opens order entry with the
        // selected materials.
        mViewModel.resultOrder.observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    checkEffectiveData();
                    break;
                case ERROR:
                    showError(resource.message);
                    break;
            }

        });

        //初始化监听
        //过滤
        containModel.getSearchKey().observe(this, key -> {
            // A key equal to the one already stored is ignored. Repeated emissions, such as the
            // current value replayed when the observer becomes active again, therefore do not
            // trigger another search.
            if (!mViewModel.getSearchKey().equals(key)) {
                mViewModel.setSearchKey(key);
                // The search runs on the disk executor. setProductListOnMainThread then posts the
                // view updates back to the main thread.
                appExecutors.diskIO().execute(() -> {
                    mViewModel.searchQuoationBean(key, mViewModel.getCorrugatedSearchKey());
                    setProductListOnMainThread();
                });
            }
        });
        containModel.getCorrugatedSearchKey().observe(this, key -> {
            // Same pattern as the filter above: the new corrugated key is combined with the
            // current main search key.
            if (!mViewModel.getCorrugatedSearchKey().equals(key)) {
                mViewModel.setCorrugatedSearchKey(key);
                appExecutors.diskIO().execute(() -> {
                    mViewModel.searchQuoationBean(mViewModel.getSearchKey(), key);
                    setProductListOnMainThread();
                });
            }
        });

        // A chained step: once this invalidation succeeds, the ERP order invalidation is started.
        // On error, the spinner is hidden explicitly before the message is shown.
        mViewModel.getFakerOrderInvalidateResult().observe(this, result -> {
            switch (result.status) {
                case LOADING:
                    showLoading("");

                    break;
                case SUCCESS:
                    hideLoading();
                    //提交erp生效中订单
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
     * After a search, the list is always shown expanded. isShowAll is set before checkMoreTvState
     * so that the toggle label matches the rows that are drawn.
     */
    private void setProductListOnMainThread() {
        appExecutors.mainThread().execute(() -> {
            isShowAll = true;
            initProductList(isShowAll);
            checkMoreTvState();
            setMoreTvVisible(mViewModel.getProductList());
        });
    }

    @OnClick({R.id.btn, R.id.tv_show_more, R.id.more, R.id.csl_allSelected})
    public void onClickedView(View view) {
        switch (view.getId()) {
            //立即下单
            case R.id.btn: {
                //基础报价下单
                basicFixBuyAspect();
                QuoationDetailContainFragment.onQuotationBuyNow();
                //检测是否有效订单
                mViewModel.setCheckOrder();
                break;
            }
            case R.id.tv_show_more:
                // changeMoreTvState flips isShowAll and updates the label first, so that
                // initProductList redraws with the new row count.
                changeMoreTvState();
                QuoationDetailContainFragment.onQuotationShowHideAll();
                initProductList(isShowAll);
                break;
            case R.id.more: {
                // Opens the full materials page for the same enterprise id.
                getNavigationFragment().pushFragment(AllMaterialsFragment.newInstance(id));
                break;
            }
            case R.id.csl_allSelected: {
                // Passes the current select-all state. onCheckChanged inverts it, so a click
                // toggles the selection.
                onCheckChanged(ivAll.isSelected());
                break;
            }
        }
    }

    /**
     * basicFixBuyAdvice reads these annotation values back at run time from this method's
     * reflected signature: button id "6" and module 0.
     */
    @AppFuncTrack(buttonId = "6", module = 0)
    private void basicFixBuyAspect() {
        // Builds a join point from the static part prepared in initJoinPoints, with this fragment
        // as both this and target. It then calls the advice directly with the AppFuncAspect
        // singleton.
        JoinPoint joinPoint = Factory.makeJP(basicFixBuyJoinPoint, this, this);
        basicFixBuyAdvice(this, joinPoint, AppFuncAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * The parameter is the select-all state before the click. The inverted value is applied to
     * ivAll and to every product, then the rows are rebuilt with the current expand state. For
     * example, when ivAll is selected, every product becomes deselected.
     */
    public void onCheckChanged(boolean isCancelSelected) {
        isCancelSelected = !isCancelSelected;
        ivAll.setSelected(isCancelSelected);
        for (BasicsQuoationBean.Material material : mViewModel.getProductList()) {
            material.setSelect(isCancelSelected);
        }
        initProductList(isShowAll);
    }

    private void setData(BasicsQuoationBean resource) {
        // The filtered copy is used only to toggle the empty label. The rows below use the full
        // material list, which initProductList filters again later.
        List<BasicsQuoationBean.Material> materials = (List<BasicsQuoationBean.Material>) filteProducts(resource.getMaterials());
        checkSize(materials);
        // A null or blank group end time shows the long-term-valid label. Both validity fields get
        // the same value.
        if (TextUtils.isEmpty(resource.getGroupEndTime())) {
            validity2.setText("长期有效");
        } else {
            validity2.setText(resource.getGroupEndTime());
        }
        if (TextUtils.isEmpty(resource.getGroupEndTime())) {
            validity3.setText("长期有效");
        } else {
            validity3.setText(resource.getGroupEndTime());
        }

        if (!TextUtils.isEmpty(resource.releaseText)) {
            tv_update_time.setText(resource.releaseText);
        }

        // With no effective time, the all-day label is shown instead.
        if (!TextUtils.isEmpty(resource.getEffectiveTime())) {
            tv_takeorder.setText(resource.getEffectiveTime());
        } else {
            tv_takeorder.setText("全天有效");
        }

        // ShareModel receives the unfiltered materials, not the is_always-filtered list.
        shareModel.setMaterialList(resource.getMaterials());
        //补货分布
        if (resource.getMaterials().size() == 0) {
            distributionContent.setVisibility(View.GONE);
        } else {
            tvMore.setVisibility(View.GONE);
            distributionContent.setVisibility(View.VISIBLE);
            // The product list is cleared and refilled in place. initProductList then filters it
            // and builds the selectable rows from it.
            mViewModel.getProductList().clear();
            mViewModel.getProductList().addAll(resource.getMaterials());

            initProductList(isShowAll);
            checkMoreTvState();
            setMoreTvVisible(mViewModel.getProductList());


            // The read-only rows are removed and rebuilt on each result, so a repeated result does
            // not duplicate rows.
            distributionContentLl1.removeAllViews();
            for (int i = 0; i < resource.getMaterials().size(); i++) {
                BasicsQuoationBean.Material material = resource.getMaterials().get(i);
                View view = LayoutInflater.from(requireActivity()).inflate(R.layout.home_basics_quoation_d_distribution1_no_img, null);
                TextView materialCode = view.findViewById(R.id.materialCode);
                materialCode.setText(material.getMaterialCode() + "(" + material.getCorrugatedType() + "楞)");
                TextView price = view.findViewById(R.id.price);
                price.setText("¥ " + material.getMonthlySalePrice() + "/m²");
                TextView tvPrice = view.findViewById(R.id.tv_price);
                tvPrice.setText("");

                TextView tvType = view.findViewById(R.id.tv_type);
                ImageView imgType = view.findViewById(R.id.img_hbqdd_type);
                imgType.setVisibility(View.GONE);
                // Types 5, 6 and 7 select an icon, and any other type keeps the layout's default
                // image. The icon view was hidden just above in these rows.
                switch (material.getType()) {
                    case 5: {
                        imgType.setImageResource(R.mipmap.img_details_pt);
                        break;
                    }
                    case 6: {
                        imgType.setImageResource(R.mipmap.img_details_tj);
                        break;
                    }
                    case 7: {
                        imgType.setImageResource(R.mipmap.img_details_tp);
                        break;
                    }
                }
                // With a limit, the text is the lower-limit text followed by the unit that
                // StringUtils.getLimitUnit returns. Without one, the no-limit label is shown.
                if (material.hasLimit()) {
                    tvType.setText(material.getLowerLimitNumberText() + StringUtils.getLimitUnit(material.getLimitUnit()));
                } else {
                    tvType.setText("不限");
                }
                View imageView = view.findViewById(R.id.im_picture);
                imageView.setVisibility(View.GONE);

                distributionContentLl1.addView(view);

            }

        }
        //替换纸张
        if (resource.getChangePaperList().size() == 0) {
            changePager.setVisibility(View.GONE);
        } else {
            changePager.setVisibility(View.VISIBLE);
            // Rows are rebuilt from scratch each time, like the distribution rows.
            changePagerLl.removeAllViews();
            for (int i = 0; i < resource.getChangePaperList().size(); i++) {
                BasicsQuoationBean.ChangePaperListBean changePaperListBean = resource.getChangePaperList().get(i);
                View view = LayoutInflater.from(requireActivity()).inflate(R.layout.home_basics_quoation_d_price, null);
                TextView layerNumber = view.findViewById(R.id.tv_layer_number);
                // getLayerNumber turns the layer code into a label. For example, "3" gives the
                // three-layer label and an empty code gives the unknown label.
                String laNum = getLayerNumber(changePaperListBean.getLayerNum());
                layerNumber.setText(laNum);
                TextView paperType = view.findViewById(R.id.tv_paper_type);
                paperType.setText(changePaperListBean.getPaperText());
                TextView source = view.findViewById(R.id.source);
                source.setText(changePaperListBean.getSource().getCode() + "=" + changePaperListBean.getSource().getWeight() + "克");
                TextView replace = view.findViewById(R.id.replace);
                replace.setText(changePaperListBean.getReplace().getCode() + "=" + changePaperListBean.getReplace().getWeight() + "克");
                TextView addPrice = view.findViewById(R.id.add_price);
                addPrice.setText(changePaperListBean.getMarkup());
                changePagerLl.addView(view);
                // Stripes alternate starting with a shaded row: index 0 gets color_detail, index 1
                // white, index 2 color_detail.
                if (i % 2 == 0) {
                    view.setBackgroundColor(getResources().getColor(R.color.color_detail));
                } else {
                    view.setBackgroundColor(getResources().getColor(R.color.white));
                }
                TextView type = view.findViewById(R.id.type);
                // The type codes "5", "6" and "7" select the normal, special-price and
                // special-approval labels. Any other code leaves the layout's default text.
                switch (changePaperListBean.getType()) {
                    case "5": {
                        type.setText("普通");
                        break;
                    }
                    case "6": {
                        type.setText("特价");
                        break;
                    }
                    case "7": {
                        type.setText("特批");
                        break;
                    }
                }
            }
        }

        // Uses the same row layout as the paper list, with the paper-type column hidden. Source
        // and replace are plain strings here rather than code=weight pairs.
        if (resource.getChangeCorrugateList().size() == 0) {
            changeCorrugate.setVisibility(View.GONE);
        } else {
            changeCorrugate.setVisibility(View.VISIBLE);
            changeCorrugateLl.removeAllViews();
            for (int i = 0; i < resource.getChangeCorrugateList().size(); i++) {
                BasicsQuoationBean.ChangeCorrugateListBean changeCorrugateListBean = resource.getChangeCorrugateList().get(i);
                View view = LayoutInflater.from(requireActivity()).inflate(R.layout.home_basics_quoation_d_price, null);
                TextView tvPaperType = view.findViewById(R.id.tv_paper_type);
                tvPaperType.setVisibility(View.GONE);
                TextView layerNumber = view.findViewById(R.id.tv_layer_number);
                String laNum = getLayerNumber(changeCorrugateListBean.getLayerNum());
                layerNumber.setText(laNum);
                TextView source = view.findViewById(R.id.source);
                source.setText(changeCorrugateListBean.getSource());
                TextView replace = view.findViewById(R.id.replace);
                replace.setText(changeCorrugateListBean.getReplace());
                TextView addPrice = view.findViewById(R.id.add_price);
                addPrice.setText(changeCorrugateListBean.getMarkup());
                if (i % 2 == 0) {
                    view.setBackgroundColor(getResources().getColor(R.color.color_detail));
                } else {
                    view.setBackgroundColor(getResources().getColor(R.color.white));
                }
                TextView type = view.findViewById(R.id.type);
                switch (changeCorrugateListBean.getType()) {
                    case "5": {
                        type.setText("普通");
                        break;
                    }
                    case "6": {
                        type.setText("特价");
                        break;
                    }
                    case "7": {
                        type.setText("特批");
                        break;
                    }
                }
                changeCorrugateLl.addView(view);
            }
        }
        //多层纸规则

        if (resource.getChangeMaterialList() != null && resource.getChangeMaterialList().size() != 0) {
            llChangeMultiPaperTag.setVisibility(View.VISIBLE);
            llChangeMultiPaper.removeAllViews();
            for (int i = 0; i < resource.getChangeMaterialList().size(); i++) {
                BasicsQuoationBean.ChangeCorrugateListBean changeCorrugateListBean = resource.getChangeMaterialList().get(i);
                View view = LayoutInflater.from(requireActivity()).inflate(R.layout.home_basics_quoation_d_price, null);
                TextView tvPaperType = view.findViewById(R.id.tv_paper_type);
                tvPaperType.setVisibility(View.GONE);
                TextView layerNumber = view.findViewById(R.id.tv_layer_number);
                String laNum = getLayerNumber(changeCorrugateListBean.getLayerNum());
                layerNumber.setText(laNum);
                TextView source = view.findViewById(R.id.source);
                source.setText(changeCorrugateListBean.getSource());
                TextView replace = view.findViewById(R.id.replace);
                replace.setText(changeCorrugateListBean.getReplace());
                TextView addPrice = view.findViewById(R.id.add_price);
                addPrice.setText(changeCorrugateListBean.getMarkup());
                if (i % 2 == 0) {
                    view.setBackgroundColor(getResources().getColor(R.color.color_detail));
                } else {
                    view.setBackgroundColor(getResources().getColor(R.color.white));
                }
                TextView type = view.findViewById(R.id.type);
                switch (changeCorrugateListBean.getType()) {
                    case "5": {
                        type.setText("普通");
                        break;
                    }
                    case "6": {
                        type.setText("特价");
                        break;
                    }
                    case "7": {
                        type.setText("特批");
                        break;
                    }
                }
                llChangeMultiPaper.addView(view);
            }
        } else {
            llChangeMultiPaperTag.setVisibility(View.GONE);
        }

        //最优方案
        if (resource.getRelationBasePapers().size() == 0) {
            materalCode.setVisibility(View.GONE);
        } else {
            materalCode.setVisibility(View.VISIBLE);
            adapter.setData(resource.getRelationBasePapers());
            adapter.notifyDataSetChanged();
        }

        //制单要点
        if (resource.getImages() == null || resource.getImages().size() == 0) {
            llDiscounts.setVisibility(View.GONE);
        } else {
            llDiscounts.setVisibility(View.VISIBLE);
            adapterDiscounts.setData(resource.getImages());
            adapterDiscounts.notifyDataSetChanged();
        }
        //价格规则
        BasicsQuoationBean.PriceRuleBean priceRuleBean = resource.getPriceRule();
        StringBuffer basics = new StringBuffer();
        if (priceRuleBean.getBasics() != null && priceRuleBean.getBasics().size() > 0) {
            for (int i = 0; i < priceRuleBean.getBasics().size(); i++) {
                if (i == priceRuleBean.getBasics().size() - 1) {
                    basics.append(priceRuleBean.getBasics().get(i));
                } else {
                    basics.append(priceRuleBean.getBasics().get(i) + "\n");
                }
            }
        }
        StringBuffer specialGrants = new StringBuffer();
        if (priceRuleBean.getSpecialGrants() != null && priceRuleBean.getSpecialGrants().size() > 0) {
            for (int i = 0; i < priceRuleBean.getSpecialGrants().size(); i++) {
                if (i == priceRuleBean.getSpecialGrants().size() - 1) {
                    specialGrants.append(priceRuleBean.getSpecialGrants().get(i));
                } else {
                    specialGrants.append(priceRuleBean.getSpecialGrants().get(i) + "\n");
                }
            }
        }
        StringBuffer specialOffers = new StringBuffer();
        if (priceRuleBean.getSpecialOffers() != null && priceRuleBean.getSpecialOffers().size() > 0) {
            for (int i = 0; i < priceRuleBean.getSpecialOffers().size(); i++) {
                if (i == priceRuleBean.getSpecialOffers().size() - 1) {
                    specialOffers.append(priceRuleBean.getSpecialOffers().get(i));
                } else {
                    specialOffers.append(priceRuleBean.getSpecialOffers().get(i) + "\n");
                }
            }
        }
        // The contents are joined the same way and feed the special-version section.
        StringBuffer vipPayOrderNeedKnow = new StringBuffer();
        if (resource.getContents() != null && resource.getContents().size() > 0) {
            for (int i = 0; i < resource.getContents().size(); i++) {
                if (i == resource.getContents().size() - 1) {
                    vipPayOrderNeedKnow.append(resource.getContents().get(i));
                } else {
                    vipPayOrderNeedKnow.append(resource.getContents().get(i) + "\n");
                }

            }
        }

        if (TextUtils.isEmpty(basics.toString())) {
            llPriceBasics.setVisibility(View.GONE);
        } else {
            llPriceBasics.setVisibility(View.VISIBLE);
            priceBasics.setText(basics.toString());
        }

        if (TextUtils.isEmpty(specialOffers.toString())) {
            llPriceSpecialOffers.setVisibility(View.GONE);
        } else {
            llPriceSpecialOffers.setVisibility(View.VISIBLE);
            priceSpecialOffers.setText(specialOffers.toString());
        }
        if (TextUtils.isEmpty(specialGrants.toString())) {
            llPriceSpecialGrants.setVisibility(View.GONE);
        } else {
            llPriceSpecialGrants.setVisibility(View.VISIBLE);
            priceSpecialGrants.setText(specialGrants.toString());
        }

        if (TextUtils.isEmpty(vipPayOrderNeedKnow.toString())) {
            llSpecialVersion.setVisibility(View.GONE);
        } else {
            llSpecialVersion.setVisibility(View.VISIBLE);
            specialVersion.setText(vipPayOrderNeedKnow.toString());
        }


        // The outer price container is hidden only when all three rule groups are empty. The
        // contents text is not part of this check.
        if (TextUtils.isEmpty(specialGrants.toString()) && TextUtils.isEmpty(specialOffers.toString()) && TextUtils.isEmpty(basics.toString())) {
            llPriceContent.setVisibility(View.GONE);
        } else {
            llPriceContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads is_always fresh on each call and returns a new list, leaving the input unchanged. When
     * the flag is true, only frequent materials are kept; for example, 3 materials with one
     * frequent give 1. When it is false, all are copied.
     */
    private List<? extends BasicsQuoationBean.Material> filteProducts(List<BasicsQuoationBean.Material> pending) {
        List<BasicsQuoationBean.Material> materials = new ArrayList<>();
        boolean is_always = FragmentHelper.getArguments(this).getBoolean("is_always");

        for (BasicsQuoationBean.Material m : pending) {
            if ((is_always && !m.isFrequentFlag())) {
                continue;
            }
            materials.add(m);
        }
        return materials;

    }


    /**
     * The result arrives at permissionSuccess or permissionFail with request code 1002.
     */
    private void screen() {
        //申请截图分享所需的存储权限
        PermissionUtil.checkPermission(this, 1002, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    @Override
    public void permissionSuccess(int request) {
        // Only request 1002 is handled. Other codes do nothing.
        if (request == 1002) {
            showText("图片生成中...");
            // The capture is posted to run 500 ms later on shareHead. It stitches the four share
            // views into one bitmap, saves it through ScreenshotUtils, hides the loading state and
            // opens ShareFragment with the saved file name.
            shareHead.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bitmap imageBitmap = ScreenshotUtils.getBitmapByView(viewShareHead, viewList, shareBody, viewShareFoot);
                    String fileName = ScreenshotUtils.saveImageToGallery(getContext(), imageBitmap);

                    hideLoading();
                    ShareFragment fragment = ShareFragment.newInstance(fileName);
                    showDialog(fragment, 1);
                }
            }, 500);

        }
    }

    /**
     * A denied permission does nothing: no message is shown and no image is made.
     */
    @Override
    public void permissionFail(int request) {


    }

    /**
     * Shows the spinner and re-filters the product list in place. It then builds up to size rows
     * on the disk executor and posts three kinds of work to the main thread, in this order: clear
     * the container, add each row, hide the spinner. Re-filtering an already filtered list leaves
     * it unchanged as long as the frequent flags stay the same.
     */
    private void initProductList(boolean isShowAll) {
        showLoading("正在加载");
        List<? extends BasicsQuoationBean.Material> materials = filteProducts(mViewModel.getProductList());
        mViewModel.getProductList().clear();
        mViewModel.getProductList().addAll(materials);
        // The row count is fixed here, before the background task runs. For example, 10 products
        // collapsed give 7, 4 products give 4, and when expanded all products are shown.
        int size = isShowAll ? mViewModel.getProductList().size() : Math.min(mViewModel.getProductList().size(), DEFAULT_SHORT_SIZE);
        // Filled inside the background task and read after the loop in that same task.
        ArrayList<View> viewArrayList = new ArrayList<>();
        appExecutors.diskIO().execute(() -> {

            for (int i = 0; i < size; i++) {
                // If the fragment is no longer attached, building stops and no main-thread work is
                // posted.
                if (!isAdded()) {
                    return;
                }
                BasicsQuoationBean.Material material = mViewModel.getProductList().get(i);
                View view = LayoutInflater.from(requireActivity()).inflate(R.layout.home_basics_quoation_d_distribution_no_img, null);
                TextView materialCode = view.findViewById(R.id.materialCode);
                materialCode.setText(material.getMaterialCode() + "(" + material.getCorrugatedType() + "楞)");
                TextView price = view.findViewById(R.id.price);
                price.setText(material.getMonthlySalePrice() + "元/㎡");
                ImageView ivSelect = view.findViewById(R.id.iv_selected);
                ivSelect.setSelected(material.isSelect());
                TextView tvPrice = view.findViewById(R.id.tv_price);
                tvPrice.setText("");
                TextView tvType = view.findViewById(R.id.tv_type);
                ImageView imgType = view.findViewById(R.id.img_hbqdd_type);
                switch (material.getType()) {
                    case 5: {
                        imgType.setImageResource(R.mipmap.img_details_pt);
                        break;
                    }
                    case 6: {
                        imgType.setImageResource(R.mipmap.img_details_tj);
                        break;
                    }
                    case 7: {
                        imgType.setImageResource(R.mipmap.img_details_tp);
                        break;
                    }
                }
                // A click flips the material's selection and its icon, then re-evaluates the
                // select-all indicator.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isSelected = material.isSelect();
                        material.setSelect(!isSelected);
                        ivSelect.setSelected(material.isSelect());
                        checkAllSelectedChange();

                    }
                });
                if (material.hasLimit()) {
                    tvType.setText(material.getLowerLimitNumberText() + StringUtils.getLimitUnit(material.getLimitUnit()));
                } else {
                    tvType.setText("不限");
                }
                View imageView = view.findViewById(R.id.im_picture);
                imageView.setVisibility(View.GONE);
                viewArrayList.add(view);

            }
            appExecutors.mainThread().execute(() ->
            {
                // The null check covers the case where the bound container is no longer set when
                // the posted work runs.
                if (distributionContentLl != null) {
                    distributionContentLl.removeAllViews();
                }
            });
            for (View view : viewArrayList) {
                // Each row is added in its own posted task, in list order.
                appExecutors.mainThread().execute(() ->
                {
                    if (distributionContentLl != null) {
                        distributionContentLl.addView(view);
                    }
                });
            }
            appExecutors.mainThread().execute(() -> {
                hideLoading();
            });
        });
    }

    private void checkSize(List<? extends BasicsQuoationBean.Material> materials) {
        if (materials.size() > 0) {
            tv_empty.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    private void setMoreTvVisible(List<BasicsQuoationBean.Material> productList) {
        if (productList.size() > DEFAULT_SHORT_SIZE) {
            tv_show_more.setVisibility(View.VISIBLE);
        } else {
            tv_show_more.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the expand state, then refreshes the toggle's label and icon to match.
     */
    private void changeMoreTvState() {
        isShowAll = !isShowAll;
        checkMoreTvState();
    }

    private void checkMoreTvState() {
        // Expanded shows an empty label with the collapse arrow. Collapsed shows the see-more
        // label with the expand arrow.
        tv_show_more.setText(isShowAll ? "" : "查看更多");
        Drawable drawable = getResources().getDrawable(isShowAll ? R.mipmap.arrow_detail_quota_collect : R.mipmap.arrow_detail_quota);
        // Bounds must be set before setCompoundDrawables can draw the drawable. Here they are its
        // intrinsic minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_show_more.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * If every product is selected, ivAll turns on. A single unselected product turns it off. An
     * empty list leaves isAllSelected true, so ivAll turns on. The view is only touched when its
     * state actually changes.
     */
    final void checkAllSelectedChange() {
        boolean isAllSelected = true;
        for (BasicsQuoationBean.Material material : mViewModel.getProductList()) {
            if (!material.isSelect()) {
                isAllSelected = false;
            }
        }

        if (ivAll.isSelected() != isAllSelected) {
            ivAll.setSelected(isAllSelected);
        }
    }

    /**
     * Collects the selected materials in list order and hands them, with the enterprise id, to
     * basic order entry. An empty selection is passed on as an empty list.
     */
    private void checkEffectiveData() {
        //筛选当前选中的列表
        List<BasicsQuoationBean.Material> selectedList = new ArrayList<>();
        for (BasicsQuoationBean.Material material : mViewModel.getProductList()) {
            if (material.isSelect()) {
                selectedList.add(material);
            }
        }
        AppOrderFragmentEnter.enterBasicOrder(requireNavigationFragment(), selectedList, id);

    }

    /**
     * Null or empty gives the unknown label. "0", and any code not listed (for example "14"),
     * gives the general label. "1" to "13" give the matching layer labels.
     */
    private String getLayerNumber(String layerNum) {
        if(TextUtils.isEmpty(layerNum))
            return "未知";

        String laNum = "通用";
        switch (layerNum) {
            case "0": {
                laNum = "通用";
                break;
            }
            case "1": {
                laNum = "一层";
                break;
            }
            case "2": {
                laNum = "二层";
                break;
            }
            case "3": {
                laNum = "三层";
                break;
            }
            case "4": {
                laNum = "四层";
                break;
            }
            case "5": {
                laNum = "五层";
                break;
            }
            case "6": {
                laNum = "六层";
                break;
            }
            case "7": {
                laNum = "七层";
                break;
            }
            case "8": {
                laNum = "八层";
                break;
            }
            case "9": {
                laNum = "九层";
                break;
            }
            case "10": {
                laNum = "十层";
                break;
            }
            case "11": {
                laNum = "十一层";
                break;
            }
            case "12": {
                laNum = "十二层";
                break;
            }
            case "13": {
                laNum = "十三层";
                break;
            }
        }
        return laNum;
    }

    /**
     * The static description of basicFixBuyAspect's execution. It is set once in initJoinPoints
     * and reused on every click.
     */
    private static JoinPoint.StaticPart basicFixBuyJoinPoint;

    static {
        // Runs when the class loads, so the static part exists before basicFixBuyAspect can first
        // be called.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BasicsQuoationDetailFragment.java", BasicsQuoationDetailFragment.class);
        // Describes a method-execution join point for basicFixBuyAspect: modifier flag 2
        // (private), no parameters, void return.
        basicFixBuyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "basicFixBuyAspect", "com.zalsabex.three.home.basicsquoation.BasicsQuoationDetailFragment", "", "", "", "void"), 800);
    }

    /**
     * Looks up AppFuncTrack on the reflected method. An empty buttonId throws
     * NullPointerException. The module value selects the event subclass, and unmatched values give
     * UnKnowFuncEvent. The event goes to the AppFuncAspectManager singleton, then basicFixBuyBody
     * runs. Without the annotation, no event is sent but the body still runs. The method always
     * returns null.
     */
    private static final Object basicFixBuyAdvice(BasicsQuoationDetailFragment target, JoinPoint joinPoint, AppFuncAspect appFuncAspect, ProceedingJoinPoint proceedingJoinPoint) {
        MethodSignature methodSignature = (MethodSignature) proceedingJoinPoint.getSignature();
        Method method = methodSignature.getMethod();
        AppFuncTrack appFuncTrack = method.getAnnotation(AppFuncTrack.class);
        if (appFuncTrack != null) {
            String buttonId = appFuncTrack.buttonId();
            int pageId = appFuncTrack.module();
            if (TextUtils.isEmpty(buttonId)) {
                throw new NullPointerException("buttonId  不能为空");
            }
            AbstractFuncEvent abstractFuncEvent = null;
            // The module value 0 from basicFixBuyAspect picks whichever AppFuncModuleManager
            // constant equals 0. If none does, the default branch is taken.
            switch (pageId) {
                case AppFuncModuleManager.MODULE_HOME: {
                    abstractFuncEvent = new AbstractFuncEvent.HomeFuncEvent(buttonId);
                    break;
                }
                case AppFuncModuleManager.MODULE_ORDER: {
                    abstractFuncEvent = new AbstractFuncEvent.OrderFuncEvent(buttonId);
                    break;
                }
                case AppFuncModuleManager.MODULE_MESSAGE: {
                    abstractFuncEvent = new AbstractFuncEvent.MessageFuncEvent(buttonId);
                    break;
                }
                case AppFuncModuleManager.MODULE_MINE: {
                    abstractFuncEvent = new AbstractFuncEvent.MineFuncEvent(buttonId);
                    break;
                }
                case AppFuncModuleManager.MODULE_PROBLEM: {
                    abstractFuncEvent = new AbstractFuncEvent.ProblemFuncEvent(buttonId);
                    break;
                }
                case AppFuncModuleManager.MODULE_TOOLS: {
                    abstractFuncEvent = new AbstractFuncEvent.ToolsFuncEvent(buttonId);
                    break;
                }
                case AppFuncModuleManager.MODULE_SHOPPING_CART: {
                    abstractFuncEvent = new AbstractFuncEvent.ShoppingCartFuncEvent(buttonId);
                    break;
                }
                case AppFuncModuleManager.MODULE_QUOTATION_LIST: {
                    abstractFuncEvent = new AbstractFuncEvent.QUOTATIONFuncEvent(buttonId);
                    break;
                }
                default:
                    abstractFuncEvent = new AbstractFuncEvent.UnKnowFuncEvent(buttonId);
            }
            AppFuncAspectManager.getInstance().callAppFuncAspect(abstractFuncEvent);
        }
        basicFixBuyBody(target, proceedingJoinPoint);
        return null;
    }

    /**
     * Called by basicFixBuyAdvice after the tracking event has been dispatched.
     */
    private static final void basicFixBuyBody(BasicsQuoationDetailFragment target, JoinPoint joinPoint) {

    }

}
