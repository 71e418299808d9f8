/*
 * Binds one size specification of an order into a list row that has two panels. The ZB panel is
 * built from fixed ButterKnife views. The ZX panel under mLinZx builds its length and width rows
 * from expressions in the paperboard configuration. bind casts the item, and initTab reads the
 * purchase specification setting to decide whether setItemSpecification, setZx or both fill the
 * row. Every edit is written straight into the item's SpecificationItem or carTonItem, and ZX
 * edits call notifyCalculation, which copies the typed values into the config Fields before static
 * helpers of BasicsQuoationPurchaceViewModel render the board size and line size. Keyboard hiding,
 * deletion, cutting and date picking go to FixationQuotationsPurchaseViewModel or open through the
 * hosting BaseFragment.
 */
package com.zalsabex.three.home.fixationquoation;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.Constant;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.BaseSpecificationViewHolder;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.home.basicsquoation.BasicsQuoationPurchaceViewModel;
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
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.view.DecimalDigitsInputFilter;
import com.zalsabex.three.view.SelectCartonDialog;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Listeners that read the fields of this holder act on the item bound most recently. Values that
 * setZx captures as locals, such as the layer number and the config list, keep what they held at
 * the bind that created the listener.
 */
public class FixationQuotationsSpecificationViewHolder extends BaseSpecificationViewHolder {
    @BindView(R.id.size_X)
    EditText sizeX;
    @BindView(R.id.size_Y)
    EditText sizeY;
    /**
     * ZX panel views that setZx looks up inside mLinZx. notifyCalculation reads the three size
     * boxes and writes the board size into tvtext, whose tag must already hold the length/width
     * reversal flag.
     */
    TextView tvtext;
    EditText mTxtSizex, mTxtSizeH, mTxtSizeY;

    @BindView(R.id.size_info)
    TextView sizeInfo;
    @BindView(R.id.size_title)
    TextView sizeTitle;
    @BindView(R.id.delete)
    LinearLayout deleteButton;
    @BindView(R.id.et_count)
    EditText quantity;
    @BindView(R.id.et_po_no)
    EditText etPoNo;
    @BindView(R.id.et_art_no)
    EditText etArtNo;
    @BindView(R.id.et_require)//交货要求
            EditText etRequire;
    @BindView(R.id.input_text)
    EditText note;
    @BindView(R.id.tv_cut_info)
    TextView cutInfo;

    @BindView(R.id.ics_zx)
    View mLinZx;
    @BindView(R.id.pager_include_intention)
    RelativeLayout relIncludeZb;
    @BindView(R.id.view_tab_zx)
    View mViewZx;
    @BindView(R.id.view_id_zb)
    View mViewZb;
    @BindView(R.id.tv_tab_zb)
    TextView mTxtZb;
    @BindView(R.id.tv_tab_zx)
    TextView mTxtZx;
    @BindView(R.id.te_expect_time)
    TextView expectedTime;
    @BindView(R.id.te_cut)
    TextView tvCut;
    @BindView(R.id.single_area_title)
    TextView singleArea;
    @BindView(R.id.total_area_title)
    TextView totalArea;
    @BindView(R.id.lin_click_zx)
    LinearLayout llClickZx;
    @BindView(R.id.lin_click_zb)
    LinearLayout llClickZb;
    @BindView(R.id.tv_width)
    TextView tvWidth;
    @BindView(R.id.width_tv)
    TextView widthTv;
    @BindView(R.id.ll_width_cut)
    LinearLayout llWidthCut;
    @BindView(R.id.rl_cut_info)
    RelativeLayout rlCutInfo;
    @BindView(R.id.rl_line_parents)
    RelativeLayout rlParents;
    @BindView(R.id.ll_po_no)
    LinearLayout llPoNo;
    @BindView(R.id.ll_art_no)
    LinearLayout llArtNo;
    @BindView(R.id.ll_require)
    LinearLayout llRequire;
    @BindView(R.id.rl_bottom_time)
    RelativeLayout rlTime;
    @BindView(R.id.tv_wire_size)
    TextView tvWireSize;
    @BindView(R.id.tv_zb_estimate_date)
    TextView tvEstimate;
    @BindView(R.id.rl_estimate)
    RelativeLayout rlEstimate;
    private BaseFragment baseFragment;
    FixationQuotationsPurchaseViewModel viewModel;
    ShareModel shareModel;
    /**
     * setItemSpecification sets both fields to the same SpecificationItem. The ZB listeners and
     * ButterKnife handlers write through currentItem, while the cut-info clicks read
     * specificationItem.
     */
    private SpecificationItem specificationItem;
    private SpecificationItem currentItem;
    /**
     * Holds the help dialog opened from the ZX question icon, so the OK button inside that dialog
     * can dismiss it.
     */
    private CommDialogUtils.CommDialog dialogBoxCommon;
    private CommDialogUtils.CommDialog dialogBoxCover;
    /**
     * Replaced on every bind. Listeners and recalculations reach carTonItem through this field, so
     * they always work on the row's current item.
     */
    SpecificationAddBoxItem specificationAddBoxItem;
    /**
     * Text of sizeX and sizeY as it was just before each edit, captured in beforeTextChanged.
     */
    String discountStr;
    String discountStrY;

    /**
     * Receives a fresh keyboard callback each time a size, quantity or generated input gains
     * focus, so the keyboard-hidden notice carries the focused row's group and child position.
     */
    private SoftKeyBoardListener softKeyBoardListener;

    /**
     * Only shareModel is stored before ButterKnife.bind. The bound handlers read viewModel,
     * baseFragment and currentItem only when they fire, not while binding.
     */
    public FixationQuotationsSpecificationViewHolder(@NonNull View itemView, ShareModel shareModel,
                                                     FixationQuotationsPurchaseViewModel viewModel, BaseFragment baseFragment,
                                                     SoftKeyBoardListener softKeyBoardListener) {
        super(itemView);
        this.shareModel = shareModel;
        ButterKnife.bind(this, itemView);
        this.viewModel = viewModel;
        this.baseFragment = baseFragment;
        this.softKeyBoardListener = softKeyBoardListener;

    }

    /**
     * Every OrderItem given here must be a SpecificationAddBoxItem, or the cast fails. The field
     * is set before initTab because setZx and the listeners it installs read the field, not the
     * argument.
     */
    @Override
    public void bind(OrderItem data) {
        specificationAddBoxItem = (SpecificationAddBoxItem) data;
        initTab(data, specificationAddBoxItem.specificationItem, specificationAddBoxItem);

    }

    /**
     * Fills the ZX panel from carTonItem. It resolves the layer config from the carton type and
     * from the layer count of the corrugated type, rebuilds the length and width rows, restores
     * stored values and installs the listeners. It works from the specificationAddBoxItem field,
     * so bind must set that field first.
     */
    @SuppressLint("SetTextI18n")
    private void setZx(SpecificationItem specificationItem) {
        TextView sizeInfoView = mLinZx.findViewById(R.id.size_info);
        // Child positions start at 0, so the label counts from 1. For example, child 0 in mm gets
        // the label with 1 and "(mm)".
        int childPosition = specificationAddBoxItem.getChildPosition() + 1;
        boolean centimeterUnit = AppOrderFactoryAdapter.isCentimeterUnit();
        sizeInfoView.setText("规格" + childPosition + "(" + (centimeterUnit ? "cm" : "mm") + ")");

        TextView sizeY_show = mLinZx.findViewById(R.id.tv_wire_size);
        TextView tvEstimateTime = mLinZx.findViewById(R.id.tv_estimate_date);
        RelativeLayout rlEstimate = mLinZx.findViewById(R.id.rl_estimate);

        // Only the last entry of the order parameter config is checked. When its field is
        // estimateDeliveryTime, its enabled flag goes to carTonItem.isEstimate. The estimate row
        // then shows only if the flag is on and getEstimateDeliveryTime(2) returns text.
        int size = shareModel.getPaperboardConfig().getOrderParamConfig().size();
        PaperboardConfigBean.OrderParamConfigBean config = shareModel.getPaperboardConfig().getOrderParamConfig().get(size - 1);
        if ("estimateDeliveryTime".equals(config.getField())) {
            specificationAddBoxItem.carTonItem.isEstimate = config.isEnabled();
            if (config.isEnabled()) {
                if (!TextUtils.isEmpty(specificationAddBoxItem.carTonItem.getEstimateDeliveryTime(2))) {
                    rlEstimate.setVisibility(View.VISIBLE);
                    tvEstimateTime.setText(specificationAddBoxItem.carTonItem.getEstimateDeliveryTime(2));
                } else {
                    rlEstimate.setVisibility(View.GONE);
                }
            } else {
                rlEstimate.setVisibility(View.GONE);

            }
        }
        String corrugatedType = specificationAddBoxItem.carTonItem.cartProduct.getCorrugatedType();
        // The layer count taken from the corrugated type is the key into layerConfigs, in string
        // form; for example, a count of 5 is looked up as "5".
        int layerNum = StringUtils.getLayerNum(corrugatedType);
        int onePosition = layerNum;
        List<PaperboardConfigBean.CartonConfigs> cartonConfig = shareModel.getPaperboardConfig().cartonConfigs;
        // When the item already names a carton type, cartonPosition is re-derived by matching
        // typeText against the config list. With duplicate names the last match wins, and with no
        // match the stored position is kept.
        if (!TextUtils.isEmpty(specificationAddBoxItem.carTonItem.typeText)) {
            for (int i = 0; i < cartonConfig.size(); i++) {
                if (cartonConfig.get(i).typeText.equals(specificationAddBoxItem.carTonItem.typeText)) {
                    specificationAddBoxItem.carTonItem.cartonPosition = i;
                }

            }

        }
        // layerConfigs is null when this carton type has no entry for the layer count. In that
        // case the row rebuild and the piece selector setup below are skipped.
        PaperboardConfigBean.LayerConfigs layerConfigs = cartonConfig.get(specificationAddBoxItem.carTonItem.cartonPosition).layerConfigs.get(String.valueOf(onePosition));
        List<PaperboardConfigBean.CartonConfigs> cartonConfigs = shareModel.getPaperboardConfig().cartonConfigs;

        LinearLayout llWidth = mLinZx.findViewById(R.id.ll_long);
        LinearLayout llHeight = mLinZx.findViewById(R.id.ll_width);

        if (layerConfigs != null) {
            String lengthExpression;
            String breadExpression;
            // With pieces configured, the expressions come from the piece at pagePosition (0 or
            // 1). An empty piece value is seeded from that same piece, so later checks of getPiece
            // against "1" or "2" have something to compare.
            if (layerConfigs.pieces != null && layerConfigs.pieces.size() != 0) {
                int oneORtwo = specificationAddBoxItem.carTonItem.pagePosition;
                lengthExpression = layerConfigs.pieces.get(oneORtwo).lengthExpression;
                breadExpression = layerConfigs.pieces.get(oneORtwo).breadthExpression;
                if (TextUtils.isEmpty(specificationAddBoxItem.carTonItem.getPiece())) {
                    specificationAddBoxItem.carTonItem.setPiece(layerConfigs.pieces.get(oneORtwo).piece);
                    specificationAddBoxItem.carTonItem.setPieceText(layerConfigs.pieces.get(oneORtwo).pieceText);
                }
            } else {
                lengthExpression = layerConfigs.lengthExpression;
                breadExpression = layerConfigs.breadthExpression;
            }
            // An item without a carton type takes the type at cartonPosition, so the carton button
            // and the help icon show a type from the first bind.
            if (TextUtils.isEmpty(specificationAddBoxItem.carTonItem.typeText)) {
                specificationAddBoxItem.carTonItem.typeText = cartonConfigs.get(specificationAddBoxItem.carTonItem.cartonPosition).typeText;
                specificationAddBoxItem.carTonItem.type = cartonConfigs.get(specificationAddBoxItem.carTonItem.cartonPosition).type;
            }
            // Row 1 takes the length expression and row 2 the breadth expression. Both rows use
            // the layer-level fields map, even when the expressions came from a piece.
            addLongAndWidthCode(layerConfigs.fields, cartonConfigs, llWidth, lengthExpression, String.valueOf(onePosition), sizeY_show, 1);
            addLongAndWidthCode(layerConfigs.fields, cartonConfigs, llHeight, breadExpression, String.valueOf(onePosition), sizeY_show, 2);
        }
        tvtext = mLinZx.findViewById(R.id.tv_specification);
        mTxtSizex = mLinZx.findViewById(R.id.size_X);
        mTxtSizeH = mLinZx.findViewById(R.id.size_h);
        mTxtSizeY = mLinZx.findViewById(R.id.size_Y);


        // Centimetres allow one decimal place through DecimalDigitsInputFilter(1). Millimetres
        // switch the keyboard to whole numbers only.
        if (centimeterUnit) {
            mTxtSizex.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
            mTxtSizeY.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
            mTxtSizeH.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});

        } else {
            mTxtSizex.setInputType(InputType.TYPE_CLASS_NUMBER);
            mTxtSizeY.setInputType(InputType.TYPE_CLASS_NUMBER);
            mTxtSizeH.setInputType(InputType.TYPE_CLASS_NUMBER);

        }
        //箱型
        RelativeLayout carBottom = mLinZx.findViewById(R.id.rl_carton);

        TextView carName = mLinZx.findViewById(R.id.tv_carton_type);
        LinearLayout line_parents = mLinZx.findViewById(R.id.rl_line_parents);
        LinearLayout llPoNo = mLinZx.findViewById(R.id.ll_po_no);
        LinearLayout llArtNo = mLinZx.findViewById(R.id.ll_art_no);
        LinearLayout ll_carton_structure = mLinZx.findViewById(R.id.ll_carton_structure);
        LinearLayout llRequire = mLinZx.findViewById(R.id.ll_require);
        RelativeLayout rl_bottom_time = mLinZx.findViewById(R.id.rl_bottom_time);

        TextView et_po_no = mLinZx.findViewById(R.id.et_po_no);
        // A limit of 0 means no length filter. The hint is still built from the limit through
        // StringUtils.getOrderRemarkStringHint.
        int poNoLengthLimit = shareModel.getPoNoLengthLimit();
        if (poNoLengthLimit != 0) {
            et_po_no.setFilters(new InputFilter[]{new InputFilter.LengthFilter(poNoLengthLimit)});
        }
        et_po_no.setHint(StringUtils.getOrderRemarkStringHint(poNoLengthLimit));

        TextView et_art_no = mLinZx.findViewById(R.id.et_art_no);
        TextView et_require = mLinZx.findViewById(R.id.et_require);
        int requirementLengthLimit = shareModel.getRequirementLengthLimit();
        if (requirementLengthLimit != 0) {
            et_require.setFilters(new InputFilter[]{new InputFilter.LengthFilter(requirementLengthLimit)});
        }
        et_require.setHint(StringUtils.getOrderRemarkStringHint(requirementLengthLimit));
        // These setText calls run before the watchers below are added, so restoring stored text
        // does not write it back into carTonItem or show the length tip.
        et_po_no.setText(specificationAddBoxItem.carTonItem.getPoNo());
        et_art_no.setText(specificationAddBoxItem.carTonItem.getArtNo());
        et_require.setText(specificationAddBoxItem.carTonItem.getDeliveryRequire());

        carName.setText(specificationAddBoxItem.carTonItem.typeText);
        TextView rb_one = mLinZx.findViewById(R.id.rb_one_page);
        TextView rb_two = mLinZx.findViewById(R.id.rb_two_page);
        TextView tv_number_content = mLinZx.findViewById(R.id.tv_number_content);
        TextView singleAreaTv = mLinZx.findViewById(R.id.pager_tv_single_area);
        TextView totalAreaTv = mLinZx.findViewById(R.id.pager_tv_total_area);
        // The areas are parsed from the item's strings and rounded to two decimals by
        // BigDecimalUtils. For example, "1.23456" shows as 1.23 followed by m².
        singleAreaTv.setText(BigDecimalUtils.getFinalData(Double.valueOf(specificationAddBoxItem.carTonItem.getPieceArea()), 2) + "m²");
        totalAreaTv.setText(BigDecimalUtils.getFinalData(Double.valueOf(specificationAddBoxItem.carTonItem.getTotalArea()), 2) + "m²");
        boolean lwReversions = specificationAddBoxItem.carTonItem.isLwReversion();
        // The reversal flag is kept on tvtext's tag because notifyCalculation casts that tag to
        // boolean. It must be set before the first notifyPieceChanged below, which ends in
        // notifyCalculation.
        tvtext.setTag(lwReversions);

        // With two or more pieces, both toggles show, and the stored piece picks one: "1" selects
        // the first, anything else the second. With one piece, only the first toggle shows and it
        // is selected. Passing false for isShowKeyBoard keeps this initial setup from calling
        // notifyKeyboardHidden.
        if (layerConfigs != null) {
            if (layerConfigs.pieces != null && layerConfigs.pieces.size() != 0) {
                ll_carton_structure.setVisibility(View.VISIBLE);
                if (layerConfigs.pieces.size() >= 2) {
                    rb_one.setVisibility(View.VISIBLE);
                    rb_two.setVisibility(View.VISIBLE);
                    rb_one.setText(layerConfigs.pieces.get(0).pieceText);
                    rb_two.setText(layerConfigs.pieces.get(1).pieceText);
                    if ("1".equals(specificationAddBoxItem.carTonItem.getPiece())) {
                        rb_one.setSelected(true);
                        rb_two.setSelected(false);
                        notifyPieceChanged(true, false, String.valueOf(onePosition),
                                layerConfigs, cartonConfigs, llWidth, llHeight, tv_number_content);
                    } else {
                        rb_one.setSelected(false);
                        rb_two.setSelected(true);
                        notifyPieceChanged(false, false, String.valueOf(onePosition),
                                layerConfigs, cartonConfigs, llWidth, llHeight, tv_number_content);
                    }
                } else {
                    rb_one.setVisibility(View.VISIBLE);
                    rb_two.setVisibility(View.GONE);
                    rb_one.setSelected(true);
                    rb_two.setSelected(false);
                    rb_one.setText(layerConfigs.pieces.get(0).pieceText);
                    notifyPieceChanged(true, false, String.valueOf(onePosition),
                            layerConfigs, cartonConfigs, llWidth, llHeight, tv_number_content);
                }
            } else {
                ll_carton_structure.setVisibility(View.GONE);
            }

        }
        // Returning true reports each editor action as handled, so the keyboard's action key
        // triggers nothing further on these single-line fields.
        et_po_no.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return true;
            }
        });
        et_require.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return true;
            }
        });
        et_art_no.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return true;
            }
        });
        // The article number has no length limit and no tip, unlike the PO number and the
        // requirement field; each change is copied into carTonItem as it is.
        et_art_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                specificationAddBoxItem.carTonItem.setArtNo(s.toString());
            }
        });
        et_require.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tip shows when the text length equals a non-zero limit while the field has
                // focus. For example, with limit 50 it shows on the 50th character, and the length
                // filter set above blocks a 51st.
                int requirementLengthLimit = shareModel.getRequirementLengthLimit();
                if (requirementLengthLimit != 0 && s.toString().length()
                        == requirementLengthLimit && et_require.hasFocus()) {
                    baseFragment.showError(Constant.ORDER_REMARK_MAX_LENGTH_LIMIT_TIP);
                }
                specificationAddBoxItem.carTonItem.setDeliveryRequire(s.toString());
            }
        });
        int finalPoNoLengthLimit = poNoLengthLimit;
        et_po_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the requirement field, checked against the PO limit read at bind
                // time.
                if (finalPoNoLengthLimit != 0 && s.toString().length()
                        == finalPoNoLengthLimit && et_po_no.hasFocus()) {
                    baseFragment.showError(Constant.ORDER_REMARK_MAX_LENGTH_LIMIT_TIP);
                }
                specificationAddBoxItem.carTonItem.setPoNo(s.toString());
            }
        });

        PaperboardConfigBean paperboardConfig = shareModel.getPaperboardConfig();
        // The carton button captures this bind's layer number, layerConfigs and panel views. The
        // dialog's callback updates carTonItem and rebuilds both rows for the chosen type.
        carBottom.setOnClickListener(v -> showSelectCartonDialog(cartonConfigs, paperboardConfig,
                String.valueOf(onePosition), carName, rb_two, rb_one, layerConfigs, llWidth, llHeight,
                tv_number_content, sizeY_show, ll_carton_structure, v));
        // A click on a toggle that is already selected returns at once, so the rows are not
        // rebuilt and nothing is recalculated. Otherwise the change is passed with isShowKeyBoard
        // true, so the view model also hears notifyKeyboardHidden.
        rb_one.setOnClickListener(v -> {
            if (rb_one.isSelected()) {
                return;
            }
            rb_one.setSelected(true);
            rb_two.setSelected(false);
            notifyPieceChanged(true, true, String.valueOf(onePosition),
                    layerConfigs, cartonConfigs, llWidth, llHeight, tv_number_content);
        });
        rb_two.setOnClickListener(v -> {
            if (rb_two.isSelected()) {
                return;
            }
            rb_two.setSelected(true);
            rb_one.setSelected(false);
            notifyPieceChanged(false, true, String.valueOf(onePosition),
                    layerConfigs, cartonConfigs, llWidth, llHeight, tv_number_content);
        });

        // Each optional block is hidden when its ShareModel switch is off. This method never makes
        // one visible again, so the visible state comes from the inflated layout.
        if (!shareModel.showExpectedDeliveryTime()) {
            rl_bottom_time.setVisibility(View.GONE);
        }
        if (!shareModel.showPoNo()) {
            llPoNo.setVisibility(View.GONE);
        }
        if (!shareModel.showArticleNumber()) {
            llArtNo.setVisibility(View.GONE);
        }
        if (!shareModel.showDeliveryRequirement()) {
            llRequire.setVisibility(View.GONE);
        }
        if (!shareModel.showProductRemark()) {
            line_parents.setVisibility(View.GONE);
        }

        // The carton type is read when the icon is clicked, so the help follows any change made in
        // the carton dialog. Types outside 1 to 7 fall back to the same layout as type 1.
        mLinZx.findViewById(R.id.iv_question).setOnClickListener(v -> {
            View view = null;
            switch (cartonConfigs.get(specificationAddBoxItem.carTonItem.cartonPosition).type) {
                case 1:
                    view = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_typee1, null);
                    break;
                case 2:
                    view = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_typee2, null);
                    break;
                case 3:
                    view = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_type7, null);
                    break;
                case 4:
                    view = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_type5, null);
                    break;
                case 5:
                    view = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_type6, null);
                    break;
                case 6:
                    view = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_type3, null);
                    break;
                case 7:
                    view = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_type4, null);
                    break;
                default:
                    view = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_typee1, null);
                    break;
            }

            // dialogBoxCommon is assigned just below, before this button can be clicked, so the
            // lambda dismisses the dialog created here.
            view.findViewById(R.id.ok_finish).setOnClickListener(v1 -> dialogBoxCommon.dismiss());

            dialogBoxCommon = CommDialogUtils.showCommDialog(baseFragment.requireActivity(), view);
            dialogBoxCommon.show();
        });
        mTxtSizex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 如果输入的第一个字符是0，就直接清空
                if (s.toString().startsWith("0") && s.toString().length() == 1) {
                    mTxtSizex.setText("");
                } else {
                    // Before storing the value, the group and child positions go to the view
                    // model's LiveData fields. Then both rows are recalculated, so the board size
                    // and line size follow each keystroke.
                    viewModel.groupPositionData.setValue(specificationAddBoxItem.getGroupPosition());
                    viewModel.childPositionData.setValue(specificationAddBoxItem.getChildPosition());
                    specificationAddBoxItem.carTonItem.setBoxSizeX(s.toString());

                    // sizeY is the ZB panel's view and is only checked for null here.
                    // Recalculation also needs a product with a corrugated type.
                    if (sizeY != null && specificationAddBoxItem.carTonItem.cartProduct != null &&
                            specificationAddBoxItem.carTonItem.cartProduct.getCorrugatedType() != null) {
                        notifyCalculation(cartonConfigs, String.valueOf(onePosition), sizeY_show, llWidth, specificationAddBoxItem);
                        notifyCalculation(cartonConfigs, String.valueOf(onePosition), sizeY_show, llHeight, specificationAddBoxItem);
                    }
                }
            }
        });
        // On focus, the keyboard listener is pointed at this row, so hiding the keyboard reports
        // this row's group and child position and its item.
        mTxtSizex.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                softKeyBoardListener.setOnSoftKeyBoardChangeListener(height -> {
                    //软键盘隐藏时通知
                    viewModel.notifyKeyboardHidden(specificationAddBoxItem.getGroupPosition(),
                            specificationAddBoxItem.getChildPosition(), specificationAddBoxItem);
                });
                if (sizeY != null && specificationAddBoxItem.carTonItem != null &&
                        specificationAddBoxItem.carTonItem.getCorrugatedType() != null) {
                    softKeyBoardListener.setOnSoftKeyBoardChangeListener(height -> {
                        //软键盘隐藏时通知
                        viewModel.notifyKeyboardHidden(specificationAddBoxItem.getGroupPosition(),
                                specificationAddBoxItem.getChildPosition(), specificationAddBoxItem);
                    });


                }
            }

        });
        mTxtSizeY.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                softKeyBoardListener.setOnSoftKeyBoardChangeListener(height -> {
                    //软键盘隐藏时通知
                    viewModel.notifyKeyboardHidden(specificationAddBoxItem.getGroupPosition(),
                            specificationAddBoxItem.getChildPosition(), specificationAddBoxItem);
                });
            }

        });

        // Same flow as the X box: a lone "0" is cleared, otherwise positions are published,
        // setBoxSizeY stores the text and both rows are recalculated.
        mTxtSizeY.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 如果输入的第一个字符是0，就直接清空
                if (s.toString().startsWith("0") && s.toString().length() == 1) {
                    mTxtSizeY.setText("");
                } else {
                    viewModel.groupPositionData.setValue(specificationAddBoxItem.getGroupPosition());
                    viewModel.childPositionData.setValue(specificationAddBoxItem.getChildPosition());
                    specificationAddBoxItem.carTonItem.setBoxSizeY(s.toString());
                    if (sizeY != null && specificationAddBoxItem.carTonItem.cartProduct != null &&
                            specificationAddBoxItem.carTonItem.cartProduct.getCorrugatedType() != null) {
                        notifyCalculation(cartonConfigs, String.valueOf(onePosition), sizeY_show, llWidth, specificationAddBoxItem);
                        notifyCalculation(cartonConfigs, String.valueOf(onePosition), sizeY_show, llHeight, specificationAddBoxItem);
                    }
                }
            }
        });

        // The height box follows the same flow, storing through setSizeH. notifyCalculation reads
        // it into field H as "0" when it is empty.
        mTxtSizeH.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 如果输入的第一个字符是0，就直接清空
                if (s.toString().startsWith("0") && s.toString().length() == 1) {
                    mTxtSizeH.setText("");
                } else {
                    viewModel.groupPositionData.setValue(specificationAddBoxItem.getGroupPosition());
                    viewModel.childPositionData.setValue(specificationAddBoxItem.getChildPosition());
                    specificationAddBoxItem.carTonItem.setSizeH(s.toString());
                    if (sizeY != null && specificationAddBoxItem.carTonItem.cartProduct != null &&
                            specificationAddBoxItem.carTonItem.cartProduct.getCorrugatedType() != null) {
                        notifyCalculation(cartonConfigs, String.valueOf(onePosition), sizeY_show, llWidth, specificationAddBoxItem);
                        notifyCalculation(cartonConfigs, String.valueOf(onePosition), sizeY_show, llHeight, specificationAddBoxItem);
                    }
                }
            }
        });

        mTxtSizeH.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                softKeyBoardListener.setOnSoftKeyBoardChangeListener(height -> {
                    //软键盘隐藏时通知
                    viewModel.notifyKeyboardHidden(specificationAddBoxItem.getGroupPosition(),
                            specificationAddBoxItem.getChildPosition(), specificationAddBoxItem);
                });
                if (sizeY != null && specificationAddBoxItem.carTonItem != null &&
                        specificationAddBoxItem.carTonItem.getCorrugatedType() != null) {
                    softKeyBoardListener.setOnSoftKeyBoardChangeListener(height -> {
                        //软键盘隐藏时通知
                        viewModel.notifyKeyboardHidden(specificationAddBoxItem.getGroupPosition(),
                                specificationAddBoxItem.getChildPosition(), specificationAddBoxItem);
                    });

                }
            }

        });
        EditText eit_number_input = mLinZx.findViewById(R.id.eit_number_input);
        eit_number_input.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                softKeyBoardListener.setOnSoftKeyBoardChangeListener(height -> {
                    //软键盘隐藏时通知
                    viewModel.notifyKeyboardHidden(specificationAddBoxItem.getGroupPosition(),
                            specificationAddBoxItem.getChildPosition(), specificationAddBoxItem);
                });
            }
        });

        // Quantity: with piece "2" the shown count is doubled, so 150 shows 300. With any other
        // piece it is shown as typed, and an empty box shows 0.
        eit_number_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //如果输入第一个字符是0，直接清空
                if (s.toString().startsWith("0") && s.toString().length() == 1) {
                    eit_number_input.setText("");
                } else {
                    viewModel.groupPositionData.setValue(specificationAddBoxItem.getGroupPosition());
                    viewModel.childPositionData.setValue(specificationAddBoxItem.getChildPosition());
                    specificationAddBoxItem.carTonItem.setQuantity(s.toString());
                    if ("2".equals(specificationAddBoxItem.carTonItem.getPiece())) {
                        if (!TextUtils.isEmpty(specificationAddBoxItem.carTonItem.getQuantity())) {
                            int twoQuantity = Integer.parseInt(specificationAddBoxItem.carTonItem.getQuantity()) * 2;
                            tv_number_content.setText(twoQuantity + "");
                        } else {
                            tv_number_content.setText("0");
                        }

                    } else {
                        tv_number_content.setText(!TextUtils.isEmpty(specificationAddBoxItem.carTonItem.getQuantity()) ?
                                specificationAddBoxItem.carTonItem.getQuantity() : "0");

                    }
                }
            }
        });

        TextView tv_cut_info_ics = mLinZx.findViewById(R.id.tv_cut_info_ics);
        // Cut info for the ZX panel needs a delivery address first. The seeded CutInfo carries the
        // material code and corrugated type, with the width restriction switched off.
        tv_cut_info_ics.setOnClickListener(v -> {
            if (viewModel.getAddress() == null) {
                baseFragment.showText("请选择收货地址");
                return;
            }
            viewModel.setGroupPosition(specificationAddBoxItem.getGroupPosition());
            CutInfo cutInfo = specificationAddBoxItem.carTonItem.getCutInfo();

            CutInfo.Builder builder = new CutInfo.Builder(cutInfo);
            String typeCut = specificationAddBoxItem.carTonItem.cartProduct.getMaterialCode() + " (" + specificationAddBoxItem.carTonItem.cartProduct.getCorrugatedType() + ")";
            builder.setType(typeCut);
            builder.widthAstrict(false);
            shareModel.setCutInfo(builder.build());
            // The layer number here comes from specificationItem, the ZB-side item set in
            // setItemSpecification, not from carTonItem.
            String oneCorrugatedType = specificationItem.cartProduct.getCorrugatedType();
            int finalOnePosition = StringUtils.getLayerNum(oneCorrugatedType);
            // The second dimension is parsed back out of the board-size text. In the form
            // notifyCalculation writes, "1200mm*800mm" loses every m and c and splits into 1200
            // and 800, so s is "800". Centimetres give the same result from "120cm*80cm", namely
            // "80". Text with no star gives "0".
            String trim = this.tvtext.getText().toString().trim();
            String[] replaceList = trim.replaceAll("m", "").replaceAll("c", "")
                    .replaceAll("纸板规格      ", "").trim().split("\\*");
            String s = "";
            if (replaceList.length > 1) {
                s = replaceList[1];
            } else {
                s = "0";
            }
            // The filter dialog opens only when a cutting config exists for the layer. It receives
            // the row's group and child positions, the ZX tab tag, the layer and the parsed size.
            if (shareModel.getCuttingConfig(finalOnePosition) != null) {
                baseFragment.showDialog(
                        CutFixationquoFiltrateDialogFragment.newInstance(specificationAddBoxItem.getGroupPosition(),
                                specificationAddBoxItem.getChildPosition(), SpecificationAddBoxItem.TAG_TAB_ZX
                                , finalOnePosition, s), 1000);
            }
        });
        TextView tv_estimate_date = mLinZx.findViewById(R.id.te_expect_time);
        // The picker receives the confirmed time as it stands at click time, plus the row's
        // positions and its tab type, and is shown with REQUEST_CODE_PICK_TIME.
        rl_bottom_time.setOnClickListener(v -> {

            String oldDate = specificationAddBoxItem.carTonItem.getExpectedDeliveryTimeConfirm();
            DatetimePickerFragment datetimePickerFragment = DatetimePickerFragment.newInstance(specificationAddBoxItem.getGroupPosition(),
                    specificationAddBoxItem.getChildPosition(), oldDate, specificationAddBoxItem.type);
            baseFragment.showDialog(datetimePickerFragment, FixationQuotationsPurchaseFragment.REQUEST_CODE_PICK_TIME);
        });

        EditText input_text = mLinZx.findViewById(R.id.eit_remark);
        // The remark box follows the same limit and tip rules as the PO number, storing through
        // setNote.
        int remarkLengthLimit = shareModel.getRemarkLengthLimit();
        if (remarkLengthLimit != 0) {
            input_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(remarkLengthLimit)});
        }
        input_text.setHint(StringUtils.getOrderRemarkStringHint(remarkLengthLimit));
        input_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (remarkLengthLimit != 0 && s.toString().length()
                        == remarkLengthLimit && input_text.hasFocus()) {
                    baseFragment.showError(Constant.ORDER_REMARK_MAX_LENGTH_LIMIT_TIP);
                }
                specificationAddBoxItem.carTonItem.setNote(s.toString());
            }
        });
        input_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return true;
            }
        });

        // Restoring stored values fires the watchers added above, which write the same text back.
        // For the three sizes, they also recalculate. The final X restore recalculates with Y and
        // H already restored.
        if (!TextUtils.isEmpty(specificationAddBoxItem.carTonItem.getQuantity())) {
            eit_number_input.setText(specificationAddBoxItem.carTonItem.getQuantity());
        } else {
            eit_number_input.setText("");
        }
        if (!TextUtils.isEmpty(specificationAddBoxItem.carTonItem.getBoxSizeY())) {
            mTxtSizeY.setText(specificationAddBoxItem.carTonItem.getBoxSizeY());
        } else {
            mTxtSizeY.setText("");
        }
        if (!TextUtils.isEmpty(specificationAddBoxItem.carTonItem.getSizeH())) {
            mTxtSizeH.setText(specificationAddBoxItem.carTonItem.getSizeH());
        } else {
            mTxtSizeH.setText("");
        }

        if (!TextUtils.isEmpty(specificationAddBoxItem.carTonItem.getBoxSizeX())) {
            mTxtSizex.setText(specificationAddBoxItem.carTonItem.getBoxSizeX());
        } else {
            mTxtSizex.setText("");
        }

        if (!TextUtils.isEmpty(specificationAddBoxItem.carTonItem.getNote())) {
            input_text.setText(specificationAddBoxItem.carTonItem.getNote());
        } else {
            input_text.setText("");
        }
        if (!TextUtils.isEmpty(specificationAddBoxItem.carTonItem.getNote())) {
            input_text.setText(specificationAddBoxItem.carTonItem.getNote());
        } else {
            input_text.setText("");
        }
        // Cut info text and the confirmed delivery time come straight from carTonItem. The date is
        // grey when empty or equal to the fixed prompt string, and dark otherwise.
        tv_cut_info_ics.setText(specificationAddBoxItem.carTonItem.getCutInfoText());
        tv_estimate_date.setText(specificationAddBoxItem.carTonItem.getExpectedDeliveryTimeConfirm());

        if (!TextUtils.isEmpty(tv_estimate_date.getText().toString())) {
            if (tv_estimate_date.getText().toString().equals("选择日期")) {
                tv_estimate_date.setTextColor(Color.parseColor("#999999"));
            } else {
                tv_estimate_date.setTextColor(Color.parseColor("#333333"));
            }
        } else {
            tv_estimate_date.setTextColor(Color.parseColor("#999999"));
        }

        int type = specificationAddBoxItem.carTonItem.type;
    }

    /**
     * Opens the carton type picker for this row. The callback validates the chosen type against
     * the captured layer number before it changes carTonItem, the carton button text and the two
     * rows.
     */
    public void showSelectCartonDialog(List<PaperboardConfigBean.CartonConfigs> cartonConfigs, PaperboardConfigBean paperboardConfig,
                                       String onePosition, TextView carButton, TextView pageTwoView, TextView pageOneView,
                                       PaperboardConfigBean.LayerConfigs layerConfigs, LinearLayout llWidth, LinearLayout llHeight,
                                       TextView quantityView, TextView sizeY_show, LinearLayout ll_carton_structure, View popViewBox) {
        FragmentActivity activity = baseFragment.requireActivity();
        SpecificationAddBoxItem data = specificationAddBoxItem;
        SelectCartonDialog.OnClickListener onClickListener = new SelectCartonDialog.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemListener(PaperboardConfigBean.CartonConfigs cartonConfig, int position, boolean isSelectCar) {
                //切换箱型时检查是否配置了当前层级
                if (isSelectCar) {
                    // A carton type with no config for this layer count is rejected with an error
                    // that names the type and the layer. carTonItem and the views stay unchanged.
                    PaperboardConfigBean.LayerConfigs chosenConfigs = cartonConfigs.get(position).layerConfigs.get(String.valueOf(onePosition));
                    if (chosenConfigs == null) {
                        String result = cartonConfigs.get(position).getTypeText() + "未配置" +
                                StringUtils.getSortText(Integer.parseInt(onePosition)) + "层瓦楞，请更换箱型或联系管理人员配置该面价格";
                        baseFragment.showError(result);
                        return;
                    }
                }
                // Callbacks with isSelectCar false change nothing.
                if (!isSelectCar) {
                    return;
                }
                specificationAddBoxItem.carTonItem.cartonPosition = position;
                specificationAddBoxItem.carTonItem.typeText = cartonConfig.typeText;
                specificationAddBoxItem.carTonItem.type = cartonConfig.type;
                carButton.setText(cartonConfig.typeText);

                // onePosition is already a string, so this lookup uses the same key as the check
                // above.
                PaperboardConfigBean.LayerConfigs chosenConfigs = cartonConfig.layerConfigs.get(onePosition);
                // The chosen config is passed both as chosen and as fallback. notifyPieceChanged
                // therefore falls back to this type's own layer when the shareModel lookup finds
                // no pieces.
                hideShowPage(chosenConfigs, ll_carton_structure, pageOneView, pageTwoView, onePosition, chosenConfigs, cartonConfigs, llWidth, llHeight, quantityView);

            }
        };
        SelectCartonDialog selectCartonDialog = new SelectCartonDialog(activity, cartonConfigs, data, onClickListener);
        selectCartonDialog.show();
    }

    /**
     * Fills the ZB panel from the item's SpecificationItem and wires its cut-info and date clicks
     * and the size watchers. specificationItem and currentItem are set first because the
     * ButterKnife handlers fire during the setText calls below.
     */
    @SuppressLint("SetTextI18n")
    private void setItemSpecification(OrderItem data) {
        specificationAddBoxItem = (SpecificationAddBoxItem) data;
        specificationItem = specificationAddBoxItem.specificationItem;

        if (!shareModel.showExpectedDeliveryTime()) {
            rlTime.setVisibility(View.GONE);
        }
        if (!shareModel.showPoNo()) {
            llPoNo.setVisibility(View.GONE);
        }
        if (!shareModel.showArticleNumber()) {
            llArtNo.setVisibility(View.GONE);
        }
        if (!shareModel.showDeliveryRequirement()) {
            llRequire.setVisibility(View.GONE);
        }
        if (!shareModel.showProductRemark()) {
            rlParents.setVisibility(View.GONE);
        }

        // The cut-info row is shown only when ShareModel has a cutting config for the layer count
        // of the corrugated type.
        if (shareModel.getCuttingConfig(StringUtils.getLayerNum(specificationItem.cartProduct.getCorrugatedType())) == null) {
            rlCutInfo.setVisibility(View.GONE);
        } else {
            rlCutInfo.setVisibility(View.VISIBLE);
        }

        int position = specificationAddBoxItem.getChildPosition() + 1;
        boolean centimeterUnit = AppOrderFactoryAdapter.isCentimeterUnit();
        sizeInfo.setText("规格" + position + "(" + (centimeterUnit ? "cm" : "mm") + ")");


        // Same last-entry check as in setZx, but the enabled flag goes to
        // specificationAddBoxItem.isEstimate and the ZB estimate row is the one toggled.
        int size = shareModel.getPaperboardConfig().getOrderParamConfig().size();
        PaperboardConfigBean.OrderParamConfigBean config = shareModel.getPaperboardConfig().getOrderParamConfig().get(size - 1);
        if ("estimateDeliveryTime".equals(config.getField())) {
            specificationAddBoxItem.isEstimate = config.isEnabled();
            if (config.isEnabled()) {
                if (!TextUtils.isEmpty(specificationAddBoxItem.carTonItem.getEstimateDeliveryTime(2))) {
                    rlEstimate.setVisibility(View.VISIBLE);
                    tvEstimate.setText(specificationAddBoxItem.carTonItem.getEstimateDeliveryTime(2));
                } else {
                    rlEstimate.setVisibility(View.GONE);
                }
            } else {
                rlEstimate.setVisibility(View.GONE);

            }
        }
        currentItem = specificationItem;
        // Delete is offered only when the product group holds more than one specification: two
        // items show it, one hides it.
        deleteButton.setVisibility(viewModel.getProduct(specificationAddBoxItem.getGroupPosition())
                .getSpecificationItemList().size() > 1 ? View.VISIBLE : View.GONE);

        // With lwReversion, the first box shows and edits sizeY and the second sizeX, and the
        // title and hints swap. For example, sizeX 1200 and sizeY 800 then show 800 first and 1200
        // second.
        boolean lwReversion = specificationAddBoxItem.carTonItem.isLwReversion();

        String unit = "(" + (centimeterUnit ? "cm" : "mm") + ")";
        sizeTitle.setText(lwReversion ? "宽*长" + unit : "长*宽" + unit);
        sizeX.setText(lwReversion ? specificationItem.getSizeY() : specificationItem.getSizeX());
        sizeY.setText(lwReversion ? specificationItem.getSizeX() : specificationItem.getSizeY());
        sizeX.setHint(lwReversion ? "输入宽" : "输入长");
        sizeY.setHint(lwReversion ? "输入长" : "输入宽");

        // Same unit rule as the ZX sizes. Further down, mm input is set to whole numbers again
        // when the cutting config lacks decimal support.
        if (centimeterUnit) {
            sizeX.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
            sizeY.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
        } else {
            sizeX.setInputType(InputType.TYPE_CLASS_NUMBER);
            sizeY.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // These setText calls fire the @OnTextChanged handlers, which copy the same text into
        // currentItem. currentItem was assigned above, so the handlers have a target.
        quantity.setText(specificationItem.getQuantity());

        int remarkLengthLimit = shareModel.getRemarkLengthLimit();
        if (remarkLengthLimit != 0) {
            note.setFilters(new InputFilter[]{new InputFilter.LengthFilter(remarkLengthLimit)});
        }
        note.setHint(StringUtils.getOrderRemarkStringHint(remarkLengthLimit));
        note.setText(specificationItem.getNote());

        int poNoLengthLimit = shareModel.getPoNoLengthLimit();
        if (poNoLengthLimit != 0) {
            etPoNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(poNoLengthLimit)});
        }
        etPoNo.setHint(StringUtils.getOrderRemarkStringHint(poNoLengthLimit));
        etPoNo.setText(specificationItem.getPoNo());

        etArtNo.setText(specificationItem.getArtNo());

        etRequire.setText(specificationItem.getDeliveryRequire());
        int requirementLengthLimit = shareModel.getRequirementLengthLimit();
        if (requirementLengthLimit != 0) {
            etRequire.setFilters(new InputFilter[]{new InputFilter.LengthFilter(requirementLengthLimit)});
        }
        etRequire.setHint(StringUtils.getOrderRemarkStringHint(requirementLengthLimit));

        // The labels prefix the rounded areas; for example, a piece area of "0.5" shows 0.5 with
        // m² after the label.
        singleArea.setText("单片面积    " + BigDecimalUtils.getFinalData(Double.valueOf(specificationItem.getPieceArea()), 2) + "m²");
        totalArea.setText("总面积    " + BigDecimalUtils.getFinalData(Double.valueOf(specificationItem.getTotalArea()), 2) + "m²");

        // Cut info opens only after an address is chosen and viewModel.validate accepts the item.
        // Group and cut positions are stored on the view model before the fragment is pushed.
        cutInfo.setOnClickListener(v -> {
            if (viewModel.getAddress() == null) {
                baseFragment.showText("请选择收货地址");
                return;
            }
            if (viewModel.validate(specificationAddBoxItem.specificationItem, false, true)) {
                viewModel.setGroupPosition(specificationAddBoxItem.getGroupPosition());
                viewModel.setCutPosition(specificationAddBoxItem.getGroupPosition(), specificationAddBoxItem.getChildPosition());
                CutInfo cutInfo = specificationItem.getCutInfo();

                CutInfo.Builder builder = new CutInfo.Builder(cutInfo);
                boolean isAstrict = false;
                // The cut width is sizeY parsed as a double, and the same text is used as the
                // code.
                builder.width(Double.valueOf(specificationItem.getSizeY()));
                builder.setCode(specificationItem.getSizeY());
                // The type label is the material code followed by the corrugated type in
                // parentheses; code X and type Y give "X (Y)".
                String typeCut = specificationItem.cartProduct.getMaterialCode() + " (" + specificationItem.cartProduct.getCorrugatedType() + ")";
                builder.setType(typeCut);
                // finalOnePosition stays 0, and isAstrict stays false, unless the item has a
                // paperboard config with cutting and basic configs and a non-empty corrugated
                // type.
                int finalOnePosition = 0;
                if(specificationItem.paperboardConfig!=null
                        &&specificationItem.paperboardConfig.getCuttingConfig()!=null
                        &&specificationItem.paperboardConfig.getBasicConfigs()!=null
                        &&specificationItem.cartProduct!=null
                        &&!TextUtils.isEmpty(specificationItem.cartProduct.getCorrugatedType())) {
                    String oneCorrugatedType = specificationItem.cartProduct.getCorrugatedType();
                    finalOnePosition = StringUtils.getLayerNum(oneCorrugatedType);
                    // Only layer counts 2 to 7 check a cutting edge width list, and only when that
                    // layer's list is non-empty. Any other count leaves isAstrict false.
                    switch (finalOnePosition){
                        case 2:
                            if(specificationItem.paperboardConfig.getBasicConfigs().layer2!=null
                                    && specificationItem.paperboardConfig.getBasicConfigs().layer2.getCuttingEdgeWidthList()!=null
                                    && specificationItem.paperboardConfig.getBasicConfigs().layer2.getCuttingEdgeWidthList().size()>0){
                                isAstrict = LimitTheBurrs(specificationItem.paperboardConfig.getBasicConfigs().layer2.getCuttingEdgeWidthList(), specificationItem);
                            }
                            break;
                        case 3:
                            if(specificationItem.paperboardConfig.getBasicConfigs().layer3!=null
                                    && specificationItem.paperboardConfig.getBasicConfigs().layer3.getCuttingEdgeWidthList()!=null
                                    && specificationItem.paperboardConfig.getBasicConfigs().layer3.getCuttingEdgeWidthList().size()>0){
                                isAstrict = LimitTheBurrs(specificationItem.paperboardConfig.getBasicConfigs().layer3.getCuttingEdgeWidthList(), specificationItem);
                            }
                            break;
                        case 4:
                            if(specificationItem.paperboardConfig.getBasicConfigs().layer4!=null
                                    && specificationItem.paperboardConfig.getBasicConfigs().layer4.getCuttingEdgeWidthList()!=null
                                    && specificationItem.paperboardConfig.getBasicConfigs().layer4.getCuttingEdgeWidthList().size()>0){
                                isAstrict = LimitTheBurrs(specificationItem.paperboardConfig.getBasicConfigs().layer4.getCuttingEdgeWidthList(), specificationItem);
                            }
                            break;
                        case 5:
                            if(specificationItem.paperboardConfig.getBasicConfigs().layer5!=null
                                    && specificationItem. paperboardConfig.getBasicConfigs().layer5.getCuttingEdgeWidthList()!=null
                                    && specificationItem. paperboardConfig.getBasicConfigs().layer5.getCuttingEdgeWidthList().size()>0){
                                isAstrict = LimitTheBurrs(specificationItem. paperboardConfig.getBasicConfigs().layer5.getCuttingEdgeWidthList(), specificationItem);
                            }
                            break;
                        case 6:
                            if(specificationItem.paperboardConfig.getBasicConfigs().layer6!=null
                                    && specificationItem. paperboardConfig.getBasicConfigs().layer6.getCuttingEdgeWidthList()!=null
                                    && specificationItem. paperboardConfig.getBasicConfigs().layer6.getCuttingEdgeWidthList().size()>0){
                                isAstrict = LimitTheBurrs(specificationItem. paperboardConfig.getBasicConfigs().layer6.getCuttingEdgeWidthList(), specificationItem);
                            }
                            break;
                        case 7:
                            if(specificationItem.paperboardConfig.getBasicConfigs().layer7!=null
                                    && specificationItem. paperboardConfig.getBasicConfigs().layer7.getCuttingEdgeWidthList()!=null
                                    && specificationItem. paperboardConfig.getBasicConfigs().layer7.getCuttingEdgeWidthList().size()>0){
                                isAstrict = LimitTheBurrs(specificationItem. paperboardConfig.getBasicConfigs().layer7.getCuttingEdgeWidthList(), specificationItem);
                            }
                            break;

                    }

                }
                builder.widthAstrict(isAstrict);
                shareModel.setCutInfo(builder.build());
                // maxWidth is sizeY as a number, or 0 when sizeY is empty. It is passed to
                // CutInfoFragment together with the layer number.
                double maxWidth = TextUtils.isEmpty(specificationAddBoxItem.specificationItem.getSizeY()) ? 0 : Double.parseDouble(specificationAddBoxItem.specificationItem.getSizeY());
                // Nothing opens when ShareModel has no cutting config for the layer. That includes
                // the 0 left when the item's config checks above failed.
                if (shareModel.getCuttingConfig(finalOnePosition) != null) {
                    baseFragment.requireNavigationFragment().pushFragment(CutInfoFragment.newInstance(
                            specificationAddBoxItem.getGroupPosition(), specificationAddBoxItem.getChildPosition(), specificationAddBoxItem.type, maxWidth, finalOnePosition));
                }

            }
        });
        // TextViewUtils.autoSplitText wraps the text for display, while the colour test uses the
        // raw text: grey when it equals the fixed prompt string, dark otherwise.
        String cutInfoText = TextViewUtils.autoSplitText(specificationItem.getCutInfoText());
        cutInfo.setText(cutInfoText);
        if (currentItem.getCutInfoText().equals("请填写")) {
            cutInfo.setTextColor(Color.parseColor("#999999"));
        } else {
            cutInfo.setTextColor(Color.parseColor("#333333"));
        }
        String oldDate = specificationItem.getExpectedDeliveryTimeConfirm();
        expectedTime.setText(oldDate);
        if (!TextUtils.isEmpty(expectedTime.getText().toString())) {
            if (expectedTime.getText().toString().equals("选择日期")) {
                expectedTime.setTextColor(Color.parseColor("#999999"));
            } else {
                expectedTime.setTextColor(Color.parseColor("#333333"));
            }
        } else {
            expectedTime.setTextColor(Color.parseColor("#999999"));
        }
        // The picker receives the confirmed date as stored at click time, not the one shown when
        // the row was bound.
        expectedTime.setOnClickListener(v -> {
            String oldDate1 = specificationItem.getExpectedDeliveryTimeConfirm();
            DatetimePickerFragment datetimePickerFragment = DatetimePickerFragment.newInstance(specificationAddBoxItem.getGroupPosition(),
                    specificationAddBoxItem.getChildPosition(), oldDate1, specificationAddBoxItem.type);
            baseFragment.showDialog(datetimePickerFragment, FixationQuotationsPurchaseFragment.REQUEST_CODE_PICK_TIME);
        });
        PaperboardConfigBean paperboardConfig = shareModel.getPaperboardConfig();
        if (paperboardConfig != null && paperboardConfig.getCuttingConfig() != null) {
            boolean supportDecimal = paperboardConfig.getCuttingConfig().isSupportDecimal();
            // Decimal input stays allowed only in centimetres or when the cutting config supports
            // decimals. Otherwise both boxes take whole numbers, as already set for mm above.
            if (!supportDecimal && !centimeterUnit) {
                sizeX.setInputType(InputType.TYPE_CLASS_NUMBER);
                sizeY.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }


        // The reversal flag is frozen at bind time, so these watchers keep writing to the swapped
        // sizes until the next bind.
        boolean finalLwReversions = lwReversion;
        sizeX.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Saves the text before the edit; neither watcher below reads it.
                discountStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 如果输入的第一个字符是0，就直接清空

                if (!sizeX.hasFocus()) {
                    // Changes made without focus, such as the setText calls while binding, are not
                    // written back. Rebinding therefore never copies view text into the item.
                    return;
                }
                // A lone "0" or a lone "." is cleared. Typing "0" first empties the box, so a size
                // can begin with neither.
                if (s.toString().startsWith("0") && s.toString().length() == 1) {
                    sizeX.setText("");
                } else if (s.toString().startsWith(".") && s.toString().length() == 1) {
                    sizeX.setText("");
                } else {
                    // Under reversal, the first box writes sizeY. This mirrors how
                    // setItemSpecification filled the boxes.
                    if (finalLwReversions) {
                        currentItem.setSizeY(s.toString());
                    } else {
                        currentItem.setSizeX(s.toString());
                    }
                }
            }
        });
        sizeY.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                discountStrY = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Same focus guard as the first box, so only typing by the user changes the item.
                if (!sizeY.hasFocus()) {
                    return;
                }
                // 如果输入的第一个字符是0，就直接清空
                if (s.toString().startsWith("0") && s.toString().length() == 1) {
                    sizeY.setText("");
                } else if (s.toString().startsWith(".") && s.toString().length() == 1) {
                    sizeY.setText("");
                } else {
                    // Under reversal, the second box holds the length, so it writes sizeX.
                    if (finalLwReversions) {
                        currentItem.setSizeX(s.toString());
                    } else {
                        currentItem.setSizeY(s.toString());
                    }
                }
            }
        });
        // Returning true reports every editor action on the note as handled, so nothing further
        // runs for it.
        note.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return true;
            }
        });

    }


    /**
     * Returns false when sizeY equals any width in the list, and true otherwise, including for an
     * empty list. In centimetres the list values are divided by 10, so [1200, 1400] becomes 120
     * and 140, and sizeY "140" gives false. An unparsable sizeY counts as 0.
     */
    private boolean LimitTheBurrs(List<Integer> cuttingEdgeWidthList, SpecificationItem specificationItem) {
        boolean isAstrict = true;
        double oneSizeY = 0;
        if (!TextUtils.isEmpty(specificationItem.getSizeY())) {
            try {
                oneSizeY = Double.parseDouble(specificationItem.getSizeY());
            } catch (Exception e) {
                e.printStackTrace();
                oneSizeY = 0;
            }
        }
        for (int i = 0; i < cuttingEdgeWidthList.size(); i++) {
            // Each Integer is turned into text so convert2Double can apply the unit scaling.
            String twoCuttingEdgeWidth = "" + String.valueOf(cuttingEdgeWidthList.get(i));
            double twoWidth = convert2Double(twoCuttingEdgeWidth);
            // The comparison is exact double equality, so "140.0" matches 140 but "140.01" does
            // not.
            if (oneSizeY == twoWidth) {
                return false;
            }
        }
        return isAstrict;
    }

    /**
     * Converts a configured width into the input unit. In centimetres the value is divided by 10,
     * so "1200" gives 120.0; in millimetres "1200" stays 1200.0. Empty or unparsable text gives 0.
     */
    private double convert2Double(String width) {
        boolean centimeterUnit = AppOrderFactoryAdapter.isCentimeterUnit();
        double result;
        if (TextUtils.isEmpty(width)) {
            result = 0;
        } else {
            try {
                if (centimeterUnit) {
                    result = Double.parseDouble(width) / 10;
                } else {
                    result = Double.parseDouble(width);
                }
            } catch (Exception e) {
                result = 0;
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * The ButterKnife handlers for the ZB text boxes copy each change into currentItem. They fire
     * for programmatic setText too, so currentItem must be set before the fields are filled.
     */
    @OnTextChanged(R.id.et_count)
    public void onQuantityChanged(CharSequence input) {
        currentItem.setQuantity(input.toString());
    }

    @OnTextChanged(R.id.et_po_no)
    public void onPoNoChanged(CharSequence input) {
        int poNoLengthLimit = shareModel.getPoNoLengthLimit();
        // The tip shows when the text length equals a non-zero limit while the box has focus. The
        // value is stored either way.
        if (poNoLengthLimit != 0 && input.toString().length() == poNoLengthLimit && etPoNo.hasFocus()) {
            baseFragment.showError(Constant.ORDER_REMARK_MAX_LENGTH_LIMIT_TIP);
        }
        currentItem.setPoNo(input.toString());
    }

    @OnTextChanged(R.id.et_art_no)
    public void onArtNoChanged(CharSequence input) {
        currentItem.setArtNo(input.toString());
    }

    @OnTextChanged(R.id.et_require)
    public void onRequireChanged(CharSequence input) {
        int requirementLengthLimit = shareModel.getRequirementLengthLimit();
        // Same tip rule, against the delivery requirement limit read at each change.
        if (requirementLengthLimit != 0 && input.toString().length() == requirementLengthLimit && etRequire.hasFocus()) {
            baseFragment.showError(Constant.ORDER_REMARK_MAX_LENGTH_LIMIT_TIP);
        }
        currentItem.setDeliveryRequire(input.toString());
    }

    @OnTextChanged(R.id.input_text)
    public void onNoteChanged(CharSequence input) {
        int remarkLengthLimit = shareModel.getRemarkLengthLimit();
        // Same tip rule, against the remark limit, with the note stored on every change.
        if (remarkLengthLimit != 0 && input.toString().length() == remarkLengthLimit && note.hasFocus()) {
            baseFragment.showError(Constant.ORDER_REMARK_MAX_LENGTH_LIMIT_TIP);
        }
        currentItem.setNote(input.toString());
    }

    /**
     * Covers the ZB size boxes and the quantity box. On focus, the keyboard listener is pointed at
     * this row so that hiding the keyboard notifies the view model with this row's positions.
     */
    @OnFocusChange({R.id.size_X, R.id.size_Y, R.id.et_count})
    public void onFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            softKeyBoardListener.setOnSoftKeyBoardChangeListener(height -> {
                //软键盘隐藏时通知
                viewModel.notifyKeyboardHidden(specificationAddBoxItem.getGroupPosition(),
                        specificationAddBoxItem.getChildPosition(), specificationAddBoxItem);
            });
        }
    }

    @OnClick(R.id.delete)
    public void deleteSpecification() {
        // The positions are read when the confirm button is pressed, from the item bound at that
        // moment, and removal goes through the view model.
        CommDialogUtils.showCommDialog(baseFragment.requireActivity(),
                "提示", "确定要删除该尺寸规格吗？", "取消", "确定",
                v -> viewModel.removeSpecification(specificationAddBoxItem.getGroupPosition(),
                        specificationAddBoxItem.getChildPosition())).show();

    }

    @OnClick(R.id.lin_click_zb)
    public void textColorSet() {//纸板页签
        mTxtZb.setTextColor(Color.parseColor("#76B4ff"));
        mViewZb.setBackgroundColor(Color.parseColor("#76B4ff"));
        mTxtZx.setTextColor(Color.parseColor("#777777"));
        mViewZx.setBackgroundColor(Color.parseColor("#f7f7f7"));
        relIncludeZb.setVisibility(View.VISIBLE);
        mLinZx.setVisibility(View.GONE);
        // The chosen tab is recorded on the item, so initTab restores it when the row is bound
        // again with both panels enabled.
        specificationAddBoxItem.type = SpecificationAddBoxItem.TAG_TAB_ZB;
        mTxtZb.getPaint().setFakeBoldText(true);
        mTxtZx.getPaint().setFakeBoldText(false);
    }

    @OnClick(R.id.lin_click_zx)
    public void textColorSetzx() {//纸箱页签
        mTxtZx.setTextColor(Color.parseColor("#76B4ff"));
        mViewZx.setBackgroundColor(Color.parseColor("#76B4ff"));
        mTxtZb.setTextColor(Color.parseColor("#777777"));
        mViewZb.setBackgroundColor(Color.parseColor("#FFFFFF"));
        relIncludeZb.setVisibility(View.GONE);
        mLinZx.setVisibility(View.VISIBLE);
        // Mirrors textColorSet for the ZX tab, recording TAG_TAB_ZX on the item.
        specificationAddBoxItem.type = SpecificationAddBoxItem.TAG_TAB_ZX;
        mTxtZb.getPaint().setFakeBoldText(false);
        mTxtZx.getPaint().setFakeBoldText(true);
    }

    public void initTab(OrderItem data, SpecificationItem specificationItem, SpecificationAddBoxItem specificationAddBoxItem) {
        PaperboardConfigBean paperboardConfig = viewModel.getPaperboardConfig();
        // A value containing ";" enables and binds both panels. "CARTON" enables only the ZX
        // panel, and any other value only the ZB panel. In the single-panel cases the item's type
        // is overwritten, so it always matches the only panel shown.
        String purchaseSpecification = paperboardConfig.getPurchaseSpecification().purchaseSpecification;
        if (purchaseSpecification.contains(";")) {
            llClickZx.setVisibility(View.VISIBLE);
            llClickZb.setVisibility(View.VISIBLE);
            setItemSpecification(data);
            setZx(specificationItem);
            // With both panels enabled, an item tagged TAG_TAB_ZX opens on the ZX panel; every
            // other type opens on the ZB panel.
            if (specificationAddBoxItem.type == SpecificationAddBoxItem.TAG_TAB_ZX) {
                mTxtZx.setTextColor(Color.parseColor("#76B4ff"));
                mViewZx.setBackgroundColor(Color.parseColor("#76B4ff"));
                mTxtZb.setTextColor(Color.parseColor("#777777"));
                mViewZb.setBackgroundColor(Color.parseColor("#ffffff"));
                relIncludeZb.setVisibility(View.GONE);
                mLinZx.setVisibility(View.VISIBLE);
                mTxtZx.getPaint().setFakeBoldText(true);//加粗
                mTxtZb.getPaint().setFakeBoldText(false);
                setZx(specificationItem);

            } else {
                mTxtZb.setTextColor(Color.parseColor("#76B4ff"));
                mViewZb.setBackgroundColor(Color.parseColor("#76B4ff"));
                mTxtZx.setTextColor(Color.parseColor("#666666"));
                mViewZx.setBackgroundColor(Color.parseColor("#ffffff"));
                relIncludeZb.setVisibility(View.VISIBLE);
                mLinZx.setVisibility(View.GONE);
                mTxtZb.getPaint().setFakeBoldText(true);
                mTxtZx.getPaint().setFakeBoldText(false);
                setItemSpecification(data);

            }
        } else if ("CARTON".equals(purchaseSpecification)) {//仅纸箱
            // Only setZx runs here, so specificationItem and currentItem are not set by this path.
            llClickZx.setVisibility(View.VISIBLE);
            llClickZb.setVisibility(View.GONE);
            setZx(specificationItem);
            mTxtZx.setTextColor(Color.parseColor("#76B4ff"));
            mViewZx.setBackgroundColor(Color.parseColor("#76B4ff"));
            mTxtZb.setTextColor(Color.parseColor("#666666"));
            mViewZb.setBackgroundColor(Color.parseColor("#ffffff"));
            relIncludeZb.setVisibility(View.GONE);
            mLinZx.setVisibility(View.VISIBLE);
            mTxtZx.getPaint().setFakeBoldText(true);
            mTxtZb.getPaint().setFakeBoldText(false);
            specificationAddBoxItem.type = SpecificationAddBoxItem.TAG_TAB_ZX;
        } else {
            // Only setItemSpecification runs here; the ZX panel stays hidden and unbound.
            llClickZb.setVisibility(View.VISIBLE);
            llClickZx.setVisibility(View.GONE);
            setItemSpecification(data);
            mTxtZb.setTextColor(Color.parseColor("#76B4ff"));
            mViewZb.setBackgroundColor(Color.parseColor("#76B4ff"));
            mTxtZx.setTextColor(Color.parseColor("#666666"));
            mViewZx.setBackgroundColor(Color.parseColor("#ffffff"));
            relIncludeZb.setVisibility(View.VISIBLE);
            mLinZx.setVisibility(View.GONE);
            mTxtZb.getPaint().setFakeBoldText(true);
            mTxtZx.getPaint().setFakeBoldText(false);
            specificationAddBoxItem.type = SpecificationAddBoxItem.TAG_TAB_ZB;
        }
    }

    /**
     * Rebuilds one row of the ZX panel from an expression. Each input field becomes an EditText
     * that restores its saved or default value, validates edits against configured bounds, records
     * errors and values on carTonItem, and recalculates the row. position0Or1 is 1 for the length
     * row and 2 for the width row.
     */
    final void addLongAndWidthCode(final Map<String, PaperboardConfigBean.Fields> map,
                                   List<PaperboardConfigBean.CartonConfigs> cartonConfigs, LinearLayout llWidth, String
                                           LengthExpressionStrOne,
                                   final String onePosition, final TextView sizeY_show, int position0Or1) {
        // StringUtils.getEditTextContent splits the expression into tokens. A "letter" token for
        // an "input" field becomes an EditText, and a letter for any other field becomes a grey
        // label with its fieldText. A letter missing from the map adds nothing, and every
        // non-letter token becomes a grey label of its own text.
        List<Filed> result = StringUtils.getEditTextContent(LengthExpressionStrOne);
        // Existing children are removed first, so each call replaces the row instead of appending
        // to it.
        llWidth.removeAllViews();
        boolean centimeterUnit = AppOrderFactoryAdapter.isCentimeterUnit();

        for (int i = 0; i < result.size(); i++) {
            LinearLayout.LayoutParams params = null;
            if ("letter".equals(result.get(i).filedType)) {
                final String finalLetter = result.get(i).filedText;
                PaperboardConfigBean.Fields field_width = map.get(finalLetter);
                if (field_width != null) {
                    if ("input".equals(field_width.fieldType)) {
                        LinearLayout.LayoutParams widthLayoutParams;
                        // Inputs in the length row are 70dp wide and inputs in the width row 36dp.
                        // All are 36dp high with a 6dp left margin.
                        if (position0Or1 == 1) {
                            widthLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(baseFragment.requireContext(), 70),
                                    DensityUtils.dp2px(baseFragment.requireContext(), 36));
                        } else {
                            widthLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(baseFragment.requireContext(), 36),
                                    DensityUtils.dp2px(baseFragment.requireContext(), 36));
                        }
                        widthLayoutParams.setMargins(DensityUtils.dp2px(baseFragment.requireContext(), 6), 0, 0, 0);
                        EditText widthEditText = new EditText(baseFragment.requireActivity());
                        widthEditText.setLayoutParams(widthLayoutParams);
                        if (centimeterUnit) {
                            widthEditText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
                        } else {
                            widthEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        }
                        widthEditText.setGravity(Gravity.CENTER_VERTICAL);
                        widthEditText.setMaxLines(1);
                        // The tag is the field name. notifyCalculation uses it to find the
                        // matching Fields entry, and the watcher uses it as the key in
                        // mapDefaultValue.
                        widthEditText.setTag(field_width.fieldName);
                        widthEditText.setHintTextColor(Color.parseColor("#999999"));
                        widthEditText.setHint(field_width.fieldText);
                        widthEditText.setPadding(DensityUtils.dp2px(baseFragment.requireContext(), 6), 0, 0, 0);
                        widthEditText.setBackgroundResource(R.drawable.shape_ics_inputx);
                        widthEditText.setSingleLine(true);
                        widthEditText.setTextSize(14);
                        // A field flagged in mapError keeps the error colour when the row is
                        // rebuilt, so a bad value stays marked after switching pieces or types.
                        Boolean hasKey = specificationAddBoxItem.carTonItem.mapError.get(field_width.fieldName);
                        if (hasKey == null || !hasKey) {
                            widthEditText.setTextColor(Color.parseColor("#333333"));
                        } else {
                            widthEditText.setTextColor(Color.parseColor("#FF4646"));
                        }
                        // The defaults come from the current carton type's layer. If the type
                        // lacks the layer, an unsaved field stays empty and nothing is committed.
                        PaperboardConfigBean.LayerConfigs widthLayerConfigs = cartonConfigs.get(specificationAddBoxItem.carTonItem.cartonPosition).layerConfigs.get(onePosition);
                        final String oldData = specificationAddBoxItem.carTonItem.mapFileName.get(field_width.fieldName);
                        if (TextUtils.isEmpty(oldData)) {
                            if (widthLayerConfigs != null) {
                                final Map<String, PaperboardConfigBean.Fields> widthFields = widthLayerConfigs.fields;
                                // The layer's fields map must contain an entry under the field
                                // name; otherwise Objects.requireNonNull throws
                                // NullPointerException.
                                final String defaultValue = Objects.requireNonNull(widthFields.get(field_width.fieldName)).getDefaultValue();
                                widthEditText.setText(defaultValue);
                                setCommitData(defaultValue, finalLetter);

                            }
                        } else {

                            // A saved "null" string is treated as empty. The restored value is
                            // committed through setCommitData before the watcher is attached, so
                            // the restore itself runs no validation.
                            final String oldDatas = oldData.equals("null") ? "" : oldData;
                            widthEditText.setText(oldDatas);
                            setCommitData(oldDatas, finalLetter);

                        }

                        // The watcher trims the text, looks up the current rules, colours and
                        // flags the box, and then commits the value whether or not it passed.
                        widthEditText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // A trailing dot is dropped before parsing, so "12." is checked
                                // and stored as 12 while the user is still typing decimals.
                                String tag_field = editable.toString();
                                if (!TextUtils.isEmpty(editable.toString()) && tag_field.endsWith(".")) {
                                    tag_field = tag_field.substring(0, tag_field.length() - 1);
                                }

                                // The layer config is looked up again at edit time from the
                                // current cartonPosition, so a type changed in the dialog since
                                // the row was built is the one used.
                                PaperboardConfigBean.LayerConfigs widthLayerConfigs = cartonConfigs.get(specificationAddBoxItem.carTonItem.cartonPosition).layerConfigs.get(onePosition);
                                if (widthLayerConfigs != null) {
                                    final Map<String, PaperboardConfigBean.Fields> widthPieceFields;
                                    if (widthLayerConfigs.pieces != null && widthLayerConfigs.pieces.size() != 0) {

                                        // With pieces, the rules come from the fields of the piece
                                        // at pagePosition; without pieces, from the layer's own
                                        // fields.
                                        widthPieceFields = widthLayerConfigs.pieces.get(specificationAddBoxItem.carTonItem.pagePosition).fields;
                                        PaperboardConfigBean.Fields widthField = widthPieceFields.get(finalLetter);
                                        if (widthField != null) {
                                            // A is checked against half of the ZX sizeY box. With
                                            // sizeY 300, half is 150, so A 160 turns red and is
                                            // flagged while A 120 is accepted. If either text is
                                            // empty, nothing is flagged, saved or recalculated.
                                            if ("A".equals(finalLetter)) {//A 不得超过宽度的一半
                                                String tvSizeY = mTxtSizeY.getText().toString();
                                                if (tvSizeY.endsWith(".")) {
                                                    tvSizeY = tvSizeY.substring(0, tvSizeY.length() - 1);
                                                }
                                                if (!TextUtils.isEmpty(tvSizeY) && !TextUtils.isEmpty(tag_field)) {
                                                    double height = (Double.parseDouble(tvSizeY)) / (2);
                                                    double val_height = Double.parseDouble(tag_field);
                                                    if (val_height > height) {
                                                        widthEditText.setTextColor(Color.parseColor("#FF4646"));
                                                        Boolean errorMap = true;
                                                        specificationAddBoxItem.carTonItem.mapError.put(widthField.fieldName, errorMap);
                                                    } else if (val_height < 0) {
                                                        widthEditText.setTextColor(Color.parseColor("#FF4646"));
                                                        Boolean errorMap = true;
                                                        specificationAddBoxItem.carTonItem.mapError.put(widthField.fieldName, errorMap);
                                                    } else {
                                                        widthEditText.setTextColor(Color.parseColor("#333333"));
                                                        Boolean errorMap = false;
                                                        specificationAddBoxItem.carTonItem.mapError.put(widthField.fieldName, errorMap);
                                                        // Only an accepted value is saved in
                                                        // mapDefaultValue, as raw text with any trailing
                                                        // dot, and only an accepted value triggers
                                                        // recalculation of this row.
                                                        specificationAddBoxItem.carTonItem.mapDefaultValue.put(widthEditText.getTag(), widthEditText.getText().toString());
                                                        notifyCalculation(cartonConfigs, onePosition, sizeY_show, llWidth, specificationAddBoxItem);
                                                    }
                                                }
                                            } else {
                                                // An empty bound counts as 0. With min 10 and max
                                                // 50, a value of 60 or 5 is flagged and 30 is
                                                // accepted; an empty box counts as 0.
                                                double maxHeight = !TextUtils.isEmpty(widthField.getMaxValue()) ? Double.parseDouble(widthField.getMaxValue()) : 0;
                                                double minHeight = !TextUtils.isEmpty(widthField.getMinValue()) ? Double.parseDouble(widthField.getMinValue()) : 0;
                                                double valHeight = !TextUtils.isEmpty(tag_field) ? Double.parseDouble(tag_field) : 0;
                                                if (valHeight > maxHeight) {
                                                    widthEditText.setTextColor(Color.parseColor("#FF4646"));
                                                    Boolean errorMap = true;
                                                    specificationAddBoxItem.carTonItem.mapError.put(widthField.fieldName, errorMap);
                                                } else if (valHeight < minHeight) {
                                                    widthEditText.setTextColor(Color.parseColor("#FF4646"));
                                                    Boolean errorMap = true;
                                                    specificationAddBoxItem.carTonItem.mapError.put(widthField.fieldName, errorMap);
                                                } else {
                                                    widthEditText.setTextColor(Color.parseColor("#333333"));
                                                    Boolean errorMap = false;
                                                    specificationAddBoxItem.carTonItem.mapError.put(widthField.fieldName, errorMap);
                                                    specificationAddBoxItem.carTonItem.mapDefaultValue.put(widthEditText.getTag(), widthEditText.getText().toString());
                                                    notifyCalculation(cartonConfigs, onePosition, sizeY_show, llWidth, specificationAddBoxItem);
                                                }
                                            }
                                            // Flagged or not, the trimmed value becomes the
                                            // field's default, is stored in paperData, is reported
                                            // to the view model with the adapter position, and is
                                            // committed. carTonItem therefore holds the value even
                                            // while the box shows red.
                                            widthField.defaultValue = tag_field;
                                            specificationAddBoxItem.carTonItem.paperData.put(widthField.fieldName, widthField);
                                            viewModel.notifyFieldChange(widthField.fieldName, tag_field, getAdapterPosition());
                                            setCommitData(tag_field, finalLetter);
                                        }
                                    } else {

                                        // Without pieces, the same checks run against the
                                        // layer-level fields.
                                        Map<String, PaperboardConfigBean.Fields> widthFields = widthLayerConfigs.fields;
                                        PaperboardConfigBean.Fields widthField = widthFields.get(finalLetter);
                                        if (widthField != null) {
                                            if ("A".equals(finalLetter)) {//A 不得超过宽度的一半
                                                String tvSizeY = mTxtSizeY.getText().toString();
                                                if (tvSizeY.endsWith(".")) {
                                                    tvSizeY = tvSizeY.substring(0, tvSizeY.length() - 1);
                                                }
                                                if (!TextUtils.isEmpty(tvSizeY) && !TextUtils.isEmpty(tag_field)) {
                                                    double height = (Double.parseDouble(tvSizeY)) / (2);
                                                    double val_height = Double.parseDouble(tag_field);
                                                    if (val_height > height) {
                                                        widthEditText.setTextColor(Color.parseColor("#FF4646"));
                                                        Boolean errorMap = true;
                                                        specificationAddBoxItem.carTonItem.mapError.put(widthField.fieldName, errorMap);
                                                    } else if (val_height < 0) {
                                                        widthEditText.setTextColor(Color.parseColor("#FF4646"));
                                                        Boolean errorMap = true;
                                                        specificationAddBoxItem.carTonItem.mapError.put(widthField.fieldName, errorMap);
                                                    } else {
                                                        Boolean errorMap = false;
                                                        specificationAddBoxItem.carTonItem.mapError.put(widthField.fieldName, errorMap);
                                                        widthEditText.setTextColor(Color.parseColor("#333333"));
                                                        specificationAddBoxItem.carTonItem.mapDefaultValue.put(widthEditText.getTag(), widthEditText.getText().toString());
                                                        notifyCalculation(cartonConfigs, onePosition, sizeY_show, llWidth, specificationAddBoxItem);
                                                    }
                                                }
                                            } else {
                                                // On this path both bounds are parsed without an
                                                // empty check, so min and max must be numbers in the
                                                // config for any field other than A.
                                                double maxHeight = Double.parseDouble(widthField.getMaxValue());
                                                double minHeight = Double.parseDouble(widthField.getMinValue());
                                                double valHeight = !TextUtils.isEmpty(tag_field) ? Double.parseDouble(tag_field) : 0;
                                                if (valHeight > maxHeight) {
                                                    widthEditText.setTextColor(Color.parseColor("#FF4646"));
                                                    Boolean errorMap = true;
                                                    specificationAddBoxItem.carTonItem.mapError.put(widthField.fieldName, errorMap);
                                                } else if (valHeight < minHeight) {
                                                    widthEditText.setTextColor(Color.parseColor("#FF4646"));
                                                    Boolean errorMap = true;
                                                    specificationAddBoxItem.carTonItem.mapError.put(widthField.fieldName, errorMap);
                                                } else {
                                                    widthEditText.setTextColor(Color.parseColor("#333333"));
                                                    Boolean errorMap = false;
                                                    specificationAddBoxItem.carTonItem.mapError.put(widthField.fieldName, errorMap);
                                                    specificationAddBoxItem.carTonItem.mapDefaultValue.put(widthEditText.getTag(), widthEditText.getText().toString());
                                                    notifyCalculation(cartonConfigs, onePosition, sizeY_show, llWidth, specificationAddBoxItem);
                                                }
                                            }
                                            widthField.defaultValue = tag_field;
                                            specificationAddBoxItem.carTonItem.paperData.put(widthField.fieldName, widthField);
                                            viewModel.notifyFieldChange(widthField.fieldName, tag_field, getAdapterPosition());
                                            setCommitData(tag_field, finalLetter);
                                        }
                                    }
                                }


                            }
                        });
                        widthEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {

                                if (hasFocus) {

                                    // On focus, the keyboard listener is pointed at this row, as
                                    // with the fixed size boxes.
                                    softKeyBoardListener.setOnSoftKeyBoardChangeListener(height ->
                                            viewModel.notifyKeyboardHidden(specificationAddBoxItem.getGroupPosition(),
                                                    specificationAddBoxItem.getChildPosition(),
                                                    specificationAddBoxItem));
                                }
                            }
                        });
                        llWidth.addView(widthEditText);
                    } else {
                        // A letter whose field is not an input becomes a fixed label showing the
                        // field's text.
                        params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(DensityUtils.dp2px(baseFragment.requireContext(), 4), 0, 0, 0);
                        TextView wTextView = new TextView(baseFragment.requireContext());
                        wTextView.setLayoutParams(params);
                        wTextView.setTextColor(Color.parseColor("#999999"));
                        wTextView.setTextSize(14);
                        wTextView.setText(field_width.fieldText);
                        llWidth.addView(wTextView);
                    }
                }

            } else {

                // Operators and other literal tokens are shown as grey labels in the order the
                // expression lists them.
                final Filed filedOne = result.get(i);
                params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(DensityUtils.dp2px(baseFragment.requireContext(), 4), 0, 0, 0);
                TextView wTextView = new TextView(baseFragment.requireContext());
                wTextView.setLayoutParams(params);
                wTextView.setTextColor(Color.parseColor("#999999"));
                wTextView.setTextSize(14);
                wTextView.setText(filedOne.filedText);
                llWidth.addView(wTextView);

            }
        }


    }

    /**
     * Copies the current ZX input into the Fields of the active layer or piece: L from the X box,
     * B from the Y box, H from the height box, and generated inputs from mapDefaultValue. It then
     * writes provisional size texts and lets the static helpers render tvtext and the line size
     * from the expressions. It mutates the Fields objects in the config list it is given.
     */
    @SuppressLint("SetTextI18n")
    public void notifyCalculation(List<PaperboardConfigBean.CartonConfigs> configs, String onePosition, TextView pageSizeShow, LinearLayout llWidth, SpecificationAddBoxItem specificationAddBoxItem) {
        // The layer config is resolved from the list passed in at the item's current
        // cartonPosition, with onePosition as the key. A null result skips all work.
        PaperboardConfigBean.LayerConfigs layerConfigs = configs.get(specificationAddBoxItem.carTonItem.cartonPosition).layerConfigs.get(onePosition);

        // Values are read from the ZX boxes, not from carTonItem, so the view text decides the
        // calculation.
        String tvSizeX = this.mTxtSizex.getText().toString();
        String tvSizeY = this.mTxtSizeY.getText().toString();
        String tvSizeH = this.mTxtSizeH.getText().toString();

        String lengthCode = "", widthCode = "";

        Map<String, PaperboardConfigBean.Fields> fields;
        String wireSize = "";
        if (layerConfigs != null) {

            // The branch depends only on pieces being null; a non-null pieces list takes the piece
            // path below.
            if (layerConfigs.pieces == null) {
                lengthCode = layerConfigs.lengthExpression;
                widthCode = layerConfigs.breadthExpression;

                // Empty boxes become "0", so an empty Y box gives B the value "0".
                PaperboardConfigBean.Fields fieldB = layerConfigs.fields.get("B");
                if (fieldB != null) {
                    fieldB.defaultValue = TextUtils.isEmpty(tvSizeY) ? String.valueOf(0) : tvSizeY;
                }

                PaperboardConfigBean.Fields fieldL = layerConfigs.fields.get("L");
                if (fieldL != null) {
                    fieldL.defaultValue = TextUtils.isEmpty(tvSizeX) ? String.valueOf(0) : tvSizeX;
                }

                PaperboardConfigBean.Fields fieldH = layerConfigs.fields.get("H");

                // Only generated EditTexts are visited. Each takes its last accepted value from
                // mapDefaultValue, and otherwise is reassigned its own default.
                for (int j = 0; j < llWidth.getChildCount(); j++) {
                    View childAt = llWidth.getChildAt(j);
                    if (childAt instanceof EditText) {
                        EditText editText = (EditText) childAt;
                        Object tag = editText.getTag();
                        PaperboardConfigBean.Fields inputField = layerConfigs.fields.get(tag.toString());
                        if (inputField != null) {
                            if (!TextUtils.isEmpty(specificationAddBoxItem.carTonItem.mapDefaultValue.get(tag.toString()))) {
                                inputField.defaultValue = specificationAddBoxItem.carTonItem.mapDefaultValue.get(tag.toString());
                            } else {
                                inputField.defaultValue = Objects.requireNonNull(layerConfigs.fields.get(tag.toString())).getDefaultValue();
                            }
                        }
                    }

                }
                // fieldH is set after the loop, so on this path the height box overrides any
                // generated input tagged "H".
                if (fieldH != null) {
                    fieldH.defaultValue = !TextUtils.isEmpty(tvSizeH) ? tvSizeH : String.valueOf(0);
                }
                fields = layerConfigs.fields;
                wireSize = layerConfigs.lineSizeExpression;
            } else {
                // Piece "2" selects index 1; anything else, including empty, selects index 0.
                int oneOrTwo = "2".equals(specificationAddBoxItem.carTonItem.getPiece()) ? 1 : 0;
                lengthCode = layerConfigs.pieces.get(oneOrTwo).lengthExpression;
                widthCode = layerConfigs.pieces.get(oneOrTwo).breadthExpression;

                // On the piece path, B, L and H are filled before the loop, so a generated input
                // tagged with one of those letters would override the box value.
                PaperboardConfigBean.Fields fieldB = layerConfigs.pieces.get(oneOrTwo).fields.get("B");
                if (fieldB != null) {
                    fieldB.defaultValue = TextUtils.isEmpty(tvSizeY) ? String.valueOf(0) : tvSizeY;
                }

                PaperboardConfigBean.Fields fieldL = layerConfigs.pieces.get(oneOrTwo).fields.get("L");
                if (fieldL != null) {
                    fieldL.defaultValue = TextUtils.isEmpty(tvSizeX) ? String.valueOf(0) : tvSizeX;
                }

                PaperboardConfigBean.Fields fieldH = layerConfigs.pieces.get(oneOrTwo).fields.get("H");
                if (fieldH != null) {
                    fieldH.defaultValue = !TextUtils.isEmpty(tvSizeH) ? tvSizeH : String.valueOf(0);
                }

                for (int j = 0; j < llWidth.getChildCount(); j++) {
                    View childAt = llWidth.getChildAt(j);
                    if (childAt instanceof EditText) {
                        EditText editText = (EditText) childAt;
                        Object tag = editText.getTag();
                        PaperboardConfigBean.Fields inputField = layerConfigs.pieces.get(oneOrTwo).fields.get(tag.toString());
                        if (inputField != null) {
                            if (!TextUtils.isEmpty(specificationAddBoxItem.carTonItem.mapDefaultValue.get(tag.toString()))) {
                                inputField.defaultValue = specificationAddBoxItem.carTonItem.mapDefaultValue.get(tag.toString());
                            } else {
                                inputField.defaultValue = Objects.requireNonNull(layerConfigs.pieces.get(oneOrTwo).fields.get(tag.toString())).getDefaultValue();
                            }
                        }
                    }

                }
                fields = layerConfigs.pieces.get(oneOrTwo).fields;
                wireSize = layerConfigs.pieces.get(oneOrTwo).lineSizeExpression;
            }


            // With a product, the board size comes from its saved sizes, swapped when the tvtext
            // tag is true, and the line size from StringUtils. Without a product, both texts are
            // set to zero values before the helpers below run.
            if (specificationAddBoxItem.carTonItem != null && specificationAddBoxItem.carTonItem.getOrderProduct() != null) {
                OrderProduct orderProduct = specificationAddBoxItem.carTonItem.getOrderProduct();
                String productSizeX = orderProduct.sizeX;
                String productSizeY = orderProduct.sizeY;
                boolean centimeterUnit = AppOrderFactoryAdapter.isCentimeterUnit();
                if (!TextUtils.isEmpty(productSizeX)) {
                    // The tag must hold a Boolean, which setZx sets before any path reaches this
                    // method.
                    boolean isLwReversion = (boolean) tvtext.getTag();
                    tvtext.setText("纸板规格      " + (isLwReversion ? productSizeY : productSizeX) + (centimeterUnit ? "cm" : "mm") + "*" + (isLwReversion ? productSizeX : productSizeY) + (centimeterUnit ? "cm" : "mm"));
                }
                pageSizeShow.setText("压线尺寸      " + StringUtils.getCardboardLineSizeByOrderProduct(orderProduct));

            } else {
                tvtext.setText("纸板规格      0mm*0mm");
                pageSizeShow.setText("压线尺寸      0+0+0");

            }
            // Both helpers receive the chosen expressions and the fields just filled in, and write
            // their results into tvtext and pageSizeShow.
            BasicsQuoationPurchaceViewModel.notifyLengthAndWidth(lengthCode, widthCode, tvtext, fields);
            BasicsQuoationPurchaceViewModel.notifyWireSize(wireSize, pageSizeShow, fields);

        }

    }

    /**
     * Maps field letters onto carTonItem: J to the tongue, S to shrinkage, W to the widen value
     * and A to the attribute. Any other letter is not committed here.
     */
    public void setCommitData(String value, String finalLetter) {
        if ("J".equals(finalLetter)) {//-舌片size
            specificationAddBoxItem.carTonItem.setTongue(value);
        } else if ("S".equals(finalLetter)) {//收缩
            specificationAddBoxItem.carTonItem.setShrinkage(value);
        } else if ("W".equals(finalLetter)) {//拉宽
            // An empty W is committed as "0", so clearing the box stores "0" rather than an empty
            // string.
            String realValue = TextUtils.isEmpty(value) ? "0" : value;
            specificationAddBoxItem.carTonItem.setWiden(realValue);
        } else if ("A".equals(finalLetter)) {//属性
            specificationAddBoxItem.carTonItem.setAttribute(value);
        }
    }


    /**
     * With no pieces the structure section is hidden and both rows are rebuilt from the layer's
     * own expressions. Otherwise the saved choice is kept: one-piece only when the saved piece is
     * "1". With a single configured piece, one-piece is always selected. chosenConfigs must be
     * non-null.
     */
    public void hideShowPage(PaperboardConfigBean.LayerConfigs chosenConfigs, LinearLayout ll_carton_structure,
                             TextView pageOneView, TextView pageTwoView, String onePosition, PaperboardConfigBean.LayerConfigs
                                     fallbackConfigs, List<PaperboardConfigBean.CartonConfigs> configs, LinearLayout llWidth, LinearLayout llHeight, TextView quantityView) {
        boolean isOne;
        // An empty pieces list is treated like no pieces, so both rows are built from the layer's
        // own expressions and fields.
        if ((chosenConfigs.pieces == null || chosenConfigs.pieces.size() == 0)) {
            ll_carton_structure.setVisibility(View.GONE);
            addLongAndWidthCode(chosenConfigs.fields, configs, llWidth, chosenConfigs.lengthExpression, onePosition, tvWireSize, 1);
            addLongAndWidthCode(chosenConfigs.fields, configs, llHeight, chosenConfigs.breadthExpression, onePosition, tvWireSize, 2);
        } else {
            // Only a stored piece of exactly "1" counts as one-piece; an empty value leads to
            // two-piece when two pieces exist.
            String oldPiece = specificationAddBoxItem.carTonItem.getPiece();
            isOne = !TextUtils.isEmpty(oldPiece) && "1".equals(oldPiece);//判断是否是一片式
            ll_carton_structure.setVisibility(View.VISIBLE);
            // notifyPieceChanged runs before the toggle labels are set, and it receives
            // isShowKeyBoard true, so a type change also sends notifyKeyboardHidden.
            if (chosenConfigs.pieces.size() >= 2) {
                pageOneView.setVisibility(View.VISIBLE);
                pageTwoView.setVisibility(View.VISIBLE);
                if (isOne) {
                    pageOneView.setSelected(true);
                    pageTwoView.setSelected(false);
                } else {
                    pageTwoView.setSelected(true);
                    pageOneView.setSelected(false);
                }
                notifyPieceChanged(isOne, true, onePosition, fallbackConfigs, configs, llWidth, llHeight, quantityView);
                pageOneView.setText(chosenConfigs.pieces.get(0).pieceText);
                pageTwoView.setText(chosenConfigs.pieces.get(1).pieceText);

            } else {
                pageOneView.setVisibility(View.VISIBLE);
                pageTwoView.setVisibility(View.GONE);
                // With one configured piece, the second toggle is hidden, so the one-piece layout
                // is the only choice.
                pageOneView.setSelected(true);
                pageTwoView.setSelected(false);
                notifyPieceChanged(true, true, onePosition, fallbackConfigs, configs, llWidth, llHeight, quantityView);
                pageOneView.setText(chosenConfigs.pieces.get(0).pieceText);

            }

        }
    }

    /**
     * Switches the row to one or two pieces. It sets pagePosition, rebuilds both rows from the
     * current type's piece or from the fallback layerConfigs, records the piece on carTonItem,
     * recalculates, and updates the shown count. isOne false requires at least two pieces in the
     * current type's layer.
     */
    final void notifyPieceChanged(boolean isOne, boolean isShowKeyBoard, String onePosition, PaperboardConfigBean.LayerConfigs layerConfigs, List<PaperboardConfigBean.CartonConfigs> cartonConfigs, LinearLayout llWidth, LinearLayout llHeight, TextView quantityView) {
        // The carton configs are read again from ShareModel, so the current cartonPosition is
        // resolved against the latest config.
        List<PaperboardConfigBean.CartonConfigs> currentCartonConfigs =
                shareModel.getPaperboardConfig().cartonConfigs;
        PaperboardConfigBean.LayerConfigs widthLayerConfigs = currentCartonConfigs.get(specificationAddBoxItem.carTonItem.cartonPosition).layerConfigs.get(onePosition);
        boolean layerNull = widthLayerConfigs == null;
        // When the current type lacks the layer or has no pieces, the expressions and fields come
        // from the layerConfigs argument. Otherwise they come from the current type's piece at
        // pagePosition, using that layer's own fields.
        boolean widthLayerConfigsNUll = layerNull || widthLayerConfigs.pieces == null || widthLayerConfigs.pieces.size() == 0;
        if (isOne) {
            // pagePosition is set before the lookups below because they index the pieces list with
            // it.
            specificationAddBoxItem.carTonItem.pagePosition = 0;
            String LengthExpressionStr = layerNull || widthLayerConfigsNUll ? layerConfigs.lengthExpression : widthLayerConfigs.pieces.get(specificationAddBoxItem.carTonItem.pagePosition).lengthExpression;
            String breadthExpressionStr = layerNull || widthLayerConfigsNUll ? layerConfigs.breadthExpression : widthLayerConfigs.pieces.get(specificationAddBoxItem.carTonItem.pagePosition).breadthExpression;
            Map<String, PaperboardConfigBean.Fields> fields = layerNull || widthLayerConfigsNUll ? layerConfigs.fields : widthLayerConfigs.fields;
            addLongAndWidthCode(fields, currentCartonConfigs, llWidth, LengthExpressionStr, onePosition, tvWireSize, 1);
            addLongAndWidthCode(fields, currentCartonConfigs, llHeight, breadthExpressionStr, onePosition, tvWireSize, 2);
            //选择一片式数据变更
            specificationAddBoxItem.carTonItem.setPiece("1");
            // Piece and piece text are set after the rows are built but before recalculation,
            // because notifyCalculation picks the piece index from getPiece.
            specificationAddBoxItem.carTonItem.setPieceText("一片式");
            // The two recalculations use different lists: the ShareModel list for the length row
            // and the caller's list for the width row.
            notifyCalculation(currentCartonConfigs, onePosition, tvWireSize, llWidth, specificationAddBoxItem);
            notifyCalculation(cartonConfigs, onePosition, tvWireSize, llHeight, specificationAddBoxItem);
            // Only user-driven changes pass true, so the initial bind in setZx does not call
            // notifyKeyboardHidden.
            if (isShowKeyBoard) {
                viewModel.notifyKeyboardHidden(specificationAddBoxItem.getGroupPosition(),
                        specificationAddBoxItem.getChildPosition(), specificationAddBoxItem);
            }

            // One-piece shows the quantity as stored, or 0 when it is empty.
            if (TextUtils.isEmpty(specificationAddBoxItem.carTonItem.getQuantity())) {
                quantityView.setText("0");
            } else {
                quantityView.setText(specificationAddBoxItem.carTonItem.getQuantity());
            }
        } else {
            // Two-piece reads pieces at index 1 when the current type has pieces.
            specificationAddBoxItem.carTonItem.pagePosition = 1;
            String LengthExpressionStr = layerNull || widthLayerConfigsNUll ? layerConfigs.lengthExpression : widthLayerConfigs.pieces.get(specificationAddBoxItem.carTonItem.pagePosition).lengthExpression;
            String breadthExpressionStr = layerNull || widthLayerConfigsNUll ? layerConfigs.breadthExpression : widthLayerConfigs.pieces.get(specificationAddBoxItem.carTonItem.pagePosition).breadthExpression;
            Map<String, PaperboardConfigBean.Fields> fields = layerNull || widthLayerConfigsNUll ? layerConfigs.fields : widthLayerConfigs.fields;
            addLongAndWidthCode(fields, currentCartonConfigs, llWidth, LengthExpressionStr, onePosition, tvWireSize, 1);
            addLongAndWidthCode(fields, currentCartonConfigs, llHeight, breadthExpressionStr, onePosition, tvWireSize, 2);
            //选择二片式数据变更
            specificationAddBoxItem.carTonItem.setPiece("2");
            specificationAddBoxItem.carTonItem.setPieceText("二片式");
            notifyCalculation(currentCartonConfigs, onePosition, tvWireSize, llWidth, specificationAddBoxItem);
            notifyCalculation(cartonConfigs, onePosition, tvWireSize, llHeight, specificationAddBoxItem);
            if (isShowKeyBoard) {
                viewModel.notifyKeyboardHidden(specificationAddBoxItem.getGroupPosition(),
                        specificationAddBoxItem.getChildPosition(), specificationAddBoxItem);
            }
            // Two-piece shows double the quantity, so 150 shows 300, and an empty quantity shows
            // 0.
            if (!TextUtils.isEmpty(specificationAddBoxItem.carTonItem.getQuantity())) {
                int twoQuantity = Integer.parseInt(specificationAddBoxItem.carTonItem.getQuantity()) * 2;
                quantityView.setText(twoQuantity + "");
            } else {
                quantityView.setText("0");

            }
        }
    }
}
