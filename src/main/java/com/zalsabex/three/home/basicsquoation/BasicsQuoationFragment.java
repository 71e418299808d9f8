/*
 * Shows the basics-quotation screen by inflating home_basics_quoation_fragment. Once the host
 * activity is created, it obtains a BasicsQuoationViewModel scoped to this fragment.
 */
package com.zalsabex.three.home.basicsquoation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.zalsabex.three.R;

public class BasicsQuoationFragment extends Fragment {

    private BasicsQuoationViewModel mViewModel;

    /**
     * A factory that takes no arguments and sets no fragment arguments.
     */
    public static BasicsQuoationFragment newInstance() {
        return new BasicsQuoationFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_basics_quoation_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProviders.of(this) returns the same ViewModel instance for this fragment across
        // configuration changes.
        mViewModel = ViewModelProviders.of(this).get(BasicsQuoationViewModel.class);
    }

}
