/*
 * Lets the user file an after-sale request for one or more order lines, which arrive as JSON in
 * the fragment arguments. initData parses those lines and attaches the service-type and cause
 * option lists. initAdapter renders each line with quantity and amount fields whose watchers write
 * back into selectList, and initUploadImage builds the picture grid and the ViewModel observers.
 * Tapping next validates every line, then uploads the chosen pictures one at a time, with each
 * upload success starting the next. After the last picture it checks orderSameResult for earlier
 * requests before sending an UploadIssueRequest. Type and cause choices return from
 * AfterSaleTypeFragment dialogs through onFragmentResult, which replaces the row at
 * selectPosition.
 */
package com.zalsabex.three.order.afterSale;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.aop.AppFuncTrack;
import com.zalsabex.three.order.AfterSaleAddViewModel;
import com.zalsabex.three.repo.OrderSameBean;
import com.zalsabex.three.repo.api.AfterSaleIssueBean;
import com.zalsabex.three.repo.api.AfterSaleListBean;
import com.zalsabex.three.repo.api.UploadIssueRequest;
import com.zalsabex.three.utils.EditextLimitUtils;
import com.zalsabex.three.utils.GlideEngine;
import com.zalsabex.three.utils.PicSelectUtils;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.utils.ViewUtil;
import com.zalsabex.three.utils.permission.MyPermissionResultListener;
import com.zalsabex.three.utils.permission.PermissionUtil;
import com.zalsabex.three.utils.recyclerview.BaseAdapterHelper;
import com.zalsabex.three.utils.recyclerview.BaseRecyclerviewAdapter;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.view.MyRecyclerView;
import com.zalsabex.three.vo.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MyPermissionResultListener so that the storage and camera check started from the
 * add-picture tile reports back through permissionSuccess or permissionFail.
 */
public class AfterSaleAddNewFragment extends BaseFragment implements MyPermissionResultListener {
    @BindView(R.id.recycler_view_product)
    MyRecyclerView recyclerViewProduct;
    @BindView(R.id.ed_after_sales_content)
    EditText edAfterSalesContent;
    @BindView(R.id.upload_more_payment_image)
    RecyclerView uploadMorePaymentImage;

    /**
     * Request codes for the type and cause dialogs; onFragmentResult uses them to tell the two
     * results apart, and only the type dialog updates selectedService.
     */
    private static final int REQUEST_CODE_AFTER_TYPE = 1001;
    private static final int REQUEST_CODE_AFTER_CAUSE = 1002;
    /**
     * Key put into the result bundle when the request is accepted, so the caller can tell a
     * successful submit from a plain back press.
     */
    public static final String ADD_AFTER_SALE_SUCCESS = "add_after_sale_success";

    private BaseRecyclerviewAdapter<AfterSaleListBean.ListBean> adapter;
    private BaseRecyclerviewAdapter<LocalMedia> picAdapter;
    /**
     * Picture tiles; a null entry at the end stands for the add tile and is present whenever fewer
     * than 9 pictures are chosen, so size 1 means nothing has been picked yet.
     */
    private List<LocalMedia> picList = new ArrayList<>();
    private AfterSaleAddViewModel mViewModel;

    /**
     * Rows shown by the product adapter; edits, dialog results and selected issues all land here,
     * and the whole list is serialized into the request's materials field.
     */
    private List<AfterSaleListBean.ListBean> selectList = new ArrayList<>();
    /**
     * Compressed paths queued for upload, indexed by upLoadCount while the uploads run one by one.
     */
    private ArrayList<String> subscribePicList = new ArrayList<>();

    private CommDialogUtils.CommDialog dialog;

    /**
     * Collects each uploaded path followed by ';'; it is recreated on every submit attempt so that
     * a retry starts empty.
     */
    private StringBuilder picInfo;
    private String picRequest;
    /**
     * Number of pictures uploaded so far in the current submit; it doubles as the index of the
     * next path in subscribePicList.
     */
    private int upLoadCount;
    /**
     * Row whose dialog is open; onFragmentResult writes the returned bean back at this index.
     */
    private int selectPosition;
    /**
     * When true, dimensions are shown width first, then length.
     */
    private boolean isLwFlag;
    /**
     * Label of the last service type chosen in the type dialog. It is one field for all rows, so
     * the latest choice drives the complaint and amount checks for every row.
     */
    private String selectedService = "";

    /**
     * Order matters: initData gives entry i the type i + 1, and the code treats index 3 as a
     * complaint and indexes 0 and 1 as the types with an amount cap.
     */
    private String[] saleTypeData = new String[]{"仅退款", "退货退款", "退换货", "投诉"};
    private String[] saleCauseData = new String[]{"外观原因", "性能问题", "交付问题"};
    /**
     * The three issue arrays belong to causes 1, 2 and 3 in that order, matching saleCauseData.
     */
    private String[] saleAppearanceProblemData = new String[]{"弯翘", "爆线", "破损", "折痕", "排骨纹", "起泡", "尺寸与方正度", "厚度与楞型", "面纸颜色", "理堆不整齐", "数量有误", "不良数多", "材质或克重有误", "其它"};
    private String[] salePerformanceProblemData = new String[]{"边压强度", "破裂强度", "含水量", "其它"};
    private String[] saleDeliveryProblemData = new String[]{"线路不合理", "逾期交付", "回签有误", "运输破损", "打包不规范", "装卸未垫纸板", "其它"};

    /**
     * Built once in initData, and the same list objects are handed to every row.
     */
    private List<AfterSaleIssueBean> saleTypeBeanList = new ArrayList<>();
    private List<AfterSaleIssueBean> saleCauseBeanList = new ArrayList<>();

    /**
     * The caller must set arguments with "orderId" and "afterSaleListBean", since
     * onActivityCreated reads getArguments() without a null check.
     */
    public static AfterSaleAddNewFragment newInstance() {
        return new AfterSaleAddNewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_after_sale_add_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setTitle("提交反馈");
        mViewModel = ViewModelProviders.of(this).get(AfterSaleAddViewModel.class);
        mViewModel.setOrderId(getArguments().getString("orderId"));

        // The input passes the project's character filter first, then a 50-character cap.
        edAfterSalesContent.setFilters(new InputFilter[]{  EditextLimitUtils.getInputFilter(), new InputFilter.LengthFilter(50)});

        initData();
        initAdapter();
        initUploadImage();
    }

    private void initAdapter(){

        recyclerViewProduct.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        // Binds one order line. Most of it is display, but it also seeds and tracks the editable
        // quantity and amount and hooks up the type, cause and issue selectors.
        adapter = new BaseRecyclerviewAdapter<AfterSaleListBean.ListBean>(requireContext(), R.layout.order_after_sale_add_item) {
            // Shared by all bindings of this adapter and reset on every call, so it never carries
            // one row's value into another.
            private String corrugatedType;

            @Override
            public void onUpdate(BaseAdapterHelper helper, AfterSaleListBean.ListBean item, int position) {
                // For example, a type of "B" becomes "(B楞)" after the material code; an empty type
                // adds nothing.
                if (!TextUtils.isEmpty(item.getCorrugatedType())) {
                    corrugatedType = "(" + item.getCorrugatedType() + "楞)";
                } else {
                    corrugatedType = "";
                }
                helper.setText(R.id.tv_order_product, item.getMaterialCode() + corrugatedType);
                helper.setText(R.id.tv_order_product_price, "¥" + item.getProductPrice());
                String tempX = StringUtils.getNotEndZero(item.getSizeX());
                // When doorWidthOrder is "1", the second dimension is the door width and gets the
                // door-width label instead of the plain width label.
                String widthLabel = "1".equals(item.getDoorWidthOrder()) ? "幅宽" : "宽";
                String tempY = StringUtils.getNotEndZero("1".equals(item.getDoorWidthOrder()) ? item.getDoorWidth() : item.getSizeY());
                // For example, sizeX 1000 and width 800 show "宽*长(mm):800*1000" when the flag is
                // set and "长*宽(mm):1000*800" otherwise.
                if (isLwFlag){
                    helper.setText(R.id.tv_width_height, widthLabel+ "*长(mm):" + tempY + "*" + tempX);
                } else {
                    helper.setText(R.id.tv_width_height, "长*" + widthLabel + "(mm):" + tempX + "*" + tempY);
                }
                helper.setText(R.id.tv_order_quantity, StringUtils.getNotEndZero(item.getQuantity()) + "片");
                EditText etInputCount = helper.getView(R.id.et_input_count);
                EditText etInputAmount = helper.getView(R.id.et_input_amount);
                // Each field keeps its watcher as a tag under its own id. A recycled view detaches
                // the previous binding's watcher first; otherwise setText below would write into
                // the bean of the position that view last showed.
                if (etInputCount.getTag(R.id.et_input_count) instanceof TextWatcher) {
                    etInputCount.removeTextChangedListener((TextWatcher) etInputCount.getTag(R.id.et_input_count));
                }
                if (etInputAmount.getTag(R.id.et_input_amount) instanceof TextWatcher) {
                    etInputAmount.removeTextChangedListener((TextWatcher) etInputAmount.getTag(R.id.et_input_amount));
                }
                // A complaint starts from the delivered quantity; every other type starts from the
                // remaining maximum.
                if (saleTypeData[3].equals(selectedService)) {
                    etInputCount.setText(StringUtils.getNotEndZero(item.getDeliveredQuantity()));
                } else {
                    etInputCount.setText(StringUtils.getNotEndZero(item.getMaxQuantity()));
                }
                // The starting amount is maxQuantity times valuationPrice formatted to two
                // decimals, so 100 pieces at 1.25 give the formatted value of 125. It always uses
                // maxQuantity, even when the count field was seeded with the delivered quantity.
                etInputAmount.setText(StringUtils.getFormatFloatWithTwo(Double.parseDouble(item.getMaxQuantity()) * Double.parseDouble(item.getValuationPrice())));
                // The watchers are detached while the starting values are set, so the row keeps
                // the shown quantity and amount here.
                selectList.get(position).setApplyQuantity(etInputCount.getText().toString());
                selectList.get(position).setApplyAmount(etInputAmount.getText().toString());
                ImageView ivProductImg = helper.getView(R.id.iv_order_product);
                Glide.with(ivProductImg).load(StringUtils.getCorrugateImageUrl(item.getCorrugatedType())).into(ivProductImg);
                helper.setVisible(R.id.tv_fknumber, false);
                helper.setVisible(R.id.tv_ksnumber, false);
                // Carton details appear only when cartonParam is present; an empty pieceText falls
                // back to the one-piece label.
                if (item.cartonParam != null) {
                    helper.setVisible(R.id.tv_zx_text1, View.VISIBLE);
                    helper.setVisible(R.id.tv_zx_text2, View.VISIBLE);
                    ((TextView) helper.getView(R.id.tv_zx_text1)).setText(new StringBuilder().append("纸箱信息：").append(item.cartonParam.typeText).append(TextUtils.isEmpty(item.cartonParam.pieceText) ? "(一片式)" : ("(" + item.cartonParam.pieceText + ")")).toString());
                    helper.setText(R.id.tv_zx_text2, "长*宽*高(mm):" + item.cartonParam.length + "*" + item.cartonParam.breadth + "*" + item.cartonParam.height);
                } else {
                    helper.setVisible(R.id.tv_zx_text1, View.GONE);
                    helper.setVisible(R.id.tv_zx_text2, View.GONE);
                }
                helper.setVisible(R.id.tv_msnumber, true);
                // An empty or zero length shows "--" instead of a number of metres.
                if (TextUtils.isEmpty(item.productMetre) || Double.parseDouble(item.productMetre) == 0) {
                    helper.setText(R.id.tv_msnumber, "米数:" + "--");
                } else {
                    helper.setText(R.id.tv_msnumber, "米数:" + item.productMetre + "米");
                }

                //实付显示
                helper.setText(R.id.tv_practical_amount, "实付：¥" + item.getTotalPrice());
                TextView tvOrderLine = helper.getView(R.id.tv_order_line);
                String lineSuffix = ")";
                // Only cases 1 and 4 use this prefix: mode 1 reads as clean edge, and any other
                // mode reads as rough edge. For example, mode 4 with lineMode 2, depth "3" and
                // size "10" gives "压线信息：10(毛边有压线/平压/加深)".
                String cuttingStr = "(" + (1 == item.getCuttingMode() ? "净边有压线/" : "毛边有压线/");
                switch (item.getCuttingMode()) {
                    case 1:
                    case 4:
                        String lineStr = "";
                        // A lineMode outside 1 to 3 leaves the line style empty, so only the size,
                        // edge and depth remain.
                        switch (Integer.parseInt(item.getLineMode())) {
                            case 1:
                                lineStr = "凹凸";
                                break;
                            case 2:
                                lineStr = "平压";
                                break;
                            case 3:
                                lineStr = "尖尖";
                                break;
                            default:
                                break;
                        }
                        // A depth other than "1", "2" or "3" leaves the suffix as just ")".
                        String lineDepth = item.getLineDepth();
                        if (lineDepth.equals("1"))
                            lineSuffix = ("/普通" + lineSuffix);
                        else if (lineDepth.equals("2"))
                            lineSuffix = ("/减浅" + lineSuffix);
                        else if (lineDepth.equals("3"))
                            lineSuffix = ("/加深" + lineSuffix);
                        tvOrderLine.setText("压线信息：" + item.getLineSize() + cuttingStr + lineStr + lineSuffix);
                        break;
                    case 2:
                        tvOrderLine.setText("压线信息: " + "净边无压线");
                        break;
                    case 3:
                        tvOrderLine.setText("压线信息: " + "毛边");
                        break;
                    default:
                        break;
                }
                helper.setText(R.id.tv_service_type, item.getAfterSaleType()).setText(R.id.tv_after_sale, item.getAfterSaleCause());
                // Service types 0, 1 and 2 show the amount row; any other type hides it.
                if (item.getServiceType() == 0 || item.getServiceType() == 1 || item.getServiceType() == 2) {
                    helper.setVisible(R.id.ll_apply_amount, View.VISIBLE);
                } else {
                    helper.setVisible(R.id.ll_apply_amount, View.GONE);
                }

                //遍历集合，找到选中的问题说明并显示
                for (AfterSaleIssueBean bean : item.getSaleCauseBeanList()) {
                    if (bean.isSelect()) {
                        FlexboxLayout rgSelectIssue = helper.getView(R.id.gv_item);
                        // Cleared before filling so that rebinding a recycled row does not stack a
                        // second set of chips.
                        rgSelectIssue.removeAllViews();
                        for (int i = 0; i < bean.getItemBeanList().size(); i++) {
                            final AfterSaleIssueBean.AfterSaleIssueItemBean issueBean = bean.getItemBeanList().get(i);
                            TextView tvIssue = new TextView(getActivity());
                            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                            // Margins are 0 left, 10 top, 10 right and 5 bottom in dp, which
                            // spaces the chips as they wrap in the flex layout.
                            params.setMargins(ViewUtil.dip2px(getActivity(), 0), ViewUtil.dip2px(getActivity(), 10), ViewUtil.dip2px(getActivity(), 10), ViewUtil.dip2px(getActivity(), 5));
                            tvIssue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            tvIssue.setPadding(ViewUtil.dip2px(getActivity(), 12), ViewUtil.dip2px(getActivity(), 2), ViewUtil.dip2px(getActivity(), 12), ViewUtil.dip2px(getActivity(), 2));
                            tvIssue.setText(issueBean.getIssue());
                            tvIssue.setLayoutParams(params);
                            rgSelectIssue.addView(tvIssue);
                            if (issueBean.isSelect()) {
                                tvIssue.setBackground(getResources().getDrawable(R.drawable.shape_round_e4f0ff_10));
                                tvIssue.setTextColor(getResources().getColor(R.color.theme_blue_color));
                            } else {
                                tvIssue.setBackground(getResources().getDrawable(R.drawable.shape_round_ededed_10));
                                tvIssue.setTextColor(getResources().getColor(R.color.color6));
                            }
                            // Captures the chip index so the click handler can write to the same
                            // slot in the row's cause list.
                            final int finalI = i;
                            tvIssue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Toggles the chip, then stores it back into the row's cause
                                    // whose type equals afterReasonType. onViewClicked later reads
                                    // these flags to build the row's types.
                                    boolean select = !issueBean.isSelect();
                                    issueBean.setSelect(select);
                                    for (int i = 0; i < selectList.get(position).getSaleCauseBeanList().size(); i++) {
                                        AfterSaleIssueBean temp = selectList.get(position).getSaleCauseBeanList().get(i);
                                        if (item.getAfterReasonType() == temp.getType()) {
                                            selectList.get(position).getSaleCauseBeanList().get(i).getItemBeanList().set(finalI, issueBean);
                                        }
                                    }
                                    if (select) {
                                        tvIssue.setBackground(getResources().getDrawable(R.drawable.shape_round_e4f0ff_10));
                                        tvIssue.setTextColor(getResources().getColor(R.color.theme_blue_color));
                                    } else {
                                        tvIssue.setBackground(getResources().getDrawable(R.drawable.shape_round_ededed_10));
                                        tvIssue.setTextColor(getResources().getColor(R.color.color6));
                                    }
                                }
                            });
                        }
                        break;
                    }
                }

                // 申请售后数量改变
                TextWatcher countWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        selectList.get(position).setApplyQuantity(s.toString());
                        if (!TextUtils.isEmpty(s.toString())) {
                            //改变金额
                            etInputAmount.setText(StringUtils.getFormatFloatWithTwo(Double.parseDouble(s.toString()) * Double.parseDouble(item.getValuationPrice())));
                        } else {
                            etInputAmount.setText("");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }

                };
                etInputCount.addTextChangedListener(countWatcher);
                etInputCount.setTag(R.id.et_input_count, countWatcher);
                TextWatcher amountWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Stores whatever is in the field, including an empty string, so
                        // onViewClicked sees the latest value.
                        selectList.get(position).setApplyAmount(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                etInputAmount.addTextChangedListener(amountWatcher);
                etInputAmount.setTag(R.id.et_input_amount, amountWatcher);

                // Records the row and opens the dialog with a JSON copy of it; mode 0 selects a
                // type and mode 1 a cause. The edited bean comes back in onFragmentResult.
                helper.setOnClickListener(R.id.ll_service_type, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPosition = position;
                        showDialog(AfterSaleTypeFragment.newInstance(0, new Gson().toJson(selectList.get(position))), REQUEST_CODE_AFTER_TYPE);
                    }
                });

                helper.setOnClickListener(R.id.ll_after_sale, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPosition = position;
                        showDialog(AfterSaleTypeFragment.newInstance(1, new Gson().toJson(selectList.get(position))), REQUEST_CODE_AFTER_CAUSE);
                    }
                });
            }
        };
        // The adapter shows selectList, so replacing an entry and calling notifyDataSetChanged is
        // enough to refresh a row.
        adapter.setData(selectList);
        recyclerViewProduct.setAdapter(adapter);

    }

    /**
     * Types and causes are numbered from 1, so a serviceType or afterReasonType of 0 on a row
     * means nothing was chosen, which onViewClicked rejects.
     */
    private void initData() {
        String afterSaleStr = getArguments().getString("afterSaleListBean");
        if (!TextUtils.isEmpty(afterSaleStr)) {
            AfterSaleListBean afterSaleListBean = new Gson().fromJson(afterSaleStr, AfterSaleListBean.class);
            isLwFlag = afterSaleListBean.isLwReversion();
            selectList.addAll(afterSaleListBean.getList());
        }

        for (int i = 0; i < saleTypeData.length; i++) {
            saleTypeBeanList.add(AfterSaleIssueBean.create(saleTypeData[i], i + 1));
        }

        for (int i = 0; i < saleCauseData.length; i++) {
            saleCauseBeanList.add(AfterSaleIssueBean.create(saleCauseData[i], i + 1));
        }
        // Index 0, 1 and 2 get the appearance, performance and delivery issue lists respectively.
        for (int i = 0; i < saleCauseBeanList.size(); i++) {
            if (i == 0) {
                saleCauseBeanList.get(0).setItemBeanList(saleAppearanceProblemData);
            } else if (i == 1) {
                saleCauseBeanList.get(1).setItemBeanList(salePerformanceProblemData);
            } else if (i == 2) {
                saleCauseBeanList.get(2).setItemBeanList(saleDeliveryProblemData);
            }
        }

        // Every row gets the option lists, because the dialogs and the chip binding read them from
        // the row itself.
        for (int i = 0; i < selectList.size(); i++) {
            selectList.get(i).setSaleTypeBeanList(saleTypeBeanList);
            selectList.get(i).setSaleCauseBeanList(saleCauseBeanList);
        }
    }

    /**
     * Shown only when earlier requests exist. Confirm sends the request, and cancel clears the
     * loading indicator left over from the picture uploads.
     */
    private void showTipsDialog(List<OrderSameBean> data) {
        if (data != null && data.size() > 0) {
            dialog = CommDialogUtils.showCommDialog(requireActivity(), R.layout.common_dialog, (view, dialog) -> {
                TextView textView = view.findViewById(R.id.dialog_title);
                textView.setText("提示");
                TextView contentText = view.findViewById(R.id.dialog_content);
                contentText.setText(getSpan(data));
                contentText.setMovementMethod(LinkMovementMethod.getInstance());
                // A transparent highlight keeps a tapped order-number link from flashing a
                // background colour.
                contentText.setHighlightColor(getResources().getColor(android.R.color.transparent));
                contentText.setGravity(Gravity.LEFT);
                ((TextView) view.findViewById(R.id.button_cancel)).setText("取消");
                ((TextView) view.findViewById(R.id.button_confirm)).setText("确定");
                view.findViewById(R.id.button_cancel).setOnClickListener(v -> {
                    hideLoading();
                    dialog.dismiss();
                });
                view.findViewById(R.id.button_confirm).setOnClickListener(v -> {
                    uploadIssueData();
                    dialog.dismiss();

                });
            });
            dialog.show();
        }
    }

    /**
     * Builds a heading, one line per earlier request, and a closing question that includes the
     * count, e.g. 2 records give "等2笔申请售后…".
     */
    private SpannableStringBuilder getSpan(List<OrderSameBean> data) {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("该笔订单您已有过：\n");
        //标题
        setTextStyle(spanUtils, 14, getResources().getColor(R.color.color3));
        getSameOrders(spanUtils, data);
        spanUtils.append("等" + data.size() + "笔申请售后，请在此确认是否申请此次售后？");
        setTextStyle(spanUtils, 14, getResources().getColor(R.color.color3));
        return spanUtils.create();
    }

    /**
     * Each record reads as "time,code,types,quantity片" inside quotes, with the code clickable.
     * Every line but the last ends in a newline.
     */
    private void getSameOrders(SpanUtils spanUtils, List<OrderSameBean> data) {
        //相同订单展示
        spanUtils.append("\"");
        setTextStyle(spanUtils, 13, getResources().getColor(R.color.color6));
        for (int i = 0; i < data.size(); i++) {
            final OrderSameBean bean = data.get(i);
            StringBuilder sb = new StringBuilder();
            //售后类型
            for (String s : bean.getTypesList()) {
                sb.append(s).append("、");
            }
            // Turns the trailing '、' into ',', so ["A","B"] gives "A、B," and the line ends like
            // ",A、B,5片".
            sb.replace(sb.length() - 1, sb.length(), ",");
            //售后时间
            spanUtils.append(bean.getRecordTimeStr() + ",");
            setTextStyle(spanUtils, 13, getResources().getColor(R.color.color6));
            //订单号
            spanUtils.append(bean.getRecordCode());
            setTextStyle(spanUtils, 13, getResources().getColor(R.color.color6));
            //设置订单号超链接
            spanUtils.setClickSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Opens the details of that earlier record and closes the prompt, clearing the
                    // reference so it is not dismissed twice.
                    requireNavigationFragment().pushFragment(AfterSaleDetailsFragment.newInstance(bean.getRecordId() + "", 0));
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.tink_color));
                    ds.setUnderlineText(false);
                }
            });
            if (i == data.size() - 1) {
                spanUtils.append("," + sb + bean.getApplyQuantity()+"片");
            } else {
                spanUtils.append("," + sb + bean.getApplyQuantity()+"片\n");
            }
            setTextStyle(spanUtils, 13, getResources().getColor(R.color.color6));
        }
        spanUtils.append("\"\n");
    }

    /**
     * Applies to the segment appended just before, which is why each append above is followed by
     * this call.
     */
    public void setTextStyle(SpanUtils spanUtils, int size, int color) {
        spanUtils.setFontSize(size, true)
                .setForegroundColor(color);
    }

    /**
     * Starts the grid with only the add tile and wires the upload and submit observers.
     */
    private void initUploadImage() {

        picList.add(null);
        uploadMorePaymentImage.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        picAdapter = new BaseRecyclerviewAdapter<LocalMedia>(requireContext(), R.layout.order_after_sale_icon_item) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, LocalMedia item, int position) {
                ImageView subscribePic = helper.getView(R.id.subscribe_pic);
                ImageView ivDel = helper.getView(R.id.iv_del);
                // The null tile shows the add icon and hides the delete button.
                if (item == null) {
                    Glide.with(subscribePic).load(R.mipmap.order_add_icon).into(subscribePic);
                    ivDel.setVisibility(View.GONE);
                } else {
                    Glide.with(subscribePic).load(item.getCompressPath()).into(subscribePic);
                    ivDel.setVisibility(View.VISIBLE);
                }

                subscribePic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The add tile first checks storage and camera permissions;
                        // permissionSuccess then opens the picker. Other tiles open a preview of
                        // the non-null pictures.
                        if (item == null) {
                            PermissionUtil.checkPermission(AfterSaleAddNewFragment.this, 1001,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA);
                        } else {
                            // The add tile is always last in picList, so position is also the
                            // index of this picture in temp.
                            List<LocalMedia> temp = new ArrayList<>();
                            for (int i = 0; i < picList.size(); i++) {
                                if (picList.get(i) != null) {
                                    temp.add(picList.get(i));
                                }
                            }
                            PictureSelector.create(requireActivity())
                                    .themeStyle(R.style.picture_default_style)
                                    .isNotPreviewDownload(true)
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, temp);
                        }
                    }
                });
                ivDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Restores the add tile if the list was full at 9 and so had none.
                        picList.remove(item);
                        if (!picList.contains(null)) {
                            picList.add(null);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        };
        picAdapter.setData(picList);
        uploadMorePaymentImage.setAdapter(picAdapter);

        // getContentIfNotHandled makes each upload event act only once. With 3 pictures, each
        // success raises upLoadCount to 1, 2 and then 3, and reaching 3 moves on to the duplicate
        // check.
        mViewModel.issuePath.observe(this, resourceEvent -> {
            Resource<String> event = resourceEvent.getContentIfNotHandled();
            if (event != null) {
                switch (event.status) {
                    case LOADING:
                        // Shows the loading indicator only for the first picture, so it stays up
                        // for the whole chain.
                        if (upLoadCount == 0) {
                            showLoading("正在加载");
                        }
                        break;
                    case SUCCESS:
                        picInfo.append(event.data).append(";");
                        upLoadCount++;
                        // 全部图片上传完成后再提交，否则继续上传下一张
                        if (upLoadCount == subscribePicList.size()) {
                            checkIsHaveSameOrders();
                        } else {
                            mViewModel.submitPicClicked(subscribePicList.get(upLoadCount));
                        }
                        break;
                    default:
                        // Any failure stops the chain and hides the loading indicator; the next
                        // submit rebuilds the queue from the start.
                        hideLoading();
                        showError(event.message);
                        break;
                }
            }

        });

        // The callback does nothing; checkIsHaveSameOrders reads the latest value through getValue
        // instead.
        mViewModel.orderSameResult.observe(this, listResource -> {
        });

        mViewModel.applyAfterSale.observe(this, listResource -> {
            switch (listResource.status) {
                case LOADING:
                    break;
                // Hands the success key back to the caller, closes this screen and shows a toast.
                case SUCCESS:
                    hideLoading();
                    Bundle resultBundle = new Bundle();
                    resultBundle.putString(ADD_AFTER_SALE_SUCCESS, "success");
                    setResult(Activity.RESULT_OK, resultBundle);
                    getNavigationFragment().popFragment();
                    showText("提交成功");
                    break;
                default:
                    hideLoading();
                    showError(listResource.message);
                    break;
            }

        });
    }

    /**
     * With no data or an empty list of earlier requests, the request is sent straight away.
     */
    private void checkIsHaveSameOrders() {
        List<OrderSameBean> data = mViewModel.orderSameResult.getValue() == null ? null : mViewModel.orderSameResult.getValue().data;
        if (data != null && data.size() > 0) {
            showTipsDialog(mViewModel.orderSameResult.getValue().data);
        } else {
            uploadIssueData();
        }
    }

    /**
     * Strips the trailing ';', so "a;b;" becomes "a;b". All rows go into materials as JSON, but
     * the top-level reason, type, quantity, amount and types come from the first row only.
     */
    private void uploadIssueData() {
        String content = edAfterSalesContent.getText().toString();
        if (!TextUtils.isEmpty(picInfo)) {
            picRequest = picInfo.substring(0, picInfo.length() - 1);
        }
        UploadIssueRequest bean = new UploadIssueRequest();
        bean.setMaterials(new Gson().toJson(selectList));
        bean.setContent(content);
        bean.setPics(picRequest);
        if (selectList != null && selectList.size() > 0) {
            //获取售后主要原因
            bean.setAfterSaleReason(selectList.get(0).getAfterReasonType());
            bean.setServiceType(selectList.get(0).getServiceType());
            bean.setApplyQuantity(selectList.get(0).getApplyQuantity());//申请售后数量
            bean.setApplyAmount(selectList.get(0).getApplyAmount());//申请售后金额
            StringBuilder sb = new StringBuilder();
            // Joins the first row's issue texts with commas and no trailing comma, e.g. ["A","B"]
            // gives "A,B".
            for (int ss = 0; ss < selectList.get(0).getTypes().size(); ss++) {
                if (ss == selectList.get(0).getTypes().size() - 1) {
                    sb.append(selectList.get(0).getTypes().get(ss));
                } else {
                    sb.append(selectList.get(0).getTypes().get(ss)).append(",");
                }
            }
            bean.setTypes(sb.toString());//主要原因问题详情
        }
        mViewModel.uploadIssue(bean);
    }

    @Override
    public void permissionSuccess(int requestCode) {
        // Opens the picker for up to 9 pictures under request code 188, which onActivityResult
        // matches.
        if (requestCode == 1001) {
            PicSelectUtils.onAddPicClick(this, picList, 9, 188, true);
        }
    }

    @OnClick({R.id.tv_next})
    @AppFuncTrack(module = 1, buttonId = "17")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Iterates a copy but writes through selectList at the same index, so the types
                // built here stay on the live row.
                List<AfterSaleListBean.ListBean> array = new ArrayList<>(selectList);
                for (int j = 0; j < array.size(); j++) {
                    final AfterSaleListBean.ListBean bean = array.get(j);
                    if (bean.getServiceType() == 0) {
                        showText("请输入服务类型");
                        return;
                    }
                    if (bean.getAfterReasonType() == 0) {
                        showText("请输入售后原因");
                        return;
                    }
                    //售后问题详情
                    List<String> types = new ArrayList<>();
                    if (bean.getSaleCauseBeanList() != null) {
                        for (int i = 0; i < bean.getSaleCauseBeanList().size(); i++) {
                            AfterSaleIssueBean saleCauseBean = bean.getSaleCauseBeanList().get(i);
                            // Only the cause matching the row's reason contributes; chips left
                            // selected under another cause are ignored.
                            if (bean.getAfterReasonType() == saleCauseBean.getType()) {
                                for (int k = 0; k < saleCauseBean.getItemBeanList().size(); k++) {
                                    AfterSaleIssueBean.AfterSaleIssueItemBean issueBean = saleCauseBean.getItemBeanList().get(k);
                                    if (issueBean.isSelect()) {
                                        types.add(issueBean.getIssue());
                                    }
                                }
                                break;
                            }
                        }
                    }
                    selectList.get(j).setTypes(types);
                    if (types.size() == 0) {
                        showText("请选择问题");
                        return;
                    }
                    if (TextUtils.isEmpty(selectList.get(j).getApplyQuantity())) {
                        showText("请输入申请售后数量");
                        return;
                    }
                    //判断是否是投诉,如果是投诉，申请的售后数量小于已交付的数量即可
                    if (saleTypeData[3].equals(selectedService)) {
                        if (Double.parseDouble(selectList.get(j).getApplyQuantity()) > Double.parseDouble(selectList.get(j).getDeliveredQuantity())) {
                            showText("不可超过当前订单可提交售后数量" + selectList.get(j).getDeliveredQuantity() + "片");
                            return;
                        }
                    } else {
                        if (Double.parseDouble(selectList.get(j).getMaxQuantity()) == 0) {
                            showText("该订单已全部提交售后，请不要重复提交");
                            return;
                        }
                        if (Double.parseDouble(selectList.get(j).getApplyQuantity()) > Double.parseDouble(selectList.get(j).getMaxQuantity())) {
                            showText("不可超过当前订单可提交售后数量" + selectList.get(j).getMaxQuantity() + "片");
                            return;
                        }
                    }
                    // An amount is required only for service types 1 and 2.
                    if (selectList.get(j).getServiceType() == 1 || selectList.get(j).getServiceType() == 2) {
                        if (TextUtils.isEmpty(selectList.get(j).getApplyAmount())) {
                            showText("请输入申请售后金额");
                            return;
                        }
                    }

                    // The maxPrice cap is enforced only when the chosen type is index 0 or 1 of
                    // saleTypeData.
                    if (Double.parseDouble(selectList.get(j).getApplyAmount()) > Double.parseDouble(selectList.get(j).getMaxPrice())) {
                        if (saleTypeData[0].equals(selectedService) || saleTypeData[1].equals(selectedService)) {
                            showText("售后金额不可超过" + selectList.get(j).getMaxPrice());
                            return;
                        }
                    }
                }
                if (TextUtils.isEmpty(edAfterSalesContent.getText().toString().trim())) {
                    showText("请输入问题描述");
                    return;
                }
                picInfo = new StringBuilder();
                // Size 1 means only the add tile is present, since the tile stays until 9 pictures
                // are chosen.
                if (picList == null || picList.size() == 1) {
                    showText("请提交商品图片");
                    return;
                } else {
                    subscribePicList.clear();
                    for (int i = 0; i < picList.size(); i++) {
                        if (picList.get(i) != null) {
                            subscribePicList.add(picList.get(i).getCompressPath());
                        }
                    }
                    if (subscribePicList.size() > 0) {
                        // Starts the chain with the first path; the issuePath observer sends each
                        // later one.
                        upLoadCount = 0;
                        mViewModel.submitPicClicked(subscribePicList.get(0));
                    } else {
                        checkIsHaveSameOrders();
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void permissionFail(int requestCode) {

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Ignores cancelled dialogs and other request codes. A non-null bean replaces the row at
        // selectPosition.
        if (resultCode == Activity.RESULT_OK && data != null && (requestCode == REQUEST_CODE_AFTER_TYPE || requestCode == REQUEST_CODE_AFTER_CAUSE)) {
            AfterSaleListBean.ListBean bean = data.getParcelable("data");
            if (requestCode == REQUEST_CODE_AFTER_TYPE && bean != null) {
                selectedService = bean.getAfterSaleType();
            }
            if (bean != null) {
                selectList.set(selectPosition, bean);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker returns the full selection, so the list is rebuilt rather than appended to,
        // and the add tile is put back while there are fewer than 9 pictures.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            // 图片选择结果回调
            picList.clear();
            picList.addAll(PictureSelector.obtainMultipleResult(data));
            if (picList.size() < 9) {
                picList.add(null);
            }
            picAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Drops the dialog reference so a later link tap does not try to dismiss a dialog from a
        // destroyed screen.
        dialog = null;
        super.onDestroy();
    }
}
