/*
 * Binds one specification row of a group purchase order, which can be edited as a carton or as
 * plain board. bind hands the row to initTab, and the purchase-specification setting decides which
 * tab panels exist. setZx fills the carton panel and setZb fills the board panel. Edits flow back
 * into the item's carTonItem or into currentItem through text watchers and Butterknife handlers.
 * Carton size and formula edits re-run notifyCalculation, which writes the live values into the
 * config's field objects and redraws the board-size and crease text. Tab clicks, piece buttons and
 * the carton dialog store their choice on the item, so a later bind shows the same state.
 */
package com.zalsabex.three.home.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.Constant;
import com.zalsabex.three.R;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.home.basicsquoation.BasicsQuoationPurchaceViewModel;
import com.zalsabex.three.home.fixationquoation.CutFixationquoFiltrateDialogFragment;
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
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.view.DecimalDigitsInputFilter;
import com.zalsabex.three.view.SelectCartonDialog;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds views from both tab panels. The Butterknife fields belong to the board panel and the tab
 * strip, while the carton panel's views are looked up inside mLinZx each time setZx runs.
 * specificationAddBoxItem and currentItem are replaced on every bind. Listeners that read these
 * fields, rather than a captured parameter, act on whichever item the holder was last bound to.
 */
public class GroupSpecificationViewHolder extends GroupPurchaseOrdersFragment.ViewHolder {
    @BindView(R.id.total_area_title)
    TextView totalArea;//总面积
    @BindView(R.id.single_area_title)
    TextView singleArea;//单面积
    @BindView(R.id.tv_cut_info)
    TextView cutInfo;
    @BindView(R.id.te_expect_time)
    TextView expectedTime;
    @BindView(R.id.size_title)
    TextView sizeTitle;
    @BindView(R.id.size_X)
    EditText sizeX;
    @BindView(R.id.size_Y)
    EditText sizeY;
    @BindView(R.id.size_info)
    TextView sizeInfo;
    @BindView(R.id.et_count)
    EditText quantity;
    @BindView(R.id.rl_line_note)
    RelativeLayout rlLineNote;
    @BindView(R.id.rl_pono)
    LinearLayout rlPono;
    @BindView(R.id.rl_article_number)
    LinearLayout rlArticleNumber;
    @BindView(R.id.rl_delivery_requirement)
    LinearLayout rlDeliveryRequirement;
    @BindView(R.id.rl_cut_info)
    RelativeLayout rlCutInfo;
    @BindView(R.id.rl_estimate)
    RelativeLayout rlEstimate;
    @BindView(R.id.tv_zb_estimate_date)
    TextView tvEstimate;
    @BindView(R.id.rl_bottom_time)
    RelativeLayout rlBottomTime;

    @BindView(R.id.input_text)
    EditText note;
    @BindView(R.id.et_po_no)
    EditText etPoNo;

    @BindView(R.id.article_number)
    EditText articleNumber;

    @BindView(R.id.delivery_requirement)
    EditText deliveryRequirement;
    @BindView(R.id.delete)
    LinearLayout deleteButton;
    @BindView(R.id.tv_tab_zx)
    TextView mTxtZx;
    @BindView(R.id.tv_tab_zb)
    TextView mTxtZb;
    @BindView(R.id.view_tab_zx)
    View mViewZx;
    @BindView(R.id.view_id_zb)
    View mViewZb;
    @BindView(R.id.pager_include_intention)
    RelativeLayout relIncludeZb;

    @BindView(R.id.ics_zx)
    LinearLayout mLinZx;
    /**
     * Carton-panel box inputs for length, width and height, assigned only in setZx.
     * notifyCalculation reads their live text, so it must not run for this holder before setZx has
     * assigned them.
     */
    EditText mTxtSizex;
    EditText mTxtSizeY;
    EditText mTxtSizeH;
    /**
     * Shared model that supplies the paperboard config, the length limits, the show/hide switches
     * and the cutting configs. It also receives the cut info built before the cut dialogs open.
     */
    ShareModel shareModel;
    @BindView(R.id.lin_click_zx)
    LinearLayout llZx;
    @BindView(R.id.lin_click_zb)
    LinearLayout llZb;
    Context context;
    GroupPurchaseOrdersViewModel viewModel;
    /**
     * Board item of the last bind. The Butterknife text handlers write into it. setZx and setZb
     * assign it before setZb restores its texts, so those restores land in the new item rather
     * than the previous one.
     */
    private SpecificationItem currentItem;
    private BaseFragment baseFragment;
    private CommDialogUtils.CommDialog dialogBoxCover;
    private CommDialogUtils.CommDialog dialogBoxCommon;
    SoftKeyBoardListener softKeyBoardListener;
    /**
     * Carton-panel board-size label. setZx stores the left/right reversal flag as its tag, and
     * notifyCalculation casts that tag back to boolean. The carton cut-info click parses this
     * label's text to find the width.
     */
    TextView tvtext;
    /**
     * The row being shown, set by bind. The carton watchers, the piece logic and the tab clicks
     * all read it through this field.
     */
    SpecificationAddBoxItem specificationAddBoxItem;
    String discountStr;
    String discountStrY;

    public GroupSpecificationViewHolder(@NonNull View itemView, ShareModel shareModel, GroupPurchaseOrdersViewModel viewModel, BaseFragment baseFragment,
                                        SoftKeyBoardListener softKeyBoardListener) {
        super(itemView);
        this.shareModel = shareModel;
        // Binding must happen before any bound field is used. It also attaches the @OnTextChanged,
        // @OnFocusChange and @OnClick handlers declared below to their views, once per holder.
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        this.viewModel = viewModel;
        this.baseFragment = baseFragment;
        itemView.setBackground(baseFragment.getResources().getDrawable(R.drawable.home_order_specification_item));
        this.softKeyBoardListener = softKeyBoardListener;
    }

    @Override
    void bind(OrderItem item) {
        // The cast means this holder must only be given SpecificationAddBoxItem rows; any other
        // OrderItem subtype throws ClassCastException here.
        specificationAddBoxItem = (SpecificationAddBoxItem) item;
        initTab(specificationAddBoxItem.specificationItem,specificationAddBoxItem);

    }

    private void initTab(SpecificationItem currentItem,SpecificationAddBoxItem currentBoxItem) {

        // The setting picks the tab layout. A value containing ";" enables both tabs. Exactly
        // "CARTON" enables only the carton tab. Any other value enables only the board tab.
        String purchaseSpecification = viewModel.getPaperboardConfig().getPurchaseSpecification().purchaseSpecification;

        if (purchaseSpecification.contains(";")) {
            llZx.setVisibility(View.VISIBLE);
            llZb.setVisibility(View.VISIBLE);
            // Both panels are filled, so switching tabs later only toggles visibility and needs no
            // rebind. The panel of the selected tab is filled a second time below, after its tab
            // is highlighted.
            setZx(currentItem);
            setZb(currentItem);

            // The item's stored type decides the active tab. The active tab gets the highlight
            // colour, a coloured underline and fake bold text. The other tab is greyed with a
            // white underline, and its panel is hidden.
            if (currentBoxItem.type == SpecificationAddBoxItem.TAG_TAB_ZX) {

                mTxtZx.setTextColor(context.getResources().getColor(R.color.color_mine));
                mViewZx.setBackgroundColor(context.getResources().getColor(R.color.color_mine));

                mTxtZb.setTextColor(context.getResources().getColor(R.color.color6));
                mViewZb.setBackgroundColor(context.getResources().getColor(R.color.white));

                relIncludeZb.setVisibility(View.GONE);
                mLinZx.setVisibility(View.VISIBLE);
                mTxtZx.getPaint().setFakeBoldText(true);
                mTxtZb.getPaint().setFakeBoldText(false);
                setZx(currentItem);
            } else {

                mTxtZb.setTextColor(context.getResources().getColor(R.color.color_mine));
                mViewZb.setBackgroundColor(context.getResources().getColor(R.color.color_mine));

                mTxtZx.setTextColor(context.getResources().getColor(R.color.color6));
                mViewZx.setBackgroundColor(context.getResources().getColor(R.color.white));

                relIncludeZb.setVisibility(View.VISIBLE);
                mLinZx.setVisibility(View.GONE);

                mTxtZb.getPaint().setFakeBoldText(true);
                mTxtZx.getPaint().setFakeBoldText(false);
                setZb(currentItem);

            }

        } else if ("CARTON".equals(purchaseSpecification)) {
            // With only the carton tab, the item's type is forced to the carton tab. Code that
            // later reads type, such as the date-picker request, then matches the one panel that
            // exists.
            llZx.setVisibility(View.VISIBLE);
            llZb.setVisibility(View.GONE);
            setZx(currentItem);
            mTxtZx.setTextColor(context.getResources().getColor(R.color.color_mine));
            mViewZx.setBackgroundColor(context.getResources().getColor(R.color.color_mine));

            mTxtZb.setTextColor(context.getResources().getColor(R.color.color6));
            mViewZb.setBackgroundColor(context.getResources().getColor(R.color.white));

            relIncludeZb.setVisibility(View.GONE);
            mLinZx.setVisibility(View.VISIBLE);
            mTxtZx.getPaint().setFakeBoldText(true);
            mTxtZb.getPaint().setFakeBoldText(false);
            currentBoxItem.type = SpecificationAddBoxItem.TAG_TAB_ZX;
        } else {
            // With only the board tab, only setZb runs, so carton-panel fields such as mTxtSizex
            // and tvtext stay unassigned for this holder. The item's type is forced to the board
            // tab.
            setZb(currentItem);
            llZb.setVisibility(View.VISIBLE);
            llZx.setVisibility(View.GONE);

            mTxtZb.setTextColor(context.getResources().getColor(R.color.color_mine));
            mViewZb.setBackgroundColor(context.getResources().getColor(R.color.color_mine));

            mTxtZx.setTextColor(context.getResources().getColor(R.color.color6));
            mViewZx.setBackgroundColor(context.getResources().getColor(R.color.white));

            relIncludeZb.setVisibility(View.VISIBLE);
            mLinZx.setVisibility(View.GONE);

            mTxtZb.getPaint().setFakeBoldText(true);
            mTxtZx.getPaint().setFakeBoldText(false);
            currentBoxItem.type = SpecificationAddBoxItem.TAG_TAB_ZB;

        }


    }

    @SuppressLint("SetTextI18n")
    private void setZx(SpecificationItem currentItem) {

        //规格
        TextView specificationt = mLinZx.findViewById(R.id.size_info);
        TextView tv_wire_size = mLinZx.findViewById(R.id.tv_wire_size);
        // The title number is the adapter position minus one; at position 3 with millimetres the
        // title reads "规格2(mm)". The unit suffix follows isCentimeterUnit, which also decides the
        // input filters below.
        int i = getAdapterPosition() - 1;
        boolean centimeterUnit = AppOrderFactoryAdapter.isCentimeterUnit();
        specificationt.setText("规格"+i + "(" + (centimeterUnit ? "cm" : "mm") + ")");


        // Layer count derived from the carton product's corrugated type, turned into a string. It
        // is the key into each carton config's layerConfigs map, here and in every later lookup of
        // this holder.
        String layerNum = String.valueOf(StringUtils.getLayerNum(specificationAddBoxItem.carTonItem.cartProduct.getCorrugatedType()));
        int size = shareModel.getPaperboardConfig().getOrderParamConfig().size();

        // Only the last entry of the order-parameter list is examined. When its field is
        // estimateDeliveryTime, its enabled flag is copied to the carton item, and the estimate
        // row shows only if enabled and an estimate text exists for argument 1. For any other last
        // field, the row's visibility is left unchanged.
        PaperboardConfigBean.OrderParamConfigBean orderParamConfigBean = shareModel.getPaperboardConfig().getOrderParamConfig().get(size - 1);
        RelativeLayout rlestimate = mLinZx.findViewById(R.id.rl_estimate);
        TextView estimateDate = mLinZx.findViewById(R.id.tv_estimate_date);
        if ("estimateDeliveryTime".equals(orderParamConfigBean.getField())) {
            specificationAddBoxItem.carTonItem.isEstimate = orderParamConfigBean.isEnabled();
            //开启预计交货日期
            if (orderParamConfigBean.isEnabled() &&
                    !TextUtils.isEmpty(specificationAddBoxItem.carTonItem.getEstimateDeliveryTime(1))) {
                rlestimate.setVisibility(View.VISIBLE);
                estimateDate.setText(specificationAddBoxItem.carTonItem.getEstimateDeliveryTime(1));
            } else {
                rlestimate.setVisibility(View.GONE);
            }
        }

        List<PaperboardConfigBean.CartonConfigs> cartonConfigs = shareModel.getPaperboardConfig().cartonConfigs;

        // Finds the carton config whose typeText equals the item's and stores that index as
        // cartonPosition. With duplicate texts the last match wins. With no match, or with an
        // empty typeText, the previous cartonPosition stays.
        if (!TextUtils.isEmpty(specificationAddBoxItem.carTonItem.typeText)) {
            for (int i1 = 0; i1 < cartonConfigs.size(); i1++) {
                if (cartonConfigs.get(i1).typeText.equals(specificationAddBoxItem.carTonItem.typeText)) {
                    specificationAddBoxItem.carTonItem.cartonPosition = i1;
                }
            }
        }

        // cartonPosition must be a valid index into cartonConfigs. The layer config is null when
        // that carton defines nothing for this layer count; then no length or width rows are
        // built, and the piece selector is left as it was.
        PaperboardConfigBean.LayerConfigs layerConfigs = cartonConfigs.get(specificationAddBoxItem.carTonItem.cartonPosition).layerConfigs.get(layerNum);
        LinearLayout llLong = mLinZx.findViewById(R.id.ll_long);
        LinearLayout llWidth = mLinZx.findViewById(R.id.ll_width);

        String lengthExpression = "";
        String breadthExpression = "";


        if (layerConfigs != null) {
            // Carton types with pieces take their length and breadth formulas from the piece at
            // pagePosition: 0 for one-piece, 1 for two-piece. Types without pieces use the
            // layer-level formulas. An item with no piece yet gets the first piece's code and
            // text.
            if (layerConfigs.pieces != null && layerConfigs.pieces.size() != 0) {
                lengthExpression = layerConfigs.pieces.get(specificationAddBoxItem.carTonItem.pagePosition).lengthExpression;
                breadthExpression = layerConfigs.pieces.get(specificationAddBoxItem.carTonItem.pagePosition).breadthExpression;
                if (TextUtils.isEmpty(specificationAddBoxItem.carTonItem.getPiece())) {
                    specificationAddBoxItem.carTonItem.setPiece(layerConfigs.pieces.get(0).piece);
                    specificationAddBoxItem.carTonItem.setPieceText(layerConfigs.pieces.get(0).pieceText);
                }
            } else {
                lengthExpression = layerConfigs.lengthExpression;
                breadthExpression =  layerConfigs.breadthExpression;
            }


            // An item with no carton type yet adopts the config at cartonPosition, filling both
            // the display text and the numeric type. The question-mark dialog later reads that
            // numeric type.
            if (TextUtils.isEmpty(specificationAddBoxItem.carTonItem.typeText)) {
                specificationAddBoxItem.carTonItem.typeText = cartonConfigs.get(specificationAddBoxItem.carTonItem.cartonPosition).typeText;
                specificationAddBoxItem.carTonItem.type = cartonConfigs.get(specificationAddBoxItem.carTonItem.cartonPosition).type;
            }

            // Builds the length row (type 1, wider 70dp inputs) and the width row (type 2, 36dp
            // inputs) from the formula tokens. Both rows use the layer-level field map.
            addLongAndWidthCode(layerConfigs.fields, cartonConfigs, llLong, lengthExpression,
                    layerNum, tv_wire_size,1);

            addLongAndWidthCode(layerConfigs.fields, cartonConfigs, llWidth, breadthExpression,
                    layerNum, tv_wire_size, 2);


        }
        RelativeLayout rlCarton = mLinZx.findViewById(R.id.rl_carton);
         tvtext = mLinZx.findViewById(R.id.tv_specification);
        mTxtSizex = mLinZx.findViewById(R.id.size_X);
        mTxtSizeY = mLinZx.findViewById(R.id.size_Y);
        mTxtSizeH = mLinZx.findViewById(R.id.size_h);
        // Centimetre mode accepts decimals limited by DecimalDigitsInputFilter(1). Millimetre mode
        // switches to the integer number keyboard instead. setFilters replaces any filters already
        // on the view.
        if (centimeterUnit) {
            mTxtSizex.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
            mTxtSizeY.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
            mTxtSizeH.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
        } else {
            mTxtSizex.setInputType(InputType.TYPE_CLASS_NUMBER);
            mTxtSizeY.setInputType(InputType.TYPE_CLASS_NUMBER);
            mTxtSizeH.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        //规格1备注父布局
        LinearLayout rlParent = mLinZx.findViewById(R.id.rl_line_parents);
        // These locals shadow the bound fields with the same names. The visibility switches at the
        // end of this method therefore hide rows in the carton panel only; setZb applies the same
        // switches to the board panel's bound fields.
        LinearLayout rlPono = mLinZx.findViewById(R.id.ll_po_no);
        LinearLayout rlArticleNumber = mLinZx.findViewById(R.id.ll_art_no);
        LinearLayout rlDeliveryRequire = mLinZx.findViewById(R.id.ll_require);
        RelativeLayout rlExpectTime = mLinZx.findViewById(R.id.rl_bottom_time);


        //纸箱PO号
        EditText etPoNoZx = mLinZx.findViewById(R.id.et_po_no);
        // A limit of 0 means no LengthFilter is set. The hint is still built from the limit,
        // including when it is 0.
        final int poNoLengthLimit = shareModel.getPoNoLengthLimit();
        if (poNoLengthLimit != 0) {
            etPoNoZx.setFilters(new InputFilter[]{new InputFilter.LengthFilter(poNoLengthLimit)});
        }
        etPoNoZx.setHint(StringUtils.getOrderRemarkStringHint(poNoLengthLimit));
        //纸箱货号
        EditText etArtNo = mLinZx.findViewById(R.id.et_art_no);
        //纸箱交货要求
        EditText etRequire = mLinZx.findViewById(R.id.et_require);

        //纸箱交货要求长度限制
        final int requirementLengthLimitZx = shareModel.getRequirementLengthLimit();
        if (requirementLengthLimitZx != 0) {
            etRequire.setFilters(new InputFilter[]{new InputFilter.LengthFilter(requirementLengthLimitZx)});
        }
        etRequire.setHint(StringUtils.getOrderRemarkStringHint(requirementLengthLimitZx));
        TextView rbOnePage = mLinZx.findViewById(R.id.rb_one_page);
        TextView rbTwoPage = mLinZx.findViewById(R.id.rb_two_page);
        TextView tvNumberCotent = mLinZx.findViewById(R.id.tv_number_content);

        // These two also shadow bound board-panel fields. The areas are rounded to 2 decimals with
        // an m² suffix, and Double.valueOf needs the carton item's area getters to return numeric
        // strings.
        TextView singleArea = mLinZx.findViewById(R.id.pager_tv_single_area);
        TextView totalArea = mLinZx.findViewById(R.id.pager_tv_total_area);
        LinearLayout llLayerConfig = mLinZx.findViewById(R.id.ll_carton_structure);
        singleArea.setText(BigDecimalUtils.getFinalData(Double.valueOf(specificationAddBoxItem.carTonItem.getPieceArea()), 2) + "m\u00B2");
        totalArea.setText(BigDecimalUtils.getFinalData(Double.valueOf(specificationAddBoxItem.carTonItem.getTotalArea()), 2) + "m\u00B2");

        //左右反转状态
        boolean lwReversion = specificationAddBoxItem.carTonItem.isLwReversion();
        // notifyCalculation reads this tag to decide whether the board-size label shows width
        // before length. The tag must therefore be set before any size watcher or piece change
        // triggers a calculation.
        tvtext.setTag(lwReversion);

        // The piece selector shows only when the layer config has pieces. With two or more pieces
        // both buttons appear. With one piece only the first button appears.
        if (layerConfigs != null) {
            if (layerConfigs.pieces == null || layerConfigs.pieces.size() == 0) {
                //隐藏片式布局
                llLayerConfig.setVisibility(View.GONE);
            } else {
                llLayerConfig.setVisibility(View.VISIBLE);
                //两片式 和一片式 以最新的一片式切换
                if (layerConfigs.pieces.size() >= 2) {
                    rbOnePage.setVisibility(View.VISIBLE);
                    rbTwoPage.setVisibility(View.VISIBLE);
                    // Labels and selection are applied only when the item already has piece text;
                    // the default set earlier normally ensures this. Piece "1" or no piece selects
                    // one-piece; any other piece selects two-piece. isUser is false, so binding
                    // does not fire the keyboard-hidden callback.
                    if (!TextUtils.isEmpty(specificationAddBoxItem.carTonItem.getPieceText())) {
                        rbOnePage.setText(layerConfigs.pieces.get(0).pieceText);
                        rbTwoPage.setText(layerConfigs.pieces.get(1).pieceText);
                        if ("1".equals(specificationAddBoxItem.carTonItem.getPiece())
                                || TextUtils.isEmpty(specificationAddBoxItem.carTonItem.getPiece())) {
                            rbOnePage.setSelected(true);
                            rbTwoPage.setSelected(false);
                            notifyPieceChanged(true, false, layerNum, layerConfigs, cartonConfigs,llLong,llWidth,tvNumberCotent ,tv_wire_size);
                        } else {
                            rbTwoPage.setSelected(true);
                            rbOnePage.setSelected(false);
                            notifyPieceChanged(false, false, layerNum, layerConfigs, cartonConfigs,llLong,llWidth,tvNumberCotent ,tv_wire_size);
                        }
                    }
                } else {
                    // With a single piece config, the row is forced to one-piece whatever piece
                    // the item stored. notifyPieceChanged then writes piece "1" back to the item
                    // and the view model.
                    rbOnePage.setVisibility(View.VISIBLE);
                    rbTwoPage.setVisibility(View.GONE);
                    rbOnePage.setSelected(true);
                    rbTwoPage.setSelected(false);
                    rbOnePage.setText(layerConfigs.pieces.get(0).pieceText);
                    notifyPieceChanged(true, false, layerNum, layerConfigs,cartonConfigs, llLong, llWidth, tvNumberCotent, tv_wire_size);
                }

                // Tapping the already-selected button returns early, so the rows are not rebuilt
                // and the typed field values are not redrawn. Otherwise the choice is stored and
                // recalculated with isUser true, which also notifies the keyboard callback.
                rbOnePage.setOnClickListener(view -> {
                    if (rbOnePage.isSelected()) return;
                    rbOnePage.setSelected(true);
                    rbTwoPage.setSelected(false);
                    notifyPieceChanged(true, true, layerNum, layerConfigs, cartonConfigs, llLong, llWidth, tvNumberCotent, tv_wire_size);
                });

                rbTwoPage.setOnClickListener(view -> {
                    if (rbTwoPage.isSelected()) return;
                    rbTwoPage.setSelected(true);
                    rbOnePage.setSelected(false);
                    notifyPieceChanged(false, true, layerNum, layerConfigs, cartonConfigs, llLong, llWidth, tvNumberCotent, tv_wire_size);
                });
            }
        }
        //规格1的Po号
        etPoNoZx.setText(specificationAddBoxItem.carTonItem.getPoNo());
        etArtNo.setText(specificationAddBoxItem.carTonItem.getArtNo());
        String deliveryRequire = specificationAddBoxItem.carTonItem.getDeliveryRequire();
        etRequire.setText(deliveryRequire);
        TextView tvCartonType = mLinZx.findViewById(R.id.tv_carton_type);
        tvCartonType.setText(specificationAddBoxItem.carTonItem.typeText);
        // Returning true consumes the IME action, so the action key does nothing in these
        // single-purpose fields. The same applies to the article-number, requirement and remark
        // inputs below.
        etPoNoZx.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return true;
            }
        });
        etArtNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return true;
            }
        });
        etRequire.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return true;
            }
        });
        // Each keystroke stores the full current text as the article number. No length rule
        // applies here, unlike the PO number and the requirement.
        etArtNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                specificationAddBoxItem.carTonItem.setArtNo(editable.toString());
            }
        });
        etRequire.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The max-length tip appears only when the text reaches exactly the limit while
                // the field has focus. Text set from code while unfocused therefore shows no tip.
                // The value is stored in every case.
                if (requirementLengthLimitZx != 0
                        && editable.toString().length() == requirementLengthLimitZx) {
                    if (etRequire.hasFocus()) {
                        baseFragment.showError(Constant.ORDER_REMARK_MAX_LENGTH_LIMIT_TIP);
                    }
                }
                specificationAddBoxItem.carTonItem.setDeliveryRequire(editable.toString());
            }
        });


        // Choosing a carton resets pagePosition to 0, updates the shown type and stores the text
        // and numeric type on the item. The piece selector and rows are then rebuilt for the new
        // carton's layer config. If that carton has nothing for this layer count, the old rows
        // stay on screen.
        rlCarton.setOnClickListener(view ->{
            SelectCartonDialog selectCartonDialog = new SelectCartonDialog(baseFragment.requireActivity(), cartonConfigs, specificationAddBoxItem, new SelectCartonDialog.OnCartonListener() {
                @Override
                public void onclick(PaperboardConfigBean.CartonConfigs cartonConfig, int position) {
                    // 切换箱型
                    specificationAddBoxItem.carTonItem.cartonPosition = position;
                    specificationAddBoxItem.carTonItem.pagePosition = 0;

                    tvCartonType.setText(cartonConfig.typeText);

                    specificationAddBoxItem.carTonItem.typeText = cartonConfig.typeText;

                    specificationAddBoxItem.carTonItem.type = cartonConfigs.get(position).type;

                    //更新片式布局
                    PaperboardConfigBean.LayerConfigs selectedLayerConfigs = cartonConfigs.get(position).layerConfigs.get(layerNum);
                    if (selectedLayerConfigs != null) {
                        hideShowPage(selectedLayerConfigs, llLayerConfig, rbOnePage, rbTwoPage, layerNum, layerConfigs,
                                cartonConfigs, llLong, llWidth, tvNumberCotent, tv_wire_size);
                    }
                }
            });
            selectCartonDialog.show();
        });

        etPoNoZx.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (poNoLengthLimit != 0
                                && editable.toString().length() == poNoLengthLimit) {
                            if (etPoNoZx.hasFocus()) {
                                baseFragment.showError(Constant.ORDER_REMARK_MAX_LENGTH_LIMIT_TIP);
                            }
                        }
                        specificationAddBoxItem.carTonItem.setPoNo(editable.toString());
                    }
                }

        );
        //预计交货日期
        if (!shareModel.showExpectedDeliveryTime()) {
            rlExpectTime.setVisibility(View.GONE);
        }
        //是否显示PO号
        if (!shareModel.showPoNo()) {
            rlPono.setVisibility(View.GONE);
        }
        //是否显示货号
        if (!shareModel.showArticleNumber()) {
            rlArticleNumber.setVisibility(View.GONE);
        }
        //是否显示交货要求
        if (!shareModel.showDeliveryRequirement()) {
            rlDeliveryRequire.setVisibility(View.GONE);
        }
        //是否显示规格内产品备注
        if (!shareModel.showProductRemark()) {
            rlParent.setVisibility(View.GONE);
        }

        this.currentItem = currentItem;
        /**
         * 问号
         */
        View tvQuestion = mLinZx.findViewById(R.id.iv_question);

        // The numeric carton type is read at click time, so the chosen illustration follows any
        // change made in the carton dialog. Types 1 to 7 each map to a layout, and any other type
        // falls back to the layout used for type 1.
        tvQuestion.setOnClickListener(v -> {
            View dialogView;
            int cartonType = cartonConfigs.get(  specificationAddBoxItem.carTonItem.cartonPosition).type;
            switch (cartonType) {
                case 1:
                    dialogView = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_typee1, null);
                    break;
                case 2:
                    dialogView = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_typee2, null);
                    break;
                case 3:
                    dialogView = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_type7, null);
                    break;
                case 4:
                    dialogView = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_type5, null);
                    break;
                case 5:
                    dialogView = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_type6, null);
                    break;
                case 6:
                    dialogView = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_type3, null);
                    break;
                case 7:
                    dialogView = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_type4, null);
                    break;
                default:
                    dialogView = LayoutInflater.from(baseFragment.requireActivity()).inflate(R.layout.dialog_box_typee1, null);
                    break;
            }
            // The lambda reads the field at click time, so OK dismisses whichever dialog was opened
            // last.
            dialogView.findViewById(R.id.ok_finish).setOnClickListener(view1 -> {
                dialogBoxCommon.dismiss();
            });
            dialogBoxCommon = CommDialogUtils.showCommDialog(baseFragment.requireActivity(), dialogView);
            dialogBoxCommon.show();
        });


        // Box-length watcher. It stores the typed length on the carton item and recalculates both
        // formula rows, so the board-size and crease labels follow every keystroke.
        mTxtSizex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A lone "0" is cleared, so entry cannot start with zero. The setText("")
                // re-enters this watcher with empty text, which stores "" and recalculates before
                // the outer call returns.
                if (editable.toString().startsWith("0") && editable.toString().length() == 1) {
                    mTxtSizex.setText("");
                    return;
                }
                specificationAddBoxItem.carTonItem.setBoxSizeX(editable.toString());
                // The check tests the board panel's bound sizeY field and the corrugated type
                // before recalculating. notifyCalculation is called once for the length row and
                // once for the width row, because it reads the EditText children of the row it is
                // given.
                if (sizeY != null && specificationAddBoxItem.carTonItem !=null  &&specificationAddBoxItem.carTonItem.cartProduct.getCorrugatedType() !=null) {

                    notifyCalculation(cartonConfigs, layerNum, tv_wire_size,llLong,specificationAddBoxItem);
                    notifyCalculation(cartonConfigs, layerNum, tv_wire_size,llWidth,specificationAddBoxItem);
                }


            }
        });

        // On focus, a keyboard listener is registered that reports this item and its current
        // adapter position to the view model. Registering at focus time ties the callback to the
        // row being edited. The same pattern repeats for the other inputs.
        mTxtSizex.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                softKeyBoardListener.setOnSoftKeyBoardChangeListener(height ->
                        viewModel.notifyKeyboardHidden(specificationAddBoxItem, getAdapterPosition()));
            }
        });

        mTxtSizeY.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                softKeyBoardListener.setOnSoftKeyBoardChangeListener(height ->
                        viewModel.notifyKeyboardHidden(specificationAddBoxItem, getAdapterPosition()));
            }
        });


        // Box-width watcher. It follows the same zero-clearing and recalculation steps as the
        // length watcher. The stored width is also the base for the half-width check on field "A".
        mTxtSizeY.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().startsWith("0") && editable.toString().length() == 1) {
                    mTxtSizeY.setText("");
                    return;
                }
                specificationAddBoxItem.carTonItem.setBoxSizeY(editable.toString());
                if (sizeY != null&&  specificationAddBoxItem.carTonItem !=null && specificationAddBoxItem.carTonItem.cartProduct.getCorrugatedType() !=null) {


                    notifyCalculation(cartonConfigs, layerNum, tv_wire_size,llLong,specificationAddBoxItem);
                    notifyCalculation(cartonConfigs, layerNum, tv_wire_size,llWidth, specificationAddBoxItem);
                }
            }
        });

        // Height watcher. The stored height reaches the formulas as field H through
        // notifyCalculation, where an empty height counts as "0".
        mTxtSizeH.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.toString().startsWith("0") && editable.toString().length() == 1) {
                    mTxtSizeH.setText("");
                    return;
                }
                specificationAddBoxItem.carTonItem.setSizeH(editable.toString());
                if (sizeY != null&& specificationAddBoxItem.carTonItem !=null && specificationAddBoxItem.carTonItem.cartProduct.getCorrugatedType() !=null) {

                    notifyCalculation(cartonConfigs, layerNum, tv_wire_size,llLong,specificationAddBoxItem);
                    notifyCalculation(cartonConfigs, layerNum, tv_wire_size,llWidth,specificationAddBoxItem);
                }
            }
        });

        mTxtSizeH.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                softKeyBoardListener.setOnSoftKeyBoardChangeListener(height ->
                        viewModel.notifyKeyboardHidden(specificationAddBoxItem, getAdapterPosition()));
            }
        });
        EditText eit_number_input = mLinZx.findViewById(R.id.eit_number_input);
        eit_number_input.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                softKeyBoardListener.setOnSoftKeyBoardChangeListener(height ->
                        viewModel.notifyKeyboardHidden(specificationAddBoxItem, getAdapterPosition()));
            }
        });
        eit_number_input .addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Quantity input uses the same lone-zero rule as the size inputs.
                if (editable.toString().startsWith("0") && editable.toString().length() == 1) {
                    eit_number_input.setText("");
                    return;
                }
                specificationAddBoxItem.carTonItem.setQuantity(editable.toString());
                // For two-piece cartons the shown count is double the quantity: quantity "150"
                // shows "300". Otherwise the quantity itself is shown. Empty quantity shows "0" in
                // both cases. Integer.parseInt means a two-piece quantity must be a whole number.
                if ("2".equals(specificationAddBoxItem.carTonItem.getPiece())) {//如果是二片式
                    //二片式乘以2
                    if (!TextUtils.isEmpty(specificationAddBoxItem.carTonItem.getQuantity())) {
                        tvNumberCotent.setText((Integer.parseInt(specificationAddBoxItem.carTonItem.getQuantity()) * 2) + "");
                    } else {
                        tvNumberCotent.setText("0");
                    }
                } else {
                    tvNumberCotent.setText(TextUtils.isEmpty(specificationAddBoxItem.carTonItem.getQuantity()) ? "0" : specificationAddBoxItem.carTonItem.getQuantity());
                }


            }
        });


        TextView tvCutInfo = mLinZx.findViewById(R.id.tv_cut_info_ics);
        // Opening the cut dialog needs a delivery address first. The cut position is stored on the
        // view model. The shared cut info is seeded from the item's existing cut info, with a
        // "material (corrugated type)" label and no width restriction.
        tvCutInfo.setOnClickListener(view -> {
            if (viewModel.getAddress() == null) {
                baseFragment.showText("请选择收货地址");
                return;
            }

            viewModel.setCutPosition(specificationAddBoxItem.getPosition());

            CutInfo info = specificationAddBoxItem.carTonItem.getCutInfo();
            CutInfo.Builder builder = new CutInfo.Builder(info);
            String corrugatedType = specificationAddBoxItem.carTonItem.cartProduct.getMaterialCode() + " (" + specificationAddBoxItem.carTonItem.cartProduct.getCorrugatedType() + ")";
            builder.setType(corrugatedType);
            builder.widthAstrict(false);
            shareModel.setCutInfo(builder.build());
            int layerNum1 = StringUtils.getLayerNum(specificationAddBoxItem.cartProduct.getCorrugatedType());

            // The width is taken from the board-size label. For "纸板规格      300mm*200mm", removing
            // every "m" and "c" and then the label and spaces leaves "300*200". Splitting on "*"
            // gives width "200". Without a "*" the width stays "0".
            String specification = tvtext.getText().toString().trim();
            String spec = specification.replaceAll("m", "");
            String spec_ = spec.replaceAll("c", "");
            String spec__ = spec_.replaceAll("纸板规格      ", "");

            String[] splitSpec = spec__.split("\\*");
            String width = "0";
            if (splitSpec.length > 1) {
                width = splitSpec[1];
            }
            // The dialog opens only when a cutting config exists for this layer count. Its result
            // comes back under request code 1000, and the row's position is passed as both
            // position arguments.
            if (shareModel.getCuttingConfig(layerNum1) != null) {
                baseFragment.showDialog(CutFixationquoFiltrateDialogFragment.newInstance(specificationAddBoxItem.getPosition(), specificationAddBoxItem.getPosition(), SpecificationAddBoxItem.TAG_TAB_ZX, layerNum1, width), 1000);
            }
        });

        TextView tvTime = mLinZx.findViewById(R.id.te_expect_time);

        RelativeLayout rlTime = mLinZx.findViewById(R.id.rl_bottom_time);
        // The picker is seeded with the stored time and the item's tab type. Its result returns
        // under REQUEST_CODE_PICK_TIME, which GroupPurchaseOrdersFragment is expected to apply to
        // the item.
        rlTime.setOnClickListener(view -> {

            String expectTime = specificationAddBoxItem.carTonItem.getExpectedDeliveryTime();
            DatetimePickerFragment fragment = DatetimePickerFragment.newInstance(specificationAddBoxItem.getPosition(), specificationAddBoxItem.getPosition(), expectTime, specificationAddBoxItem.type);
            baseFragment.showDialog(fragment, GroupPurchaseOrdersFragment.REQUEST_CODE_PICK_TIME);
        });


        //规格内产品备注
        EditText etRemark = mLinZx.findViewById(R.id.eit_remark);
        // The product remark uses the remark limit. Like the other limited fields, 0 means
        // unlimited, and the tip shows only at exactly the limit while focused.
        final int remarkLengthLimit = shareModel.getRemarkLengthLimit();
        if (remarkLengthLimit != 0) {
            etRemark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(remarkLengthLimit)});
        }
        etRemark.setHint(StringUtils.getOrderRemarkStringHint(remarkLengthLimit));
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (remarkLengthLimit != 0
                        && editable.toString().length() == remarkLengthLimit) {
                    if (etRemark.hasFocus()) {
                        baseFragment.showError(Constant.ORDER_REMARK_MAX_LENGTH_LIMIT_TIP);
                    }
                }
                specificationAddBoxItem.carTonItem.setNote(editable.toString());
            }
        });
        etRemark.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return true;
            }
        });
        // Restoring happens after the watchers are attached, so each setText here runs them.
        // Quantity refreshes the count label. Width and height are written back and recalculated.
        // Length is restored last, so its recalculation sees all three box values already in
        // place.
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
            etRemark.setText(specificationAddBoxItem.carTonItem.getNote());
        } else {
            etRemark.setText("");
        }

        if (!TextUtils.isEmpty(specificationAddBoxItem.carTonItem.getNote())) {
            etRemark.setText(specificationAddBoxItem.carTonItem.getNote());
        } else {
            etRemark.setText("");
        }
        tvCutInfo.setText(specificationAddBoxItem.carTonItem.getCutInfoText());
        specificationAddBoxItem.carTonItem.setExpectedDeliveryTime(specificationAddBoxItem.carTonItem.getExpectedDeliveryTime());
        if (!TextUtils.isEmpty(specificationAddBoxItem.carTonItem.getExpectedDeliveryTime())) {
            tvTime.setText(specificationAddBoxItem.carTonItem.getExpectedDeliveryTime());
        } else {
            tvTime.setText("");
        }

        // An empty time or the "选择日期" placeholder is drawn in the muted colour; a real date uses
        // the normal text colour.
        if (TextUtils.isEmpty(tvTime.getText().toString()) || tvTime.getText().toString().equals("选择日期")) {
            tvTime.setTextColor(context.getResources().getColor(R.color.color9));
        } else {
            tvTime.setTextColor(context.getResources().getColor(R.color.color3));
        }

    }


    @SuppressLint("SetTextI18n")
    private void setZb(SpecificationItem currentItem) {
        boolean centimeterUnit = AppOrderFactoryAdapter.isCentimeterUnit();
        // With reversal on, the title reads width*length and the two inputs below swap. The first
        // input then shows and edits the item's width.
        boolean isLwReversion = specificationAddBoxItem.carTonItem.isLwReversion();//左右反转
        if (isLwReversion) {//如果反转的话 显示宽*长
            sizeTitle.setText("宽*长(" + (centimeterUnit ? "cm" : "mm") + ")");
        } else {
            sizeTitle.setText("长*宽(" + (centimeterUnit ? "cm" : "mm") + ")");
        }
        // Same numbering as the carton title: the adapter position minus one, followed by the
        // unit.
        int i = getAdapterPosition() - 1;
        sizeInfo.setText("规格"+i + "(" + (!centimeterUnit ? "mm" : "cm") + ")");
        int size = shareModel.getPaperboardConfig().getOrderParamConfig().size();
        PaperboardConfigBean.OrderParamConfigBean orderParamConfigBean = shareModel.getPaperboardConfig().getOrderParamConfig().get(size - 1);
        //查询最后一个数据 是不是预计交货日期
        if ("estimateDeliveryTime".equals(orderParamConfigBean.getField())) {
            // Unlike the carton panel, the estimate flag is stored on the row item itself rather
            // than on its carton item.
            specificationAddBoxItem.isEstimate = orderParamConfigBean.isEnabled();
            //开启预计交货日期
            if (orderParamConfigBean.isEnabled() &&
                    !TextUtils.isEmpty(specificationAddBoxItem.carTonItem.getEstimateDeliveryTime(1))) {
                rlEstimate.setVisibility(View.VISIBLE);
                tvEstimate.setText(specificationAddBoxItem.carTonItem.getEstimateDeliveryTime(1));
            } else {
                rlEstimate.setVisibility(View.GONE);
            }
        }

        //预计交货日期
        if (!shareModel.showExpectedDeliveryTime()) {
            rlBottomTime.setVisibility(View.GONE);
        }
        //是否显示PO号
        if (!shareModel.showPoNo()) {
            rlPono.setVisibility(View.GONE);
        }
        //是否显示货号
        if (!shareModel.showArticleNumber()) {
            rlArticleNumber.setVisibility(View.GONE);
        }
        //是否显示交货要求
        if (!shareModel.showDeliveryRequirement()) {
            rlDeliveryRequirement.setVisibility(View.GONE);
        }
        //是否显示规格内产品备注
        if (!shareModel.showProductRemark()) {
            rlLineNote.setVisibility(View.GONE);
        }

        //隐藏切边信息
        if (shareModel.getCuttingConfig(StringUtils.getLayerNum(currentItem.cartProduct.getCorrugatedType())) == null) {
            rlCutInfo.setVisibility(View.GONE);
        } else {
            rlCutInfo.setVisibility(View.VISIBLE);
        }

        // Assigned before the setText calls below, because those calls fire the Butterknife text
        // handlers. The handlers must write the restored values into this item and not into the
        // previous one.
        this.currentItem = currentItem;
        // The item decides whether this row may be deleted.
        deleteButton.setVisibility(specificationAddBoxItem.shouldShowDeleteButton() ? View.VISIBLE : View.GONE);

        boolean lrEdit = specificationAddBoxItem.carTonItem.isLwReversion();
        // With reversal, sizeX shows the item's width and sizeY its length. For length "1200" and
        // width "800", the first box shows 800 with the width hint. The watchers below swap the
        // same way when storing.
        sizeX.setText(lrEdit ? currentItem.getSizeY() : currentItem.getSizeX());
        sizeY.setText(lrEdit ? currentItem.getSizeX() : currentItem.getSizeY());
        sizeX.setHint(lrEdit ? "输入宽" : "输入长");
        sizeY.setHint(lrEdit ? "输入长" : "输入宽");
        if (centimeterUnit) {
            sizeX.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
            sizeY.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
        } else {
            sizeX.setInputType(InputType.TYPE_CLASS_NUMBER);
            sizeY.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // This and the following setText calls pass through the Butterknife handlers, which write
        // the same value back into currentItem. The max-length tips stay silent because the fields
        // are not focused.
        quantity.setText(currentItem.getQuantity());
        final int remarkLengthLimit = shareModel.getRemarkLengthLimit();
        if (remarkLengthLimit != 0) {
            note.setFilters(new InputFilter[]{new InputFilter.LengthFilter(remarkLengthLimit)});
        }
        note.setHint(StringUtils.getOrderRemarkStringHint(remarkLengthLimit));
        note.setText(currentItem.getNote());
        singleArea.setText("单片面积" + "    " + BigDecimalUtils.getFinalData(Double.valueOf(currentItem.getPieceArea()), 2) + "m\u00B2");
        totalArea.setText("总面积" + "    " + BigDecimalUtils.getFinalData(Double.valueOf(currentItem.getTotalArea()), 2) + "m\u00B2");


        //po_no 的长度限制
        final int poNoLengthLimit = shareModel.getPoNoLengthLimit();
        if (poNoLengthLimit != 0) {
            etPoNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(poNoLengthLimit)});
        }
        etPoNo.setHint(StringUtils.getOrderRemarkStringHint(poNoLengthLimit));
        etPoNo.setText(currentItem.getPoNo());
        articleNumber.setText(currentItem.getArtNo());

        //交货要求的长度限制
        final int requirementLengthLimit = shareModel.getRequirementLengthLimit();
        if (requirementLengthLimit != 0) {
            deliveryRequirement.setFilters(new InputFilter[]{new InputFilter.LengthFilter(requirementLengthLimit)});
        }
        deliveryRequirement.setHint(StringUtils.getOrderRemarkStringHint(requirementLengthLimit));
        deliveryRequirement.setText(currentItem.getDeliveryRequire());

        // The board cut click needs an address and a passing validate(currentItem, false, true).
        // The builder takes the width and code from the item's width, so validation must ensure it
        // parses as a number. The lambda uses the currentItem captured at bind time.
        cutInfo.setOnClickListener(v -> {
            if (viewModel.getAddress() == null) {
                baseFragment.showText("请选择收货地址");
                return;
            }

            boolean astrict = false;
            if (!viewModel.validate(currentItem, false, true)) {
                return;
            }
            CutInfo info = currentItem.getCutInfo();

            int layerNum = StringUtils.getLayerNum(currentItem.cartProduct.getCorrugatedType());
            //宽度在切边宽度列表内时不限制宽度
            CutInfo.Builder builder = new CutInfo.Builder(info);
            builder.width(Double.valueOf(currentItem.getSizeY()));
            builder.setCode(currentItem.getSizeY());
            String corrugatedType = currentItem.cartProduct.getMaterialCode() + " (" + currentItem.cartProduct.getCorrugatedType() + ")";
            builder.setType(corrugatedType);
            if (null != currentItem.paperboardConfig && null != currentItem.paperboardConfig.getCuttingConfig()
                    && null != currentItem.paperboardConfig.getBasicConfigs() && null != currentItem.cartProduct
                    && !TextUtils.isEmpty(currentItem.cartProduct.getCorrugatedType())) {
                // The layer count picks the matching cutting-edge width list for layers 2 to 7.
                // Any other count, a missing layer entry, or an empty list leaves the restriction
                // false. The outer check also requires the cutting and basic configs and a
                // corrugated type.
                switch (layerNum) {
                    case 2:
                        //两层
                        if (null != currentItem.paperboardConfig.getBasicConfigs().layer2 &&
                                null != currentItem.paperboardConfig.getBasicConfigs().layer2.getCuttingEdgeWidthList()
                                && currentItem.paperboardConfig.getBasicConfigs().layer2.getCuttingEdgeWidthList().size() > 0) {
                            astrict = LimitTheBurrs(currentItem.paperboardConfig.getBasicConfigs().layer2.getCuttingEdgeWidthList(), currentItem);
                        }
                        break;
                    case 3:
                        //三层
                        if (null != currentItem.paperboardConfig.getBasicConfigs().layer3 &&
                                null != currentItem.paperboardConfig.getBasicConfigs().layer3.getCuttingEdgeWidthList()
                                && currentItem.paperboardConfig.getBasicConfigs().layer3.getCuttingEdgeWidthList().size() > 0) {
                            astrict = LimitTheBurrs(currentItem.paperboardConfig.getBasicConfigs().layer3.getCuttingEdgeWidthList(), currentItem);
                        }
                        break;
                    case 4:
                        //四层
                        if (null != currentItem.paperboardConfig.getBasicConfigs().layer4 &&
                                null != currentItem.paperboardConfig.getBasicConfigs().layer4.getCuttingEdgeWidthList()
                                && currentItem.paperboardConfig.getBasicConfigs().layer4.getCuttingEdgeWidthList().size() > 0) {
                            astrict = LimitTheBurrs(currentItem.paperboardConfig.getBasicConfigs().layer4.getCuttingEdgeWidthList(), currentItem);
                        }
                        break;
                    case 5:
                        //五层
                        if (null != currentItem.paperboardConfig.getBasicConfigs().layer5 &&
                                null != currentItem.paperboardConfig.getBasicConfigs().layer5.getCuttingEdgeWidthList()
                                && currentItem.paperboardConfig.getBasicConfigs().layer5.getCuttingEdgeWidthList().size() > 0) {
                            astrict = LimitTheBurrs(currentItem.paperboardConfig.getBasicConfigs().layer5.getCuttingEdgeWidthList(), currentItem);
                        }
                        break;
                    case 6:
                        //六层
                        if (null != currentItem.paperboardConfig.getBasicConfigs().layer6 &&
                                null != currentItem.paperboardConfig.getBasicConfigs().layer6.getCuttingEdgeWidthList()
                                && currentItem.paperboardConfig.getBasicConfigs().layer6.getCuttingEdgeWidthList().size() > 0) {
                            astrict = LimitTheBurrs(currentItem.paperboardConfig.getBasicConfigs().layer6.getCuttingEdgeWidthList(), currentItem);
                        }
                        break;
                    case 7:
                        //七层
                        if (null != currentItem.paperboardConfig.getBasicConfigs().layer7 &&
                                null != currentItem.paperboardConfig.getBasicConfigs().layer7.getCuttingEdgeWidthList()
                                && currentItem.paperboardConfig.getBasicConfigs().layer7.getCuttingEdgeWidthList().size() > 0) {
                            astrict = LimitTheBurrs(currentItem.paperboardConfig.getBasicConfigs().layer7.getCuttingEdgeWidthList(), currentItem);
                        }
                        break;
                    default:
                        break;
                }
            }

            // The restriction is true only when a list applied and the width was not in it. The
            // cut screen receives it through the shared cut info.
            builder.widthAstrict(astrict);
            shareModel.setCutInfo(builder.build());
            double corrugatedlen = 0;
            // An empty width passes 0 as the corrugated length to the cut screen.
            if (!TextUtils.isEmpty(currentItem.getSizeY())) {
                corrugatedlen = Double.parseDouble(currentItem.getSizeY());
            }
            if (shareModel.getCuttingConfig(layerNum) != null) {
                // The board tab pushes a full cut screen instead of the dialog used by the carton
                // tab. It is pushed only when a cutting config exists for this layer count.
                baseFragment.requireNavigationFragment().pushFragment(CutInfoFragment.newInstance(0, specificationAddBoxItem.getPosition(), specificationAddBoxItem.type, corrugatedlen, layerNum));
            }
        });

        // The cut text is wrapped by autoSplitText. The "请填写" placeholder is drawn muted, and
        // anything else in the normal colour.
        cutInfo.setText(TextViewUtils.autoSplitText(currentItem.getCutInfoText()));
        if (currentItem.getCutInfoText().equals("请填写")) {
            cutInfo.setTextColor(context.getResources().getColor(R.color.color9));
        } else {
            cutInfo.setTextColor(context.getResources().getColor(R.color.color3));
        }

        if (!TextUtils.isEmpty(currentItem.getExpectedDeliveryTime())) {
            expectedTime.setText(currentItem.getExpectedDeliveryTime());
        } else {
            expectedTime.setText("");
        }

        // "选择日期", "请选择" and empty text all count as placeholders and get the muted colour.
        if (TextUtils.isEmpty(expectedTime.getText().toString()) || expectedTime.getText().toString().equals("选择日期")
                || expectedTime.getText().toString().equals("请选择")) {
            expectedTime.setTextColor(context.getResources().getColor(R.color.color9));
        } else {
            expectedTime.setTextColor(context.getResources().getColor(R.color.color3));
        }


        expectedTime.setOnClickListener(v -> {
            String expectTime = currentItem.getExpectedDeliveryTime();
            // Unlike the carton panel, which passes the position twice, the board panel passes 0
            // as the first argument to the picker.
            DatetimePickerFragment fragment = DatetimePickerFragment.newInstance(0, specificationAddBoxItem.getPosition(), expectTime, specificationAddBoxItem.type);
            baseFragment.showDialog(fragment, GroupPurchaseOrdersFragment.REQUEST_CODE_PICK_TIME);
        });
        sizeX.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                discountStr = s.toString();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only user typing is stored. Text set from code while the field is unfocused,
                // such as the restore in setZb, does not write back through this watcher.
                if (!sizeX.hasFocus()) {
                    return;
                }
                // A lone "0" or "." is cleared, so a length cannot start with either character.
                if (editable.toString().startsWith("0") && editable.toString().length() == 1) {
                    sizeX.setText("");
                    return;
                }

                if (editable.toString().startsWith(".") && editable.toString().length() == 1) {
                    sizeX.setText("");
                    return;
                }
                editable.toString().trim();

                // With reversal, the first box holds the width, so its text is stored as sizeY.
                if (specificationAddBoxItem.carTonItem.isLwReversion())
                    GroupSpecificationViewHolder.this.currentItem.setSizeY(editable.toString());
                else
                    GroupSpecificationViewHolder.this.currentItem.setSizeX(editable.toString());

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
            public void afterTextChanged(Editable editable) {
                // Same focus guard and clearing rules as the first box, with the reversal mapping
                // swapped.
                if (!sizeY.hasFocus()) {
                    return;
                }
                if (editable.toString().startsWith("0") && editable.toString().length() == 1) {
                    sizeY.setText("");
                    return;
                }
                if (editable.toString().startsWith(".") && editable.toString().length() == 1) {
                    sizeY.setText("");
                    return;
                }
                if (specificationAddBoxItem.carTonItem.isLwReversion())
                    GroupSpecificationViewHolder.this.currentItem.setSizeX(editable.toString());
                else
                    GroupSpecificationViewHolder.this.currentItem.setSizeY(editable.toString());

            }
        });
    }

    /**
     * 宽度不在切边宽度列表内时返回true
     */
    private boolean LimitTheBurrs(List<Integer> data, SpecificationItem currentItem) {
        // Starts as true, so an empty list returns true. An empty or unparseable width counts as
        // 0, which matches only a 0 entry. For a millimetre list [1200, 1400], width "1400"
        // returns false and "1300" returns true.
        boolean astrict = true;
        double currentItemWidth = 0;
        if (!TextUtils.isEmpty(currentItem.getSizeY())) {
            try {
                currentItemWidth = Double.parseDouble(currentItem.getSizeY());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < data.size(); i++) {
            double width = currentItemWidth;
            double widthType = convert2Double("" + String.valueOf(data.get(i)));
            // The match uses exact double equality. In centimetre mode the entries are divided by
            // 10 first, so the entry 1400 becomes 140.0: width "140" or "140.0" matches, but
            // "140.05" does not.
            if (width == widthType) {
                astrict = false;
                break;
            } else {
                astrict = true;
            }
        }

        return astrict;
    }

    /**
     * Converts a cutting-edge width to the unit on screen. Empty text returns 0.0. A parse failure
     * prints the stack trace and returns 0.0. In centimetre mode the value is divided by 10, so
     * "1250" returns 125.0.
     */
    private double convert2Double(String s) {
        double result = 0.0;
        boolean centimeterUnit = AppOrderFactoryAdapter.isCentimeterUnit();
        if (TextUtils.isEmpty(s)) {
            return result;
        }
        try {
            // 厘米单位时将毫米换算为厘米
            result = centimeterUnit ? (Double.parseDouble(s) / 10) : Double.parseDouble(s);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Butterknife calls this on every change, including text set from code in setZb. A bind must
     * therefore have assigned currentItem before the field's text first changes.
     */
    @OnTextChanged(R.id.et_count)
    public void onQuantityChanged(CharSequence text) {
        currentItem.setQuantity(text.toString());
    }

    @OnTextChanged(R.id.input_text)
    public void onNoteChanged(CharSequence text) {
        //产品备注
        final int remarkLengthLimitCp = shareModel.getRemarkLengthLimit();
        // The tip shows only at exactly the limit while focused, so restoring a full-length note
        // from code shows nothing. The note is stored either way.
        if (remarkLengthLimitCp != 0
                && text.toString().length() == remarkLengthLimitCp) {
            if (note.hasFocus()) {
                baseFragment.showError(Constant.ORDER_REMARK_MAX_LENGTH_LIMIT_TIP);
            }
        }
        currentItem.setNote(text.toString());
    }

    @OnTextChanged(R.id.et_po_no)
    public void onPoNoChanged(CharSequence text) {
        //Po号
        final int poNoLengthLimit = shareModel.getPoNoLengthLimit();
        // Same limit rule as the note, using the PO-number limit; a limit of 0 skips the check.
        if (poNoLengthLimit != 0
                && text.toString().length() == poNoLengthLimit) {
            if (etPoNo.hasFocus()) {
                baseFragment.showError(Constant.ORDER_REMARK_MAX_LENGTH_LIMIT_TIP);
            }
        }
        currentItem.setPoNo(text.toString());
    }

    @OnTextChanged(R.id.article_number)
    public void onArticleNumberChanged(CharSequence text) {
        currentItem.setArtNo(text.toString());
    }

    @OnTextChanged(R.id.delivery_requirement)
    public void onDeliveryRequirementChanged(CharSequence text) {
        //交货要求
        final int requirementLengthLimit = shareModel.getRequirementLengthLimit();
        // Same limit rule, using the delivery-requirement limit.
        if (requirementLengthLimit != 0
                && text.toString().length() == requirementLengthLimit) {
            if (deliveryRequirement.hasFocus()) {
                baseFragment.showError(Constant.ORDER_REMARK_MAX_LENGTH_LIMIT_TIP);
            }
        }
        currentItem.setDeliveryRequire(text.toString());
    }

    /**
     * One handler serves the board length, width and quantity inputs. Each focus registers a
     * keyboard listener that reports this item and its current adapter position.
     */
    @OnFocusChange({R.id.size_X, R.id.size_Y, R.id.et_count})
    public void onFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            softKeyBoardListener.setOnSoftKeyBoardChangeListener(height ->
                    viewModel.notifyKeyboardHidden(specificationAddBoxItem, getAdapterPosition()));
        }
    }

    @OnClick(R.id.delete)
    public void deleteSpecification() {

        // Removal happens only when the confirm button is pressed. A click event is recorded first
        // with the id shown, then the view model removes the item.
        CommDialogUtils.CommDialog dialog = CommDialogUtils.showCommDialog(baseFragment.requireActivity(), "提示", "确定要删除该尺寸规格吗？", "取消", "确定",
                view -> {
                    //umeng点击事件埋点
                    UmengUtils.setUmeng(baseFragment.requireActivity(), "2037");
                    viewModel.removeSpecification(specificationAddBoxItem);
                });

        dialog.show();

    }

    @OnClick(R.id.lin_click_zb)
    public void textColorSet() {

        // Switching tabs only changes colours, visibility and the stored type. Both panels were
        // filled at bind when both tabs exist, so no data is reloaded. The view model is then
        // told, with this item and position, through notifyKeyboardHidden.
        specificationAddBoxItem.type = SpecificationAddBoxItem.TAG_TAB_ZB;

        mTxtZb.setTextColor(context.getResources().getColor(R.color.color_mine));
        mViewZb.setBackgroundColor(context.getResources().getColor(R.color.color_mine));
        mTxtZb.getPaint().setFakeBoldText(true);


        mTxtZx.setTextColor(context.getResources().getColor(R.color.color6));
        mViewZx.setBackgroundColor(context.getResources().getColor(R.color.white));
        mTxtZx.getPaint().setFakeBoldText(false);

        relIncludeZb.setVisibility(View.VISIBLE);
        mLinZx.setVisibility(View.GONE);
        specificationAddBoxItem.type = SpecificationAddBoxItem.TAG_TAB_ZB;
        viewModel.notifyKeyboardHidden(specificationAddBoxItem, getAdapterPosition());

    }

    @OnClick(R.id.lin_click_zx)
    public void textColorSetzx() {
        // The carton tab mirrors the board tab: the type is stored, highlight and visibility swap,
        // and the view model is notified. The carton panel's views were built at bind, so nothing
        // is rebuilt here.
        specificationAddBoxItem.type = SpecificationAddBoxItem.TAG_TAB_ZX;
        mTxtZx.setTextColor(context.getResources().getColor(R.color.color_mine));
        mViewZx.setBackgroundColor(context.getResources().getColor(R.color.color_mine));
        mTxtZx.getPaint().setFakeBoldText(true);

        mTxtZb.setTextColor(context.getResources().getColor(R.color.color6));
        mViewZb.setBackgroundColor(context.getResources().getColor(R.color.white));
        mTxtZb.getPaint().setFakeBoldText(false);

        relIncludeZb.setVisibility(View.GONE);
        mLinZx.setVisibility(View.VISIBLE);
        viewModel.notifyKeyboardHidden(specificationAddBoxItem, getAdapterPosition());

    }


    /**
     * 计算纸板规格和压线尺寸
     */
    @SuppressLint("SetTextI18n")
    public void notifyCalculation(List<PaperboardConfigBean.CartonConfigs> cartonConfigs,
                                  String cardboardLayer, TextView tvWireSize, LinearLayout llLayerConfig, SpecificationAddBoxItem currentItem) {
        // Uses the current cartonPosition, so after a carton change the new carton's layer config
        // is used. The live box texts are read rather than the stored item values.
        PaperboardConfigBean.LayerConfigs layerConfigs = cartonConfigs.get(currentItem.carTonItem.cartonPosition).layerConfigs.get(cardboardLayer);
        // 取输入框中最新的值
        String sizeX = mTxtSizex.getText().toString();
        String sizeY = mTxtSizeY.getText().toString();
        String sizeH = mTxtSizeH.getText().toString();

        String lengthExpression = "";
        String breadthExpression = "";
        String lineSizeExpression = "";
        Map<String, PaperboardConfigBean.Fields> paperData = null;
        if (layerConfigs != null) {
            // For types without pieces, the length, width and height go into fields L, B and H,
            // with empty text becoming "0". For length "300", width "200" and empty height, L is
            // 300, B is 200 and H is 0.
            if (layerConfigs.pieces == null) {
                lengthExpression = layerConfigs.lengthExpression;
                breadthExpression = layerConfigs.breadthExpression;
                //改变field值
                PaperboardConfigBean.Fields fields1 = layerConfigs.fields.get("B");
                if (fields1 != null) {
                    fields1.defaultValue = TextUtils.isEmpty(sizeY) ? "0" : sizeY;
                }
                PaperboardConfigBean.Fields fields = layerConfigs.fields.get("L");
                if (fields != null) {
                    fields.defaultValue = TextUtils.isEmpty(sizeX) ? "0" : sizeX;
                }
                PaperboardConfigBean.Fields fieldH = layerConfigs.fields.get("H");
                // 赋值
                for (int i = 0; i < llLayerConfig.getChildCount(); i++) {
                    View views = llLayerConfig.getChildAt(i);
                    if (views instanceof EditText) {

                        Object tag = ((EditText) views).getTag();
                        PaperboardConfigBean.Fields field2 = layerConfigs.fields.get(tag.toString());
                        if (field2 != null) {
                            if (!TextUtils.isEmpty(currentItem.carTonItem.mapDefaultValue.get(tag.toString()))) {
                                field2.defaultValue = currentItem.carTonItem.mapDefaultValue.get(tag.toString());
                            } else {
                                field2.defaultValue = Objects.requireNonNull(layerConfigs.fields.get(tag.toString())).getDefaultValue();

                            }
                        }
                    }
                }
                if (fieldH != null) {
                    fieldH.defaultValue = !TextUtils.isEmpty(sizeH) ? sizeH : "0";
                }
                paperData = layerConfigs.fields;
                lineSizeExpression = layerConfigs.lineSizeExpression;
            } else {
                // Piece "2" uses the second piece's formulas and fields; any other piece uses the
                // first. Sizes and stored inputs are then written into that piece's fields, just
                // as in the no-piece branch.
                int pagePosition = "2".equals(currentItem.carTonItem.getPiece()) ? 1 : 0;
                lengthExpression = layerConfigs.pieces.get(pagePosition).lengthExpression;
                breadthExpression = layerConfigs.pieces.get(pagePosition).breadthExpression;

                //计算一片，两片参与运算
                PaperboardConfigBean.Fields fields = layerConfigs.pieces.get(pagePosition).fields.get("B");
                if (fields != null) {
                    fields.defaultValue = TextUtils.isEmpty(sizeY) ? "0" : sizeY;
                }
                PaperboardConfigBean.Fields fields1 = layerConfigs.pieces.get(pagePosition).fields.get("L");
                if (fields1 != null) {
                    fields1.defaultValue = TextUtils.isEmpty(sizeX) ? "0" : sizeX;
                }
                PaperboardConfigBean.Fields fieldH = layerConfigs.pieces.get(pagePosition).fields.get("H");
                if (fieldH != null) {
                    fieldH.defaultValue = !TextUtils.isEmpty(sizeH) ? sizeH : "0";
                }


                // 赋值
                for (int i = 0; i < llLayerConfig.getChildCount(); i++) {
                    View views = llLayerConfig.getChildAt(i);
                    if (views instanceof EditText) {

                        Object tag = ((EditText) views).getTag();
                        PaperboardConfigBean.Fields field = layerConfigs.pieces.get(pagePosition).fields.get(tag.toString());

                        if (field != null) {
                            if (!TextUtils.isEmpty(currentItem.carTonItem.mapDefaultValue.get(tag.toString()))) {
                                field.defaultValue = currentItem.carTonItem.mapDefaultValue.get(tag.toString());
                            } else {
                                field.defaultValue = Objects.requireNonNull(layerConfigs.pieces.get(pagePosition).fields.get(tag.toString())).getDefaultValue();

                            }
                        }
                    }
                }


                paperData = layerConfigs.pieces.get(pagePosition).fields;
                lineSizeExpression = layerConfigs.pieces.get(pagePosition).lineSizeExpression;
            }
        } else {
            // A missing layer config ends the calculation before any label changes.
            return;
        }

        final boolean centimeterUnit = AppOrderFactoryAdapter.isCentimeterUnit();

        CarTonItem carTonItem = currentItem.carTonItem;


        // The cast needs the tag set in setZx; without it, unboxing null would throw.
        boolean lrReversion = (boolean) tvtext.getTag();
        // The label is first filled from the order product's sizes, swapped when reversed. For
        // length "1200" and width "800" in millimetres, it reads "纸板规格      1200mm*800mm". Without
        // an order product both labels show zeros.
        if (carTonItem != null && carTonItem.getOrderProduct() != null) {
            OrderProduct product = carTonItem.getOrderProduct();

            String productSizeLenght = product.sizeX;
            String productSizeWidth = product.sizeY;
            if (!TextUtils.isEmpty(productSizeLenght)) {
                tvtext.setText("纸板规格" + "      " + (lrReversion ? productSizeWidth : productSizeLenght) +
                        (centimeterUnit ? "cm" : "mm") +
                        "*" + (!lrReversion ? productSizeWidth : productSizeLenght) +
                        (!centimeterUnit ? "mm" : "cm"));
            }
            String gongshi = StringUtils.getCardboardLineSizeByOrderProduct(product);
            tvWireSize.setText("压线尺寸" + "      " + gongshi);
        } else {
            tvtext.setText("纸板规格" + "      " + "0mm" + "*" + "0mm");
            tvWireSize.setText("压线尺寸" + "      " + "0" + "+" + "0" + "+" + "0");
        }

        // Last, the length, breadth and crease formulas are passed with the updated field map to
        // the shared helpers, which receive the two labels to update.
        BasicsQuoationPurchaceViewModel.notifyLengthAndWidth(lengthExpression,
                breadthExpression, tvtext,
                paperData);

        BasicsQuoationPurchaceViewModel.notifyWireSize(lineSizeExpression, tvWireSize, paperData);


    }

    /**
     * Rebuilds one formula row. Letter tokens whose field is an input become EditTexts, letter
     * tokens for non-input fields become grey labels, and letters with no field produce nothing.
     * Tokens of any other type are shown as grey text.
     */
    final void addLongAndWidthCode(Map<String, PaperboardConfigBean.Fields> paperData, List<PaperboardConfigBean.CartonConfigs> cartonConfigs,
                                   LinearLayout linearLayout, String mExpression, String mCardboardLayer, TextView tv_wire_size, int type) {

        // The formula is split into tokens. The row is cleared first, so calling this again for a
        // piece or carton change replaces the old inputs rather than adding more.
        final List<Filed> filed = StringUtils.getEditTextContent(mExpression);
        linearLayout.removeAllViews();

        final boolean centimeterUnit = AppOrderFactoryAdapter.isCentimeterUnit();

        for (int i = 0; i < filed.size(); i++) {

            if ("letter".equals(filed.get(i).filedType)) {
                String filedText = filed.get(i).filedText;
                final PaperboardConfigBean.Fields fields = paperData.get(filedText);

                if (fields != null) {
                    if ("input".equals(fields.fieldType)) {
                        LinearLayout.LayoutParams layoutParams = null;
                        // Length-row inputs (type 1) are 70 by 36 dp. Width-row inputs are 36 by
                        // 36 dp. All have a 6 dp left margin.
                        if (type == 1) {
                            layoutParams =
                                    new LinearLayout.LayoutParams(DensityUtils.dp2px(baseFragment.requireContext(),
                                            70), DensityUtils.dp2px(baseFragment.requireContext(),
                                            36));
                        } else {
                            layoutParams =
                                    new LinearLayout.LayoutParams(DensityUtils.dp2px(baseFragment.requireContext(),
                                            36), DensityUtils.dp2px(baseFragment.requireContext(),
                                            36));
                        }
                        layoutParams.setMargins(DensityUtils.dp2px(baseFragment.requireContext(), 6), 0, 0, 0);


                        EditText editText = new EditText(baseFragment.requireActivity());
                        editText.setLayoutParams(layoutParams);
                        if (centimeterUnit) {
                            editText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
                        } else {
                            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        }
                        editText.setGravity(Gravity.CENTER_VERTICAL);
                        editText.setMaxLines(1);
                        // The field-name tag is the key that notifyCalculation and mapDefaultValue
                        // use to tie this input to its field.
                        editText.setTag(fields.fieldName);
                        editText.setHintTextColor(Color.parseColor("#999999"));
                        editText.setHint(fields.fieldText);
                        editText.setPadding(DensityUtils.dp2px(baseFragment.requireContext(), 6), 0, 0, 0);
                        editText.setBackgroundResource(R.drawable.shape_ics_inputx);
                        editText.setSingleLine(true);
                        editText.setTextSize(14);
                        // A field flagged in mapError keeps its red text after a rebuild.
                        Boolean hasError = specificationAddBoxItem.carTonItem.mapError.get(fields.fieldName);
                        if (hasError != null && hasError) {
                            editText.setTextColor(Color.parseColor("#FF4646"));
                        } else {
                            editText.setTextColor(Color.parseColor("#333333"));
                        }
                        PaperboardConfigBean.LayerConfigs layerConfigs =
                                cartonConfigs.get(specificationAddBoxItem.carTonItem.cartonPosition).layerConfigs.get(mCardboardLayer);
                        // The initial text is the value saved in mapFileName. The literal "null"
                        // is treated as empty. With nothing saved, the layer-level default of the
                        // current carton is used, and requireNonNull throws if that field is
                        // missing. The shown value is also copied to the item through
                        // setCommitData.
                        String s = specificationAddBoxItem.carTonItem.mapFileName.get(fields.fieldName);
                        if (TextUtils.isEmpty(s)) {
                            if (layerConfigs != null) {

                                String defaultValue = Objects.requireNonNull(layerConfigs.fields.get(fields.fieldName)).getDefaultValue();

                                editText.setText(defaultValue);
                                setCommitData(defaultValue, filedText);
                            }
                        } else {
                            if ("null".equals(s)) {
                                s = "";
                            }

                            editText.setText(s);
                            setCommitData(s, filedText);
                        }

                        editText.addTextChangedListener(new TextWatcher() {


                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                                          int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1,
                                                      int i2) {

                            }


                            @Override
                            public void afterTextChanged(Editable editable) {
                                String content = editable.toString();
                                // A trailing dot is dropped before checking, so "12." is treated
                                // as "12".
                                if (!TextUtils.isEmpty(editable.toString()) && content.endsWith(".")) {
                                    content = content.substring(0, content.length() - 1);
                                }
                                // The config is looked up again at edit time by the current
                                // cartonPosition. Validation therefore follows the carton selected
                                // now, not the one present when the row was built.
                                PaperboardConfigBean.LayerConfigs layerConfigs =
                                        cartonConfigs.get(specificationAddBoxItem.carTonItem.cartonPosition).layerConfigs.get(mCardboardLayer);

                                if (layerConfigs != null) {
                                    if (layerConfigs.pieces == null || layerConfigs.pieces.size() == 0) {
                                        PaperboardConfigBean.Fields myfields = layerConfigs.fields.get(filedText);

                                        if (myfields != null) {
                                            // Field "A" must lie between 0 and half the box width.
                                            // Width "300" gives a maximum of 150, so 160 turns red
                                            // and is flagged, while 120 is accepted. If the width
                                            // or the value is empty, nothing is checked and no
                                            // recalculation runs.
                                            if ("A".equals(filedText)) {//如果是盖头盖身的问题
                                                //判断是否超过内嵌尺寸的1/2
                                                String sizeY = mTxtSizeY.getText().toString();//内嵌尺寸的数值
                                                if (!TextUtils.isEmpty(sizeY) && !TextUtils.isEmpty(content)) {
                                                    double max = Double.parseDouble(sizeY) / 2;
                                                    double content1 = Double.parseDouble(content);

                                                    if (content1 > max || content1 < 0) {
                                                        editText.setTextColor(Color.parseColor("#FF4646"));
                                                        specificationAddBoxItem.carTonItem.mapError.put(myfields.fieldName, true);

                                                    } else {
                                                        specificationAddBoxItem.carTonItem.mapError.put(myfields.fieldName, false);
                                                        editText.setTextColor(Color.parseColor("#333333"));

                                                        //编辑框取值
                                                        specificationAddBoxItem.carTonItem.mapDefaultValue.put(editText.getTag(), content);
                                                        Log.e("lzh", "" + content);
                                                        //重新计算规格和压线尺寸
                                                        notifyCalculation(cartonConfigs, mCardboardLayer, tv_wire_size, linearLayout, specificationAddBoxItem);
                                                    }
                                                }
                                            } else {


                                                //1.如果超过最大值
                                                //2.低于最小值
                                                double max = Double.parseDouble(myfields.getMaxValue());
                                                double min = Double.parseDouble(myfields.getMinValue());
                                                double b = !TextUtils.isEmpty(content) ?
                                                        Double.parseDouble(content) : 0;

                                                if (b > max || b < min) {
                                                    editText.setTextColor(Color.parseColor("#FF4646"));
                                                    specificationAddBoxItem.carTonItem.mapError.put(myfields.fieldName, true);

                                                } else {
                                                    editText.setTextColor(Color.parseColor("#333333"));
                                                    specificationAddBoxItem.carTonItem.mapError.put(myfields.fieldName, false);

                                                    //编辑框取值
                                                    specificationAddBoxItem.carTonItem.mapDefaultValue.put(editText.getTag(), content);
                                                    //重新计算规格和压线尺寸
                                                    notifyCalculation(cartonConfigs, mCardboardLayer, tv_wire_size, linearLayout, specificationAddBoxItem);
                                                }
                                            }
                                            //修改长或者修改宽
                                            myfields.defaultValue = content;

                                            //保存fields
                                            specificationAddBoxItem.carTonItem.paperData.put(myfields.fieldName,
                                                    myfields);
                                            viewModel.notifyFieldChange(myfields.fieldName, content,
                                                    getAdapterPosition());
                                            setCommitData(content, filedText);
                                        }
                                    } else {

                                        // For carton types with pieces, validation uses the first
                                        // piece's field definitions whatever piece is selected. A
                                        // field missing there is not validated or stored.
                                        PaperboardConfigBean.Fields fields1 = layerConfigs.pieces.get(0).fields.get(filedText);
                                        if (fields1 != null) {
                                            if ("A".equals(filedText)) {//如果是盖头盖身的问题
                                                //判断是否超过内嵌尺寸的1/2
                                                String sizeY = mTxtSizeY.getText().toString();//内嵌尺寸的数值

                                                if (!TextUtils.isEmpty(sizeY) && !TextUtils.isEmpty(content)) {
                                                    double max = Double.parseDouble(sizeY) / 2;
                                                    double content1 = Double.parseDouble(content);

                                                    if (content1 > max || content1 < 0) {
                                                        editText.setTextColor(Color.parseColor("#FF4646"));
                                                        specificationAddBoxItem.carTonItem.mapError.put(fields1.fieldName, true);

                                                    } else {
                                                        editText.setTextColor(Color.parseColor("#333333"));
                                                        specificationAddBoxItem.carTonItem.mapError.put(fields1.fieldName, false);

                                                        //编辑框取值
                                                        specificationAddBoxItem.carTonItem.mapDefaultValue.put(editText.getTag(), content);

                                                        //重新计算规格和压线尺寸
                                                        notifyCalculation(cartonConfigs, mCardboardLayer, tv_wire_size, linearLayout, specificationAddBoxItem);
                                                    }
                                                }
                                            } else {
                                                // An empty max or min counts as 0, so with both
                                                // empty only 0 or an empty entry passes.
                                                double max = !TextUtils.isEmpty(fields1.getMaxValue()) ?
                                                        Double.parseDouble(fields1.getMaxValue()) : 0;
                                                double min = !TextUtils.isEmpty(fields1.getMinValue()) ?
                                                        Double.parseDouble(fields1.getMinValue()) : 0;
                                                double b = !TextUtils.isEmpty(content) ?
                                                        Double.parseDouble(content) : 0;

                                                if (b > max || b < min) {
                                                    editText.setTextColor(Color.parseColor("#FF4646"));
                                                    specificationAddBoxItem.carTonItem.mapError.put(fields1.fieldName, true);

                                                } else {
                                                    editText.setTextColor(Color.parseColor("#333333"));
                                                    specificationAddBoxItem.carTonItem.mapError.put(fields1.fieldName, false);

                                                    //编辑框取值
                                                    specificationAddBoxItem.carTonItem.mapDefaultValue.put(editText.getTag(), content);

                                                    //重新计算规格和压线尺寸
                                                    notifyCalculation(cartonConfigs, mCardboardLayer, tv_wire_size, linearLayout, specificationAddBoxItem);
                                                }


                                            }
                                            //修改长或者修改宽
                                            fields1.defaultValue = content;
                                            //保存fields
                                            specificationAddBoxItem.carTonItem.paperData.put(fields1.fieldName,
                                                    fields1);
                                            viewModel.notifyFieldChange(fields1.fieldName, content,
                                                    getAdapterPosition());
                                            setCommitData(content, filedText);
                                        }
                                    }
                                }
                            }
                        });

                        // Focus on a dynamic input registers the same keyboard listener as the
                        // fixed inputs, reporting this item and position.
                        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    softKeyBoardListener.setOnSoftKeyBoardChangeListener(height ->
                                            viewModel.notifyKeyboardHidden(specificationAddBoxItem, getAdapterPosition()));
                                }
                            }
                        });


                        linearLayout.addView(editText);
                    } else {
                        // Non-input fields appear as grey labels showing their display text and
                        // take no entry.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(DensityUtils.dp2px(baseFragment.requireContext(), 4), 0, 0, 0);
                        TextView tvPlus = new TextView(baseFragment.requireContext());
                        tvPlus.setLayoutParams(layoutParams);
                        tvPlus.setTextColor(Color.parseColor("#999999"));
                        tvPlus.setTextSize(14);
                        tvPlus.setText(fields.fieldText);
                        linearLayout.addView(tvPlus);
                    }
                }
            } else {

                // Non-letter tokens, such as operators between fields, are shown as grey text in
                // the order they appear in the formula.
                Filed filed1 = filed.get(i);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DensityUtils.dp2px(baseFragment.requireContext(), 4), 0, 0, 0);
                TextView tvS = new TextView(baseFragment.requireContext());
                tvS.setLayoutParams(layoutParams);
                tvS.setTextColor(Color.parseColor("#999999"));
                tvS.setTextSize(14);
                tvS.setText(filed1.filedText);

                linearLayout.addView(tvS);


            }
        }
    }


    public void setCommitData(String content, String filedText) {
        // Copies selected formula fields onto the carton item: J to tongue, S to shrinkage, W to
        // widen and A to attribute. An empty W is stored as "0". Any other letter is ignored.
        if ("J".equals(filedText)) {
            specificationAddBoxItem.carTonItem.setTongue(content);
        } else if ("S".equals(filedText)) {
            specificationAddBoxItem.carTonItem.setShrinkage(content);
        } else if ("W".equals(filedText)) {
            specificationAddBoxItem.carTonItem.setWiden(TextUtils.isEmpty(content) ? "0" : content);
        } else if ("A".equals(filedText)) {
            specificationAddBoxItem.carTonItem.setAttribute(content);
        }
    }


    public void hideShowPage(PaperboardConfigBean.LayerConfigs layerConfigs, LinearLayout number_lay, TextView rbOnePage, TextView rbTwoPage, String layerNum,
                             PaperboardConfigBean.LayerConfigs fallbackConfigs,
                             List<PaperboardConfigBean.CartonConfigs> cartonConfigs,
                             LinearLayout llLong,
                             LinearLayout llWidth,
                             TextView tvNumberCotent,
                             TextView tv_wire_size) {


        // Called after a carton change. Without pieces the piece row is hidden and both rows are
        // rebuilt from the new carton's layer-level formulas.
        if (layerConfigs.pieces == null || layerConfigs.pieces.size() == 0) {
            //隐藏片式布局
            number_lay.setVisibility(View.GONE);
            addLongAndWidthCode(layerConfigs.fields, cartonConfigs, llLong, layerConfigs.lengthExpression, layerNum, tv_wire_size, 1);
            addLongAndWidthCode(layerConfigs.fields, cartonConfigs, llWidth, layerConfigs.breadthExpression, layerNum, tv_wire_size, 2);
        } else {
            // needRefresh is true only when the stored piece is "1". When two pieces exist, an
            // empty piece or "2" therefore selects two-piece; for example, moving from a no-piece
            // carton to a two-piece carton selects two-piece.
            String piece = specificationAddBoxItem.carTonItem.getPiece();
            boolean needRefresh;

            if (!TextUtils.isEmpty(piece)) {
                needRefresh = ("1".equals(piece));
            } else {
                needRefresh = false;
            }

            number_lay.setVisibility(View.VISIBLE);
            //两片式 和一片式 以最新的一片式切换
            if (layerConfigs.pieces.size() >= 2) {
                rbOnePage.setVisibility(View.VISIBLE);
                rbTwoPage.setVisibility(View.VISIBLE);

                if (needRefresh) {
                    rbOnePage.setSelected(true);
                    rbTwoPage.setSelected(false);
                } else {
                    rbTwoPage.setSelected(true);
                    rbOnePage.setSelected(false);
                }


                // isUser is true, so the keyboard callback runs. fallbackConfigs is passed through
                // and is used only when the re-read config has no pieces.
                notifyPieceChanged(needRefresh, true, layerNum, fallbackConfigs, cartonConfigs,llLong, llWidth, tvNumberCotent, tv_wire_size);
                rbOnePage.setText(layerConfigs.pieces.get(0).pieceText);
                rbTwoPage.setText(layerConfigs.pieces.get(1).pieceText);
            } else {
                // With a single piece the row is forced to one-piece. Labels are set after
                // notifyPieceChanged, which does not touch the button texts.
                rbOnePage.setVisibility(View.VISIBLE);
                rbTwoPage.setVisibility(View.GONE);
                rbOnePage.setSelected(true);
                rbTwoPage.setSelected(false);

                notifyPieceChanged(true, true, layerNum, fallbackConfigs,cartonConfigs, llLong, llWidth, tvNumberCotent, tv_wire_size);
                rbOnePage.setText(layerConfigs.pieces.get(0).pieceText);
            }
        }
    }


    private void notifyPieceChanged(boolean needRefresh, boolean isUser, String cardboardLayer, PaperboardConfigBean.LayerConfigs fallbackConfigs,
                                    List<PaperboardConfigBean.CartonConfigs> cartonConfigs,
                                    LinearLayout llLong,
                                    LinearLayout llWidth,
                                    TextView tvNumberCotent,
                                    TextView tv_wire_size
    ) {
        // The carton list is read again from the shared model rather than taken from the argument,
        // and the layer config is picked by the current cartonPosition.
        List<PaperboardConfigBean.CartonConfigs> currentCartonConfigs = shareModel.getPaperboardConfig().cartonConfigs;
        PaperboardConfigBean.LayerConfigs layerConfigs = currentCartonConfigs.get(specificationAddBoxItem.carTonItem.cartonPosition).layerConfigs.get(cardboardLayer);


        String lengthExpression = "";
        String breadthExpression = "";


        //一片式
        if (needRefresh) {
            // pagePosition is set before the null check, so it changes even when the method then
            // returns early.
            specificationAddBoxItem.carTonItem.pagePosition = 0;
            if (layerConfigs != null) {
                specificationAddBoxItem.carTonItem.setPiece("1");
                specificationAddBoxItem.carTonItem.setPieceText("一片式");
                // The item and the view model both get piece "1". Formulas come from the first
                // piece, or from fallbackConfigs when the current config has no pieces.
                viewModel.notifyPieceChanged(getAdapterPosition(), "1", "一片式");

                if (layerConfigs.pieces == null || layerConfigs.pieces.size() == 0) {
                    lengthExpression = fallbackConfigs.lengthExpression;
                    breadthExpression = fallbackConfigs.breadthExpression;
                } else {
                    lengthExpression = layerConfigs.pieces.get(0).lengthExpression;
                    breadthExpression = layerConfigs.pieces.get(0).breadthExpression;
                }
                // Both rows are rebuilt from the layer-level field map and then recalculated. The
                // count shows the quantity unchanged, or "0" when the quantity is empty.
                addLongAndWidthCode(layerConfigs.fields, currentCartonConfigs, llLong, lengthExpression, cardboardLayer, tv_wire_size, 1);

                addLongAndWidthCode(layerConfigs.fields, currentCartonConfigs, llWidth, breadthExpression,
                        cardboardLayer, tv_wire_size, 2);


                notifyCalculation(currentCartonConfigs, cardboardLayer, tv_wire_size, llLong, specificationAddBoxItem);
                notifyCalculation(currentCartonConfigs, cardboardLayer, tv_wire_size, llWidth, specificationAddBoxItem);


                if (TextUtils.isEmpty(specificationAddBoxItem.carTonItem.getQuantity())) {
                    tvNumberCotent.setText("0");
                } else {
                    tvNumberCotent.setText(specificationAddBoxItem.carTonItem.getQuantity());
                }

                if (isUser) {
                    viewModel.notifyKeyboardHidden(specificationAddBoxItem, getAdapterPosition());
                }
            } else {
                return;
            }
        }
        //二片式
        else {
            // Two-piece uses the second piece's formulas and stores piece "2" on both the item and
            // the view model. As in the one-piece branch, a missing layer config ends the method
            // after pagePosition is set.
            specificationAddBoxItem.carTonItem.pagePosition = 1;
            if (layerConfigs != null) {


                if (layerConfigs.pieces == null || layerConfigs.pieces.size() == 0) {
                    lengthExpression = fallbackConfigs.lengthExpression;
                    breadthExpression = fallbackConfigs.breadthExpression;
                } else {
                    lengthExpression = layerConfigs.pieces.get(1).lengthExpression;
                    breadthExpression = layerConfigs.pieces.get(1).breadthExpression;
                }

                specificationAddBoxItem.carTonItem.setPiece("2");
                specificationAddBoxItem.carTonItem.setPieceText("二片式");
                viewModel.notifyPieceChanged(getAdapterPosition(), "2", "二片式");
                addLongAndWidthCode(layerConfigs.fields, currentCartonConfigs, llLong, lengthExpression,
                        cardboardLayer, tv_wire_size, 1);

                addLongAndWidthCode(layerConfigs.fields, currentCartonConfigs, llWidth, breadthExpression,
                        cardboardLayer, tv_wire_size, 2);

                notifyCalculation(currentCartonConfigs, cardboardLayer, tv_wire_size, llLong, specificationAddBoxItem);
                notifyCalculation(currentCartonConfigs, cardboardLayer, tv_wire_size, llWidth, specificationAddBoxItem);
                if (isUser) {
                    viewModel.notifyKeyboardHidden(specificationAddBoxItem, getAdapterPosition());
                }
                int totalCopy;
                if (!TextUtils.isEmpty(specificationAddBoxItem.carTonItem.getQuantity())) {
                    // The shown count is double the quantity, so quantity "150" shows "300".
                    // Integer.parseInt requires a whole-number quantity.
                    totalCopy = (Integer.parseInt(specificationAddBoxItem.carTonItem.getQuantity()) * 2);
                    tvNumberCotent.setText("" + totalCopy);

                } else {
                    tvNumberCotent.setText("0");
                }
            } else {
                return;
            }

        }

    }
}
