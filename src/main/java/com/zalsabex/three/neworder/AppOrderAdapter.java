/*
 * Binds a list of order specifications into one row layout that holds both a cardboard section and
 * a carton section, and hides the section that does not match the item type. Taps on the option
 * grids and the custom keyboard's Next and Done actions reach the host as integer event codes
 * through OnAppOrderCallBackListener. The host answers with notifyItemChanged payloads, and the
 * payload overload turns each one into a small redraw. Text watchers copy typed text into the
 * item's CardBoardBean or CartonBean only while the field has focus. Unit settings are read again
 * from AppOrderFactory at bind time, and setKeyBoardInfo must be called before binding because the
 * section builders use the keyboard view directly.
 */
package com.zalsabex.three.neworder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.zalsabex.three.MainApplication;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.utils.BigDecimalUtils;
import com.zalsabex.three.utils.DensityUtils;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.utils.UnitTranslationUtils;
import com.zalsabex.three.utils.ViewAddAtLocationUtils;
import com.zalsabex.three.view.DecimalDigitsInputFilter;
import com.zalsabex.three.view.MyKeyBoardView;

import java.lang.ref.SoftReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds state shared by every row: one keyboard view, one tracked error tip, the last
 * line-calculation message and the unit flags copied from AppOrderFactory at bind time. Touch
 * listeners look up their item by position when the touch happens. Text watchers write into the
 * bean captured at bind.
 */
public class AppOrderAdapter extends RecyclerView.Adapter<AppOrderAdapter.AppOrderViewHolder> {

    /**
     * Replaced by reference in setOrderInfo, not copied. Touch listeners read it by the position
     * captured at bind, so the list must still hold an item at that index when the user touches a
     * field.
     */
    public List<OrderSpecificationBean> orderInfoList = Collections.emptyList();
    /**
     * One keyboard view serves all rows. Each bind adds the row's inputs to its cache and replaces
     * its Next/Done listener. The carton expression builders take their old inputs out of the
     * cache before clearing them, and the touch listeners attach the keyboard to the touched
     * field.
     */
    private MyKeyBoardView mKeyboardView;
    private OnAppOrderCallBackListener onAppOrderCallBackListener;
    private OnAppOrderNotifyChangeListener onAppOrderNotifyChangeListener;
    /**
     * Refreshed from AppOrderFactory at the start of both bind overloads. Watchers created earlier
     * therefore read the value from the most recent bind, not the value from their own bind.
     */
    private boolean centimeterUnit = false;//单位换算 true:厘米 false:毫米
    /**
     * Set once by setMActivity and read when an error tip is shown. It must be set before an error
     * payload arrives, because the tip path calls get() on it directly.
     */
    private SoftReference<Activity> mActivity = null;
    /**
     * Holds the message from the most recent invalid line calculation. It is stored before
     * EVENT_PRESSURE_ERROR_INFO is sent, so the listener can read it through getPressureErrorInfo
     * during that callback.
     */
    private String pressureErrorInfo;
    /**
     * Taken from the first parent seen in onCreateViewHolder and kept. All inflation, string and
     * color lookups in the bind code use it, including those for the dynamic expression inputs.
     */
    private Context mContext;
    /**
     * The single error tip currently tracked. A new tip detaches the old one from its parent, and
     * a focused edit in a row takes it out of that row's item layout.
     */
    private View mOrderErrorView;
    /**
     * Set when a tip is shown and cleared when onResetSelectedStatus removes one.
     */
    private boolean orderErrorViewShow = false;
    /**
     * Refreshed only by the full bind. When it is true, the first cardboard input shows the
     * breadth (or the door width) and the second shows the length. Error marks, size labels and
     * keyboard routing swap to match.
     */
    private boolean lwReversion = false;//数据反转 true/false

    /**
     * Keeps the caller's list and redraws every row with a full bind. Later changes to that list
     * need their own notify call before they appear.
     */
    public void setOrderInfo(List<OrderSpecificationBean> orderInfo) {
        this.orderInfoList = orderInfo;
        notifyDataSetChanged();
    }

    /**
     * The first non-null activity wins. Later calls are ignored, even with a different activity,
     * and a null argument changes nothing.
     */
    public void setMActivity(Activity activity) {
        if (activity == null || mActivity != null) {
            return;
        }
        mActivity = new SoftReference<>(activity);
    }

    /**
     * Must be set before the first bind. The cardboard, carton and line-input builders call this
     * view without checking it; only the Next/Done hookup in onBindViewHolder and removeAttachEdit
     * test it for null.
     */
    public void setKeyBoardInfo(MyKeyBoardView keyboardView) {
        this.mKeyboardView = keyboardView;
    }

    public void setOnAppOrderCallBackListener(OnAppOrderCallBackListener listener) {
        this.onAppOrderCallBackListener = listener;
    }

    public void setOnAppOrderNotifyChangeListener(OnAppOrderNotifyChangeListener listener) {
        this.onAppOrderNotifyChangeListener = listener;
    }

    public String getPressureErrorInfo() {
        return pressureErrorInfo;
    }

    /**
     * mContext is captured from the first parent only. Rows are inflated without being attached to
     * the parent, because RecyclerView adds them itself.
     */
    @NonNull
    @Override
    public AppOrderAdapter.AppOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_order_layout, parent, false);
        return new AppOrderAdapter.AppOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AppOrderAdapter.AppOrderViewHolder holder, int position) {
        // Both flags are copied before any section is built, because the unit labels, filters and
        // value conversions below all read these fields.
        this.centimeterUnit = AppOrderFactory.isCentimeterUnit();
        this.lwReversion = AppOrderFactory.isLwReversion();
        OrderSpecificationBean currentOrderSpecification = orderInfoList.get(position);
        // The order matters. The cardboard and carton builders run after the top section and
        // replace its decision on the pressure-depth row by cutting model. The bottom spacer is
        // sized last, from the same flags the bottom fields used.
        initTopCurrencyContent(holder, currentOrderSpecification, position);
        initCardboardContent(holder, currentOrderSpecification, position);
        initCartonContent(holder, currentOrderSpecification, position);
        initBottomCurrencyContent(holder, currentOrderSpecification, position);
        initBottomView(holder, currentOrderSpecification, position);
        // There is one keyboard view for the whole list, and its listener is replaced on every
        // bind. Next and Done look up the item that holds the edited field, and fall back to the
        // item bound most recently when it cannot be found.
        if (mKeyboardView != null) {
            // This tag lets findOwnerHolder climb from an edited field up to this holder.
            holder.itemView.setTag(R.id.item_layout, holder);
            // The anonymous listener captures this row's bean, holder and position. onKeyboardCall
            // uses them only when it cannot find the row that holds the edited field.
            mKeyboardView.setOnKeyBoardListener(new MyKeyBoardView.OnKeyBoardListener() {
                @Override
                public void onNextBtn(EditText currentEditText) {
                    onKeyboardCall(true, currentEditText, currentOrderSpecification, holder, position);
                }

                @Override
                public void onComplete(EditText currentEditText) {
                    onKeyboardCall(false, currentEditText, currentOrderSpecification, holder, position);
                }
            });
        }
        // Called after every full bind and after every payload bind, so the host hears about each
        // redraw.
        if (onAppOrderNotifyChangeListener != null) {
            onAppOrderNotifyChangeListener.onNotifyChange();
        }
    }

    /**
     * Without a payload this is the full bind, run once. With one, the base method's full bind
     * runs first (it shows a breadth set by the calculation and clears old error marks), then
     * only the first payload is read. Integer payloads are event codes from
     * OnAppOrderCallBackListener and each one redraws one part of the item. An AppOrderErrorBean
     * payload marks the fields that failed calculation.
     */
    @Override
    public void onBindViewHolder(@NonNull AppOrderViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the centimeter flag is refreshed here. lwReversion keeps the value from the last
        // full bind, and the partial redraws below read it.
        this.centimeterUnit = AppOrderFactory.isCentimeterUnit();
        if (payloads.size() == 0) {
            onBindViewHolder(holder, position);
        } else {
            super.onBindViewHolder(holder, position, payloads);
            if (payloads.get(0) instanceof Integer) {
                // The first two codes are compared after an int cast and the rest through equals
                // with an autoboxed Integer; both compare the numeric value. A code not listed
                // leaves the row as the full bind drew it.
                if ((int) payloads.get(0) == OnAppOrderCallBackListener.EVENT_CARDBOARD_BREATH_CHANGE) {
                    OrderSpecificationBean currentOrderSpecification = orderInfoList.get(position);
                    initCardboardContent(holder, currentOrderSpecification, position);
                } else if ((int) payloads.get(0) == OnAppOrderCallBackListener.EVENT_CALCULATION_UPDATE) {
                    // A calculation update redraws the area texts of the section that matches the
                    // item type. For cartons it also redraws the empty-size placeholders.
                    if (orderInfoList.get(position).getType() == OrderSpecificationBean.TYPE_CARD_BOARD) {
                        initCardboardCalculateInfo(holder, orderInfoList.get(position).getCardBoardInfo(), position);
                    } else {
                        initCartonCalculateInfo(holder, orderInfoList.get(position).getCartonInfo(), position);
                    }
                } else if (payloads.get(0).equals(OnAppOrderCallBackListener.EVENT_MORE_BOX_CLICK)) {
                    OrderSpecificationBean currentOrderSpecification = orderInfoList.get(position);
                    onMoreBoxTypeClickChanged(holder, currentOrderSpecification, position);
                } else if (payloads.get(0).equals(OnAppOrderCallBackListener.EVENT_EXPECT_DELIVERY)) {
                    OrderSpecificationBean currentOrderSpecification = orderInfoList.get(position);
                    onExpectedDeliveryTimeChanged(holder, currentOrderSpecification, position);
                } else if (payloads.get(0).equals(OnAppOrderCallBackListener.EVENT_CHANGE_TAG)) {
                    OrderSpecificationBean currentOrderSpecification = orderInfoList.get(position);
                    onOrderTagChanged(holder, currentOrderSpecification, position);
                } else if (payloads.get(0).equals(OnAppOrderCallBackListener.EVENT_SPECIAL_PROCESS)) {
                    OrderSpecificationBean currentOrderSpecification = orderInfoList.get(position);
                    onSpecialProcessChanged(holder, currentOrderSpecification, position);
                } else if (payloads.get(0).equals(OnAppOrderCallBackListener.EVENT_DOOR_WIDTH_INCH_MM_VALUE)) {
                    OrderSpecificationBean currentOrderSpecification = orderInfoList.get(position);
                    onDoorWidthInchConvertMmValueChanged(holder, currentOrderSpecification, position);
                }
            } else if (payloads.get(0) instanceof AppOrderErrorBean) {
                onOrderCalculationErrorInfo(((AppOrderErrorBean) payloads.get(0)).getOrderCalculationErrorInfo(),
                        ((AppOrderErrorBean) payloads.get(0)).getOrderCalculationErrorContent(),
                        orderInfoList.get(position), holder);
            }
            if (onAppOrderNotifyChangeListener != null) {
                onAppOrderNotifyChangeListener.onNotifyChange();
            }
        }
    }

    @Override
    public int getItemCount() {
        return orderInfoList.size();
    }

    /**
     * Looks up the row's views once per inflated row. The bind methods reuse these references for
     * every item the row shows, so any state they set must be set again or cleared on each bind.
     */
    static class AppOrderViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout itemLayout;
        public ImageView ivBoxTypeInfo;

        public RecyclerView rcvSpecificationInfo;

        public RelativeLayout rlPressureInfo;
        public RecyclerView rcvPressureInfo;

        public RelativeLayout rlPressureDeepInfo;
        public RecyclerView rcvPressureDeepInfo;

        public RelativeLayout rlPiece;
        public RecyclerView rcvPieceInfo;

        public RelativeLayout rlExpectedDeliveryDate;
        public TextView tvExpectedDeliverDate;
        public RelativeLayout rlEstimateDeliveryDate;
        public TextView tvEstimateDeliveryDate;
        public RelativeLayout rlSpecialProcess;
        public TextView tvSpecialProcess;
        public RelativeLayout rlOrderTag;
        public TextView tvOrderTag;
        public LinearLayout llRemark;
        public EditText edtRemark;
        public LinearLayout llPoNo;
        public EditText edtPoNo;
        public LinearLayout llArticleNumber;
        public EditText edtArticleNumber;
        public LinearLayout llRequirementRemark;
        public EditText edtRequirementRemark;

        public LinearLayout llCardboardInfo;
        public TextView tvCardboardSizeTitle;
        public LinearLayout llCardboardTranslation;
        public TextView tvCardboardSizeTitleTranslation;
        public EditText edtCardboardLength;
        public TextView tvCardboardLengthTranslation;
        public EditText edtCardboardBreath;
        public TextView tvCardboardBreadthTranslation;

        public TextView tvCardboardQuantity;
        public EditText edtCardboardQuantity;
        public LinearLayout llCardboardPressureCountInfo;
        public TextView tvCardboardPressureInfo;
        public TextView tvCardboardCutCount;
        public LinearLayout llLinesLimitConfig;
        /**
         * The nine line inputs, A to I, sit in three layer rows. Their visibility comes from the
         * cut count.
         */
        public LinearLayout llCardboardFirstLayer;
        public LinearLayout llCardboardSecondLayer;
        public LinearLayout llCardboardThirdLayer;
        public EditText edtCardboardLineA;
        public EditText edtCardboardLineB;
        public EditText edtCardboardLineC;
        public EditText edtCardboardLineD;
        public EditText edtCardboardLineE;
        public EditText edtCardboardLineF;
        public EditText edtCardboardLineG;
        public EditText edtCardboardLineH;
        public EditText edtCardboardLineI;
        /**
         * Plus signs between the line inputs. initPressurePlusTextView shows a number of them that
         * depends on the cut count.
         */
        public TextView tvCardboardPlusA;
        public TextView tvCardboardPlusB;
        public TextView tvCardboardPlusC;
        public TextView tvCardboardPlusD;
        public TextView tvCardboardPlusE;
        public TextView tvCardboardPlusF;

        //订单宽度启用，显示小数
        public LinearLayout llOrderBreadth;
        public TextView tvSmallBreadthStart;
        public TextView tvBreadth;
        public EditText edtBreadthValue;

        public TextView tvCardboardPieceArea;
        public TextView tvCardboardTotalArea;

        public LinearLayout llCartonInfo;
        public TextView tvCartonSizeInfo;
        public TextView tvCartonCardboardLengthInfo;
        public TextView tvCartonCardboardBreathInfo;
        public TextView tvCartonCardboardSize;
        public TextView tvCartonPressureValue;
        public EditText edtCartonLength;
        public EditText edtCartonBreath;
        public EditText edtCartonHeight;
        public EditText edtCartonQuantity;
        public TextView tvCartonCardboardCount;
        public LinearLayout llCartonCardboardLengthContent;
        public LinearLayout llCartonCardboardBreathContent;
        public TextView tvCardboardSizeValue;
        public TextView tvCartonCutValue;
        public TextView tvCartonPieceArea;
        public TextView tvCartonTotalArea;
        /**
         * Spacer at the bottom of the row. initBottomView sets its height.
         */
        public View vBottom;

        public AppOrderViewHolder(@NonNull View itemView) {
            super(itemView);
            // itemLayout is the frame that receives error tips, and onResetSelectedStatus removes
            // the tracked tip from it.
            itemLayout = itemView.findViewById(R.id.item_layout);
            ivBoxTypeInfo = itemView.findViewById(R.id.iv_box_type_info);

            rcvSpecificationInfo = itemView.findViewById(R.id.rcv_specification_info);

            rlPressureInfo = itemView.findViewById(R.id.rl_pressure);
            rcvPressureInfo = itemView.findViewById(R.id.rcv_pressure_info);

            rlPressureDeepInfo = itemView.findViewById(R.id.rl_pressure_deep);
            rcvPressureDeepInfo = itemView.findViewById(R.id.rcv_pressure_deep_info);

            rlPiece = itemView.findViewById(R.id.rl_piece);
            rcvPieceInfo = itemView.findViewById(R.id.rcv_piece);

            rlExpectedDeliveryDate = itemView.findViewById(R.id.rl_expect_delivery_date);
            tvExpectedDeliverDate = itemView.findViewById(R.id.tv_expect_delivery_date);
            rlEstimateDeliveryDate = itemView.findViewById(R.id.rl_requirement_date);
            tvEstimateDeliveryDate = itemView.findViewById(R.id.tv_requirement_date);
            rlSpecialProcess = itemView.findViewById(R.id.rl_special_process);
            tvSpecialProcess = itemView.findViewById(R.id.tv_special_process);
            rlOrderTag = itemView.findViewById(R.id.rl_order_tag);
            tvOrderTag = itemView.findViewById(R.id.tv_order_tag);
            llRemark = itemView.findViewById(R.id.ll_remark);
            edtRemark = itemView.findViewById(R.id.edt_remark);
            llPoNo = itemView.findViewById(R.id.ll_poNo);
            edtPoNo = itemView.findViewById(R.id.edt_poNo);
            llArticleNumber = itemView.findViewById(R.id.ll_article_number);
            edtArticleNumber = itemView.findViewById(R.id.edt_article_number);
            llRequirementRemark = itemView.findViewById(R.id.ll_requirement_remake);
            edtRequirementRemark = itemView.findViewById(R.id.edt_requirement_remake);

            llCardboardInfo = itemView.findViewById(R.id.ll_cardboard_info);
            tvCardboardSizeTitle = itemView.findViewById(R.id.tv_cardboard_size_title);
            llCardboardTranslation = itemView.findViewById(R.id.ll_cardboard_translation);
            tvCardboardSizeTitleTranslation = itemView.findViewById(R.id.tv_cardboard_size_title_translation);
            edtCardboardLength = itemView.findViewById(R.id.edt_cardboard_length);
            tvCardboardLengthTranslation = itemView.findViewById(R.id.tv_cardboard_length_translation);
            edtCardboardBreath = itemView.findViewById(R.id.edt_cardboard_breath);
            tvCardboardBreadthTranslation = itemView.findViewById(R.id.tv_cardboard_breadth_translation);
            tvCardboardQuantity = itemView.findViewById(R.id.tv_cardboard_quantity);
            edtCardboardQuantity = itemView.findViewById(R.id.edt_cardboard_quantity);
            llCardboardPressureCountInfo = itemView.findViewById(R.id.ll_cardboard_pressure_number);
            tvCardboardPressureInfo = itemView.findViewById(R.id.tv_cardboard_pressure_info);
            tvCardboardCutCount = itemView.findViewById(R.id.tv_cardboard_cut_count);
            llLinesLimitConfig = itemView.findViewById(R.id.ll_lines_limit_config);
            llCardboardFirstLayer = itemView.findViewById(R.id.ll_cardboard_first_layer);
            llCardboardSecondLayer = itemView.findViewById(R.id.ll_cardboard_second_layer);
            llCardboardThirdLayer = itemView.findViewById(R.id.ll_cardboard_third_layer);
            edtCardboardLineA = itemView.findViewById(R.id.edt_cardboard_line_a);
            edtCardboardLineB = itemView.findViewById(R.id.edt_cardboard_line_b);
            edtCardboardLineC = itemView.findViewById(R.id.edt_cardboard_line_c);
            edtCardboardLineD = itemView.findViewById(R.id.edt_cardboard_line_d);
            edtCardboardLineE = itemView.findViewById(R.id.edt_cardboard_line_e);
            edtCardboardLineF = itemView.findViewById(R.id.edt_cardboard_line_f);
            edtCardboardLineG = itemView.findViewById(R.id.edt_cardboard_line_g);
            edtCardboardLineH = itemView.findViewById(R.id.edt_cardboard_line_h);
            edtCardboardLineI = itemView.findViewById(R.id.edt_cardboard_line_i);
            tvCardboardPlusA = itemView.findViewById(R.id.tv_cardboard_plus_a);
            tvCardboardPlusB = itemView.findViewById(R.id.tv_cardboard_plus_b);
            tvCardboardPlusC = itemView.findViewById(R.id.tv_cardboard_plus_c);
            tvCardboardPlusD = itemView.findViewById(R.id.tv_cardboard_plus_d);
            tvCardboardPlusE = itemView.findViewById(R.id.tv_cardboard_plus_e);
            tvCardboardPlusF = itemView.findViewById(R.id.tv_cardboard_plus_f);

            //订单宽度启用，显示小数
            llOrderBreadth = itemView.findViewById(R.id.ll_order_breadth);
            tvSmallBreadthStart = itemView.findViewById(R.id.tv_small_breadth_start);
            tvBreadth = itemView.findViewById(R.id.tv_breadth);
            edtBreadthValue = itemView.findViewById(R.id.edt_breadth_value);

            tvCardboardPieceArea = itemView.findViewById(R.id.tv_cardboard_piece_area);
            tvCardboardTotalArea = itemView.findViewById(R.id.tv_cardboard_total_area);

            llCartonInfo = itemView.findViewById(R.id.ll_carton_info);
            tvCartonSizeInfo = itemView.findViewById(R.id.tv_carton_info);
            tvCartonCardboardLengthInfo = itemView.findViewById(R.id.tv_cardboard_length);
            tvCartonCardboardBreathInfo = itemView.findViewById(R.id.tv_cardboard_breath);
            tvCartonCardboardSize = itemView.findViewById(R.id.tv_carton_cardboard_size);
            tvCartonPressureValue = itemView.findViewById(R.id.tv_carton_pressure_value);
            edtCartonLength = itemView.findViewById(R.id.edt_carton_length);
            edtCartonBreath = itemView.findViewById(R.id.edt_carton_breath);
            edtCartonHeight = itemView.findViewById(R.id.edt_carton_height);
            edtCartonQuantity = itemView.findViewById(R.id.edt_carton_quantity);
            tvCartonCardboardCount = itemView.findViewById(R.id.tv_carton_cardboard_count);
            llCartonCardboardLengthContent = itemView.findViewById(R.id.ll_cardboard_length_content);
            llCartonCardboardBreathContent = itemView.findViewById(R.id.ll_cardboard_breath_content);

            tvCardboardSizeValue = itemView.findViewById(R.id.tv_cardboard_size_value);
            tvCartonCutValue = itemView.findViewById(R.id.tv_carton_cut_value);
            tvCartonPieceArea = itemView.findViewById(R.id.tv_carton_piece_area);
            tvCartonTotalArea = itemView.findViewById(R.id.tv_carton_total_area);
            vBottom = itemView.findViewById(R.id.v_bottom_view);
        }
    }

    /**
     * Builds the option grids at the top of a row, three per line: box types, pressure types,
     * pressure depths and, for cartons, piece counts. A tap on an unselected option reports
     * EVENT_SPECIFICATION, EVENT_PRESSURE, EVENT_PRESSURE_DEEP or EVENT_PIECE, with the tapped
     * index as subPosition. Taps on an already selected option are ignored.
     */
    public void initTopCurrencyContent(AppOrderViewHolder holder, OrderSpecificationBean bean, int position) {
        int type = bean.getType();
        // The piece row is hidden here for cardboard items. The carton branch at the end decides
        // the row for cartons.
        if (type == OrderSpecificationBean.TYPE_CARD_BOARD) {
            holder.rlPiece.setVisibility(View.GONE);
        }
        CardBoardBean cardBoardBean = bean.getCardBoardInfo();
        CartonBean cartonBean = bean.getCartonInfo();
        // The box info icon is visible for cartons and INVISIBLE for cardboard. A tap on it sends
        // EVENT_BOX_INFO with 0 as subPosition.
        holder.ivBoxTypeInfo.setVisibility(type == OrderSpecificationBean.TYPE_CARTON ?
                View.VISIBLE : View.INVISIBLE);
        holder.ivBoxTypeInfo.setOnClickListener(view
                -> onEventCallBack(
                type, OnAppOrderCallBackListener.EVENT_BOX_INFO, position, 0));
        List<AppOrderSelectedBean> dataList = new ArrayList<>();
        // A folded list with more than three entries shows the first three plus an extra entry of
        // type -1 that carries the "more box types" text. For example, five folded specifications
        // give four cells: entries 0, 1 and 2, then the extra entry. Because the first three are
        // kept, a tapped index from 0 to 2 matches the same index in the bean's full list.
        if (bean.getSpecificationList() != null && bean.getSpecificationList().size() > 3 && bean.isFold()) {
            dataList.addAll(bean.getSpecificationList().subList(0, 3));
            AppOrderSelectedBean moreBoxBean = new AppOrderSelectedBean();
            moreBoxBean.setContent("更多箱型");
            moreBoxBean.setType(-1);
            dataList.add(moreBoxBean);
        } else {
            // When the list is unfolded, or has three or fewer entries, the grid shows the bean's
            // own list.
            dataList = bean.getSpecificationList();
        }
        holder.rcvSpecificationInfo.setLayoutManager(new GridLayoutManager(mContext, 3));
        AppOrderSelectedAdapter specificationAdapter = new AppOrderSelectedAdapter(
                R.layout.item_app_order_specification_selected_layout, dataList);
        // A final copy is needed because the lambda below captures it and dataList was reassigned
        // above.
        final List<AppOrderSelectedBean> finalDataList = dataList;
        specificationAdapter.setOnItemClickListener((adapter, view, specPosition) -> {
            // Tapping the extra entry unfolds the bean and asks for a partial redraw with
            // EVENT_MORE_BOX_CLICK. The payload path handles that code with
            // onMoreBoxTypeClickChanged.
            if (finalDataList.get(specPosition).getType() == -1) {
                bean.setFold(false);
                notifyItemChanged(position, OnAppOrderCallBackListener.EVENT_MORE_BOX_CLICK);
                return;
            }
            if (finalDataList.get(specPosition).isSelected()) {
                return;
            }
            onEventCallBack(bean.getType(),
                    OnAppOrderCallBackListener.EVENT_SPECIFICATION, position, specPosition);
        });
        holder.rcvSpecificationInfo.setAdapter(specificationAdapter);
        //recyclerview 初始化
        if (type == OrderSpecificationBean.TYPE_CARD_BOARD) {
            // The pressure row is shown when the matching bean has at least one pressure type. A
            // null or empty list hides it.
            if (cardBoardBean.getPressureTypeList() != null && cardBoardBean.getPressureTypeList().size() != 0) {//边压
                holder.rlPressureInfo.setVisibility(View.VISIBLE);
            } else {
                holder.rlPressureInfo.setVisibility(View.GONE);
            }
        } else {
            if (cartonBean.getPressureTypeList() != null && cartonBean.getPressureTypeList().size() != 0) {
                holder.rlPressureInfo.setVisibility(View.VISIBLE);
            } else {
                holder.rlPressureInfo.setVisibility(View.GONE);
            }
        }
        List<AppOrderSelectedBean> pressureList;
        if (type == OrderSpecificationBean.TYPE_CARD_BOARD) {
            pressureList = cardBoardBean.getPressureTypeList();
        } else {
            pressureList = cartonBean.getPressureTypeList();
        }
        // The grid's adapter is replaced only when there is something to show. With an empty list
        // the row is hidden and the recycled grid keeps its old adapter out of sight.
        if (pressureList != null && pressureList.size() != 0) {
            holder.rcvPressureInfo.setLayoutManager(new GridLayoutManager(mContext, 3));
            AppOrderSelectedAdapter pressureInfoAdapter = new AppOrderSelectedAdapter(
                    R.layout.item_app_order_specification_selected_layout, pressureList);
            holder.rcvPressureInfo.setAdapter(pressureInfoAdapter);
            final List<AppOrderSelectedBean> finalPressureList = pressureList;
            pressureInfoAdapter.setOnItemClickListener((adapter, view, pressurePosition) -> {
                if (finalPressureList.get(pressurePosition).isSelected()) {
                    return;
                }
                onEventCallBack(bean.getType(),
                        OnAppOrderCallBackListener.EVENT_PRESSURE, position, pressurePosition);
            });
        }
        //压深
        List<AppOrderSelectedBean> deepList;
        if (type == OrderSpecificationBean.TYPE_CARD_BOARD) {
            deepList = cardBoardBean.getPressureDeepList();
        } else {
            deepList = cartonBean.getPressureDeepList();
        }
        // Pressure depth follows the same rule here. initCardboardContent and initCartonContent
        // later replace this visibility according to cutting model.
        if (deepList != null && deepList.size() != 0) {
            holder.rlPressureDeepInfo.setVisibility(View.VISIBLE);
            holder.rcvPressureDeepInfo.setLayoutManager(new GridLayoutManager(mContext, 3));
            AppOrderSelectedAdapter pressureDeepAdapter = new AppOrderSelectedAdapter(
                    R.layout.item_app_order_specification_selected_layout, deepList);
            holder.rcvPressureDeepInfo.setAdapter(pressureDeepAdapter);
            final List<AppOrderSelectedBean> finalDeepList = deepList;
            pressureDeepAdapter.setOnItemClickListener((adapter, view, deepPosition) -> {
                if (finalDeepList.get(deepPosition).isSelected()) {
                    return;
                }
                onEventCallBack(
                        bean.getType(), OnAppOrderCallBackListener.EVENT_PRESSURE_DEEP, position, deepPosition);
            });
        } else {
            holder.rlPressureDeepInfo.setVisibility(View.GONE);
        }
        // The early return is the last step of the method, so hiding the piece row skips no other
        // work.
        if (type == OrderSpecificationBean.TYPE_CARTON) {
            List<AppOrderSelectedBean> cartonPieceList = cartonBean.getPieceList();
            if (cartonPieceList == null || cartonPieceList.size() == 0) {
                holder.rlPiece.setVisibility(View.GONE);
                return;
            }
            AppOrderSelectedAdapter pieceAdapter = new AppOrderSelectedAdapter(
                    R.layout.item_app_order_specification_selected_layout, cartonPieceList);
            holder.rlPiece.setVisibility(View.VISIBLE);
            holder.rcvPieceInfo.setLayoutManager(new GridLayoutManager(mContext, 3));
            holder.rcvPieceInfo.setAdapter(pieceAdapter);
            pieceAdapter.setOnItemClickListener((adapter, view, piecePosition) -> {
                if (cartonPieceList.get(piecePosition).isSelected()) {
                    return;
                }
                onEventCallBack(bean.getType(), OnAppOrderCallBackListener.EVENT_PIECE, position, piecePosition);
            });
        } else {
            holder.rlPiece.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the EVENT_MORE_BOX_CLICK payload. It rebinds the box-type grid with the bean's full
     * list and the same tap rules as the folded grid.
     */
    private void onMoreBoxTypeClickChanged(AppOrderViewHolder holder, OrderSpecificationBean bean, int position) {
        //recyclerview 初始化
        holder.rcvSpecificationInfo.setLayoutManager(new GridLayoutManager(mContext, 3));
        List<AppOrderSelectedBean> dataList = bean.getSpecificationList();
        AppOrderSelectedAdapter specificationAdapter = new AppOrderSelectedAdapter(
                R.layout.item_app_order_specification_selected_layout, dataList);
        final List<AppOrderSelectedBean> finalDataList = dataList;
        specificationAdapter.setOnItemClickListener((adapter, view, specPosition) -> {
            if (finalDataList.get(specPosition).getType() == -1) {
                bean.setFold(false);
                notifyItemChanged(position, OnAppOrderCallBackListener.EVENT_MORE_BOX_CLICK);
                return;
            }
            if (finalDataList.get(specPosition).isSelected()) {
                return;
            }
            onEventCallBack(bean.getType(),
                    OnAppOrderCallBackListener.EVENT_SPECIFICATION, position, specPosition);
        });
        holder.rcvSpecificationInfo.setAdapter(specificationAdapter);
    }

    /**
     * Walks the two lists together: entry i of fieldList names the field and entry i of infoList
     * is its message, so infoList needs at least as many entries as fieldList. Each new tip
     * replaces the one before it, so only the last tip shown stays on screen, while every marked
     * input stays marked.
     */
    private void onOrderCalculationErrorInfo(List<String> fieldList, List<String> infoList,
                                             OrderSpecificationBean bean, AppOrderViewHolder holder) {
        for (int i = 0; i < fieldList.size(); i++) {
            onCalculationErrorLocation(fieldList.get(i), infoList.get(i), bean, holder);
        }
    }

    /**
     * Turns a calculation field name into the input that shows that value, and marks the input
     * through its selected state. A single input also gets a tip with the message. Line errors
     * mark all nine line inputs and show no tip. Names not listed here are ignored.
     */
    private void onCalculationErrorLocation(String field, String info,
                                            OrderSpecificationBean bean, AppOrderViewHolder holder) {
        int type = bean.getType();
        EditText errorEdit = null;
        switch (field) {
            // With lwReversion true the length is in the second cardboard input, so a length error
            // on a cardboard item marks edtCardboardBreath. Carton inputs are not swapped.
            case "length":
                if (type == OrderSpecificationBean.TYPE_CARD_BOARD) {
                    if (lwReversion) {
                        errorEdit = holder.edtCardboardBreath;
                        errorEdit.setSelected(true);
                    } else {
                        errorEdit = holder.edtCardboardLength;
                        errorEdit.setSelected(true);
                    }
                } else {
                    errorEdit = holder.edtCartonLength;
                    errorEdit.setSelected(true);
                }
                break;
            case "breadth":
                if (type == OrderSpecificationBean.TYPE_CARD_BOARD) {
                    // When reversed, a breadth error marks the first input, unless width ordering
                    // is on. In that case all nine line inputs are marked and no tip is shown.
                    if (lwReversion) {
                        if (!bean.getCardBoardInfo().isWidthOrderEnable()) {
                            errorEdit = holder.edtCardboardLength;
                            errorEdit.setSelected(true);
                        } else {
                            holder.edtCardboardLineA.setSelected(true);
                            holder.edtCardboardLineB.setSelected(true);
                            holder.edtCardboardLineC.setSelected(true);
                            holder.edtCardboardLineD.setSelected(true);
                            holder.edtCardboardLineE.setSelected(true);
                            holder.edtCardboardLineF.setSelected(true);
                            holder.edtCardboardLineG.setSelected(true);
                            holder.edtCardboardLineH.setSelected(true);
                            holder.edtCardboardLineI.setSelected(true);
                        }
                    } else {
                        errorEdit = holder.edtCardboardBreath;
                        errorEdit.setSelected(true);
                    }
                } else {
                    errorEdit = holder.edtCartonBreath;
                    errorEdit.setSelected(true);
                }
                break;
            // Door width applies only to cardboard and sits where the breadth would be, so
            // reversal moves it to the first input. A carton item ignores this name.
            case "doorWidth":
                if (type == OrderSpecificationBean.TYPE_CARD_BOARD) {
                    if (lwReversion) {
                        errorEdit = holder.edtCardboardLength;
                        errorEdit.setSelected(true);
                    } else {
                        errorEdit = holder.edtCardboardBreath;
                        errorEdit.setSelected(true);
                    }
                }
                break;
            case "quantity":
                if (type == OrderSpecificationBean.TYPE_CARD_BOARD) {
                    errorEdit = holder.edtCardboardQuantity;
                    errorEdit.setSelected(true);
                } else {
                    errorEdit = holder.edtCartonQuantity;
                    errorEdit.setSelected(true);
                }
                break;
            // Height exists only in the carton section, so the carton height input is marked
            // whatever the item type.
            case "height":
                errorEdit = holder.edtCartonHeight;
                errorEdit.setSelected(true);
                break;
            case "lineSize":
                holder.edtCardboardLineA.setSelected(true);
                holder.edtCardboardLineB.setSelected(true);
                holder.edtCardboardLineC.setSelected(true);
                holder.edtCardboardLineD.setSelected(true);
                holder.edtCardboardLineE.setSelected(true);
                holder.edtCardboardLineF.setSelected(true);
                holder.edtCardboardLineG.setSelected(true);
                holder.edtCardboardLineH.setSelected(true);
                holder.edtCardboardLineI.setSelected(true);
                break;
        }
        // Only a single input gets a tip. For line errors errorEdit stays null, and the marks are
        // the only feedback.
        if (errorEdit != null) {
            showOrderErrorTipAtLocation(errorEdit, holder.itemLayout, info);
        }
    }

    /**
     * Only one error tip is tracked across the whole adapter. The previous tip is removed from the
     * layout that holds it before the new one is tracked and shown.
     */
    private void showOrderErrorTipAtLocation(View targetView,
                                             FrameLayout root, String orderErrorInfo) {
        // The tip is inflated without a parent. ViewAddAtLocationUtils then places it inside root
        // next to targetView.
        View orderErrorView = LayoutInflater.from(mContext)
                .inflate(R.layout.error_order_tip_layout, null);
        // The old tip may sit in another row, so it is detached from whatever parent holds it, not
        // from root.
        if (mOrderErrorView != null && mOrderErrorView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mOrderErrorView.getParent()).removeView(mOrderErrorView);
        }
        mOrderErrorView = orderErrorView;
        ViewAddAtLocationUtils.showOrderErrorTipAtLocation(orderErrorView, root, targetView, mActivity.get(), orderErrorInfo);
        orderErrorViewShow = true;
    }

    /**
     * Clears the error mark of the input with viewId in this row and takes the tracked tip out of
     * this row's item layout. It runs as each field is set up during bind, which clears marks left
     * on a recycled row, and on each focused edit, so a mark disappears once the user changes the
     * value. An id not listed only removes the tip.
     */
    private void onResetSelectedStatus(int viewId, AppOrderViewHolder holder) {
        EditText editText = null;
        switch (viewId) {
            case R.id.edt_cardboard_length:
                editText = holder.edtCardboardLength;
                break;
            case R.id.edt_cardboard_breath:
                editText = holder.edtCardboardBreath;
                break;
            case R.id.edt_cardboard_quantity:
                editText = holder.edtCardboardQuantity;
                break;
            case R.id.edt_cardboard_line_a:
                editText = holder.edtCardboardLineA;
                break;
            case R.id.edt_cardboard_line_b:
                editText = holder.edtCardboardLineB;
                break;
            case R.id.edt_cardboard_line_c:
                editText = holder.edtCardboardLineC;
                break;
            case R.id.edt_cardboard_line_d:
                editText = holder.edtCardboardLineD;
                break;
            case R.id.edt_cardboard_line_e:
                editText = holder.edtCardboardLineE;
                break;
            case R.id.edt_cardboard_line_f:
                editText = holder.edtCardboardLineF;
                break;
            case R.id.edt_cardboard_line_g:
                editText = holder.edtCardboardLineG;
                break;
            case R.id.edt_cardboard_line_h:
                editText = holder.edtCardboardLineH;
                break;
            case R.id.edt_cardboard_line_i:
                editText = holder.edtCardboardLineI;
                break;
            case R.id.edt_carton_length:
                editText = holder.edtCartonLength;
                break;
            case R.id.edt_carton_breath:
                editText = holder.edtCartonBreath;
                break;
            case R.id.edt_carton_height:
                editText = holder.edtCartonHeight;
                break;
            case R.id.edt_carton_quantity:
                editText = holder.edtCartonQuantity;
                break;
            case R.id.edt_breadth_value://订单宽度小数
                editText = holder.edtBreadthValue;
                break;
        }
        // editText stays null when the id matched no case.
        if (editText != null && editText.isSelected()) {
            editText.setSelected(false);
        }
        if (mOrderErrorView != null) {
            holder.itemLayout.removeView(mOrderErrorView);
            orderErrorViewShow = false;
        }
    }

    /**
     * Builds the cardboard section: unit titles and filters, converted values, focus-gated
     * watchers that write sizes and quantity into the CardBoardBean, the area texts, a touch gate
     * that asks for material and corrugated type first, and the line inputs. It also runs for
     * carton items, with the section hidden, and reads the CardBoardBean without a null check, so
     * every item needs one.
     */
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    private void initCardboardContent(AppOrderViewHolder viewHolder, OrderSpecificationBean bean, int position) {
        final int type = bean.getType();
        final CardBoardBean cardboard = bean.getCardBoardInfo();
        if (type != OrderSpecificationBean.TYPE_CARD_BOARD) {
            viewHolder.llCardboardInfo.setVisibility(View.GONE);
        } else {
            viewHolder.llCardboardInfo.setVisibility(View.VISIBLE);
        }
        // Filters are installed before initCardboardLengthBreadthValue sets the values. TextView
        // applies input filters to setText as well, so the shown values pass the current unit's
        // decimal limit.
        initLengthBreadthUnitLabelTitle(viewHolder, bean);
        //换算单位数值
        initCardboardUnitTranslationValue(viewHolder, bean);
        initCardboardLengthBreadthValue(viewHolder, bean);
        // Clearing the mark before the watcher is swapped removes an error mark that a previous
        // item left on this recycled row.
        onResetSelectedStatus(R.id.edt_cardboard_length, viewHolder);
        setSingleTextWatcher(viewHolder.edtCardboardLength, new CustomTextWatcher() {
            @Override
            void afterChange(Editable editable) {
                // The watchers act only on focus because setText during bind also fires them.
                // Without this check, display text would be written back into the bean.
                if (viewHolder.edtCardboardLength.hasFocus()) {
                    onResetSelectedStatus(R.id.edt_cardboard_length, viewHolder);
                    // When reversed, the first input holds the breadth side: door width when width
                    // ordering is on, breadth otherwise. The text is converted from the input unit
                    // to the stored base unit, which is cm when centimeterUnit is true and mm
                    // otherwise.
                    if (lwReversion) {
                        if (cardboard.isWidthOrderEnable()) {//这里需要处理单位之间转化的问题
                            // A door width typed in inches is stored as typed and its mm companion
                            // is cleared. onDoorWidthInchConvertMmValueChanged shows the mm value
                            // once the host fills it in.
                            if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_IN) {
                                cardboard.setDoorWidth(editable.toString());
                                cardboard.setDoorWidthMmValue("");
                            } else if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_CM) {
                                cardboard.setDoorWidth(centimeterUnit ?
                                        editable.toString() : UnitTranslationUtils.CMConvert2MM(editable.toString()));
                            } else if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_MM) {
                                cardboard.setDoorWidth(centimeterUnit ?
                                        UnitTranslationUtils.MMConvert2CM(editable.toString()) : editable.toString());
                            }
                        } else {//这里需要处理单位之间转化的问题
                            // A breadth typed in inches is kept in breadthInValue and the base
                            // breadth is emptied, so the mm translation reads 0 until the breadth
                            // is set again.
                            if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_IN) {
                                cardboard.setBreadthInValue(editable.toString());
                                cardboard.setBreath("");
                            } else if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_CM) {
                                cardboard.setBreath(centimeterUnit ?
                                        editable.toString() : UnitTranslationUtils.CMConvert2MM(editable.toString()));
                            } else {
                                cardboard.setBreath(centimeterUnit ?
                                        UnitTranslationUtils.MMConvert2CM(editable.toString()) : editable.toString());
                            }
                        }
                    } else {
                        // A length typed in inches keeps both forms: the raw inch text and the
                        // value converted to the base unit.
                        if (AppOrderFactory.getCardboardLengthUnit() == AppOrderFactoryAdapter.UNIT_IN) {
                            cardboard.setLengthInValue(editable.toString());
                            cardboard.setLength(centimeterUnit ? UnitTranslationUtils.INConvert2CM(editable.toString()) :
                                    UnitTranslationUtils.INConvert2MM(editable.toString()));
                        } else if (AppOrderFactory.getCardboardLengthUnit() == AppOrderFactoryAdapter.UNIT_CM) {
                            cardboard.setLength(centimeterUnit ? editable.toString() :
                                    UnitTranslationUtils.CMConvert2MM(editable.toString()));
                        } else {
                            cardboard.setLength(centimeterUnit ? UnitTranslationUtils.MMConvert2CM(editable.toString()) :
                                    editable.toString());
                        }
                    }
                    // The mm translation under the inputs is refreshed on each focused edit.
                    fillUnitTranslationValue(viewHolder, cardboard);
                }
            }
        });
        onResetSelectedStatus(R.id.edt_cardboard_breath, viewHolder);
        // Mirror of the length watcher. Unreversed, this input holds the breadth side; reversed,
        // it holds the length.
        setSingleTextWatcher(viewHolder.edtCardboardBreath, new CustomTextWatcher() {
            @Override
            void afterChange(Editable editable) {
                if (viewHolder.edtCardboardBreath.hasFocus()) {
                    onResetSelectedStatus(R.id.edt_cardboard_breath, viewHolder);
                    if (lwReversion) {
                        if (AppOrderFactory.getCardboardLengthUnit() == AppOrderFactoryAdapter.UNIT_IN) {
                            cardboard.setLengthInValue(editable.toString());
                            cardboard.setLength(centimeterUnit ? UnitTranslationUtils.INConvert2CM(editable.toString()) :
                                    UnitTranslationUtils.INConvert2MM(editable.toString()));
                        } else if (AppOrderFactory.getCardboardLengthUnit() == AppOrderFactoryAdapter.UNIT_CM) {
                            cardboard.setLength(centimeterUnit ? editable.toString() :
                                    UnitTranslationUtils.CMConvert2MM(editable.toString()));
                        } else {
                            cardboard.setLength(centimeterUnit ? UnitTranslationUtils.MMConvert2CM(editable.toString()) :
                                    editable.toString());
                        }
                    } else {
                        if (cardboard.isWidthOrderEnable()) {//这里需要处理单位之间转化的问题
                            if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_IN) {
                                cardboard.setDoorWidth(editable.toString());
                                cardboard.setDoorWidthMmValue("");
                            } else if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_CM) {
                                cardboard.setDoorWidth(centimeterUnit ?
                                        editable.toString() : UnitTranslationUtils.CMConvert2MM(editable.toString()));
                            } else if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_MM) {
                                cardboard.setDoorWidth(centimeterUnit ?
                                        UnitTranslationUtils.MMConvert2CM(editable.toString()) : editable.toString());
                            }
                        } else {//这里需要处理单位之间转化的问题
                            if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_IN) {
                                cardboard.setBreadthInValue(editable.toString());
                                cardboard.setBreath("");
                            } else if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_CM) {
                                cardboard.setBreath(centimeterUnit ?
                                        editable.toString() : UnitTranslationUtils.CMConvert2MM(editable.toString()));
                            } else {
                                cardboard.setBreath(centimeterUnit ?
                                        UnitTranslationUtils.MMConvert2CM(editable.toString()) : editable.toString());
                            }
                        }
                    }
                    fillUnitTranslationValue(viewHolder, cardboard);
                }
            }
        });
        // The quantity label changes its wording when width ordering is on. Quantity takes whole
        // numbers only.
        viewHolder.tvCardboardQuantity.
                setText(mContext.getString(cardboard.isWidthOrderEnable() ?
                        R.string.app_order_cardboard_count_width_order : R.string.app_order_cardboard_count));
        viewHolder.edtCardboardQuantity.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(0)});
        // The watcher from the previous bind is still attached when this text is set. It acts only
        // on focus, so nothing is written back.
        viewHolder.edtCardboardQuantity.setText(cardboard.getQuantity());
        onResetSelectedStatus(R.id.edt_cardboard_quantity, viewHolder);
        setSingleTextWatcher(viewHolder.edtCardboardQuantity, new CustomTextWatcher() {
            @Override
            void afterChange(Editable editable) {
                if (viewHolder.edtCardboardQuantity.hasFocus()) {
                    cardboard.setQuantity(editable.toString());
                    onResetSelectedStatus(R.id.edt_cardboard_quantity, viewHolder);
                }
            }
        });
        // The area texts come from the last calculation result stored on the bean.
        initCardboardCalculateInfo(viewHolder, cardboard, position);

        // Touch gate for the size and quantity inputs. On ACTION_DOWN with an empty material code
        // or corrugated type, it reports EVENT_MATERIAL_OR_CORRUGATED_EMPTY and consumes the
        // gesture, so the field does not take focus. On ACTION_UP with both present, it attaches
        // the custom keyboard. Returning false otherwise lets the EditText handle focus and the
        // cursor. The codes are read from orderInfoList at touch time, so values set after the
        // bind count.
        View.OnTouchListener lengthTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                String materialCode = orderInfoList.get(position).getMaterialCode();
                String corrugatedCode = orderInfoList.get(position).getCorrugatedType();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(materialCode) || TextUtils.isEmpty(corrugatedCode)) {
                        onEventCallBack(type, OnAppOrderCallBackListener.
                                EVENT_MATERIAL_OR_CORRUGATED_EMPTY, position, position);
                        return true;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!TextUtils.isEmpty(materialCode) && !TextUtils.isEmpty(corrugatedCode)) {
                        mKeyboardView.setAttachToEditText((EditText) v);
                    }
                }
                return false;
            }
        };
        viewHolder.edtCardboardLength.setOnTouchListener(lengthTouchListener);
        viewHolder.edtCardboardBreath.setOnTouchListener(lengthTouchListener);
        viewHolder.edtCardboardQuantity.setOnTouchListener(lengthTouchListener);
        // Registers the three inputs with the shared keyboard view.
        mKeyboardView.addCache(viewHolder.edtCardboardLength, viewHolder.edtCardboardBreath, viewHolder.edtCardboardQuantity);
        //压线
        viewHolder.tvCardboardPressureInfo.setText(
                centimeterUnit ? R.string.app_order_cardboard_cut_value_cm :
                        R.string.app_order_cardboard_cut_value_mm);
        // The line count and line inputs are shown only when a breadth exists or width ordering is
        // on, a limit config is present, and the cutting model is neither 2 nor 3. For example,
        // model 1 with breadth "800" and a config shows them; model 2 hides them whatever the
        // breadth.
        PaperboardConfigBean.Lines limitConfig = cardboard.getLinesLimitConfig();
        int model = cardboard.getCuttingModel();
        if ((!TextUtils.isEmpty(cardboard.getBreath()) || cardboard.isWidthOrderEnable())
                && limitConfig != null && model != 2 && model != 3) {
            viewHolder.llCardboardPressureCountInfo.setVisibility(View.VISIBLE);
            viewHolder.llLinesLimitConfig.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llCardboardPressureCountInfo.setVisibility(View.GONE);
            viewHolder.llLinesLimitConfig.setVisibility(View.GONE);
        }
        // This runs after initTopCurrencyContent, so for cardboard it replaces the decision made
        // there. Cutting models 2 and 3 hide the pressure-depth row even when depths exist.
        if (type == OrderSpecificationBean.TYPE_CARD_BOARD) {//瓦楞纸
            if (model == 2 || model == 3 || cardboard.getPressureDeepList() == null
                    || cardboard.getPressureDeepList().size() == 0) {//压深隐藏
                viewHolder.rlPressureDeepInfo.setVisibility(View.GONE);
            } else {
                viewHolder.rlPressureDeepInfo.setVisibility(View.VISIBLE);
            }
        }
        // Tapping the cut count reports EVENT_CUT_COUNT_CHANGE with the current count as
        // subPosition, for example 4 when four cuts are set.
        viewHolder.tvCardboardCutCount.setText(cardboard.getCutCount() + "");
        viewHolder.tvCardboardCutCount.setOnClickListener(view
                -> onEventCallBack(type, OnAppOrderCallBackListener.EVENT_CUT_COUNT_CHANGE,
                position, cardboard.getCutCount()));
        //启用订单宽度
        initSmallBreadthValue(viewHolder, bean, position);
        // The line inputs read the cut count and the line-size list from the bean.
        initCardboardPressureContent(viewHolder, cardboard, position);
    }

    /**
     * Picks a unit suffix, a decimal limit and a keyboard type for length and for breadth. mm
     * allows whole numbers, cm one decimal and inches three. An inch breadth with width ordering
     * on allows whole numbers. With lwReversion the filters swap between the two inputs, so each
     * input keeps the rules of the value it shows.
     */
    private void initLengthBreadthUnitLabelTitle(AppOrderViewHolder viewHolder, OrderSpecificationBean bean) {
        CardBoardBean cardboard = bean.getCardBoardInfo();
        int lengthUnit = AppOrderFactory.getCardboardLengthUnit();
        int breadthUnit = AppOrderFactory.getCardboardBreadthUnit();
        String lengthTitleContent = "";
        String breadthTitleContent = "";
        InputFilter[] lengthFilter = null;
        InputFilter[] breadthFilter = null;
        int lengthInputType = 0;
        int breadthInputType = 0;
        switch (lengthUnit) {
            case AppOrderFactoryAdapter.UNIT_MM:
                lengthTitleContent = "mm";
                lengthFilter = new InputFilter[]{new DecimalDigitsInputFilter(0)};
                lengthInputType = InputType.TYPE_CLASS_NUMBER;
                break;
            case AppOrderFactoryAdapter.UNIT_CM:
                lengthTitleContent = "cm";
                lengthFilter = new InputFilter[]{new DecimalDigitsInputFilter(1)};
                lengthInputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                break;
            case AppOrderFactoryAdapter.UNIT_IN:
                lengthFilter = new InputFilter[]{new DecimalDigitsInputFilter(3)};
                lengthTitleContent = "in";
                lengthInputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                break;
        }
        switch (breadthUnit) {
            case AppOrderFactoryAdapter.UNIT_MM:
                breadthTitleContent = "mm";
                breadthFilter = new InputFilter[]{new DecimalDigitsInputFilter(0)};
                breadthInputType = InputType.TYPE_CLASS_NUMBER;
                break;
            case AppOrderFactoryAdapter.UNIT_CM:
                breadthTitleContent = "cm";
                breadthFilter = new InputFilter[]{new DecimalDigitsInputFilter(1)};
                breadthInputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                break;
            case AppOrderFactoryAdapter.UNIT_IN:
                breadthTitleContent = "in";
                if (!cardboard.isWidthOrderEnable()) {
                    breadthFilter = new InputFilter[]{new DecimalDigitsInputFilter(3)};
                    breadthInputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                } else {
                    breadthFilter = new InputFilter[]{new DecimalDigitsInputFilter(0)};
                    breadthInputType = InputType.TYPE_CLASS_NUMBER;
                }
                break;
        }
        //lw 反转关系
        int titleInfoId = 0;
        // Example: length unit mm, breadth unit in, width ordering off, reversed. The first input
        // gets the three-decimal inch filter, the second gets the whole-number mm filter, and the
        // title is formatted with "in" first, then "mm".
        if (lwReversion) {
            viewHolder.edtCardboardLength.setFilters(breadthFilter);
            viewHolder.edtCardboardLength.setInputType(breadthInputType);
            viewHolder.edtCardboardBreath.setFilters(lengthFilter);
            viewHolder.edtCardboardBreath.setInputType(lengthInputType);
            titleInfoId = cardboard.isWidthOrderEnable() ?
                    R.string.app_order_doorWidth_length : R.string.app_order_breadth_length;
        } else {
            viewHolder.edtCardboardLength.setFilters(lengthFilter);
            viewHolder.edtCardboardLength.setInputType(lengthInputType);
            viewHolder.edtCardboardBreath.setFilters(breadthFilter);
            viewHolder.edtCardboardBreath.setInputType(breadthInputType);
            titleInfoId = cardboard.isWidthOrderEnable() ?
                    R.string.app_order_length_doorWidth : R.string.app_order_length_breadth;
        }
        viewHolder.tvCardboardSizeTitle.setText(
                String.format(mContext.getString(titleInfoId), lwReversion ? breadthTitleContent : lengthTitleContent,
                        lwReversion ? lengthTitleContent : breadthTitleContent
                ));
    }

    /**
     * Shows the mm translation row when either unit is inches or centimeters and hides it when
     * both are millimeters; when shown, it fills the row.
     */
    private void initCardboardUnitTranslationValue(AppOrderViewHolder viewHolder, OrderSpecificationBean bean) {
        //换算单位
        CardBoardBean cardboard = bean.getCardBoardInfo();
        if (AppOrderFactory.getCardboardLengthUnit() != AppOrderFactoryAdapter.UNIT_IN &&
                AppOrderFactory.getCardboardBreadthUnit() != AppOrderFactoryAdapter.UNIT_IN &&
                AppOrderFactory.getCardboardLengthUnit() != AppOrderFactoryAdapter.UNIT_CM &&
                AppOrderFactory.getCardboardBreadthUnit() != AppOrderFactoryAdapter.UNIT_CM) {
            viewHolder.llCardboardTranslation.setVisibility(View.GONE);
            return;
        }
        viewHolder.llCardboardTranslation.setVisibility(View.VISIBLE);
        fillUnitTranslationValue(viewHolder, cardboard);
    }

    /**
     * Turns stored values into display text for each input. Stored length, breadth and door width
     * are in cm when centimeterUnit is true and in mm otherwise. Inch units show the separately
     * stored inch text instead. The breadth side uses door width when width ordering is on, and
     * lwReversion decides which input gets which side.
     */
    private void initCardboardLengthBreadthValue(AppOrderViewHolder viewHolder, OrderSpecificationBean bean) {
        CardBoardBean cardboard = bean.getCardBoardInfo();
        String breadth = "",
                length = "",
                lineSize = "";
        if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_IN) {
            breadth = cardboard.getBreadthInValue();
        } else if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_CM) {
            // Showing cm from stored mm goes through MMConvert2CM, and showing mm from stored cm
            // goes through CMConvert2MM. A display unit that matches the stored unit is shown
            // unchanged.
            breadth = centimeterUnit ? cardboard.getBreath() :
                    UnitTranslationUtils.MMConvert2CM(cardboard.getBreath());
        } else if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_MM) {
            breadth = centimeterUnit ? UnitTranslationUtils.CMConvert2MM(cardboard.getBreath())
                    : cardboard.getBreath();
        }
        if (AppOrderFactory.getCardboardLengthUnit() == AppOrderFactoryAdapter.UNIT_IN) {
            length = cardboard.getLengthInValue();
        } else if (AppOrderFactory.getCardboardLengthUnit() == AppOrderFactoryAdapter.UNIT_CM) {
            length = centimeterUnit ? cardboard.getLength() :
                    UnitTranslationUtils.MMConvert2CM(cardboard.getLength());
        } else if (AppOrderFactory.getCardboardLengthUnit() == AppOrderFactoryAdapter.UNIT_MM) {
            length = centimeterUnit ? UnitTranslationUtils.CMConvert2MM(cardboard.getLength())
                    : cardboard.getLength();
        }
        // Door width is converted by the same rules. With inches, the stored door width text is
        // shown directly.
        if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_IN) {
            lineSize = cardboard.getDoorWidth();
        } else if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_CM) {
            lineSize = centimeterUnit ? cardboard.getDoorWidth() :
                    UnitTranslationUtils.MMConvert2CM(cardboard.getDoorWidth());
        } else if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_MM) {
            lineSize = centimeterUnit ? UnitTranslationUtils.CMConvert2MM(cardboard.getDoorWidth())
                    : cardboard.getDoorWidth();
        }
        String lengthTemp,
                breadthTemp;
        if (lwReversion) {
            lengthTemp = !cardboard.isWidthOrderEnable() ? breadth : lineSize;
            breadthTemp = length;
        } else {
            lengthTemp = length;
            breadthTemp = !cardboard.isWidthOrderEnable() ? breadth : lineSize;
        }
        viewHolder.edtCardboardLength.setText(lengthTemp);
        viewHolder.edtCardboardBreath.setText(breadthTemp);
    }

    /**
     * Builds the mm text shown under each input. When both units are mm there is no row and
     * nothing is done. Empty values count as "0". With centimeterUnit true, the base values are
     * multiplied by 10 with BigDecimal to reach mm. For example, a stored length of "12.5" gives
     * 125.0 before StringUtils.getValidateStringValue formats it. The values must parse as
     * doubles.
     */
    private void fillUnitTranslationValue(AppOrderViewHolder viewHolder, CardBoardBean cardboard) {
        if (AppOrderFactory.getCardboardLengthUnit() == AppOrderFactoryAdapter.UNIT_MM &&
                AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_MM) {
            return;
        }
        String breadthTemp,
                lengthTemp = cardboard.getLength();
        // The mm companion of an inch door width is already in mm, so it is used unchanged and the
        // ×10 step below skips it.
        if (cardboard.isWidthOrderEnable()) {
            breadthTemp = AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_IN ?
                    cardboard.getDoorWidthMmValue() : cardboard.getDoorWidth();
        } else {
            breadthTemp = cardboard.getBreath();
        }
        if (TextUtils.isEmpty(lengthTemp)) {
            lengthTemp = "0";
        }
        if (TextUtils.isEmpty(breadthTemp)) {
            breadthTemp = "0";
        }
        // Zero skips the multiplication, so an empty value shows as 0mm.
        if (centimeterUnit) {
            if (Double.parseDouble(breadthTemp) != 0 && (!cardboard.isWidthOrderEnable()
                    || AppOrderFactory.getCardboardBreadthUnit() != AppOrderFactoryAdapter.UNIT_IN)) {
                breadthTemp = StringUtils.getValidateStringValue(String.valueOf(
                        BigDecimal
                                .valueOf(Double.parseDouble(breadthTemp))
                                .multiply(BigDecimal.valueOf(10))
                                .doubleValue()
                ));
            }
            if (Double.parseDouble(lengthTemp) != 0) {
                lengthTemp = StringUtils.getValidateStringValue(String.valueOf(
                        BigDecimal
                                .valueOf(Double.parseDouble(lengthTemp))
                                .multiply(BigDecimal.valueOf(10))
                                .doubleValue()
                ));
            }
        }
        // When reversed, the first label shows the breadth side and the second shows the length,
        // matching the inputs above them.
        viewHolder.tvCardboardLengthTranslation.
                setText(String.format("%smm", lwReversion ? breadthTemp : lengthTemp));
        viewHolder.tvCardboardBreadthTranslation.
                setText(String.format("%smm", !lwReversion ? breadthTemp : lengthTemp));
    }

    /**
     * Shows piece and total area from the last calculation, rounded to two places by
     * BigDecimalUtils.getFinalData, or "0.00㎡" when there is no result yet. The area strings must
     * parse as doubles.
     */
    @SuppressLint("SetTextI18n")
    private void initCardboardCalculateInfo(AppOrderViewHolder viewHolder,
                                            CardBoardBean cardboard, int position) {
        if (cardboard.getCalculateInfo() != null) {
            viewHolder.tvCardboardPieceArea.setText(
                    BigDecimalUtils.getFinalData(
                            Double.parseDouble(cardboard.getCalculateInfo().getPieceArea()), 2) + "㎡"
            );
            viewHolder.tvCardboardTotalArea.setText(
                    BigDecimalUtils.getFinalData(
                            Double.parseDouble(cardboard.getCalculateInfo().getTotalArea()), 2) + "㎡"
            );
        } else {
            viewHolder.tvCardboardPieceArea.setText("0.00㎡");
            viewHolder.tvCardboardTotalArea.setText("0.00㎡");
        }
    }

    /**
     * Same area display for cartons. When length, breadth or height is empty, the cardboard size
     * and line texts reset to "0*0" and "0+0". Otherwise they keep what the expression calculation
     * last wrote.
     */
    @SuppressLint("SetTextI18n")
    private void initCartonCalculateInfo(AppOrderViewHolder viewHolder, CartonBean cartonBean, int position) {
        if (cartonBean.getCalculateInfo() != null) {
            viewHolder.tvCartonPieceArea.setText(
                    BigDecimalUtils.getFinalData(
                            Double.parseDouble(cartonBean.getCalculateInfo().getPieceArea()), 2) + "㎡"
            );
            viewHolder.tvCartonTotalArea.setText(
                    BigDecimalUtils.getFinalData(
                            Double.parseDouble(cartonBean.getCalculateInfo().getTotalArea()), 2) + "㎡"
            );
        } else {
            viewHolder.tvCartonPieceArea.setText("0.00㎡");
            viewHolder.tvCartonTotalArea.setText("0.00㎡");
        }
        if (TextUtils.isEmpty(cartonBean.getLength()) ||
                TextUtils.isEmpty(cartonBean.getBreath()) ||
                TextUtils.isEmpty(cartonBean.getHeight())) {
            viewHolder.tvCardboardSizeValue.setText("0*0");
            viewHolder.tvCartonCutValue.setText("0+0");
        }
    }

    /**
     * Payload handler for EVENT_EXPECT_DELIVERY. The literal text "null" is shown as empty, the
     * same as an absent value.
     */
    private void onExpectedDeliveryTimeChanged(AppOrderViewHolder viewHolder, OrderSpecificationBean bean, int position) {
        String time;
        if (bean.getType() == OrderSpecificationBean.TYPE_CARD_BOARD) {
            time = bean.getCardBoardInfo().getExpectedDeliveryTime();
        } else {
            time = bean.getCartonInfo().getExpectedDeliveryTime();
        }
        viewHolder.tvExpectedDeliverDate.setText(TextUtils.isEmpty(time)
                || "null".equals(time) ? "" : time);
    }

    /**
     * Payload handler for EVENT_CHANGE_TAG. It does nothing while the tag row is switched off in
     * AppOrderFactory.
     */
    private void onOrderTagChanged(AppOrderViewHolder viewHolder, OrderSpecificationBean bean, int position) {
        if (!AppOrderFactory.isShowOrderTagSelected()) {
            return;
        }
        String tag;
        if (bean.getType() == OrderSpecificationBean.TYPE_CARD_BOARD) {
            tag = bean.getCardBoardInfo().getOrderMark();
        } else {
            tag = bean.getCartonInfo().getOrderMark();
        }
        viewHolder.tvOrderTag.setText(TextUtils.isEmpty(tag) || "null".equals(tag) ? "" : tag);
    }

    /**
     * Payload handler for EVENT_SPECIAL_PROCESS. AppOrderFactory turns the selected crafts into
     * display text.
     */
    private void onSpecialProcessChanged(AppOrderViewHolder viewHolder, OrderSpecificationBean bean, int position) {
        int type = bean.getType();
        String selectedSpecialValue = AppOrderFactory.getSpecialProcessSelectedText(type == OrderSpecificationBean.TYPE_CARD_BOARD ?
                bean.getCardBoardInfo().getCrafts() :
                bean.getCartonInfo().getCrafts());
        viewHolder.tvSpecialProcess.setText(selectedSpecialValue);
    }

    /**
     * Payload handler for EVENT_DOOR_WIDTH_INCH_MM_VALUE. It puts the mm value of an inch door
     * width under the input that shows the door width, which is the first input when reversed. An
     * empty value shows as 0mm.
     */
    private void onDoorWidthInchConvertMmValueChanged(AppOrderViewHolder viewHolder, OrderSpecificationBean bean, int position) {
        String doorWidthMmValue = bean.getCardBoardInfo().getDoorWidthMmValue();
        if (TextUtils.isEmpty(doorWidthMmValue)) {
            doorWidthMmValue = "0";
        }
        if (lwReversion) {
            viewHolder.tvCardboardLengthTranslation.
                    setText(String.format("%smm", doorWidthMmValue));
        } else {
            viewHolder.tvCardboardBreadthTranslation.
                    setText(String.format("%smm", doorWidthMmValue));
        }
    }

    /**
     * Lays out the line inputs for the current cut count. The layer rows follow these ranges: 1 or
     * 2 cuts show the first row, 3 to 5 the first two, 6 to 8 all three, and 0 or any other count
     * none. It then sets which inputs and plus signs are visible and loads the stored line values.
     */
    private void initCardboardPressureContent(AppOrderViewHolder viewHolder, CardBoardBean cardboard, int position) {
        cardboard.getLinesLimitConfig();
        int cutCount = cardboard.getCutCount();
        viewHolder.llCardboardFirstLayer.setVisibility(View.GONE);
        viewHolder.llCardboardSecondLayer.setVisibility(View.GONE);
        viewHolder.llCardboardThirdLayer.setVisibility(View.GONE);
        if (cutCount > 0 && cutCount < 3) {//1 2
            viewHolder.llCardboardFirstLayer.setVisibility(View.VISIBLE);
        } else if (cutCount >= 3 && cutCount <= 5) {//3 4 5
            viewHolder.llCardboardFirstLayer.setVisibility(View.VISIBLE);
            viewHolder.llCardboardSecondLayer.setVisibility(View.VISIBLE);
        } else if (cutCount >= 6 && cutCount <= 8) {//6 7 8
            viewHolder.llCardboardFirstLayer.setVisibility(View.VISIBLE);
            viewHolder.llCardboardSecondLayer.setVisibility(View.VISIBLE);
            viewHolder.llCardboardThirdLayer.setVisibility(View.VISIBLE);
        } else {//默认不展示
            viewHolder.llCardboardFirstLayer.setVisibility(View.GONE);
            viewHolder.llCardboardSecondLayer.setVisibility(View.GONE);
            viewHolder.llCardboardThirdLayer.setVisibility(View.GONE);
        }
        initPressureInputEditText(cutCount,
                viewHolder.edtCardboardLineA,
                viewHolder.edtCardboardLineB,
                viewHolder.edtCardboardLineC,
                viewHolder.edtCardboardLineD,
                viewHolder.edtCardboardLineE,
                viewHolder.edtCardboardLineF,
                viewHolder.edtCardboardLineG,
                viewHolder.edtCardboardLineH,
                viewHolder.edtCardboardLineI
        );
        initPressurePlusTextView(cutCount,
                viewHolder.tvCardboardPlusA,
                viewHolder.tvCardboardPlusB,
                viewHolder.tvCardboardPlusC,
                viewHolder.tvCardboardPlusD,
                viewHolder.tvCardboardPlusE,
                viewHolder.tvCardboardPlusF
        );
        initCardboardPressureInputContent(viewHolder, cardboard, position,
                viewHolder.edtCardboardLineA,
                viewHolder.edtCardboardLineB,
                viewHolder.edtCardboardLineC,
                viewHolder.edtCardboardLineD,
                viewHolder.edtCardboardLineE,
                viewHolder.edtCardboardLineF,
                viewHolder.edtCardboardLineG,
                viewHolder.edtCardboardLineH,
                viewHolder.edtCardboardLineI
        );
    }

    /**
     * Shows cutCount + 1 inputs, counting from 1, and sets the rest INVISIBLE so the layout keeps
     * their space. For example, 2 cuts leave A, B and C enabled and hide and disable D to I. For a
     * non-zero count the error marks are cleared on every input. A count of 0 returns at once and
     * leaves the inputs as they were, while the caller hides all layer rows.
     */
    private void initPressureInputEditText(int cutCount, EditText... inputEditColumns) {
        if (cutCount == 0) {
            return;
        }
        int index = 1;
        for (EditText inputEdt : inputEditColumns) {
            if (inputEdt.isSelected()) {
                inputEdt.setSelected(false);
            }
            if (index <= cutCount + 1) {
                inputEdt.setVisibility(View.VISIBLE);
                inputEdt.setEnabled(true);
            } else {
                inputEdt.setVisibility(View.INVISIBLE);
                inputEdt.setEnabled(false);
            }
            index++;
        }
    }

    /**
     * Maps the cut count to how many plus signs show, counting from the first: 1→1, 2 or 3→2, 4→3,
     * 5 or 6→4, 7→5, 8→6, anything else 0. For example, 5 cuts show four plus signs and hide the
     * other two.
     */
    private void initPressurePlusTextView(int cutCount, TextView... plusColumns) {
        final int KEEP_VISIBLE_COUNT;
        if (cutCount == 1) {
            KEEP_VISIBLE_COUNT = 1;
        } else if (cutCount == 2 || cutCount == 3) {
            KEEP_VISIBLE_COUNT = 2;
        } else if (cutCount == 4) {
            KEEP_VISIBLE_COUNT = 3;
        } else if (cutCount == 5 || cutCount == 6) {
            KEEP_VISIBLE_COUNT = 4;
        } else if (cutCount == 7) {
            KEEP_VISIBLE_COUNT = 5;
        } else if (cutCount == 8) {
            KEEP_VISIBLE_COUNT = 6;
        } else {
            KEEP_VISIBLE_COUNT = 0;
        }
        int index = 0;
        for (TextView plusV : plusColumns) {
            if (index < KEEP_VISIBLE_COUNT) {
                plusV.setVisibility(View.VISIBLE);
                plusV.setEnabled(true);
            } else {
                plusV.setVisibility(View.INVISIBLE);
                plusV.setEnabled(false);
            }
            index++;
        }
    }

    /**
     * Loads each line input with its stored value and sets its decimal rules, watcher and touch
     * gate. The plain tag of each input is its index, 0 for A to 8 for I. It is set on first use
     * and kept on the recycled view. It selects the slot in getLineSizeInputList and also tells
     * the keyboard handlers that this is a line input.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initCardboardPressureInputContent(AppOrderViewHolder viewHolder,
                                                   CardBoardBean cardboard, int position, EditText... pressureInputEdtList) {
        boolean iCentimeterUnit = AppOrderFactory.isCentimeterUnit();
        boolean decimalEnable = false;
        if (cardboard.getLinesLimitConfig() != null) {
            decimalEnable = cardboard.getLinesLimitConfig().isSupportDecimal();
        }
        int index = 0;
        for (EditText pressureInputEdt : pressureInputEdtList) {
            if (pressureInputEdt.getTag() == null) {
                pressureInputEdt.setTag(index);
            }
            // getInputPressureValue returns "" when the slot does not exist, so inputs beyond the
            // stored list show empty.
            pressureInputEdt.setText(getInputPressureValue((int) pressureInputEdt.getTag(), cardboard));
            index++;
            // Decimal places depend on the unit and the limit config. cm with decimals allowed
            // takes 2, cm without takes 1, mm with decimals takes 1, and mm without takes whole
            // numbers only.
            if (iCentimeterUnit) {
                pressureInputEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                if (decimalEnable) {
                    pressureInputEdt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
                } else {
                    pressureInputEdt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
                }
            } else {
                if (decimalEnable) {
                    pressureInputEdt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
                    pressureInputEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else {
                    pressureInputEdt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(0)});
                    pressureInputEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            }
            setSingleTextWatcher(pressureInputEdt, new CustomTextWatcher() {
                @Override
                void afterChange(Editable editable) {
                    // On a focused edit all nine marks are cleared, because one line error marks
                    // all of them. The value is then saved into the bean.
                    if (pressureInputEdt.hasFocus()) {
                        for (EditText inputEdt : pressureInputEdtList) {
                            onResetSelectedStatus(inputEdt.getId(), viewHolder);
                        }
                        onCardboardPressureSave(pressureInputEdt, editable.toString(), cardboard);
                    }
                }
            });
            pressureInputEdt.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    String materialCode = orderInfoList.get(position).getMaterialCode();
                    String corrugatedCode = orderInfoList.get(position).getCorrugatedType();
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (TextUtils.isEmpty(materialCode) || TextUtils.isEmpty(corrugatedCode)) {
                            onEventCallBack(OrderSpecificationBean.TYPE_CARD_BOARD,
                                    OnAppOrderCallBackListener.EVENT_MATERIAL_OR_CORRUGATED_EMPTY, position, position);
                            return true;
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (!TextUtils.isEmpty(materialCode) && !TextUtils.isEmpty(corrugatedCode)) {
                            // With width ordering on, a line input needs the door width first.
                            // Lifting the finger then reports the same empty-data event, and the
                            // custom keyboard is not attached.
                            if (cardboard.isWidthOrderEnable() && TextUtils.isEmpty(cardboard.getDoorWidth())) {
                                onEventCallBack(OrderSpecificationBean.TYPE_CARD_BOARD,
                                        OnAppOrderCallBackListener.EVENT_MATERIAL_OR_CORRUGATED_EMPTY, position, position);
                                return false;
                            }
                            mKeyboardView.setAttachToEditText((EditText) v);
                        }
                    }
                    return false;
                }
            });
            mKeyboardView.addCache(pressureInputEdt);
        }
    }

    private void onCardboardPressureCalculation(CardBoardBean cardboard, AppOrderViewHolder viewHolder, EditText currentEdt, int position) {
        boolean decimalEnable = false;
        if (cardboard != null && cardboard.getLinesLimitConfig() != null) {
            decimalEnable = cardboard.getLinesLimitConfig().isSupportDecimal();
        }
        if (cardboard.isWidthOrderEnable()) {//门幅
            CardboardCutLineCalculationUnits.onWidthCalculationCutLine(cardboard.getCutCount(),
                    (int) currentEdt.getTag(),
                    currentEdt.getText().toString(),
                    cardboard,
                    cardboard.getLineSizeInputList(),
                    decimalEnable,
                    new CardboardCutLineCalculationUnits.OnPressureInvalidListener() {
                        @Override
                        public void onPressureInvalid(String errorInfo) {
                            pressureErrorInfo = errorInfo;
                            onEventCallBack(OrderSpecificationBean.TYPE_CARD_BOARD,
                                    OnAppOrderCallBackListener.EVENT_PRESSURE_ERROR_INFO, position, position);
                        }
                    },
                    getPressureList(viewHolder), viewHolder.edtBreadthValue);
        } else {//普通
            if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_IN) {//宽度单位为英寸
                CardboardCutLineCalculationUnits.onInchWidthCalculationCutLine(cardboard.getCutCount(),
                        (int) currentEdt.getTag(),
                        currentEdt.getText().toString(),
                        cardboard,
                        cardboard.getLineSizeInputList(),
                        decimalEnable,
                        new CardboardCutLineCalculationUnits.OnPressureInvalidListener() {
                            @Override
                            public void onPressureInvalid(String errorInfo) {
                                pressureErrorInfo = errorInfo;
                                onEventCallBack(OrderSpecificationBean.TYPE_CARD_BOARD,
                                        OnAppOrderCallBackListener.EVENT_PRESSURE_ERROR_INFO, position, position);
                            }
                        },
                        getPressureList(viewHolder));
            } else {
                CardboardCutLineCalculationUnits.onCalculationCutLine(cardboard.getCutCount(),
                        (int) currentEdt.getTag(),
                        currentEdt.getText().toString(),
                        StringUtils.parseDouble(cardboard.getBreath()),
                        cardboard.getLineSizeInputList(),
                        decimalEnable,
                        new CardboardCutLineCalculationUnits.OnPressureInvalidListener() {
                            @Override
                            public void onPressureInvalid(String errorInfo) {
                                pressureErrorInfo = errorInfo;
                                onEventCallBack(OrderSpecificationBean.TYPE_CARD_BOARD,
                                        OnAppOrderCallBackListener.EVENT_PRESSURE_ERROR_INFO, position, position);
                            }
                        },
                        getPressureList(viewHolder));
            }
        }
    }

    /**
     * Maps only the nine line input ids. Any other id yields null, and the keyboard handlers then
     * skip the line calculation.
     */
    private EditText getEditById(int viewId, AppOrderViewHolder viewHolder) {
        EditText editText = null;
        switch (viewId) {
            case R.id.edt_cardboard_line_a:
                editText = viewHolder.edtCardboardLineA;
                break;
            case R.id.edt_cardboard_line_b:
                editText = viewHolder.edtCardboardLineB;
                break;
            case R.id.edt_cardboard_line_c:
                editText = viewHolder.edtCardboardLineC;
                break;
            case R.id.edt_cardboard_line_d:
                editText = viewHolder.edtCardboardLineD;
                break;
            case R.id.edt_cardboard_line_e:
                editText = viewHolder.edtCardboardLineE;
                break;
            case R.id.edt_cardboard_line_f:
                editText = viewHolder.edtCardboardLineF;
                break;
            case R.id.edt_cardboard_line_g:
                editText = viewHolder.edtCardboardLineG;
                break;
            case R.id.edt_cardboard_line_h:
                editText = viewHolder.edtCardboardLineH;
                break;
            case R.id.edt_cardboard_line_i:
                editText = viewHolder.edtCardboardLineI;
                break;
        }
        return editText;
    }

    private List<EditText> getPressureList(AppOrderViewHolder viewHolder) {
        List<EditText> resultList = new ArrayList<>();
        resultList.add(viewHolder.edtCardboardLineA);
        resultList.add(viewHolder.edtCardboardLineB);
        resultList.add(viewHolder.edtCardboardLineC);
        resultList.add(viewHolder.edtCardboardLineD);
        resultList.add(viewHolder.edtCardboardLineE);
        resultList.add(viewHolder.edtCardboardLineF);
        resultList.add(viewHolder.edtCardboardLineG);
        resultList.add(viewHolder.edtCardboardLineH);
        resultList.add(viewHolder.edtCardboardLineI);
        return resultList;
    }

    /**
     * A value ending in "." is not saved, so typing "12." keeps the previous stored value until
     * "12.5" arrives. The list slot at the input's index tag must already exist, because List.set
     * does not grow the list.
     */
    private void onCardboardPressureSave(EditText editText, String content, CardBoardBean cardboardBean) {
        //仅在输入框有焦点时保存
        if (!editText.hasFocus()) {
            return;
        }
        if (content.endsWith(".")) {
            return;
        }
        cardboardBean.getLineSizeInputList().set((int) editText.getTag(), content);
    }

    /**
     * Any failure, such as a null list or an index past its end, gives an empty string.
     */
    private String getInputPressureValue(int index, CardBoardBean cardboard) {
        try {
            return cardboard.getLineSizeInputList().get(index);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Builds the carton section: unit labels and filters, focus-gated watchers that write length,
     * breadth, height and quantity into the CartonBean and recalculate, the cardboard count, the
     * touch gate, and the length and breadth expression inputs. It also runs for cardboard items,
     * with the section hidden, and reads the CartonBean without a null check, so every item needs
     * one.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initCartonContent(AppOrderViewHolder viewHolder, OrderSpecificationBean bean, int position) {
        final int type = bean.getType();
        final CartonBean carton = bean.getCartonInfo();
        // This local unit flag is read from AppOrderFactory again, the same source as the field.
        final boolean centimeterUnit = AppOrderFactory.isCentimeterUnit();
        if (type != OrderSpecificationBean.TYPE_CARTON) {
            viewHolder.llCartonInfo.setVisibility(View.GONE);
        } else {
            viewHolder.llCartonInfo.setVisibility(View.VISIBLE);
        }
        if (type == OrderSpecificationBean.TYPE_CARTON) {
            // For cartons the pressure-depth row is shown only for cutting model 1 with depths
            // present. This replaces the top section's decision.
            if (carton.getCuttingModel() != 1 ||
                    carton.getPressureDeepList() == null ||
                    carton.getPressureDeepList().size() == 0) {//压深隐藏
                viewHolder.rlPressureDeepInfo.setVisibility(View.GONE);
            } else {
                viewHolder.rlPressureDeepInfo.setVisibility(View.VISIBLE);
            }
        }
        viewHolder.tvCartonSizeInfo.setText(centimeterUnit ?
                R.string.app_order_carton_length_breath_height_cm :
                R.string.app_order_carton_length_breath_height_mm);
        // Carton sizes take one decimal in centimeters and whole numbers in millimeters.
        if (centimeterUnit) {
            viewHolder.edtCartonLength.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            viewHolder.edtCartonBreath.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            viewHolder.edtCartonHeight.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            viewHolder.edtCartonLength.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
            viewHolder.edtCartonBreath.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
            viewHolder.edtCartonHeight.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
        } else {
            viewHolder.edtCartonLength.setInputType(InputType.TYPE_CLASS_NUMBER);
            viewHolder.edtCartonBreath.setInputType(InputType.TYPE_CLASS_NUMBER);
            viewHolder.edtCartonHeight.setInputType(InputType.TYPE_CLASS_NUMBER);
            viewHolder.edtCartonLength.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(0)});
            viewHolder.edtCartonBreath.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(0)});
            viewHolder.edtCartonHeight.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(0)});
        }
        onResetSelectedStatus(R.id.edt_carton_length, viewHolder);
        setSingleTextWatcher(viewHolder.edtCartonLength, new CustomTextWatcher() {
            @Override
            void afterChange(Editable editable) {
                if (viewHolder.edtCartonLength.hasFocus()) {
                    onResetSelectedStatus(R.id.edt_carton_length, viewHolder);
                    carton.setLength(editable.toString());
                    // Each focused size change reruns the expression calculation, so the cardboard
                    // size and line texts update straight away.
                    cartonExpressionValueCalculate(carton, viewHolder);
                }
            }
        });
        onResetSelectedStatus(R.id.edt_carton_breath, viewHolder);
        setSingleTextWatcher(viewHolder.edtCartonBreath, new CustomTextWatcher() {
            @Override
            void afterChange(Editable editable) {
                if (viewHolder.edtCartonBreath.hasFocus()) {
                    onResetSelectedStatus(R.id.edt_carton_breath, viewHolder);
                    carton.setBreath(editable.toString());
                    cartonExpressionValueCalculate(carton, viewHolder);
                }
            }
        });
        onResetSelectedStatus(R.id.edt_carton_height, viewHolder);
        setSingleTextWatcher(viewHolder.edtCartonHeight, new CustomTextWatcher() {
            @Override
            void afterChange(Editable editable) {
                if (viewHolder.edtCartonHeight.hasFocus()) {
                    onResetSelectedStatus(R.id.edt_carton_height, viewHolder);
                    carton.setHeight(editable.toString());
                    cartonExpressionValueCalculate(carton, viewHolder);
                }
            }
        });
        viewHolder.edtCartonQuantity.setText(carton.getQuantity());
        onResetSelectedStatus(R.id.edt_carton_quantity, viewHolder);
        setSingleTextWatcher(viewHolder.edtCartonQuantity, new CustomTextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            void afterChange(Editable editable) {
                if (viewHolder.edtCartonQuantity.hasFocus()) {
                    onResetSelectedStatus(R.id.edt_carton_quantity, viewHolder);
                    carton.setQuantity(editable.toString());
                    // The cardboard count follows the piece setting: "1" copies the quantity and
                    // "2" doubles it, so quantity "150" with piece "2" shows 300. Any other piece
                    // value leaves the count text as it was.
                    if ("1".equals(carton.getPiece())) {
                        viewHolder.tvCartonCardboardCount.setText(StringUtils.getNumberFromStringOrZero(editable.toString()) + "");
                    } else if ("2".equals(carton.getPiece())) {
                        viewHolder.tvCartonCardboardCount.setText(
                                StringUtils.getNumberFromStringOrZero(editable.toString()) * 2 + "");
                    }
                }
            }
        });
        viewHolder.tvCartonCardboardLengthInfo.setText(centimeterUnit ?
                R.string.app_order_cardboard_length_cm : R.string.app_order_cardboard_length_mm);
        viewHolder.tvCartonCardboardBreathInfo.setText(centimeterUnit ?
                R.string.app_order_cardboard_breath_cm : R.string.app_order_cardboard_breath_mm);
        // The cardboard size label follows the length and breadth order set by lwReversion, in the
        // current unit.
        int resultId;
        if (lwReversion) {
            resultId = centimeterUnit ? R.string.app_order_cardboard_specification_lw_reversion_cm :
                    R.string.app_order_cardboard_specification_lw_reversion_mm;
        } else {
            resultId = centimeterUnit ? R.string.app_order_cardboard_specification_cm :
                    R.string.app_order_cardboard_specification_mm;
        }
        viewHolder.tvCartonCardboardSize.setText(resultId);
        viewHolder.tvCartonPressureValue.setText(
                centimeterUnit ? R.string.app_order_cardboard_cut_value_cm :
                        R.string.app_order_cardboard_cut_value_mm
        );
        initCartonCalculateInfo(viewHolder, carton, position);
        // Same touch gate as the cardboard inputs, reading the codes from orderInfoList at touch
        // time.
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                String materialCode = orderInfoList.get(position).getMaterialCode();
                String corrugatedCode = orderInfoList.get(position).getCorrugatedType();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(materialCode) || TextUtils.isEmpty(corrugatedCode)) {
                        onEventCallBack(type, OnAppOrderCallBackListener.
                                EVENT_MATERIAL_OR_CORRUGATED_EMPTY, position, position);
                        return true;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!TextUtils.isEmpty(materialCode)
                            && !TextUtils.isEmpty(corrugatedCode)) {
                        mKeyboardView.setAttachToEditText((EditText) v);
                    }
                }
                return false;
            }
        };
        viewHolder.edtCartonLength.setOnTouchListener(onTouchListener);
        viewHolder.edtCartonBreath.setOnTouchListener(onTouchListener);
        viewHolder.edtCartonHeight.setOnTouchListener(onTouchListener);
        viewHolder.edtCartonQuantity.setOnTouchListener(onTouchListener);
        mKeyboardView.addCache(viewHolder.edtCartonLength,
                viewHolder.edtCartonBreath,
                viewHolder.edtCartonHeight,
                viewHolder.edtCartonQuantity
        );
        // The initial cardboard count uses the same piece rule as the quantity watcher, and shows
        // "0" for other piece values.
        String pieceField = carton.getPiece();
        String cartonCardboardCount = "0";
        if ("1".equals(pieceField)) {
            cartonCardboardCount = StringUtils.getNumberFromStringOrZero(carton.getQuantity()) + "";
        }
        if ("2".equals(pieceField)) {
            cartonCardboardCount = StringUtils.getNumberFromStringOrZero(carton.getQuantity()) * 2 + "";
        }
        viewHolder.tvCartonCardboardCount.setText(cartonCardboardCount);
        // The watchers act only on focus, so setting these texts writes nothing back. The length
        // is shown through StringUtils.stripTrailingZeros; breadth and height are shown as stored.
        viewHolder.edtCartonLength.setText(StringUtils.stripTrailingZeros(carton.getLength()));
        viewHolder.edtCartonBreath.setText(carton.getBreath());
        viewHolder.edtCartonHeight.setText(carton.getHeight());
        // The length and breadth expression inputs are rebuilt from scratch on each bind.
        initCartonLengthContent(viewHolder, bean, position);
        initCartonBreathContent(viewHolder, bean, position);
    }

    /**
     * Rebuilds the inputs for the cardboard length expression. Old inputs are taken out of the
     * keyboard cache before the container is emptied, so the cache and the container drop the same
     * views. Each character of the expression becomes one view. For example, "L+2J" gives four
     * views, for L, +, 2 and J, each looked up in the expression map. An empty expression or map
     * leaves the container empty.
     */
    private void initCartonLengthContent(AppOrderViewHolder viewHolder, OrderSpecificationBean bean, int position) {
        if (bean.getType() != OrderSpecificationBean.TYPE_CARTON) {
            return;
        }
        CartonBean carton = bean.getCartonInfo();
        String lengthExpression = carton.getLengthExpression();
        Map<String, PaperboardConfigBean.Fields> map = carton.getExpressionMap();
        removeAttachEdit(getViewGroupEditTexts(viewHolder.llCartonCardboardLengthContent));
        viewHolder.llCartonCardboardLengthContent.removeAllViews();
        if (TextUtils.isEmpty(lengthExpression) || map.size() == 0) {
            return;
        }
        for (int i = 0; i < lengthExpression.length(); i++) {
            cartonExpressionViewBuild(viewHolder, carton, position, String.valueOf(lengthExpression.charAt(i)), map, true);
        }
    }

    /**
     * Same rebuild for the cardboard breadth expression, into the breadth container.
     */
    private void initCartonBreathContent(AppOrderViewHolder viewHolder, OrderSpecificationBean bean, int position) {
        if (bean.getType() != OrderSpecificationBean.TYPE_CARTON) {
            return;
        }
        CartonBean carton = bean.getCartonInfo();
        String breathExpression = carton.getBreathExpression();
        Map<String, PaperboardConfigBean.Fields> map = carton.getExpressionMap();
        removeAttachEdit(getViewGroupEditTexts(viewHolder.llCartonCardboardBreathContent));
        viewHolder.llCartonCardboardBreathContent.removeAllViews();
        if (TextUtils.isEmpty(breathExpression) || map.size() == 0) {
            return;
        }
        for (int i = 0; i < breathExpression.length(); i++) {
            cartonExpressionViewBuild(viewHolder, carton, position, String.valueOf(breathExpression.charAt(i)), map, false);
        }
    }

    /**
     * Sets up the breadth input shown on cardboard items with width ordering on. The input is
     * editable, with a hint, only for cutting models 2 and 3. For other models it is disabled and
     * shows the stored breadth, with an empty value shown as "0". A focused edit clears the stored
     * line sizes and then saves the breadth.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initSmallBreadthValue(AppOrderViewHolder viewHolder,
                                       OrderSpecificationBean orderSpecificationBean, int position) {
        CardBoardBean cardBoardBean = orderSpecificationBean.getCardBoardInfo();
        boolean smallBreadthEnable = cardBoardBean.isWidthOrderEnable();
        // The input is registered with the keyboard even when its row is hidden.
        mKeyboardView.addCache(viewHolder.edtBreadthValue);
        if (cardBoardBean.isWidthOrderEnable() &&
                cardBoardBean.getCuttingModel() == 2) {
            // The start marker is shown only with width ordering on and cutting model 2.
            viewHolder.tvSmallBreadthStart.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvSmallBreadthStart.setVisibility(View.INVISIBLE);
        }
        viewHolder.tvBreadth.setText(mContext.getString(centimeterUnit ?
                R.string.app_order_breadth_value_label_cm : R.string.app_order_breadth_value_label_mm));
        if (orderSpecificationBean.getType() == OrderSpecificationBean.TYPE_CARD_BOARD && smallBreadthEnable) {
            viewHolder.llOrderBreadth.setVisibility(View.VISIBLE);
            String breadthValue = cardBoardBean.getBreath();
            if (TextUtils.isEmpty(breadthValue) && cardBoardBean.getCuttingModel() != 2 && cardBoardBean.getCuttingModel() != 3) {
                breadthValue = "0";
            }
            viewHolder.edtBreadthValue.setText(breadthValue);
            // One decimal in centimeters, whole numbers in millimeters.
            viewHolder.edtBreadthValue.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(centimeterUnit ? 1 : 0)});
            viewHolder.edtBreadthValue.setInputType(centimeterUnit ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_CLASS_NUMBER);
            viewHolder.edtBreadthValue.setEnabled(cardBoardBean.getCuttingModel() == 2 || cardBoardBean.getCuttingModel() == 3);
            viewHolder.edtBreadthValue.setHint(cardBoardBean.getCuttingModel() == 2 || cardBoardBean.getCuttingModel() == 3 ?
                    mContext.getString(R.string.app_order_edt_breadth_value_hint) : "");
            setSingleTextWatcher(viewHolder.edtBreadthValue, new CustomTextWatcher() {
                @Override
                void afterChange(Editable editable) {
                    if (viewHolder.edtBreadthValue.hasFocus()) {
                        cardBoardBean.clearLineSizeInputInfo();
                        cardBoardBean.setBreath(editable.toString());
                    }
                }
            });
            viewHolder.edtBreadthValue.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    String materialCode = orderInfoList.get(position).getMaterialCode();
                    String corrugatedCode = orderInfoList.get(position).getCorrugatedType();
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (TextUtils.isEmpty(materialCode) || TextUtils.isEmpty(corrugatedCode)) {
                            // This gate reports type 1 instead of the bean's type.
                            onEventCallBack(1,
                                    OnAppOrderCallBackListener.EVENT_MATERIAL_OR_CORRUGATED_EMPTY, position, position);
                            return true;
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (!TextUtils.isEmpty(materialCode) && !TextUtils.isEmpty(corrugatedCode)) {
                            mKeyboardView.setAttachToEditText((EditText) v);
                        }
                    }
                    return false;
                }
            });
        } else {
            viewHolder.edtBreadthValue.setEnabled(false);
            viewHolder.llOrderBreadth.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the view for one expression symbol. A symbol whose field entry exists and is not of
     * type "text" gets an input. Any other symbol, mapped or not, gets a label showing the field
     * text or the symbol itself. Inputs take their bounds and value from the field entry and from
     * the carton's tongue, widen, attribute and shrinkage. Every build ends by recalculating the
     * size and line texts.
     */
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    private void cartonExpressionViewBuild(AppOrderViewHolder viewHolder, CartonBean carton, int position,
                                           String expressionItem, Map<String, PaperboardConfigBean.Fields> expressionMap,
                                           boolean isLengthOperation) {
        boolean centimeterUnit = AppOrderFactory.isCentimeterUnit();
        String tongueData = carton.getTongue();
        String widthenData = carton.getWiden();
        String originAttributeData = carton.getAttribute();
        String shrinkageData = carton.getShrinkage();
        // Empty stored values count as 0, and non-empty ones must parse as doubles.
        double tongue = TextUtils.isEmpty(tongueData) ? 0 : Double.parseDouble(tongueData);
        double widen = TextUtils.isEmpty(widthenData) ? 0 : Double.parseDouble(widthenData);
        double attribute = TextUtils.isEmpty(originAttributeData) ? 0 : Double.parseDouble(originAttributeData);
        double shrinkage = TextUtils.isEmpty(shrinkageData) ? 0 : Double.parseDouble(shrinkageData);
        PaperboardConfigBean.Fields fields = expressionMap.get(expressionItem);
        if (fields != null && !"text".equals(fields.fieldType)) {
            EditText edt = (EditText) LayoutInflater.from(mContext).
                    inflate(isLengthOperation ? R.layout.commom_app_order_expression_length_edt :
                            R.layout.commom_app_order_expression_breath_edt, null);
            // Length inputs are 50dp wide and breadth inputs 36dp; both are 36dp tall with a 4dp
            // left margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    DensityUtils.dp2px(mContext, isLengthOperation ? 50 : 36), DensityUtils.dp2px(mContext, 36));
            layoutParams.setMargins(DensityUtils.dp2px(mContext, 4), 0, 0, 0);
            edt.setPadding(DensityUtils.dp2px(mContext, 4), 0, 0, 0);
            edt.setLayoutParams(layoutParams);
            edt.setHint(fields.fieldText);
            // The symbol is kept as the plain tag. checkCartonValueInvalid looks up the field
            // entry with it, and the keyboard handlers treat a tagged input as an expression or
            // line input.
            edt.setTag(expressionItem);
            if (centimeterUnit) {
                edt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
                edt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else {
                edt.setInputType(InputType.TYPE_CLASS_NUMBER);
                edt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(0)});
            }
            if (isLengthOperation) {
                viewHolder.llCartonCardboardLengthContent.addView(edt);
            } else {
                viewHolder.llCartonCardboardBreathContent.addView(edt);
            }
            // A plain addTextChangedListener is enough because the input is new on each build.
            // Every change recalculates. Only focused changes that are not a lone "." are saved
            // and checked.
            edt.addTextChangedListener(new CustomTextWatcher() {
                @Override
                void afterChange(Editable editable) {
                    cartonExpressionValueCalculate(carton, viewHolder);
                    if (edt.hasFocus()) {
                        if (".".equals(editable.toString())) {
                            return;
                        }
                        fillCartonExtrasData(carton, expressionItem, editable.toString());
                        checkCartonValueInvalid(viewHolder, expressionMap, edt, editable.toString());
                    }
                }
            });
            edt.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    String materialCode = orderInfoList.get(position).getMaterialCode();
                    String corrugatedCode = orderInfoList.get(position).getCorrugatedType();
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (TextUtils.isEmpty(materialCode) || TextUtils.isEmpty(corrugatedCode)) {
                            onEventCallBack(OrderSpecificationBean.TYPE_CARTON,
                                    OnAppOrderCallBackListener.EVENT_MATERIAL_OR_CORRUGATED_EMPTY, position, position);
                            return true;
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (!TextUtils.isEmpty(materialCode) && !TextUtils.isEmpty(corrugatedCode)) {
                            mKeyboardView.setAttachToEditText((EditText) v);
                        }
                    }
                    return false;
                }
            });
            // min and default come from the field entry, with 0 when empty. The max for "A" is
            // half the number in the cardboard breadth input, so "300" gives 150. For other
            // symbols the max is the entry's max, or 0 when empty.
            double defValue = TextUtils.isEmpty(fields.getDefaultValue()) ? 0 :
                    Double.parseDouble(fields.getDefaultValue()),
                    minValue = !TextUtils.isEmpty(fields.minValue) ?
                            Double.parseDouble(fields.minValue) : 0,
                    maxValue = 0;
            if ("A".equals(expressionItem)) {
                if (!TextUtils.isEmpty(viewHolder.edtCardboardBreath.getText().toString())) {
                    maxValue = BigDecimal.valueOf(Double.parseDouble(viewHolder.edtCardboardBreath.getText().toString()))
                            .divide(BigDecimal.valueOf(2)).doubleValue();
                }
            } else {
                if (!TextUtils.isEmpty(fields.maxValue)) {
                    maxValue = Double.parseDouble(fields.maxValue);
                }
            }
            //取当前参数对应的已存值
            String realValue = "0";
            // Picks the stored value for the symbol: J uses tongue, S shrinkage, W widen and A
            // attribute; the tongue variable is reused to carry that value. Other symbols keep
            // realValue "0" with a stored value of 0, so they show 0 rather than the entry's
            // default.
            switch (expressionItem) {
                case "J":
                    realValue = tongueData;
                    break;
                case "S":
                    tongue = shrinkage;
                    realValue = shrinkageData;
                    break;
                case "W":
                    tongue = widen;
                    realValue = widthenData;
                    break;
                case "A":
                    tongue = attribute;
                    realValue = originAttributeData;
                    break;
                default:
                    tongue = 0;
                    break;
            }
            fillCartonContentData(expressionMap, viewHolder, expressionItem, edt, minValue, maxValue, tongue, defValue, realValue);
            mKeyboardView.addCache(edt);
        } else {
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.commom_app_order_expression_tv, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtils.dp2px(mContext, 2), 0, 0, 0);
            tv.setLayoutParams(layoutParams);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.color9));
            tv.setText(fields == null ? expressionItem : fields.fieldText);
            if (isLengthOperation) {
                viewHolder.llCartonCardboardLengthContent.addView(tv);
            } else {
                viewHolder.llCartonCardboardBreathContent.addView(tv);
            }
        }
        // Recalculating after every symbol, label or input, keeps the size and line texts current
        // while the expression is being built.
        cartonExpressionValueCalculate(carton, viewHolder);
    }

    //关键联动
    private void cartonExpressionValueCalculate(CartonBean carton, AppOrderViewHolder viewHolder) {
        CartonExpressionCalculateUtils.calculateCartonLengthBreath(carton, viewHolder.tvCardboardSizeValue);
        CartonExpressionCalculateUtils.calculateCartonLineSize(carton, viewHolder.tvCartonCutValue);
    }

    /**
     * Collects the EditText children of one container, direct children only. A null or empty
     * container gives an empty list.
     */
    private List<EditText> getViewGroupEditTexts(ViewGroup viewGroup) {
        List<EditText> editTextList = new ArrayList<>();
        if (viewGroup == null || viewGroup.getChildCount() == 0) {
            return editTextList;
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (viewGroup.getChildAt(i) instanceof EditText) {
                editTextList.add((EditText) viewGroup.getChildAt(i));
            }
        }
        return editTextList;
    }

    /**
     * Takes the given inputs out of the shared keyboard's cache. Without a keyboard view nothing
     * happens.
     */
    private void removeAttachEdit(List<EditText> editTextList) {
        //从键盘缓存中移除这些EditText
        if (editTextList == null || editTextList.size() == 0) {
            return;
        }
        for (EditText editText : editTextList) {
            if (mKeyboardView != null) {
                mKeyboardView.removeCache(editText);
            }
        }
    }

    /**
     * Writes storedValue when a stored value exists and the default otherwise. storedValue is
     * checked against the bounds passed in.
     */
    @SuppressLint("SetTextI18n")
    private void fillCartonContentData(Map<String, PaperboardConfigBean.Fields> expressionMap,
                                       AppOrderViewHolder viewHolder, String expressionItem,
                                       EditText editText, double minValue, double maxValue,
                                       double storedValue, double defValue, String realValue) {
        //填充数据与判断极限值大小
        if (!TextUtils.isEmpty(realValue)) {
            // The stored number goes through getDoubleValueByString and replaceEmptyEnd before
            // display. A stored value outside the bounds passed in marks the input.
            editText.setText(
                    CardboardCutLineCalculationUnits.replaceEmptyEnd(
                            (CardboardCutLineCalculationUnits.getDoubleValueByString("" + storedValue)) + ""));
            if (storedValue < minValue || storedValue > maxValue) {
                editText.setSelected(true);
            } else {
                editText.setSelected(false);
            }
        } else {
            // Without a stored value the default is shown, and this branch sets no mark.
            editText.setText(
                    CardboardCutLineCalculationUnits.
                            replaceEmptyEnd((CardboardCutLineCalculationUnits.
                                    getDoubleValueByString(defValue + "")) + ""));
        }
        // This final check reads the bounds from the field entry, not the ones passed in, and its
        // result replaces the mark set above.
        checkCartonValueInvalid(viewHolder, expressionMap, editText, editText.getText().toString());
    }

    /**
     * Only J, A, W and S are saved into the carton. Other symbols change the display but no bean
     * field.
     */
    private void fillCartonExtrasData(CartonBean data, String expressionItem, String value) {
        switch (expressionItem) {
            case "J":
                data.setTongue(value);
                break;
            case "A":
                data.setAttribute(value);
                break;
            case "W":
                data.setWiden(value);
                break;
            case "S":
                data.setShrinkage(value);
                break;
        }
    }

    /**
     * Marks the input when its text is empty or out of range. The bounds come from the field entry
     * found by the input's tag. If min or max is absent or not a number, max falls back to half
     * the carton breadth input, so breadth "300" gives 150; min keeps what was parsed before the
     * failure, else 0. Text that is not a number shows a toast and is checked as 0.
     */
    private void checkCartonValueInvalid(AppOrderViewHolder viewHolder,
                                         Map<String, PaperboardConfigBean.Fields> expressionMap,
                                         EditText editText, String numericValue) {
        PaperboardConfigBean.Fields fields = expressionMap.get((String) editText.getTag());
        double minValue = 0, maxValue = 0;
        try {
            minValue = Double.parseDouble(fields.getMinValue());
            maxValue = Double.parseDouble(fields.getMaxValue());
        } catch (Exception e) {
            String maxData = viewHolder.edtCartonBreath.getText().toString();
            if (!TextUtils.isEmpty(maxData)) {
                maxValue = BigDecimal.valueOf(Double.parseDouble(maxData.endsWith(".") ?
                        maxData.replace("\\.", "") : maxData)).
                        divide(BigDecimal.valueOf(2)).doubleValue();
            }
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(numericValue)) {
            editText.setSelected(true);
            return;
        }
        double numeric = 0;
        try {
            numeric = Double.parseDouble(numericValue);
        } catch (Exception e) {
            ToastUtils.showLong("数据转化异常，请输入正确数据");
        }
        if (numeric < minValue || numeric > maxValue) {
            editText.setSelected(true);
        } else {
            editText.setSelected(false);
        }
    }

    /**
     * Builds the shared bottom rows: delivery dates, special process, order tag and the four
     * free-text inputs. Visibility comes from AppOrderFactory flags, except for the two dates,
     * which show when the matching bean has a value. Both beans must be present; otherwise the
     * section is left as it was. Taps on date, process and tag report events that the host answers
     * with the matching payload.
     */
    private void initBottomCurrencyContent(AppOrderViewHolder viewHolder, OrderSpecificationBean bean, int position) {
        final CardBoardBean cardBoardBean = bean.getCardBoardInfo();
        final CartonBean cartonBean = bean.getCartonInfo();
        if (cardBoardBean == null || cartonBean == null) {
            return;
        }
        final int type = bean.getType();
        String expectedDeliveryTime = type == OrderSpecificationBean.TYPE_CARD_BOARD ?
                cardBoardBean.getExpectedDeliveryTime() :
                cartonBean.getExpectedDeliveryTime();
        String estimateDeliveryTime = type == OrderSpecificationBean.TYPE_CARD_BOARD ?
                cardBoardBean.getEstimateDeliveryTime() :
                cartonBean.getEstimateDeliveryTime();
        String selectedSpecialValue = AppOrderFactory.getSpecialProcessSelectedText(
                type == OrderSpecificationBean.TYPE_CARD_BOARD ?
                        cardBoardBean.getCrafts() : cartonBean.getCrafts());
        String orderTag = type == OrderSpecificationBean.TYPE_CARD_BOARD ?
                cardBoardBean.getOrderMark() : cartonBean.getOrderMark();
        // hasExpectedTime is true when an expected delivery time exists, and hasEstimateTime is true
        // when an estimate exists. The two flags below only copy AppOrderFactory's show settings.
        boolean hasExpectedTime = !TextUtils.isEmpty(expectedDeliveryTime);
        boolean hasEstimateTime = !TextUtils.isEmpty(estimateDeliveryTime);
        boolean specialProcessShow = AppOrderFactory.isShowSpecialProcess();
        boolean orderTagShow = AppOrderFactory.isShowOrderTagSelected();
        viewHolder.rlExpectedDeliveryDate.setVisibility(hasExpectedTime ? View.VISIBLE : View.GONE);
        viewHolder.rlEstimateDeliveryDate.setVisibility(hasEstimateTime ? View.VISIBLE : View.GONE);
        viewHolder.rlSpecialProcess.setVisibility(specialProcessShow ? View.VISIBLE : View.GONE);
        viewHolder.rlOrderTag.setVisibility(orderTagShow ? View.VISIBLE : View.GONE);
        if (hasEstimateTime) {
            viewHolder.tvEstimateDeliveryDate.setText(estimateDeliveryTime);
        }
        if (hasExpectedTime) {
            // The literal "null" is shown as empty, as in the payload handler.
            viewHolder.tvExpectedDeliverDate.setText(TextUtils.isEmpty(expectedDeliveryTime)
                    || "null".equals(expectedDeliveryTime) ? "" : expectedDeliveryTime);
        }
        if (specialProcessShow) {
            //启用特殊工艺
            viewHolder.tvSpecialProcess.setText(selectedSpecialValue);
        }
        if (orderTagShow) {
            viewHolder.tvOrderTag.setText(TextUtils.isEmpty(orderTag)
                    || "null".equals(orderTag) ? "" : orderTag);
        }
        viewHolder.tvExpectedDeliverDate.setOnClickListener(view
                -> onEventCallBack(type,
                OnAppOrderCallBackListener.EVENT_EXPECT_DELIVERY, position, position));
        viewHolder.tvSpecialProcess.setOnClickListener(view
                -> onEventCallBack(type,
                OnAppOrderCallBackListener.EVENT_SPECIAL_PROCESS, position, position));
        viewHolder.tvOrderTag.setOnClickListener(view
                -> onEventCallBack(type,
                OnAppOrderCallBackListener.EVENT_CHANGE_TAG, position, position));
        // Rejects an inserted chunk that contains the ellipsis "…" or ";". Returning "" drops the
        // whole chunk, so pasting "a;b" inserts nothing. Returning null keeps the input as typed.
        InputFilter inputFilter = new InputFilter() {
            Pattern pattern = Pattern.compile("[……;…]");

            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end,
                                       Spanned spanned, int dstart, int dend) {
                Matcher matcher = pattern.matcher(charSequence.toString());
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        };
        boolean remarkShow = AppOrderFactory.isShowRemark();
        boolean poNoShow = AppOrderFactory.isShowPoNo();
        boolean articleNumberShow = AppOrderFactory.isShowArticleNumber();
        boolean deliveryRequireShow = AppOrderFactory.isShowDeliveryRequirement();
        viewHolder.llRemark.setVisibility(remarkShow ? View.VISIBLE : View.GONE);
        viewHolder.llPoNo.setVisibility(poNoShow ? View.VISIBLE : View.GONE);
        viewHolder.llArticleNumber.setVisibility(articleNumberShow ? View.VISIBLE : View.GONE);
        viewHolder.llRequirementRemark.setVisibility(deliveryRequireShow ? View.VISIBLE : View.GONE);
        if (remarkShow) {
            String note = type == OrderSpecificationBean.TYPE_CARD_BOARD ?
                    cardBoardBean.getNote() : cartonBean.getNote();
            final int productNoteLengthLimit = AppOrderFactory.getProductRemakeLengthLimit();
            // The length limit is applied before the character filter. Reaching exactly the limit
            // while focused reports EVENT_REMARK_LIMIT, and the hint text comes from
            // AppOrderFactory.getLengthLimit.
            viewHolder.edtRemark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                    productNoteLengthLimit), inputFilter});
            viewHolder.edtRemark.setText(StringUtils.getValueOrEmpty(note));
            viewHolder.edtRemark.setHint(AppOrderFactory.getLengthLimit(productNoteLengthLimit));
            setSingleTextWatcher(viewHolder.edtRemark, new CustomTextWatcher() {
                @Override
                void afterChange(Editable editable) {
                    if (viewHolder.edtRemark.hasFocus()) {
                        if (type == OrderSpecificationBean.TYPE_CARD_BOARD) {
                            cardBoardBean.setNote(editable.toString());
                        } else {
                            cartonBean.setNote(editable.toString());
                        }
                        if (editable.length() == productNoteLengthLimit) {
                            onEventCallBack(type,
                                    OnAppOrderCallBackListener.EVENT_REMARK_LIMIT, position, position);
                        }
                    }
                }
            });
        }
        if (poNoShow) {
            String poNo = type == OrderSpecificationBean.TYPE_CARD_BOARD ?
                    cardBoardBean.getPoNo() : cartonBean.getPoNo();
            final int poNoLengthLimit = AppOrderFactory.getPoNoLengthLimit();
            viewHolder.edtPoNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                    poNoLengthLimit), inputFilter});
            viewHolder.edtPoNo.setText(StringUtils.getValueOrEmpty(poNo));
            viewHolder.edtPoNo.setHint(AppOrderFactory.getLengthLimit(poNoLengthLimit));
            setSingleTextWatcher(viewHolder.edtPoNo, new CustomTextWatcher() {
                @Override
                void afterChange(Editable editable) {
                    if (viewHolder.edtPoNo.hasFocus()) {
                        if (type == OrderSpecificationBean.TYPE_CARD_BOARD) {
                            cardBoardBean.setPoNo(editable.toString());
                        } else {
                            cartonBean.setPoNo(editable.toString());
                        }
                        // The PO number reports the same EVENT_REMARK_LIMIT event at its own
                        // limit.
                        if (editable.length() == poNoLengthLimit) {
                            onEventCallBack(type,
                                    OnAppOrderCallBackListener.EVENT_REMARK_LIMIT, position, position);
                        }
                    }
                }
            });
        }
        if (articleNumberShow) {
            String artNo = type == OrderSpecificationBean.TYPE_CARD_BOARD ?
                    cardBoardBean.getArtNo() : cartonBean.getArtNo();
            final int articleNumberLengthLimit = AppOrderFactory.getArticleNumberLengthLimit();
            viewHolder.edtArticleNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                    articleNumberLengthLimit), inputFilter});
            viewHolder.edtArticleNumber.setHint(AppOrderFactory.getLengthLimit(articleNumberLengthLimit));
            viewHolder.edtArticleNumber.setText(StringUtils.getValueOrEmpty(artNo));
            // The article number is saved on focus and sends no limit event.
            setSingleTextWatcher(viewHolder.edtArticleNumber, new CustomTextWatcher() {
                @Override
                void afterChange(Editable editable) {
                    if (viewHolder.edtArticleNumber.hasFocus()) {
                        if (type == OrderSpecificationBean.TYPE_CARD_BOARD) {
                            cardBoardBean.setArtNo(editable.toString());
                        } else {
                            cartonBean.setArtNo(editable.toString());
                        }
                    }
                }
            });
        }
        if (deliveryRequireShow) {
            String deliveryRequire = type == OrderSpecificationBean.TYPE_CARD_BOARD ?
                    cardBoardBean.getDeliveryRequire() : cartonBean.getDeliveryRequire();
            final int deliveryRequirementLengthLimit = AppOrderFactory.getDeliveryRequirementLengthLimit();
            viewHolder.edtRequirementRemark.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(deliveryRequirementLengthLimit), inputFilter});
            viewHolder.edtRequirementRemark.setText(StringUtils.getValueOrEmpty(deliveryRequire));
            viewHolder.edtRequirementRemark.setHint(
                    AppOrderFactory.getLengthLimit(deliveryRequirementLengthLimit));
            setSingleTextWatcher(viewHolder.edtRequirementRemark, new CustomTextWatcher() {
                @Override
                void afterChange(Editable editable) {
                    if (viewHolder.edtRequirementRemark.hasFocus()) {
                        if (type == OrderSpecificationBean.TYPE_CARD_BOARD) {
                            cardBoardBean.setDeliveryRequire(editable.toString());
                        } else {
                            cartonBean.setDeliveryRequire(editable.toString());
                        }
                        // The delivery requirement reports EVENT_REMARK_LIMIT at its limit, like
                        // the remark.
                        if (editable.toString().length() == deliveryRequirementLengthLimit) {
                            onEventCallBack(type,
                                    OnAppOrderCallBackListener.EVENT_REMARK_LIMIT, position, position);
                        }
                    }
                }
            });
        }
    }

    /**
     * Sizes the bottom spacer from the number of enabled bottom rows. Fewer rows get a taller
     * spacer, for example 3 rows give 70dp. Six or more rows hide it. The delivery times are
     * read from the bean that matches the item type.
     */
    private void initBottomView(AppOrderViewHolder viewHolder,
                                OrderSpecificationBean bean, int position) {
        // Uses the same date conditions as initBottomCurrencyContent, so the count matches the
        // rows actually shown.
        boolean hasExpectedTime = !TextUtils.isEmpty(bean.getType() == OrderSpecificationBean.TYPE_CARD_BOARD ?
                bean.getCardBoardInfo().getExpectedDeliveryTime() : bean.getCartonInfo().getExpectedDeliveryTime());
        boolean hasEstimateTime = !TextUtils.isEmpty(bean.getType() == OrderSpecificationBean.TYPE_CARD_BOARD ?
                bean.getCardBoardInfo().getEstimateDeliveryTime() : bean.getCartonInfo().getEstimateDeliveryTime());
        boolean specialProcessShow = AppOrderFactory.isShowSpecialProcess();
        boolean orderTagShow = AppOrderFactory.isShowOrderTagSelected();
        boolean remarkShow = AppOrderFactory.isShowRemark();
        boolean poNoShow = AppOrderFactory.isShowPoNo();
        boolean articleNumberShow = AppOrderFactory.isShowArticleNumber();
        boolean deliveryRequireShow = AppOrderFactory.isShowDeliveryRequirement();
        // index counts the enabled bottom rows, up to eight. For example, no dates and no flags
        // give 0 and a 200dp spacer, and five rows give 20dp.
        int space = 0;
        int index = 0;
        if (hasExpectedTime) {
            index++;
        }
        if (hasEstimateTime) {
            index++;
        }
        if (specialProcessShow) {
            index++;
        }
        if (orderTagShow) {
            index++;
        }
        if (remarkShow) {
            index++;
        }
        if (poNoShow) {
            index++;
        }
        if (articleNumberShow) {
            index++;
        }
        if (deliveryRequireShow) {
            index++;
        }
        if (index >= 6) {
            viewHolder.vBottom.setVisibility(View.GONE);
        } else {
            viewHolder.vBottom.setVisibility(View.VISIBLE);
            switch (index) {
                case 0:
                    space = 200;
                    break;
                case 1:
                    space = 130;
                    break;
                case 2:
                    space = 100;
                    break;
                case 3:
                    space = 70;
                    break;
                case 4:
                    space = 50;
                    break;
                case 5:
                    space = 20;
                    break;

            }
            // dp is converted to pixels with the application context.
            int heightDp = DensityUtils.dp2px(MainApplication.getInstance().getApplicationContext(), space);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightDp);
            viewHolder.vBottom.setLayoutParams(params);
        }
    }

    /**
     * Handles Next. An input with a plain tag is a line input (an Integer index, turned into "0"
     * to "8") or an expression input (a symbol string). Without a tag, the input id decides. The
     * input holding the breadth side, the second unreversed or the first reversed, reports
     * EVENT_CARDBOARD_BREATH_CHANGE. Quantity reports EVENT_CALCULATION, and the width-order
     * breadth input reports EVENT_BREADTH_VALUE. Other inputs do nothing.
     */
    private void onKeyboardNextCall(int viewId, Object tags,
                                    OrderSpecificationBean bean, AppOrderViewHolder viewHolder, int position) {
        String tag = "";
        if (tags != null) {
            if (tags instanceof Integer) {
                tag = tags + "";
            }
            if (tags instanceof String) {
                tag = (String) tags;
            }
        }
        if (TextUtils.isEmpty(tag) || "null".equals(tag)) {
            switch (viewId) {
                case R.id.edt_cardboard_length:
                    if (lwReversion) {
                        onEventCallBack(OrderSpecificationBean.TYPE_CARD_BOARD,
                                OnAppOrderCallBackListener.EVENT_CARDBOARD_BREATH_CHANGE, position, position);
                    }
                    break;
                case R.id.edt_cardboard_breath:
                    if (!lwReversion) {
                        onEventCallBack(OrderSpecificationBean.TYPE_CARD_BOARD,
                                OnAppOrderCallBackListener.EVENT_CARDBOARD_BREATH_CHANGE, position, position);
                    }
                    break;
                case R.id.edt_cardboard_quantity:
                    onEventCallBack(OrderSpecificationBean.TYPE_CARD_BOARD, OnAppOrderCallBackListener.EVENT_CALCULATION, position, position);
                    break;
                case R.id.edt_breadth_value:
                    onEventCallBack(OrderSpecificationBean.TYPE_CARD_BOARD, OnAppOrderCallBackListener.EVENT_BREADTH_VALUE, position, position);
                    break;
            }
            return;
        }
        switch (tag) {
            case "J":
            case "S":
            case "W":
            case "A":
            case "0":
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
            case "8":
            case "9":
                // A tagged input runs the line calculation only when its id is one of the nine
                // line inputs. An expression input gets no action on Next.
                EditText editText = getEditById(viewId, viewHolder);
                if (editText != null) {
                    onCardboardPressureCalculation(bean.getCardBoardInfo(), viewHolder, editText, position);
                }
                break;
        }

    }

    /**
     * Handles Done. The breadth-side input reports EVENT_CARDBOARD_BREATH_CHANGE, then
     * EVENT_CALCULATION. The length-side input, quantity and carton sizes report
     * EVENT_CALCULATION, and the width-order breadth input reports EVENT_BREADTH_VALUE. A tagged
     * input runs the line calculation if it is a line input, then reports EVENT_CALCULATION;
     * expression inputs report it as well.
     */
    private void onKeyboardCompleteCall(int viewId, Object tags,
                                        OrderSpecificationBean bean, AppOrderViewHolder viewHolder, int position) {
        String tag = "";
        if (tags != null) {
            if (tags instanceof Integer) {
                tag = tags + "";
            }
            if (tags instanceof String) {
                tag = (String) tags;
            }
        }
        int type = bean.getType();
        //完成
        if (TextUtils.isEmpty(tag) || "null".equals(tag)) {
            switch (viewId) {
                case R.id.edt_cardboard_length:
                    if (lwReversion) {
                        onEventCallBack(OrderSpecificationBean.TYPE_CARD_BOARD,
                                OnAppOrderCallBackListener.EVENT_CARDBOARD_BREATH_CHANGE, position, position);
                        onEventCallBack(OrderSpecificationBean.TYPE_CARD_BOARD,
                                OnAppOrderCallBackListener.EVENT_CALCULATION, position, position);
                    } else {
                        onEventCallBack(type, OnAppOrderCallBackListener.EVENT_CALCULATION, position, position);
                    }
                    break;
                case R.id.edt_cardboard_breath:
                    if (lwReversion) {
                        onEventCallBack(type, OnAppOrderCallBackListener.EVENT_CALCULATION, position, position);
                    } else {
                        onEventCallBack(OrderSpecificationBean.TYPE_CARD_BOARD,
                                OnAppOrderCallBackListener.EVENT_CARDBOARD_BREATH_CHANGE, position, position);
                        onEventCallBack(OrderSpecificationBean.TYPE_CARD_BOARD,
                                OnAppOrderCallBackListener.EVENT_CALCULATION, position, position);
                    }
                    break;
                case R.id.edt_breadth_value:
                    onEventCallBack(OrderSpecificationBean.TYPE_CARD_BOARD, OnAppOrderCallBackListener.EVENT_BREADTH_VALUE, position, position);
                    break;
                // Line inputs carry an Integer tag once bound, so they usually take the tagged
                // branch below rather than this case.
                case R.id.edt_cardboard_line_a:
                case R.id.edt_cardboard_line_b:
                case R.id.edt_cardboard_line_c:
                case R.id.edt_cardboard_line_d:
                case R.id.edt_cardboard_line_e:
                case R.id.edt_cardboard_line_f:
                case R.id.edt_cardboard_line_g:
                case R.id.edt_cardboard_line_h:
                case R.id.edt_cardboard_line_i:
                case R.id.edt_cardboard_quantity:
                case R.id.edt_carton_length:
                case R.id.edt_carton_breath:
                case R.id.edt_carton_height:
                case R.id.edt_carton_quantity:
                    onEventCallBack(type, OnAppOrderCallBackListener.EVENT_CALCULATION, position, position);
                    break;
                default:
                    break;
            }
            return;
        }
        switch (tag) {
            case "J":
            case "S":
            case "W":
            case "A":
            case "0":
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
            case "8":
            case "9":
                EditText editText = getEditById(viewId, viewHolder);
                if (editText != null) {
                    onCardboardPressureCalculation(bean.getCardBoardInfo(), viewHolder, editText, position);
                }
                onEventCallBack(type, OnAppOrderCallBackListener.EVENT_CALCULATION, position, position);
                break;
            default:
                break;
        }
    }

    /** Sends Next (next true) or Done to the item that holds the edited field, else to the bound one. */
    private void onKeyboardCall(boolean next, EditText editText, OrderSpecificationBean bound, AppOrderViewHolder holder, int position) {
        // getAdapterPosition gives NO_POSITION when the found row is not bound to an item at that
        // moment. The values captured at bind are then used unchanged.
        AppOrderViewHolder target = findOwnerHolder(editText, holder);
        int targetPosition = target.getAdapterPosition();
        if (targetPosition != RecyclerView.NO_POSITION) {
            bound = orderInfoList.get(targetPosition);
            holder = target;
            position = targetPosition;
        }
        if (next) {
            onKeyboardNextCall(editText.getId(), editText.getTag(), bound, holder, position);
        } else {
            onKeyboardCompleteCall(editText.getId(), editText.getTag(), bound, holder, position);
        }
    }

    /**
     * Climbs from the field through its parents to the first view tagged with a holder under
     * R.id.item_layout, which is each row's item view. A field that is not inside a tagged row
     * yields fallback.
     */
    private AppOrderViewHolder findOwnerHolder(View view, AppOrderViewHolder fallback) {
        View current = view;
        while (current != null) {
            if (current.getTag(R.id.item_layout) instanceof AppOrderViewHolder) {
                return (AppOrderViewHolder) current.getTag(R.id.item_layout);
            }
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        return fallback;
    }

    /**
     * Keeps at most one watcher from this adapter on each input. The watcher is stored as a keyed
     * tag under the input's own id, and the previous one is removed first, so rebinding a recycled
     * row does not stack watchers. The keyed tag is separate from the plain tag that holds line
     * indexes and expression symbols.
     */
    private void setSingleTextWatcher(EditText editText, TextWatcher watcher) {
        Object previous = editText.getTag(editText.getId());
        if (previous instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) previous);
        }
        editText.setTag(editText.getId(), watcher);
        editText.addTextChangedListener(watcher);
    }

    /**
     * Events are dropped when no listener is set.
     */
    private void onEventCallBack(int type, int event, int position, int subPosition) {
        if (onAppOrderCallBackListener != null) {
            onAppOrderCallBackListener.onAppOrderCallBack(type, event, position, subPosition);
        }
    }

    /**
     * Event codes sent to the host. subPosition is the tapped index for the four grid events, the
     * current cut count for EVENT_CUT_COUNT_CHANGE, 0 for EVENT_BOX_INFO, and the row position
     * otherwise. Several codes are also used as notifyItemChanged payloads, which the payload bind
     * reads.
     */
    public interface OnAppOrderCallBackListener {

        //创单的所有事件回调
        int EVENT_SPECIFICATION = 0;//箱型点击事件
        int EVENT_PRESSURE = 1;//边压点击事件
        int EVENT_PRESSURE_DEEP = 2;//压深点击事件
        int EVENT_PIECE = 3;//片数点击事件
        int EVENT_BOX_INFO = 4;//箱型信息点击
        int EVENT_EXPECT_DELIVERY = 5;//期望出货时间点击
        int EVENT_REMARK_LIMIT = 6;//订单note到字数极限的时候的事件
        int EVENT_CARDBOARD_BREATH_CHANGE = 7;//长宽切换事件
        int EVENT_CUT_COUNT_CHANGE = 8;//压线改变事件
        int EVENT_MATERIAL_OR_CORRUGATED_EMPTY = 9;//材质楞别未填写
        int EVENT_CALCULATION = 10;//触发计算
        int EVENT_CALCULATION_UPDATE = 11;//触发计算后更新数据
        int EVENT_MORE_BOX_CLICK = 12;//更多箱型点击
        int EVENT_PRESSURE_ERROR_INFO = 13;//边压的数据错误信息
        int EVENT_FINAL_CALCULATION = 14;//最终验算时触发
        int EVENT_BREADTH_VALUE = 15;//尺寸宽度值的回调
        int EVENT_CHANGE_TAG = 16;//选择标签
        int EVENT_SPECIAL_PROCESS = 17;//特殊工艺被点击
        int EVENT_DOOR_WIDTH_INCH_MM_VALUE = 18;//输入in门幅解析的MM值发生改变

        /**
         * type is the item type, taken from the row's bean for most events. The line-input gates
         * and several keyboard paths pass the cardboard type directly, and the breadth input's
         * gate passes 1.
         */
        void onAppOrderCallBack(int type, int event, int position, int subPosition);
    }

    /**
     * Called after every bind, full or partial, with no arguments.
     */
    public interface OnAppOrderNotifyChangeListener {

        void onNotifyChange();
    }
}
