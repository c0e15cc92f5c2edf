/*
 * Downloads or applies one wallpaper record for a host activity. setWallpaperAndApply and
 * setWallpaperAndDownload first store the record in currentWallpaper, and each later step reads
 * that field, so the record must be set before applyWallpaper or requestDownload is called.
 * Downloads first pass the same media permission check and KeyValueStore flag used by the
 * local-wallpaper screen, and they end in DownloadCallback. attach registers the controller with
 * the activity's lifecycle and stores the options used when applying.
 */
package com.elteren.wp.localwp

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.common.util.KeyValueStore
import app.common.util.Loading
import app.common.util.PermissionHelper
import app.wallpaper.core.setter.WallpaperDownloadListener
import app.wallpaper.core.setter.WallpaperHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.base.data.WallPaperSourceBean
import java.io.File

class WallpaperController(
    val activity: AppCompatActivity
) : LifecycleObserver {

    var isLoading = false
    var isSetAsWallpaper = false
    var currentWallpaper: WallPaperSourceBean.RecordsBean? = null
    var isVerified = false
    var isHasPermission = false

    private var startTime = 0L
    private var endTime = 0L
    private var targetId: Long = -100
    /**
     * Option passed unchanged to both apply calls in applyByType; it stays 2 until attach
     * overwrites it.
     */
    private var setWhichOption: Int = 2
    private var rangeStart = -1
    private var rangeEnd = -1

    fun attach(targetId: Long, setWhichOption: Int, start: Int, end: Int) {
        // Registers this object so that the annotated lifecycle methods below are called for the
        // activity.
        activity.lifecycle.addObserver(this)
        this.targetId = targetId
        this.setWhichOption = setWhichOption
        this.rangeStart = start
        this.rangeEnd = end
    }

    fun requestDownload() {
        // A null record falls back to type 2, so on Android 13 and later the check uses the image
        // permission, while a type 1 record checks READ_MEDIA_VIDEO.
        val permissionResult = ContextCompat.checkSelfPermission(
            activity,
            storagePermission(currentWallpaper?.getType() ?: 2)
        )
        if (permissionResult != PackageManager.PERMISSION_GRANTED) {
            // Permission was already requested once: only point the user to the settings
            if (KeyValueStore.getInt(Manifest.permission.WRITE_EXTERNAL_STORAGE) > 0) {
                ToastUtils.showShort("请到设置页授权")
            } else {
                // Both outcomes set the flag to 1, so after this first request any later missing
                // permission only shows the settings toast.
                PermissionHelper.requestStorage(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        KeyValueStore.putInt(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            1
                        )
                        startDownload()
                    }

                    override fun onDenied() {
                        KeyValueStore.putInt(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            1
                        )
                        ToastUtils.showShort("请到设置页授权")
                    }
                })
            }
        } else {
            startDownload()
        }
    }

    private fun startDownload() {
        WallpaperHelper.getInstance().download(
            currentWallpaper,
            DownloadCallback(),
            false,
            WallpaperHelper.FROM_DOWNLOAD
        )
    }

    fun setWallpaperAndApply(data: WallPaperSourceBean.RecordsBean) {
        currentWallpaper = data
        applyWallpaper()
    }

    fun applyWallpaper() {
        applyByType()
    }

    fun setWallpaperAndDownload(data: WallPaperSourceBean.RecordsBean) {
        currentWallpaper = data
        requestDownload()
    }

    @SuppressLint("CheckResult")
    private fun applyByType() {
        // The loading indicator is dismissed before applying, even when the type matches neither
        // branch and nothing is applied.
        Loading.dismiss()
        // Type 1 goes to the dynamic apply call and type 2 to the static one; a null record or any
        // other type does nothing.
        when (currentWallpaper?.getType()) {
            1 -> WallpaperHelper.getInstance()
                .applyDynamicWallpaper(
                    activity,
                    currentWallpaper,
                    true,
                    setWhichOption,
                    null,
                    false,
                    1,
                    0
                )

            2 -> WallpaperHelper.getInstance()
                .applyStaticWallpaper(
                    activity,
                    currentWallpaper,
                    setWhichOption,
                    null,
                    false,
                    3
                )

            else -> {
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
    }

    /**
     * This is a nested class, not an inner one, so it holds no reference to the controller and
     * reports only through toasts and the current top activity.
     */
    class DownloadCallback : WallpaperDownloadListener {
        override fun onDownloadSuccess(
            data: WallPaperSourceBean.RecordsBean?,
            file: File?
        ) {
            Loading.dismiss()
            val topActivity = ActivityUtils.getTopActivity()
            // The success toast is skipped when no live AppCompatActivity is on top, but the
            // loading indicator is already dismissed either way; failures always show a toast.
            if (topActivity == null || topActivity.isDestroyed || topActivity.isFinishing || topActivity !is AppCompatActivity) return
            ToastUtils.showShort("下载成功")
        }

        override fun onDownloadFailed() {
            Loading.dismiss()
            ToastUtils.showShort("下载失败")
        }
    }
}
