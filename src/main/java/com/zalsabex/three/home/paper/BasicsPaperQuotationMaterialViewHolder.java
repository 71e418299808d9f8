/*
 * Binds one material row of the paper purchase quotation list. The row has a material code search
 * box, a corrugated-type picker, and one inflated panel per size specification; each panel can
 * show a flat-sheet (ZB) form, a carton (ZX) form, or both behind tabs. User edits flow from
 * widget listeners into each spec's specificationItem and carTonItem, and from there to the view
 * model through notifyCalculation, notifyFieldChange and notifyKeyboardHidden. Search results
 * return through view-model LiveData that each holder observes once, filtered by the static
 * BasicPaperQuotationPurchaseFragment.positionItem so only the row being edited reacts. bind must
 * run before any handler fires, because every handler reads currentItem and the panel builders
 * depend on the specificationIndex cursor that bind advances.
 */
package com.zalsabex.three.home.paper;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ToastUtils;
import com.zalsabex.three.MainApplication;
import com.zalsabex.three.R;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.home.fixationquoation.CutFixationquoFiltrateDialogFragment;
import com.zalsabex.three.home.order.BasicsMaterialItem;
import com.zalsabex.three.home.order.CutInfo;
import com.zalsabex.three.home.order.CutInfoFragment;
import com.zalsabex.three.home.order.DatetimePickerFragment;
import com.zalsabex.three.home.order.OrderItem;
import com.zalsabex.three.home.order.SpecificationAddBoxItem;
import com.zalsabex.three.home.order.SpecificationItem;
import com.zalsabex.three.repo.api.Filed;
import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.utils.BigDecimalUtils;
import com.zalsabex.three.utils.DensityUtils;
import com.zalsabex.three.utils.SoftKeyBoardListener;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.utils.TextViewUtils;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.utils.recyclerview.BaseRecyclerviewAdapter;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.view.SelectCartonDialog;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds the row's bound widgets and the collaborators handed in by the fragment. The material and
 * corrugated adapters and the keyboard listener are passed in, not created here, so whatever
 * instances the caller supplies are the ones this holder attaches and reassigns click listeners
 * on.
 */
public class BasicsPaperQuotationMaterialViewHolder extends BasicPaperQuotationPurchaseFragment.ViewHolder {
    @BindView(R.id.corrugated_et)
    TextView corrugatedEt;
    @BindView(R.id.delete)
    LinearLayout deleteButton;
    @BindView(R.id.material_info_tv)
    TextView mTxtTextNum;
    @BindView(R.id.material_code_et)
    EditText materialCode;
    @BindView(R.id.materal_code_recyclerview)
    RecyclerView materialCodeRecyclerView;
    @BindView(R.id.corrugated_recyclerview)
    RecyclerView corrugatedRecyclerView;
    @BindView(R.id.size_content)
    LinearLayout sizeContent;
    ShareModel shareModel;
    BasicsPaperQuotationPurchaseViewModel mViewModel;
    /**
     * 材质项
     */
    private BasicsMaterialItem currentItem;
    private BasicPaperQuotationPurchaseFragment baseFragment;
    /**
     * Buy-again mode. Only addSize reads it, to pick the new spec's tab from the previous order's
     * carton parameter instead of from the configured default.
     */
    private boolean isAgain;
    /**
     * Becomes true on the first bind so the four LiveData observers are attached once per holder.
     * Later binds only replace currentItem, which the observer lambdas read when they fire, so the
     * observers always act on the item most recently bound here.
     */
    private boolean observersRegistered;
    /**
     * 当前规格项下标
     */
    int specificationIndex=0;
    private BaseRecyclerviewAdapter<String> materialAdapter;
    BaseRecyclerviewAdapter<String> corrugatedTypeAdapter;
    private SoftKeyBoardListener softKeyBoardListener;
    /**
     * Last dialog opened from a question icon. It is kept in a field because the dialog's OK
     * button gets its listener before the dialog object exists, and the listener dismisses
     * whatever this field holds when it is clicked.
     */
    private CommDialogUtils.CommDialog dialogBoxCommon;
    private CommDialogUtils.CommDialog dialogBoxCover;
    /**
     * Text of the length box just before each edit, captured in beforeTextChanged.
     * setCommonListener writes it back when an edit leaves two digits after the decimal point.
     */
    String discountStr;
    /**
     * Same snapshot for the width box, used the same way by its watcher.
     */
    String discountStrY;
    BasicPaperQuotationPurchaseFragment.Adapter adapter;
    public BasicsPaperQuotationMaterialViewHolder(@NonNull View itemView, ShareModel shareModel, BasicsPaperQuotationPurchaseViewModel mViewModel, BasicPaperQuotationPurchaseFragment fragment, boolean isAgain,
                                                  BaseRecyclerviewAdapter<String> materialAdapter, BaseRecyclerviewAdapter<String> corrugatedTypeAdapter, SoftKeyBoardListener softKeyBoardListener, BasicPaperQuotationPurchaseFragment.Adapter homeAdapter) {
        super(itemView);
        this.shareModel = shareModel;
        ButterKnife.bind(this, itemView);
        this.mViewModel = mViewModel;
        baseFragment = fragment;
        this.isAgain = isAgain;
        this.materialAdapter = materialAdapter;
        this.corrugatedTypeAdapter = corrugatedTypeAdapter;
        this.softKeyBoardListener = softKeyBoardListener;
        this.adapter=homeAdapter;
    }

    @Override
    public void bind(OrderItem baseItem) {
        // Layout managers and adapters are reattached on every bind, so a recycled holder always
        // points both dropdown lists at the adapters it was constructed with.
        materialCodeRecyclerView.setLayoutManager(new LinearLayoutManager(baseFragment.requireActivity(), RecyclerView.VERTICAL, false));
        corrugatedRecyclerView.setLayoutManager(new LinearLayoutManager(baseFragment.requireActivity(), RecyclerView.VERTICAL, false));
        materialCodeRecyclerView.setAdapter(materialAdapter);
        corrugatedRecyclerView.setAdapter(corrugatedTypeAdapter);
        BasicsMaterialItem item = (BasicsMaterialItem) baseItem;
        // The label uses getAdapterPosition directly, with no offset added.
        mTxtTextNum.setText("材质" + getAdapterPosition());
        deleteButton.setVisibility(item.shouldDelete() ? View.VISIBLE : View.GONE);
        currentItem = item;
        // Captured before the flag is set, so the observer blocks below run only on the first bind
        // of this holder instance.
        boolean firstBind = !observersRegistered;
        observersRegistered = true;

        // Shows the material dropdown only in the row whose position equals the static
        // positionItem. The list is visible while the flag is false (results waiting) and the item
        // is in update mode, which onMaterialCodeed turns on when the code box gains focus. A true
        // flag, posted after a pick, hides it.
        if (firstBind) mViewModel.isSelectedMaterial.observe(baseFragment.requireActivity(), type -> {
                if(BasicPaperQuotationPurchaseFragment.positionItem == currentItem.getPosition()) {
                        if (!type && currentItem.isUpdate()) {
                            materialCodeRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            materialCodeRecyclerView.setVisibility(View.GONE);
                        }
            }
        });
        // Hidden on every bind so a recycled holder does not keep another row's open dropdown; the
        // observers above reopen it when new results arrive.
        materialCodeRecyclerView.setVisibility(View.GONE);
        // Receives material search results started by onChanged. A success resets the selected
        // flag to false, which lets the isSelectedMaterial observer show the list. Only the row
        // matching positionItem loads the data and takes over the shared adapter's click listener.
        if (firstBind) mViewModel.searchMaterial.observe(baseFragment.requireActivity(), material -> {

            if (material.status == Status.SUCCESS && material.data != null) {
                mViewModel.setIsSelectedMaterial(false);
                if(BasicPaperQuotationPurchaseFragment.positionItem ==  currentItem.getPosition()) {
                    materialAdapter.setData(material.data);
                    // Rows are 39dp each and the list is capped at five rows. For example, 8
                    // results give 5 × dp2px(39) (195dp), and 3 results give 3 × dp2px(39)
                    // (117dp). 0 results give a height of 0.
                    if(material.data.size() > 5){
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)materialCodeRecyclerView.getLayoutParams();
                        layoutParams.height=DensityUtils.dp2px(MainApplication.getInstance().getBaseContext(),39)*5;
                        materialCodeRecyclerView.setLayoutParams(layoutParams);
                    }else {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) materialCodeRecyclerView.getLayoutParams();
                        layoutParams.height = DensityUtils.dp2px(MainApplication.getInstance().getBaseContext(), 39) * material.data.size();
                        materialCodeRecyclerView.setLayoutParams(layoutParams);
                    }
                    materialAdapter.notifyDataSetChanged();
                    // The click listener closes over this result's list, so the picked index
                    // always maps into the data that was shown when the listener was set.
                    materialAdapter.setOnItemClickListener((holder, clickedView, position) -> {
                        //记录选择到的position
                        BasicPaperQuotationPurchaseFragment.positionItem = currentItem.getPosition();
                        // Both the static field and the LiveData get the row position, so the
                        // observers and the view model agree on which row owns the next result.
                        mViewModel.positionItem.setValue(currentItem.getPosition());
                        mViewModel.setIsSelectedMaterial(true);
                        // Focus is cleared before setText so onMaterialCodeed turns the
                        // show-material flag off first. The programmatic text change then falls
                        // through onChanged without starting a new search for the picked code.
                        materialCode.clearFocus();
                        materialCode.setText(material.data.get(position));
                        currentItem.setMaterialCode(material.data.get(position));//更新材质代码
                       //选择材质，更新楞型严重需要请选择楞型
                        currentItem.setCorrugatedType("");
                        mViewModel.caleUpdateSpecificationstr();
                        for (int i = 0; i < currentItem.getBasicsMaterials().getSpecificationItems().size(); i++) {
                             currentItem.getBasicsMaterials().getSpecificationItems().get(i).specificationItem.setMaterialCode(currentItem.getMaterialCode());
                            currentItem.getBasicsMaterials().getSpecificationItems().get(i).specificationItem.setCorrugatedType(currentItem.getCorrugatedType());
                            currentItem.getBasicsMaterials().getSpecificationItems().get(i).carTonItem.setMaterialCode(currentItem.getMaterialCode());
                            currentItem.getBasicsMaterials().getSpecificationItems().get(i).carTonItem.setCorrugatedType(currentItem.getCorrugatedType());
                        }
                        corrugatedEt.setText("");
                        // Leaving update mode keeps the observers from reopening either dropdown
                        // for this row until the user focuses or clicks again.
                        currentItem.setUpdate(false);
                    });
                }
            } else {

                mViewModel.setIsSelectedMaterial(false);
            }
        });
        // Mirrors the material observer for the corrugated dropdown. The list shows only in the
        // positionItem row, when the flag is true and the item is in update mode, which
        // onClickedType sets.
        if (firstBind) mViewModel.isShowCorrugatedType.observe(baseFragment.requireActivity(), type ->{

           if(BasicPaperQuotationPurchaseFragment.positionItem == currentItem.getPosition()) {
                if (type && currentItem.isUpdate()) {
                        corrugatedRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        corrugatedRecyclerView.setVisibility(View.GONE);
                    }
           }
           });
        corrugatedRecyclerView.setVisibility(View.GONE);
        // Receives corrugated search results started by onClickedType. Only a success with at
        // least one entry opens the list. A failure, null data or an empty list posts false, which
        // hides the dropdown in the matching row.
        if (firstBind) mViewModel.searchCurrugatedType.observe(baseFragment.requireActivity(), corrugated -> {
            if (corrugated.status == Status.SUCCESS && corrugated.data != null && corrugated.data.size() > 0) {

                if(BasicPaperQuotationPurchaseFragment.positionItem == currentItem.getPosition()) {
                    mViewModel.setIsShowCorrugatedType(true);
                    corrugatedTypeAdapter.setData(corrugated.data);
                    corrugatedTypeAdapter.notifyDataSetChanged();
                    corrugatedTypeAdapter.setOnItemClickListener((holder, clickedView, position) -> {
                        BasicPaperQuotationPurchaseFragment.positionItem = currentItem.getPosition();
                        mViewModel.positionItem.setValue(currentItem.getPosition());
                        // An empty entry leaves the displayed text as it was, but the empty value
                        // is still stored as the item's corrugated type below.
                        if (!TextUtils.isEmpty(corrugated.data.get(position))) {
                            corrugatedEt.setText(corrugated.data.get(position));
                        }
                        mViewModel.setIsShowCorrugatedType(false);
                        //更新楞型的值
                        currentItem.setCorrugatedType(corrugated.data.get(position));
                        mViewModel.caleUpdateSpecificationstr();
                        // The new type goes to both model objects of every spec. carTonItem.updata
                        // is also called with it, the same call addSize makes when it creates a
                        // spec.
                        for (int i = 0; i < currentItem.getBasicsMaterials().getSpecificationItems().size(); i++) {
                            currentItem.getBasicsMaterials().getSpecificationItems().get(i).specificationItem.setCorrugatedType(currentItem.getCorrugatedType());
                            currentItem.getBasicsMaterials().getSpecificationItems().get(i).carTonItem.setCorrugatedType(currentItem.getCorrugatedType());
                            currentItem.getBasicsMaterials().getSpecificationItems().get(i).carTonItem.updata(currentItem.getCorrugatedType());
                        }
                        // The recalculation for each spec runs inside one try. An exception ends
                        // the loop at that spec and is discarded, and the handler still goes on to
                        // leave update mode.
                        try {
                            for (SpecificationAddBoxItem changedSpec : currentItem.getBasicsMaterials().getSpecificationItems()) {
                                mViewModel.notifyKeyboardHidden(changedSpec);
                            }
                        }catch (Exception e){

                        }
                        currentItem.setUpdate(false);
                    });
                }
            } else {

                mViewModel.setIsShowCorrugatedType(false);
            }
        });
        //处理一开始显示本身的数据
        if (!TextUtils.isEmpty(currentItem.getCorrugatedType())) {
            // Shows the stored corrugated type, or clears text that a recycled holder may still
            // show from another row.
            corrugatedEt.setText(currentItem.getCorrugatedType());
        } else {
            corrugatedEt.setText("");
        }
        // Setting the code text runs onChanged, but onChanged only acts while getIsShowMaterial is
        // true. onMaterialCodeed sets that flag only while the code box has focus.
        materialCode.setText(currentItem.getMaterialCode());
        //规格型号
        List<SpecificationAddBoxItem> specificationItems = item.getBasicsMaterials().getSpecificationItems();
        // Spec panels are inflated fresh on every bind, so old panels and their listeners are
        // dropped first.
        sizeContent.removeAllViews();
        boolean defaultCarton = mViewModel.getPaperboardConfig().getPurchaseSpecification().defaultCarton;
        if (specificationItems != null && specificationItems.size() != 0) {
            // The loop counter is the field itself, because initTabView's builders read
            // specificationIndex to find and number the spec they are filling.
            for (specificationIndex= 0; specificationIndex < specificationItems.size(); specificationIndex++) {
                SpecificationAddBoxItem spec = specificationItems.get(specificationIndex);
                // Inflated with a null parent, so the root's layout params from the XML are not
                // applied until addView gives it the container's defaults.
                View view = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.home_order_specification_item, null);
                View ics_zx = view.findViewById(R.id.ics_zx);
                // initTabView builds the panel contents and sets the selected tab. initListener
                // then attaches the tab click handlers that switch spec.type later.
                initTabView(view, spec, specificationItems, ics_zx);
                initListener(view, spec);
                sizeContent.addView(view);
            }
        }
    }

    /**
     * Fills the carton (ZX) panel of one spec. It handles the estimate row, text fields bound to
     * carTonItem, the carton type and layer config lookup, the generated long/width formula rows,
     * the one/two-piece chooser, box sizes, cut-info and date pickers, and the carton help dialog.
     * index is only used for the title.
     */
    private void meteriaZX(SpecificationAddBoxItem spec, View view, int index) {
        //------------------------------材质------------------------------------------
        TextView mTvSpecification = view.findViewById(R.id.tv_specification);
        TextView mTvWireSize = view.findViewById(R.id.tv_wire_size);
        TextView mTvSizeInfo = view.findViewById(R.id.size_info);
        TextView mTvEstimateDate = view.findViewById(R.id.tv_estimate_date);
        RelativeLayout mRlEstimate = view.findViewById(R.id.rl_estimate);
        int size = shareModel.getPaperboardConfig().getOrderParamConfig().size();
        // Only the last entry of orderParamConfig is inspected, and the list must not be empty. If
        // that entry is the estimateDeliveryTime field, its enabled flag is copied to
        // carTonItem.isEstimate and controls the estimate row.
        PaperboardConfigBean.OrderParamConfigBean bean = shareModel.getPaperboardConfig().getOrderParamConfig().get(size - 1);
        if ("estimateDeliveryTime".equals(bean.getField())) {
            spec.carTonItem.isEstimate = bean.isEnabled();
            if (bean.isEnabled() && !TextUtils.isEmpty(spec.carTonItem.getEstimateDeliveryTime(2))) {
                mRlEstimate.setVisibility(View.VISIBLE);
                mTvEstimateDate.setText(spec.carTonItem.getEstimateDeliveryTime(2));
            } else {
                mRlEstimate.setVisibility(View.GONE);
            }
        }
        // The date text is set again whatever the branch above chose, so it is filled even when
        // the row is hidden.
        mTvEstimateDate.setText(spec.carTonItem.getEstimateDeliveryTime(2));
        // The title is 1-based: index 0 shows 规格1(mm).
        mTvSizeInfo.setText("规格" + (index + 1) + "(mm)");
        LinearLayout mRlLineParentsZh = view.findViewById(R.id.rl_line_parents);
        LinearLayout mLlPoNo = view.findViewById(R.id.ll_po_no);
        LinearLayout mLlArtNo = view.findViewById(R.id.ll_art_no);
        LinearLayout mLlRequire = view.findViewById(R.id.ll_require);
        LinearLayout mLlLong = view.findViewById(R.id.ll_long);
        LinearLayout mLlWidth = view.findViewById(R.id.ll_width);
        RelativeLayout mRlBottomTime = view.findViewById(R.id.rl_bottom_time);
        EditText mEtPoNo = view.findViewById(R.id.et_po_no);
        EditText mEtArtNo = view.findViewById(R.id.et_art_no);
        EditText mEtRequire = view.findViewById(R.id.et_require);
        EditText mEtRemark = view.findViewById(R.id.eit_remark);
        EditText sizeX = view.findViewById(R.id.size_X);
        EditText sizeY = view.findViewById(R.id.size_Y);
        EditText deliveryRequirement = view.findViewById(R.id.delivery_requirement);
        EditText articleNumber = view.findViewById(R.id.article_number);
        EditText sizeH = view.findViewById(R.id.size_h);
        TextView onePage = view.findViewById(R.id.rb_one_page);
        TextView twoPage = view.findViewById(R.id.rb_two_page);
        RelativeLayout mRlCarton = view.findViewById(R.id.rl_carton);
        TextView mTvCartonType = view.findViewById(R.id.tv_carton_type);
        EditText mEitNumberInput = view.findViewById(R.id.eit_number_input);
        TextView mTvCutInfo = view.findViewById(R.id.tv_cut_info_ics);
        TextView tvExpectTime = view.findViewById(R.id.te_expect_time);
        EditText mEtPoNoInput = view.findViewById(R.id.et_po_no);
        LinearLayout mRlLineParents = view.findViewById(R.id.rl_line_parents);
        RelativeLayout mRlExpectTime = view.findViewById(R.id.rl_bottom_time);
        LinearLayout mLlZbLong = view.findViewById(R.id.ll_zb_long);
        LinearLayout mLlZbWidth = view.findViewById(R.id.ll_zb_width);
        TextView mTvNumberContent = view.findViewById(R.id.tv_number_content);
        LinearLayout mLlCarTonStructure = view.findViewById(R.id.ll_carton_structure);
        TextView paper_total_area = view.findViewById(R.id.pager_tv_total_area);
        TextView view_single_area = view.findViewById(R.id.pager_tv_single_area);
        // The area getters return strings, which are parsed with Double.valueOf and shown to two
        // decimals plus m². A non-numeric value throws here.
        view_single_area.setText(BigDecimalUtils.getFinalData(Double.valueOf(spec.carTonItem.getPieceArea()), 2) + "m\u00B2");
        paper_total_area.setText(BigDecimalUtils.getFinalData(Double.valueOf(spec.carTonItem.getTotalArea()), 2) + "m\u00B2");
        // 消费输入法的动作键事件
        mEtRemark.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return true;
            }
        });
        mEtRequire.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return true;
            }
        });
        mEtPoNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return true;
            }
        });
        mEtArtNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return true;
            }
        });
        // The three boxes are filled before their watchers are attached, so the initial fill does
        // not write back. After that, every edit stores the full text in carTonItem.
        mEtPoNo.setText(spec.carTonItem.getPoNo());
        mEtArtNo.setText(spec.carTonItem.getArtNo());
        mEtRequire.setText(spec.carTonItem.getDeliveryRequire());
        mEtArtNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                spec.carTonItem.setArtNo(s.toString());
            }
        });
        mEtRequire.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                spec.carTonItem.setDeliveryRequire(s.toString());
            }
        });

        mEtPoNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                spec.carTonItem.setPoNo(s.toString());
            }
        });

        // These checks only hide rows. None of them sets VISIBLE, so a shown row relies on the
        // layout's own visibility.
        if (!shareModel.showExpectedDeliveryTime()) {
            mRlBottomTime.setVisibility(View.GONE);
        }
        if (!shareModel.showPoNo()) {
            mLlPoNo.setVisibility(View.GONE);
        }
        if (!shareModel.showArticleNumber()) {
            mLlArtNo.setVisibility(View.GONE);
        }
        if (!shareModel.showDeliveryRequirement()) {
            mLlRequire.setVisibility(View.GONE);
        }
        if (!shareModel.showProductRemark()) {
            mRlLineParentsZh.setVisibility(View.GONE);
        }
        // The lw-reversion flag rides on the spec label's tag as a Boolean.
        mTvSpecification.setTag(spec.carTonItem.isLwReversion());
        // The layer count parsed from the corrugated type picks the layer config, whose key is its
        // decimal string, e.g. 5 → "5".
        int layerLayout = StringUtils.getLayerNum(spec.specificationItem.getCorrugatedType());
        String mType = String.valueOf(layerLayout);
        List<PaperboardConfigBean.CartonConfigs> cartonConfigs = shareModel.getPaperboardConfig().cartonConfigs;
        List<PaperboardConfigBean.CartonConfigs> meteriaCartonConfig = shareModel.getPaperboardConfig().cartonConfigs;
        // Finds the carton config whose typeText matches the stored one. If several match, the
        // last one wins. With no stored typeText or no match, cartonPosition keeps its current
        // value.
        if (!TextUtils.isEmpty(spec.carTonItem.typeText)) {
            for (int j = 0; j < meteriaCartonConfig.size(); j++) {
                if (meteriaCartonConfig.get(j).typeText.equals(spec.carTonItem.typeText)) {
                    spec.carTonItem.cartonPosition = j;
                }
            }
        }
        PaperboardConfigBean.LayerConfigs layerConfigs = null;
        if (layerLayout < 0) {
            //楞型层数无效时默认取3层的配置
            layerConfigs = shareModel.getPaperboardConfig().cartonConfigs.get(spec.carTonItem.cartonPosition).layerConfigs.get("3");
            // With a negative layer count the flat-sheet long/width rows and the piece structure
            // are hidden, while the layer config still comes from key "3".
            mLlZbLong.setVisibility(View.GONE);
            mLlZbWidth.setVisibility(View.GONE);
            mLlCarTonStructure.setVisibility(View.GONE);
        } else {
            layerConfigs = shareModel.getPaperboardConfig().cartonConfigs.get(spec.carTonItem.cartonPosition).layerConfigs.get(mType);
            mLlZbLong.setVisibility(View.VISIBLE);
            mLlZbWidth.setVisibility(View.VISIBLE);
            mLlCarTonStructure.setVisibility(View.VISIBLE);
        }
        if (layerConfigs != null) {
            // Layers with pieces take their formulas from the piece at pagePosition, and a spec
            // with no piece yet gets the first piece's value and text. Layers without pieces use
            // the layer's own formulas.
            String lengthExpression = null;
            String breadthExpression = null;
            if (layerConfigs.pieces == null || layerConfigs.pieces.size() == 0) {
                lengthExpression = layerConfigs.lengthExpression;
                breadthExpression = layerConfigs.breadthExpression;
            } else {
                lengthExpression = layerConfigs.pieces.get(spec.carTonItem.pagePosition).lengthExpression;
                breadthExpression = layerConfigs.pieces.get(spec.carTonItem.pagePosition).breadthExpression;
                if (TextUtils.isEmpty(spec.carTonItem.getPiece())) {
                    spec.carTonItem.setPiece(layerConfigs.pieces.get(0).piece);
                    spec.carTonItem.setPieceText(layerConfigs.pieces.get(0).pieceText);
                }
            }
          // The first carton config becomes the default type when none is stored. This runs after
          // cartonPosition was resolved, so the position is not recomputed for the new default
          // here.
          if (TextUtils.isEmpty(spec.carTonItem.typeText)) {
              spec.carTonItem.typeText = cartonConfigs.get(0).typeText;
              spec.carTonItem.type = cartonConfigs.get(0).type;
          }
            //生成form表单
            addLongAndWidthCode(layerConfigs.fields, cartonConfigs, mLlLong, lengthExpression, mType, mTvWireSize, 1, spec, sizeX, sizeY, sizeH, mTvSpecification);
            // The width row is built from the breadth formula with mode 2, which gives its inputs
            // the narrower 36dp width.
            addLongAndWidthCode(layerConfigs.fields, cartonConfigs, mLlWidth, breadthExpression, mType, mTvWireSize, 2, spec, sizeX, sizeY, sizeH, mTvSpecification);
        }
        if (layerConfigs != null) {
            if (layerConfigs.pieces == null || layerConfigs.pieces.size() == 0) {
                //判断是否显示片数
                mLlCarTonStructure.setVisibility(View.GONE);
            } else {
                //判断是否显示片数
                mLlCarTonStructure.setVisibility(View.VISIBLE);
                // Two or more pieces show both buttons labelled from the first two pieces. Piece
                // "1" selects the first; any other value, including empty, selects the second.
                if (layerConfigs.pieces.size() >= 2) {
                    onePage.setVisibility(View.VISIBLE);
                    twoPage.setVisibility(View.VISIBLE);
                    onePage.setText(layerConfigs.pieces.get(0).pieceText);
                    twoPage.setText(layerConfigs.pieces.get(1).pieceText);
                    if ("1".equals(spec.carTonItem.getPiece())) {
                        onePage.setSelected(true);
                        twoPage.setSelected(false);
                    } else {
                        onePage.setSelected(false);
                        twoPage.setSelected(true);
                    }
                } else {
                    //显示一片式
                    onePage.setSelected(true);
                    twoPage.setSelected(false);
                    onePage.setVisibility(View.VISIBLE);
                    twoPage.setVisibility(View.GONE);
                    onePage.setText(layerConfigs.pieces.get(0).pieceText);
                }
            }
            // Attaches the piece button clicks and the carton type picker. Both later rebuild the
            // formula rows through notifyPieceChanged.
            setMaterialStyle(layerConfigs, onePage, twoPage, null, mLlLong, mLlWidth, mType, mTvWireSize, spec, sizeX, sizeY, sizeH, mTvSpecification, mTvNumberContent, mLlCarTonStructure, cartonConfigs);
            setCartonBuilder(mRlCarton, mTvCartonType, spec, mType, onePage, twoPage, mLlWidth, mLlLong, mTvWireSize, sizeX, sizeY, sizeH, mTvSpecification, mLlCarTonStructure, cartonConfigs, layerConfigs, mTvNumberContent);
        }

        // The piece value decides the final selection and rebuild: "2" takes the two-piece path,
        // and anything else, including empty, takes the one-piece path. isCombin is false, so no
        // keyboard notification is sent during bind.
        if ("2".equals(spec.carTonItem.getPiece())) {
            twoPage.setSelected(true);
            onePage.setSelected(false);
            notifyPieceChanged(false, false, mType, layerConfigs, cartonConfigs, mLlLong, mLlWidth, mTvNumberContent, mTvWireSize, spec, sizeX, sizeY, sizeH, mTvSpecification);
        } else {
            //显示一片式
            onePage.setSelected(true);
            twoPage.setSelected(false);
            notifyPieceChanged(true, false, mType, layerConfigs, cartonConfigs, mLlLong, mLlWidth, mTvNumberContent, mTvWireSize, spec, sizeX, sizeY, sizeH, mTvSpecification);
        }
        //箱形类型
        mTvCartonType.setText(spec.carTonItem.typeText);
        //数量
        mEitNumberInput.setText(spec.specificationItem.getQuantity());
        // These specificationItem sizes are overwritten below by the carTonItem values, or cleared
        // when those are empty, so the carton panel ends up showing the carton item's sizes.
        sizeY.setText(spec.specificationItem.getSizeY());
        sizeX.setText(spec.specificationItem.getSizeX());
        //长宽改变触发事件
        baseFragment.setCartonText(sizeX, sizeY, sizeH, mEitNumberInput, mEtRemark, articleNumber, deliveryRequirement, mEtPoNoInput, spec, SpecificationAddBoxItem.TAG_TAB_ZX, softKeyBoardListener, mViewModel, currentItem.getPosition(), cartonConfigs, mType, mTvWireSize, mTvSpecification, mTvNumberContent, mLlLong, mLlWidth);
        //预计交货期
        if (!shareModel.showExpectedDeliveryTime()) {
            mRlExpectTime.setVisibility(View.GONE);
        }
        //采购备注
        if (!shareModel.showProductRemark()) {
            mRlLineParents.setVisibility(View.GONE);
        }
        //数量
        if (!TextUtils.isEmpty(spec.carTonItem.getQuantity())) {
            mEitNumberInput.setText(spec.carTonItem.getQuantity());
        } else {

            mEitNumberInput.setText("");
        }
        //展高
        if (!TextUtils.isEmpty(spec.carTonItem.getBoxSizeY())) {
            // Box sizes come from carTonItem. An empty value clears the field, so a recycled view
            // never keeps a previous spec's number.
            sizeY.setText(spec.carTonItem.getBoxSizeY());
        } else {
            sizeY.setText("");
        }
        //加高
        if (!TextUtils.isEmpty(spec.carTonItem.getSizeH())) {
            sizeH.setText(spec.carTonItem.getSizeH());
        } else {
            sizeH.setText("");
        }
        //展宽
        if (!TextUtils.isEmpty(spec.carTonItem.getBoxSizeX())) {
            sizeX.setText(spec.carTonItem.getBoxSizeX());
        } else {
            sizeX.setText("");
        }
        //采购备注
        if (!TextUtils.isEmpty(spec.carTonItem.getNote())) {
            mEtRemark.setText(spec.carTonItem.getNote());
        } else {
            mEtRemark.setText("");
        }
        //处理套裁信息
        mTvCutInfo.setOnClickListener(v -> {
            // A receiving address must be chosen before cut info can be edited. Otherwise a
            // message is shown and nothing else happens.
            if (mViewModel.getAddress() == null) {
                baseFragment.showText("请选择收货地址");
                return;
            }
            // Records the material and spec positions so the dialog's result can be routed back to
            // this spec.
            mViewModel.setCurPosition(currentItem.getPosition(), spec.getPosition());
            CutInfo cutInfo = spec.carTonItem.getCutInfo();
            // Starts from a copy built from the spec's current cut info, with the width limit
            // turned off, and publishes it through shareModel for the dialog to read.
            CutInfo.Builder builder = new CutInfo.Builder(cutInfo);
            builder.widthAstrict(false);
            shareModel.setCutInfo(builder.build());
            if (spec.carTonItem != null) {
                if (spec.carTonItem.getCorrugatedType() != null) {
                    int layerNum = StringUtils.getLayerNum(spec.carTonItem.getCorrugatedType());
                    // The second size is taken back out of the specification label. For example,
                    // "纸板规格      1200*800mm" loses every "m" and the label prefix, becomes
                    // "1200*800", and splits into "800". With no "*" the size stays "0".
                    String textY = mTvSpecification.getText().toString().trim();
                    textY = textY.replaceAll("m", "").replaceAll("纸板规格      ", "");
                    String[] split = textY.split("\\*");
                    String sizeYs = "0";
                    if (split.length > 1) {
                        sizeYs = split[1];
                    }

                    // The dialog opens only when a cutting config exists for this layer count. It
                    // is shown with request code 1000.
                    if (shareModel.getCuttingConfig(layerNum) != null) {
                        baseFragment.showDialog(CutFixationquoFiltrateDialogFragment.newInstance(currentItem.getPosition(),
                                spec.getPosition(), SpecificationAddBoxItem.TAG_TAB_ZX, layerNum, sizeYs), 1000);
                    }
                }
            }
        });
        // The stored cut-info text is trimmed before display.
        mTvCutInfo.setText(spec.carTonItem.getCutInfoText().trim());
        //预计交货期
        tvExpectTime.setText(spec.carTonItem.getExpectedDeliveryTimeConfirm());
        // An empty value or the "选择日期" placeholder is drawn grey; a real date is drawn dark.
        if (TextUtils.isEmpty(tvExpectTime.getText().toString()) || tvExpectTime.getText().toString().equals("选择日期")) {
            tvExpectTime.setTextColor(Color.parseColor("#999999"));
        } else {
            tvExpectTime.setTextColor(Color.parseColor("#333333"));
        }
        // Opens the date picker with the spec's current confirmed date. The result comes back
        // through REQUEST_CODE_PICK_TIME.
        tvExpectTime.setOnClickListener(v -> {
            String time = spec.carTonItem.getExpectedDeliveryTimeConfirm();
            DatetimePickerFragment bottomSheetFragment = DatetimePickerFragment.newInstance(currentItem.getPosition(), spec.getPosition(), time, spec.type);
            baseFragment.showDialog(bottomSheetFragment, BasicPaperQuotationPurchaseFragment.REQUEST_CODE_PICK_TIME);
        });

        // An effectively final alias so the help-icon lambda can read the carton list.
        List<PaperboardConfigBean.CartonConfigs> finalCartonConfigs = cartonConfigs;
        view.findViewById(R.id.iv_question).setOnClickListener(v1 -> {
            View dialogBox;
            // The carton type, read from the current cartonPosition when the icon is tapped, picks
            // the help layout for types 1–7. Any other value falls back to the type-1 layout.
            switch (finalCartonConfigs.get(spec.carTonItem.cartonPosition).type) {
                case 1:
                    dialogBox = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_typee1, null);
                    break;
                case 2:
                    dialogBox = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_typee2, null);
                    break;
                case 3:
                    dialogBox = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_type7, null);
                    break;
                case 4:
                    dialogBox = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_type5, null);
                    break;
                case 5:
                    dialogBox = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_type6, null);
                    break;
                case 6:
                    dialogBox = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_type3, null);
                    break;
                case 7:
                    dialogBox = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_type4, null);
                    break;
                default:
                    dialogBox = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_typee1, null);
            }
            // The listener reads dialogBoxCommon when clicked, which by then holds the dialog
            // created just below.
            dialogBox.findViewById(R.id.ok_finish).setOnClickListener(v -> {
                dialogBoxCommon.dismiss();
            });
            dialogBoxCommon = CommDialogUtils.showCommDialog(baseFragment.requireActivity(), dialogBox);
            dialogBoxCommon.show();
        });
    }

    /**
     * Rebuilds one formula row (long when i is 1, width otherwise) from a layout expression. Each
     * token from StringUtils.getEditTextContent becomes either a numeric input for an "input"
     * field, a grey label with a field's text, or a grey label with the literal token. Inputs
     * validate on every edit, store values into carTonItem and notify the view model.
     */
    final void addLongAndWidthCode(Map<String, PaperboardConfigBean.Fields> field, List<PaperboardConfigBean.CartonConfigs> cartonConfigs, LinearLayout mLlWidth, String str, String layerLayout, TextView mTvWireSize, int i, SpecificationAddBoxItem spec, EditText sizeX, EditText sizeY, EditText sizeH, TextView mTvSpecification) {
        List<Filed> list = StringUtils.getEditTextContent(str);
        // The row is cleared first because piece and carton changes call this again for the same
        // container.
        mLlWidth.removeAllViews();
        for (int index = 0; index < list.size(); index++) {
            if ("letter".equals(list.get(index).filedType)) {
                String c = list.get(index).filedText;
                PaperboardConfigBean.Fields fields = field.get(c);
                // Letter tokens with no entry in the field map add nothing to the row.
                if (fields != null) {
                    if ("input".equals(fields.fieldType)) {
                        LinearLayout.LayoutParams params = null;
                        // Long-row inputs are 70dp wide and width-row inputs 36dp; both are 36dp
                        // tall.
                        if (i == 1) {
                            params = new LinearLayout.LayoutParams(DensityUtils.dp2px(baseFragment.requireContext(), 70), DensityUtils.dp2px(baseFragment.requireContext(), 36));
                        } else {
                            params = new LinearLayout.LayoutParams(DensityUtils.dp2px(baseFragment.requireContext(), 36), DensityUtils.dp2px(baseFragment.requireContext(), 36));
                        }
                        // 设置左边距
                        params.setMargins(DensityUtils.dp2px(baseFragment.requireContext(), 6), 0, 0, 0);
                        EditText inputItem = new EditText(baseFragment.requireActivity());
                        inputItem.setLayoutParams(params);
                        inputItem.setInputType(InputType.TYPE_CLASS_NUMBER);
                        inputItem.setGravity(Gravity.CENTER_VERTICAL);
                        inputItem.setMaxLines(1);
                        // The tag holds the field name and is later used as the key into
                        // mapDefaultValue.
                        inputItem.setTag(fields.fieldName);
                        inputItem.setHintTextColor(Color.parseColor("#999999"));
                        inputItem.setHint(fields.fieldText);
                        inputItem.setPadding(DensityUtils.dp2px(baseFragment.requireContext(), 6), 0, 0, 0);
                        inputItem.setBackgroundResource(R.drawable.shape_ics_inputx);
                        inputItem.setSingleLine(true);
                        inputItem.setTextSize(14);
                        // A field already flagged in mapError is drawn red straight away, so the
                        // error survives a rebuild.
                        Boolean hasError = spec.carTonItem.mapError.get(fields.fieldName);
                        if (hasError != null && hasError) {
                            inputItem.setTextColor(Color.parseColor("#FF4646"));
                        } else {
                            inputItem.setTextColor(Color.parseColor("#333333"));
                        }
                        PaperboardConfigBean.LayerConfigs layerConfigs = cartonConfigs.get(spec.carTonItem.cartonPosition).layerConfigs.get(layerLayout);
                        // A value saved in mapFileName wins. Otherwise the config default is used,
                        // and requireNonNull throws if the layer config has no entry for this
                        // field name. Either value is passed to setCommitData so carTonItem holds
                        // it even if the user never edits. The literal string "null" is shown as
                        // empty.
                        String s = spec.carTonItem.mapFileName.get(fields.fieldName);
                        if (TextUtils.isEmpty(s)) {
                            if (layerConfigs != null) {
                                String defaultFieldValue = Objects.requireNonNull(layerConfigs.fields.get(fields.fieldName)).defaultValue;
                                inputItem.setText(defaultFieldValue);
                                setCommitData(defaultFieldValue, c, spec);
                            }
                        } else {
                            if ("null".equals(s)) {
                                s = "";
                            }
                            inputItem.setText(s);
                            setCommitData(s, c, spec);
                        }
                        //长宽改变触发事件
                        inputItem.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // The layer config is looked up again on every edit using the
                                // current cartonPosition, so a carton change made after this row
                                // was built is respected.
                                PaperboardConfigBean.LayerConfigs layerConfigs = cartonConfigs.get(spec.carTonItem.cartonPosition).layerConfigs.get(layerLayout);
                                if (layerConfigs != null) {
                                    if (layerConfigs.pieces != null && layerConfigs.pieces.size() != 0) {
                                        // Layers with pieces validate against the fields of the
                                        // piece at pagePosition. Layers without pieces use the
                                        // layer's own fields, in the branch below.
                                        PaperboardConfigBean.Fields fields1 = layerConfigs.pieces.get(spec.carTonItem.pagePosition).fields.get(c);
                                        if (fields1 != null) {
                                            // Field "A" must lie between 0 and half of the sizeY
                                            // value. For example, sizeY "300" gives a limit of
                                            // 150: 160 turns red and is flagged, and 120 clears
                                            // the flag. Nothing is checked while either box is
                                            // empty.
                                            if ("A".equals(c)) {
                                                String paramY = sizeY.getText().toString();
                                                if (!TextUtils.isEmpty(paramY) && !TextUtils.isEmpty(s.toString())) {
                                                    int paramAInt = Integer.parseInt(paramY);
                                                    //判断数字是否在指定的范围
                                                    int halfSs = paramAInt / 2;
                                                    if (!TextUtils.isEmpty(s.toString())) {
                                                        int inputVal = Integer.parseInt(s.toString());
                                                        if (inputVal > halfSs || inputVal < 0) {
                                                            inputItem.setTextColor(Color.parseColor("#FF4646"));
                                                            spec.carTonItem.mapError.put(fields1.fieldName, true);
                                                        } else {
                                                            inputItem.setTextColor(Color.parseColor("#333333"));
                                                            spec.carTonItem.mapError.put(fields1.fieldName, false);
                                                            spec.carTonItem.mapDefaultValue.put(inputItem.getTag(), inputItem.getText().toString());
                                                            mViewModel.notifyCalculation(cartonConfigs, layerLayout, sizeX, sizeY, sizeH, mTvWireSize, mTvSpecification, mLlWidth, spec);
                                                        }
                                                    }
                                                }
                                            } else {
                                                // Missing min or max values count as 0, and empty
                                                // input counts as 0. For example, min "10" and max
                                                // "50": input 5 or 60 is flagged red, and 30 passes.
                                                // With both limits missing, only 0 passes.
                                                int maxVal = !TextUtils.isEmpty(fields1.maxValue) ? Integer.parseInt(fields1.maxValue) : 0;
                                                int minVal = !TextUtils.isEmpty(fields1.minValue) ? Integer.parseInt(fields1.minValue) : 0;
                                                int inputVal = 0;
                                                if (!TextUtils.isEmpty(s.toString())) {
                                                    inputVal = Integer.parseInt(s.toString());
                                                }
                                                if (inputVal > maxVal || inputVal < minVal) {
                                                    inputItem.setTextColor(Color.parseColor("#FF4646"));
                                                    spec.carTonItem.mapError.put(fields1.fieldName, true);
                                                } else {
                                                    // Only an in-range value is copied into
                                                    // mapDefaultValue and triggers notifyCalculation. An
                                                    // out-of-range value stops here apart from the red
                                                    // color and flag.
                                                    inputItem.setTextColor(Color.parseColor("#333333"));
                                                    spec.carTonItem.mapError.put(fields1.fieldName, false);
                                                    spec.carTonItem.mapDefaultValue.put(inputItem.getTag(), inputItem.getText().toString());
                                                    mViewModel.notifyCalculation(cartonConfigs, layerLayout, sizeX, sizeY, sizeH, mTvWireSize, mTvSpecification, mLlWidth, spec);
                                                }
                                            }
                                            // Whether valid or not, the typed text is written as
                                            // the field's defaultValue on the config object
                                            // itself, put into paperData, reported through
                                            // notifyFieldChange, and pushed to carTonItem by
                                            // setCommitData.
                                            fields1.defaultValue = s.toString();

                                            spec.carTonItem.paperData.put(fields1.fieldName, fields1);
                                            mViewModel.notifyFieldChange(fields1.fieldName, s.toString(), currentItem.getPosition(), spec.getPosition());
                                            setCommitData(s.toString(), c, spec);
                                        }
                                    } else {
                                        PaperboardConfigBean.Fields fields1 = layerConfigs.fields.get(c);
                                        if (fields1 != null) {
                                            if ("A".equals(c)) {
                                                String paramY = sizeY.getText().toString();
                                                if (!TextUtils.isEmpty(paramY) && !TextUtils.isEmpty(s.toString())) {
                                                    int paramAInt = Integer.parseInt(paramY);
                                                    //判断数字是否在指定的范围
                                                    int halfSs = paramAInt / 2;
                                                    if (!TextUtils.isEmpty(s.toString())) {
                                                        int inputVal = Integer.parseInt(s.toString());
                                                        if (inputVal > halfSs || inputVal < 0) {
                                                            inputItem.setTextColor(Color.parseColor("#FF4646"));
                                                            spec.carTonItem.mapError.put(fields1.fieldName, true);
                                                        } else {
                                                            spec.carTonItem.mapError.put(fields1.fieldName, false);
                                                            inputItem.setTextColor(Color.parseColor("#333333"));
                                                            spec.carTonItem.mapDefaultValue.put(inputItem.getTag(), inputItem.getText().toString());
                                                            mViewModel.notifyCalculation(cartonConfigs, layerLayout, sizeX, sizeY, sizeH, mTvWireSize, mTvSpecification, mLlWidth, spec);
                                                        }
                                                    }
                                                }
                                            } else {
                                                // In this branch the limits go straight to
                                                // Integer.parseInt, so the layer's fields must carry
                                                // numeric min and max strings.
                                                int maxVal = Integer.parseInt(fields1.maxValue);
                                                int minVal = Integer.parseInt(fields1.minValue);
                                                int inputVal = 0;
                                                if (!TextUtils.isEmpty(s.toString())) {
                                                    inputVal = Integer.parseInt(s.toString());
                                                }
                                                if (inputVal > maxVal || inputVal < minVal) {
                                                    inputItem.setTextColor(Color.parseColor("#FF4646"));
                                                    spec.carTonItem.mapError.put(fields1.fieldName, true);
                                                } else {
                                                    inputItem.setTextColor(Color.parseColor("#333333"));
                                                    spec.carTonItem.mapError.put(fields1.fieldName, false);
                                                    spec.carTonItem.mapDefaultValue.put(inputItem.getTag(), inputItem.getText().toString());
                                                    mViewModel.notifyCalculation(cartonConfigs, layerLayout, sizeX, sizeY, sizeH, mTvWireSize, mTvSpecification, mLlWidth, spec);
                                                }
                                            }
                                            fields1.defaultValue = s.toString();

                                            spec.carTonItem.paperData.put(fields1.fieldName, fields1);
                                            mViewModel.notifyFieldChange(fields1.fieldName, s.toString(), currentItem.getPosition(), spec.getPosition());
                                            setCommitData(s.toString(), c, spec);
                                        }
                                    }
                                }
                            }
                        });
                        inputItem.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    // Each time an input gains focus, the keyboard callback is
                                    // registered for this input's spec, so notifyKeyboardHidden
                                    // recalculates that spec.
                                    softKeyBoardListener.setOnSoftKeyBoardChangeListener(keyHeight -> {
                                        mViewModel.notifyKeyboardHidden(spec);
                                    });
                                }
                            }
                        });
                        mLlWidth.addView(inputItem);
                    } else {
                        // Fields that are not "input" appear only as their display text.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // 设置左边距
                        params.setMargins(DensityUtils.dp2px(baseFragment.requireContext(), 4), 0, 0, 0);
                        TextView inputItem = new TextView(baseFragment.requireContext());
                        inputItem.setLayoutParams(params);
                        inputItem.setTextColor(Color.parseColor("#999999"));
                        inputItem.setTextSize(14);
                        inputItem.setText(fields.fieldText);
                        mLlWidth.addView(inputItem);
                    }
                }
            } else {
                // Tokens that are not letters, such as operators or numbers in the formula, are
                // shown as plain grey text.
                Filed filed = list.get(index);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 设置左边距
                params.setMargins(DensityUtils.dp2px(baseFragment.requireContext(), 4), 0, 0, 0);
                TextView inputItem = new TextView(baseFragment.requireContext());
                inputItem.setLayoutParams(params);
                inputItem.setTextColor(Color.parseColor("#999999"));
                inputItem.setTextSize(14);
                inputItem.setText(filed.filedText);
                mLlWidth.addView(inputItem);
            }
        }
    }

    /**
     * Fills the flat-sheet (ZB) panel. It sets field visibility, the delete button, size boxes
     * that honour length/width reversal, cut info, areas and dates. The spec comes from
     * specificationIndex, not from the list argument, which is only used for its size.
     */
    private void meteriaZb(List<SpecificationAddBoxItem> mSpecificationAddBoxItems, View view) {
        // Must be called while bind's loop has specificationIndex pointing at the spec whose view
        // is passed in.
        SpecificationAddBoxItem spec= currentItem.getBasicsMaterials().getSpecificationItems().get(specificationIndex);
        TextView mTvSizeInfo = view.findViewById(R.id.size_info);
        mTvSizeInfo.setText("规格" + (specificationIndex + 1) + "(mm)");
        String mCodeStr = mViewModel.getPaperboardConfig().getPurchaseSpecification().purchaseSpecification;
        LinearLayout mDelete = view.findViewById(R.id.delete); //删除
        EditText mEtSizeX = view.findViewById(R.id.size_X);//展宽输入框
        EditText mEtSizeY = view.findViewById(R.id.size_Y);//展长输入框
        TextView mTvSizeWidth = view.findViewById(R.id.size_title);//改变布局的 坐标内容
        TextView mTvWireSize = view.findViewById(R.id.tv_wire_size);//楞型尺寸
        EditText mEtCount = view.findViewById(R.id.et_count);//数量
        TextView mTvSpecification = view.findViewById(R.id.tv_specification);//纸板规格
        TextView mTvCutInfo = view.findViewById(R.id.tv_cut_info);//套裁信息
        TextView mTvEstimateDate = view.findViewById(R.id.tv_zb_estimate_date);
        RelativeLayout mRlSizeCutInfo = view.findViewById(R.id.rl_cut_info);//套裁信息的父布局，用于控制是否显示整根的套裁信息
        TextView mTvSingleArea = view.findViewById(R.id.single_area_title);//单片面积
        TextView mTvTotalArea = view.findViewById(R.id.total_area_title);//总面积
        TextView mTvExpectTime = view.findViewById(R.id.te_expect_time);//预期交货时间
        EditText mEitInputText = view.findViewById(R.id.input_text);//输入采购备注
        EditText mEtRequirement = view.findViewById(R.id.delivery_requirement);//输入交货要求
        EditText mEtArtNumber = view.findViewById(R.id.article_number);//输入货号
        EditText mEt = view.findViewById(R.id.et_po_no);
        LinearLayout mRlPoNo = view.findViewById(R.id.rl_pono);
        LinearLayout mRlArtNo = view.findViewById(R.id.rl_article_number);
        LinearLayout mRlRequire = view.findViewById(R.id.rl_delivery_requirement);
        RelativeLayout mRlLineNote = view.findViewById(R.id.rl_line_note);
        RelativeLayout mRlExpect = view.findViewById(R.id.rl_bottom_time);
        RelativeLayout mRlEstimate = view.findViewById(R.id.rl_estimate);
        //判断是否显示预计交货时间
        if (!shareModel.showExpectedDeliveryTime()) {
            mRlExpect.setVisibility(View.GONE);
        }
        //判断是否显示po
        if (!shareModel.showPoNo()) {
            mRlPoNo.setVisibility(View.GONE);
        }
        //判断是否显示artNumber
        if (!shareModel.showArticleNumber()) {
            mRlArtNo.setVisibility(View.GONE);
        }

        //判断是否显示交货要求
        if (!shareModel.showDeliveryRequirement()) {
            mRlRequire.setVisibility(View.GONE);
        }
        //判断是否显示采购备注
        if (!shareModel.showProductRemark()) {
            mRlLineNote.setVisibility(View.GONE);
        }
        // The whole-length cut-info row is hidden unless a corrugated type is set and a cutting
        // config exists for its layer count.
        mRlSizeCutInfo.setVisibility(View.GONE);
        if (spec.specificationItem.getCorrugatedType() != null && spec.specificationItem.getCorrugatedType().length() > 0) {
            if (shareModel.getCuttingConfig(StringUtils.getLayerNum(spec.specificationItem.getCorrugatedType())) == null) {
                mRlSizeCutInfo.setVisibility(View.GONE);
            } else {
                mRlSizeCutInfo.setVisibility(View.VISIBLE);
            }
        }
        //点击删除按钮
        mDelete.setTag(specificationIndex);
        // The tag captures the index at bind time, and the confirmed delete removes that spec from
        // this material.
        mDelete.setOnClickListener(v -> {
            CommDialogUtils.CommDialog commDialog = CommDialogUtils.showCommDialog(baseFragment.requireActivity(), "提示", "确定要删除该尺寸规格吗？", "取消", "确定", confirmView -> {
                UmengUtils.setUmeng(baseFragment.requireActivity(), "2037");
                mViewModel.removeCurrentMaterial(currentItem.getPosition(), (Integer) mDelete.getTag());
            });
            commDialog.show();
        });
        PaperboardConfigBean configBean = shareModel.getPaperboardConfig();
        List<PaperboardConfigBean.CartonConfigs> cartonConfigs = configBean.cartonConfigs;
        int layerLayout = StringUtils.getLayerNum(spec.specificationItem.getCorrugatedType());
        // The only remaining spec cannot be deleted, so the button is hidden.
        if (mSpecificationAddBoxItems.size() == 1) {
            mDelete.setVisibility(View.GONE);
        } else {
            mDelete.setVisibility(View.VISIBLE);
        }
        //判断是否颠倒长宽
        boolean isLwReversion = spec.carTonItem.isLwReversion();
        /**
         * 长宽数值改变监听，并相应计算
         * layerNum 是楞型的个数
         * */
        if ((layerLayout != 0) && (!TextUtils.isEmpty(spec.specificationItem.getCorrugatedType()))) {
            // When the item is reversed, the Y box takes the length role and the X box the width
            // role, both here and in setCommonListener, so the model's sizeX always receives
            // length.
            String mType = String.valueOf(layerLayout);
            baseFragment.setCartonText(isLwReversion ? mEtSizeY : mEtSizeX, isLwReversion ? mEtSizeX : mEtSizeY, null, mEtCount, mEitInputText, mEtArtNumber, mEtRequirement, mEt, spec, SpecificationAddBoxItem.TAG_TAB_ZB, softKeyBoardListener, mViewModel, currentItem.getPosition(), cartonConfigs, mType, mTvWireSize, mTvSpecification, null, null,null);
        }
        /**
         * 数量文本变化
         */
        mEtCount.setText(spec.specificationItem.getQuantity());
        /**
         * 长宽改变按钮监听
         */
        mTvSizeWidth.setText(isLwReversion ? "宽*长" : "长*宽");
        // The hints follow the same swap: reversed, the X box asks for width and the Y box for
        // length.
        mEtSizeX.setHint(isLwReversion ? "输入宽" : "输入长");
        mEtSizeY.setHint(isLwReversion ? "输入长" : "输入宽");

        /**
         * 规格尺寸变化
         */
        mEtSizeX.setText(isLwReversion ? spec.specificationItem.getSizeY() : spec.specificationItem.getSizeX());
        // Reversed display shows sizeY in the X box and sizeX in the Y box, matching the swapped
        // listeners.
        mEtSizeY.setText(isLwReversion ? spec.specificationItem.getSizeX() : spec.specificationItem.getSizeY());
        //长宽变化监听
        setCommonListener(isLwReversion ? mEtSizeY : mEtSizeX, isLwReversion ? mEtSizeX : mEtSizeY, null, spec);
        //采购备注
        mEitInputText.setText(spec.specificationItem.getNote());
        //PO
        mEt.setText(spec.specificationItem.getPoNo());
        //Art Number
        mEtArtNumber.setText(spec.specificationItem.getArtNo());
        //交货要求
        mEtRequirement.setText(spec.specificationItem.getDeliveryRequire());
        //单片面积
        mTvSingleArea.setText("单片面积    " + BigDecimalUtils.getFinalData(Double.valueOf(spec.specificationItem.getPieceArea()), 2) + "m\u00B2");
        //总面积
        mTvTotalArea.setText("总面积    " + BigDecimalUtils.getFinalData(Double.valueOf(spec.specificationItem.getTotalArea()), 2) + "m\u00B2");
        //点击进入套裁页面
        mTvCutInfo.setOnClickListener(v -> {
            // Cut info needs an address and a spec that passes validate. Otherwise nothing is
            // opened.
            if (mViewModel.getAddress() == null) {
                baseFragment.showText("请选择收货地址");
                return;
            }
            if (mViewModel.validate(spec.specificationItem, false, true)) {
                CutInfo cutInfo = spec.specificationItem.getCutInfo();
                CutInfo.Builder builder = new CutInfo.Builder(cutInfo);
                // The cut width and code both come from the spec's sizeY.
                builder.width(Double.valueOf(spec.specificationItem.getSizeY()));
                builder.setCode(spec.specificationItem.getSizeY());
                builder.widthAstrict(false);
                shareModel.setCutInfo(builder.build());
                //是否显示套裁文本
                if (spec.specificationItem.getCorrugatedType().length() == 0) {
                    mRlSizeCutInfo.setVisibility(View.GONE);
                } else {
                    mRlSizeCutInfo.setVisibility(View.VISIBLE);
                }
                //处理输入框
                if (configBean != null) {
                    if (configBean.getCuttingConfig() != null) {
                        if (!configBean.getCuttingConfig().isSupportDecimal()) {
                            mEtSizeX.setInputType(InputType.TYPE_CLASS_NUMBER);
                            mEtSizeY.setInputType(InputType.TYPE_CLASS_NUMBER);
                        }
                    }
                }
                // An empty sizeY is sent as 0.
                double sizeY = 0;
                if (!TextUtils.isEmpty(spec.specificationItem.getSizeY())) {
                    sizeY = Double.parseDouble(spec.specificationItem.getSizeY());
                }
                if (shareModel.getCuttingConfig(StringUtils.getLayerNum(spec.specificationItem.getCorrugatedType())) != null) {
                    // The cut-info page is pushed only if a cutting config exists for the layer
                    // count.
                    baseFragment.requireNavigationFragment().pushFragment(CutInfoFragment.newInstance(currentItem.getPosition(), spec.getPosition(), spec.type, sizeY, StringUtils.getLayerNum(spec.specificationItem.getCorrugatedType())));
                }
            }
        });
        // The text "请填写" is the unfilled placeholder and is drawn grey; any other text is drawn
        // dark.
        mTvCutInfo.setText(TextViewUtils.autoSplitText(spec.specificationItem.getCutInfoText()));
        if (spec.specificationItem.getCutInfoText().equals("请填写")) {
            mTvCutInfo.setTextColor(Color.parseColor("#999999"));
        } else {
            mTvCutInfo.setTextColor(Color.parseColor("#333333"));
        }
        //期望交货时间
        String expectTime = spec.specificationItem.getExpectedDeliveryTimeConfirm();
        //处理预计的交货时间
        int size = shareModel.getPaperboardConfig().getOrderParamConfig().size();
        // Same last-entry check as in meteriaZX, but here the flag is stored on the spec itself.
        // The date shown still comes from carTonItem.
        PaperboardConfigBean.OrderParamConfigBean bean = shareModel.getPaperboardConfig().getOrderParamConfig().get(size - 1);
        if ("estimateDeliveryTime".equals(bean.getField())) {
            spec.isEstimate = bean.isEnabled();
            if (bean.isEnabled() && !TextUtils.isEmpty(spec.carTonItem.getEstimateDeliveryTime(2))) {
                mRlEstimate.setVisibility(View.VISIBLE);
                mTvEstimateDate.setText(spec.carTonItem.getEstimateDeliveryTime(2));
            } else {
                mRlEstimate.setVisibility(View.GONE);
            }
        }
        // Same placeholder colouring as the carton panel: empty or "选择日期" is grey.
        mTvExpectTime.setText(expectTime);
        if (TextUtils.isEmpty(mTvExpectTime.getText().toString()) || mTvExpectTime.getText().toString().equals("选择日期")) {
            mTvExpectTime.setTextColor(Color.parseColor("#999999"));
        } else {
            mTvExpectTime.setTextColor(Color.parseColor("#333333"));
        }
        mTvExpectTime.setOnClickListener(v -> {
            String time = spec.specificationItem.getExpectedDeliveryTimeConfirm();
            DatetimePickerFragment bottomSheetFragment = DatetimePickerFragment.newInstance(currentItem.getPosition(), spec.getPosition(), time, spec.type);
            baseFragment.showDialog(bottomSheetFragment, BasicPaperQuotationPurchaseFragment.REQUEST_CODE_PICK_TIME);
        });
    }

    /**
     * Decides which tabs a spec panel offers from the purchaseSpecification string. A value
     * containing ";" builds both panels and selects the tab given by spec.type. "CARTON" builds
     * only the carton panel, and any other value builds only the flat-sheet panel. Both single-tab
     * cases overwrite spec.type.
     */
    private void initTabView(View view, SpecificationAddBoxItem spec, List<SpecificationAddBoxItem> mSpecificationAddBoxItems, View ics_zx) {
        TextView mTxtZx = view.findViewById(R.id.tv_tab_zx);
        TextView mTxtZb = view.findViewById(R.id.tv_tab_zb);
        View mViewZx = view.findViewById(R.id.view_tab_zx);
        View mViewZb = view.findViewById(R.id.view_id_zb);
        LinearLayout lin_tab_zx = view.findViewById(R.id.lin_click_zx);
        LinearLayout lin_tab_zb = view.findViewById(R.id.lin_click_zb);
        RelativeLayout rel_zb = view.findViewById(R.id.pager_include_intention);
        LinearLayout lin_zx = view.findViewById(R.id.ics_zx);
        String mCodeStr = mViewModel.getPaperboardConfig().getPurchaseSpecification().purchaseSpecification;
        if (mCodeStr.contains(";")) {// all
            lin_tab_zx.setVisibility(View.VISIBLE);
            lin_tab_zb.setVisibility(View.VISIBLE);
            // Both builders run before either panel is shown, so switching tabs later only toggles
            // visibility and never rebuilds.
            meteriaZb(mSpecificationAddBoxItems, view);
            meteriaZX(spec, ics_zx, specificationIndex);
                    // A spec typed ZX opens on the carton tab; any other type opens on the
                    // flat-sheet tab.
                    if (spec.type == SpecificationAddBoxItem.TAG_TAB_ZX) {
                        mTxtZx.setTextColor(Color.parseColor("#76B4ff"));
                        mViewZx.setBackgroundColor(Color.parseColor("#76B4ff"));
                        mTxtZb.setTextColor(Color.parseColor("#777777"));
                        mViewZb.setBackgroundColor(Color.parseColor("#ffffff"));
                        rel_zb.setVisibility(View.GONE);
                        lin_zx.setVisibility(View.VISIBLE);
                        mTxtZx.getPaint().setFakeBoldText(true);
                        mTxtZb.getPaint().setFakeBoldText(false);
                    } else {
                        //默认是瓦楞纸箱
                        mTxtZb.getPaint().setFakeBoldText(true);
                        mTxtZb.setTextColor(Color.parseColor("#76B4ff"));
                        mViewZb.setBackgroundColor(Color.parseColor("#76B4ff"));
                        mTxtZx.setTextColor(Color.parseColor("#777777"));
                        mViewZx.setBackgroundColor(Color.parseColor("#ffffff"));
                        mTxtZx.getPaint().setFakeBoldText(false);
                        rel_zb.setVisibility(View.VISIBLE);
                        lin_zx.setVisibility(View.GONE);
                    }
        } else if ("CARTON".equals(mCodeStr)) { //only CARTON
            // Only the carton tab is offered, so the spec is forced to ZX whatever type it had.
            lin_tab_zx.setVisibility(View.VISIBLE);
            lin_tab_zb.setVisibility(View.GONE);
            meteriaZX(spec, ics_zx, specificationIndex);
            mTxtZx.setTextColor(Color.parseColor("#76B4FF"));
            mViewZx.setBackgroundColor(Color.parseColor("#76B4FF"));
            mTxtZb.setTextColor(Color.parseColor("#666666"));
            mViewZb.setBackgroundColor(Color.parseColor("#FFFFFF"));
            rel_zb.setVisibility(View.GONE);
            lin_zx.setVisibility(View.VISIBLE);
            mTxtZx.getPaint().setFakeBoldText(true);
            mTxtZb.getPaint().setFakeBoldText(false);
            spec.type = SpecificationAddBoxItem.TAG_TAB_ZX;
        } else {//only MC
            // Any value other than "CARTON" and without ";" falls here, and the spec is forced to
            // ZB.
            lin_tab_zb.setVisibility(View.VISIBLE);
            lin_tab_zx.setVisibility(View.GONE);
            meteriaZb(mSpecificationAddBoxItems, view);
            mTxtZb.setTextColor(Color.parseColor("#76B4FF"));
            mViewZb.setBackgroundColor(Color.parseColor("#76B4FF"));
            mTxtZx.setTextColor(Color.parseColor("#666666"));
            mViewZx.setBackgroundColor(Color.parseColor("#FFFFFF"));
            rel_zb.setVisibility(View.VISIBLE);
            lin_zx.setVisibility(View.GONE);
            mTxtZb.getPaint().setFakeBoldText(true);
            mTxtZx.getPaint().setFakeBoldText(false);
            spec.type = SpecificationAddBoxItem.TAG_TAB_ZB;
        }
    }

    /**
     * Returns true when any graduation value, converted to its decimal string, equals sizeY
     * exactly. For example, [1200, 1400] with sizeY "1400" gives true, while "1400.0" gives false
     * because the match is on text.
     */
    private boolean LimitTheBurrs(List<Integer> graduation, SpecificationItem specificationItem) {
        boolean flag = false;
        for (int j = 0; j < graduation.size(); j++) {
            String str = "" + String.valueOf(graduation.get(j));
            if (str.equals(specificationItem.getSizeY())) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Focus on the code box turns on update mode and the show-material flag, which enables
     * onChanged's search and the dropdown. Losing focus turns both off.
     */
    @OnFocusChange(R.id.material_code_et)
    public void onMaterialCodeed(View v, boolean hasFocus) {
        if (hasFocus) {
            currentItem.setUpdate(true);
            mViewModel.setIsShowMaterial(true);

        } else {
            currentItem.setUpdate(false);
            mViewModel.setIsShowMaterial(false);
        }
    }

    /**
     * Runs on every change to the code box, including programmatic setText. It acts only while the
     * show-material flag is on and the text is not empty. Then it claims positionItem, stores the
     * code on the item and on both model objects of every spec, and asks the view model to search.
     * Results arrive in the searchMaterial observer set up in bind.
     */
    @OnTextChanged(R.id.material_code_et)
    public void onChanged(CharSequence text) {
        if (mViewModel.getIsShowMaterial()) {
            if (!TextUtils.isEmpty(text.toString())) {
                //记录选中的材质的position
                BasicPaperQuotationPurchaseFragment.positionItem = currentItem.getPosition();
                mViewModel.positionItem.setValue(currentItem.getPosition());
                currentItem.setMaterialCode(text.toString());//更新材质代码
                // The raw search text is also kept in the fragment's static searchKey.
                BasicPaperQuotationPurchaseFragment.searchKey = text.toString();
                //更新规格型号的当前材质代码
                for (int i = 0; i < currentItem.getBasicsMaterials().getSpecificationItems().size(); i++) {
                    currentItem.getBasicsMaterials().getSpecificationItems().get(i).specificationItem.setMaterialCode(currentItem.getMaterialCode());
                    currentItem.getBasicsMaterials().getSpecificationItems().get(i).carTonItem.setMaterialCode(currentItem.getMaterialCode());
                }
                if (TextUtils.isEmpty(text.toString())) {
                    materialAdapter.setData(new ArrayList<>());
                } else {
                    mViewModel.setSearchKeyMaterial(text.toString());
                }
            }
        }
    }

    /**
     * Clicking the corrugated box enters update mode and, when a material code exists, requests
     * corrugated types for it with this row's position. The result is handled by the
     * searchCurrugatedType observer in bind.
     */
    @OnClick(R.id.corrugated_et)
    public void onClickedType() {
        //记录当前选中的position
        currentItem.setUpdate(true);
        if (!TextUtils.isEmpty(currentItem.getMaterialCode())) {
            int position = currentItem.getPosition();
            mViewModel.setSearchKeyCurrugated(currentItem.getMaterialCode());
            mViewModel.setSearchKeyCurrugatedPosition(position);
        }
    }

    @OnClick(R.id.delete)
    public void deleteMaterial() {
        // The material is removed only after the user confirms in the dialog.
        CommDialogUtils.CommDialog commDialog = CommDialogUtils.showCommDialog(baseFragment.requireActivity(), "提示", "确定要删除该材质吗？", "取消", "确定", view -> mViewModel.removeMaterial(currentItem));
        commDialog.show();
    }

    /**
     * Appends a new spec to this material, copying the material code and corrugated type into both
     * model objects, and refreshes the whole outer adapter so bind rebuilds every panel.
     */
    @OnClick(R.id.size_add_bot)
    public void addSize() {
        SpecificationAddBoxItem fixationquoationSpecificationItem = new SpecificationAddBoxItem(mViewModel.getPaperboardConfig(), currentItem.getBasicsMaterials().getSpecificationItems());
        boolean isCarton = mViewModel.getPaperboardConfig().getPurchaseSpecification().defaultCarton;
        // In buy-again mode, a previous carton parameter of type "1" opens the new spec on the
        // carton tab. Anything else, including no carton parameter, opens it on the flat-sheet
        // tab. Otherwise the configured defaultCarton decides.
        if (isAgain) {
            if (mViewModel.getBuyAgain().cartonParam == null) {
                fixationquoationSpecificationItem.type = SpecificationAddBoxItem.TAG_TAB_ZB;
            } else {
                if ("1".equals(mViewModel.getBuyAgain().cartonParam.type)) {
                    fixationquoationSpecificationItem.type = SpecificationAddBoxItem.TAG_TAB_ZX;
                } else {
                    fixationquoationSpecificationItem.type = SpecificationAddBoxItem.TAG_TAB_ZB;
                }
            }

        } else {
            fixationquoationSpecificationItem.type = isCarton ? SpecificationAddBoxItem.TAG_TAB_ZX : SpecificationAddBoxItem.TAG_TAB_ZB;
        }
        fixationquoationSpecificationItem.specificationItem.setMaterialCode(currentItem.getMaterialCode());
        fixationquoationSpecificationItem.specificationItem.setCorrugatedType(currentItem.getCorrugatedType());
        fixationquoationSpecificationItem.specificationItem.setGroupPosition(currentItem.getPosition());
        // The child position is the list size before the add, which is the new spec's index: with
        // 2 specs it gets 2.
        fixationquoationSpecificationItem.specificationItem.setChildPosition(currentItem.getBasicsMaterials().getSpecificationItems().size());

        fixationquoationSpecificationItem.carTonItem.setMaterialCode(currentItem.getMaterialCode());
        fixationquoationSpecificationItem.carTonItem.setCorrugatedType(currentItem.getCorrugatedType());
        // Gives the new carton item the same updata call the corrugated picker makes.
        fixationquoationSpecificationItem.carTonItem.updata(currentItem.getCorrugatedType());
        currentItem.getBasicsMaterials().getSpecificationItems().add(fixationquoationSpecificationItem);
        adapter.notifyDataSetChanged();

    }

    /**
     * Adds the tab click handlers. Each one restyles the tabs, swaps panel visibility, records the
     * chosen tab in spec.type, and asks the view model to recalculate that spec. Both panels were
     * already built by initTabView, so nothing is rebuilt.
     */
    public void initListener(View view, SpecificationAddBoxItem spec) {
        TextView mTxtZx = view.findViewById(R.id.tv_tab_zx);
        TextView mTxtZb = view.findViewById(R.id.tv_tab_zb);
        View mViewZx = view.findViewById(R.id.view_tab_zx);
        View mViewZb = view.findViewById(R.id.view_id_zb);
        RelativeLayout rel_zb = view.findViewById(R.id.pager_include_intention);
        LinearLayout mLinZx = view.findViewById(R.id.ics_zx);
        //瓦楞纸箱
        view.findViewById(R.id.lin_click_zb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTxtZb.setTextColor(Color.parseColor("#76B4ff"));
                mViewZb.setBackgroundColor(Color.parseColor("#76B4ff"));
                mTxtZx.setTextColor(Color.parseColor("#777777"));
                mViewZx.setBackgroundColor(Color.parseColor("#ffffff"));
                mTxtZb.getPaint().setFakeBoldText(true);
                rel_zb.setVisibility(View.VISIBLE);
                mLinZx.setVisibility(View.GONE);
                mTxtZx.getPaint().setFakeBoldText(false);
                spec.type = SpecificationAddBoxItem.TAG_TAB_ZB;
                // Recalculation follows the type change, so the view model sees the new tab when
                // it runs.
                mViewModel.notifyKeyboardHidden(spec);

            }
        });
        //拷贝纸箱
        view.findViewById(R.id.lin_click_zx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTxtZx.setTextColor(Color.parseColor("#76B4ff"));
                mViewZx.setBackgroundColor(Color.parseColor("#76B4ff"));
                mTxtZx.getPaint().setFakeBoldText(true);
                mTxtZb.setTextColor(Color.parseColor("#777777"));
                mViewZb.setBackgroundColor(Color.parseColor("#ffffff"));
                mTxtZb.getPaint().setFakeBoldText(false);
                rel_zb.setVisibility(View.GONE);
                mLinZx.setVisibility(View.VISIBLE);
                spec.type = SpecificationAddBoxItem.TAG_TAB_ZX;
                mViewModel.notifyKeyboardHidden(spec);
            }
        });
    }

    /**
     * Maps a formula letter to the carton field it feeds: J tongue, S shrinkage, W widen, A
     * attribute. Other letters are ignored. Each call also posts the row position to the view
     * model.
     */
    public void setCommitData(String value, String c, SpecificationAddBoxItem spec) {
        if ("J".equals(c)) {
            spec.carTonItem.tongue = value;
        } else if ("S".equals(c)) {
            spec.carTonItem.shrinkage = value;
        } else if ("W".equals(c)) {
            if (TextUtils.isEmpty(value)) {
                // An empty widen is stored as "0"; the other fields accept empty values.
                value = "0";
            }
            spec.carTonItem.widen = value;
        } else if ("A".equals(c)) {
            spec.carTonItem.attribute = value;
        }
        mViewModel.positionItem.setValue(currentItem.getPosition());
    }

    /**
     * Wires the one-piece and two-piece buttons. A click on the already-selected button does
     * nothing. Otherwise the selection flips and the rows are rebuilt with isCombin true, which
     * also triggers a recalculation. The radioGroup argument is not read.
     */
    public void setMaterialStyle(PaperboardConfigBean.LayerConfigs layerConfigs, TextView onePage, TextView twoPage, RadioGroup radioGroup, LinearLayout mLlLong, LinearLayout mLlWidth, String type, TextView mTvWireSize, SpecificationAddBoxItem spec, EditText sizeX, EditText sizeY, EditText sizeH, TextView mTvSpecification, TextView mTvNumberContent, LinearLayout mLlCarTonStructure, List<PaperboardConfigBean.CartonConfigs> cartonConfigs) {
        onePage.setOnClickListener(v -> {
            if (onePage.isSelected()) {

            } else {
                onePage.setSelected(true);
                twoPage.setSelected(false);
                //设置构成件
                notifyPieceChanged(true, true, type, layerConfigs, cartonConfigs, mLlLong, mLlWidth, mTvNumberContent, mTvWireSize, spec, sizeX, sizeY, sizeH, mTvSpecification);
            }
        });
        twoPage.setOnClickListener(v -> {
            if (twoPage.isSelected()) {

            } else {
                onePage.setSelected(false);
                twoPage.setSelected(true);
                notifyPieceChanged(false, true, type, layerConfigs, cartonConfigs, mLlLong, mLlWidth, mTvNumberContent, mTvWireSize, spec, sizeX, sizeY, sizeH, mTvSpecification);
            }
        });
    }

    /**
     * Opens the carton type picker. On a choice it stores the new position and type, clears the
     * piece and the J/S/A values, sets widen to "0", and rebuilds the piece chooser and formula
     * rows for the current layer type.
     */
    public void setCartonBuilder(RelativeLayout rlCarton, TextView tvCarIn, SpecificationAddBoxItem spec, String type, TextView onePage, TextView twoPage, LinearLayout mLlWidth, LinearLayout mLlLong, TextView mTvWireSize, EditText sizeX, EditText sizeY, EditText sizeH, TextView mTvSpecification, LinearLayout mLlCarTonStructure, List<PaperboardConfigBean.CartonConfigs> cartonConfigs, PaperboardConfigBean.LayerConfigs layerConfigs, TextView mTvNumberContent) {
        //选择箱型
        rlCarton.setOnClickListener(v -> {
            FragmentActivity activity = baseFragment.requireActivity();
            SelectCartonDialog.SelectCartonListener listener = cartonBuilder -> {
                tvCarIn.setText(cartonBuilder.typeText);
                spec.carTonItem.cartonPosition = cartonBuilder.position;
                spec.carTonItem.typeText = cartonBuilder.typeText;
                spec.carTonItem.type = cartonBuilder.type;
                // Clearing the piece means hideShowPage finds no "1". When the new layer has two
                // or more pieces, the second one ends up selected.
                spec.carTonItem.setPiece("");
                spec.carTonItem.widen = "0";
                spec.carTonItem.tongue = "";
                spec.carTonItem.shrinkage = "";
                spec.carTonItem.attribute = "";
                // The list is written back onto the view model's config before the rows are
                // rebuilt.
                mViewModel.getPaperboardConfig().cartonConfigs = cartonConfigs;
                hideShowPage(cartonConfigs.get(cartonBuilder.position).layerConfigs.get(type), mLlCarTonStructure, onePage, twoPage, type, cartonConfigs.get(cartonBuilder.position).layerConfigs.get(type), cartonConfigs, mLlLong, mLlWidth, mTvNumberContent, mTvWireSize, spec, sizeX, sizeY, sizeH, mTvSpecification);
            };
            new SelectCartonDialog(activity, cartonConfigs, spec, listener).show();
        });
    }

    /**
     * Wires the flat-sheet size boxes. Focus is refused until a corrugated type is chosen. The
     * length text goes to sizeX and the width text to sizeY, and both allow at most one decimal
     * digit. Any width edit also drops the spec's cut info.
     */
    public void setCommonListener(EditText etLong, EditText etWidth, EditText etThird, SpecificationAddBoxItem spec) {
        etLong.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs on any focus change, gained or lost. While the corrugated text is blank it
                // shows a prompt, clears focus and hides the cursor.
                if (TextUtils.isEmpty(corrugatedEt.getText().toString().trim())) {
                    ToastUtils.showShort("请先选择楞型!");
                    etLong.clearFocus();
                    etLong.setCursorVisible(false);
                }
            }
        });
        etWidth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (TextUtils.isEmpty(corrugatedEt.getText().toString().trim())) {
                    ToastUtils.showShort("请先选择楞型!");
                    etWidth.clearFocus();
                    etWidth.setCursorVisible(false);
                }
            }
        });
        etLong.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                discountStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "0" or "." is wiped, and the return skips storing it.
                if (s.toString().startsWith("0") && s.toString().length() == 1 || s.toString().startsWith(".") && s.toString().length() == 1) {
                    etLong.setText("");
                    return;
                }
                String trim = s.toString().trim();
                Double pointNum = 0d;
                if (TextUtils.isEmpty(trim)) {
                    ;
                } else {
                    if (trim.contains(".")) {
                        String[] split = trim.split("\\.");
                        if (split.length > 1) {
                            String textNum = split[1];
                            if (!TextUtils.isEmpty(textNum)) {
                                // Two digits after the point restore the snapshot from
                                // beforeTextChanged. For example, "12.3" followed by "4" becomes
                                // "12.34" and reverts to "12.3". The nested text change runs this
                                // watcher again on the restored text, which stores it.
                                if (textNum.length() == 2) {
                                    etLong.setText(discountStr);
                                    try {
                                        String s1 = etLong.getText().toString().trim();
                                        etLong.setSelection(s1.length());

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return;
                                }
                            }
                        }
                    }

                }
                // Stores the untrimmed text, so an empty box stores an empty size.
                spec.specificationItem.setSizeX(s.toString());
            }
        });
        etWidth.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                discountStrY = s.toString();
                if (spec.specificationItem != null) {
                    // Cut info is cleared before every width edit because it was built from the
                    // old width.
                    spec.specificationItem.setCutInfo(null);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty width skips the lone "0" or "." check and goes on to store the empty
                // value.
                if (TextUtils.isEmpty(s.toString())) {
                } else if (s.toString().startsWith("0") && s.toString().length() == 1 || s.toString().startsWith(".") && s.toString().length() == 1) {
                    etWidth.setText("");
                    return;
                }
                String trim = s.toString().trim();
                Double pointNum = 0d;
                if (TextUtils.isEmpty(trim)) {
                    ;
                } else {
                    if (trim.contains(".")) {
                        String[] split = trim.split("\\.");
                        if (split.length > 1) {
                            String textNum = split[1];
                            if (!TextUtils.isEmpty(textNum)) {
                                if (textNum.length() == 2) {
                                    etWidth.setText(discountStrY);
                                    try {
                                        String s1 = etWidth.getText().toString().trim();
                                        etWidth.setSelection(s1.length());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return;
                                }
                            }
                        }
                    }

                }
                // Width is stored as sizeY, the value the cut-info builder reads as its width.
                spec.specificationItem.setSizeY(s.toString());
            }
        });
        // The optional third box also writes sizeX.
        if (etThird != null) {
            etThird.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    spec.specificationItem.setSizeX(s.toString());
                }
            });
        }
    }

    /**
     * Rebuilds the piece chooser after a carton type change. nowLayerConfigs must not be null. The
     * selected piece comes from the stored piece value, and notifyPieceChanged is always called
     * with isCombin true so the spec is recalculated.
     */
    public void hideShowPage(PaperboardConfigBean.LayerConfigs nowLayerConfigs, LinearLayout mLlCarTonStructure, TextView onePage, TextView twoPage, String type, PaperboardConfigBean.LayerConfigs layerConfigs, List<PaperboardConfigBean.CartonConfigs> cartonConfigs, LinearLayout mLlLong, LinearLayout mLlWidth, TextView mTvNumberContent, TextView mTvWireSize, SpecificationAddBoxItem spec, EditText sizeX, EditText sizeY, EditText sizeH, TextView mTvSpecification) {
        // Without pieces, the piece chooser is hidden and the rows are rebuilt from the layer's own
        // expressions.
        if (nowLayerConfigs.pieces == null || nowLayerConfigs.pieces.size() == 0) {
            //判断是否显示片数
            mLlCarTonStructure.setVisibility(View.GONE);
            notifyPieceChanged(true, true, type, layerConfigs, cartonConfigs, mLlLong, mLlWidth, mTvNumberContent, mTvWireSize, spec, sizeX, sizeY, sizeH, mTvSpecification);
        } else {
            // Only a stored "1" selects the first piece; empty or any other value selects the
            // second when two are offered.
            String mPiece = spec.carTonItem.getPiece();
            boolean isSelectedOne = false;
            if (!TextUtils.isEmpty(mPiece)) {
                if ("1".equals(mPiece)) {
                    isSelectedOne = true;
                }
            }
            mLlCarTonStructure.setVisibility(View.VISIBLE);
            if (nowLayerConfigs.pieces.size() >= 2) {
                onePage.setVisibility(View.VISIBLE);
                twoPage.setVisibility(View.VISIBLE);
                if (isSelectedOne) {
                    onePage.setSelected(true);
                    twoPage.setSelected(false);
                } else {
                    twoPage.setSelected(true);
                    onePage.setSelected(false);
                }
                notifyPieceChanged(isSelectedOne, true, type, layerConfigs, cartonConfigs, mLlLong, mLlWidth, mTvNumberContent, mTvWireSize, spec, sizeX, sizeY, sizeH, mTvSpecification);
                // The labels are set after the rebuild, using the first two pieces of the new
                // layer config.
                onePage.setText(nowLayerConfigs.pieces.get(0).pieceText);
                twoPage.setText(nowLayerConfigs.pieces.get(1).pieceText);
            } else {
                //显示一片式
                onePage.setVisibility(View.VISIBLE);
                twoPage.setVisibility(View.GONE);
                onePage.setSelected(true);
                twoPage.setSelected(false);
                //设置构成件
                notifyPieceChanged(true, true, type, layerConfigs, cartonConfigs, mLlLong, mLlWidth, mTvNumberContent, mTvWireSize, spec, sizeX, sizeY, sizeH, mTvSpecification);
                onePage.setText(nowLayerConfigs.pieces.get(0).pieceText);
            }
        }
    }

    /**
     * Applies a piece choice. It records pagePosition (0 or 1) and the piece value and text,
     * rebuilds both formula rows from that piece's expressions, recalculates, and shows the piece
     * count. isCombin asks the view model for a keyboard-hidden refresh in addition to
     * notifyCalculation.
     */
    final void notifyPieceChanged(boolean isOnePage, boolean isCombin, String type, PaperboardConfigBean.LayerConfigs layerConfigs, List<PaperboardConfigBean.CartonConfigs> cartonConfigs, LinearLayout ll_long, LinearLayout ll_width, TextView mTvNumberContent, TextView mTvWireSize, SpecificationAddBoxItem spec, EditText sizeX, EditText sizeY, EditText sizeH, TextView mTvSpecification) {
        // The layer config is looked up again from the current cartonPosition. The passed
        // layerConfigs is only a fallback for expressions, and for fields when no layer is found
        // for this type.
        PaperboardConfigBean.LayerConfigs paramLayer = cartonConfigs.get(spec.carTonItem.cartonPosition).layerConfigs.get(type);
        //判断位一片还是二片
        if (isOnePage) {
            //记录选中的片数
            spec.carTonItem.pagePosition = 0;
            //设置构成件
            String lengExpression = (paramLayer != null && paramLayer.pieces != null && !paramLayer.pieces.isEmpty()) ? paramLayer.pieces.get(0).lengthExpression : layerConfigs.lengthExpression;
            // The first piece's formulas are used when the current layer has pieces; otherwise the
            // layer's own formulas are used.
            String widExpression = (paramLayer != null && paramLayer.pieces != null && !paramLayer.pieces.isEmpty()) ? paramLayer.pieces.get(0).breadthExpression : layerConfigs.breadthExpression;
            //当有片时的代码要变
            this.addLongAndWidthCode(paramLayer == null ? layerConfigs.fields : paramLayer.fields, cartonConfigs, ll_long, lengExpression, type, mTvWireSize, 1, spec, sizeX, sizeY, sizeH, mTvSpecification);
            // Both rows are rebuilt from the same field map, so the inputs in the long and width
            // rows share fields and stored values by name.
            this.addLongAndWidthCode(paramLayer == null ? layerConfigs.fields : paramLayer.fields, cartonConfigs, ll_width, widExpression, type, mTvWireSize, 2, spec, sizeX, sizeY, sizeH, mTvSpecification);
            // The calculation runs after both rows exist, so it reads the freshly built inputs.
            mViewModel.notifyCalculation(cartonConfigs, type, sizeX, sizeY, sizeH, mTvWireSize, mTvSpecification, ll_long, spec);
            spec.carTonItem.setPiece("1");
            spec.carTonItem.setPieceText("一片式");
            // One-piece shows the quantity as is, or "0" when none is entered.
            if (TextUtils.isEmpty(spec.carTonItem.getQuantity())) {
                mTvNumberContent.setText("0");
            } else {
                mTvNumberContent.setText(spec.carTonItem.getQuantity());
            }
            // With isCombin false, as during bind, no keyboard refresh is requested.
            if (isCombin) {
                mViewModel.notifyKeyboardHidden(spec);
            }
        } else {
            // Two-piece selects the second piece's formulas.
            spec.carTonItem.pagePosition = 1;
            //设置构成件
            String lengExpression = (paramLayer != null && paramLayer.pieces != null) ? paramLayer.pieces.get(1).lengthExpression : layerConfigs.lengthExpression;
            // Whenever the layer's pieces list is present, index 1 is read, so a two-piece call
            // needs at least two pieces in that list.
            String widExpression = (paramLayer != null && paramLayer.pieces != null) ? paramLayer.pieces.get(1).breadthExpression : layerConfigs.breadthExpression;
            this.addLongAndWidthCode(paramLayer == null ? layerConfigs.fields : paramLayer.fields, cartonConfigs, ll_long, lengExpression, type, mTvWireSize, 1, spec, sizeX, sizeY, sizeH, mTvSpecification);
            this.addLongAndWidthCode(paramLayer == null ? layerConfigs.fields : paramLayer.fields, cartonConfigs, ll_width, widExpression, type, mTvWireSize, 2, spec, sizeX, sizeY, sizeH, mTvSpecification);
            mViewModel.notifyCalculation(cartonConfigs, type, sizeX, sizeY, sizeH, mTvWireSize, mTvSpecification, ll_long, spec);
            spec.carTonItem.setPiece("2");
            spec.carTonItem.setPieceText("二片式");
            if (!TextUtils.isEmpty(spec.carTonItem.getQuantity())) {
                // Two-piece shows double the quantity: "50" is shown as 100. The quantity must be
                // an integer string for parseInt. The keyboard refresh here is sent only when a
                // quantity exists.
                int num = Integer.parseInt(spec.carTonItem.getQuantity());
                mTvNumberContent.setText("" + num * 2);
                if (isCombin) {
                    mViewModel.notifyKeyboardHidden(spec);
                }
            } else {
                mTvNumberContent.setText("0");
            }
        }
    }
}
