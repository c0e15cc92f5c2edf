/*
 * Shows one locally chosen wallpaper record passed in through the router, either as an image
 * (album type 2) or as a video preview, and lets the user apply it as the system wallpaper. The
 * upload button only checks the file size, waits a random 3 to 6 seconds behind a loading dialog,
 * and then swaps itself for a set-wallpaper button; no data is sent. Applying goes through
 * WallpaperController. For live wallpapers, an overlay-permission dialog comes first whenever
 * PermissionHelper reports the permission missing. Success can be reported through
 * onSetWallpaperResult or onActivityResult, and either one ends in onWallpaperApplied, which
 * stores a "set once" flag and shows a success dialog.
 */
package com.quavetix.wallpaper.localwp

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beckonandroid.server.ctseligib.a.R
import com.beckonandroid.server.ctseligib.a.databinding.FakeActivityLocalWallpaperBinding
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.base.BaseActivity
import com.google.base.setSolidBackground
import com.google.base.data.WallPaperSourceBean
import com.elteren.wp.localwp.WallpaperController
import com.elteren.wp.dynamic.view.VideoPlayView
import com.elteren.wp.dynamic.LazyWallpaperActivity
import com.wk.wallpaper.realpage.dialog.AdAskDialog
import com.elteren.wp.dynamic.dialog.GuideLivePermissionOpenDialog

import java.io.File

import kotlin.jvm.JvmField
import kotlin.random.Random

import unnamed.AppStyle
import unnamed.BackIconConfig
import unnamed.EventTracker
import com.bumptech.glide.Glide
import app.common.util.KeyValueStore
import app.common.util.Loading
import unnamed.Logger
import core.util.common.ThreadUtils
import app.common.util.PermissionHelper
import app.common.util.StatusBarHelper
import app.setter.core.listener.WallpaperSetListener
import app.wallpaper.core.setter.WallpaperHelper

/**
 * 本地壁纸应用
 */
@Route(path = "/fake/localSet")
class LocalWallpaperActivity : BaseActivity<FakeActivityLocalWallpaperBinding>(), WallpaperSetListener {

    /**
     * Injected by ARouter under the "entity" key. initView finishes the activity when it is null,
     * and the apply and success-dialog paths force-unwrap it.
     */
    @Autowired(name = "entity")
    @JvmField
    var wallpaperRecord: WallPaperSourceBean.RecordsBean? = null
    /**
     * Holds views that getCachedView has looked up by id, until clearViewCache empties it.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()
    @Autowired
    @JvmField
    var albumType = 1
    /**
     * Assigned in initView. onResume, onPause and onDestroy call it without a check, so they
     * assume initView has already run.
     */
    private lateinit var videoPlayView: VideoPlayView
    private var permissionDialog: GuideLivePermissionOpenDialog? = null
    val requestCodeOverlay = 1000
    val requestCodeSetWallpaper = 1002
    val requestCodeMisc = 100
    val requestCodeSettings = 8888
    private val ALBUM_TYPE_LIVE = 1

    /**
     * Seeded with the current time. nextInt(3, 7) excludes the upper bound, giving 3 to 6 seconds.
     * It is drawn once per activity instance, so repeated uploads on the same screen wait the same
     * time.
     */
    private var delaySeconds = Random(System.currentTimeMillis()).nextInt(3, 7)
    override fun inflateBinding(inflater: LayoutInflater): FakeActivityLocalWallpaperBinding {
        return FakeActivityLocalWallpaperBinding.inflate(inflater)
    }

    /**
     * The live type goes through the overlay-permission gate. Other types apply at once and set
     * "isSetting" on the intent, so a later initView that reads this intent shows the set button
     * and calls onWallpaperApplied.
     */
    private fun applyWallpaper() {
        if (albumType == ALBUM_TYPE_LIVE) {
            applyWallpaperIfGranted()
        } else {
            wallpaperController.setWallpaperAndApply(wallpaperRecord!!)
            intent.putExtra("isSetting", true)
        }

    }


    /**
     * Confirming the dialog starts the overlay request. applyWallpaperIfGranted treats a null
     * dialog as permission to skip the check.
     */
    private fun createPermissionDialog() {
        permissionDialog = GuideLivePermissionOpenDialog(this)
                .setConfirmListener { requestOverlayPermission() }
    }

    private fun applyWallpaperIfGranted() {
        // A null dialog skips the overlay check entirely. After initView, createPermissionDialog
        // has always run, so this only applies if the button is used before that.
        if (permissionDialog == null || PermissionHelper.isGranted(this)) {
            Logger.i(LazyWallpaperActivity::class.java.simpleName, "已获得悬浮窗权限")
            wallpaperController.setWallpaperAndApply(wallpaperRecord!!)
        } else if (!isFinishing && !isDestroyed) {
            permissionDialog?.show()
        }
    }

    /**
     * On M and above, PermissionUtils asks for the permission, and both the granted and denied
     * callbacks re-check the real state. The outcome therefore depends on PermissionHelper, not on
     * which callback fired. Below M, the check runs directly.
     */
    private fun requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    checkOverlayPermission()
                }

                override fun onDenied() {
                    checkOverlayPermission()
                }
            })
        } else {
            checkOverlayPermission()
        }
    }


    /**
     * Reached only from the dialog's confirm path, so the dialog is non-null when dismissed here.
     * On denial, the code only logs and tracks the event, and the user has to tap set again.
     */
    private fun checkOverlayPermission() {
        if (PermissionHelper.isGranted(this)) {
            Logger.i(LazyWallpaperActivity::class.java.simpleName, "已获得悬浮窗权限")
            EventTracker.trackEvent("获取悬浮窗权限", "授权成功")
            permissionDialog!!.dismiss()
            wallpaperController.setWallpaperAndApply(wallpaperRecord!!)
        } else {
            EventTracker.trackEvent("获取悬浮窗权限", "授权失败")
            Logger.i(LazyWallpaperActivity::class.java.simpleName, "未获得悬浮窗权限")
        }
    }


    /**
     * Built during field initialization with this activity, before initView runs.
     */
    private var wallpaperController = WallpaperController(this)

    /**
     * Marks live records as type 1. showSetSuccessDialog reads type 2 versus any other value to
     * choose its arguments.
     */
    override fun initData() {
        if (albumType == ALBUM_TYPE_LIVE) {
            wallpaperRecord?.type = 1
        }
    }

    override fun initView() {
        StatusBarHelper.setDark(this, false)
        if (!AppStyle.isDefaultStyle()) {
            if (BackIconConfig.useNatureIcon()) {
                binding.ivBack.setImageResource(R.drawable.ic_sys_back_nature)
            }
        }
        if (AppStyle.isGrayStyle()) {
            binding.tvUpload.setSolidBackground("#000000", "16", "16", "16", "16")
            binding.tvUpload.setTextColor(Color.parseColor("#ffffff"))
        } else if (AppStyle.isBlackStyle()) {
            binding.tvUpload.setSolidBackground("#ffffff", "56", "56", "56", "56")
            binding.tvUpload.setTextColor(Color.parseColor("#000000"))
            binding.clContainer.setBackgroundColor(Color.parseColor("#000000"))
        } else if (AppStyle.isBlueStyle()) {
            binding.tvUpload.setSolidBackground("#5889FF", "56", "56", "56", "56")
            binding.tvUpload.setTextColor(Color.parseColor("#ffffff"))
            binding.clContainer.setBackgroundColor(Color.parseColor("#C9D9FF"))
        } else if (AppStyle.isGreenStyle()) {
            binding.tvUpload.setSolidBackground("#12332d", "56", "56", "56", "56")
            binding.tvUpload.setTextColor(Color.parseColor("#ffffff"))
        }

        binding.ivBack.setOnClickListener { onBackPressed() }
        // finish() does not stop the rest of initView. The null-safe let below skips binding, and
        // the upload handler returns early.
        if (wallpaperRecord == null) finish()
        videoPlayView = VideoPlayView(this)
        wallpaperRecord?.let { bindWallpaperEntity(it) }

        binding.tvUpload.setOnClickListener {
            val record = wallpaperRecord ?: return@setOnClickListener
            // sourceUrl is used as a local file path here. If no such file exists, the click does
            // nothing.
            val sourceFile = File(record.sourceUrl)
            if (sourceFile.exists()) {
                // Integer division truncates to whole megabytes: a 20.9 MB file gives 20 and
                // passes the 20 MB image limit.
                val fileSize = sourceFile.length() / 1024 / 1024
                // Images over 20 MB are rejected. For other types, the next branch rejects
                // anything over 50 MB with the video message.
                if ((albumType == 2 && fileSize > 20)) {
                    ToastUtils.showShort("图片超过20M无法上传")
                } else if (fileSize > 50) {
                    ToastUtils.showShort("视频超过50M无法上传")
                } else {
                    Loading.show(this, "上传中")

                    // Loading.dismiss and the success toast run even if the activity is finishing.
                    // Only the button swap is guarded.
                    ThreadUtils.runDelayed({
                        Loading.dismiss()
                        ToastUtils.showShort("上传成功")
                        if (!isFinishing && !isDestroyed) {
                            binding.tvUpload.visibility = View.GONE
                            if (albumType == ALBUM_TYPE_LIVE) {
                                binding.tvSetLiveWallpaper.visibility = View.VISIBLE
                            } else {
                                binding.tvSetWallpaper.visibility = View.VISIBLE
                            }
                        }
                    }, delaySeconds.toLong() * 1000)

                }
            }
        }

        binding.tvSetWallpaper.setOnClickListener {
            applyWallpaper()
        }
        binding.tvSetLiveWallpaper.setOnClickListener {
            applyWallpaper()
        }
        createPermissionDialog()
        // Restores the "already set" state written by applyWallpaper: it hides upload, shows the
        // matching set button and shows the success dialog again.
        val isSetting = intent.getBooleanExtra("isSetting", false)
        if (isSetting) {
            binding.tvUpload.visibility = View.GONE
            if (albumType == ALBUM_TYPE_LIVE) {
                binding.tvSetLiveWallpaper.visibility = View.VISIBLE
            } else {
                binding.tvSetWallpaper.visibility = View.VISIBLE
            }
            onWallpaperApplied()
            // Cleared so the restore does not repeat on the next read of this intent.
            intent.putExtra("isSetting", false)
        }
    }


    //绑定实体
    fun bindWallpaperEntity(entity: WallPaperSourceBean.RecordsBean) {
        // Images load the full sourceUrl. Other types show the sourceUrlSmall cover until
        // buffering ends or rendering starts, with the video view placed on top.
        if (albumType == 2) {
            binding.ivPicture.visibility = View.VISIBLE
            binding.videoContainer.visibility = View.GONE
            Glide.with(this)
                    .load(entity.sourceUrl)
                    .placeholder(R.drawable.bg_detail_loading)
                    .error(R.drawable.bg_detail_loading)
                    .into(binding.ivPicture)
        } else {
            binding.videoContainer.visibility = View.VISIBLE
            binding.ivPicture.visibility = View.GONE
            binding.ivVideoCover.visibility = View.VISIBLE
            Glide.with(this)
                    .load(entity.sourceUrlSmall)
                    .placeholder(R.drawable.bg_detail_loading)
                    .error(R.drawable.bg_detail_loading)
                    .into(binding.ivVideoCover)
        }
        // The loading indicator appears on open-input and buffering-start events. It is hidden on
        // error, decode start and buffering end.
        videoPlayView.setOnVideoStateListener(object : VideoPlayView.VideoStateListener {
            override fun onError(errCode: Int, errMsg: String) {
                Logger.d("zxm", "onError : code = $errCode")
                ToastUtils.showShort("$errMsg:$errCode")
                binding.loadingView.visibility = View.GONE
            }

            override fun onBufferingStart(code: Int) {
                binding.loadingView.visibility = View.VISIBLE
            }

            override fun onBufferingEnd(code: Int) {
                binding.ivVideoCover.visibility = View.GONE
                binding.loadingView.visibility = View.GONE
            }

            override fun onUserPause() {
                Logger.d("zxm", "onUserPause")
            }

            override fun onVideoDecodeStart(code: Int) {
                Logger.d("zxm", "onVideoDecodeStart")
                binding.loadingView.visibility = View.GONE
            }

            override fun onUserResume() {
                Logger.d("zxm", "onUserResume")
            }

            override fun onOpenInput(code: Int) {
                Logger.d("zxm", "onOpenInput")
                binding.loadingView.visibility = View.VISIBLE


            }

            override fun onRenderingStart(code: Int) {
                Logger.d("zxm", "onRenderingStart")
                binding.ivVideoCover.visibility = View.GONE
            }
        })
        // The player is re-attached as the only child of the container, and playback starts
        // afterwards for both images and videos.
        binding.viewVideoItemVideoParent.run {
            removeAllViews()
            addView(videoPlayView)
        }.also {
            playVideo(entity)
        }
    }

    //播放视频
    private fun playVideo(entity: WallPaperSourceBean.RecordsBean) {
        val video = videoPlayView
        // Playback starts only once loading reports completion, not right after loadVideo returns.
        video.setLoadCompleteListener { video.startPlayback() }
        video.loadVideo(entity, 0)

    }

    /**
     * Called with the outcome of the set request. Only success leads to the success dialog;
     * failure shows a toast.
     */
    override fun onSetWallpaperResult(isSuccess: Boolean) {
        if (isSuccess) {
            onWallpaperApplied()
        } else {
            ToastUtils.showShort("设置失败")
        }
    }

    private fun onWallpaperApplied() {
        Loading.dismiss()
        // Both onSetWallpaperResult and onActivityResult end here; posting to the UI thread keeps the
        // dialog off any callback thread.
        runOnUiThread {
            showSetSuccessDialog()
        }
    }

    /**
     * Every result is forwarded to WallpaperHelper before the null check, so it sees results even
     * when no record is bound.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        WallpaperHelper.getInstance().onActivityResult(requestCode, resultCode)
        Logger.d("zxm", " requestCode ----- $requestCode, $resultCode")
        if (wallpaperRecord == null) return
        // Results whose request code equals ALBUM_TYPE_LIVE are ignored. For all others, only OK,
        // CANCELED and FIRST_USER are handled; other result codes do nothing.
        if (requestCode != ALBUM_TYPE_LIVE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    onWallpaperApplied()
                }
                Activity.RESULT_CANCELED, RESULT_FIRST_USER -> {
                    ToastUtils.showShort("取消设置")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player when the activity is destroyed.
        videoPlayView.release()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the preview whenever the screen leaves the foreground; onResume restarts it.
        videoPlayView.pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        videoPlayView.startPlayback()
    }

    /**
     * 设置成功弹窗
     */
    private fun showSetSuccessDialog() {
        // The flag is written before the dialog is shown, each time a set succeeds.
        KeyValueStore.putBoolean("USER_HAD_SET_WALLPAPER_ONCE", true)
        AdAskDialog(this, "壁纸设置_成功", "").apply {
            // Record type 2 selects the arguments 2, "20018" and "30013"; any other type selects
            // 1, "20012" and "30011".
            bindData(
                    if (wallpaperRecord!!.type == 2) 2 else 1,
                    "设置完啦！",
                    "我知道了",
                    if (wallpaperRecord!!.type == 2) "20018" else "20012",
                    if (wallpaperRecord!!.type == 2) "30013" else "30011"
            )
            setOnDismissListener {
            }
            show()
        }
    }


    override fun getContext(): Activity {
        return this
    }


    /**
     * 清理View缓存
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * 获取缓存的View
     */
    fun getCachedView(id: Int): View? {
        // If findViewById returns null, the non-local return leaves getCachedView with null and
        // stores nothing, so a missing id is looked up again next time. Views that are found stay
        // cached until clearViewCache runs.
        return viewCache.getOrPut(id) {
            findViewById<View>(id) ?: return null
        }
    }


}
