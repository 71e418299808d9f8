package com.zalsabex.three.utils.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions for fragments that implement MyPermissionResultListener.
 */
public class PermissionUtil {

    /**
     * When every permission is already granted, the fragment's permissionSuccess(requestCode)
     * runs at once. Otherwise the missing ones are requested with requestCode, and the answer
     * arrives in the fragment's onRequestPermissionsResult.
     */
    public static void checkPermission(Fragment fragment, int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (fragment instanceof MyPermissionResultListener) {
                ((MyPermissionResultListener) fragment).permissionSuccess(requestCode);
            }
            return;
        }
        fragment.requestPermissions(missing.toArray(new String[0]), requestCode);
    }

    /**
     * For BaseFragment.onRequestPermissionsResult: hands the answer to a checkPermission request
     * on to the fragment's permissionSuccess when all were granted, else to permissionFail.
     */
    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, int[] grantResults) {
        if (!(fragment instanceof MyPermissionResultListener)) {
            return;
        }
        MyPermissionResultListener listener = (MyPermissionResultListener) fragment;
        // An interrupted request comes back with no results; that is not a grant.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            listener.permissionSuccess(requestCode);
        } else {
            listener.permissionFail(requestCode);
        }
    }

    /**
     * Opens the system page of this app's details, where the user can grant what was refused.
     */
    public static void startApplicationPermissionSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
