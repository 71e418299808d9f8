/*
 * Shows a hint dialog with a "don't show again" checkbox, kept in the KV store under
 * Constant.SP_KEYDIALOG. Confirming saves "1" when the box is checked and an empty string when it
 * is not, then closes the dialog. When the view is next shown, a stored non-empty value pre-checks
 * the box.
 */
package com.zalsabex.three.home.camera;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.Constant;
import com.zalsabex.three.R;
import com.zalsabex.three.data.KV;

public class CameraTypicalDialogFragment extends BaseFragment {
    private TextView mTxtClick;
    private CheckBox checkBox;

    public static CameraTypicalDialogFragment newInstance() {
        return new CameraTypicalDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cameratypical, container, false);
        checkBox = view.findViewById(R.id.nothint_cb);
        mTxtClick = view.findViewById(R.id.tv_ok);
        mTxtClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty string stands for "not checked"; onActivityCreated and any other reader
                // of this key test only for emptiness.
                KV.put(Constant.SP_KEYDIALOG, checkBox.isChecked() ? "1" : "");
                hideDialog();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so checkBox is already bound here.
        String spDialog = KV.get(Constant.SP_KEYDIALOG, "");
        if (!TextUtils.isEmpty(spDialog)) {
            checkBox.setChecked(true);
        }

    }
}
