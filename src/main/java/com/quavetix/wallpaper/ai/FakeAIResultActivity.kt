/*
 * Shows an AI-generated image and lets the user save it into a "wallpaper" folder under the
 * external pictures path. ARouter fills the Autowired fields, and initView picks a display path
 * from `type`. Download type blurs originUrl and swaps in resultUrl after five seconds. The other
 * types blur imageRes, and initData replaces it with the base64 result from AIViewModel after
 * starting text or image generation. Saving runs behind a storage-permission check on a background
 * thread, and the `saved` flag, set after a save or an empty result, decides whether back leaves
 * directly or asks first.
 */
package com.quavetix.wallpaper.ai

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater

import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beckonandroid.server.ctseligib.a.R
import com.beckonandroid.server.ctseligib.a.databinding.FakeActivityAiresultBinding
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.base.BaseActivity
import com.google.base.setGone
import com.tools.base.utils.FileDownloadUtil
import com.wk.ai.model.AIViewModel
import com.wk.ai.model.bean.AiResultBean
import com.wk.wallpaper.realpage.dialog.NormalDialog

import java.io.File

import jp.wasabeef.glide.transformations.BlurTransformation
import kotlin.jvm.JvmField

import unnamed.ImageSaver
import app.common.util.KeyValueStore
import unnamed.Logger
import unnamed.DeviceCheck
import unnamed.EventTracker
import app.common.util.StatusBarHelper
import core.util.common.ThreadUtils
import unnamed.DialogCallback
import unnamed.EventBus
import app.common.util.Loading
import unnamed.PermissionRecord
import app.common.util.PermissionHelper
import com.elteren.wp.localwp.storagePermission

/**
 * The Autowired fields are non-private JvmField properties so the injector can assign them from
 * the route's extras before initView and initData read them.
 */
@Route(path = "/fake/aiResultActivity")
class FakeAIResultActivity : BaseActivity<FakeActivityAiresultBinding>() {

    /**
     * Read only by createFromImage, so it matters only for image-to-image type.
     */
    @Autowired
    @JvmField
    var strength:Float = 0f

    /**
     * Set only after a non-empty result, so for non-download types the download button does
     * nothing until a result has arrived.
     */
    private var aiResult: AiResultBean? = null

    // 只针对返回事件开关校验，控制真正关闭页面相关
    private var saved : Boolean = false

    //占位图 图生图
    @Autowired
    @JvmField
    var imageRes:Int = 0

    /**
     * Passed to ratioLayout unchanged, so the default 0f reaches it when the extra is absent.
     */
    @Autowired
    @JvmField
    var ratio:Float = 0f

    /**
     * Codes compared against `type`. Any other value goes through the blurred imageRes branch in
     * initView, starts no generation in initData and is labelled image-to-image in tracking.
     */
    val textToImageType = 1
    val imageToImageType = 2
    val downloadType = 3

    /**
     * Read only in download type, as the blurred preview.
     */
    @Autowired
    @JvmField
    var originUrl: String = ""

    /**
     * In download type this is both the sharp image shown after the delay and the file fetched on
     * save.
     */
    @Autowired
    @JvmField
    var resultUrl:String = ""

    @Autowired
    @JvmField
    var type: Int = textToImageType

    /**
     * Passed only to createFromImage.
     */
    @Autowired
    @JvmField
    var filePath:String = ""

    @Autowired
    @JvmField
    var text : String = ""

    @Autowired
    @JvmField
    var styleType : String = ""

    @Autowired
    @JvmField
    var sizeType : String = ""

    private val viewModel: AIViewModel by viewModels()

    override fun initView() {
        StatusBarHelper.setDark(this, false)
        binding.ratioLayout.setRatio(ratio)
        if(type == downloadType){
            // 下载图
            Glide.with(this).load(originUrl).placeholder(R.drawable.icon_common_placeholder).apply(RequestOptions.bitmapTransform(
                BlurTransformation(10, 3)
            )).into(binding.ivResult)
            // Success is posted at once, before the sharp image replaces the blurred one.
            EventBus.post("EVENT_AI_CREATE_SUCCESS", 1)
            // The guard matters because the runnable can fire after the activity has finished, and
            // Glide rejects loads for a destroyed activity.
            ThreadUtils.runDelayed({
                if (!isFinishing && !isDestroyed) {
                    // Using the current blurred drawable as placeholder keeps the preview on
                    // screen until resultUrl has loaded.
                    Glide.with(this).load(resultUrl).placeholder(binding.ivResult.drawable).into(binding.ivResult).also {
                        Logger.d("AIResultTag","load second")
                    }
                    binding.loadingView.setGone()
                }
            }, 5000)

        }else {

            Glide.with(this).load(imageRes).apply(RequestOptions.bitmapTransform(
                BlurTransformation(10, 3)
            )).into(binding.ivResult)
        }
        bindClickListeners()
        // Every type other than text-to-image, download type included, is reported as
        // image-to-image.
        EventTracker.trackPageShow("作品详情", if (type == textToImageType) "文生图" else "图生图")
    }

    override fun initData() {
        // A null result is ignored. An empty or null imageBase64 counts as no usable result: it
        // posts 0, hides loading and sets saved so back exits without the dialog.
        viewModel.resultData().observe(this, {
            if (it == null) return@observe
            if (TextUtils.isEmpty(it.imageBase64)) {
                ToastUtils.showShort("无合适的结果，换个关键字再试")
                EventBus.post("EVENT_AI_CREATE_SUCCESS", 0)
                saved = true
                binding.loadingView.setGone()
                return@observe
            }
            aiResult = it
            // Glide decodes the data URI directly. The blurred drawable stays as placeholder and
            // dontAnimate drops the transition, so the image changes in one step.
            Glide.with(this).load("data:image/*;base64," + it.imageBase64)
                .placeholder(binding.ivResult.drawable)
                .dontAnimate()
                .into(binding.ivResult)
            binding.loadingView.setGone()
            EventBus.post("EVENT_AI_CREATE_SUCCESS", 1)
        })
        // Download type starts no generation; its images come only from the two URLs.
        when(type){
            imageToImageType -> {
                viewModel.createFromImage(text, styleType, sizeType, strength, filePath)
            }
            textToImageType -> {
                viewModel.createFromText(text, styleType, sizeType)
            }
        }
        // The counter goes up on every open, including download type, which has already posted
        // its success.
        KeyValueStore.putInt("COUNT_OF_AI_CREATE", KeyValueStore.getInt("COUNT_OF_AI_CREATE")+1)
        // Non-download types post 0 right after generation starts, and the observer later posts 1
        // or 0 for the outcome.
        if (type != downloadType) EventBus.post("EVENT_AI_CREATE_SUCCESS", 0)
    }

    /**
     * The back arrow and "再来一张" also come here, so none of them leave before a save unless the
     * user confirms in the dialog.
     */
    override fun onBackPressed() {
        if(!saved){
            showUnsavedExitDialog()
            return
        }
        super.onBackPressed()
    }

    /**
     * "还有作品未下载，确定离开吗？"
     */
    private fun showUnsavedExitDialog() {
        NormalDialog(this, "").apply {
            setPrimaryButtonText("取消")
            setTitle("还有作品未下载，确定离开吗？")
            setSecondaryButtonText("离开")
            setCallback(object : DialogCallback {
                override fun onPrimaryClick() {
                    EventTracker.trackDialogClick("未保存提示", "取消")
                }

                override fun onSecondaryClick() {
                    EventTracker.trackDialogClick("未保存提示", "确定")
                    // finish() skips onBackPressed, so leaving does not depend on the saved check.
                    finish()
                }

                override fun onClose() {

                }
            })
            show()
        }

    }

    /**
     * "下载作品需要您的存储权限哦"
     */
    private fun showStoragePermissionDialog() {
        NormalDialog(this, "存储权限").apply {
            // The custom background is applied only when neither DeviceCheck method returns true.
            if (!DeviceCheck.isFirstExemptDevice() && !DeviceCheck.isSecondExemptDevice()) {
                setBackgroundRes(R.drawable.bg_dialog_no_permission)
            }
            setPrimaryButtonText("重新授权")
            setTitle("下载作品需要您的存储权限哦")
            setSecondaryButtonText("取消")
            setCallback(object : DialogCallback {
                override fun onPrimaryClick() {
                    // Sends the user to this app's system settings page to grant storage by hand.
                    val intent = IntentUtils.getLaunchAppDetailsSettingsIntent(packageName)
                    startActivityForResult(intent, 666)
                }

                override fun onSecondaryClick() {

                }

                override fun onClose() {

                }
            })
            show()
        }

    }

    override fun inflateBinding(inflater: LayoutInflater): FakeActivityAiresultBinding {
        return FakeActivityAiresultBinding.inflate(inflater)
    }

    private fun bindClickListeners() {

        binding.ivBack.setOnClickListener {
            EventTracker.trackButtonClick("作品详情", "返回", if (type == textToImageType) "文生图" else "图生图")
            onBackPressed()
        }
        binding.btnDownload.setOnClickListener {
            EventTracker.trackButtonClick("作品详情", "下载", if (type == textToImageType) "文生图" else "图生图")
            checkStoragePermissionAndSave()
        }
        binding.btnCreateAnother.setOnClickListener {
            // 再来一张
            EventTracker.trackButtonClick("作品详情", "再来一张", if (type == textToImageType) "文生图" else "图生图")
            onBackPressed()
        }
    }

    /**
     * 检查存储权限并开始下载
     */
    private fun checkStoragePermissionAndSave() {
        // Three cases. If granted, it saves at once. If a request was recorded earlier, it shows
        // the settings dialog. Otherwise it asks once and records the request time whether the
        // user grants or denies.
        if (ContextCompat.checkSelfPermission(
                this,
                storagePermission(2)
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // 已有权限
            saveImage()
        } else if (PermissionRecord.getRequestTime(Manifest.permission.WRITE_EXTERNAL_STORAGE) > 0) {
            showStoragePermissionDialog()
        } else {
            EventTracker.trackEvent("获取存储权限", "触发获取")
            PermissionHelper.requestStorage(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    PermissionRecord.saveRequestTime(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    saveImage()
                    EventTracker.trackEvent("获取存储权限", "授权成功")
                }

                override fun onDenied() {
                    PermissionRecord.saveRequestTime(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    showStoragePermissionDialog()
                    EventTracker.trackEvent("获取存储权限", "授权失败")
                }
            })
        }
    }

    private fun saveImage() {
        // Both saving paths do file or network work, so they run off the main thread.
        ThreadUtils.runInBackground {
            downloadOrSaveImage()
        }
    }

    private fun downloadOrSaveImage() {
        if (type == downloadType) {
            // Each file name is the current time in milliseconds; a time of 1234 gives
            // wallpaper/1234.jpg under the pictures path.
            val savePath =
                PathUtils.getExternalPicturesPath() + File.separator + "wallpaper" + File.separator + System.currentTimeMillis() + ".jpg"
            // The loading dialog is a UI call, so it is posted to the main thread from this
            // background thread.
            ThreadUtils.runOnMain {
                showLoadingDialog()
            }
            // The callback gets the saved File, or null, and hands it to onImageDownloaded.
            FileDownloadUtil.download(resultUrl, savePath) {
                onImageDownloaded(it)
            }
        } else {
            // A local copy is read once, so the null check and the save use the same value.
            val aiResult = aiResult ?: return
            val fileName = System.currentTimeMillis().toString() + ".jpg"
            val savePath =
                PathUtils.getExternalPicturesPath() + File.separator + "wallpaper"
            // aiResult is set only after the empty check, so the string written here is the
            // non-empty base64 result.
            ImageSaver.saveBase64(
                aiResult.imageBase64.toString(),
                fileName, savePath
            )
            // The media scan runs after the write so gallery apps can find the new file.
            scanMediaFile(File(savePath + File.separator + fileName))
            ToastUtils.showShort("已保存")
            // Set from the background thread. From then on back leaves without the dialog.
            saved = true
        }
    }

    private fun showLoadingDialog() {
        Loading.show(this, "正在下载...")
    }

    /**
     * The loading dialog is dismissed on the main thread whatever thread the download callback
     * uses.
     */
    private fun onImageDownloaded(file: File?) {
        ThreadUtils.runOnMain {
            dismissLoadingDialog()
        }
        // A null or missing file counts as a failure and leaves saved false, so the exit dialog
        // still appears.
        if (file != null && file.exists()) {
            scanMediaFile(file)
            ToastUtils.showShort("已保存")
            saved = true
        } else {
            ToastUtils.showShort("保存失败")
        }
    }

    private fun scanMediaFile(file: File) {
        val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        scanIntent.data = Uri.fromFile(file)
        // Sent through the application context, so the broadcast does not depend on this activity
        // still being alive.
        Utils.getApp().sendBroadcast(scanIntent)
    }

    private fun dismissLoadingDialog(){
        Loading.dismiss()
    }

}
