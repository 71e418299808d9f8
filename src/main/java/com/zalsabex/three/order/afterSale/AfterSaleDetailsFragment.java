/*
 * Shows one after-sale record: a status title, record and order header fields, one row per product
 * with its progress steps, size, crease details and tags, a grid of issue pictures, and a log
 * list. onActivityCreated reads the record id and status from the arguments, builds the product,
 * picture and log adapters, registers two LiveData observers and then hands the id to the view
 * model. On success the detail observer first copies times, statuses and flags into fields, and
 * only then feeds products to the adapter, because each row's rendering reads those fields. The
 * picture grid and its click-to-preview handler share picList.
 */
package com.zalsabex.three.order.afterSale;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.AfterSaleLogAdapter;
import com.zalsabex.three.repo.api.AfterSaleLogBean;
import com.zalsabex.three.repo.api.OrderAfterSaleListBean;
import com.zalsabex.three.utils.GlideEngine;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.utils.ViewUtil;
import com.zalsabex.three.utils.recyclerview.BaseAdapterHelper;
import com.zalsabex.three.utils.recyclerview.BaseRecyclerviewAdapter;
import com.zalsabex.three.view.RoundAllCornerImageView;
import com.zalsabex.three.vo.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AfterSaleDetailsFragment extends BaseFragment {

    /**
     * Public argument key for the record id, written by newInstance and read back in
     * onActivityCreated.
     */
    public static String strParams = "recordId";
    /**
     * Argument key for the status that picks the title shown before the details load.
     */
    private static String strParamsStatus = "strParamsStatus";

    @BindView(R.id.rv_issue_pic)
    RecyclerView rvIssuePic;

    /**
     * Product rows; built in setProduct and filled on each successful detail load.
     */
    private BaseRecyclerviewAdapter<AfterSaleDetailsNewBean.ProductsBean> adapter;
    /**
     * Picture grid adapter; its click handler previews picList, not the adapter's own data.
     */
    private BaseRecyclerviewAdapter<String> adapterPic;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private AfterSaleDetailsNewModel mViewModel;
    @BindView(R.id.tv_after_ordernumber)
    TextView mTxtRecordCode;//售后单号
    @BindView(R.id.tv_ordernumber)
    TextView mTxtOrderNumber;
    @BindView(R.id.tv_ordersource)
    TextView mTxtOrderSource;
    @BindView(R.id.tv_commit_date)
    TextView mTxtCommitData;
    @BindView(R.id.tv_date_dispose)
    TextView mTxtProcessTime;
    @BindView(R.id.tv_des)
    TextView mTxtDes;
    @BindView(R.id.visibleimgtext)
    TextView notImgVisible;

    /**
     * Timestamps and statuses below are copied from the loaded bean in setAdapter and read by
     * every product row, so they must be set before adapter.setData runs.
     */
    private String recordId;
    private String recordTime;
    private String processTime;
    private String refundProcessTime;
    /**
     * Starts as the argument value, then is overwritten with the loaded bean's status.
     */
    private int status;
    /**
     * Backs both the picture grid and the full-screen preview list built on click.
     */
    private List<String> picList = new ArrayList<>();
    /**
     * When true, product rows print width before length instead of length before width.
     */
    private boolean isLwFlag;
    /**
     * Picks how many of the three progress steps in a product row are lit (1, 2 or 3).
     */
    private int afterSaleStatus;


    @BindView(R.id.tv_log_title)
    TextView tvLogTitle;
    @BindView(R.id.recycler_view_log)
    RecyclerView recyclerViewLog;
    private AfterSaleLogAdapter adapterLog;
    /**
     * Same list instance handed to adapterLog, so it is cleared and refilled in place and never
     * reassigned after setup.
     */
    private List<AfterSaleLogBean.ListBean> logList;
    public OrderAfterSaleListBean.ListBean bean;

    /**
     * Stores the record id and status in the arguments Bundle so they survive the fragment being
     * recreated.
     */
    public static AfterSaleDetailsFragment newInstance(String recordId, int status) {
        Bundle b = new Bundle();
        b.putString(strParams, recordId);
        b.putInt(strParamsStatus, status);
        AfterSaleDetailsFragment fragment = new AfterSaleDetailsFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_aftersale_details, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(AfterSaleDetailsNewModel.class);

        recordId = FragmentHelper.getArguments(this).getString(strParams);
        status = FragmentHelper.getArguments(this).getInt(strParamsStatus);
        // Status 0, 2 and 3 map to a temporary title; any other value leaves the title empty until
        // the loaded status text replaces it.
        String myStatus = "";
        if (status == 0) myStatus = "待处理";
        else if (status == 2) myStatus = "处理完成";
        else if (status == 3) myStatus = "退款中";
        setTitle(myStatus);
        setProduct();
        setAdapterImg();
        initData();
        setAfterSaleLog(); //售后日志列表
    }

    private void setAfterSaleLog() {
        logList = new ArrayList<>();
        recyclerViewLog.setLayoutManager(new LinearLayoutManager(requireActivity()));
        adapterLog = new AfterSaleLogAdapter(logList);
        recyclerViewLog.setAdapter(adapterLog);
    }

    /**
     * Registers observers for the detail and log results, then passes the record id to the view
     * model last, once both observers are in place.
     */
    private void initData() {
        mViewModel.result.observe(getViewLifecycleOwner(), new Observer<Resource<AfterSaleDetailsNewBean>>() {
            @Override
            public void onChanged(Resource<AfterSaleDetailsNewBean> resource) {
                switch (resource.status) {
                    case LOADING:
                        showLoading("正在加载");
                        break;
                    case SUCCESS:
                        hideLoading();
                        // Runs first because it fills recordTime, processTime, refundProcessTime
                        // and afterSaleStatus, which the product rows read.
                        setAdapter(resource.data);
                        // Read before adapter.setData below so rows lay out width and length in
                        // the right order.
                        isLwFlag = resource.data.isLwReversion();
                        try {
                            String photos = resource.data.getPics();
                            // Splitting an empty string yields one empty element, so the isEmpty
                            // check keeps an empty entry out; "a.jpg;b.jpg" gives two entries.
                            String[] itemUrl = photos.split(";");
                            picList.clear();
                            if (!photos.isEmpty()) {
                                picList.addAll(Arrays.asList(itemUrl));
                            }
                            // When the list ends up empty, the grid adapter is not given new data.
                            if (picList.size() > 0) {
                                adapterPic.setData(picList);
                                notImgVisible.setVisibility(View.VISIBLE);
                            } else {
                                notImgVisible.setVisibility(View.GONE);
                            }

                            setTitle(resource.data.getStatusText());
                        } catch (Exception e) {
                            e.printStackTrace();
                            notImgVisible.setVisibility(View.GONE);
                        }
                        adapter.setData(resource.data.getProducts());
                        break;

                    case ERROR:
                    default:
                        showError(resource.message);
                        break;
                }
            }
        });

        // Replaces the log contents in place; a null payload leaves the previous list untouched
        // and the title unchanged.
        mViewModel.resultLog.observe(getViewLifecycleOwner(), resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    if (resource.data != null) {
                        logList.clear();
                        // Title above the log is shown only when at least one entry came back.
                        logList.addAll(resource.data.getList());
                        adapterLog.notifyDataSetChanged();
                        if (logList.size() > 0) {
                            tvLogTitle.setVisibility(View.VISIBLE);
                        } else {
                            tvLogTitle.setVisibility(View.GONE);
                        }

                    }
                    break;
                case ERROR:
                default:
                    showError(resource.message);
                    break;
            }
        });

        mViewModel.setRecordId(recordId);
    }

    /**
     * Fills the header text views and stores values reused by the product rows; an empty
     * description shows a placeholder instead.
     */
    private void setAdapter(AfterSaleDetailsNewBean bean) {
        String msg = bean.getContent();//问题描述
        String recordCode = bean.getRecordCode();//售后单号

        recordTime = bean.getRecordTime(); //提交时间
        processTime = bean.getProcessTime();  //处理时间
        refundProcessTime = bean.getRefundProcessTime(); //退款中状态的处理时间
        status = bean.getStatus();
        afterSaleStatus = bean.getAfterSaleStatus();


        mTxtDes.setText(TextUtils.isEmpty(msg) ? "无" : msg);
        mTxtRecordCode.setText("售后单号：" + recordCode);
        mTxtOrderNumber.setText("订单号：" + bean.getOrderProductCode());
        // A proprietary flag of 1 picks the first source label; any other value picks the second.
        mTxtOrderSource.setText("订单来源：" + ((bean.getProprietaryFlag() == 1 ? "采购订单" : "抢购订单")));
        mTxtCommitData.setText("提交时间：" + recordTime);
        mTxtProcessTime.setText("处理时间：" + (TextUtils.isEmpty(processTime) ? "" : processTime));
    }

    /**
     * Builds the product row adapter; onUpdate runs per bound row, so every view it touches is set
     * in each branch or reset first, since rows are recycled.
     */
    private void setProduct() {
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRecyclerviewAdapter<AfterSaleDetailsNewBean.ProductsBean>(requireContext(), R.layout.order_after_sale_details_item) {
            // Reset to empty at the start of each bind so one row's corrugated label never leaks
            // into another.
            private String corrugatedType = "";

            @Override
            public void onUpdate(BaseAdapterHelper helper, AfterSaleDetailsNewBean.ProductsBean item, int position) {
                TextView statusView01 = helper.getView(R.id.tv_after_sale_status_01);
                TextView statusView02 = helper.getView(R.id.tv_after_sale_status_02);
                TextView statusView03 = helper.getView(R.id.tv_after_sale_status_03);
                ImageView statusImage01 = helper.getView(R.id.iv_after_sale_status_01);
                ImageView statusImage02 = helper.getView(R.id.iv_after_sale_status_02);
                ImageView statusImage03 = helper.getView(R.id.iv_after_sale_status_03);

                // All three steps start disabled; the switch enables steps 1 to afterSaleStatus
                // and stamps each with its time, and any other value leaves all three disabled.
                statusView01.setEnabled(false);
                statusView02.setEnabled(false);
                statusView03.setEnabled(false);
                //AfterSaleStatusType
                switch (afterSaleStatus) {
                    case 1:
                        statusImage01.setImageResource(R.mipmap.after_sale_select_01);
                        statusView01.setEnabled(true);
                        statusView01.setText("已提交\n" + recordTime);
                        break;
                    case 2:
                        statusImage01.setImageResource(R.mipmap.after_sale_select_01);
                        statusImage02.setImageResource(R.mipmap.after_sale_select_02);
                        statusView01.setEnabled(true);
                        statusView02.setEnabled(true);
                        statusView01.setText("已提交\n" + recordTime);
                        statusView02.setText("退款中\n" + refundProcessTime);
                        break;
                    case 3:
                        statusImage01.setImageResource(R.mipmap.after_sale_select_01);
                        statusImage02.setImageResource(R.mipmap.after_sale_select_02);
                        statusImage03.setImageResource(R.mipmap.after_sale_select_03);
                        statusView01.setEnabled(true);
                        statusView02.setEnabled(true);
                        statusView03.setEnabled(true);
                        statusView01.setText("已提交\n" + recordTime);
                        statusView02.setText("退款中\n" + refundProcessTime);
                        statusView03.setText("处理完成\n" + processTime);
                        break;
                }

                corrugatedType = "";
                if (!TextUtils.isEmpty(item.getCorrugatedType())) {
                    corrugatedType = "(" + item.getCorrugatedType() + "楞)";
                }
                helper.setText(R.id.tv_order_product, item.getMaterialCode() + corrugatedType);
                helper.setText(R.id.tv_order_product_price, "¥" + StringUtils.getFormatFloatWithTwo(item.getTransactionPrice()));
                // With doorWidthOrder "1" the door width replaces sizeY and the label changes;
                // e.g. sizeX 1200, doorWidth 1000, isLwFlag true gives the width-first text ending
                // "1000*1200".
                String sizeX = item.getSizeX();
                String widthLabel = "宽";
                if ("1".equals(item.getDoorWidthOrder())) {
                    widthLabel = "幅宽";
                }
                String widthValue = item.getSizeY();
                if ("1".equals(item.getDoorWidthOrder())) {
                    widthValue = item.getDoorWidth();
                }
                if (isLwFlag) {
                    helper.setText(R.id.tv_width_height, widthLabel + "*长(mm):" + widthValue + "*" + sizeX);
                } else {
                    helper.setText(R.id.tv_width_height, "长*" + widthLabel + "(mm):" + sizeX + "*" + widthValue);
                }

                helper.setText(R.id.tv_order_quantity, StringUtils.getNotEndZero(item.getQuantity()) + "片");
                // The width line appears only for a non-empty width other than "0"; the count line
                // is nested and needs both a width and a cutNumber.
                if (!TextUtils.isEmpty(item.width) && !"0".equals(item.width)) {
                    helper.setVisible(R.id.tv_fknumber, true);
                    // 幅宽
                    helper.setText(R.id.tv_fknumber, "幅宽:" + item.width + "mm");
                    if (TextUtils.isEmpty(item.cutNumber)) {
                        helper.setVisible(R.id.tv_ksnumber, false);
                    } else {
                        helper.setVisible(R.id.tv_ksnumber, true);
                        helper.setText(R.id.tv_ksnumber, "开数:" + item.cutNumber + "开");
                    }
                } else {
                    helper.setVisible(R.id.tv_fknumber, false);
                    helper.setVisible(R.id.tv_ksnumber, false);
                }

                if (!TextUtils.isEmpty(item.productMetre)) {
                    helper.setVisible(R.id.tv_msnumber, true);
                    helper.setText(R.id.tv_msnumber, "米数:" + item.productMetre + "米");
                } else {
                    helper.setVisible(R.id.tv_msnumber, false);
                }

                ImageView ivProvider = helper.getView(R.id.iv_order_product);
                String imgUrl = StringUtils.getCorrugateImageUrl(item.getCorrugatedType());
                Glide.with(ivProvider).load(imgUrl).into(ivProvider);

                TextView tvText1 = helper.getView(R.id.tv_zx_text1);
                TextView tvText2 = helper.getView(R.id.tv_zx_text2);
                View line = helper.getView(R.id.view_visible_linezx1);
                // A null cartonParam hides both carton lines and their divider; otherwise its type
                // "1" picks the first carton label and any other value the second.
                if (item.cartonParam == null) {
                    tvText1.setVisibility(View.GONE);
                    tvText2.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                } else {
                    tvText1.setVisibility(View.VISIBLE);
                    tvText2.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);

                    tvText1.setText("纸箱信息：" + (item.cartonParam.type.equals("1") ? "常规纸箱" : "全叠盖箱"));
                    tvText2.setText("长*宽*高(mm):" + item.cartonParam.length + "*" + item.cartonParam.breadth + "*" + item.cartonParam.height);
                }

                TextView tvLine = helper.getView(R.id.tv_order_line);
                // Cutting mode 1 gets its own prefix; mode 4 shares the branch below but keeps
                // this default prefix.
                String linePrefix = "(毛边有压线/";
                if (1 == item.getCuttingMode()) {
                    linePrefix = "(净边有压线/";
                }

                switch (item.getCuttingMode()) {
                    case 1://净边有压线
                    case 4:
                        int lineMode = item.getLineMode(); //1-凹凸/2-平压/3-尖尖
                        String lineModeStr = "";
                        switch (lineMode) {
                            case 1:
                                lineModeStr = "凹凸";
                                break;
                            case 2:
                                lineModeStr = "平压";
                                break;
                            case 3:
                                lineModeStr = "尖尖";
                                break;
                            default:
                                lineModeStr = "";
                                break;
                        }
                        // The depth value is turned into a string and matched against "1" to "3";
                        // any other value just closes the bracket with no depth label.
                        String lineDepth = "" + item.getLineDepth();//1：普通 2：减浅 3：加深
                        String lineSuffix = ")";
                        if (lineDepth.equals("1")) {
                            lineSuffix = "/普通)";
                        } else if (lineDepth.equals("2")) {
                            lineSuffix = "/减浅)";
                        } else if (lineDepth.equals("3")) {
                            lineSuffix = "/加深)";
                        }
                        // For example mode 1, lineMode 2 and depth 3 produce the line size
                        // followed by the mode-1 prefix, then the two labels for lineMode 2 and
                        // depth 3 inside the brackets.
                        tvLine.setText("压线信息：" + item.getLineSize() + linePrefix + lineModeStr + lineSuffix);
                        break;
                    case 2:
                        tvLine.setText("压线信息: 净边无压线");
                        break;
                    case 3:
                        tvLine.setText("压线信息: 毛边");
                        break;
                    // Modes outside 1 to 4 leave the text view as it was.
                    default:
                        break;
                }

                helper.setText(R.id.tv_service_type, getServiceTypeText(item.getServiceType()))
                        .setText(R.id.tv_after_sale_reason, item.getAfterSaleReason())
                        .setText(R.id.tv_apply_quantity, item.getApplyQuantity() + "片")
                        .setText(R.id.tv_apply_amount, item.getApplyAmount() + "元");

                // The applied amount and its title are shown only for service types "1" and "2";
                // every other type, including null, hides them.
                if (!"1".equals(item.getServiceType()) && !"2".equals(item.getServiceType())){ //1 仅退款，2 退货退款
                    helper.setVisible(R.id.tv_apply_amount_title, View.GONE);
                    helper.setVisible(R.id.tv_apply_amount, View.GONE);
                }else  {
                    helper.setVisible(R.id.tv_apply_amount_title, View.VISIBLE);
                    helper.setVisible(R.id.tv_apply_amount, View.VISIBLE);
                }

                FlexboxLayout gvItem = helper.getView(R.id.gv_item);
                // Cleared first because the row may be recycled and still hold tags from another
                // product; empty tag strings are skipped.
                gvItem.removeAllViews();
                if (item.getTypes() != null) {
                    for (int i = 0; i < item.getTypes().size(); i++) {
                        String text = item.getTypes().get(i);
                        if (TextUtils.isEmpty(text)) continue;
                        TextView textView = new TextView(requireActivity());
                        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Only top and right margins, 10dp each, so tags wrap with spacing between
                        // them and between lines.
                        lp.setMargins(ViewUtil.dip2px(requireActivity(), 0),
                                ViewUtil.dip2px(requireActivity(), 10),
                                ViewUtil.dip2px(requireActivity(), 10),
                                ViewUtil.dip2px(requireActivity(), 0));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        textView.setPadding(ViewUtil.dip2px(getActivity(), 12), ViewUtil.dip2px(getActivity(), 2),
                                ViewUtil.dip2px(getActivity(), 12), ViewUtil.dip2px(getActivity(), 2));
                        textView.setBackground(getResources().getDrawable(R.drawable.shape_round_e4f0ff_10));
                        textView.setTextColor(getResources().getColor(R.color.theme_blue_color));
                        textView.setText(text);
                        textView.setLayoutParams(lp);
                        gvItem.addView(textView);
                    }
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Maps the service type code "1" to "4" to its label; null or any other code yields an empty
     * string.
     */
    private String getServiceTypeText(String serviceType) {
        String serviceTypeText = "";
        if ("1".equals(serviceType)){
            serviceTypeText = "仅退款";
        }else if ("2".equals(serviceType)){
            serviceTypeText = "退货退款";
        }else if ("3".equals(serviceType)){
            serviceTypeText = "退换货";
        }else if ("4".equals(serviceType)){
            serviceTypeText = "投诉";
        }
        return serviceTypeText;
    }

    private void setAdapterImg() {
        // Four-column grid of issue pictures.
        rvIssuePic.setLayoutManager(new GridLayoutManager(requireActivity(), 4));
        adapterPic = new BaseRecyclerviewAdapter<String>(requireContext(), R.layout.order_rec_detail_picture_item) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, String item, int position) {
                RoundAllCornerImageView ivProvider = helper.getView(R.id.subscribe_pic);
                // Each stored path goes through ImageUtil.convertImgUrl before loading; the
                // preview list below uses the same conversion so grid and preview show the same
                // images.
                String imgUrl = ImageUtil.convertImgUrl(item);
                Glide.with(ivProvider).load(imgUrl).into(ivProvider);
            }
        };
        rvIssuePic.setAdapter(adapterPic);

        adapterPic.setOnItemClickListener(new BaseRecyclerviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
                // Rebuilt on every click from the whole picList, so the preview opens at the
                // tapped position and can page through all pictures.
                List<LocalMedia> selectList = new ArrayList<>();
                for (int i = 0; i < picList.size(); i++) {

                    LocalMedia localMedia = new LocalMedia();
                    String url = ImageUtil.convertImgUrl(picList.get(i));
                    localMedia.setPath(url);
                    selectList.add(localMedia);
                }
                PictureSelector.create(requireActivity())
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        });
    }
}
