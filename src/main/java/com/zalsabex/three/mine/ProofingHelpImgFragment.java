/*
 * Shows a fixed help picture screen inflated from fragment_proofing_help_img and sets its title.
 * It reads no arguments and keeps no state.
 */
package com.zalsabex.three.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;

/**
 * 什么是箱易通: the help picture that ProofingApplyFragment's tv_what_xyt opens.
 */
public class ProofingHelpImgFragment extends BaseFragment {

    /**
     * Takes no parameters and sets no arguments, so every instance shows the same page.
     */
    public static ProofingHelpImgFragment newInstance() {
        return new ProofingHelpImgFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_proofing_help_img, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("什么是箱易通");
    }
}
