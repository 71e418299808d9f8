package com.zalsabex.three;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.navigation.androidx.AppUtils;
import com.navigation.androidx.AwesomeFragment;
import com.zalsabex.three.utils.permission.PermissionUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * The base of the app's screens. It binds the screen's ButterKnife fields (its committed
 * _ViewBinding) once the view exists and clears them when the view goes, registers the screen with
 * EventBus when isNeedEventBus() asks for it, and gives the screens one progress dialog
 * (showLoading / hideLoading) and short messages (showDone, showError, showInfo, showText,
 * showTextDelay). A message takes the place of the progress dialog.
 */
public class BaseFragment extends AwesomeFragment {

    private Unbinder unbinder;
    private Dialog loadingDialog;
    private TextView loadingText;
    private Context appContext;

    /** Screens that subscribe to EventBus events return true. */
    protected boolean isNeedEventBus() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        appContext = context.getApplicationContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isNeedEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        hideLoading();
        loadingDialog = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** Shows the progress dialog with text, or changes its text when it is already up. */
    public void showLoading(String text) {
        Context context = getActivity();
        if (context == null || isRemoving()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(context);
        }
        loadingText.setText(text);
        loadingText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showDone(String text) {
        showMessage(text, Toast.LENGTH_SHORT);
    }

    public void showError(String text) {
        showMessage(text, Toast.LENGTH_SHORT);
    }

    public void showInfo(String text) {
        showMessage(text, Toast.LENGTH_SHORT);
    }

    public void showText(String text) {
        showMessage(text, Toast.LENGTH_SHORT);
    }

    /** Shows text in place of the progress dialog for about delay milliseconds. */
    public void showTextDelay(int delay, String text) {
        showMessage(text, delay > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public void showErrorDelay(int delay, String text) {
        showTextDelay(delay, text);
    }

    /**
     * True when the system would still ask for permission (the user has not turned its request
     * off), so no hint to open the settings is needed.
     */
    protected boolean checkPermissionTipClose(String permission) {
        return shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Hands the answer to a PermissionUtil.checkPermission request on to permissionSuccess or
     * permissionFail of a screen that implements MyPermissionResultListener.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void showMessage(String text, int duration) {
        hideLoading();
        Context context = getContext() != null ? getContext() : appContext;
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context, text, duration).show();
    }

    private Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = AppUtils.dp2px(context, 20);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth(AppUtils.dp2px(context, 110));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(AppUtils.dp2px(context, 8));
        box.setBackground(background);
        box.addView(new ProgressBar(context), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadingText = new TextView(context);
        loadingText.setTextColor(Color.WHITE);
        loadingText.setPadding(0, AppUtils.dp2px(context, 10), 0, 0);
        box.addView(loadingText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(box);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.setCancelable(false);
        return dialog;
    }
}
