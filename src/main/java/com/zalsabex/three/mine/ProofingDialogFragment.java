/*
 * Offers a small choice sheet for adding a picture and reports the choice back to the opening
 * fragment as a result code. The register flag and the free count from the arguments decide the
 * first option's label. They also decide whether tapping that option opens the picture picker here
 * or just returns code 1001 with no data. A picked picture comes back through onActivityResult as
 * code 1001 with its file path, so callers tell the two 1001 cases apart by whether data is
 * present.
 */
package com.zalsabex.three.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.utils.PicSelectUtils;

import java.util.List;

public class ProofingDialogFragment extends BaseFragment {
    @BindView(R.id.tv_camera)
    TextView tvCamera;
    @BindView(R.id.tv_camera_file)
    TextView tvCameraFile;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private boolean registerFlag;

    private int count;

    public static ProofingDialogFragment newInstance(boolean registerFlag, int count) {
        ProofingDialogFragment fragment = new ProofingDialogFragment();
        Bundle args = FragmentHelper.getArguments(fragment);
        args.putBoolean("registerFlag", registerFlag);
        args.putInt("count", count);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_proofing_layout, container, false);
    }

    @OnClick({R.id.tv_camera, R.id.tv_camera_file, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_camera:
                // A negative count also opens the picker, though onActivityCreated gives it the
                // plain label. With count 0 and no flag, the caller handles the choice itself.
                if (registerFlag || count != 0) {
                    PicSelectUtils.onAddPicClick(this, 1, 188);
                } else {
                    setResult(1001, null);
                    hideDialog();
                }
                break;
            case R.id.tv_camera_file:
                setResult(1002, null);
                hideDialog();
                break;
            case R.id.tv_cancel:
                hideDialog();
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // newInstance always sets both keys, so the arguments are expected to be present here.
        registerFlag = getArguments().getBoolean("registerFlag");
        count = getArguments().getInt("count", 0);
        if (registerFlag) {
            tvCamera.setText("从相册选择");
        } else if (count > 0) {
            tvCamera.setText("从相册选择(免费" + count + "次)");
        } else {
            tvCamera.setText("从相册选择");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so a result for request 188 or for any other request is
        // read the same way.
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    String path = media.getCompressPath();
                    // Prefers the compressed file and falls back to the cropped one when no
                    // compressed path was produced.
                    if (TextUtils.isEmpty(path)) {
                        path = media.getCutPath();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("path", path);
                    setResult(1001, bundle);
                }
            }
        }
        // The sheet closes on every result; a cancelled or empty pick sets no result.
        hideDialog();
    }

}
