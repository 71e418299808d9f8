/*
 * Shows a full-screen advertisement with the status bar hidden and back interaction turned off.
 * The image is a local JPEG whose base name is stored in KV under SHOW_ADVERTISEMENT_IMG, inside
 * the directory given by ImageUtil.getFile.
 */
package com.zalsabex.three.mine.changesupplier;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.Constant;
import com.zalsabex.three.R;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.utils.ImageUtil;

import java.io.File;

public class AdvertisementFragment extends BaseFragment {

  @BindView(R.id.img)
  ImageView img;

  public AdvertisementFragment() {
    // Required empty public constructor
  }

  public static AdvertisementFragment newInstance() {
    return new AdvertisementFragment();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_advert, container, false);
  }

  @Override
  protected boolean preferredStatusBarHidden() {
    return true;
  }

  @Override
  protected boolean isBackInteractive() {
    // Returning false turns off the navigation library's interactive back gesture for this screen.
    return false;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setCancelable(false);
    // With no stored name nothing loads and img stays empty. A stored name "ad1" loads "ad1.jpg"
    // from that directory.
    if (!TextUtils.isEmpty(KV.get(Constant.SHOW_ADVERTISEMENT_IMG))) {
      File file = new File(ImageUtil.getFile(getContext()), KV.get(Constant.SHOW_ADVERTISEMENT_IMG) + ".jpg");
      Glide.with(this).load(file).into(img);
    }
  }
}
