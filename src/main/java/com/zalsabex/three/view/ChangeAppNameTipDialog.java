/*
 * Shows a title and a message from a DialogInfoBean in a dialog that back presses and outside taps
 * cannot cancel; the confirm button dismisses it. The views are inflated and filled in the
 * constructor, so setDialogInfo can refresh the text at any time, including while the dialog is
 * showing.
 */
package com.zalsabex.three.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.DialogInfoBean;

public class ChangeAppNameTipDialog extends Dialog {

    private View contentView;
    private DialogInfoBean dialogInfo;

    public ChangeAppNameTipDialog(@NonNull Context context, DialogInfoBean dialogInfo) {
        super(context);
        // dialogInfo must be non-null here, because initContentView reads its title and content
        // immediately.
        this.dialogInfo = dialogInfo;
        initContentView();
    }

    public ChangeAppNameTipDialog(@NonNull Context context, int themeResId, DialogInfoBean dialogInfo) {
        super(context, themeResId);
        this.dialogInfo = dialogInfo;
        initContentView();
    }

    private void initContentView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_app_change_name, null);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            dismiss();
        });
        ((TextView)contentView.findViewById(R.id.tv_title)).setText(dialogInfo.getTitle());
        ((TextView)contentView.findViewById(R.id.tv_content)).setText(dialogInfo.getContent());
        setContentView(contentView);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setDialogInfo(DialogInfoBean dialogInfoBean) {
        this.dialogInfo = dialogInfoBean;
        // contentView is assigned during construction, so after either constructor this check
        // passes and the text updates in place. The new bean must be non-null.
        if (contentView != null) {
            ((TextView)contentView.findViewById(R.id.tv_title)).setText(dialogInfo.getTitle());
            ((TextView)contentView.findViewById(R.id.tv_content)).setText(dialogInfo.getContent());
        }
    }
}
