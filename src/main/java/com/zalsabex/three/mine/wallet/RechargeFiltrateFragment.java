/*
 * Filter dialog for the recharge record list, with one radio group for style and one for type,
 * each mapped to codes 0 to 2. The caller's current codes arrive as arguments. initRg copies them
 * into RechargeFiltrateViewModel and checks the matching buttons. The group listeners then keep
 * the view model in step with the user's picks. The confirm button returns both codes to the
 * caller as a result bundle and closes the dialog.
 */
package com.zalsabex.three.mine.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;

public class RechargeFiltrateFragment extends BaseFragment {
    private static final String TYPE = "type";
    private static final String STYLE = "style";
    @BindView(R.id.style_rg)
    RadioGroup styleRg;

    private RechargeFiltrateViewModel mViewModel;


    /**
     * Stores the current codes under TYPE and STYLE so that initRg can restore the selection.
     */
    public static RechargeFiltrateFragment newInstance(int type, int style) {
        RechargeFiltrateFragment fragment = new RechargeFiltrateFragment();
        Bundle arguments = FragmentHelper.getArguments(fragment);
        arguments.putInt(TYPE,type);
        arguments.putInt(STYLE,style);

        return fragment;
    }
    @BindView(R.id.type_rg)
    RadioGroup typeRg;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_recharge_filtrate_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model must exist before initRg runs, because initRg writes into it.
        mViewModel = ViewModelProviders.of(this).get(RechargeFiltrateViewModel.class);

        // initRg runs before the listeners are attached, so its check calls do not reach them.
        // That is why it also sets the view model values directly.
        initRg();

        // Maps each style button to its code: all is 0, recharge is 1, charge is 2. Other ids are
        // ignored.
        styleRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.style_all:
                    mViewModel.setStyle(0);
                    break;

                case R.id.style_recharge:
                    mViewModel.setStyle(1);
                    break;

                case R.id.style_charge:
                    mViewModel.setStyle(2);
                    break;
            }
        });

        // Maps each type button to its code: all is 0, bank is 1, accept is 2.
        typeRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.type_all:
                    mViewModel.setType(0);
                    break;

                case R.id.type_bank:
                    mViewModel.setType(1);
                    break;

                case R.id.type_accept:
                    mViewModel.setType(2);
                    break;
            }
        });
    }

    private void initRg() {
        Bundle arguments = FragmentHelper.getArguments(this);
        int type = arguments.getInt(TYPE);
        int style = arguments.getInt(STYLE);

        // A code outside 0 to 2 is still stored, even though no button ends up checked in the
        // switches below.
        mViewModel.setType(type);
        mViewModel.setStyle(style);

        switch (type) {
            case 0:
                typeRg.check(R.id.type_all);
                break;

            case 1:
                typeRg.check(R.id.type_bank);
                break;

            case 2:
                typeRg.check(R.id.type_accept);
                break;
        }

        switch (style) {
            case 0:
                styleRg.check(R.id.style_all);
                break;

            case 1:
                styleRg.check(R.id.style_recharge);
                break;

            case 2:
                styleRg.check(R.id.style_charge);
                break;
        }

    }

    /**
     * The keys style and type are the ones the caller reads in onFragmentResult. RESULT_OK tells
     * the caller to apply them.
     */
    @OnClick(R.id.btn)
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("style", mViewModel.getStyle());
        bundle.putInt("type", mViewModel.getType());
        setResult(Activity.RESULT_OK, bundle);
        dismissDialog();
    }
}
