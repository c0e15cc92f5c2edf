/*
 * Shows the device's media as named groups in a four-column grid, lets the user mark one record,
 * previews it as an image or a video, and then hands it on. The view model is asked to load albums
 * for albumType, and every list it publishes is copied into albumGroups and drives the grid and
 * the group title. Selection lives in two places: each bean's isSelected flag and selectedRecord,
 * which the grid and preview toggles keep pointing at the one marked bean. albumType 2 takes the
 * still-image path; any other value shows durations and plays video. The player exists only while
 * a preview is open: showPreview creates it, and it is released on close, back and pause.
 */
package com.elteren.wp.localwp

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import common.util.helper.FragmentResult
import app.common.util.StatusBarHelper

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.base.BaseActivity
import com.google.base.GridSpaceDecoration
import com.google.base.data.WallPaperSourceBean
import com.elteren.wp.R
import com.elteren.wp.databinding.ActivityAlbumFakeBinding
import com.elteren.wp.dynamic.view.VideoPlayView

import java.io.File

import kotlin.jvm.JvmField

@Route(path = "/iglobalroutepathconsts/fakealbum")
class AlbumActivity : BaseActivity<ActivityAlbumFakeBinding>() {

    /**
     * 媒体类型
     */
    @JvmField
    @Autowired
    var albumType = 1

    /**
     * 是否只选取 文件
     */
    @JvmField
    @Autowired
    var selectFile = false

    /**
     * 选择文件后，可1接受的最大大小
     */
    @JvmField
    @Autowired
    var maxFileSize = Long.MAX_VALUE

    /**
     * Holds the latest groups from the view model. Each key is the title shown in tvAlbumName and
     * each value is that group's records. It is read by index from both the popup callback and the
     * observer.
     */
    private val albumGroups: MutableList<MutableMap.MutableEntry<String, ArrayList<WallPaperSourceBean.RecordsBean>>> =
        mutableListOf()

    /**
     * Index into albumGroups of the group shown in the grid. It starts at 0, so the first group
     * appears on the first load, and it survives later reloads.
     */
    private var selectedGroupIndex = 0

    /**
     * Null whenever no preview is open.
     */
    private var videoPlayView: VideoPlayView? = null
    private lateinit var albumAdapter: BaseQuickAdapter<WallPaperSourceBean.RecordsBean, BaseViewHolder> // 列表适配器
    private val viewModel by viewModels<AlbumViewModel>() // 相册页的逻辑控制器
    private var popupView: AlbumPopupView? = null // 列表顶部分组选择弹窗
    /**
     * The one record currently marked. Each toggle clears the old record's flag before setting a
     * new one, so at most one bean that went through these handlers is marked.
     */
    private var selectedRecord: WallPaperSourceBean.RecordsBean? = null
    /**
     * Keeps the last previewed bean and is never reset. onResume therefore also checks the preview
     * layout's visibility before rebuilding it.
     */
    private var previewRecord: WallPaperSourceBean.RecordsBean? = null

    override fun inflateBinding(inflater: LayoutInflater): ActivityAlbumFakeBinding {
        return ActivityAlbumFakeBinding.inflate(inflater)
    }


    /**
     * 底部按钮，Preview上传按钮点击
     */
    private val uploadClickListener = View.OnClickListener {

        if(selectedRecord == null){
            ToastUtils.showShort("请选择素材")
        }
        // Only the preview button's label is consulted here. updatePreviewState writes that text,
        // so both strings must stay identical.
        if (it === binding.tvUpload) {
            if(binding.tvUpload.text.contains("请选择素材")){
                ToastUtils.showShort("请选择素材")
                return@OnClickListener
            }
        }
        selectedRecord?.apply {

            if(this.isSelected){
                // File-pick mode compares the size in bytes and reports the limit in whole
                // megabytes by integer division. For example, a 5242880 limit shows "5M" and a 1.5
                // MB limit shows "1M". A missing file does nothing, and the default limit lets
                // every file through.
                if (selectFile) {
                    val file = File(sourceUrl)
                    if (file.exists()) {
                        val length = file.length()
                        if (length > maxFileSize) {
                            ToastUtils.showShort("图片超过${maxFileSize / 1024 / 1024}M无法上传")
                        } else {
                            FragmentResult.send("filePath", sourceUrl)
                            finish()
                        }
                    }
                } else {
                    // Otherwise the record is passed on as a Serializable, together with the media
                    // type, and this activity stays open underneath.
                    ARouter.getInstance()
                        .build("/iglobalroutepathconsts/fake_local_set")
                        .withInt("albumType", albumType)
                        .withSerializable("entity", this)
                        .navigation()
                }

            }else{
                ToastUtils.showShort("请选择素材")
            }
        }
    }

    /**
     * 显示图片，视频预览
     * @param bean WallPaperSourceBean.RecordsBean
     */
    private fun showPreview(bean: WallPaperSourceBean.RecordsBean){
        // The player must exist before showMedia runs, because showMedia only wires up and loads a
        // non-null player.
        if (videoPlayView == null) {
            videoPlayView = VideoPlayView(this)
        }

        previewRecord = bean
        // The album layout stays laid out but hidden. Close and back restore it to VISIBLE.
        binding.layoutPreview.visibility = View.VISIBLE
        binding.layoutAlbum.visibility = View.INVISIBLE
        binding.tvPreviewTitle.run {
            text = bean.title
        }

        updatePreviewState(bean.isSelected)

        // Listeners are replaced on every call, so they always capture the bean now being
        // previewed.
        binding.ivPreviewClose.setOnClickListener {
            binding.layoutPreview.visibility = View.GONE
            binding.layoutAlbum.visibility = View.VISIBLE
            videoPlayView?.release()
            videoPlayView = null
        }
        // wasSelected is read before the old selection is cleared, because the bean may itself be
        // selectedRecord. For example, with A selected, tapping on B's preview clears A and marks
        // B. Tapping again clears B and sets selectedRecord to null.
        binding.ivPreviewSelect.setOnClickListener {
            val wasSelected = bean.isSelected

            selectedRecord?.isSelected = false

            bean.isSelected = !wasSelected


            if(bean.isSelected){
                selectedRecord = bean
            }else{
                selectedRecord = null
            }
            updatePreviewState(bean.isSelected)
            updateNextButton(selectedRecord?.isSelected == true)

            // This is a full refresh because the previously marked record may sit anywhere in the
            // grid.
            albumAdapter.notifyDataSetChanged()
        }
        binding.tvUpload.setOnClickListener(uploadClickListener)


        showMedia(bean)

    }

    /**
     * Sets only tvNext's label. Unlike tvUpload's label, this text is never checked before acting.
     */
    private fun updateNextButton(next:Boolean){
        if(next){
            binding.tvNext.text = "下一步"
        }else{
            binding.tvNext.text = "请选择素材"
        }
    }

    /**
     * The tvUpload label set here is what uploadClickListener checks to block a preview upload
     * when nothing is selected.
     */
    private fun updatePreviewState(isSelected: Boolean) {
        if(isSelected){
            binding.ivPreviewSelect.setImageResource(R.drawable.fake_selfmade_preview_sel);
            binding.tvUpload.text = "下一步"

        }else{
            binding.ivPreviewSelect.setImageResource(R.drawable.fake_selfmade_preview_unsel);
            binding.tvUpload.text = "请选择素材"
        }
    }

    override fun initData() {
        // 列表顶部分组绑定数据
        viewModel.getAlbumGroups().observe(this) {
            // If a reload returns fewer groups than the current index, the title and grid keep
            // their old contents. albumGroups is still replaced. For example, with index 3 and 2
            // new groups, the grid is left unchanged.
            if (it.size > selectedGroupIndex) {
                binding.tvAlbumName.text = it[selectedGroupIndex].key
                // 及时刷新视频可选列表
                albumAdapter
                    .setList(it[selectedGroupIndex].value)
            }
            // The list is refilled in place because this same list object is handed to
            // AlbumPopupView.
            albumGroups.clear()
            albumGroups.addAll(it)
        }
        // The observer is registered first, so the loaded groups reach it.
        viewModel.loadAlbums(albumType)
    }

    override fun initView() {
        StatusBarHelper.setDark(this, false)
        // 顶部title
        binding.ivBack.setOnClickListener { // 点击返回键
            onBackPressed()
        }
        // 显示列表，绑定分组
        initRecyclerView()
        bindGroupSelector()
        binding.tvNext.setOnClickListener(uploadClickListener)
        // Opens the preview for the marked record. Tapping an item in the grid opens any record
        // without marking it.
        binding.tvPreview.setOnClickListener {
            selectedRecord?.apply {
                showPreview(this)
            }?:ToastUtils.showShort("请选择素材")
        }
        // Starts with the unselected label, because nothing is marked yet.
        updateNextButton(false)
    }

    override fun onBackPressed() {
        // Back closes an open preview and frees the player before it leaves the activity.
        if (binding.layoutPreview.visibility == View.VISIBLE) {
            binding.layoutPreview.visibility = View.GONE
            binding.layoutAlbum.visibility = View.VISIBLE
            videoPlayView?.release()
            videoPlayView = null
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Releasing here means that, on return, onResume rebuilds the preview with a new player.
        videoPlayView?.release()
        videoPlayView = null
    }

    override fun onResume() {
        super.onResume()

        // The preview is rebuilt for the previewed record only if it was still open.
        if(previewRecord != null){
            if(binding.layoutPreview.visibility == View.VISIBLE) showPreview(previewRecord!!)
        }

    }

    private fun bindGroupSelector() {
        binding.tvAlbumName.setOnClickListener { v: View? ->
            if (albumGroups.isEmpty()) return@setOnClickListener
            // A new popup is built only when none is showing, so repeated taps do not stack
            // popups.
            if (popupView == null || !popupView!!.isShowing) {
                popupView = AlbumPopupView(
                    this,
                    albumGroups,
                    {
                        // The callback receives the chosen group's index into albumGroups.
                        selectedGroupIndex = it
                        // 更新分组标题
                        albumAdapter.setList(albumGroups[it].value)
                        binding.tvAlbumName.text = albumGroups[it].key
                    }
                )
                popupView!!.showAsDropDown(binding.rlToolbar)
            }
        }
    }

    // 列表初始化
    private fun initRecyclerView() {
        albumAdapter =
            object : BaseQuickAdapter<WallPaperSourceBean.RecordsBean, BaseViewHolder>(R.layout.adapter_lazy_location) {

                override fun convert(holder: BaseViewHolder, item: WallPaperSourceBean.RecordsBean) {
                    // In image mode the duration container is hidden. albumType is fixed for the
                    // activity, so recycled rows stay consistent.
                    if (albumType == 2) {
                        holder.setGone(R.id.ll_video_duration, true)
                    } else {
                        holder.setText(R.id.tv_duration, formatDuration(item.duration))
                    }

                    // 选中或未选中，切换图标
                    holder.setImageResource(
                        R.id.iv_select,
                        if (item.isSelected) R.drawable.fake_selfmade_pic_sel else R.drawable.selfmade_pic_unsel
                    )
                    holder.getView<View>(R.id.iv_select).setOnClickListener {
                        // The record is looked up by the holder's position at click time rather
                        // than from the bound item. The toggle then follows the same
                        // clear-then-flip order as the preview.
                        val clickedItem = albumAdapter.data.get(holder.adapterPosition)

                        val wasSelected = clickedItem.isSelected

                        selectedRecord?.isSelected = false

                        clickedItem.isSelected = !wasSelected


                        if(clickedItem.isSelected){
                            selectedRecord = clickedItem
                        }else{
                            selectedRecord = null
                        }

                        albumAdapter.notifyDataSetChanged();
                        updateNextButton(selectedRecord?.isSelected == true)
                    }
                    // Thumbnails are center-cropped first, then their corners are rounded to 16
                    // dp.
                    Glide.with(this@AlbumActivity)
                        .load(item.sourceUrlSmall)
                        .apply(
                            RequestOptions()
                                .transform(
                                    CenterCrop(),
                                    RoundedCorners(
                                        SizeUtils.dp2px(16f)
                                    )
                                )
                        )
                        .into(holder.getView<ImageView>(R.id.iv_item_img))
                }
            }
        binding.rvAlbum.run {
            // The spacing decoration is also given 4, matching the grid's column count.
            layoutManager = GridLayoutManager(this@AlbumActivity, 4)
            addItemDecoration(
                GridSpaceDecoration(
                    4, SizeUtils.dp2px(
                        4f
                    ), SizeUtils.dp2px(
                        6f
                    ), SizeUtils.dp2px(
                        12f
                    )
                )
            )
            adapter = albumAdapter
        }
        // A tap on the item itself previews it. The selection icon has its own click handler set
        // in convert.
        albumAdapter.setOnItemClickListener { _, _, position ->
            showPreview(albumAdapter.data.get(position))
        }
    }

//     启动预览
    private fun showMedia(entity: WallPaperSourceBean.RecordsBean) {
        // Images load the full sourceUrl. Videos first show a cover from sourceUrlSmall, which
        // stays until rendering starts or buffering ends.
        if (albumType == 2) {
            binding.ivPreviewImage.visibility = View.VISIBLE
            binding.layoutVideo.visibility = View.GONE
            Glide.with(this@AlbumActivity)
                .load(entity.sourceUrl)
                .placeholder(R.drawable.bg_detail_loading)
                .error(R.drawable.bg_detail_loading)
                .into(binding.ivPreviewImage)
        } else {
            binding.layoutVideo.visibility = View.VISIBLE
            binding.ivPreviewImage.visibility = View.GONE
            binding.ivVideoCover.visibility = View.VISIBLE
            Glide.with(this@AlbumActivity)
                .load(entity.sourceUrlSmall)
                .placeholder(R.drawable.bg_detail_loading)
                .error(R.drawable.bg_detail_loading)
                .into(binding.ivVideoCover)
        }
        // showPreview always creates the player before calling this, so the block runs on every
        // video preview.
        videoPlayView?.takeIf { albumType != 2 }?.let { view ->
            view.setOnVideoStateListener(object : VideoPlayView.VideoStateListener {
                // Errors hide the spinner and show the message together with its code.
                override fun onError(code: Int, message: String) {
                    LogUtils.e("dev", "onError : code = $code")
                    ToastUtils.showShort("$message:$code")
                    binding.loadingView.visibility = View.GONE
                }

                override fun onUserPause() {
                    LogUtils.e("dev", "onUserPause")
                }

                override fun onUserResume() {
                    LogUtils.e("dev", "onUserResume")
                }

                override fun onBufferingStart(code: Int) {
                    // The spinner shows while buffering or opening input, and hides at buffering
                    // end, decode start or error.
                    binding.loadingView.visibility = View.VISIBLE
                }

                override fun onBufferingEnd(code: Int) {
                    // Once buffering ends, the cover is no longer needed above the video.
                    binding.ivVideoCover.visibility = View.GONE
                    binding.loadingView.visibility = View.GONE
                }

                override fun onOpenInput(code: Int) {
                    LogUtils.e("dev", "onOpenInput")
                    binding.loadingView.visibility = View.VISIBLE
                }

                override fun onVideoDecodeStart(code: Int) {
                    LogUtils.e("dev", "onVideoDecodeStart")
                    binding.loadingView.visibility = View.GONE
                }

                override fun onRenderingStart(code: Int) {
                    LogUtils.e("dev", "onRenderingStart")
                    binding.ivVideoCover.visibility = View.GONE
                }

            })
            binding.viewVideoItemVideoParent.run {
                // The container is emptied first so that it holds only the current player and does
                // not keep released ones.
                removeAllViews()
                addView(view)
            }
            // Playback starts automatically once loading completes.
            view.setLoadCompleteListener {
                view.userResume()
            }
            // Playback always starts from position 0, including when onResume rebuilds the
            // preview.
            view.loadVideo(entity, 0)
        }
    }

    // 将毫秒转化为标准时间格式
    private fun formatDuration(duration: Long): String {
        // 转化毫秒为秒
        val totalSeconds = duration.toInt() / 1000
        // The hour is shown only when it is above zero. For example, 3725000 ms is 3725 s, giving
        // hour 1, minute 2 and second 5, which formats as "01:02:05". By contrast, 65000 ms
        // formats as "01:05".
        val hour = totalSeconds / 60 / 60
        val minute = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        // Values below 10 are padded with a zero. Hours of 10 or more are printed as they are,
        // such as "12:00:00".
        return (if (hour > 0) (if (hour < 10) "0$hour" else hour.toString()) + ":" else "") +
                (if (minute < 10) "0$minute" else minute.toString()) + ":" +
                (if (seconds < 10) "0$seconds" else seconds)
    }

}
