/*
 * Plain stand-in for Sophix's SophixManager (the hot-fix service is not rebuilt): a patch query
 * that finds no patch, so the app runs the code it was built with.
 */
package com.taobao.sophix;

import android.util.Log;

public class SophixManager {

    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void queryAndLoadNewPatch() {
        Log.i("SophixManager", "no hot-fix service here: no patch to load");
    }
}
