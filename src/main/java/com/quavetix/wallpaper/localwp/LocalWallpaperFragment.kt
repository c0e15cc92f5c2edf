/*
 * Lets the user open the device album for images or videos, and shows three wallpaper thumbnails
 * loaded from the view model. The photo button, the video button and the banner items each set
 * albumType and then go through one storage-permission flow that ends at the album route. If the
 * permission is missing and no request time is recorded, a confirm dialog starts the system
 * request. StoragePermissionCallback then calls back into openAlbum or
 * showPermissionSettingsDialog. Once a request time exists, later taps without the permission go
 * straight to the dialog that links to app settings.
 */
package com.quavetix.wallpaper.localwp

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.beckonandroid.server.ctseligib.a.R
import com.beckonandroid.server.ctseligib.a.databinding.FragmentLocalWallpaperBinding
import com.blankj.utilcode.util.IntentUtils
import com.google.base.BaseFragment
import com.elteren.wp.localwp.FakeConfirmDialog
import com.elteren.wp.localwp.storagePermission
import com.google.base.data.WallPaperSourceBean
import com.elteren.wp.dynamic.model.WallPaperCommonViewModel
import com.wk.wallpaper.realpage.setting.LazySettingActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.common.util.DimenUtils
import unnamed.EventTracker
import app.common.util.PermissionHelper
import unnamed.PermissionRecord

class LocalWallpaperFragment : BaseFragment<FragmentLocalWallpaperBinding>() {

    /**
     * Album mode passed to the album route: 2 (images) from the photo button, 1 (videos) from the
     * video button and the banner. It is set before the permission check because openAlbum may
     * run later, from the permission callback.
     */
    private var albumType = 1

    private val viewModel by viewModels<WallPaperCommonViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLocalWallpaperBinding {
        return FragmentLocalWallpaperBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        initStub()
        binding.btnPhoto.setOnClickListener {
            albumType = 2
            checkStoragePermission()
        }

        binding.btnVideo.setOnClickListener {
            albumType = 1
            checkStoragePermission()
        }

        binding.btnSetting.setOnClickListener {
            startActivity(Intent(context, LazySettingActivity::class.java))
        }
    }

    private fun initStub() {
    }

    private fun checkStoragePermission() {
        // The permission checked depends on albumType, so the photo and video buttons may check
        // different permissions; if it is already granted, the album opens with no dialog.
        if (ContextCompat.checkSelfPermission(requireActivity(), storagePermission(albumType)) == PackageManager.PERMISSION_GRANTED) {
            openAlbum()
        }  else {
            // Already asked once before: send the user to the system settings instead
            if (PermissionRecord.getRequestTime(Manifest.permission.WRITE_EXTERNAL_STORAGE) > 0) {
                showPermissionSettingsDialog()
            } else {
                val dialog = FakeConfirmDialog(requireActivity(), "存储权限")
                dialog.setTitle("该功能需要你允许访问\n照片和视频权限")
                dialog.setConfirmText("确定")
                dialog.setListener(object : FakeConfirmDialog.OnDialogClickListener {
                    override fun onConfirm() {
                        EventTracker.trackEvent(
                            "获取存储权限",
                            "触发获取"
                        )
                        // The callback keeps a reference to this fragment and reports back through
                        // openAlbum or showPermissionSettingsDialog. Both outcomes record a
                        // request time, so the next tap without the permission takes the settings
                        // branch above.
                        PermissionHelper.requestStorage(StoragePermissionCallback(this@LocalWallpaperFragment))
                    }

                    override fun onCancel() {

                    }
                })
                dialog.show()
            }
        }
    }

    internal fun showPermissionSettingsDialog() {
        val dialog = FakeConfirmDialog(requireActivity(), "存储权限")
        dialog.setCancelText("暂不授权")
        dialog.setConfirmText("重新授权")
        dialog.setIconRes(R.drawable.fake_icon_permission_2)
        dialog.setTitle(Html.fromHtml("请在<font color=\"#FE3C03\">[设置]</font>的 <br/>应用管理允许“访问相册权限“"))
        dialog.setListener(object : FakeConfirmDialog.OnDialogClickListener {
            override fun onConfirm() {
                val intent = IntentUtils.getLaunchAppDetailsSettingsIntent(requireActivity().packageName)
                // This starts from the activity rather than the fragment, so a result with code
                // 666 is delivered to the activity's onActivityResult. The permission is not
                // checked again here; the user has to tap a button once more.
                requireActivity().startActivityForResult(intent, requestCode)
            }
            override fun onCancel() {

            }
        })
        dialog.show()
    }

    internal fun openAlbum() {
        // albumType is read when navigation happens, so the value from the latest tap is sent,
        // even when this runs later from the permission callback.
        ARouter.getInstance().build("/fake/album")
            .withInt("albumType", albumType)
            .navigation()
    }

    private val requestCode = 666

    override fun initData() {
        viewModel.loadRecords(
            3894, 0,  3, 1, "精选", 1
        )
        // Each new record list redraws the three thumbnails.
        viewModel.records.observe(this) { records ->
            showTopImages(records)
        }
    }

    private fun showTopImages(records: List<WallPaperSourceBean.RecordsBean>?) {
        // At least three records are needed. For example, a list of 2 returns early and leaves the
        // thumbnails as they were.
        if (records.isNullOrEmpty() || records.size < 3) {
            return
        }
        loadImage(binding.ivItemImg1, records[0].sourceUrlSmall)
        loadImage(binding.ivItemImg2, records[1].sourceUrlSmall)
        loadImage(binding.ivItemImg3, records[2].sourceUrlSmall)
    }

    private fun loadImage(view: ImageView, url: String) {
        Glide.with(requireContext())
            .load(url)
            .apply(
                RequestOptions()
                    .transform(
                        CenterCrop(),
                        RoundedCorners(DimenUtils.dp2px(16f))
                    )
            )
            .into(view)
    }

    /**
     * An inner class, so the item click handler can set the fragment's albumType and start the
     * same permission flow as the video button. The items are drawable resource ids.
     */
    inner class BannerAdapter(val items: MutableList<Int>) :
        RecyclerView.Adapter<BannerViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fake_banner_item, parent, false)
            return BannerViewHolder(view)
        }

        override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
            // The position wraps over the first four items. For example, position 9 shows
            // items[1].
            holder.rootView.findViewById<ImageView>(R.id.iv_icon).setImageResource(items[position % 4])
            holder.itemView.setOnClickListener {
                albumType = 1
                checkStoragePermission()
            }
        }

        override fun getItemCount(): Int {
            // A count this large lets the banner scroll almost endlessly, while the modulo in
            // onBindViewHolder keeps reusing the same four images.
            return Int.MAX_VALUE
        }
    }

    inner class BannerViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)
}
