/*
 * Shows a captured proofing image for confirmation and lets the user continue or finish.
 * newInstance puts a ProofingBean into the arguments. onActivityCreated reads it back, sets the
 * title from the original filename, and hands the file path to initImg. initImg loads the path
 * with Glide into a DrawingView that replaces whatever rlImg holds. initEvent wires the
 * full-screen toggle and the two navigation buttons; "complete" pops back to the fragment tagged
 * by the shared static backSecenId.
 */
package com.zalsabex.three.mine;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.navigation.androidx.AwesomeFragment;
import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.ProofingBean;
import com.zalsabex.three.view.CustomBitmap;
import com.zalsabex.three.view.DrawingView;

public class CameraSureFragment extends BaseFragment {
    /**
     * Static, so every instance shares it. Other code must set it before "complete" is tapped. A
     * tag that matches no fragment only pops this screen.
     */
    public static String backSecenId;
    @BindView(R.id.btn_screen)
    CheckBox btnScreen;
    private ProofingBean proofingBean;

    /**
     * The bundle key must match the one read in onActivityCreated, or the bean comes back null.
     */
    public static CameraSureFragment newInstance(ProofingBean proofingBean) {
        CameraSureFragment fragment = new CameraSureFragment();
        Bundle args = FragmentHelper.getArguments(fragment);
        args.putParcelable("proofingBean", proofingBean);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.rl_img)
    RelativeLayout rlImg;
    @BindView(R.id.tv_proofing_continue)
    TextView tvProofingContinue;
    @BindView(R.id.tv_proofing_complete)
    TextView tvProofingComplete;

    /**
     * Copied from the bean before initImg runs, because the Glide load reads it.
     */
    private String path;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera_sure, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on the arguments bundle that newInstance sets up.
        proofingBean = getArguments().getParcelable("proofingBean");
        // Without a bean the title and image stay unset, but the listeners below are still wired.
        if (proofingBean != null) {
            setTitle(proofingBean.getOriginalFilename());
            path = proofingBean.getFilePath();
            initImg();
        }
        initEvent();
    }

    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    private void initEvent() {
        btnScreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // GONE hides the bottom bar and frees its space, so the image area can fill the
                // screen. Unchecking restores it.
                if (isChecked) {
                    rlBottom.setVisibility(View.GONE);
                } else {
                    rlBottom.setVisibility(View.VISIBLE);
                }
            }
        });
        tvProofingContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops only this screen, going back one step to take another photo.
                getNavigationFragment().requireNavigationFragment().popFragment();
            }
        });

        tvProofingComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // findFragmentByTag returns null when no fragment carries backSecenId; in that
                // case only this screen is popped.
                AwesomeFragment target = (AwesomeFragment) getFragmentManager().findFragmentByTag(backSecenId);
                if (target != null) {
                    getNavigationFragment().popToFragment(target);
                } else {
                    getNavigationFragment().requireNavigationFragment().popFragment();
                }
            }
        });
    }

    /**
     * Created fresh on each initImg call and attached to rlImg only once the image has loaded.
     */
    private DrawingView mView;

    private void initImg() {
        // Built before the load starts, so the callback only has to add the bitmap and attach the
        // view.
        mView = new DrawingView(requireActivity());
        Glide.with(this)
                .load(path)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The cast expects Glide to deliver a BitmapDrawable. Any other Drawable
                        // type would throw ClassCastException here.
                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        CustomBitmap mBitmap = new CustomBitmap(bitmap);

                        mView.addBitmap(mBitmap);
                        // Clearing rlImg first leaves the drawing view as its only child. It also
                        // detaches mView, so adding it again on a repeated callback does not hit
                        // the view-already-has-a-parent error.
                        rlImg.removeAllViews();
                        rlImg.addView(mView);

                    }
                });
    }
}
