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
 * One tab page of the old ProofingFileFragment: type 0 for 唛头文件, 1 for 实物照片. The old screen
 * fills its own list above the tabs, so the page holds only an empty list.
 */
public class ProofingFileItemFragment extends BaseFragment {

    public static ProofingFileItemFragment newInstance(int type) {
        ProofingFileItemFragment fragment = new ProofingFileItemFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_empty_center, container, false);
    }
}
