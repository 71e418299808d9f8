/*
 * Shows the body of a save/cancel dialog and reports the choice to the screen that opened it. Save
 * sets RESULT_OK with no data and then hides the dialog. Cancel only hides it and sets no result
 * here.
 */
package com.zalsabex.three.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;

public class DialogSaveFragment extends BaseFragment {

    public static DialogSaveFragment newInstance() {
        return new DialogSaveFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_save_layout, container, false);
    }

    @OnClick({R.id.tv_save, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_save:
                // The data is null, so the caller learns only that save was chosen.
                setResult(Activity.RESULT_OK,null);
                hideDialog();
                break;
            case R.id.tv_cancel:
                hideDialog();
                break;
        }
    }
}
