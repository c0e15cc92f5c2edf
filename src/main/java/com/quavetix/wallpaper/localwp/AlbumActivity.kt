/*
 * Shows local media grouped into albums in a four-column grid, lets the user mark at most one
 * item, and previews any tapped item full screen, either as a still image through Glide or as a
 * video in a VideoPlayView. Album groups arrive from AlbumViewModel's observed data after
 * loadAlbums runs, and initData either replaces the grid or appends new items to it. Selection
 * state is shared between each bean's isSelected flag and selectedBean, and both the grid
 * checkmark and the preview toggle change it the same way. One click listener serves the grid's
 * next button and the preview's upload button; it either stores the file path and finishes, or
 * routes to "/fake/localSet". The player is created in showPreview, released when the preview
 * closes or the activity pauses, and rebuilt in onResume.
 */
package com.quavetix.wallpaper.localwp

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beckonandroid.server.ctseligib.a.R
import com.beckonandroid.server.ctseligib.a.databinding.ActivityAlbumFakeBinding
import com.blankj.utilcode.util.ToastUtils
import com.google.base.BaseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.base.GridSpaceDecoration
import com.google.base.data.WallPaperSourceBean.RecordsBean
import com.elteren.wp.dynamic.view.VideoPlayView
import com.elteren.wp.localwp.AlbumPopupView
import com.elteren.wp.localwp.AlbumViewModel
import java.io.File
import app.common.util.DimenUtils
import unnamed.FoldingScreenUtils
import app.common.util.KeyValueStore
import unnamed.Logger
import app.common.util.StatusBarHelper
import unnamed.NotchScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

@Route(path = "/fake/album")
class AlbumActivity : BaseActivity<ActivityAlbumFakeBinding>() {


    /**
     * Injected by ARouter. A value of 2 hides the duration badge, previews in an ImageView and
     * never starts the player; any other value is handled as video.
     */
    @JvmField
    @Autowired
    var albumType = 1

    // 是否为选择文件模式（返回路径给调用方，不走 localSet）
    @JvmField
    @Autowired
    var selectFile = false

    // 文件大小上限（字节），仅 selectFile 生效
    @JvmField
    @Autowired
    var maxFileSize: Long = Long.MAX_VALUE

    private val viewModel: AlbumViewModel by viewModels()
    private lateinit var adapter: BaseQuickAdapter<RecordsBean, BaseViewHolder>
    /**
     * Latest album groups, each entry pairing an album name with its items, indexed by
     * selectedIndex. The popup and the emission handler both read it.
     */
    private val albumList = mutableListOf<Map.Entry<String, ArrayList<RecordsBean>>>()
    private var selectedIndex = 0
    /**
     * Album index last loaded in full into the adapter. Starting at -1 makes the first emission
     * take the full-reset branch.
     */
    private var lastIndex = -1
    private var albumPopup: AlbumPopupView? = null

    /**
     * The only selected item. Every toggle clears the previous bean's flag before setting the new
     * one, so at most one bean is marked.
     */
    private var selectedBean: RecordsBean? = null
    private var videoView: VideoPlayView? = null
    /**
     * Kept after the preview closes so onResume can rebuild the preview for the same item.
     */
    private var previewBean: RecordsBean? = null

    override fun initView() {
        StatusBarHelper.setDark(this, false)
        // When NotchScreenUtils reports no flag and FoldingScreenUtils reports its flag, both back
        // buttons switch to the alternate icon.
        if (!NotchScreenUtils.getNotchScreenFlag() && FoldingScreenUtils.getIsMlFlag()) {
            binding.ivBack.setImageResource(R.drawable.ic_sys_back_nature)
            binding.ivPreviewBack.setImageResource(R.drawable.ic_sys_back_nature)
        }
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        initAdapter()
        initAlbumTitleClick()

        binding.tvNext.setOnClickListener(albumClickListener)
        binding.tvPreview.setOnClickListener {
            val recordsBean = selectedBean
            if (recordsBean == null) {
                ToastUtils.showShort(SELECT_PROMPT)
            } else {
                showPreview(recordsBean)
            }
        }
        // Nothing is selected yet, so the button starts with the prompt text.
        updateNextText(false)
    }

    override fun initData() {
        viewModel.getAlbumGroups().observe(this) {
            if (selectedIndex != lastIndex) {
                //换相册了，需要重写赋值一下。
                if (it.size > selectedIndex) {
                    binding.tvAlbumName.text = it[selectedIndex].key
                    adapter.setList(it[selectedIndex].value)
                }
                albumList.clear()
                albumList.addAll(it)
                lastIndex = selectedIndex
            } else {
                //还是当前相册，只用增加数据就可以了。
                if (it.size > selectedIndex) {
                    val newDataEntry = it[selectedIndex]
                    val newData = newDataEntry.value
                    val oldSize = adapter.data.size
                    // The album's new list must keep the old items as a prefix and only grow. For
                    // example, if the adapter holds 40 items and the new list holds 60, items 40
                    // to 59 are appended.
                    val updateRange = newData.subList(oldSize, newData.size)
                    adapter.addData(updateRange)
                }
                albumList.clear()
                albumList.addAll(it)
            }
        }
        // Called after the observer is registered, so the first result reaches the handler above.
        viewModel.loadAlbums(albumType)
    }

    private fun initAdapter() {
        adapter = object : BaseQuickAdapter<RecordsBean, BaseViewHolder>(R.layout.adapter_lazy_location) {

            override fun convert(holder: BaseViewHolder, recordsBean: RecordsBean) {
                if (albumType == 2) {
                    holder.setGone(R.id.ll_video_duration, true)
                } else {
                    holder.setText(R.id.tv_duration, formatDuration(recordsBean.duration))
                }
                holder.setImageResource(
                    R.id.iv_select,
                    if (recordsBean.isSelected) R.drawable.fake_selfmade_pic_sel else R.drawable.selfmade_pic_unsel
                )
                holder.getView<View>(R.id.iv_select).setOnClickListener {
                    // Reads the bean at the holder's position at click time, not the one bound in
                    // convert.
                    val bean = adapter.data[holder.adapterPosition]
                    val selected = !bean.isSelected
                    // Tapping the selected item again clears its flag here, then sets it to false,
                    // which deselects it.
                    selectedBean?.isSelected = false
                    bean.isSelected = selected
                    if (selected) {
                        selectedBean = bean
                    } else {
                        selectedBean = null
                    }
                    // A full refresh, because the previously selected cell elsewhere in the grid
                    // also needs its checkmark redrawn.
                    adapter.notifyDataSetChanged()
                    updateNextText(selectedBean != null && selectedBean!!.isSelected)
                }
                // Thumbnail from sourceUrlSmall, center-cropped with 16dp rounded corners; the
                // launcher icon is shown on error.
                Glide.with(this@AlbumActivity).load(recordsBean.sourceUrlSmall)
                    .error(R.mipmap.ic_launcher)
                    .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(DimenUtils.dp2px(16f))))
                    .into(holder.getView<ImageView>(R.id.iv_item_img))
            }

            private fun formatDuration(duration: Long): String {
                // Duration is in milliseconds. For 3725000, totalSeconds is 3725, giving hour 1,
                // min 2 and sec 5, shown as "01:02:05". For 65000 there are no hours, so it shows
                // "01:05".
                val totalSeconds = duration.toInt() / 1000
                val hour = totalSeconds / 3600
                val min = totalSeconds % 3600 / 60
                val sec = totalSeconds % 60
                return if (hour > 0) {
                    "${if (hour < 10) "0$hour" else "$hour"}:${if (min < 10) "0$min" else "$min"}:${if (sec < 10) "0$sec" else "$sec"}"
                } else {
                    "${if (min < 10) "0$min" else "$min"}:${if (sec < 10) "0$sec" else "$sec"}"
                }
            }

        }
        binding.rvAlbum.apply {
            // The column count matches the span count given to GridSpaceDecoration.
            layoutManager = GridLayoutManager(this@AlbumActivity, 4)
            addItemDecoration(
                GridSpaceDecoration(
                    4,
                    context.resources.getDimension(R.dimen.base_dp_4).toInt(),
                    context.resources.getDimension(R.dimen.base_dp_6).toInt(),
                    context.resources.getDimension(R.dimen.base_dp_12).toInt()
                )
            )
            this.adapter = this@AlbumActivity.adapter
        }
        // Tapping a cell only opens the preview; selection changes only through the checkmark.
        adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            val selectBean = adapter.data[position]
            showPreview(selectBean)
        }
    }

    /**
     * Shared by tvNext and tvUpload; `it` is the view that was clicked.
     */
    private var albumClickListener = View.OnClickListener {
        if (selectedBean == null) {
            ToastUtils.showShort(SELECT_PROMPT)
        }
        // In the preview, tvUpload shows SELECT_PROMPT exactly when the previewed item is not
        // selected (see updatePreviewState).
        if (it == binding.tvUpload && binding.tvUpload.text.contains(SELECT_PROMPT)) {
            ToastUtils.showShort(SELECT_PROMPT)
            return@OnClickListener
        }
        // Stops here when nothing is selected.
        val recordsBean = selectedBean ?: return@OnClickListener
        if (!recordsBean.isSelected) {
            ToastUtils.showShort(SELECT_PROMPT)
            return@OnClickListener
        }
        if (selectFile) {
            val file = File(recordsBean.sourceUrl)
            if (!file.exists()) return@OnClickListener
            // With maxFileSize at 10485760, the message reports 10M. The integer division rounds
            // the megabyte figure down.
            if (file.length() > maxFileSize) {
                ToastUtils.showShort("图片超过${maxFileSize / 1024 / 1024}M无法上传")
                return@OnClickListener
            }
            // The caller receives the chosen path through KeyValueStore under "filePath" after
            // this activity finishes.
            KeyValueStore.putString("filePath", recordsBean.sourceUrl)
            finish()
        } else {
            // Passes the album type and the selected bean on to the next screen.
            ARouter.getInstance().build("/fake/localSet")
                .withInt("albumType", albumType)
                .withSerializable("entity", recordsBean)
                .navigation()
        }
    }

    private fun initAlbumTitleClick() {
        binding.tvAlbumName.setOnClickListener {
            // Opens the popup only once albums have loaded and no popup is already showing.
            if (albumList.isNotEmpty() && albumPopup?.isShowing != true) {
                albumPopup = AlbumPopupView(this, albumList) {
                    // lastIndex is not updated here, so the next emission takes the full-reset
                    // branch and reloads this album.
                    selectedIndex = it
                    adapter.setList(albumList[selectedIndex].value)
                    binding.tvAlbumName.text = albumList[selectedIndex].key
                }
                albumPopup?.showAsDropDown(binding.rlToolbar)
            }
        }
    }

    private fun showPreview(recordsBean: RecordsBean) {
        // An existing player is reused; it is set to null only by release paths.
        if (videoView == null) {
            videoView = VideoPlayView(this)
        }
        previewBean = recordsBean
        binding.clPreview.visibility = View.VISIBLE
        binding.clContent.visibility = View.INVISIBLE
        binding.tvPreviewTitle.text = recordsBean.title
        updatePreviewState(recordsBean.isSelected)
        // Listeners are reassigned on every call so that they act on the item currently previewed.
        binding.ivPreviewBack.setOnClickListener {
            binding.clPreview.visibility = View.GONE
            binding.clContent.visibility = View.VISIBLE
            videoView?.release()
            videoView = null
        }
        // Uses the same toggle rules as the grid checkmark, then syncs both buttons and the grid.
        binding.ivPreviewSelect.setOnClickListener {
            val selected = !recordsBean.isSelected
            selectedBean?.isSelected = false
            recordsBean.isSelected = selected
            if (selected) {
                selectedBean = recordsBean
            } else {
                selectedBean = null
            }
            updatePreviewState(recordsBean.isSelected)
            updateNextText(selectedBean != null && selectedBean!!.isSelected)
            adapter.notifyDataSetChanged()
        }
        // Makes the upload button go through the same checks as the grid's next button.
        binding.tvUpload.setOnClickListener(albumClickListener)
        loadMedia(recordsBean)
    }

    private fun updatePreviewState(isSelected: Boolean) {
        if (isSelected) {
            binding.ivPreviewSelect.setImageResource(R.drawable.fake_selfmade_preview_sel)
            binding.tvUpload.text = "下一步"
        } else {
            binding.ivPreviewSelect.setImageResource(R.drawable.fake_selfmade_preview_unsel)
            binding.tvUpload.text = "请选择素材"
        }
    }

    private fun updateNextText(isSelected: Boolean) {
        if (isSelected) {
            binding.tvNext.text = "下一步"
        } else {
            binding.tvNext.text = "请选择素材"
        }
    }

    fun loadMedia(recordsBean: RecordsBean) {
        if (albumType == 2) {
            binding.ivPreviewImage.visibility = View.VISIBLE
            binding.flPreviewVideo.visibility = View.GONE
            Glide.with(this@AlbumActivity).load(recordsBean.sourceUrl)
                .placeholder(R.drawable.bg_detail_loading)
                .error(R.drawable.bg_detail_loading)
                .into(binding.ivPreviewImage)

        } else {
            binding.flPreviewVideo.visibility = View.VISIBLE
            binding.ivPreviewImage.visibility = View.GONE
            binding.ivVideoCover.visibility = View.VISIBLE
            // The video cover stays visible until buffering ends or rendering starts, when the
            // listener hides it.
            Glide.with(this@AlbumActivity).load(recordsBean.sourceUrlSmall)
                .placeholder(R.drawable.bg_detail_loading)
                .error(R.drawable.bg_detail_loading)
                .into(binding.ivVideoCover)
        }
        val player = videoView
        // The player is normally present, because showPreview creates it before calling this. With
        // a null player, or for still images, only the image or cover is shown.
        if (player != null && albumType != 2) {
            player.setOnVideoStateListener(object : VideoPlayView.VideoStateListener {
                override fun onBufferingEnd(errCode: Int) {
                    binding.ivVideoCover.visibility = View.GONE
                    binding.viewLoading.visibility = View.GONE
                }

                override fun onError(errCode: Int, errMsg: String) {
                    Logger.d("player", "onError : code = $errCode")
                    ToastUtils.showShort("$errMsg:$errCode")
                    binding.viewLoading.visibility = View.GONE
                }

                override fun onBufferingStart(code: Int) {
                    binding.viewLoading.visibility = View.VISIBLE
                }

                override fun onVideoDecodeStart(code: Int) {
                    Logger.d("player", "onVideoDecodeStart")
                    binding.viewLoading.visibility = View.GONE
                }

                override fun onRenderingStart(code: Int) {
                    Logger.d("player", "onRenderingStart")
                    binding.ivVideoCover.visibility = View.GONE
                }

                override fun onOpenInput(code: Int) {
                    Logger.d("player", "onOpenInput")
                    binding.viewLoading.visibility = View.VISIBLE
                }

                override fun onUserResume() {
                    Logger.d("player", "onUserResume")
                }

                override fun onUserPause() {
                    Logger.d("player", "onUserPause")
                }
            })

            val videoParent = binding.viewVideoItemVideoParent
            // Clears any earlier player view so that only the current one is attached.
            videoParent.removeAllViews()
            videoParent.addView(player)
            // Playback starts only after loading completes.
            player.setLoadCompleteListener {
                player.startPlayback()
            }
            player.loadVideo(recordsBean, 0)
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityAlbumFakeBinding {
        return ActivityAlbumFakeBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        // Back closes an open preview and releases the player before leaving the activity.
        if (binding.clPreview.visibility == View.VISIBLE) {
            binding.clPreview.visibility = View.GONE
            binding.clContent.visibility = View.VISIBLE
            videoView?.release()
            videoView = null
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // The player is released on every pause; onResume creates a new one if the preview is
        // still open.
        videoView?.release()
        videoView = null
    }

    override fun onResume() {
        super.onResume()
        // If the preview was still open, it is rebuilt for the previewed item so playback gets a
        // new player.
        previewBean?.let { bean ->
            if (binding.clPreview.visibility == View.VISIBLE) {
                showPreview(bean)
            }
        }
    }

    companion object {
        /**
         * Also the exact text that updatePreviewState and updateNextText set, which
         * albumClickListener compares against.
         */
        const val SELECT_PROMPT = "请选择素材"
    }
}
