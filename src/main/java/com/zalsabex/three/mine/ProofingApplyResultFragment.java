/*
 * Shows the outcome of a proofing application in one of three layouts. The layout is chosen by the
 * type argument, which onActivityCreated reads before initView() runs. The success layout counts
 * down three seconds and then pops itself. The failure layout shows a message with a service phone
 * number and a retry button. The waiting layout loads a QR code image, and a long press offers to
 * save it. The loaded bitmap is kept in bm and shared with onFragmentResult, which writes it to
 * the gallery once the save dialog answers OK.
 */
package com.zalsabex.three.mine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.tools.ToastUtils;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.utils.ScreenshotUtils;

import java.util.Locale;

public class ProofingApplyResultFragment extends BaseFragment {
    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_result_hint)
    TextView tvResultHint;
    @BindView(R.id.tv_again_apply)
    TextView tvAgainApply;

    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.ll_wait)
    LinearLayout llWait;
    @BindView(R.id.tv_go_main)
    TextView tvGoMain;

    @BindView(R.id.tv_down_time)
    TextView tvDownTime;
    @BindView(R.id.ll_down_time)
    LinearLayout llDownTime;

    private int type = 0;// 0申请成功 1申请失败 2等待处理
    /**
     * Read with getInt, so any value other than 1, including a missing argument, takes the
     * pop-back branch of onApplyClick().
     */
    private int source = 0;// 为1时再次申请跳转到申请页

    /**
     * Only created for type 0, and kept so onDestroy can cancel it.
     */
    private CountDownTimer timer;

    /**
     * Used only by the failure layout, where the number in tel is appended after msg.
     */
    private String tel;
    private String msg;

    /**
     * Stays null until the QR code image arrives, and it is never filled for types 0 and 1, so an
     * earlier save request writes nothing.
     */
    private Bitmap bm;

    /**
     * Leaves source unset, so getInt later yields 0 and retrying pops back to the caller instead
     * of opening a fresh apply screen.
     */
    public static ProofingApplyResultFragment newInstance(int type, String tel, String msg) {
        ProofingApplyResultFragment fragment = new ProofingApplyResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("tel", tel);
        bundle.putString("msg", msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ProofingApplyResultFragment newInstance(int type, String tel, String msg, int source) {
        ProofingApplyResultFragment fragment = new ProofingApplyResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("source", source);
        bundle.putString("tel", tel);
        bundle.putString("msg", msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_proofing_apply_result, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, the field defaults stay in place, which gives the success layout with
        // no phone number or message.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            source = getArguments().getInt("source");
            tel = getArguments().getString("tel");
            msg = getArguments().getString("msg");
        }
        initView();
    }

    private void initView() {
        if (type == 0) {
            setTitle("申请成功");
            tvResult.setText("申请成功");
            tvResultHint.setText("您已成功开通箱易通账号");
            llDownTime.setVisibility(View.VISIBLE);
            ivResult.setImageResource(R.mipmap.proofing_apply_result_success);
            // Ticks every second over three seconds. The count shown is the whole seconds left
            // plus one, so 2990 ms left shows 3 and 990 ms shows 1; any positive remainder shows
            // at least 1.
            timer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvDownTime.setText(String.format(Locale.CHINA, "%d秒后自动跳转首页", (int) (millisUntilFinished / 1000 + 1)));
                }

                @Override
                public void onFinish() {
                    // Pops this screen from its navigation stack when the three seconds run out.
                    requireNavigationFragment().popFragment();
                }
            };
            timer.start();
        } else if (type == 1) {
            setTitle("申请失败");
            tvResult.setText("申请失败");
            // With a message, the hint becomes the message, then the service-phone label, then the
            // number; the label and the number are each coloured with the theme blue.
            if (!TextUtils.isEmpty(msg)) {
                tvResultHint.setText(new SpanUtils()
                        .append("" + msg)
                        .append("客服电话：\n")
                        .setForegroundColor(getResources().getColor(R.color.theme_blue_color))
                        .append("" + tel)
                        .setForegroundColor(getResources().getColor(R.color.theme_blue_color))
                        .create());
            } else {
                tvResultHint.setText("您的申请未通过，请稍后再次申请");
            }
            tvAgainApply.setVisibility(View.VISIBLE);
            ivResult.setImageResource(R.mipmap.proofing_apply_result_error);
        } else if (type == 2) {
            setTitle("等待处理");
            tvResult.setText("等待处理");
            tvResultHint.setText("申请已提交，请耐心等待客服联系您");
            llWait.setVisibility(View.VISIBLE);
            ivResult.setImageResource(R.mipmap.proofing_apply_result_wait);

            // The URL comes from ImageUtil for the fixed name qrcode.png. The drawable is cast to
            // BitmapDrawable so that its bitmap can be both shown and kept for saving.
            Glide.with(this).load(ImageUtil.convertImgUrl("qrcode.png")).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                    BitmapDrawable bd = (BitmapDrawable) drawable;
                    bm = bd.getBitmap();
                    ivQrCode.setImageBitmap(bm);
                }
            });
        }

        // 长按事件
        ivQrCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // This listener is set for every type, but only type 2 fills bm. Request code 1 is
                // the one onFragmentResult checks, and returning false leaves the long press
                // unconsumed.
                showDialog(DialogSaveFragment.newInstance(), 1);
                return false;
            }
        });
    }

    @OnClick(R.id.tv_again_apply)
    public void onApplyClick() {
        // A source of 1 swaps this screen for a new apply screen; any other value hands result
        // code 1001 to the caller and pops back to it.
        if (source == 1) {
            requireNavigationFragment().redirectToFragment(ProofingApplyFragment.newInstance());
        } else {
            setResult(1001, null);
            requireNavigationFragment().popFragment();
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only an OK from the save dialog (request 1) saves. The file written first is then added
        // to the gallery; a failed write (null) adds nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && bm != null) {
            String fileName = ScreenshotUtils.saveImageToGallery(requireContext(), bm);
            if (fileName == null) {
                return;
            }
            ScreenshotUtils.saveImageToGallery(fileName);
            ToastUtils.s(requireContext(), "保存成功");
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling first stops a pending onFinish from popping a fragment that is already being
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
        // Reports RESULT_OK with no data to the caller as this screen goes away.
        setResult(Activity.RESULT_OK, null);
    }
}
