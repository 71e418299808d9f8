/*
 * Shows the repayment result screen, and its button returns the user to the screen whose fragment
 * tag was passed as `sceneId`. The tag travels in the fragment arguments, is read in
 * `onActivityCreated` and is used only on click.
 */
package com.zalsabex.three.mine.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.navigation.androidx.AwesomeFragment;
import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;

public class RepaymentFinishFragment extends BaseFragment {

    private static final String SCENE_ID = "sceneId";

    private String sceneId;

    /**
     * Stores the tag in the arguments bundle so it is restored when the system recreates the
     * fragment.
     */
    public static RepaymentFinishFragment newInstance(String sceneId) {
        RepaymentFinishFragment fragment = new RepaymentFinishFragment();
        Bundle bundle = FragmentHelper.getArguments(fragment);
        bundle.putString(SCENE_ID, sceneId);
        return fragment;
    }

    public RepaymentFinishFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_repayment_finish_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("还款结果");
        sceneId = FragmentHelper.getArguments(this).getString(SCENE_ID);
    }

    @OnClick(R.id.btn)
    public void onViewClicked(View view) {
        if (getNavigationFragment() != null) {
            // Looks up the fragment by tag in this fragment manager; if it is not there, only this
            // screen is popped.
            AwesomeFragment awesomeFragment = (AwesomeFragment) getFragmentManager().findFragmentByTag(sceneId);
            if (awesomeFragment != null) {
                // After returning to the tagged fragment, the `popFragment` below also removes
                // that fragment, so the user lands on the screen beneath it.
                getNavigationFragment().popToFragment(awesomeFragment);
            }
            getNavigationFragment().popFragment();
        }
    }
}
