/*
 * Plain stand-in for the document scanner's ImageScannerActivity (the scanner device is not
 * rebuilt): it "scans" the image at EXTRA_KEY_INPUTFILE_DATA_PATH by decoding it, scaling it so
 * that its longer side is at most EXTRA_TRIM_IMAGE_MAXSIDE (when given) and writing it as JPEG to
 * EXTRA_KEY_RESULT_DATA_PATH (an image it cannot decode is copied as it is). It then records the
 * path in ImageUploadConfig and finishes with RESULT_OK and EXTRA_KEY_RESULT_DATA_PATH, or with
 * RESULT_CANCELED when the input cannot be read or the result cannot be written. There is no
 * crop screen; the other extras (import type, grey/colour check, continuous-shooting count and
 * list) are read by the real scanner's screens and have no effect here.
 */
package com.intsig.imageprocessdemo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageScannerActivity extends Activity {

    public static final String EXTRA_IMPORT_IMG_TYPE = "EXTRA_IMPORT_IMG_TYPE";
    public static final String EXTRA_KEY_JUDGE_GRAYORCOLOR = "EXTRA_KEY_JUDGE_GRAYORCOLOR";
    public static final String EXTRA_TRIM_IMAGE_MAXSIDE = "EXTRA_TRIM_IMAGE_MAXSIDE";
    public static final String EXTRA_KEY_INPUTFILE_DATA_PATH = "EXTRA_KEY_INPUTFILE_DATA_PATH";
    public static final String EXTRA_KEY_RESULT_DATA_PATH = "EXTRA_KEY_RESULT_DATA_PATH";
    public static final String EXTRA_KEY_CAMERA_CONTINUE = "EXTRA_KEY_CAMERA_CONTINUE";
    public static final String EXTRA_KEY_CAMERA_IMG_NUM = "EXTRA_KEY_CAMERA_IMG_NUM";
    public static final String EXTRA_KEY_CAMERA_IMG_PATH = "EXTRA_KEY_CAMERA_IMG_PATH";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String input = intent.getStringExtra(EXTRA_KEY_INPUTFILE_DATA_PATH);
        String output = intent.getStringExtra(EXTRA_KEY_RESULT_DATA_PATH);
        int maxSide = intent.getIntExtra(EXTRA_TRIM_IMAGE_MAXSIDE, 0);
        if (!TextUtils.isEmpty(input) && !TextUtils.isEmpty(output) && new File(input).isFile()
                && scan(new File(input), new File(output), maxSide)) {
            ImageUploadConfig.add(output);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_KEY_RESULT_DATA_PATH, output));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static boolean scan(File input, File output, int maxSide) {
        File dir = output.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(input.getPath(), bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (maxSide > 0 && longer / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = longer > 0 ? BitmapFactory.decodeFile(input.getPath(), options) : null;
        try {
            if (bitmap == null) {
                copy(input, output);
                return true;
            }
            int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (maxSide > 0 && side > maxSide) {
                float scale = maxSide / (float) side;
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                bitmap.recycle();
                bitmap = scaled;
            }
            try (OutputStream out = new FileOutputStream(output)) {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                bitmap.recycle();
            }
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(File input, File output) throws IOException {
        try (InputStream in = new FileInputStream(input); OutputStream out = new FileOutputStream(output)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
