/*
 * Glide transformation that returns a Gaussian-blurred copy of each bitmap using RenderScript's
 * intrinsic blur. The RenderScript context is created once in the constructor and reused by every
 * transform call; transform copies the source into a mutable ARGB_8888 bitmap, blurs from an input
 * allocation into a second allocation of the same type, and copies the result back into that copy.
 */
package com.zalsabex.three.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 自定义Glide模糊变换类，可设置模糊半径
 */

public class BlurTransformation extends BitmapTransformation {

    private RenderScript rs;
    private int radius;

    public BlurTransformation(Context context, int radius) {
        super();
        rs = RenderScript.create(context);
        this.radius = radius;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        //创建一个可被修改位图的副本
        Bitmap blurredBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        //create allocation from bitmap
        Allocation allocation = Allocation.createFromBitmap(rs, blurredBitmap, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);
        Allocation blur = Allocation.createTyped(rs,allocation.getType() );
        //Blur script to apply
        ScriptIntrinsicBlur gaussianScriptBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        //set blur radius
        gaussianScriptBlur.setInput(allocation);
        // ScriptIntrinsicBlur accepts radii above 0 up to 25; other values make setRadius throw.
        gaussianScriptBlur.setRadius(radius);
        //start
        gaussianScriptBlur.forEach(blur);
        //and copy to bitmap
        blur.copyTo(blurredBitmap);

        return blurredBitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Feeds a fixed string into Glide's cache key for transformed results.
        messageDigest.update("blur transformation".getBytes());
    }

}
