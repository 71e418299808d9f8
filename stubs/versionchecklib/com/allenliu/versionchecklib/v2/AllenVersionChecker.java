/*
 * Plain stand-in for CheckVersionLib's AllenVersionChecker (the update library is not rebuilt):
 * makes a DownloadBuilder for one update (downloadOnly) and cancels every dialog and download it
 * made (cancelAllMission).
 */
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

import java.util.ArrayList;
import java.util.List;

public class AllenVersionChecker {

    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    private final List<DownloadBuilder> missions = new ArrayList<>();

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public synchronized DownloadBuilder downloadOnly(UIData uiData) {
        DownloadBuilder builder = new DownloadBuilder(uiData);
        missions.add(builder);
        return builder;
    }

    public synchronized void cancelAllMission() {
        for (DownloadBuilder builder : missions) {
            builder.cancelMission();
        }
        missions.clear();
    }
}
