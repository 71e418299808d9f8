/*
 * Renders one quotation: a selectable material price list, a base-paper list and a tab switch
 * between them in the non-frequent mode, header fields, and legend sections for price strategy,
 * requirement data and material changes. onActivityCreated reads the "is_always" flag, builds the
 * adapters in initView and then registers the LiveData observers in initData, which must run after
 * initView because they fill the adapters' backing lists. A SUCCESS result fills those lists in
 * place, capped at DEFAULT_SHORT_SIZE rows, and the show-more toggles rebuild them from
 * quotationDetailBean. Row selection is stored on each bean. go2OfferOrder reads the selection,
 * merges duplicates and asks the view model for prices, and the price observer fills in the prices
 * by position before opening the order screen. Search keys come from an activity-scoped model, and
 * a changed key is copied into this fragment's view model.
 */
package com.zalsabex.three.home.quotation_new;

import android.graphics.Color;
import android.graphics.Typeface;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.navigation.androidx.AwesomeToolbar;
import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.neworder.AppOrderFragmentEnter;
import com.zalsabex.three.neworder.RequestProductPriceBean;
import com.zalsabex.three.repo.api.OfferMaterialBean;
import com.zalsabex.three.repo.api.QuotationDetailBean;
import com.zalsabex.three.repo.api.QuotationLegendDetailBean;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * The fields below share state across the handlers: the lists are the adapters' backing data, and
 * quotationDetailBean, isAlways and quotationType decide what those lists hold and which one is
 * visible.
 */
public class QuotationDetailNewFragment extends BaseFragment {
    /**
     * Fragment-scoped view model: it holds the detail, legend, price and invalidation LiveData and
     * the current search keys.
     */
    private QuotationDetailNewViewModel mViewModel;
    /**
     * Activity-scoped, so every fragment in the same activity that asks for this class gets the
     * same instance; its search keys drive reloads here.
     */
    private ShareQuotationDetailContainNewModel containModel;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_show_more_base)
    TextView tvShowMoreBase;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.tv_takeorder)
    TextView tvTakeorder;
    @BindView(R.id.tv_takeorder_title)
    TextView tvTakeorderTitle;
    @BindView(R.id.rl_basics)
    RelativeLayout rlBasics;


    @BindView(R.id.recycler_view_base)
    MyRecyclerView recyclerViewBase;
    /**
     * Created only when isAlways is false; in the frequent mode this adapter and baseList stay
     * null, so any base-list code must stay on the non-frequent path.
     */
    MaterialAdapter baseAdapter;
    /**
     * Backing list handed to baseAdapter; it is cleared and refilled in place and then notified,
     * never replaced, so the adapter keeps seeing the same instance.
     */
    private List<QuotationDetailBean.MaterialInfosBean> baseList;

    @BindView(R.id.btn)
    TextView btn;

    @BindView(R.id.tv_contents_title)
    TextView tvContentsTitle;
    @BindView(R.id.ll_contents)
    LinearLayout llContents;
    @BindView(R.id.rl_contents)
    RelativeLayout rlContents;

    @BindView(R.id.tv_base_paper_title)
    TextView tvBasePaperTitle;
    @BindView(R.id.ll_base_paper_codes)
    LinearLayout llBasePaperCodes;
    @BindView(R.id.rl_base_paper_codes)
    RelativeLayout rlBasePaperCodes;

    @BindView(R.id.tv_corrugates_title)
    TextView tvCorrugatesTitle;
    @BindView(R.id.ll_corrugates)
    LinearLayout llCorrugates;
    @BindView(R.id.rl_corrugates)
    RelativeLayout rlCorrugates;

    @BindView(R.id.tv_stevedoreFlag)
    TextView tvStevedoreFlag;
    @BindView(R.id.tv_logisticsFlag)
    TextView tvLogisticsFlag;


    @BindView(R.id.recycler_view_material)
    MyRecyclerView recyclerViewMaterial;
    /**
     * Adapter built with isMaterial true, so its rows show the selection icon, the quotation type
     * and the per-m² price.
     */
    MaterialAdapter materialAdapter;
    /**
     * Backing list of materialAdapter. It holds only the rows on screen, so when collapsed it has
     * at most DEFAULT_SHORT_SIZE beans while quotationDetailBean keeps the full list.
     */
    private List<QuotationDetailBean.MaterialInfosBean> materialList;

    @BindView(R.id.ll_material_list)
    LinearLayout llMaterialList;
    @BindView(R.id.ll_material_switch)
    LinearLayout llMaterialSwitch;
    @BindView(R.id.tv_material_switch_left)
    TextView tvMaterialSwitchLeft;
    @BindView(R.id.tv_material_switch_right)
    TextView tvMaterialSwitchRight;
    @BindView(R.id.ll_base_list)
    LinearLayout llBaseList;
    @BindView(R.id.tv_show_more_material)
    TextView tvShowMoreMaterial;
    private List<QuotationLegendDetailBean.MaterialChangeGroupDetailsBean> changeGroupDetailsList;

    @BindView(R.id.csl_allSelected)
    ConstraintLayout cslAllSelected;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    /**
     * Last non-null SUCCESS result; it stays null until the first one arrives, and showMoreBase,
     * showMoreMaterial and getSelectedMaterials read their full lists from it.
     */
    private QuotationDetailBean quotationDetailBean;
    /**
     * Copied from the "is_always" argument; true selects the frequent-materials list and hides the
     * tab switch and base list.
     */
    private boolean isAlways;
    /**
     * Selected tab: 0 shows the material list and the select-all row, 1 shows the base-paper list.
     * It starts at 0 because int fields default to zero.
     */
    private int quotationType;
    @BindView(R.id.validity)
    TextView validity;

    @BindView(R.id.validity2)
    TextView validity2;
    /**
     * Lists longer than this show only their first 7 rows plus a show-more toggle. A list of
     * exactly 7 or fewer is shown whole and the toggle is hidden.
     */
    private static final int DEFAULT_SHORT_SIZE = 7;

    /**
     * Stores the mode in the fragment's argument bundle under "is_always", which onActivityCreated
     * reads back.
     */
    public static QuotationDetailNewFragment newInstance(boolean isAlways) {
        final QuotationDetailNewFragment fragment = new QuotationDetailNewFragment();
        Bundle args = FragmentHelper.getArguments(fragment);
        args.putBoolean("is_always", isAlways);
        return fragment;
    }


    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the container is used only for layout parameters and the
        // fragment framework adds the view itself.
        return inflater.inflate(R.layout.home_quoation_new_fragment, container, false);
    }

    @Override
    @Nullable
    protected AwesomeToolbar onCreateAwesomeToolbar(View rootView) {
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so each instance, frequent or not, has its own view model and
        // its own results.
        mViewModel = ViewModelProviders.of(this).get(QuotationDetailNewViewModel.class);
        containModel = ViewModelProviders.of(requireActivity()).get(ShareQuotationDetailContainNewModel.class);
        // Must be read before initView, which branches on isAlways to decide whether the base list
        // exists at all.
        isAlways = FragmentHelper.getArguments(this).getBoolean("is_always");
        mViewModel.setFrequent(isAlways);
        initView();
        initData();

    }

    /**
     * One handler for all ButterKnife-bound clicks; each case either flips a selected flag used as
     * expand state, switches tabs, or starts the order flow.
     */
    @OnClick({R.id.tv_contents_title, R.id.tv_corrugates_title, R.id.csl_allSelected, R.id.tv_show_more_material, R.id.tv_material_switch_left, R.id.tv_material_switch_right, R.id.tv_show_more_base, R.id.tv_base_paper_title, R.id.btn})
    public void onClickedView(View v) {
        switch (v.getId()) {
            case R.id.csl_allSelected:
                // Passes the icon's current state; onCheckChanged inverts it, so a selected icon
                // leads to every visible row being deselected.
                onCheckChanged(ivAll.isSelected());
                break;
            case R.id.tv_material_switch_left:
                // Acts only on a real tab change, so tapping the already active tab does not
                // redraw anything.
                if (quotationType == 1) {
                    quotationType = 0;
                    showQuotation();
                    // The select-all row belongs to the material list, so it is shown on the
                    // material tab and hidden on the base-paper tab below.
                    cslAllSelected.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_material_switch_right:
                if (quotationType == 0) {
                    quotationType = 1;
                    showQuotation();
                    cslAllSelected.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_show_more_base:
                showMoreBase();
                break;
            case R.id.tv_show_more_material:
                showMoreMaterial();
                break;
            case R.id.tv_base_paper_title:
                // Each section title's selected state doubles as its expanded flag: selected shows
                // the section body, unselected hides it.
                tvBasePaperTitle.setSelected(!tvBasePaperTitle.isSelected());
                llBasePaperCodes.setVisibility(tvBasePaperTitle.isSelected() ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_contents_title:
                tvContentsTitle.setSelected(!tvContentsTitle.isSelected());
                llContents.setVisibility(tvContentsTitle.isSelected() ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_corrugates_title:
                tvCorrugatesTitle.setSelected(!tvCorrugatesTitle.isSelected());
                llCorrugates.setVisibility(tvCorrugatesTitle.isSelected() ? View.VISIBLE : View.GONE);
                break;
            case R.id.btn:
                go2OfferOrder();
                break;
        }
    }


    /**
     * The toggle's selected state is the expanded flag. For example, with 10 base papers,
     * expanding shows all 10 and collapsing refills rows 0 to 6. The SUCCESS handler makes the
     * toggle visible only for lists longer than DEFAULT_SHORT_SIZE, and this method expects
     * quotationDetailBean and its base-paper list to be set.
     */
    private void showMoreBase() {
        tvShowMoreBase.setSelected(!tvShowMoreBase.isSelected());
        // Label is "收起" (collapse) while expanded and "查看更多" (see more) while collapsed.
        tvShowMoreBase.setText(tvShowMoreBase.isSelected() ? "收起" : "查看更多");
        baseList.clear();
        if (tvShowMoreBase.isSelected()) {
            baseList.addAll(quotationDetailBean.getBasepaperInfos());
        } else if (quotationDetailBean.getBasepaperInfos().size() > DEFAULT_SHORT_SIZE) {
            for (int i = 0; i < DEFAULT_SHORT_SIZE; i++) {
                baseList.add(quotationDetailBean.getBasepaperInfos().get(i));
            }
        }
        baseAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles the material list between full and shortened. It rebuilds from getFrequentMaterials
     * in frequent mode and from getMaterialInfos otherwise.
     */
    private void showMoreMaterial() {
        tvShowMoreMaterial.setSelected(!tvShowMoreMaterial.isSelected());
        tvShowMoreMaterial.setText(tvShowMoreMaterial.isSelected() ? "收起" : "查看更多");
        // Picks the same source the SUCCESS handler used for this mode, so expanding shows exactly
        // the rows that collapsing hid.
        List<? extends QuotationDetailBean.MaterialInfosBean> materials = isAlways ? quotationDetailBean.getFrequentMaterials() : quotationDetailBean.getMaterialInfos();
        if (materials == null)
            return;
        // Beans are re-added rather than copied, so each row keeps the isSelect flag it had before
        // the toggle.
        materialList.clear();
        if (tvShowMoreMaterial.isSelected()) {
            if (materials != null)
                materialList.addAll(materials);
        } else {
            if (materials != null) {
                if (materials.size() > DEFAULT_SHORT_SIZE) {
                    for (int i = 0; i < DEFAULT_SHORT_SIZE; i++) {
                        materialList.add(materials.get(i));
                    }
                }
            }
        }
        materialAdapter.notifyDataSetChanged();
        // The rows on screen have changed, so the select-all icon is recomputed over the new
        // materialList.
        checkAllSelectedChange();
    }

    /**
     * Applies quotationType to the tab switch: the background image, which list container is
     * visible, and bold white text on the active side versus normal color6 text on the other.
     */
    private void showQuotation() {
        if (quotationType == 0) {
            llMaterialSwitch.setBackground(getResources().getDrawable(R.mipmap.material_switch_left));
            llMaterialList.setVisibility(View.VISIBLE);
            llBaseList.setVisibility(View.GONE);
            tvMaterialSwitchLeft.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvMaterialSwitchRight.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvMaterialSwitchLeft.setTextColor(getResources().getColor(R.color.white));
            tvMaterialSwitchRight.setTextColor(getResources().getColor(R.color.color6));
        } else {
            llMaterialSwitch.setBackground(getResources().getDrawable(R.mipmap.material_switch_right));
            llMaterialList.setVisibility(View.GONE);
            llBaseList.setVisibility(View.VISIBLE);
            tvMaterialSwitchLeft.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvMaterialSwitchRight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvMaterialSwitchLeft.setTextColor(getResources().getColor(R.color.color6));
            tvMaterialSwitchRight.setTextColor(getResources().getColor(R.color.white));
        }
    }


    /**
     * Sets up the RecyclerViews. In the frequent mode the tab switch is hidden and no base adapter
     * is created. The material adapter is always created, with an empty-state layout shown while
     * its list is empty.
     */
    private void initView() {
        if (isAlways) {
            llMaterialSwitch.setVisibility(View.GONE);
        } else {
            baseList = new ArrayList<>();
            recyclerViewBase.setLayoutManager(new LinearLayoutManager(requireActivity()));
            baseAdapter = new MaterialAdapter(baseList, false);
            recyclerViewBase.setAdapter(baseAdapter);
            baseAdapter.setEmptyView(R.layout.common_empty_layout);
        }
        materialList = new ArrayList<>();
        recyclerViewMaterial.setLayoutManager(new LinearLayoutManager(requireActivity()));
        materialAdapter = new MaterialAdapter(materialList, true);
        recyclerViewMaterial.setAdapter(materialAdapter);
        materialAdapter.setEmptyView(R.layout.common_empty_layout);
    }

    /**
     * Registers every observer with this fragment as lifecycle owner. res drives the lists and
     * header, resLegend the legend sections, the container's keys drive reloads, and the price and
     * invalidation results drive navigation to the order screen.
     */
    private void initData() {
        mViewModel.res.observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    hideLoading();
                    this.quotationDetailBean = resource.data;
                    // The list is cleared before the null check, and the adapter is notified so a
                    // null result shows an empty list.
                    materialList.clear();
                    materialAdapter.notifyDataSetChanged();
                    if (this.quotationDetailBean != null) {
                        // Non-frequent mode fills both the material list from getMaterialInfos and
                        // the base list. The frequent mode below fills only the material list,
                        // from getFrequentMaterials.
                        if (!isAlways) {
                            if (this.quotationDetailBean.getMaterialInfos() != null) {
                                // Example: 12 materials put rows 0 to 6 into materialList and show
                                // the toggle; 5 materials are added whole and the toggle is
                                // hidden.
                                if (this.quotationDetailBean.getMaterialInfos().size() > DEFAULT_SHORT_SIZE) {
                                    for (int i = 0; i < DEFAULT_SHORT_SIZE; i++) {
                                        materialList.add(this.quotationDetailBean.getMaterialInfos().get(i));
                                    }
                                    tvShowMoreMaterial.setVisibility(View.VISIBLE);
                                } else {
                                    materialList.addAll(this.quotationDetailBean.getMaterialInfos());
                                    tvShowMoreMaterial.setVisibility(View.GONE);
                                }
                            }
                            if (this.quotationDetailBean.getBasepaperInfos() != null) {
                                // baseList is cleared here only when a base list came back; if
                                // getBasepaperInfos is null, the previous rows stay.
                                baseList.clear();
                                if (this.quotationDetailBean.getBasepaperInfos().size() > DEFAULT_SHORT_SIZE) {
                                    for (int i = 0; i < DEFAULT_SHORT_SIZE; i++) {
                                        baseList.add(this.quotationDetailBean.getBasepaperInfos().get(i));
                                    }
                                    tvShowMoreBase.setVisibility(View.VISIBLE);
                                } else {
                                    baseList.addAll(this.quotationDetailBean.getBasepaperInfos());
                                    tvShowMoreBase.setVisibility(View.GONE);
                                }
                                baseAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (this.quotationDetailBean.getFrequentMaterials() != null) {
                                if (this.quotationDetailBean.getFrequentMaterials().size() > DEFAULT_SHORT_SIZE) {
                                    for (int i = 0; i < DEFAULT_SHORT_SIZE; i++) {
                                        materialList.add(this.quotationDetailBean.getFrequentMaterials().get(i));
                                    }
                                    tvShowMoreMaterial.setVisibility(View.VISIBLE);
                                } else {
                                    materialList.addAll(this.quotationDetailBean.getFrequentMaterials());
                                    tvShowMoreMaterial.setVisibility(View.GONE);
                                }
                            }
                        }
                        // Notifies after the refill; the earlier notify only covered the clear.
                        materialAdapter.notifyDataSetChanged();

                        // Select-all appears only when there is at least one row and the material
                        // tab is active.
                        if (materialList.size() > 0 && quotationType == 0) {
                            cslAllSelected.setVisibility(View.VISIBLE);
                        } else {
                            cslAllSelected.setVisibility(View.GONE);
                        }

                        // New beans may arrive with their own isSelect values, so the icon is
                        // recomputed over them.
                        checkAllSelectedChange();

                        setHeadData(this.quotationDetailBean);
                    }
                    break;
                case LOADING:
                    showLoading("正在加载");
                    break;
                case ERROR:
                    showError(resource.message);
                    break;
            }
        });

        // Legend data feeds setLegendData only when non-null; it uses the same loading and error
        // handling as the detail result.
        mViewModel.resLegend.observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    hideLoading();
                    if (resource.data != null)
                        setLegendData(resource.data);
                    break;
                case LOADING:
                    showLoading("正在加载");
                    break;
                case ERROR:
                    showError(resource.message);
                    break;
            }
        });

        // Changes made in the shared model are copied into this view model and the mode is re-sent
        // through setFrequent. The equals check skips an unchanged key and expects getSearchKey to
        // be non-null.
        containModel.getSearchKey().observe(this, key -> {
            if (!mViewModel.getSearchKey().equals(key)) {
                mViewModel.setSearchKey(key);
                mViewModel.setFrequent(isAlways);
            }
        });

        // Same handling as the search key above, for the corrugated search key.
        containModel.getCorrugatedSearchKey().observe(this, key -> {
            if (!mViewModel.getCorrugatedSearchKey().equals(key)) {
                mViewModel.setCorrugatedSearchKey(key);
                mViewModel.setFrequent(isAlways);
            }
        });

        // Price results for the merged selection. On success the selection is read again, merged
        // with getNotTheSameSelectedList and given prices by fillPrice, which pairs rows and
        // prices by position. The order screen is then opened with the supplier id stored in KV
        // under "supplier_id", or "" if none is stored.
        mViewModel.getMaterialRealPriceList().observe(this, resource -> {
            if (resource == null)
                return;
            switch (resource.status) {
                case LOADING:
                    showLoading("加载中......");
                    break;
                case SUCCESS:
                    hideLoading();
                    AppOrderFragmentEnter.enterOfferOrder(
                            requireNavigationFragment(),
                            fillPrice(getNotTheSameSelectedList(getSelectedMaterials()), resource.data),
                            KV.get("supplier_id", ""));
                    break;
                case ERROR:
                    hideLoading();
                    showError(resource.message);
                    break;
            }
        });

        // Result of an order invalidation. On success, an empty material selection goes straight
        // to the order screen with an empty list; otherwise startErpOrderInvalidate is called
        // next.
        mViewModel.getFakerOrderInvalidateResult().observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("");
                    break;
                case SUCCESS:
                    hideLoading();
                    if (mViewModel.isMaterialEmpty()) {//如果为空，则直接跳转去下单
                        AppOrderFragmentEnter.enterOfferOrder(
                                requireNavigationFragment(),
                                new ArrayList<OfferMaterialBean>(),
                                KV.get("supplier_id", ""));
                    } else
                        mViewModel.startErpOrderInvalidate();
                    break;
                case ERROR:
                    hideLoading();
                    showError(resource.message);
                    break;
            }
        });
    }

    /**
     * Each legend section is shown only when its list is non-null and non-empty and hidden
     * otherwise. Requirement sections are left as they are when getRequirementBaseDatas is null.
     */
    private void setLegendData(QuotationLegendDetailBean data) {
        if (data.getPriceStrategyDetails() != null && data.getPriceStrategyDetails().size() > 0) {
            layoutQuotationStrategy.setVisibility(View.VISIBLE);
            initStrategy(data.getPriceStrategyDetails());
        } else {
            layoutQuotationStrategy.setVisibility(View.GONE);
        }
        QuotationLegendDetailBean.RequirementBaseDatasBean requirementBaseDatas = data.getRequirementBaseDatas();
        if (requirementBaseDatas != null) {
            if (requirementBaseDatas.getContents() != null && requirementBaseDatas.getContents().size() > 0) {
                rlContents.setVisibility(View.VISIBLE);
                // Clears rows from any earlier result so that repeated results do not stack up,
                // then adds a line view before the rows.
                llContents.removeAllViews();
                llContents.addView(LayoutInflater.from(requireContext()).inflate(R.layout.item_quotation_contents_line, null));
                for (int i = 0; i < requirementBaseDatas.getContents().size(); i++) {
                    View itemView = LayoutInflater.from(requireContext()).inflate(R.layout.item_quotation_contents, null);
                    // Rows alternate backgrounds: even indices get color_f6faff and odd ones
                    // white. The base-paper table below uses the opposite order.
                    if (i % 2 == 0)
                        itemView.setBackground(getResources().getDrawable(R.color.color_f6faff));
                    else
                        itemView.setBackground(getResources().getDrawable(R.color.white));
                    TextView tvRequirementOrderName = itemView.findViewById(R.id.tv_requirement_order_name);
                    TextView tvContent = itemView.findViewById(R.id.tv_content);
                    // Labels each note with "备注" followed by StringUtils.int2chineseNum of the
                    // 1-based position, so index 0 gets the numeral for 1.
                    tvRequirementOrderName.setText("备注" + StringUtils.int2chineseNum(i + 1));
                    tvContent.setText(requirementBaseDatas.getContents().get(i).getContent());
                    llContents.addView(itemView);
                }
            } else {
                rlContents.setVisibility(View.GONE);
            }

            if (requirementBaseDatas.getBasepapers() != null && requirementBaseDatas.getBasepapers().size() > 0) {
                rlBasePaperCodes.setVisibility(View.VISIBLE);
                llBasePaperCodes.removeAllViews();
                for (int i = 0; i < requirementBaseDatas.getBasepapers().size(); i++) {
                    View itemView = LayoutInflater.from(requireContext()).inflate(R.layout.item_quotation_base, null);
                    if (i % 2 == 0)
                        itemView.setBackground(getResources().getDrawable(R.color.white));
                    else
                        itemView.setBackground(getResources().getDrawable(R.color.color_f6faff));
                    TextView basePaper = itemView.findViewById(R.id.tv_base_paper);
                    TextView weight = itemView.findViewById(R.id.tv_weight);
                    TextView remark = itemView.findViewById(R.id.tv_remark);
                    basePaper.setText(requirementBaseDatas.getBasepapers().get(i).getBasepaperCode());
                    // The weight is shown with a "g" suffix after whatever getWeight returns.
                    weight.setText(requirementBaseDatas.getBasepapers().get(i).getWeight() + "g");
                    remark.setText(requirementBaseDatas.getBasepapers().get(i).getRemark());
                    llBasePaperCodes.addView(itemView);
                }
            } else {
                rlBasePaperCodes.setVisibility(View.GONE);
            }

            // Groups corrugated types by layer number: each type is appended to its layer's string
            // and followed by "；". For example, entries (L1,A), (L1,B), (L2,C) become L1 → "A；B；"
            // and L2 → "C；".
            if (requirementBaseDatas.getCorrugates() != null && requirementBaseDatas.getCorrugates().size() > 0) {
                rlCorrugates.setVisibility(View.VISIBLE);
                Map<String, String> map = new HashMap<>();
                for (int i = 0; i < requirementBaseDatas.getCorrugates().size(); i++) {
                    String value = map.get(requirementBaseDatas.getCorrugates().get(i).getLayerNum());
                    String newValue;
                    if (TextUtils.isEmpty(value)) {
                        newValue = requirementBaseDatas.getCorrugates().get(i).getCorrugatedType() + "；";
                    } else {
                        newValue = value + requirementBaseDatas.getCorrugates().get(i).getCorrugatedType() + "；";
                    }
                    map.put(requirementBaseDatas.getCorrugates().get(i).getLayerNum(), newValue);
                }

                List<QuotationLegendDetailBean.RequirementBaseDatasBean.CorrugatesBean> corrugatesBeans = new ArrayList<>();
                // A header row with the column titles is added first, so the data rows start at
                // index 1 and the header takes the even-row tint.
                QuotationLegendDetailBean.RequirementBaseDatasBean.CorrugatesBean corrugatesBean1 = new
                        QuotationLegendDetailBean.RequirementBaseDatasBean.CorrugatesBean();
                corrugatesBean1.setLayerNum("瓦楞类型");
                corrugatesBean1.setCorrugatedType("瓦楞代码");
                corrugatesBeans.add(corrugatesBean1);

                // Rows follow HashMap key order, not the order of the input list.
                Set<String> keys = map.keySet();
                for (String key : keys) {
                    QuotationLegendDetailBean.RequirementBaseDatasBean.CorrugatesBean corrugatesBean = new QuotationLegendDetailBean.RequirementBaseDatasBean.CorrugatesBean();
                    // The layer-number key is shown through StringUtils.getCorrugatedTypeText, and
                    // the grouped type string becomes the second column.
                    corrugatesBean.setLayerNum(StringUtils.getCorrugatedTypeText(key));
                    corrugatesBean.setCorrugatedType(map.get(key));
                    corrugatesBeans.add(corrugatesBean);
                }
                llCorrugates.removeAllViews();
                llCorrugates.addView(LayoutInflater.from(requireContext()).inflate(R.layout.item_quotation_contents_line, null));
                for (int i = 0; i < corrugatesBeans.size(); i++) {
                    View itemView = LayoutInflater.from(requireContext()).inflate(R.layout.item_quotation_corrugates, null);
                    if (i % 2 == 0)
                        itemView.setBackground(getResources().getDrawable(R.color.color_f6faff));
                    else
                        itemView.setBackground(getResources().getDrawable(R.color.white));
                    TextView tvLayerNum = itemView.findViewById(R.id.tv_layer_num);
                    TextView tvCorrugatedType = itemView.findViewById(R.id.tv_corrugated_type);
                    tvLayerNum.setText(corrugatesBeans.get(i).getLayerNum());
                    tvCorrugatedType.setText(corrugatesBeans.get(i).getCorrugatedType());
                    llCorrugates.addView(itemView);
                }
            } else {
                rlCorrugates.setVisibility(View.GONE);
            }
        }
        // Material-change groups are shown the same way as strategies: the first group inline, the
        // full list behind a more link.
        if (data.getMaterialChangeGroupDetails() != null && data.getMaterialChangeGroupDetails().size() > 0) {
            layoutMaterialChange.setVisibility(View.VISIBLE);
            initMaterialChange(data.getMaterialChangeGroupDetails());
        } else {
            layoutMaterialChange.setVisibility(View.GONE);
        }
    }

    /**
     * Shows only the first group inline. The more link opens QuotationMaterialChangeFragment with
     * every group and is INVISIBLE, which keeps its space, when there is one group. The caller
     * guarantees at least one group, so get(0) has an element.
     */
    private void initMaterialChange(List<QuotationLegendDetailBean.MaterialChangeGroupDetailsBean> materialChangeGroupDetails) {
        TextView tvMore = layoutMaterialChange.findViewById(R.id.tv_more);
        tvMore.setVisibility(materialChangeGroupDetails.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getNavigationFragment().pushFragment(QuotationMaterialChangeFragment.newInstance(materialChangeGroupDetails));
            }
        });

        QuotationLegendDetailBean.MaterialChangeGroupDetailsBean materialChangeGroupDetailsBean = materialChangeGroupDetails.get(0);
        if (materialChangeGroupDetailsBean.getMaterialStrList() != null && materialChangeGroupDetailsBean.getMaterialStrList().size() > 0) {
            TextView tvMaterialList = layoutMaterialChange.findViewById(R.id.tv_material_list);
            StringBuilder stringBuilder = new StringBuilder();
            // Joins the codes with "、" and puts no separator after the last one, e.g.
            // ["A","B","C"] becomes "A、B、C" before StringUtils.getMaterialCodes formats it.
            for (int j = 0; j < materialChangeGroupDetailsBean.getMaterialStrList().size(); j++) {
                if (j == materialChangeGroupDetailsBean.getMaterialStrList().size() - 1) {//最后一个
                    stringBuilder.append(materialChangeGroupDetailsBean.getMaterialStrList().get(j));
                } else {
                    stringBuilder.append(materialChangeGroupDetailsBean.getMaterialStrList().get(j));
                    stringBuilder.append("、");
                }
            }
            tvMaterialList.setText("以下普通材质享受此类换纸换楞规则：" + StringUtils.getMaterialCodes(stringBuilder.toString()));
        }
        if (materialChangeGroupDetailsBean.getMaterialChangePaperDetails() != null && materialChangeGroupDetailsBean.getMaterialChangePaperDetails().size() > 0) {
            LinearLayout llChangePaper = layoutMaterialChange.findViewById(R.id.ll_change_paper);
            // Cleared first so that a repeated legend result replaces the table instead of adding
            // to it.
            llChangePaper.removeAllViews();
            llChangePaper.setBackground(getResources().getDrawable(R.color.color_f6faff));

            List<QuotationLegendDetailBean.MaterialChangeGroupDetailsBean.MaterialChangePaperDetailsBean> changePaperDetailsBeans = new ArrayList<>();
            // A header bean with column titles is placed before the data rows, so row 0 is the
            // header and is also passed through StringUtils.getLayerNumber and getPaper like the
            // data rows.
            QuotationLegendDetailBean.MaterialChangeGroupDetailsBean.MaterialChangePaperDetailsBean materialChangePaperDetailsBean = new
                    QuotationLegendDetailBean.MaterialChangeGroupDetailsBean.MaterialChangePaperDetailsBean();
            materialChangePaperDetailsBean.setLayerNum("层数");
            materialChangePaperDetailsBean.setPaper("纸种");
            materialChangePaperDetailsBean.setSourceCode("原代码");
            materialChangePaperDetailsBean.setTargetCode("新代码");
            materialChangePaperDetailsBean.setPriceStr("加价(元/m²)");
            changePaperDetailsBeans.add(materialChangePaperDetailsBean);
            changePaperDetailsBeans.addAll(materialChangeGroupDetailsBean.getMaterialChangePaperDetails());
            for (int i = 0; i < changePaperDetailsBeans.size(); i++) {
                QuotationLegendDetailBean.MaterialChangeGroupDetailsBean.MaterialChangePaperDetailsBean paperDetailsBean = changePaperDetailsBeans.get(i);
                View itemView = LayoutInflater.from(requireActivity()).inflate(R.layout.item_quotation_material_change_paper, null);
                // Here even rows, the header included, are white and odd rows are tinted.
                if (i % 2 == 0)
                    itemView.setBackground(getResources().getDrawable(R.color.white));
                else
                    itemView.setBackground(getResources().getDrawable(R.color.color_f6faff));
                TextView tvPaperLayerNum = itemView.findViewById(R.id.tv_paper_layer_num);
                TextView tvPaper = itemView.findViewById(R.id.tv_paper);
                TextView tvPaperSourceCode = itemView.findViewById(R.id.tv_paper_source_code);
                TextView tvPaperTargetCode = itemView.findViewById(R.id.tv_paper_target_code);
                TextView tvPaperPrice = itemView.findViewById(R.id.tv_paper_price);

                tvPaperLayerNum.setText(StringUtils.getLayerNumber(paperDetailsBean.getLayerNum()));
                tvPaper.setText(StringUtils.getPaper(paperDetailsBean.getPaper()));
                tvPaperSourceCode.setText(paperDetailsBean.getSourceCode());
                tvPaperTargetCode.setText(paperDetailsBean.getTargetCode());
                tvPaperPrice.setText(paperDetailsBean.getPriceStr());
                llChangePaper.addView(itemView);
            }
        }
        // The corrugate table is built the same way as the paper table, with its own header row of
        // titles.
        if (materialChangeGroupDetailsBean.getMaterialChangeCorrugateDetails() != null && materialChangeGroupDetailsBean.getMaterialChangeCorrugateDetails().size() > 0) {
            LinearLayout llChangeCorrugate = layoutMaterialChange.findViewById(R.id.ll_change_corrugate);
            llChangeCorrugate.removeAllViews();
            List<QuotationLegendDetailBean.MaterialChangeGroupDetailsBean.MaterialChangeCorrugateDetailsBean> changeCorrugateDetailsBeans = new ArrayList<>();
            QuotationLegendDetailBean.MaterialChangeGroupDetailsBean.MaterialChangeCorrugateDetailsBean materialChangeCorrugateDetailsBean = new
                    QuotationLegendDetailBean.MaterialChangeGroupDetailsBean.MaterialChangeCorrugateDetailsBean();
            materialChangeCorrugateDetailsBean.setLayerNum("层数");
            materialChangeCorrugateDetailsBean.setSourceCode("原楞型");
            materialChangeCorrugateDetailsBean.setTargetCode("新楞型");
            materialChangeCorrugateDetailsBean.setPriceStr("加价(元/m²)");
            changeCorrugateDetailsBeans.add(materialChangeCorrugateDetailsBean);
            changeCorrugateDetailsBeans.addAll(materialChangeGroupDetailsBean.getMaterialChangeCorrugateDetails());
            for (int i = 0; i < changeCorrugateDetailsBeans.size(); i++) {
                QuotationLegendDetailBean.MaterialChangeGroupDetailsBean.MaterialChangeCorrugateDetailsBean changeCorrugateDetailsBean = changeCorrugateDetailsBeans.get(i);
                // Reuses the paper-row layout and hides the paper column, since corrugate changes
                // have no paper type.
                View itemView = LayoutInflater.from(requireActivity()).inflate(R.layout.item_quotation_material_change_paper, null);
                if (i % 2 == 0)
                    itemView.setBackground(getResources().getDrawable(R.color.white));
                else
                    itemView.setBackground(getResources().getDrawable(R.color.color_f6faff));
                TextView tvPaperLayerNum = itemView.findViewById(R.id.tv_paper_layer_num);
                TextView tvPaper = itemView.findViewById(R.id.tv_paper);
                TextView tvPaperSourceCode = itemView.findViewById(R.id.tv_paper_source_code);
                TextView tvPaperTargetCode = itemView.findViewById(R.id.tv_paper_target_code);
                TextView tvPaperPrice = itemView.findViewById(R.id.tv_paper_price);
                tvPaper.setVisibility(View.GONE);
                tvPaperLayerNum.setText(StringUtils.getLayerNumber(changeCorrugateDetailsBean.getLayerNum()));
                tvPaperSourceCode.setText(changeCorrugateDetailsBean.getSourceCode());
                tvPaperTargetCode.setText(changeCorrugateDetailsBean.getTargetCode());
                tvPaperPrice.setText(changeCorrugateDetailsBean.getPriceStr());
                llChangeCorrugate.addView(itemView);
            }
        }
    }

    /**
     * Containers for the included strategy and material-change layouts; their child views are
     * found by id inside them at fill time.
     */
    @BindView(R.id.layout_quotation_strategy)
    View layoutQuotationStrategy;
    @BindView(R.id.layout_material_change)
    View layoutMaterialChange;

    /**
     * Shows only the first strategy inline and opens QuotationStrategyFragment with the full list
     * from the more link. The caller guarantees a non-empty list, so get(0) has an element.
     */
    private void initStrategy(List<QuotationLegendDetailBean.PriceStrategyDetailsBean> priceStrategyDetails) {
        TextView tvMore = layoutQuotationStrategy.findViewById(R.id.tv_more);
        TextView tvStrategyTitle = layoutQuotationStrategy.findViewById(R.id.tv_strategy_title);
        TextView tvMaterialCodes = layoutQuotationStrategy.findViewById(R.id.tv_material_codes);
        TextView tvLayerNums = layoutQuotationStrategy.findViewById(R.id.tv_layer_nums);
        TextView tvCorrugatedTypes = layoutQuotationStrategy.findViewById(R.id.tv_corrugated_types);
        TextView tvMaterialSources = layoutQuotationStrategy.findViewById(R.id.tv_material_sources);
        LinearLayout llStrategyRules = layoutQuotationStrategy.findViewById(R.id.ll_strategy_rules);

        QuotationLegendDetailBean.PriceStrategyDetailsBean priceStrategyDetailsBean = priceStrategyDetails.get(0);
        // The title depends on the first strategy's isDefaulgFlag: "默认优惠政策" when it is set and
        // "优惠政策A" otherwise.
        if (priceStrategyDetailsBean.isDefaulgFlag()) {
            tvStrategyTitle.setText("默认优惠政策");
        } else {
            tvStrategyTitle.setText("优惠政策A");
        }
        // INVISIBLE rather than GONE keeps the title row's layout unchanged when there is only one
        // strategy.
        tvMore.setVisibility(priceStrategyDetails.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getNavigationFragment().pushFragment(QuotationStrategyFragment.newInstance(priceStrategyDetails));
            }
        });

        // Each condition line is shown only when its text is non-empty, and each wraps the value
        // in a fixed prefix and a trailing "；".
        if (!TextUtils.isEmpty(priceStrategyDetailsBean.getMaterialCodes())) {
            tvMaterialCodes.setText("享受此类优惠政策的材质需要满足以下条件：\n" + StringUtils.getMaterialCodes(priceStrategyDetailsBean.getMaterialCodes()) + "以及部分通过换纸换楞衍生出的材质；");
            tvMaterialCodes.setVisibility(View.VISIBLE);
        } else {
            tvMaterialCodes.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(priceStrategyDetailsBean.getLayerNums())) {
            tvLayerNums.setText("层数：" + priceStrategyDetailsBean.getLayerNums() + "；");
            tvLayerNums.setVisibility(View.VISIBLE);
        } else {
            tvLayerNums.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(priceStrategyDetailsBean.getCorrugatedTypes())) {
            tvCorrugatedTypes.setText("楞型：" + priceStrategyDetailsBean.getCorrugatedTypes() + "；");
            tvCorrugatedTypes.setVisibility(View.VISIBLE);
        } else {
            tvCorrugatedTypes.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(priceStrategyDetailsBean.getMaterialSources())) {
            tvMaterialSources.setText("材质来源：" + priceStrategyDetailsBean.getMaterialSources());
            tvMaterialSources.setVisibility(View.VISIBLE);
        } else {
            tvMaterialSources.setVisibility(View.GONE);
        }

        // One inflated row per rule string, added after clearing any earlier rows.
        if (priceStrategyDetailsBean.getStrategyRules() != null && priceStrategyDetailsBean.getStrategyRules().size() > 0) {
            llStrategyRules.setVisibility(View.VISIBLE);
            llStrategyRules.removeAllViews();
            for (int j = 0; j < priceStrategyDetailsBean.getStrategyRules().size(); j++) {
                View itemView = LayoutInflater.from(requireActivity()).inflate(R.layout.item_price_strategy, null);
                TextView strategyRules = itemView.findViewById(R.id.tv_strategy_rules);
                strategyRules.setText(priceStrategyDetailsBean.getStrategyRules().get(j));
                llStrategyRules.addView(itemView);
            }
        }
    }


    /**
     * Fills the header from the detail result. An empty order date shows "长期有效", and the two
     * service flags are drawn as blue when set and gray when not.
     */
    private void setHeadData(QuotationDetailBean value) {
        if (TextUtils.isEmpty(value.getOrderDateStr())) {
            validity2.setText("长期有效");
        } else {
            validity2.setText(value.getOrderDateStr());
        }
        tvTakeorder.setText(value.getOrderTimeStr());
        tvUpdateTime.setText(value.getUpdateTimeStr());
        // The text colours set in this pair of checks are overwritten by the Color.parseColor
        // calls in the next pair, so the visible colours come from those later calls.
        if (value.isLogisticsFlag()) {
            tvLogisticsFlag.setTextColor(getResources().getColor(R.color.color_65afff));
        } else {
            tvLogisticsFlag.setTextColor(getResources().getColor(R.color.gray));
        }
        if (value.isStevedoreFlag()) {
            tvStevedoreFlag.setTextColor(getResources().getColor(R.color.color_65afff));
        } else {
            tvStevedoreFlag.setTextColor(getResources().getColor(R.color.gray));
        }
        // The final look of each flag: a blue shape with #76B4FF text when set, and a gray shape
        // with #CCCCCC text when not.
        if (value.isLogisticsFlag()) {
            tvLogisticsFlag.setBackgroundResource(R.drawable.shape_home_price_service_type_blue);
            tvLogisticsFlag.setTextColor(Color.parseColor("#76B4FF"));
        } else {
            tvLogisticsFlag.setBackgroundResource(R.drawable.shape_home_price_service_type_gray);
            tvLogisticsFlag.setTextColor(Color.parseColor("#CCCCCC"));
        }
        if (value.isStevedoreFlag()) {
            tvStevedoreFlag.setBackgroundResource(R.drawable.shape_home_price_service_type_blue);
            tvStevedoreFlag.setTextColor(Color.parseColor("#76B4FF"));
        } else {
            tvStevedoreFlag.setBackgroundResource(R.drawable.shape_home_price_service_type_gray);
            tvStevedoreFlag.setTextColor(Color.parseColor("#CCCCCC"));
        }
    }

    /**
     * The icon is marked selected only when every row in materialList is selected. An empty list
     * leaves isSelected true, so the icon shows as selected. Only rows on screen are checked, not
     * rows hidden by collapsing.
     */
    private void checkAllSelectedChange() {
        boolean isSelected = true;
        for (QuotationDetailBean.MaterialInfosBean bean : materialList) {
            if (!bean.isSelect())
                isSelected = false;
        }
        // setSelected is called only on a real change, which avoids redundant redraws.
        if (ivAll.isSelected() != isSelected) {
            ivAll.setSelected(isSelected);
        }
    }

    /**
     * Receives the icon's current state and sets the opposite on the icon and on every bean in
     * materialList. For example, true deselects all of them. When the list is collapsed, rows past
     * DEFAULT_SHORT_SIZE keep their selection.
     */
    public void onCheckChanged(boolean isChecked) {
        isChecked = !isChecked;
        ivAll.setSelected(isChecked);
        for (QuotationDetailBean.MaterialInfosBean bean : materialList) {
            bean.setSelect(isChecked);
        }
        materialAdapter.notifyDataSetChanged();
    }

    /**
     * One row adapter for both lists. isMaterial chooses between a selectable material row with
     * type, minimum sale and price, and a base-paper row with weight, paper types, remark and an
     * optional price.
     */
    class MaterialAdapter extends BaseQuickAdapter<QuotationDetailBean.MaterialInfosBean, BaseViewHolder> {
        private boolean isMaterial;

        public MaterialAdapter(List<QuotationDetailBean.MaterialInfosBean> data, boolean isMaterial) {
            super(R.layout.item_recycleview_quotation_meterial, data);
            this.isMaterial = isMaterial;
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, QuotationDetailBean.MaterialInfosBean item) {
            ConstraintLayout csl_root = helper.getView(R.id.cl_root);
            ImageView ivSelect = helper.getView(R.id.iv_select);
            if (item.isSelect()) {
                ivSelect.setImageResource(R.mipmap.comm_cut_selected);
            } else {
                ivSelect.setImageResource(R.mipmap.comm_normal_page_cut);
            }

            TextView tvMaterialCode = helper.getView(R.id.tv_materialCode);
            TextView tvQuotationType = helper.getView(R.id.tv_quotation_type);
            TextView tvOriginSell = helper.getView(R.id.tv_origin_sell);
            TextView tvPrice = helper.getView(R.id.tv_price);
            if (isMaterial) {
                // The bottom divider is hidden on the last row, found by comparing the row
                // position with the size of the outer list this adapter shows.
                if (helper.getAdapterPosition() == materialList.size() - 1) {
                    helper.setVisible(R.id.v_bottom_line, false);
                } else {
                    helper.setVisible(R.id.v_bottom_line, true);
                }
                tvQuotationType.setVisibility(View.VISIBLE);
                ivSelect.setVisibility(View.VISIBLE);

                tvMaterialCode.setText(item.getMaterialCode() + "(" + item.getCorrugatedType() + ")");

                // The minimum sale shows quantity plus unit only when a unit is present and the
                // quantity is above zero; otherwise "不限" is shown.
                if (!TextUtils.isEmpty(item.getMinSaleUnit()) && item.getMinSaleQuantity() > 0)
                    tvOriginSell.setText(item.getMinSaleQuantity() + "" + StringUtils.getLimitQuotationUnit(item.getMinSaleUnit()));
                else
                    tvOriginSell.setText("不限");

                // Types 1, 2 and 3 map to the labels "普通", "特价" and "特批"; no other value sets the
                // text.
                switch (item.getType()) {
                    case 1:
                        tvQuotationType.setText("普通");
                        break;
                    case 2:
                        tvQuotationType.setText("特价");
                        break;
                    case 3:
                        tvQuotationType.setText("特批");
                        break;
                }
                tvPrice.setText(String.format("%s元/m²", item.getPriceStr()));
            } else {
                if (helper.getAdapterPosition() == baseList.size() - 1) {
                    helper.setVisible(R.id.v_bottom_line, false);
                } else {
                    helper.setVisible(R.id.v_bottom_line, true);
                }
                tvQuotationType.setVisibility(View.GONE);
                ivSelect.setVisibility(View.GONE);

                // The label is the code, then "(weight g)" when a weight is present, then
                // "-papers" when paper types are present. For example, code X, weight 120 and
                // papers Y give "X(120g)-Y".
                String weight = TextUtils.isEmpty(item.getWeight()) ? "" : ("(" + item.getWeight() + "g)");
                String str = TextUtils.isEmpty(item.getPapersStr()) ? "" : ("-" + item.getPapersStr());

                tvMaterialCode.setText(item.getBasepaperCode() + weight + str);
                tvOriginSell.setText(item.getRemark());
                // The price is hidden when getSqPriceStr is empty, but its text is still set.
                tvPrice.setVisibility(TextUtils.isEmpty(item.getSqPriceStr()) ? View.GONE : View.VISIBLE);
                tvPrice.setText(String.format("%s元/m²", item.getSqPriceStr()));
            }
            // A row click in either list flips the bean's selection, redraws this adapter and
            // recomputes the select-all icon from materialList.
            csl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item.setSelect(!item.isSelect());
                    notifyDataSetChanged();
                    checkAllSelectedChange();
                }
            });

        }
    }

    /**
     * 已选中的原材料数据
     */
    private List<OfferMaterialBean> getSelectedMaterials() {
        // Rows are read from the full source list, so a selected item hidden by collapsing to the
        // first DEFAULT_SHORT_SIZE rows is still ordered.
        List<OfferMaterialBean> list = new ArrayList<>();
        // When no detail has loaded yet, the loop falls back to the rows in materialList.
        List<? extends QuotationDetailBean.MaterialInfosBean> source = quotationDetailBean == null ? null
                : (isAlways ? quotationDetailBean.getFrequentMaterials() : quotationDetailBean.getMaterialInfos());
        for (QuotationDetailBean.MaterialInfosBean bean : source != null ? source : materialList) {
            if (bean.isSelect()) {
                OfferMaterialBean data = new OfferMaterialBean();
                data.setMaterialCode(bean.getMaterialCode());
                data.setCorrugatedType(bean.getCorrugatedType());
                // This price comes from priceStr and is replaced by fillPrice once real prices
                // return.
                data.setPrice(bean.getPriceStr());
                list.add(data);
            }
        }
        return list;
    }

    /**
     * 去除相同原材料后的数据
     */
    private List<OfferMaterialBean> getNotTheSameSelectedList(List<OfferMaterialBean> selectedMaterials) {
        // An empty input is returned as the same instance.
        if (selectedMaterials.isEmpty()) {
            return selectedMaterials;
        }
        // The key joins material code and corrugated type. A later duplicate replaces the earlier
        // one, so (M1,A), (M1,A), (M2,B) become two entries, returned in HashMap iteration order.
        Map<String, OfferMaterialBean> map = new HashMap<>();
        for (OfferMaterialBean bean : selectedMaterials) {
            map.put(bean.getMaterialCode() + bean.getCorrugatedType(), bean);
        }
        List<OfferMaterialBean> destList = new ArrayList<>();
        for (Map.Entry<String, OfferMaterialBean> entry : map.entrySet()) {
            destList.add(entry.getValue());
        }
        return destList;
    }

    /**
     * Starts ordering. No selection calls startEmptyMaterialInvalidate. Otherwise the merged list
     * is priced through setMaterialParameters; when merging dropped duplicates, a notice dialog
     * comes first and only its confirm button sends the request.
     */
    private void go2OfferOrder() {
        List<OfferMaterialBean> selectedMaterials = getSelectedMaterials();

        if (selectedMaterials.size() == 0) {
            mViewModel.startEmptyMaterialInvalidate();
        } else {
            List<OfferMaterialBean> destList = getNotTheSameSelectedList(selectedMaterials);
            // A shorter merged list means at least two selected rows shared code and corrugated
            // type.
            if (destList.size() < selectedMaterials.size()) {
                CommDialogUtils.showCommDialog(getContext()
                        , "提示", "购买多个相同材质时，会合并成一款材质，材质价格按照 特批>特价>普通 的优先级排序进行取价",
                        "确定", (v) -> {
                            mViewModel.setMaterialParameters(getMaterialPriceParameters(destList));
                        }, 1).show();
            } else {
                mViewModel.setMaterialParameters(getMaterialPriceParameters(destList));
            }
        }
    }

    /**
     * Builds one price request per merged material, using the supplier id stored in KV under
     * "supplier_id" or "" when none is stored.
     */
    private List<RequestProductPriceBean> getMaterialPriceParameters(List<OfferMaterialBean> list) {
        List<RequestProductPriceBean> realPriceList = new ArrayList<>();
        for (OfferMaterialBean bean : list) {
            RequestProductPriceBean priceRequest = new RequestProductPriceBean();
            priceRequest.setMaterialCode(bean.getMaterialCode());
            priceRequest.setCorrugatedType(bean.getCorrugatedType());
            priceRequest.setSellerEnterpriseId(KV.get("supplier_id", ""));
            realPriceList.add(priceRequest);
        }
        return realPriceList;
    }

    /**
     * Copies transaction prices onto rows by index and returns the same list it changed. With 3
     * rows and 2 prices, rows 0 and 1 are updated and row 2 keeps its priceStr value. A null or
     * empty price list leaves every row unchanged.
     */
    private List<OfferMaterialBean> fillPrice(List<OfferMaterialBean> destList, List<RequestProductPriceBean> realPriceList) {
        if (realPriceList == null || realPriceList.size() == 0)
            return destList;
        for (int i = 0; i < destList.size(); i++) {
            if (i <= realPriceList.size() - 1) {
                destList.get(i).setPrice(realPriceList.get(i).getTransactionPrice());
            }
        }
        return destList;
    }
}
