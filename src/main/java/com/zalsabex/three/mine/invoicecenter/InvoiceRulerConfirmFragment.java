/*
 * Shows an invoice rules confirmation with two buttons, whose clicks reach onViewClicked through
 * the binding class. Close only hides the dialog. Agree first records result code 121 with an
 * empty Bundle and then hides the dialog, so a caller waiting for a result receives it only when
 * the user agrees.
 */
package com.zalsabex.three.mine.invoicecenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.navigation.androidx.AwesomeToolbar;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;

public class InvoiceRulerConfirmFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_invoice_ruler_confirm_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View contentView) {
        return null;
    }


    @OnClick({R.id.tv_close, R.id.btn_read_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                hideDialog();
                break;
            case R.id.btn_read_agree:
                // The result is recorded before hideDialog is called, so the agreement is already
                // stored by the time the dialog goes away.
                setResult(121, new Bundle());
                hideDialog();
                break;
        }
    }
}
