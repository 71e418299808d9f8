/*
 * Reads a text file from the app's assets into one string, appending its lines with no separators
 * between them.
 */
package com.zalsabex.three.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            // A failed open or read is only printed, and whatever was read so far, possibly an
            // empty string, is returned.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
