/*
 * Handles the result of the storage request started from LocalWallpaperFragment. On either outcome
 * it saves a request time for WRITE_EXTERNAL_STORAGE, which sends later taps without the
 * permission to the settings dialog. It then opens the album or shows that dialog, and logs the
 * outcome.
 */
package com.quavetix.wallpaper.localwp

import android.Manifest
import com.blankj.utilcode.util.PermissionUtils
import unnamed.EventTracker
import unnamed.PermissionRecord

class StoragePermissionCallback(private val fragment: LocalWallpaperFragment) : PermissionUtils.SimpleCallback {

    override fun onGranted() {
        PermissionRecord.saveRequestTime(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        fragment.openAlbum()
        EventTracker.trackEvent(
            "获取存储权限",
            "授权成功"
        )
    }

    override fun onDenied() {
        PermissionRecord.saveRequestTime(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        fragment.showPermissionSettingsDialog()
        EventTracker.trackEvent(
            "获取存储权限",
            "授权失败"
        )
    }
}
