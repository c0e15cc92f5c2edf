/*
 * Lets the user pick an album kind (1 from the dynamic image, 2 from the static one), makes sure
 * the matching media permission is granted, then opens the album route through ARouter with that
 * kind. A tap stores albumType first, and the permission check, the permission callback and
 * openAlbum all read that field later. When permission is missing, a KeyValueStore flag chooses
 * the path: with no earlier request, a rationale dialog leads to the system request; after one, a
 * dialog leads to the app's details settings page.
 */
package com.elteren.wp.localwp

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.common.util.KeyValueStore
import app.common.util.PermissionHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.PermissionUtils
import com.google.base.BaseFragment
import com.elteren.wp.R
import com.elteren.wp.databinding.FragmentLocalWallpaperBinding

class LocalWallpaperFragment : BaseFragment<FragmentLocalWallpaperBinding>() {
    private val requestCode = 666
    /**
     * Album kind shared by the permission check and the album route, set by each tap before the
     * check runs.
     */
    private var albumType = 1

    override fun initView() {
        initState()
        binding.dynamicImage.setOnClickListener {
            albumType = 1
            checkStoragePermission()
        }
        binding.staticImage.setOnClickListener {
            albumType = 2
            checkStoragePermission()
        }
        binding.settingText.setOnClickListener {
            val intent: Intent = Intent()
            // An implicit action limited to this app's own package, so it resolves only to an
            // activity declared in this app.
            intent.action = "mm.action.MAIN_SETTING"
            intent.setPackage(requireActivity().packageName)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    private fun checkStoragePermission() {
        // Granted opens the album at once; otherwise the KeyValueStore flag, written by either
        // permission callback, picks between the settings dialog and a first-time request.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                storagePermission(albumType)
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            openAlbum()
        } else {
            // Permission was already requested once: send the user to the app settings
            if (KeyValueStore.getInt(Manifest.permission.WRITE_EXTERNAL_STORAGE) > 0) {
                showPermissionSettingsDialog()
            } else {
                FakeConfirmDialog(requireActivity(), "存储权限").apply {
                    this.setTitle("该功能需要你允许访问\n照片和视频权限")
                    setConfirmText("确定")
                    setListener(object : FakeConfirmDialog.OnDialogClickListener {
                        override fun onConfirm() {
                            // The fragment is passed in explicitly because PermissionCallback is a
                            // nested class, not an inner one.
                            PermissionHelper.requestStorage(PermissionCallback(this@LocalWallpaperFragment))
                        }

                        override fun onCancel() {
                        }
                    })
                }.show()
            }
        }
    }

    /**
     * Both outcomes set the flag to 1, so any later missing permission skips the rationale dialog
     * and goes straight to the settings dialog.
     */
    private class PermissionCallback(private val fragment: LocalWallpaperFragment) :
        PermissionUtils.SimpleCallback {

        override fun onGranted() {
            KeyValueStore.putInt(Manifest.permission.WRITE_EXTERNAL_STORAGE, 1)
            fragment.openAlbum()
        }

        override fun onDenied() {
            KeyValueStore.putInt(Manifest.permission.WRITE_EXTERNAL_STORAGE, 1)
            fragment.showPermissionSettingsDialog()

        }
    }

    private fun showPermissionSettingsDialog() {
        FakeConfirmDialog(requireActivity(), "存储权限").apply {
            setCancelText("暂不授权")
            setIconRes(R.drawable.fake_icon_setting)
            setConfirmText("重新授权")
            this.setTitle(Html.fromHtml("请在<font color=\"#FE3C03\">[设置]</font>的 <br/>应用管理允许“访问相册权限“"))
            setListener(object : FakeConfirmDialog.OnDialogClickListener {
                override fun onConfirm() {
                    val startIntent =
                        IntentUtils.getLaunchAppDetailsSettingsIntent(requireActivity().packageName)
                    // Started from the host activity rather than the fragment, so any result is
                    // delivered to the activity with this request code.
                    requireActivity().startActivityForResult(startIntent, requestCode)
                }

                override fun onCancel() {
                }
            })
        }.show()
    }

    private fun openAlbum() {
        // albumType is read at call time, so a callback that arrives later uses the kind from the
        // most recent tap.
        ARouter.getInstance().build("/iglobalroutepathconsts/fakealbum")
            .withInt("albumType", albumType).navigation()
    }

    override fun initData() {
    }

    private fun initState() {
    }

    private fun bindImage(target: ImageView, fullPath: String?) {
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLocalWallpaperBinding {
        return FragmentLocalWallpaperBinding.inflate(inflater, container, false)
    }
}

/**
 * The permission that lets the album read videos (albumType 1) or images (2): from Android 13 one
 * media permission per kind, before it the storage permission.
 */
internal fun storagePermission(albumType: Int): String = when {
    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> Manifest.permission.WRITE_EXTERNAL_STORAGE
    // Any albumType other than 2, including 1, maps to the video permission. For example,
    // albumType 2 on Android 13 gives READ_MEDIA_IMAGES, while below Android 13 both kinds give
    // WRITE_EXTERNAL_STORAGE.
    albumType == 2 -> Manifest.permission.READ_MEDIA_IMAGES
    else -> Manifest.permission.READ_MEDIA_VIDEO
}
