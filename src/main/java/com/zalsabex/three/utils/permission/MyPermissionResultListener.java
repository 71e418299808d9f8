/*
 * Callback contract reporting, per request code, whether a permission request succeeded or failed.
 */
package com.zalsabex.three.utils.permission;

public interface MyPermissionResultListener {
    /**
     * 权限取得
     */
    void permissionSuccess(int requestCode);

    /**
     * 权限获取失败
     */
    void permissionFail(int requestCode);
}
