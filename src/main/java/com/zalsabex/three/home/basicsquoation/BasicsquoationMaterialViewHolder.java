/*
 * Binds one material row of a purchase quotation list and builds, inside it, one view per
 * specification, each with a carton panel and a board panel. bind fills the header from a
 * BasicsMaterialItem and registers four LiveData observers once per holder. Those observers show
 * material and corrugated-type suggestions, but only for the row whose position matches the static
 * positionItem, and a suggestion click writes the choice into the row and into both models of
 * every specification. For each specification, initTabView fills the carton panel through
 * meteriaZX and the board panel through meteriaZb, which depends on the specificationIndex loop
 * counter, and initListener switches between the two panels. Carton size rows are generated from
 * configured expressions by addLongAndWidthCode, and notifyPieceChanged, setCartonBuilder and
 * hideShowPage rebuild them when the piece or carton type changes, passing edits to the view model
 * for recalculation.
 */
package com.zalsabex.three.home.basicsquoation;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ToastUtils;
import com.zalsabex.three.Constant;
import com.zalsabex.three.MainApplication;
import com.zalsabex.three.R;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.home.fixationquoation.CutFixationquoFiltrateDialogFragment;
import com.zalsabex.three.home.order.BasicsMaterialItem;
import com.zalsabex.three.home.order.CarTonItem;
import com.zalsabex.three.home.order.CutInfo;
import com.zalsabex.three.home.order.CutInfoFragment;
import com.zalsabex.three.home.order.DatetimePickerFragment;
import com.zalsabex.three.home.order.OrderItem;
import com.zalsabex.three.home.order.SpecificationAddBoxItem;
import com.zalsabex.three.home.order.SpecificationItem;
import com.zalsabex.three.neworder.AppOrderFactoryAdapter;
import com.zalsabex.three.repo.api.Filed;
import com.zalsabex.three.repo.api.OrderProduct;
import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.utils.BigDecimalUtils;
import com.zalsabex.three.utils.DensityUtils;
import com.zalsabex.three.utils.SoftKeyBoardListener;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.utils.TextViewUtils;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.utils.recyclerview.BaseRecyclerviewAdapter;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.view.DecimalDigitsInputFilter;
import com.zalsabex.three.view.SelectCartonDialog;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Driven through bind(OrderItem), which casts its argument to BasicsMaterialItem without checking,
 * so only that item type may be bound here.
 */
public class BasicsquoationMaterialViewHolder extends BasicsQuoationPurchaceFragment.ViewHolder
{
    /**
     * Supplies the paperboard config, the remark, PO and requirement length limits, and the show
     * switches that hide optional rows in both specification panels.
     */
    ShareModel shareModel;
    @BindView(R.id.edt_basic_paper_material)
    EditText edtBasicPaperMaterial;
    @BindView(R.id.delete)
    LinearLayout deleteButton;
    @BindView(R.id.tv_basic_paper_corrugated)
    TextView tvBasicPaperCorrugated;
    @BindView(R.id.ll_basic_paper_material_info)
    LinearLayout llBasicPaperMaterialInfo;
    @BindView(R.id.ll_basic_paper_corrugated_info)
    LinearLayout llBasicPaperCorrugatedInfo;

    @BindView(R.id.material_code_et)
    EditText materialCode;
    @BindView(R.id.corrugated_et)
    TextView corrugatedEt;
    @BindView(R.id.material_info_tv)
    TextView mTxtTextNum;
    @BindView(R.id.size_content)
    LinearLayout sizeContent;
    @BindView(R.id.corrugated_recyclerview)
    RecyclerView corrugatedRecyclerView;
    /**
     * Holds the LiveData this holder observes and the setters that start material and
     * corrugated-type searches; values such as positionItem are shared by every row.
     */
    BasicsQuoationPurchaceViewModel mViewModel;
    private BasicsQuoationPurchaceFragment baseFragment;
    /**
     * Read only in addSize, where true makes the new specification's tab follow the buy-again
     * carton parameter instead of the configured default.
     */
    private boolean isAgain = false;
    /**
     * Set at the end of the first bind, so each holder registers its observers once; later binds
     * only replace currentItem, which the observers read when they fire.
     */
    private boolean observersAdded = false;
    /**
     * Used as the loop counter in bind; meteriaZb reads it to find its specification, so its value
     * is only meaningful while that loop runs.
     */
    int specificationIndex = 0;
    String discountStr;
    String discountStrY;
    private BaseRecyclerviewAdapter<String> materialAdapter;
    BaseRecyclerviewAdapter<String> corrugatedTypeAdapter;
    /**
     * The item from the latest bind. Every click, focus and text handler and every observer reads
     * this field rather than a captured copy, so they follow the holder when it is rebound to
     * another row.
     */
    private BasicsMaterialItem currentItem;
    private SoftKeyBoardListener softKeyBoardListener;
    /**
     * Holds the latest help dialog so the ok button inflated with it can dismiss it.
     */
    private CommDialogUtils.CommDialog dialogBoxCommon;
    private CommDialogUtils.CommDialog dialogBoxCover;
    @BindView(R.id.corrugated_info)
    LinearLayout llCorrugatedInfo;
    @BindView(R.id.materal_code_recyclerview)
    RecyclerView materialCodeRecyclerView;
    /**
     * Notified after addSize appends a specification, so the list rebinds and the new
     * specification view gets inflated.
     */
    BasicsQuoationPurchaceFragment.Adapter adapter;

    /**
     * ButterKnife.bind fills the annotated view fields and connects the OnClick, OnFocusChange and
     * OnTextChanged methods below to this holder before the collaborators are stored.
     */
    public BasicsquoationMaterialViewHolder(@NonNull View itemView, ShareModel shareModel,
                                            BasicsQuoationPurchaceViewModel viewModel,
                                            BasicsQuoationPurchaceFragment fragment,
                                            boolean isAgain,
                                            BaseRecyclerviewAdapter<String> materialAdapter,
                                            BaseRecyclerviewAdapter<String> corrugatedTypeAdapter,
                                            SoftKeyBoardListener softKeyBoardListener,BasicsQuoationPurchaceFragment.Adapter adapter)
    {
        super(itemView);
        this.shareModel = shareModel;
        ButterKnife.bind(this, itemView);
        this.mViewModel = viewModel;
        this.baseFragment = fragment;
        this.isAgain = isAgain;
        this.materialAdapter = materialAdapter;
        this.corrugatedTypeAdapter = corrugatedTypeAdapter;
        this.softKeyBoardListener = softKeyBoardListener;
        this.adapter = adapter;
    }
    /**
     * Binds the header (label, delete button, material code, corrugated type), registers the
     * search observers once, then rebuilds one specification view per item inside sizeContent. The
     * layout managers and suggestion adapters are reattached on every call.
     */
    @Override
    public void bind(OrderItem data)
    {
        materialCodeRecyclerView.setLayoutManager(new LinearLayoutManager(baseFragment.requireActivity(), LinearLayoutManager.VERTICAL, false));
        corrugatedRecyclerView.setLayoutManager(new LinearLayoutManager(baseFragment.requireActivity(), LinearLayoutManager.VERTICAL, false));
        materialCodeRecyclerView.setAdapter(materialAdapter);
        corrugatedRecyclerView.setAdapter(corrugatedTypeAdapter);

        BasicsMaterialItem item = (BasicsMaterialItem) data;
        // The label uses the raw adapter position, so the row at position 2 reads 材质2.
        mTxtTextNum.setText("材质" + getAdapterPosition());
        deleteButton.setVisibility(item.shouldDelete() ? View.VISIBLE : View.GONE);
        currentItem = item;
        // isBasicPaper is a static fragment flag; in that mode the basic-paper material field and
        // corrugated label are shown, and the searchable corrugated container becomes INVISIBLE,
        // which keeps its space in the layout.
        if (baseFragment != null && BasicsQuoationPurchaceFragment.isBasicPaper)
        {
            llBasicPaperCorrugatedInfo.setVisibility(View.VISIBLE);
            llBasicPaperMaterialInfo.setVisibility(View.VISIBLE);
            llCorrugatedInfo.setVisibility(View.INVISIBLE);
        }
        // When isSelectedMaterial is true the material suggestions hide; when it is false they
        // show only if this row is being edited (isUpdate, set when the code field gains focus).
        // Only the row whose position equals the static positionItem reacts.
        if (!observersAdded)
        mViewModel.isSelectedMaterial.observe(baseFragment.requireActivity(), isSelectedMaterial->{
            if(BasicsQuoationPurchaceFragment.positionItem ==currentItem.getPosition())
            {
                if (isSelectedMaterial)
                {
                    materialCodeRecyclerView.setVisibility(View.GONE);
                }
                else
                {
                    if(currentItem.isUpdate())
                    {
                        materialCodeRecyclerView.setVisibility(View.VISIBLE);
                    }else
                    {
                        materialCodeRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Suggestions start hidden on every bind; the observers make them visible again for the
        // active row.
        materialCodeRecyclerView.setVisibility(View.GONE);
        if (!observersAdded)
        mViewModel.searchMaterial.observe(baseFragment.requireActivity(),listResource -> {
            // Every result, successful or not and whichever row it is for, resets
            // isSelectedMaterial to false, so the observer above may show the list again.
            if(listResource.status == Status.SUCCESS && listResource.data!=null)
            {
                mViewModel.setIsSelectedMaterial(false);
                if(BasicsQuoationPurchaceFragment.positionItem ==currentItem.getPosition())
                {
                    materialAdapter.setData(listResource.data);
                    // The list grows 39dp per result up to five rows: 3 results give 3 × 39dp, and
                    // 8 results are capped at 5 × 39dp and scroll.
                    if(listResource.data.size() > 5)
                    {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) materialCodeRecyclerView.getLayoutParams();
                        layoutParams.height = DensityUtils.dp2px(MainApplication.getInstance().getBaseContext(),39)*5;
                        materialCodeRecyclerView.setLayoutParams(layoutParams);
                    }else
                    {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) materialCodeRecyclerView.getLayoutParams();
                        layoutParams.height = DensityUtils.dp2px(MainApplication.getInstance().getBaseContext(),39)*listResource.data.size();
                        materialCodeRecyclerView.setLayoutParams(layoutParams);
                    }
                    materialAdapter.notifyDataSetChanged();
                    // The click listener is replaced on each result, so position indexes the list
                    // held in this listResource. Picking a code marks this row active, flags the
                    // selection, stores the code and clears the corrugated type chosen for the
                    // earlier material.
                    materialAdapter.setOnItemClickListener(((holder, view, position) -> {
                        BasicsQuoationPurchaceFragment.positionItem = currentItem.getPosition();
                        mViewModel.positionItem.setValue(currentItem.getPosition());
                        mViewModel.setIsSelectedMaterial(true);
                        // Focus is cleared before the text is set, so onMaterialCodeed has already
                        // called setIsShowMaterial(false) and setUpdate(false) by the time
                        // onChanged sees the new text.
                        materialCode.clearFocus();
                        materialCode.setText(listResource.data.get(position));
                        currentItem.setMaterialCode(listResource.data.get(position));
                        currentItem.setCorrugatedType("");
                        // Recalculates after the code change, then copies the new code and the
                        // emptied corrugated type into both the board and the carton model of
                        // every specification.
                        mViewModel.caleUpdateSpecificationstr();
                        for (int i = 0;i<currentItem.getBasicsMaterials().getSpecificationItems().size();i++)
                        {
                            currentItem.getBasicsMaterials().getSpecificationItems().get(i).specificationItem.setMaterialCode(currentItem.getMaterialCode());
                            currentItem.getBasicsMaterials().getSpecificationItems().get(i).specificationItem.setCorrugatedType(currentItem.getCorrugatedType());
                            currentItem.getBasicsMaterials().getSpecificationItems().get(i).carTonItem.setMaterialCode(currentItem.getMaterialCode());
                            currentItem.getBasicsMaterials().getSpecificationItems().get(i).carTonItem.setCorrugatedType(currentItem.getCorrugatedType());
                        }
                        corrugatedEt.setText("");
                        // Marks editing as finished, so the visibility observers keep this row's
                        // suggestion lists hidden.
                        currentItem.setUpdate(false);
                    }));
                }
            }else
            {
                mViewModel.setIsSelectedMaterial(false);
            }
        });

        // When isShowCorrugatedType is true, the corrugated-type list shows for the active row
        // only while it is being edited (isUpdate, set by onClickedType); when it is false the
        // list is always hidden.
        if (!observersAdded)
        mViewModel.isShowCorrugatedType.observe(baseFragment.requireActivity(),isShowCorrugatedType->{
            if(BasicsQuoationPurchaceFragment.positionItem ==currentItem.getPosition())
            {
                if (isShowCorrugatedType)
                {
                    if(currentItem.isUpdate())
                    {
                        corrugatedRecyclerView.setVisibility(View.VISIBLE);
                    }else
                    {
                        corrugatedRecyclerView.setVisibility(View.GONE);
                    }
                }
                else
                {
                    corrugatedRecyclerView.setVisibility(View.GONE);
                }
            }
        });
        corrugatedRecyclerView.setVisibility(View.GONE);
        if (!observersAdded)
        mViewModel.searchCurrugatedType.observe(baseFragment.requireActivity(),listResource -> {
            // A failed or empty result hides the corrugated list; a non-empty result is shown only
            // when this row is the active one.
            if (listResource.status==Status.SUCCESS&&listResource.data!=null&&listResource.data.size() > 0)
            {
                if(BasicsQuoationPurchaceFragment.positionItem ==currentItem.getPosition())
                {
                    mViewModel.setIsShowCorrugatedType(true);
                    corrugatedTypeAdapter.setData(listResource.data);
                    corrugatedTypeAdapter.notifyDataSetChanged();
                    // Picking a type marks the row active, stores the type on the row and on every
                    // specification (the carton model also receives it through updata),
                    // recalculates, and asks the view model to refresh each specification.
                    corrugatedTypeAdapter.setOnItemClickListener(((holder, view, position) -> {
                        BasicsQuoationPurchaceFragment.positionItem = currentItem.getPosition();
                        mViewModel.positionItem.setValue(currentItem.getPosition());
                        // An empty entry leaves the visible text unchanged, but it is still stored
                        // as the corrugated type below.
                        if(!TextUtils.isEmpty(listResource.data.get(position)))
                        {
                            corrugatedEt.setText(listResource.data.get(position));
                        }
                        mViewModel.setIsShowCorrugatedType(false);
                        currentItem.setCorrugatedType(listResource.data.get(position));
                        mViewModel.caleUpdateSpecificationstr();
                        for (int i = 0;i<currentItem.getBasicsMaterials().getSpecificationItems().size();i++)
                        {
                            currentItem.getBasicsMaterials().getSpecificationItems().get(i).specificationItem.setCorrugatedType(currentItem.getCorrugatedType());
                            currentItem.getBasicsMaterials().getSpecificationItems().get(i).carTonItem.setCorrugatedType(currentItem.getCorrugatedType());
                            currentItem.getBasicsMaterials().getSpecificationItems().get(i).carTonItem.updata(currentItem.getCorrugatedType());
                        }
                        // Any exception thrown while refreshing a specification is discarded; this
                        // ends the loop at that point but still lets setUpdate(false) run.
                        try {
                            for (int i = 0;i<currentItem.getBasicsMaterials().getSpecificationItems().size();i++)
                            {
                                mViewModel.notifyKeyboardHidden(currentItem.getBasicsMaterials().getSpecificationItems().get(i));
                            }
                        }catch (Exception e)
                        {

                        }
                        currentItem.setUpdate(false);
                    }));
                }
            }else
            {
                mViewModel.setIsShowCorrugatedType(false);
            }
        });
        // From here on, later binds skip registration, and the observers added by this holder stay
        // attached to the activity's lifecycle.
        observersAdded = true;
        // Writes the stored type, or an empty string, into the view the current mode shows, so a
        // recycled holder never keeps the previous row's text.
        if (BasicsQuoationPurchaceFragment.isBasicPaper)
        {
            if (!TextUtils.isEmpty(currentItem.getCorrugatedType()))
            {
                tvBasicPaperCorrugated.setText(currentItem.getCorrugatedType());
            }
            else
            {
                tvBasicPaperCorrugated.setText("");
            }
        }
        else
        {
            if (!TextUtils.isEmpty(currentItem.getCorrugatedType()))
            {
                corrugatedEt.setText(currentItem.getCorrugatedType());
            }
            else
            {
                corrugatedEt.setText("");
            }
        }
        // The material code goes only into the field of the active mode; the other field keeps
        // whatever it held.
        if (BasicsQuoationPurchaceFragment.isBasicPaper)
        {
            edtBasicPaperMaterial.setText(currentItem.getMaterialCode());
        }
        else
        {
            materialCode.setText(currentItem.getMaterialCode());
        }

        List<SpecificationAddBoxItem> specificationItems = item.getBasicsMaterials().getSpecificationItems();
        // Specification views are rebuilt from scratch on each bind; removing the old ones first
        // stops a recycled holder from accumulating views.
        sizeContent.removeAllViews();
        boolean defaultCarton = mViewModel.getPaperboardConfig().getPurchaseSpecification().defaultCarton;
        // With no specifications the header stays bound and no specification view is added.
        if (specificationItems == null || specificationItems.size() == 0)
        {
            return;
        }
        else
        {
            // The loop uses the specificationIndex field so that meteriaZb, called inside
            // initTabView, picks the same specification; on the second pass, for example, both it
            // and meteriaZX work on index 1.
            for (specificationIndex = 0; specificationIndex < specificationItems.size(); specificationIndex++)
            {
                SpecificationAddBoxItem specificationItem = specificationItems.get(specificationIndex);
                // The view is inflated without a parent, so the layout root's own layout
                // parameters are not applied before addView.
                View inflate = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.home_order_specification_item,null);
                // ics_zx is the carton panel; it is passed to initTabView as its last argument and
                // becomes the view that meteriaZX searches, while meteriaZb searches the whole
                // inflated view.
                LinearLayout lin_zx = inflate.findViewById(R.id.ics_zx);
                //初始化tab相关View
                initTabView(inflate, specificationItem, specificationItems, lin_zx);
                initListener(inflate, specificationItem);
                sizeContent.addView(inflate);
            }
        }
    }
    /**
     * Fills the carton panel of one specification: optional rows, length limits, the board size
     * and crease-size lines, carton type and piece selector, the long and width expression rows,
     * quantity and sizes, and the cut-info, date and help click handlers. position is the
     * specification index shown in the label.
     */
    @SuppressLint("SetTextI18n")
    private void meteriaZX(SpecificationAddBoxItem specificationItemModel, View view, int position)
    {
        TextView tvSpecification = view.findViewById(R.id.tv_specification);
        TextView tvWireSize = view.findViewById(R.id.tv_wire_size);
        TextView tvSizeInfo = view.findViewById(R.id.size_info);
        TextView tvEstimateDate = view.findViewById(R.id.tv_estimate_date);
        RelativeLayout rl_estimate = view.findViewById(R.id.rl_estimate);
        // Only the last orderParamConfig entry is checked for estimateDeliveryTime, so the list
        // must be non-empty; an empty list would make the index −1.
        int orderParamCount = shareModel.getPaperboardConfig().getOrderParamConfig().size();
        PaperboardConfigBean.OrderParamConfigBean orderParamConfigBean = shareModel.getPaperboardConfig().getOrderParamConfig().get(orderParamCount - 1);
        if ("estimateDeliveryTime".equals(orderParamConfigBean.getField()))
        {
            // The enabled flag is copied onto the carton model; the estimate row shows only when
            // estimating is enabled and a time is present.
            specificationItemModel.carTonItem.isEstimate = orderParamConfigBean.isEnabled();
            if (orderParamConfigBean.isEnabled())
            {
                if (!TextUtils.isEmpty(specificationItemModel.carTonItem.getEstimateDeliveryTime(2)))
                {
                    rl_estimate.setVisibility(View.VISIBLE);
                    tvEstimateDate.setText(specificationItemModel.carTonItem.getEstimateDeliveryTime(2));
                }
                else
                {
                    rl_estimate.setVisibility(View.GONE);
                }
            }
            else
            {
                rl_estimate.setVisibility(View.GONE);
            }
        }
        // The time text is set again whatever the config says, so it is filled even when its row
        // is hidden.
        tvEstimateDate.setText(specificationItemModel.carTonItem.getEstimateDeliveryTime(2));

        boolean centimeterUnit = AppOrderFactoryAdapter.isCentimeterUnit();
        // For example, position 0 with centimetres gives 规格1(cm).
        tvSizeInfo.setText("规格" + (position + 1) + "(" + (centimeterUnit ? "cm" : "mm") + ")");

        LinearLayout rl_line_parents = view.findViewById(R.id.rl_line_parents);
        LinearLayout ll_po_no = view.findViewById(R.id.ll_po_no);
        LinearLayout ll_art_no = view.findViewById(R.id.ll_art_no);
        LinearLayout ll_require = view.findViewById(R.id.ll_require);
        LinearLayout lin_long = view.findViewById(R.id.ll_long);
        LinearLayout lin_widen = view.findViewById(R.id.ll_width);
        RelativeLayout rl_bottom_time = view.findViewById(R.id.rl_bottom_time);


        EditText et_po_no = view.findViewById(R.id.et_po_no);
        int poNoLengthLimit = shareModel.getPoNoLengthLimit();
        // A limit of 0 adds no LengthFilter; the hint is built from the same limit in both cases.
        if (poNoLengthLimit != 0)
        {
            et_po_no.setFilters(new InputFilter[]{new InputFilter.LengthFilter(poNoLengthLimit)});
        }
        et_po_no.setHint(StringUtils.getOrderRemarkStringHint(poNoLengthLimit));

        EditText et_art_no = view.findViewById(R.id.et_art_no);

        EditText et_require = view.findViewById(R.id.et_require);
        int requirementLengthLimit = shareModel.getRequirementLengthLimit();
        if (requirementLengthLimit != 0)
        {
            et_require.setFilters(new InputFilter[]{new InputFilter.LengthFilter(requirementLengthLimit)});
        }
        et_require.setHint(StringUtils.getOrderRemarkStringHint(requirementLengthLimit));

        EditText remarks = view.findViewById(R.id.eit_remark);
        int remarkLengthLimit = shareModel.getRemarkLengthLimit();
        if (remarkLengthLimit != 0)
        {
            remarks.setFilters(new InputFilter[]{new InputFilter.LengthFilter(remarkLengthLimit)});
        }
        remarks.setHint(StringUtils.getOrderRemarkStringHint(remarkLengthLimit));

        EditText size_x = view.findViewById(R.id.size_X);
        EditText size_y = view.findViewById(R.id.size_Y);
        EditText eit_delivery_requirement = view.findViewById(R.id.delivery_requirement);
        EditText article_number = view.findViewById(R.id.article_number);
        EditText size_h = view.findViewById(R.id.size_h);
        // With centimetres the box sizes get DecimalDigitsInputFilter(1); with millimetres they
        // switch to the plain number input type instead.
        if (centimeterUnit)
        {
            size_x.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
            size_y.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
            size_h.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
        }
        else
        {
            size_x.setInputType(InputType.TYPE_CLASS_NUMBER);
            size_y.setInputType(InputType.TYPE_CLASS_NUMBER);
            size_h.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        TextView pager_single_tv = view.findViewById(R.id.rb_one_page);
        TextView pager_count_tv = view.findViewById(R.id.rb_two_page);
        RelativeLayout rel_carton = view.findViewById(R.id.rl_carton);
        TextView tv_carton_type = view.findViewById(R.id.tv_carton_type);
        EditText et_number = view.findViewById(R.id.eit_number_input);
        TextView et_text_number = view.findViewById(R.id.tv_cut_info_ics);
        TextView tv_expect_time = view.findViewById(R.id.te_expect_time);
        // This is the same view as et_po_no, found again by its id; the filter is applied again,
        // and the PO watcher below is attached through this reference.
        EditText et_po_no_model = view.findViewById(R.id.et_po_no);
        if (poNoLengthLimit != 0)
        {
            et_po_no_model.setFilters(new InputFilter[]{new InputFilter.LengthFilter(poNoLengthLimit)});
        }
        LinearLayout ll_line_parents = view.findViewById(R.id.rl_line_parents);
        RelativeLayout rl_bottom_time_model = view.findViewById(R.id.rl_bottom_time);
        LinearLayout ll_zb_long = view.findViewById(R.id.ll_zb_long);
        LinearLayout ll_zb_width = view.findViewById(R.id.ll_zb_width);
        TextView tv_number_content = view.findViewById(R.id.tv_number_content);
        LinearLayout ll_carton_structure = view.findViewById(R.id.ll_carton_structure);

        TextView pager_tv_total_area = view.findViewById(R.id.pager_tv_total_area);
        TextView pager_tv_single_area = view.findViewById(R.id.pager_tv_single_area);

        // Double.valueOf requires the stored area strings to be numeric;
        // BigDecimalUtils.getFinalData is passed 2 before m² is appended.
        pager_tv_single_area.setText(BigDecimalUtils.getFinalData(Double.valueOf(specificationItemModel.carTonItem.getPieceArea()), 2) + "m\u00b2");
        pager_tv_total_area.setText(BigDecimalUtils.getFinalData(Double.valueOf(specificationItemModel.carTonItem.getTotalArea()), 2) + "m\u00b2");

        // All four editor-action listeners return true, so the IME action counts as handled and
        // the default action, such as moving to the next field, does not run.
        remarks.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                return true;
            }
        });

        et_require.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                return true;
            }
        });

        et_po_no.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                return true;
            }
        });

        et_art_no.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                return true;
            }
        });

        // The fields are filled from the carton model before the watchers are added, so this
        // initial text is not written back.
        et_po_no.setText(specificationItemModel.carTonItem.getPoNo());
        et_art_no.setText(specificationItemModel.carTonItem.getArtNo());
        et_require.setText(specificationItemModel.carTonItem.getDeliveryRequire());

        et_art_no.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The article number is stored on every edit, with no length check.
                specificationItemModel.carTonItem.setArtNo(s.toString());
            }
        });
        et_require.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The tip fires when the text reaches exactly the limit, which the LengthFilter
                // stops it from passing; with a limit of 50, the 50th character shows it. The text
                // is stored in either case.
                if (requirementLengthLimit != 0 && s.toString().length() == requirementLengthLimit)
                {
                    baseFragment.showError(Constant.ORDER_REMARK_MAX_LENGTH_LIMIT_TIP);
                }
                specificationItemModel.carTonItem.setDeliveryRequire(s.toString());
            }
        });

        et_po_no_model.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Same rule as the requirement field, using the PO limit.
                if (poNoLengthLimit != 0 && s.toString().length() == poNoLengthLimit)
                {
                    baseFragment.showError(Constant.ORDER_REMARK_MAX_LENGTH_LIMIT_TIP);
                }
                specificationItemModel.carTonItem.setPoNo(s.toString());
            }
        });

        // The ShareModel switches only hide optional rows; nothing here makes one visible again,
        // so otherwise the layout's own visibility applies.
        if (!shareModel.showExpectedDeliveryTime())
        {
            rl_bottom_time.setVisibility(View.GONE);
        }

        if (!shareModel.showPoNo())
        {
            ll_po_no.setVisibility(View.GONE);
        }
        if (!shareModel.showArticleNumber())
        {
            ll_art_no.setVisibility(View.GONE);
        }
        if (!shareModel.showDeliveryRequirement())
        {
            ll_require.setVisibility(View.GONE);
        }
        if (!shareModel.showProductRemark())
        {
            rl_line_parents.setVisibility(View.GONE);
        }

        // The reversal flag is read once; the tag records it on the size text, and negative
        // decides the order of the printed sizes.
        final boolean[] lwReversion = new boolean[]{specificationItemModel.carTonItem.isLwReversion()};//是否反转标志
        tvSpecification.setTag(lwReversion[0]);
        final CarTonItem carTonItem = specificationItemModel.carTonItem;
        boolean negative = lwReversion[0];//是否反转
        if (carTonItem != null && carTonItem.getOrderProduct() != null)
        {
            OrderProduct orderProduct = carTonItem.getOrderProduct();
            String xi = orderProduct.sizeX;
            String yi = orderProduct.sizeY;
            if (!TextUtils.isEmpty(xi))
            {
                // Reversal swaps the two sizes: sizeX 500 and sizeY 300 in mm print 纸板规格
                // 500mm*300mm, and reversed they print 300mm*500mm. The cut-info handler below
                // parses this text back.
                tvSpecification.setText("纸板规格      " + (negative ? yi : xi) + (centimeterUnit ? "cm" : "mm") + "*" + (!negative ? yi : xi) + (centimeterUnit ? "cm" : "mm"));
            }

            String cardboardLineSizeByOrderProduct = StringUtils.getCardboardLineSizeByOrderProduct(orderProduct);
            tvWireSize.setText("压线尺寸      " + cardboardLineSizeByOrderProduct);
        }
        else
        {
            // Without an order product, the placeholder always uses mm.
            tvSpecification.setText("纸板规格      " + "0" + "mm" + "*" + "0" + "mm");
            tvWireSize.setText("压线尺寸      " + "0+0+0");
        }

        String corrugatedType = specificationItemModel.specificationItem.getCorrugatedType();
        // The layer count from the corrugated type picks a layer config by its string key, so 5
        // looks up "5"; a negative count uses the "3" entry and hides the board size and structure
        // rows.
        int layerNum = StringUtils.getLayerNum(corrugatedType);
        String layer = String.valueOf(layerNum);
        List<PaperboardConfigBean.CartonConfigs> list = shareModel.getPaperboardConfig().cartonConfigs;
        List<PaperboardConfigBean.CartonConfigs> cartonConfigs = shareModel.getPaperboardConfig().cartonConfigs;
        TextView finalTv_expect_time = tv_expect_time;
        TextView finalTvSpecification = tvSpecification;
        // cartonPosition is recovered by matching typeText against the config list; with
        // duplicates the last match wins, and with no match the stored index is kept.
        if (!TextUtils.isEmpty(specificationItemModel.carTonItem.typeText))
        {
            for (int i = 0; i < list.size(); i++)
            {
                if (list.get(i).typeText.equals(specificationItemModel.carTonItem.typeText))
                {
                    specificationItemModel.carTonItem.cartonPosition = i;
                }

            }
        }
        PaperboardConfigBean.LayerConfigs layerConfigs;
        if (layerNum < 0)
        {
            layerConfigs = shareModel.getPaperboardConfig().cartonConfigs.get(specificationItemModel.carTonItem.cartonPosition).layerConfigs.get("3");
            ll_zb_long.setVisibility(View.GONE);
            ll_zb_width.setVisibility(View.GONE);
            ll_carton_structure.setVisibility(View.GONE);
        }
        else
        {
            // cartonPosition must be a valid index into cartonConfigs; an absent layer key leaves
            // layerConfigs null and skips both blocks below.
            layerConfigs = shareModel.getPaperboardConfig().cartonConfigs.get(specificationItemModel.carTonItem.cartonPosition).layerConfigs.get(layer);
            ll_zb_long.setVisibility(View.VISIBLE);
            ll_zb_width.setVisibility(View.VISIBLE);
            ll_carton_structure.setVisibility(View.VISIBLE);
        }
        if (layerConfigs != null)
        {
            String longCode;
            String widenCode;
            // Without pieces, the layer's own expressions are used. With pieces, the expressions
            // come from the entry at pagePosition, and an empty piece defaults to the first
            // entry's piece and text.
            if (layerConfigs.pieces == null || layerConfigs.pieces.size() == 0)
            {
                longCode = layerConfigs.lengthExpression;
                widenCode = layerConfigs.breadthExpression;
            }
            else
            {
                longCode = layerConfigs.pieces.get(specificationItemModel.carTonItem.pagePosition).lengthExpression;
                widenCode = layerConfigs.pieces.get(specificationItemModel.carTonItem.pagePosition).breadthExpression;
                if (TextUtils.isEmpty(specificationItemModel.carTonItem.getPiece()))
                {
                    specificationItemModel.carTonItem.setPiece(layerConfigs.pieces.get(0).piece);
                    specificationItemModel.carTonItem.setPieceText(layerConfigs.pieces.get(0).pieceText);
                }
            }
            // An unset carton type defaults to the first configured one.
            if (TextUtils.isEmpty(specificationItemModel.carTonItem.typeText))
            {
                specificationItemModel.carTonItem.typeText = cartonConfigs.get(0).typeText;
                specificationItemModel.carTonItem.type = cartonConfigs.get(0).type;
            }
            // sign 1 builds the long row and 2 the width row; inside, the only difference is the
            // input width, 70dp versus 36dp.
            addLongAndWidthCode(layerConfigs.fields, cartonConfigs, lin_long, longCode, layer, tvWireSize, 1, specificationItemModel, size_x, size_y, size_h, tvSpecification);
            addLongAndWidthCode(layerConfigs.fields, cartonConfigs, lin_widen, widenCode, layer, tvWireSize, 2, specificationItemModel, size_x, size_y, size_h, tvSpecification);
        }
        if (layerConfigs != null)
        {
            if (layerConfigs.pieces == null || layerConfigs.pieces.size() == 0)
            {
                ll_carton_structure.setVisibility(View.GONE);
            }
            else
            {
                ll_carton_structure.setVisibility(View.VISIBLE);
                // With two or more pieces, both toggles show the first two pieces' texts and the
                // selection follows piece "1". With a single piece, only the first toggle shows
                // and it is forced selected.
                if (layerConfigs.pieces.size() >= 2)
                {
                    pager_single_tv.setVisibility(View.VISIBLE);
                    pager_count_tv.setVisibility(View.VISIBLE);
                    pager_single_tv.setText(layerConfigs.pieces.get(0).pieceText);
                    pager_count_tv.setText(layerConfigs.pieces.get(1).pieceText);
                    if ("1".equals(specificationItemModel.carTonItem.getPiece()))
                    {
                        pager_single_tv.setSelected(true);
                        pager_count_tv.setSelected(false);
                    }
                    else
                    {
                        pager_single_tv.setSelected(false);
                        pager_count_tv.setSelected(true);
                    }
                }
                else
                {
                    pager_single_tv.setSelected(true);
                    pager_count_tv.setSelected(false);
                    pager_single_tv.setVisibility(View.VISIBLE);
                    pager_count_tv.setVisibility(View.GONE);
                    pager_single_tv.setText(layerConfigs.pieces.get(0).pieceText);
                }
            }
            // Connects the piece toggles and the carton picker; no RadioGroup is used, so null is
            // passed.
            setMaterialStyle(layerConfigs, pager_single_tv, pager_count_tv, null, lin_long, lin_widen,
                    layer, tvWireSize, specificationItemModel, size_x, size_y, size_h, finalTvSpecification, tv_number_content, ll_carton_structure, list);
            setCartonBuilder(rel_carton, tv_carton_type, specificationItemModel, layer, pager_single_tv,
                    pager_count_tv, lin_widen, lin_long, tvWireSize, size_x, size_y, size_h, finalTvSpecification, ll_carton_structure, cartonConfigs, layerConfigs, tv_number_content);
        }


        // Rebuilds the long and width rows for the stored piece with isClick false, so the view
        // model is not asked to refresh. This replaces the rows built above, writes the piece back
        // as "1" or "2", and puts the piece count into tv_number_content.
        if ("2".equals(specificationItemModel.carTonItem.getPiece()))
        {
            //"2片"
            pager_count_tv.setSelected(true);
            pager_single_tv.setSelected(false);
            notifyPieceChanged(false, false, layer, layerConfigs, list, lin_long, lin_widen, tv_number_content, tvWireSize, specificationItemModel, size_x, size_y, size_h, finalTvSpecification);
        }
        else
        {
            //"1片"
            pager_single_tv.setSelected(true);
            pager_count_tv.setSelected(false);
            notifyPieceChanged(true, false, layer, layerConfigs, list, lin_long, lin_widen, tv_number_content, tvWireSize, specificationItemModel, size_x, size_y, size_h, finalTvSpecification);
        }

        // Board quantity and sizes are set first, setCartonText then receives the fields, and the
        // carton model's values overwrite them below; an empty carton value leaves a field blank.
        tv_carton_type.setText(specificationItemModel.carTonItem.typeText);
        et_number.setText(specificationItemModel.specificationItem.getQuantity());
        size_y.setText(specificationItemModel.specificationItem.getSizeY());
        size_x.setText(specificationItemModel.specificationItem.getSizeX());

        // setCartonText receives the carton tab tag, the row and specification positions, and the
        // views it updates.
        baseFragment.setCartonText(size_x, size_y, size_h, et_number, remarks, article_number, eit_delivery_requirement, et_po_no, specificationItemModel, SpecificationAddBoxItem.TAG_TAB_ZX,
                softKeyBoardListener, mViewModel, currentItem.getPosition(),
                list, layer, tvWireSize, tvSpecification, tv_number_content, lin_long, lin_widen);

        if (!shareModel.showExpectedDeliveryTime())
        {
            rl_bottom_time_model.setVisibility(View.GONE);
        }

        if (!shareModel.showProductRemark())
        {
            ll_line_parents.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(specificationItemModel.carTonItem.getQuantity()))
        {
            et_number.setText(specificationItemModel.carTonItem.getQuantity());
        }
        else
        {
            et_number.setText("");
        }
        if (!TextUtils.isEmpty(specificationItemModel.carTonItem.getBoxSizeY()))
        {
            size_y.setText(specificationItemModel.carTonItem.getBoxSizeY());
        }
        else
        {
            size_y.setText("");
        }
        if (!TextUtils.isEmpty(specificationItemModel.carTonItem.getSizeH()))
        {
            size_h.setText(specificationItemModel.carTonItem.getSizeH());
        }
        else
        {
            size_h.setText("");
        }
        if (!TextUtils.isEmpty(specificationItemModel.carTonItem.getBoxSizeX()))
        {
            size_x.setText(specificationItemModel.carTonItem.getBoxSizeX());
        }
        else
        {
            size_x.setText("");
        }
        if (!TextUtils.isEmpty(specificationItemModel.carTonItem.getNote()))
        {
            remarks.setText(specificationItemModel.carTonItem.getNote());
        }
        else
        {
            remarks.setText("");
        }
        TextView finalTvSpecification_cutInfo = finalTvSpecification;
        // Opening cut info requires an address. The stored cut info is copied through a Builder
        // with widthAstrict(false) into ShareModel before the dialog opens.
        et_text_number.setOnClickListener(v ->
        {
            if (mViewModel.getAddress() == null)
            {
                baseFragment.showText("请选择收货地址");
                return;
            }
            mViewModel.setCurPosition(currentItem.getPosition(), specificationItemModel.getPosition());
            CutInfo cutInfo = specificationItemModel.carTonItem.getCutInfo();
            CutInfo.Builder builder = new CutInfo.Builder(cutInfo);
            builder.widthAstrict(false);
            shareModel.setCutInfo(builder.build());
            if (specificationItemModel.carTonItem != null && specificationItemModel.carTonItem.getCorrugatedType() != null)
            {
                int layerNum1 = StringUtils.getLayerNum(specificationItemModel.carTonItem.getCorrugatedType());//几层
                // 从“纸板规格”文本中取出宽度
                String shuziStr = finalTvSpecification_cutInfo.getText().toString();
                // For example, 纸板规格      500mm*300mm loses its m and c letters and the prefix to
                // become 500*300, and the part after * (300) is the width; 50.5cm*30cm gives 30.
                // Without a *, the width stays 0.
                shuziStr = shuziStr.trim();
                shuziStr = shuziStr.replaceAll("m", "");
                shuziStr = shuziStr.replaceAll("c", "");
                shuziStr = shuziStr.replaceAll("纸板规格      ", "");
                String[] split = shuziStr.split("\\*");
                String s = "0";
                if (split.length > 1)
                {
                    s = split[1];
                }
                if (shareModel.getCuttingConfig(layerNum1) != null)//null不开启裁切
                {
                    // The dialog receives the row and specification positions, the carton tab tag,
                    // the layer count and the width string.
                    CutFixationquoFiltrateDialogFragment fragment = CutFixationquoFiltrateDialogFragment.newInstance(currentItem.getPosition(), specificationItemModel.getPosition(), SpecificationAddBoxItem.TAG_TAB_ZX, layerNum1, s);
                    baseFragment.showDialog(fragment, 1000);
                }
            }
        });
        et_text_number.setText(specificationItemModel.carTonItem.getCutInfoText().trim());
        String defaultTime = specificationItemModel.carTonItem.getExpectedDeliveryTimeConfirm();
        tv_expect_time.setText(defaultTime);
        // Empty text or the 选择日期 placeholder is shown grey; a chosen date is shown dark.
        if (TextUtils.isEmpty(tv_expect_time.getText().toString()) || tv_expect_time.getText().toString().equals("选择日期"))
        {
            tv_expect_time.setTextColor(Color.parseColor("#999999"));
        }
        else
        {
            tv_expect_time.setTextColor(Color.parseColor("#333333"));

        }
        // The picker opens with the current confirmed time, the row and specification positions,
        // and the specification's tab type.
        finalTv_expect_time.setOnClickListener(v ->
        {
            String expectedDeliveryTimeConfirm = specificationItemModel.carTonItem.getExpectedDeliveryTimeConfirm();
            DatetimePickerFragment fragment = DatetimePickerFragment.newInstance(currentItem.getPosition(), specificationItemModel.getPosition(), expectedDeliveryTimeConfirm, specificationItemModel.type);
            baseFragment.showDialog(fragment, 1);
        });
        List<PaperboardConfigBean.CartonConfigs> finalList = list;
        // The help layout depends on the selected carton's type: codes 1 to 7 each pick one
        // layout, and any other code uses the type-1 layout.
        view.findViewById(R.id.iv_question).setOnClickListener(v ->
        {
            View inflate = null;
            switch (finalList.get(specificationItemModel.carTonItem.cartonPosition).type)
            {
                case 1:
                    inflate = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_typee1, null);
                    break;
                case 2:
                    inflate = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_typee2, null);

                    break;
                case 3:
                    inflate = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_type7, null);
                    break;
                case 4:
                    inflate = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_type5, null);
                    break;
                case 5:
                    inflate = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_type6, null);
                    break;
                case 6:
                    inflate = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_type3, null);
                    break;
                case 7:
                    inflate = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_type4, null);
                    break;
                default:
                    inflate = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_typee1, null);

                    break;
            }
            // The ok button dismisses whichever dialog the field holds at click time, which is the
            // one created on the next line.
            inflate.findViewById(R.id.ok_finish).setOnClickListener(finish -> dialogBoxCommon.dismiss());
            dialogBoxCommon = CommDialogUtils.showCommDialog(baseFragment.requireActivity(), inflate);
            dialogBoxCommon.show();
        });
    }
    /**
     * Turns an expression string into a row of views in linear. Letter tokens whose config field
     * is an input become EditTexts, other letter tokens and plain tokens become grey labels, and
     * letters missing from axisMap are skipped. Each input is seeded from the carton model and, on
     * every edit, writes back, validates and recalculates.
     */
    final void addLongAndWidthCode(Map<String, PaperboardConfigBean.Fields> axisMap,
                                   List<PaperboardConfigBean.CartonConfigs> list, LinearLayout linear,
                                   String str, String layer, TextView zx_size_wire, int sign,
                                   SpecificationAddBoxItem itemModel, EditText edt_x, EditText edt_y, EditText edt_h, TextView zx_size_tv)
    {
        //类型表达式解析(先解析成一个集合,下面根据是长还是宽来转换内容)

        List<Filed> fields = StringUtils.getEditTextContent(str);
        // The row is cleared first, so a second call replaces the previous views instead of adding
        // to them.
        linear.removeAllViews();
        boolean centimeterUnit = AppOrderFactoryAdapter.isCentimeterUnit();
        for (int i = 0; i < fields.size(); i++)
        {
            if ("letter".equals(fields.get(i).filedType))
            {
                String fieldLetter = fields.get(i).filedText;
                PaperboardConfigBean.Fields field = axisMap.get(fieldLetter);//所有字母对应的模型集合
                if (field == null)
                {
                    continue;
                }
                if ("input".equals(field.fieldType))
                {
                    //输入框
                    LinearLayout.LayoutParams linLp = null;
                    if (sign == 1)
                    {
                        linLp = new LinearLayout.LayoutParams(DensityUtils.dp2px(baseFragment.requireContext(), 70), DensityUtils.dp2px(baseFragment.requireContext(), 36));
                    }
                    else
                    {
                        linLp = new LinearLayout.LayoutParams(DensityUtils.dp2px(baseFragment.requireContext(), 36), DensityUtils.dp2px(baseFragment.requireContext(), 36));

                    }
                    linLp.setMargins(DensityUtils.dp2px(baseFragment.requireContext(), 6), 0, 0, 0);
                    EditText ciicsEdtX = new EditText(baseFragment.requireActivity());
                    ciicsEdtX.setLayoutParams(linLp);
                    if (centimeterUnit)
                    {
                        ciicsEdtX.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
                    }
                    else
                    {
                        ciicsEdtX.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    ciicsEdtX.setGravity(Gravity.CENTER_VERTICAL);
                    ciicsEdtX.setMaxLines(1);
                    // The tag is the field name; it keys mapDefaultValue when a valid value is
                    // stored.
                    ciicsEdtX.setTag(field.fieldName);
                    ciicsEdtX.setHintTextColor(Color.parseColor("#999999"));
                    ciicsEdtX.setHint(field.fieldText);
                    ciicsEdtX.setPadding(DensityUtils.dp2px(baseFragment.requireContext(), 6), 0, 0, 0);
                    ciicsEdtX.setBackgroundResource(R.drawable.shape_ics_inputx);
                    ciicsEdtX.setSingleLine(true);
                    ciicsEdtX.setTextSize(14);
                    // A field already flagged in mapError starts out red.
                    Boolean error = itemModel.carTonItem.mapError.get(field.fieldName);
                    if (error != null && error)
                    {
                        ciicsEdtX.setTextColor(Color.parseColor("#FF4646"));
                    }
                    else
                    {
                        ciicsEdtX.setTextColor(Color.parseColor("#333333"));
                    }
                    // mapFileName holds a value stored earlier under the field name. Without one,
                    // the default configured for that field in the current carton's layer config
                    // is shown and committed; the string "null" counts as empty.
                    PaperboardConfigBean.LayerConfigs layerConfigs = list.get(itemModel.carTonItem.cartonPosition).layerConfigs.get(layer);
                    String fieldName = itemModel.carTonItem.mapFileName.get(field.fieldName);
                    if (TextUtils.isEmpty(fieldName))
                    {
                        if (layerConfigs != null)
                        {
                            String fieldValue = layerConfigs.fields.get(field.fieldName).getDefaultValue();
                            ciicsEdtX.setText(fieldValue);
                            setCommitData(fieldValue, fieldLetter, itemModel);
                        }
                    }
                    else
                    {
                        if ("null".equals(fieldName)) {
                            fieldName = "";
                        }
                        ciicsEdtX.setText(fieldName);
                        setCommitData(fieldName, fieldLetter, itemModel);
                    }
                    ciicsEdtX.addTextChangedListener(new TextWatcher()
                    {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after)
                        {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count)
                        {

                        }

                        @Override
                        public void afterTextChanged(Editable s)
                        {
                            // The layer config is looked up again on every edit, from the carton
                            // selected at that moment rather than the one that built the row.
                            String num = s.toString();
                            if (TextUtils.isEmpty(s.toString()))
                            {
                                if (num.endsWith("."))
                                {
                                    num = num.substring(0, num.length() - 1);
                                }
                            }
                            PaperboardConfigBean.LayerConfigs currentLayerConfigs = list.get(itemModel.carTonItem.cartonPosition).layerConfigs.get(layer);
                            //判断是否是一片式
                            if (currentLayerConfigs != null)
                            {
                                if (currentLayerConfigs.pieces == null || currentLayerConfigs.pieces.size() == 0)
                                {
                                    PaperboardConfigBean.Fields configField = currentLayerConfigs.fields.get(fieldLetter);
                                    if (configField != null) {
                                        double value = 0;
                                        // A is checked against half of the y size field: with y
                                        // 300 the allowed range is 0 to 150, so 160 turns red and
                                        // sets the error flag, while 120 clears it, stores the
                                        // value and recalculates. If either text is empty, nothing
                                        // is coloured or calculated.
                                        if ("A".equals(fieldLetter))
                                        {
                                            //如果当前是开窗的宽度
                                            String sy = edt_y.getText().toString();
                                            if (!TextUtils.isEmpty(sy) && !TextUtils.isEmpty(num))
                                            {
                                                double y = Double.parseDouble(sy) / 2.0;
                                                value = Double.parseDouble(num);
                                                if (value > y || value < 0)
                                                {
                                                    ciicsEdtX.setTextColor(Color.parseColor("#FF4646"));
                                                    itemModel.carTonItem.mapError.put(configField.fieldName, true);
                                                }else {
                                                    itemModel.carTonItem.mapError.put(configField.fieldName, false);
                                                    ciicsEdtX.setTextColor(Color.parseColor("#333333"));
                                                    itemModel.carTonItem.mapDefaultValue.put(ciicsEdtX.getTag(), ciicsEdtX.getText().toString());
                                                    //以下实现计算
                                                    mViewModel.notifyCalculation(list, layer, edt_x, edt_y, edt_h, zx_size_wire, zx_size_tv, linear, itemModel);
                                                }
                                            }
                                        }
                                        else
                                        {
                                            // In this path both bounds are parsed directly, so
                                            // they must be numeric. Empty input counts as 0, so
                                            // with a minimum of 5 an empty field turns red.
                                            double maxValue = Double.parseDouble(configField.getMaxValue());
                                            double minValue = Double.parseDouble(configField.getMinValue());
                                            if (!TextUtils.isEmpty(num))
                                            {
                                                value = Double.parseDouble(num);
                                            }
                                            if (value > maxValue || value < minValue)
                                            {
                                                ciicsEdtX.setTextColor(Color.parseColor("#FF4646"));
                                                itemModel.carTonItem.mapError.put(configField.fieldName, true);
                                            }
                                            else
                                            {
                                                ciicsEdtX.setTextColor(Color.parseColor("#333333"));
                                                itemModel.carTonItem.mapError.put(configField.fieldName, false);
                                                itemModel.carTonItem.mapDefaultValue.put(ciicsEdtX.getTag(), ciicsEdtX.getText().toString());
                                                //以下实现计算
                                                mViewModel.notifyCalculation(list, layer, edt_x, edt_y, edt_h, zx_size_wire, zx_size_tv, linear, itemModel);
                                            }
                                        }
                                        // This runs for valid and out-of-range input alike, so
                                        // paperData, the field notification and the commit data
                                        // always hold what was typed. Only the red colour and the
                                        // skipped notifyCalculation mark an invalid value. configField
                                        // is the entry taken from the layer config map, and
                                        // defaultValue is assigned on that entry.
                                        configField.defaultValue = num;
                                        itemModel.carTonItem.paperData.put(configField.fieldName, configField);
                                        mViewModel.notifyFieldChange(configField.fieldName, num, BasicsquoationMaterialViewHolder.this.currentItem.getPosition(), itemModel.getPosition());
                                        setCommitData(num, fieldLetter, itemModel);
                                    }
                                }
                                else
                                {
                                    // With pieces, the field comes from the piece at pagePosition
                                    // (0 or 1), which notifyPieceChanged sets.
                                    PaperboardConfigBean.Fields configField = currentLayerConfigs.pieces.get(itemModel.carTonItem.pagePosition).fields.get(fieldLetter);
                                    if (configField != null)
                                    {
                                        double value = 0;
                                        if ("A".equals(fieldLetter))
                                        {
                                            //如果当前是开窗的宽度
                                            String sy = edt_y.getText().toString();
                                            if (!TextUtils.isEmpty(sy) && !TextUtils.isEmpty(num))
                                            {
                                                double y = Double.parseDouble(sy) / 2.0;
                                                value = Double.parseDouble(num);
                                                if (value > y || value < 0)
                                                {
                                                    ciicsEdtX.setTextColor(Color.parseColor("#FF4646"));
                                                    itemModel.carTonItem.mapError.put(configField.fieldName, true);
                                                }else {
                                                    ciicsEdtX.setTextColor(Color.parseColor("#333333"));
                                                    itemModel.carTonItem.mapError.put(configField.fieldName, false);
                                                    itemModel.carTonItem.mapDefaultValue.put(ciicsEdtX.getTag(), ciicsEdtX.getText().toString());
                                                    //以下实现计算
                                                    mViewModel.notifyCalculation(list, layer, edt_x, edt_y, edt_h, zx_size_wire, zx_size_tv, linear, itemModel);
                                                }
                                            }
                                        }else
                                        {
                                            double maxValue;
                                            double minValue;
                                            // Missing bounds become 0 in this path, so when both
                                            // are missing only 0 passes and 3 turns red.
                                            if (!TextUtils.isEmpty(configField.getMaxValue()))
                                            {
                                                maxValue = Double.parseDouble(configField.getMaxValue());
                                            }
                                            else
                                            {
                                                maxValue = 0;
                                            }
                                            if (!TextUtils.isEmpty(configField.getMinValue()))
                                            {
                                                minValue = Double.parseDouble(configField.getMinValue());
                                            }
                                            else
                                            {
                                                minValue = 0;
                                            }
                                            if (!TextUtils.isEmpty(num))
                                            {
                                                value = Double.parseDouble(num);
                                            }
                                            if (value > maxValue || value < minValue)
                                            {
                                                ciicsEdtX.setTextColor(Color.parseColor("#FF4646"));
                                                itemModel.carTonItem.mapError.put(configField.fieldName, true);
                                            }
                                            else
                                            {
                                                ciicsEdtX.setTextColor(Color.parseColor("#333333"));
                                                itemModel.carTonItem.mapError.put(configField.fieldName, false);
                                                itemModel.carTonItem.mapDefaultValue.put(ciicsEdtX.getTag(), ciicsEdtX.getText().toString());
                                                //以下实现计算
                                                mViewModel.notifyCalculation(list, layer, edt_x, edt_y, edt_h, zx_size_wire, zx_size_tv, linear, itemModel);
                                            }
                                        }
                                        // As in the path without pieces, the typed value is
                                        // stored, notified and committed whether or not it passed;
                                        // here configField belongs to the selected piece.
                                        configField.defaultValue = num;
                                        itemModel.carTonItem.paperData.put(configField.fieldName, configField);
                                        mViewModel.notifyFieldChange(configField.fieldName, num, BasicsquoationMaterialViewHolder.this.currentItem.getPosition(), itemModel.getPosition());
                                        setCommitData(num, fieldLetter, itemModel);
                                    }
                                }

                            }

                        }
                    });
                    //光标监听
                    ciicsEdtX.setOnFocusChangeListener(new View.OnFocusChangeListener()
                    {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus)
                        {
                            // Focusing an input points the soft-keyboard listener at this
                            // specification, so hiding the keyboard calls notifyKeyboardHidden for
                            // it.
                            if (hasFocus)
                            {
                                softKeyBoardListener.setOnSoftKeyBoardChangeListener(height -> mViewModel.notifyKeyboardHidden(itemModel));
                            }
                        }
                    });
                    linear.addView(ciicsEdtX);
                }
                else
                {
                    //不可编辑的字符(数字等)
                    LinearLayout.LayoutParams linLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linLp.setMargins(DensityUtils.dp2px(baseFragment.requireContext(), 4), 0, 0, 0);

                    // A letter field that is not an input shows its configured text as a fixed
                    // grey label.
                    TextView textView = new TextView(baseFragment.requireContext());
                    textView.setLayoutParams(linLp);
                    textView.setTextColor(Color.parseColor("#999999"));

                    textView.setTextSize(14);
                    textView.setText(field.fieldText);

                    linear.addView(textView);
                }
            }
            else
            {
                //普通字符
                Filed filed = fields.get(i);

                // A plain token is shown as its own text, with the same 4dp left margin as the
                // labels.
                LinearLayout.LayoutParams linLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linLp.setMargins(DensityUtils.dp2px(baseFragment.requireContext(), 4), 0, 0, 0);

                TextView textView = new TextView(baseFragment.requireContext());
                textView.setLayoutParams(linLp);
                textView.setTextColor(Color.parseColor("#999999"));

                textView.setTextSize(14);
                textView.setText(filed.filedText);
                linear.addView(textView);
            }
        }
    }

    /**
     * Fills the board panel of the specification at specificationIndex, so it must run inside
     * bind's loop. items is used only to hide the delete button when it holds a single
     * specification.
     */
    @SuppressLint("SetTextI18n")
    private void meteriaZb(List<SpecificationAddBoxItem> items, View view)
    {
        SpecificationAddBoxItem model = currentItem.getBasicsMaterials().getSpecificationItems().get(specificationIndex);
        TextView sizeInfo = view.findViewById(R.id.size_info);
        boolean centimeterUnit = AppOrderFactoryAdapter.isCentimeterUnit();
        sizeInfo.setText("规格" + (specificationIndex +1 ) + "("+(centimeterUnit ? "cm" : "mm") + ")");
        String purchaseSpecification = mViewModel.getPaperboardConfig().getPurchaseSpecification().purchaseSpecification;
        LinearLayout imgValue = view.findViewById(R.id.delete);
        EditText sizeX = view.findViewById(R.id.size_X);
        EditText sizeY = view.findViewById(R.id.size_Y);
        if (centimeterUnit)
        {
            sizeX.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
            sizeY.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
        }
        else
        {
            sizeX.setInputType(InputType.TYPE_CLASS_NUMBER);
            sizeY.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        TextView size_title = view.findViewById(R.id.size_title);
        TextView specificationTv = view.findViewById(R.id.tv_wire_size);
        EditText edt_number = view.findViewById(R.id.et_count);
        TextView tvSpecification = view.findViewById(R.id.tv_specification);

        TextView tv_cut_info = view.findViewById(R.id.tv_cut_info);
        TextView tv_zb_estimate_date = view.findViewById(R.id.tv_zb_estimate_date);
        RelativeLayout rl_cut_info = view.findViewById(R.id.rl_cut_info);
        TextView single_area_title = view.findViewById(R.id.single_area_title);//单片面积
        TextView total_area_title = view.findViewById(R.id.total_area_title);//总面积

        TextView te_expect_time = view.findViewById(R.id.te_expect_time);//预计发货时间

        EditText input_tv = view.findViewById(R.id.input_text);
        int remarkLengthLimit = shareModel.getRemarkLengthLimit();
        if (remarkLengthLimit != 0)
        {
            input_tv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(remarkLengthLimit)});
        }
        input_tv.setHint(StringUtils.getOrderRemarkStringHint(remarkLengthLimit));


        EditText delivery_requirement = view.findViewById(R.id.delivery_requirement);
        int requirementLengthLimit = shareModel.getRequirementLengthLimit();
        if (requirementLengthLimit != 0)
        {
            delivery_requirement.setFilters(new InputFilter[]{new InputFilter.LengthFilter(requirementLengthLimit)});
        }
        delivery_requirement.setHint(StringUtils.getOrderRemarkStringHint(requirementLengthLimit));


        EditText article_number = view.findViewById(R.id.article_number);//货物货号


        EditText et_po_no = view.findViewById(R.id.et_po_no);
        int poNoLengthLimit = shareModel.getPoNoLengthLimit();
        if (poNoLengthLimit != 0)
        {
            et_po_no.setFilters(new InputFilter[]{new InputFilter.LengthFilter(poNoLengthLimit)});
        }
        et_po_no.setHint(StringUtils.getOrderRemarkStringHint(poNoLengthLimit));

        LinearLayout rl_pono = view.findViewById(R.id.rl_pono);

        LinearLayout rl_article_number = view.findViewById(R.id.rl_article_number);
        LinearLayout rl_delivery_requirement = view.findViewById(R.id.rl_delivery_requirement);
        RelativeLayout line_note = view.findViewById(R.id.rl_line_note);
        RelativeLayout rl_bottom_time = view.findViewById(R.id.rl_bottom_time);//预计发货时间
        RelativeLayout rl_estimate = view.findViewById(R.id.rl_estimate);//预计完成时间

        if (!shareModel.showExpectedDeliveryTime())
        {
            rl_bottom_time.setVisibility(View.GONE);
        }

        if (!shareModel.showPoNo())
        {
            rl_pono.setVisibility(View.GONE);
        }
        if (!shareModel.showArticleNumber())
        {
            rl_article_number.setVisibility(View.GONE);
        }
        if (!shareModel.showDeliveryRequirement())
        {
            rl_delivery_requirement.setVisibility(View.GONE);
        }
        if (!shareModel.showProductRemark())
        {
            line_note.setVisibility(View.GONE);
        }

        // The cut-info row starts hidden and shows only when a corrugated type is set and a
        // cutting config exists for its layer count.
        rl_cut_info.setVisibility(View.GONE);
        if (model.specificationItem.getCorrugatedType() != null && model.specificationItem.getCorrugatedType().length() > 0)
        {
            //判断是否支持裁切,支持就显示
            if (shareModel.getCuttingConfig(StringUtils.getLayerNum(model.specificationItem.getCorrugatedType())) == null)
            {
                rl_cut_info.setVisibility(View.GONE);
            }
            else
            {
                rl_cut_info.setVisibility(View.VISIBLE);
            }
        }

        // The tag keeps the specification index for the confirm dialog, which removes that
        // specification from this row through the view model.
        imgValue.setTag(specificationIndex);
        imgValue.setOnClickListener(v ->
        {
            CommDialogUtils.showCommDialog(baseFragment.requireActivity(), "提示", "确定要删除该尺寸规格吗？",
                    "取消", "确定", (View confirmView) ->
                    {
                        UmengUtils.setUmeng(baseFragment.requireActivity(),"2037");
                        mViewModel.removeCurrentMaterial(currentItem.getPosition(), (Integer) imgValue.getTag());
                    }).show();
        });

        PaperboardConfigBean paperboardConfig = shareModel.getPaperboardConfig();
        List<PaperboardConfigBean.CartonConfigs> list = paperboardConfig.cartonConfigs;
        int layerNum = StringUtils.getLayerNum(model.specificationItem.getCorrugatedType());
        if (items.size() == 1)
        {
            imgValue.setVisibility(View.GONE);
        }
        else
        {
            imgValue.setVisibility(View.VISIBLE);
        }
        boolean negative = model.carTonItem.isLwReversion();
        // With a non-zero layer count and a corrugated type set, setCartonText gets the board tab
        // tag and the size fields in model order, so when reversed the right-hand field is passed
        // first.
        if (layerNum != 0 && !TextUtils.isEmpty(model.specificationItem.getCorrugatedType()))
        {
            String layer = String.valueOf(layerNum);
            //宽长反转
            baseFragment.setCartonText(negative ? sizeY : sizeX, negative ? sizeX : sizeY, null, edt_number, input_tv, article_number, delivery_requirement, et_po_no, model, SpecificationAddBoxItem.TAG_TAB_ZB, softKeyBoardListener, mViewModel, currentItem.getPosition(), list, layer, specificationTv, tvSpecification, null, null, null);
        }

        edt_number.setText(model.specificationItem.getQuantity());
        String centimeter = "(" + (centimeterUnit ? "cm" : "mm") + ")";
        // Reversal swaps only the display. The left field shows sizeY and the right sizeX, and
        // setCommonListener gets them swapped, so each field writes back to the size it shows; the
        // right field's edits go to setSizeX, for example.
        size_title.setText(negative ? ("宽*长" + centimeter) : ("长*宽" + centimeter));
        sizeX.setHint(negative ? "输入宽" : "输入长");
        sizeY.setHint(negative ? "输入长" : "输入宽");
        sizeX.setText(negative ? model.specificationItem.getSizeY() : model.specificationItem.getSizeX());
        sizeY.setText(negative ? model.specificationItem.getSizeX() : model.specificationItem.getSizeY());
        setCommonListener(negative ? sizeY : sizeX, negative ? sizeX : sizeY, null, model);
        input_tv.setText(model.specificationItem.getNote());
        et_po_no.setText(model.specificationItem.getPoNo());
        article_number.setText(model.specificationItem.getArtNo());
        delivery_requirement.setText(model.specificationItem.getDeliveryRequire());
        // The areas come from the board model as strings and must be numeric for Double.valueOf.
        single_area_title.setText("单片面积    " + BigDecimalUtils.getFinalData(Double.valueOf(model.specificationItem.getPieceArea()), 2) + "m\u00b2");
        total_area_title.setText("总面积    " + BigDecimalUtils.getFinalData(Double.valueOf(model.specificationItem.getTotalArea()), 2) + "m\u00b2");

        SpecificationAddBoxItem finalModel = model;
        RelativeLayout finalRl_cut_info = rl_cut_info;
        // Opening cut info needs an address and a specification that passes validate. The cut info
        // is rebuilt with sizeY as width and code, and the cut page is pushed only when the layer
        // has a cutting config.
        tv_cut_info.setOnClickListener(v ->
        {
            if (mViewModel.getAddress() == null)
            {
                baseFragment.showText("请选择收货地址");
                return;
            }
            //如果数量和尺寸是有效的才可以跳
            boolean validate = mViewModel.validate(finalModel.specificationItem, false, true);
            if (!validate) return;
            CutInfo cutInfo = model.specificationItem.getCutInfo();
            CutInfo.Builder builder = new CutInfo.Builder(cutInfo);
            // Double.valueOf requires sizeY to parse as a number here, before the empty check on
            // the width below.
            builder.width(Double.valueOf(model.specificationItem.getSizeY()));
            builder.setCode(model.specificationItem.getSizeY());
            builder.widthAstrict(false);
            shareModel.setCutInfo(builder.build());
            if (model.specificationItem.getCorrugatedType().length() == 0) {
                finalRl_cut_info.setVisibility(View.GONE);
            } else {
                finalRl_cut_info.setVisibility(View.VISIBLE);
            }
            // When the cutting config forbids decimals and the unit is mm, the size inputs switch
            // to the number input type.
            if (paperboardConfig != null && paperboardConfig.getCuttingConfig() != null && !paperboardConfig.getCuttingConfig().isSupportDecimal() && !centimeterUnit)//不支持小数，需要设置类型
            {
                sizeX.setInputType(InputType.TYPE_CLASS_NUMBER);
                sizeY.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            // An empty sizeY gives a width of 0.
            double width = TextUtils.isEmpty(model.specificationItem.getSizeY()) ? 0 : Double.parseDouble(model.specificationItem.getSizeY());
            if (shareModel.getCuttingConfig(StringUtils.getLayerNum(model.specificationItem.getCorrugatedType())) != null)//null不开启裁切
            {
                baseFragment.requireNavigationFragment().pushFragment(CutInfoFragment.newInstance(currentItem.getPosition(), model.getPosition(), model.type, width, StringUtils.getLayerNum(model.specificationItem.getCorrugatedType())));

            }
        });
        tv_cut_info.setText(TextViewUtils.autoSplitText(model.specificationItem.getCutInfoText()));
        // The placeholder 请填写 is shown grey; any other text is shown dark.
        if (model.specificationItem.getCutInfoText().equals("请填写"))
        {
            tv_cut_info.setTextColor(Color.parseColor("#999999"));
        }
        else
        {
            tv_cut_info.setTextColor(Color.parseColor("#333333"));

        }

        String defaultTime = model.specificationItem.getExpectedDeliveryTimeConfirm();
        // Same estimate rule as the carton panel, but the enabled flag goes on the
        // SpecificationAddBoxItem rather than on its carton model.
        int orderParamCount = shareModel.getPaperboardConfig().getOrderParamConfig().size();
        PaperboardConfigBean.OrderParamConfigBean orderParamConfigBean = shareModel.getPaperboardConfig().getOrderParamConfig().get(orderParamCount - 1);
        if ("estimateDeliveryTime".equals(orderParamConfigBean.getField()))
        {
            model.isEstimate = orderParamConfigBean.isEnabled();
            if (orderParamConfigBean.isEnabled())
            {
                if (!TextUtils.isEmpty(model.carTonItem.getEstimateDeliveryTime(2)))
                {
                    rl_estimate.setVisibility(View.VISIBLE);
                    tv_zb_estimate_date.setText(model.carTonItem.getEstimateDeliveryTime(2));
                }
                else
                {
                    rl_estimate.setVisibility(View.GONE);
                }
            }
            else
            {
                rl_estimate.setVisibility(View.GONE);
            }
        }

        te_expect_time.setText(defaultTime);
        // Same colour rule as the carton panel's date: empty or 选择日期 is grey.
        if (TextUtils.isEmpty(te_expect_time.getText().toString()) || te_expect_time.getText().toString().equals("选择日期"))
        {
            te_expect_time.setTextColor(Color.parseColor("#999999"));
        }
        else
        {
            te_expect_time.setTextColor(Color.parseColor("#333333"));
        }
        SpecificationAddBoxItem finalItemModel = model;
        // The picker opens with this board model's confirmed time and the specification's tab
        // type.
        te_expect_time.setOnClickListener(v ->
        {
            String expectedDeliveryTimeConfirm = finalItemModel.specificationItem.getExpectedDeliveryTimeConfirm();
            DatetimePickerFragment fragment = DatetimePickerFragment.newInstance(currentItem.getPosition(), finalItemModel.getPosition(), expectedDeliveryTimeConfirm, finalItemModel.type);
            baseFragment.showDialog(fragment, 1);
        });
    }
    /**
     * Decides from purchaseSpecification which panels a specification view offers, fills them, and
     * styles the tabs; basic-paper mode forces CARDBOARD. A value containing ; offers both tabs,
     * fills both panels and shows the one matching itemModel.type. CARTON offers only the carton
     * tab, and any other value only the board tab, each also forcing itemModel.type.
     */
    private void initTabView(View view, SpecificationAddBoxItem itemModel, List<SpecificationAddBoxItem> items, View inflate)
    {
        TextView mTxtZx = view.findViewById(R.id.tv_tab_zx);
        TextView mTxtZb = view.findViewById(R.id.tv_tab_zb);
        View mViewZx = view.findViewById(R.id.view_tab_zx);
        View mViewZb = view.findViewById(R.id.view_id_zb);
        LinearLayout mLinZx = view.findViewById(R.id.lin_click_zx);
        LinearLayout mLinZb = view.findViewById(R.id.lin_click_zb);
        RelativeLayout relIncludeZb = view.findViewById(R.id.pager_include_intention);
        LinearLayout mLinZxContent = view.findViewById(R.id.ics_zx);
        String purchaceSpecification = mViewModel.getPaperboardConfig().getPurchaseSpecification().purchaseSpecification;
        if (BasicsQuoationPurchaceFragment.isBasicPaper)
        {
            purchaceSpecification =  "CARDBOARD";
        }
        if (purchaceSpecification.contains(";"))//支持切换
        {
            mLinZx.setVisibility(View.VISIBLE);
            mLinZb.setVisibility(View.VISIBLE);

            // Both panels are filled, so switching tabs in initListener needs no rebinding.
            meteriaZb(items, view);
            meteriaZX(itemModel, inflate, specificationIndex);

            if (itemModel.type == SpecificationAddBoxItem.TAG_TAB_ZX)
            {
                // The selected tab gets blue text, a blue underline and fake bold; the other tab
                // is grey on white.
                mTxtZx.setTextColor(Color.parseColor("#76B4ff"));
                mViewZx.setBackgroundColor(Color.parseColor("#76B4ff"));
                mTxtZb.setTextColor(Color.parseColor("#777777"));
                mViewZb.setBackgroundColor(Color.parseColor("#ffffff"));
                relIncludeZb.setVisibility(View.GONE);
                mLinZxContent.setVisibility(View.VISIBLE);

                TextPaint tp = mTxtZx.getPaint();
                tp.setFakeBoldText(true);
                TextPaint tpZb = mTxtZb.getPaint();
                tpZb.setFakeBoldText(false);

            }
            else
            {

                TextPaint tpZb = mTxtZb.getPaint();
                tpZb.setFakeBoldText(true);
                mTxtZb.setTextColor(Color.parseColor("#76B4ff"));
                mViewZb.setBackgroundColor(Color.parseColor("#76B4ff"));
                mTxtZx.setTextColor(Color.parseColor("#777777"));
                mViewZx.setBackgroundColor(Color.parseColor("#ffffff"));
                TextPaint tp = mTxtZx.getPaint();
                tp.setFakeBoldText(false);
                relIncludeZb.setVisibility(View.VISIBLE);
                mLinZxContent.setVisibility(View.GONE);
            }
        }
        else if ("CARTON".equals(purchaceSpecification))
        {
            mLinZx.setVisibility(View.VISIBLE);
            mLinZb.setVisibility(View.GONE);
            meteriaZX(itemModel, inflate, specificationIndex);

            mTxtZx.setTextColor(Color.parseColor("#76B4FF"));
            mViewZx.setBackgroundColor(Color.parseColor("#76B4FF"));
            mTxtZb.setTextColor(Color.parseColor("#666666"));
            mViewZb.setBackgroundColor(Color.parseColor("#FFFFFF"));
            relIncludeZb.setVisibility(View.GONE);
            mLinZxContent.setVisibility(View.VISIBLE);

            TextPaint tp = mTxtZx.getPaint();
            tp.setFakeBoldText(true);
            TextPaint tpZb = mTxtZb.getPaint();
            tpZb.setFakeBoldText(false);
            itemModel.type = SpecificationAddBoxItem.TAG_TAB_ZX;
        }
        else
        {
            mLinZb.setVisibility(View.VISIBLE);
            mLinZx.setVisibility(View.GONE);
            meteriaZb(items, view);

            mTxtZb.setTextColor(Color.parseColor("#76B4FF"));
            mViewZb.setBackgroundColor(Color.parseColor("#76B4FF"));
            mTxtZx.setTextColor(Color.parseColor("#666666"));
            mViewZx.setBackgroundColor(Color.parseColor("#FFFFFF"));
            relIncludeZb.setVisibility(View.VISIBLE);
            mLinZxContent.setVisibility(View.GONE);

            TextPaint tpZb = mTxtZb.getPaint();
            tpZb.setFakeBoldText(true);
            TextPaint tp = mTxtZx.getPaint();
            tp.setFakeBoldText(false);
            itemModel.type = SpecificationAddBoxItem.TAG_TAB_ZB;
        }
    }
    private boolean LimitTheBurrs(List<Integer> list, SpecificationItem itemModel)
    {
        for (int i = 0; i < list.size(); i++)
        {
            String num = "" + String.valueOf(list.get(i));
            if (num.equals(itemModel.getSizeY()))
            {
                return true;
            }
        }
        return false;
    }
    /**
     * Focusing the code field marks this row as being edited and turns the material flag on, which
     * lets onChanged act; losing focus turns both off.
     */
    @OnFocusChange(R.id.material_code_et)
    public void onMaterialCodeed(View view, boolean hasFocus)
    {
        if (hasFocus)
        {
            currentItem.setUpdate(true);
            mViewModel.setIsShowMaterial(true);
        }else
        {
            currentItem.setUpdate(false);
            mViewModel.setIsShowMaterial(false);
        }
    }
    @OnFocusChange(R.id.edt_basic_paper_material)
    public void onBasicPaperMaterialFocusChange(boolean focus)
    {
        // While the field is focused, hiding the keyboard clears focus, which calls this method
        // again with false. On losing focus, an empty field clears the material code on the row
        // and on both models of every specification; a non-empty field changes nothing here.
        if (focus)
        {
            softKeyBoardListener.setOnSoftKeyBoardChangeListener(height -> edtBasicPaperMaterial.clearFocus());
        }else
        {
            String materialCode = edtBasicPaperMaterial.getText().toString();
            if (TextUtils.isEmpty(materialCode))
            {
                currentItem.setMaterialCode(materialCode);
                for (int i = 0;i<currentItem.getBasicsMaterials().getSpecificationItems().size();i++)
                {
                    currentItem.getBasicsMaterials().getSpecificationItems().get(i).specificationItem.setMaterialCode(materialCode);
                    currentItem.getBasicsMaterials().getSpecificationItems().get(i).carTonItem.setMaterialCode(materialCode);
                }
            }
        }
    }
    /**
     * Records this row as the one that owns incoming search results, through both the static field
     * and the LiveData, and keeps the last keyword in the static searchKey.
     */
    @OnTextChanged(R.id.material_code_et)
    public void onChanged(CharSequence charSequence)
    {
        // Runs only while getIsShowMaterial() returns true; onMaterialCodeed sets that flag from
        // this field's focus.
        if (mViewModel.getIsShowMaterial())
        {
            BasicsQuoationPurchaceFragment.positionItem =currentItem.getPosition();
            mViewModel.positionItem.setValue(currentItem.getPosition());
            currentItem.setMaterialCode(charSequence.toString());
            BasicsQuoationPurchaceFragment.searchKey = charSequence.toString();
            for (int i = 0;i<currentItem.getBasicsMaterials().getSpecificationItems().size();i++)
            {
                currentItem.getBasicsMaterials().getSpecificationItems().get(i).specificationItem.setMaterialCode(currentItem.getMaterialCode());
                currentItem.getBasicsMaterials().getSpecificationItems().get(i).carTonItem.setMaterialCode(currentItem.getMaterialCode());
            }
            // Empty text replaces the suggestion data with an empty list instead of searching;
            // otherwise the text becomes the material search key.
            if (TextUtils.isEmpty(charSequence.toString()))
            {
                materialAdapter.setData(new ArrayList<String>());
            }else
            {
                mViewModel.setSearchKeyMaterial(charSequence.toString());
            }

        }
    }
    @OnTextChanged(R.id.edt_basic_paper_material)
    public  void onBasicPaperMaterialTextChange(CharSequence charSequence)
    {
        // Ignored unless the field has focus, so the setText in bind has no effect. Any typed
        // change clears the corrugated label, the row's material code and type, and every
        // specification's cut info; the typed code is read back from the field later, by
        // onBasicPaperCorrugatedClick.
        if (edtBasicPaperMaterial.hasFocus())
        {
            if (TextUtils.isEmpty(charSequence.toString()))
            {
                String materialCode = currentItem.getMaterialCode();
                String corrugatedType = currentItem.getCorrugatedType();
                // When the text becomes empty and a code or type was stored, the row is made
                // active and a recalculation runs once per specification.
                if (!TextUtils.isEmpty(materialCode)||!TextUtils.isEmpty(corrugatedType))
                {
                    mViewModel.positionItem.setValue(currentItem.getPosition());
                    currentItem.setMaterialCode("");
                    currentItem.setCorrugatedType("");
                    for (int i = 0;i<currentItem.getBasicsMaterials().getSpecificationItems().size();i++)
                    {
                        currentItem.getBasicsMaterials().getSpecificationItems().get(i).specificationItem.setMaterialCode(currentItem.getMaterialCode());
                        currentItem.getBasicsMaterials().getSpecificationItems().get(i).carTonItem.setMaterialCode(currentItem.getMaterialCode());
                        mViewModel.caleUpdateSpecificationstr();
                    }
                }
            }
            tvBasicPaperCorrugated.setText("");
            currentItem.setMaterialCode("");
            currentItem.setCorrugatedType("");
            for (int i = 0;i<currentItem.getBasicsMaterials().getSpecificationItems().size();i++)
            {
                currentItem.getBasicsMaterials().getSpecificationItems().get(i).specificationItem.setCutInfo(null);
                currentItem.getBasicsMaterials().getSpecificationItems().get(i).carTonItem.setCutInfo(null);
            }
        }
    }

    @OnClick(R.id.corrugated_et)
    public void onClickedType()
    {
        // Marks the row as edited so the corrugated list may show; a search starts only when a
        // material code is stored, and the row position is sent with it.
        currentItem.setUpdate(true);
        if (!TextUtils.isEmpty(currentItem.getMaterialCode()))
        {
            int position = currentItem.getPosition();
            mViewModel.setSearchKeyCurrugated(currentItem.getMaterialCode());
            mViewModel.setSearchKeyCurrugatedPosition(position);
        }
    }

    @OnClick(R.id.tv_basic_paper_corrugated)
    public void onBasicPaperCorrugatedClick()
    {
        mViewModel.positionItem.setValue(currentItem.getPosition());
        // The fragment is handed this row's label view, and any open keyboard is closed before the
        // code is sent.
        baseFragment.tvBasicPaperCorrugated = tvBasicPaperCorrugated;
        if (edtBasicPaperMaterial.hasFocus())
        {
            baseFragment.hideKeyboard(edtBasicPaperMaterial);
            edtBasicPaperMaterial.clearFocus();
        }
        // The error shows only when both the stored code and the field are empty; otherwise, in
        // either branch, the field's current text goes to the view model.
        if (TextUtils.isEmpty(currentItem.getMaterialCode()) && TextUtils.isEmpty(edtBasicPaperMaterial.getText().toString()))
        {
            baseFragment.showError("请先输入材质代码");
            return;
        }
        if (TextUtils.isEmpty(currentItem.getMaterialCode()))
        {
            mViewModel.setBasicPaperMaterialCode(edtBasicPaperMaterial.getText().toString());
        }else
        {
            mViewModel.setBasicPaperMaterialCode(edtBasicPaperMaterial.getText().toString());
        }
    }

    @OnClick(R.id.delete)
    public void deleteMaterial()
    {
        // The material is removed only on confirm, by passing the row's item to the view model.
        CommDialogUtils.showCommDialog(baseFragment.requireActivity(), "提示", "确定要删除该材质吗？",
                "取消", "确定", (View v) ->
                {
                    mViewModel.removeMaterial(currentItem);
                }).show();
    }

    //新增尺寸规格
    @OnClick(R.id.addSize)
    public void addSize() {
        // The new specification gets the config and the current list. Buy-again orders take the
        // tab from cartonParam.type ("1" means carton; anything else, or no param, means board);
        // otherwise defaultCarton decides.
        SpecificationAddBoxItem itemModel = new SpecificationAddBoxItem(
                mViewModel.getPaperboardConfig(),
                currentItem.getBasicsMaterials().getSpecificationItems()
        );
        boolean defaultCarton = mViewModel.getPaperboardConfig().getPurchaseSpecification().defaultCarton;

        if (isAgain) {
            if (mViewModel.getBuyAgain().cartonParam != null
                    && "1".equals(mViewModel.getBuyAgain().cartonParam.type)) {
                itemModel.type = SpecificationAddBoxItem.TAG_TAB_ZX;
            } else {
                itemModel.type = SpecificationAddBoxItem.TAG_TAB_ZB;
            }
        } else {
            itemModel.type = defaultCarton ? SpecificationAddBoxItem.TAG_TAB_ZX : SpecificationAddBoxItem.TAG_TAB_ZB;
        }

        // Copies the row's material, corrugated type and positions; the child position is the list
        // size before adding, so two existing specifications give 2, the new one's index.
        itemModel.specificationItem.setMaterialCode(currentItem.getMaterialCode());
        itemModel.specificationItem.setCorrugatedType(currentItem.getCorrugatedType());
        itemModel.specificationItem.setGroupPosition(currentItem.getPosition());
        itemModel.specificationItem.setChildPosition(currentItem.getBasicsMaterials().getSpecificationItems().size());

        itemModel.carTonItem.setMaterialCode(currentItem.getMaterialCode());
        itemModel.carTonItem.setCorrugatedType(currentItem.getCorrugatedType());
        itemModel.carTonItem.updata(currentItem.getCorrugatedType());

        currentItem.getBasicsMaterials().getSpecificationItems().add(itemModel);
        adapter.notifyDataSetChanged();
    }

    //初始化监听
    public void initListener(View inflate, SpecificationAddBoxItem itemModel)
    {
        // A tab click restyles the tabs, swaps the visible panel, stores the tab in itemModel.type
        // and asks the view model to refresh the specification; initTabView has already filled
        // both panels.
        TextView mTxtZx = inflate.findViewById(R.id.tv_tab_zx);
        TextView mTxtZb = inflate.findViewById(R.id.tv_tab_zb);
        View mViewZx = inflate.findViewById(R.id.view_tab_zx);
        View mViewZb = inflate.findViewById(R.id.view_id_zb);
        RelativeLayout relIncludeZb = inflate.findViewById(R.id.pager_include_intention);
        LinearLayout mLinZx = inflate.findViewById(R.id.ics_zx);
        inflate.findViewById(R.id.lin_click_zb).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mTxtZb.setTextColor(Color.parseColor("#76B4ff"));
                mViewZb.setBackgroundColor(Color.parseColor("#76B4ff"));
                mTxtZx.setTextColor(Color.parseColor("#777777"));
                mViewZx.setBackgroundColor(Color.parseColor("#ffffff"));
                TextPaint tpZb = mTxtZb.getPaint();
                tpZb.setFakeBoldText(true);
                relIncludeZb.setVisibility(View.VISIBLE);
                mLinZx.setVisibility(View.GONE);
                TextPaint tp = mTxtZx.getPaint();
                tp.setFakeBoldText(false);
                itemModel.type = SpecificationAddBoxItem.TAG_TAB_ZB;
                mViewModel.notifyKeyboardHidden(itemModel);
            }
        });
        inflate.findViewById(R.id.lin_click_zx).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mTxtZx.setTextColor(Color.parseColor("#76B4ff"));
                mViewZx.setBackgroundColor(Color.parseColor("#76B4ff"));
                TextPaint tp = mTxtZx.getPaint();
                tp.setFakeBoldText(true);
                mTxtZb.setTextColor(Color.parseColor("#777777"));
                mViewZb.setBackgroundColor(Color.parseColor("#ffffff"));
                TextPaint tpZb = mTxtZb.getPaint();
                tpZb.setFakeBoldText(false);
                relIncludeZb.setVisibility(View.GONE);
                mLinZx.setVisibility(View.VISIBLE);
                itemModel.type = SpecificationAddBoxItem.TAG_TAB_ZX;
                mViewModel.notifyKeyboardHidden(itemModel);
            }
        });
    }

    /**
     * Maps a field letter to its carton-model setter: J for tongue, S for shrinkage, W for widen
     * (empty stored as "0"), A for attribute; other letters store nothing. Every call marks this
     * row active through positionItem.
     */
    public void setCommitData(String editTextContent, String wordLetter, SpecificationAddBoxItem itemModel)
    {
        if ("J".equals(wordLetter))
        {
            itemModel.carTonItem.setTongue(editTextContent);
        }
        else if ("S".equals(wordLetter))
        {
            itemModel.carTonItem.setShrinkage(editTextContent);
        }
        else if ("W".equals(wordLetter))
        {
            if (TextUtils.isEmpty(editTextContent))
            {
                editTextContent = "0";
            }
            itemModel.carTonItem.setWiden(editTextContent);
        }
        else if ("A".equals(wordLetter))
        {
            itemModel.carTonItem.setAttribute(editTextContent);
        }
        mViewModel.positionItem.setValue(currentItem.getPosition());
    }

    /**
     * Connects the one-piece and two-piece toggles. Clicking the toggle already selected does
     * nothing; otherwise the rows are rebuilt through notifyPieceChanged with isClick true, so the
     * specification is refreshed after the change.
     */
    public void setMaterialStyle(PaperboardConfigBean.LayerConfigs layerConfigs, TextView one_tv, TextView two_tv, RadioGroup radGroup, LinearLayout lin_long, LinearLayout lin_widen, String layer, TextView specification, SpecificationAddBoxItem itemModel, EditText size_x, EditText size_y, EditText size_h, TextView specification1, TextView tv_bottom_remarks, LinearLayout ll_carton_structure, List<PaperboardConfigBean.CartonConfigs> list)
    {
        one_tv.setOnClickListener(v ->
        {
            if (one_tv.isSelected())
            {
                return;
            }
            one_tv.setSelected(true);
            two_tv.setSelected(false);
            notifyPieceChanged(true, true, layer, layerConfigs, list, lin_long, lin_widen, tv_bottom_remarks, specification, itemModel, size_x, size_y, size_h, specification1);
        });

        two_tv.setOnClickListener(v ->
        {
            if (two_tv.isSelected())
            {
                return;
            }
            one_tv.setSelected(false);
            two_tv.setSelected(true);
            notifyPieceChanged(false, true, layer, layerConfigs, list, lin_long, lin_widen, tv_bottom_remarks, specification, itemModel, size_x, size_y, size_h, specification1);
        });
    }

    /**
     * Opens the carton picker. A choice stores the carton index, type text and type, picks that
     * carton's config for this layer (falling back to "3"), updates the piece selector,
     * recalculates, and rebuilds the rows for the stored piece.
     */
    public void setCartonBuilder(RelativeLayout rel_carton, TextView carton_type_tv, SpecificationAddBoxItem itemModel, String layer, TextView one_tv, TextView two_tv, LinearLayout lin_widen, LinearLayout lin_long, TextView specification, EditText size_x, EditText size_y, EditText size_h, TextView specification1, LinearLayout ll_carton_structure, List<PaperboardConfigBean.CartonConfigs> list, PaperboardConfigBean.LayerConfigs layerConfigs, TextView tv_bottom_remarks)
    {
        rel_carton.setOnClickListener(view ->
        {
            SelectCartonDialog selectCartonDialog = new SelectCartonDialog(
                    baseFragment.requireActivity(), list, itemModel, new SelectCartonDialog.Callback()
            {
                @Override
                public void onSelectCarton(int position)
                {
                    //根据层数函数type 筛选层
                    itemModel.carTonItem.cartonPosition = position;
                    String typeText = list.get(itemModel.carTonItem.cartonPosition).typeText;
                    itemModel.carTonItem.typeText = typeText;
                    itemModel.carTonItem.type = list.get(itemModel.carTonItem.cartonPosition).type;
                    carton_type_tv.setText(typeText);

                    PaperboardConfigBean.LayerConfigs chosenLayerConfigs;
                    if (list.get(itemModel.carTonItem.cartonPosition).layerConfigs.containsKey(layer))
                    {
                        chosenLayerConfigs = list.get(itemModel.carTonItem.cartonPosition).layerConfigs.get(layer);
                    }
                    else
                    {
                        chosenLayerConfigs = list.get(itemModel.carTonItem.cartonPosition).layerConfigs.get("3");//默认值
                    }
                    // hideShowPage uses the chosen config for the toggles while the layerConfigs
                    // given to setCartonBuilder stays the expression fallback; it can call
                    // notifyPieceChanged itself, and the block below calls it again for the stored
                    // piece.
                    hideShowPage(chosenLayerConfigs, ll_carton_structure, one_tv, two_tv, layer, layerConfigs, list, lin_long, lin_widen, tv_bottom_remarks, specification, itemModel, size_x, size_y, size_h, specification1);
                    mViewModel.notifyCalculation(list, layer, size_x, size_y, size_h, specification, specification1, lin_long, itemModel);
                    if ("2".equals(itemModel.carTonItem.getPiece()))
                    {
                        one_tv.setSelected(false);
                        two_tv.setSelected(true);
                        notifyPieceChanged(false, true, layer, layerConfigs, list, lin_long, lin_widen, tv_bottom_remarks, specification, itemModel, size_x, size_y, size_h, specification1);
                    }
                    else
                    {
                        one_tv.setSelected(true);
                        two_tv.setSelected(false);
                        notifyPieceChanged(true, true, layer, layerConfigs, list, lin_long, lin_widen, tv_bottom_remarks, specification, itemModel, size_x, size_y, size_h, specification1);
                    }
                }
            });
            selectCartonDialog.show();
        });
    }

    /**
     * Connects the board size fields: focus checks that a corrugated type is chosen and routes
     * keyboard hiding to this specification, and the text watchers write x to sizeX and y to
     * sizeY.
     */
    public void setCommonListener(EditText x, EditText y, EditText z, SpecificationAddBoxItem itemModel)
    {
        // The group is this row's position and the child is the specification's own position.
        itemModel.setGroupPosition(currentItem.getPosition());
        itemModel.setChildPosition(itemModel.getPosition());

        x.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // The check runs on both focus gain and loss. With no type chosen, a toast shows,
                // focus is dropped and the cursor hidden; the label checked depends on the mode.
                if (BasicsQuoationPurchaceFragment.isBasicPaper)
                {
                    if (TextUtils.isEmpty(tvBasicPaperCorrugated.getText().toString().trim()))
                    {
                        ToastUtils.showShort("请先选择楞型!");
                        x.clearFocus();
                        x.setCursorVisible(false);
                    }
                }
                else
                {
                    if (TextUtils.isEmpty(corrugatedEt.getText().toString().trim()))
                    {
                        ToastUtils.showShort("请先选择楞型!");
                        x.clearFocus();
                        x.setCursorVisible(false);
                    }
                }
                if (hasFocus)
                {
                    softKeyBoardListener.setOnSoftKeyBoardChangeListener(height -> mViewModel.notifyKeyboardHidden(itemModel));
                }
            }
        });
        y.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean hasFocus)
            {
                if (BasicsQuoationPurchaceFragment.isBasicPaper)
                {
                    if (TextUtils.isEmpty(tvBasicPaperCorrugated.getText().toString().trim()))
                    {
                        ToastUtils.showShort("请先选择楞型!");
                        y.clearFocus();
                        y.setCursorVisible(false);
                    }
                }
                else
                {
                    if (TextUtils.isEmpty(corrugatedEt.getText().toString().trim()))
                    {
                        ToastUtils.showShort("请先选择楞型!");
                        y.clearFocus();
                        y.setCursorVisible(false);
                    }
                }
                if (hasFocus)
                {
                    softKeyBoardListener.setOnSoftKeyBoardChangeListener(height -> mViewModel.notifyKeyboardHidden(itemModel));
                }
            }
        });
        x.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {
                discountStr = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Only typed edits are stored; text set by bind arrives while the field is
                // unfocused and returns here.
                if (!x.hasFocus())
                {
                    return;
                }
                // A lone 0 or . is wiped, so typing cannot start with either: typing 0 clears the
                // field. The nested call from setText("") still has focus, so it stores the empty
                // size.
                if ((s.toString().startsWith("0") && s.toString().length() == 1)
                        || (s.toString().startsWith(".") && s.toString().length() == 1))
                {
                    x.setText("");
                    return;
                }
                itemModel.specificationItem.setSizeX(s.toString());
            }
        });
        y.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {
                discountStrY = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Same rules as the x field, storing sizeY.
                if (!y.hasFocus())
                    return;

                if ((s.toString().startsWith("0") && s.toString().length() == 1)
                        || (s.toString().startsWith(".") && s.toString().length() == 1))
                {
                    y.setText("");
                    return;
                }
                itemModel.specificationItem.setSizeY(s.toString());
            }
        });
        // z is optional, and the only call in this holder passes null.
        if (z != null)
        {
            z.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {

                }

                @Override
                public void afterTextChanged(Editable s)
                {
                    itemModel.specificationItem.setSizeX(s.toString());
                }
            });
        }
    }

    /**
     * Updates the piece selector for a newly chosen layer config. A config without pieces hides
     * the structure row and rebuilds nothing. Otherwise piece "1" means single; any other piece,
     * including none, selects the second toggle when there are two or more pieces, and a
     * single-piece config forces single. The rows are rebuilt with isClick true.
     */
    public void hideShowPage(PaperboardConfigBean.LayerConfigs layerConfigs, LinearLayout ll_carton_structure, TextView pager_single_tv, TextView pager_count_tv, String layer, PaperboardConfigBean.LayerConfigs layerConfig, List<PaperboardConfigBean.CartonConfigs> list, LinearLayout lin_long, LinearLayout lin_widen, TextView tv_bottom_remarks, TextView specification, SpecificationAddBoxItem itemModel, EditText size_x, EditText size_y, EditText size_h, TextView specification1)
    {

        if (layerConfigs.pieces == null || layerConfigs.pieces.size() == 0)//只显示主内容
        {
            ll_carton_structure.setVisibility(View.GONE);
        }
        else
        {
            String piece = itemModel.carTonItem.getPiece();
            boolean isSinglePage = false;
            if (!TextUtils.isEmpty(piece))
            {
                if ("1".equals(piece))
                {
                    isSinglePage = true;
                }
            }

            ll_carton_structure.setVisibility(View.VISIBLE);
            if (layerConfigs.pieces.size() >= 2)
            {
                pager_single_tv.setVisibility(View.VISIBLE);
                pager_count_tv.setVisibility(View.VISIBLE);

                if (isSinglePage)
                {
                    pager_single_tv.setSelected(true);
                    pager_count_tv.setSelected(false);
                }
                else
                {
                    pager_count_tv.setSelected(true);
                    pager_single_tv.setSelected(false);

                }
                notifyPieceChanged(isSinglePage, true, layer, layerConfig, list, lin_long, lin_widen, tv_bottom_remarks, specification, itemModel, size_x, size_y, size_h, specification1);

                pager_single_tv.setText(layerConfigs.pieces.get(0).pieceText);
                pager_count_tv.setText(layerConfigs.pieces.get(1).pieceText);
            }
            else
            {
                pager_single_tv.setVisibility(View.VISIBLE);
                pager_count_tv.setVisibility(View.GONE);
                pager_single_tv.setSelected(true);
                pager_count_tv.setSelected(false);

                notifyPieceChanged(true, true, layer, layerConfig, list, lin_long, lin_widen, tv_bottom_remarks, specification, itemModel, size_x, size_y, size_h, specification1);

                pager_single_tv.setText(layerConfigs.pieces.get(0).pieceText);
            }
        }
    }

    /**
     * This rebuilds the long and width rows for the chosen piece and stores the piece back into
     * the carton item. pagePosition 0/1 is what other code uses to index layerConfigs.pieces. When
     * configs has a pieces list, the single-piece path needs entry 0 and the two-piece path needs
     * entry 1. Expressions fall back to fallbackConfigs only when configs is null or has a missing or
     * empty pieces list.
     */
    final void notifyPieceChanged(boolean isPage1, boolean isClick, String layer, PaperboardConfigBean.LayerConfigs fallbackConfigs, List<PaperboardConfigBean.CartonConfigs> list, LinearLayout lin_long, LinearLayout lin_widen, TextView pager_tv, TextView tv_bottom_remarks, SpecificationAddBoxItem itemModel, EditText size_x, EditText size_y, EditText size_h, TextView specification)
    {
        PaperboardConfigBean.LayerConfigs configs = list.get(itemModel.carTonItem.cartonPosition).layerConfigs.get(layer);
        if (isPage1) {
            //一片
            itemModel.carTonItem.pagePosition = 0;
            // configs comes from the carton selected now, as after the picker, and fields fall
            // back to fallbackConfigs only when it is null.
            String longCode = configs != null && configs.pieces != null && !configs.pieces.isEmpty() ?
                    configs.pieces.get(0).lengthExpression : fallbackConfigs.lengthExpression;
            String widenCode = configs != null && configs.pieces != null && !configs.pieces.isEmpty() ?
                    configs.pieces.get(0).breadthExpression : fallbackConfigs.breadthExpression;

            addLongAndWidthCode(configs == null ? fallbackConfigs.fields : configs.fields, list, lin_long, longCode, layer, tv_bottom_remarks, 1, itemModel, size_x, size_y, size_h, specification);
            addLongAndWidthCode(configs == null ? fallbackConfigs.fields : configs.fields, list, lin_widen, widenCode, layer, tv_bottom_remarks, 2, itemModel, size_x, size_y, size_h, specification);

            mViewModel.notifyCalculation(list, layer, size_x, size_y, size_h, tv_bottom_remarks, specification, lin_long, itemModel);

            // The piece and its text are stored after the rows are rebuilt; pager_tv shows the
            // quantity, or 0 when none is set.
            itemModel.carTonItem.setPiece("1");
            itemModel.carTonItem.setPieceText("一片式");

            if (TextUtils.isEmpty(itemModel.carTonItem.getQuantity())) {
                pager_tv.setText("0");
            } else {
                pager_tv.setText(itemModel.carTonItem.getQuantity());
            }
            // The keyboard-hidden refresh runs only for user actions; bind passes false.
            if (isClick) {
                mViewModel.notifyKeyboardHidden(itemModel);
            }
        }
        else
        {
            //两片
            itemModel.carTonItem.pagePosition = 1;
            String longCode = configs != null && configs.pieces != null && !configs.pieces.isEmpty() ?
                    configs.pieces.get(1).lengthExpression : fallbackConfigs.lengthExpression;
            String widenCode = configs != null && configs.pieces != null && !configs.pieces.isEmpty() ?
                    configs.pieces.get(1).breadthExpression : fallbackConfigs.breadthExpression;

            addLongAndWidthCode(configs == null ? fallbackConfigs.fields : configs.fields, list, lin_long, longCode, layer, tv_bottom_remarks, 1, itemModel, size_x, size_y, size_h, specification);
            addLongAndWidthCode(configs == null ? fallbackConfigs.fields : configs.fields, list, lin_widen, widenCode, layer, tv_bottom_remarks, 2, itemModel, size_x, size_y, size_h, specification);

            mViewModel.notifyCalculation(list, layer, size_x, size_y, size_h, tv_bottom_remarks, specification, lin_long, itemModel);

            itemModel.carTonItem.setPiece("2");
            itemModel.carTonItem.setPieceText("二片式");

            // Two pieces double the shown quantity, so 150 shows 300, and Integer.parseInt needs a
            // whole number. In this path the refresh runs only when a quantity is set.
            if (!TextUtils.isEmpty(itemModel.carTonItem.getQuantity()))
            {
                pager_tv.setText(Integer.parseInt(itemModel.carTonItem.getQuantity()) * 2 + "");
                if (isClick)
                {
                    mViewModel.notifyKeyboardHidden(itemModel);
                }
            }
            else
            {
                pager_tv.setText("0");
            }

        }

    }
}
