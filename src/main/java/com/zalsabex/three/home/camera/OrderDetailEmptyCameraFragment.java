/*
 * Shows one photo-order record and lets the user cancel it or call the seller. The order product
 * id comes from the activity-scoped ShareModel and is fed into a fragment-scoped
 * OrderDetailViewModel. The fragment then fills the seller name, logo, upload time, status and
 * file grid from resultEmtys, and it pops itself once cancelResCarmea reports success. The
 * "sub_company_key" argument puts the screen in a branch mode that hides the bottom buttons and
 * ignores cancel and contact taps. Grid taps come back through GirdViewAdapter.IClickGirdItem and
 * open either one image or a preview of all of them.
 */
package com.zalsabex.three.home.camera;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.navigation.androidx.AwesomeToolbar;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.GirdViewAdapter;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.order.OrderDetailViewModel;
import com.zalsabex.three.utils.DensityUtils;
import com.zalsabex.three.utils.GlideEngine;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.utils.ViewUtil;
import com.zalsabex.three.view.CommDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OrderDetailEmptyCameraFragment extends BaseFragment implements GirdViewAdapter.IClickGirdItem {

    @BindView(R.id.scroll)
    NestedScrollView scrollView;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.order_detail_cancel)
    TextView orderDetailCancel;

    @BindView(R.id.enterprise_name)
    TextView mTxtName;
    @BindView(R.id.tv_algin_pzxdjl)
    TextView mTxtVisibleText;
    @BindView(R.id.tv_date_icd)
    TextView mTxtDate;
    @BindView(R.id.visible_rel_carmera)
    View mIncludeView;
    @BindView(R.id.gri_icd)
    GridView gridView;



    @BindView(R.id.order_detail_seller)
    TextView orderDetailSeller;


    @BindView(R.id.title)
    TextView title;


    @BindView(R.id.header)
    ImageView header;


    private OrderDetailViewModel mViewModel;

    private String orderIdStr;

    /**
     * Stays false unless newInstance(true) stored the flag. When true, the view model is put in
     * online-branch mode, the bottom buttons are hidden and the cancel and seller taps return
     * early.
     */
    private boolean subCompany = false;

    private ShareModel shareModel;

    private StringBuffer sbTime;

    @BindView(R.id.rl_bottom_btn_wrap)
    RelativeLayout rlBottomBtnWrap;

    /**
     * Read from ShareModel in onActivityCreated and used both for setOrderProductId and for
     * orderphotorecordRecordId.
     */
    private String orderProductId;

    public static OrderDetailEmptyCameraFragment newInstance() {
        return new OrderDetailEmptyCameraFragment();
    }

    /**
     * The flag is stored under "sub_company_key" and read back in onActivityCreated. The no-arg
     * factory sets no arguments, so subCompany stays false.
     */
    public static OrderDetailEmptyCameraFragment newInstance(boolean onLineBranch) {
        OrderDetailEmptyCameraFragment fragment = new OrderDetailEmptyCameraFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("sub_company_key", onLineBranch);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Returns null, so no AwesomeToolbar is built; the layout's own toolbar RelativeLayout is used
     * instead and is shown or hidden by the scroll listener.
     */
    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View view) {

        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.order_detail_empty_camera_fragment, container, false);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            subCompany = getArguments().getBoolean("sub_company_key", false);
        }

        // The detail view model belongs to this fragment alone. ShareModel is scoped to the
        // activity, so it is the same instance that other fragments of that activity see.
        mViewModel = ViewModelProviders.of(OrderDetailEmptyCameraFragment.this).get(OrderDetailViewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        orderProductId = shareModel.getOrderProductId();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int realheight = dm.heightPixels;
        gridView.setPadding(0, 0, 0, 0);

        // Shows the toolbar once the content has scrolled away from the top and hides it again at
        // scrollY 0. The null check covers callbacks that arrive after unbind has cleared the
        // toolbar field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (toolbar != null) {
                    if (scrollY != 0) {
                        toolbar.setVisibility(View.VISIBLE);
                    } else {
                        toolbar.setVisibility(View.GONE);
                    }
                }


            });
        }

        // Both calls are skipped for an empty or null id. The branch flag is set before the id.
        if (!TextUtils.isEmpty(orderProductId)) {
            if (subCompany) {
                mViewModel.setOnLineBranch(true);
            }
            mViewModel.setOrderProductId(orderProductId);
        }

        // LOADING shows a spinner and SUCCESS fills the views. Any other status shows res.message
        // as an error.
        mViewModel.resultEmtys.observe(this, res -> {
            switch (res.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    if (res.data != null && res.data.getSeller() != null) {
                        // The short enterprise name is preferred, and the full name is used when
                        // the short one is empty.
                        mTxtName.setText(!TextUtils.isEmpty(res.data.getSeller().getEnterpriseShortName()) ? res.data.getSeller().getEnterpriseShortName() : res.data.getSeller().getEnterpriseName());
                    }

                    // The logo comes from the local KV store under "supplier_logo", not from the
                    // response.
                    if (!TextUtils.isEmpty(KV.get("supplier_logo"))) {
                        Glide.with(this).load(ImageUtil.convertImgUrl(KV.get("supplier_logo"))).apply(ImageUtil.options()).into(header);
                    }

                    mTxtVisibleText.setVisibility(View.VISIBLE);

                    // mTxtVisibleText is already visible at this point, so a null payload still
                    // shows it, but the date, status, grid and cancel button are left untouched.
                    if (res.data == null) {
                        break;
                    }
                    //上传订单时间
                    mTxtDate.setText("上传时间 " + res.data.getRecordTime());
                    // A status other than 1, 2 or 3 leaves the title blank.
                    String statusText = "";
                    //1：待接单 2：已录单 3：已取消

                    if (res.data.getStatus() == 1) {
                        statusText = "待接单";
                    } else if (res.data.getStatus() == 2) {
                        statusText = "已录单";
                    } else if (res.data.getStatus() == 3) {
                        statusText = "已取消";
                    }


                    title.setText(statusText);

                    // fileType 1 uses the image cell layout. Any other type uses the xls cell
                    // layout, one per row.
                    if (res.data.getFilePaths() != null) {
                        mIncludeView.setVisibility(View.VISIBLE);
                        //非图片文件按单列显示
                        if (res.data.getFileType() != 1) {
                            gridView.setNumColumns(1);
                        }
                        GirdViewAdapter adapter = new GirdViewAdapter(requireActivity()
                                , res.data.getFilePaths()
                                , res.data.getFileType() == 1 ? R.layout.gird_view_camerarecord : R.layout.gird_view_camerarecord_xls, this, false);
                        ViewUtil.setViewVisible(gridView, adapter);
                    }
                    // The cancel button is only ever made visible here, for status 1. It is hidden
                    // again only when a cancel succeeds.
                    if (res.data.getStatus() == 1) {
                        orderDetailCancel.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    showError(res.message);
                    break;
            }
        });


        // On success, the cancel button is hidden and the fragment pops back to the previous
        // screen.
        mViewModel.cancelResCarmea.observe(this, res -> {
            switch (res.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    showText("取消成功");
                    orderDetailCancel.setVisibility(View.GONE);
                    getNavigationFragment().popFragment();
                    break;
                default:
                    showError(res.message);
                    break;
            }
        });
        // These values are pushed whether or not orderProductId is empty, unlike the guarded block
        // above. Both observers are already registered at this point.
        mViewModel.orderphotorecordRecordId.setValue(orderProductId);
        mViewModel.clickLivedataPhotorecordRecord.setValue("");

        // Replaces the date view's layout params with wrap-content and a top margin of 25dp,
        // converted to pixels for the device density, and makes its text grey.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, DensityUtils.dp2px(requireActivity(), 25), 0, 0);
        mTxtDate.setTextColor(Color.parseColor("#999999"));
        mTxtDate.setLayoutParams(lp);


        // INVISIBLE keeps the space the buttons take, so the layout does not shift in branch mode.
        if (subCompany) {
            rlBottomBtnWrap.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * One handler serves four ids. finish and iv_finish both pop back. Cancel and seller return
     * early in branch mode, even though their buttons may be hidden anyway.
     */
    @OnClick({R.id.order_detail_cancel,
            R.id.order_detail_seller,
            R.id.finish,
            R.id.iv_finish})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.order_detail_cancel:
                if (subCompany) {
                    return;
                }
                cancel();
                break;
            case R.id.finish:
            case R.id.iv_finish:
                getNavigationFragment().popFragment();
                break;
            case R.id.order_detail_seller:
                if (subCompany) {
                    return;
                }
                contact();
                break;
        }
    }

    /**
     * An empty number shows a single-button notice and stops. Otherwise the number is formatted
     * for the default locale's country, falling back to the raw number when formatNumber returns
     * null, and spaces become hyphens: "12 34 56" is shown as "12-34-56". Confirming dials the
     * raw, unformatted number.
     */
    private void contact() {
        final String phoneNumber = mViewModel.getSellerPhoneNumberCamera();
        if (TextUtils.isEmpty(phoneNumber)) {
            CommDialogUtils.showCommDialog(getActivity(), "提示", "电话号码已缺失，请联系客服", "确定", 1).show();
            return;
        }
        String formatted = PhoneNumberUtils.formatNumber(phoneNumber, Locale.getDefault().getCountry());
        CommDialogUtils.showCommDialog(getActivity(), "提示",
                (formatted != null ? formatted : phoneNumber).replace(" ", "-"),
                "取消", "确定",
                new CommDialogUtils.CommDialog.OnPositiveClickListener() {
                    @Override
                    public void onPositiveClickListener(View view) {
                        call(phoneNumber);
                    }
                }).show();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
     */
    private void call(@NonNull String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //取消废弃订单
    private void cancel() {
        // Confirming calls setCancelCarmea, and the outcome arrives through the cancelResCarmea
        // observer.
        CommDialogUtils.showCommDialog(getActivity(), "提示",
                "您确定要取消该订单吗?",
                "取消", "确定",
                view -> mViewModel.setCancelCarmea()).show();
    }

    /**
     * 点击单个的img
     */
    @Override
    public void clickItem(String path, List<String> paths) {
        //查看单张图片
        ViewUtil.urlBrowers(ImageUtil.convertImgUrl(path), requireActivity());
    }

    /**
     * 预览全部图片
     */
    @Override
    public void clickItemImgView(List<String> pths, int position) {
        // Null paths are dropped, and position is shifted down by the nulls before it so it
        // indexes this filtered list.
        List<LocalMedia> medias = new ArrayList<>();
        int index = position;
        // For example, pths [a, null, b] with position 2 yields medias [a, b] and index 1, which
        // still points at b.
        for (int i = 0; i < pths.size(); i++) {
            if (pths.get(i) != null) {
                LocalMedia mdis = new LocalMedia();
                mdis.setPath(ImageUtil.convertImgUrl(pths.get(i)));
                medias.add(mdis);
            } else if (i < position) {
                index--;
            }
        }
        // The preview is opened with downloading turned off and Glide as the image loader.
        PictureSelector.create(requireActivity())
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(index, medias);
    }

}
