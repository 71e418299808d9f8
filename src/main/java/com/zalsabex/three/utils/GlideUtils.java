/*
 * Glide helpers tied to a Fragment's lifecycle. They build rounded-corner request options and load
 * a URL or drawable resource into an ImageView, either as a circle or with rounded corners.
 */
package com.zalsabex.three.utils;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {
    /***
     * 圆角配置 RequestOptions
     * @param corner 圆角像素
     * @param margin 空边像素
     */
    public static RequestOptions getRequestOptions(
            int corner,
            int margin,
            RoundedCornersTransformation.CornerType cornerType) {
        // The options skip the memory cache and prefer RGB_565, which uses two bytes per pixel
        // instead of four. The corner transformation is then added with the given radius, margin
        // and corner type.
        return new RequestOptions()
                .centerCrop()
                .skipMemoryCache(true)
                .format(DecodeFormat.PREFER_RGB_565)
                .transform(new RoundedCornersTransformation(corner, margin, cornerType));
    }

    public static RequestOptions getSingleRequestOptions() {
        // Converts a 5 dp radius to pixels for the current density, with no margin and corner type
        // ALL.
        return getRequestOptions(ConvertUtils.dp2px(5), 0, RoundedCornersTransformation.CornerType.ALL);
    }

    public static void convert2CircleImg(Fragment fragment, String url, ImageView targetView) {
        // Glide.with(fragment) ends the request along with the fragment. CircleCrop then crops the
        // loaded image to a circle.
        Glide.with(fragment).load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(targetView);
    }

    public static void convert2RoundCorners(Fragment fragment, int round, String url, ImageView targetView) {
        // CenterCrop runs first so the image fills the view. GlideRoundTransform then receives the
        // same round value for all four of its radius arguments.
        Glide.with(fragment).load(url)
                .transform(new CenterCrop(),
                        new GlideRoundTransform(fragment.getContext(),
                                round,
                                round,
                                round,
                                round))
                .into(targetView);
    }

    public static void convert2RoundCorners(Fragment fragment, int round, int logoId, ImageView targetView) {
        // Works like the URL overload, but loads a drawable resource id.
        Glide.with(fragment).load(logoId)
                .transform(new CenterCrop(),
                        new GlideRoundTransform(fragment.getContext(),
                                round,
                                round,
                                round,
                                round))
                .into(targetView);
    }


}
