/*
 * Builds a text-to-image prompt screen. The user types a prompt or taps keyword chips into it,
 * picks a style and a size from two three-column grids, then taps generate to open the result
 * route through ARouter with the chosen values. AIViewModel LiveData fills the backing lists that
 * the three adapters wrap by reference, so each refresh clears and refills those lists and then
 * notifies the adapter. Selection lives only in the two index fields, which each adapter reads
 * while binding to colour the chosen cell. Generate checks VIP state and a stored create count to
 * decide whether a reward-ad dialog comes before navigation.
 */
package com.quavetix.wallpaper.ai

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beckonandroid.server.ctseligib.a.R
import com.beckonandroid.server.ctseligib.a.databinding.FakeFragmentText2ImgBinding
import com.blankj.utilcode.util.ToastUtils
import com.google.base.setSolidBackground
import com.google.base.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.base.GridSpaceDecoration
import com.wk.ai.model.AIViewModel
import com.wk.ai.model.bean.ResolutionBean
import com.wk.ai.model.bean.StyleBean
import com.wk.wallpaper.realpage.dialog.NormalDialog
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import app.common.util.KeyValueStore
import unnamed.DialogCallback
import unnamed.EventBus
import unnamed.StatHelper
import unnamed.VipHelper
import unnamed.XYAdCallback
import unnamed.XYAdListener

/**
 * Registered with ARouter under this path, so it is looked up by route string rather than by
 * class.
 */
@Route(path = "/fake/text2Img")
class FakeText2ImgFragment : BaseFragment<FakeFragmentText2ImgBinding>() {

    /**
     * Shared by reference with mKeywordAdapter, so it is only cleared and refilled in place and
     * never reassigned; a new list object would leave the adapter showing the old data.
     */
    private val keywordList = ArrayList<String>()
    private lateinit var mKeywordAdapter: BaseQuickAdapter<String, BaseViewHolder>

    private val sizeList = ArrayList<ResolutionBean>()
    private lateinit var mSizeAdapter: BaseQuickAdapter<ResolutionBean, BaseViewHolder>
    /**
     * Position in sizeList of the chosen size, starting at 0. The size adapter reads it while
     * binding and navigateToResult reads it at send time, and it goes back to 0 after a create
     * event carrying 1.
     */
    private var selectedSizeIndex = 0

    private val styleList = ArrayList<StyleBean>()
    private lateinit var mStyleAdapter: BaseQuickAdapter<StyleBean, BaseViewHolder>
    /**
     * Position in styleList of the chosen style, used the same way as selectedSizeIndex by the
     * style adapter and navigateToResult.
     */
    private var selectedStyleIndex = 0

    /**
     * Ad handler for the latest reward-ad attempt; null until the first attempt, replaced on each
     * attempt and destroyed with the view.
     */
    private var adHandler: XYAdHandler? = null

    private val viewModel: AIViewModel by viewModels()

    override fun initData() {
        // These observers touch lateinit adapters, so initView's setup must already have run when
        // any of them delivers.
        viewModel.getKeywords().observe(this) { keywords ->
            keywordList.clear()
            keywordList.addAll(keywords)
            mKeywordAdapter.notifyDataSetChanged()
        }
        // Starts the keyword load whose result reaches the observer above and replaces the whole
        // chip list.
        viewModel.requestKeywords()

        viewModel.getImageAiResolution().observe(this) { config ->
            config.resolutionList?.let {
                sizeList.clear()
                sizeList.addAll(it)
                mSizeAdapter.notifyDataSetChanged()
            }
            config.styleList?.let {
                styleList.clear()
                styleList.addAll(it)
                mStyleAdapter.notifyDataSetChanged()
            }
        }
        viewModel.requestConfig()

        // The payload is unused; a VIP change only relabels the button.
        EventBus.observe<String>("KEY_VIP_STATE_CHANGED", this) { vipState ->
            updateGenerateButton()
        }

        // Any value refreshes the label because the stored create count may have changed.
        EventBus.observeSticky<Int>("EVENT_AI_CREATE_SUCCESS", this) {
            updateGenerateButton()
            // Only the value 1 clears the prompt and moves both selections back to the first item;
            // notifying both adapters repaints the highlights.
            if (it == 1) {
                binding.tvText.setText("")
                selectedStyleIndex = 0
                selectedSizeIndex = 0
                mStyleAdapter.notifyDataSetChanged()
                mSizeAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the ad handler with the view, because its listener calls requireActivity and
        // starts navigation.
        adHandler?.destroy()
    }

    override fun onResume() {
        super.onResume()
        StatHelper.trackPage("AI创作", "文生图_展示")
    }

    override fun initView() {
        initKeyword()
        initStyleList()
        initSizeList()
        addPromptWatcher()
        updateGenerateButton()
    }

    /**
     * Label choice: VIP gets the plain label, a non-VIP with a stored count of 1 gets the plain
     * label too, and a count of 0 gets the trial label. Each call sets a new click listener that
     * replaces the last one, so repeated calls do not stack handlers.
     */
    private fun updateGenerateButton() {
        if (VipHelper.isVip()) {
            binding.tvGenerate.text = "一键生成"
        } else {
            if (KeyValueStore.getInt("COUNT_OF_AI_CREATE") > 0) {
                binding.tvGenerate.text = "一键生成"
            } else {
                binding.tvGenerate.text = "一键生成(免费试用1次)"
            }
        }
        binding.layoutGenerate.setOnClickListener {
            StatHelper.trackClick("AI创作", "一键生成")
            StatHelper.trackPage("AI创作", "文生图_点击生成")
            // navigateToResult indexes both lists with the selected positions, so an empty list
            // would throw there; this guard stops the tap first.
            if (sizeList.isEmpty() || styleList.isEmpty()) {
                ToastUtils.showShort("配置出错，请稍后再试")
                return@setOnClickListener
            }
            // The trimmed text is both checked and sent, so a prompt of only spaces counts as
            // empty.
            val text = binding.tvText.text.toString().trim()
            if (text.isEmpty()) {
                ToastUtils.showShort("绘画描述内容不能为空")
                return@setOnClickListener
            }
            // Non-VIP users who already used their free trial have to watch an ad first
            if (!VipHelper.isVip() && KeyValueStore.getInt("COUNT_OF_AI_CREATE") > 0) {
                // Only the primary button starts the ad; the secondary button and closing do
                // nothing, so the user stays on the form.
                val normalDialog = NormalDialog(requireContext(), "")
                normalDialog.setSecondaryButtonText("残忍拒绝")
                normalDialog.setTitle("你正在使用高级功能\n需要看广告才能继续生成哦")
                normalDialog.setPrimaryButtonText("看广告生成")
                normalDialog.setCallback(object : DialogCallback {
                    override fun onPrimaryClick() {
                        loadRewardAd(text)
                    }

                    override fun onSecondaryClick() {
                    }

                    override fun onClose() {
                    }
                })
                normalDialog.show()
                return@setOnClickListener
            }
            // VIP users and non-VIP users with a count of 0 go straight to the result. The count
            // is not changed here.
            navigateToResult(text)
        }
    }

    private fun initKeyword() {
        mKeywordAdapter = object :
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.fake_ai_item_keyword, keywordList) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv_keyword, item)
            }
        }
        // Appends the tapped keyword, adding a separator only after existing text: "cat" plus chip
        // "sunset" gives "cat，sunset", while an empty box gives just "sunset".
        mKeywordAdapter.setOnItemClickListener { adapter, view, position ->
            var keywordsText = binding.tvText.text.toString()
            keywordsText = keywordsText.trim()
            keywordsText += if (keywordsText.isEmpty()) "" else "，"
            keywordsText += keywordList[position]
            // Caps the prompt at 90 characters by cutting the tail, which can cut the new keyword
            // part way through.
            if (keywordsText.length > 90) keywordsText = keywordsText.substring(0, 90)
            binding.tvText.setText(keywordsText)
            // Puts the cursor after the appended text so typing continues at the end.
            binding.tvText.setSelection(keywordsText.length)
        }
        binding.rvKeyword.adapter = mKeywordAdapter

        // A row-direction flexbox with wrapping lets chips of different widths flow onto new
        // lines.
        val flexboxLayoutManager = FlexboxLayoutManager(requireContext())
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        binding.rvKeyword.layoutManager = flexboxLayoutManager
    }

    private fun initStyleList() {
        mStyleAdapter = object :
            BaseQuickAdapter<StyleBean, BaseViewHolder>(R.layout.fake_ai_item_style, styleList) {
            override fun convert(holder: BaseViewHolder, bean: StyleBean) {
                // An imageRes of 0 means none is set yet, so the icon is chosen from the type
                // string; any type not listed falls back to the wash-painting icon.
                var imgRes = bean.imageRes
                if (imgRes == 0) {
                    imgRes = when (bean.type) {
                        "WATERCOLOUR" -> R.drawable.icon_ai_style_watercolour
                        "CONCEPT_ART" -> R.drawable.icon_ai_style_concept_art
                        "PAPER_CUT_STYLE" -> R.drawable.icon_ai_style_paper_cut_style
                        "ILLUSTRATION" -> R.drawable.icon_ai_style_illustration
                        "THICK_PAINT_STYLE" -> R.drawable.icon_ai_style_thick_paint_style
                        "OIL_PAINTING" -> R.drawable.icon_ai_style_oil_painting
                        "PORTRAITURE" -> R.drawable.icon_ai_style_portraiture
                        "MONSTER_STYLE" -> R.drawable.icon_ai_style_monster_style
                        "REALISTIC_STYLE" -> R.drawable.icon_ai_style_realistic_style
                        "DARK_STYLE" -> R.drawable.icon_ai_style_dark_style
                        "CYBERPUNK" -> R.drawable.icon_ai_style_cyberpunk
                        "JAPANESE_ANIME" -> R.drawable.icon_ai_style_japanese_anime
                        "STYLE_25D" -> R.drawable.icon_ai_style_style_25d
                        "BLACK_WHITE_SKETCH" -> R.drawable.icon_ai_style_black_white_sketch
                        "SCI_FI_STYLE" -> R.drawable.icon_ai_style_sci_fi_style
                        "IMPRESSIONISM" -> R.drawable.icon_ai_style_impressionism
                        "WASH_PAINTING" -> R.drawable.icon_ai_style_wash_painting
                        "GAME_CARTOON_DRAWING" -> R.drawable.icon_ai_style_game_cartoon_drawing
                        else -> R.drawable.icon_ai_style_wash_painting
                    }
                }
                // Stored on the bean so later binds skip the lookup and navigateToResult can read
                // it from styleList.
                bean.imageRes = imgRes
                holder.setText(R.id.tv_style, bean.desc)
                // The selected cell gets white text on the accent fill and the others get black
                // text on grey; the four "36" arguments are the same value for each corner.
                if (holder.adapterPosition == selectedStyleIndex) {
                    holder.setTextColor(R.id.tv_style, Color.parseColor("#ffffff"))
                    holder.itemView.setSolidBackground("#FE3C03", "36", "36", "36", "36")
                } else {
                    holder.setTextColor(R.id.tv_style, Color.parseColor("#000000"))
                    holder.itemView.setSolidBackground("#F3F3F3", "36", "36", "36", "36")
                }
            }
        }

        mStyleAdapter.setOnItemClickListener { adapter, view, position ->
            selectedStyleIndex = position
            mStyleAdapter.notifyDataSetChanged()
        }

        binding.rvStyle.adapter = mStyleAdapter
        binding.rvStyle.layoutManager =
            GridLayoutManager(requireContext(), 3)
        // The decoration is given 3 columns to match the GridLayoutManager, with 9dp gaps and a
        // 12dp third spacing value.
        binding.rvStyle.addItemDecoration(
            GridSpaceDecoration(
                3,
                binding.rvStyle.context.resources.getDimension(R.dimen.base_dp_9).toInt(),
                binding.rvStyle.context.resources.getDimension(R.dimen.base_dp_9).toInt(),
                binding.rvStyle.context.resources.getDimension(R.dimen.base_dp_12).toInt()
            )
        )
    }

    private fun initSizeList() {
        mSizeAdapter = object :
            BaseQuickAdapter<ResolutionBean, BaseViewHolder>(R.layout.ai_item_size, sizeList) {
            override fun convert(holder: BaseViewHolder, bean: ResolutionBean) {
                // The ratio is fixed by the item's position in the list
                if (holder.adapterPosition == 0) {
                    // Position 0 gets 1.0, position 1 gets 0.75 and position 2 gets 1.34; a fourth
                    // or later entry keeps whatever ratio the bean already holds.
                    bean.ratio = 1.0f
                } else if (holder.adapterPosition == 1) {
                    bean.ratio = 0.75f
                } else if (holder.adapterPosition == 2) {
                    bean.ratio = 1.34f
                }
                holder.setText(R.id.tv_size, bean.desc)
                // Unlike the style grid, the highlight is painted on the tv_size child rather than
                // on the whole item view.
                if (holder.adapterPosition == selectedSizeIndex) {
                    holder.setTextColor(R.id.tv_size, Color.parseColor("#ffffff"))
                    holder.getView<View>(R.id.tv_size)
                        .setSolidBackground("#FE3C03", "36", "36", "36", "36")
                } else {
                    holder.setTextColor(R.id.tv_size, Color.parseColor("#000000"))
                    holder.getView<View>(R.id.tv_size)
                        .setSolidBackground("#F3F3F3", "36", "36", "36", "36")
                }
            }
        }

        // Same pattern as the style grid: store the position, then rebind every cell.
        mSizeAdapter.setOnItemClickListener { adapter, view, position ->
            selectedSizeIndex = position
            mSizeAdapter.notifyDataSetChanged()
        }

        binding.rvSize.adapter = mSizeAdapter

        binding.rvSize.layoutManager =
            GridLayoutManager(requireContext(), 3)
        binding.rvSize.addItemDecoration(
            GridSpaceDecoration(
                3,
                binding.rvSize.context.resources.getDimension(R.dimen.base_dp_8).toInt(),
                binding.rvSize.context.resources.getDimension(R.dimen.base_dp_8).toInt(),
                binding.rvSize.context.resources.getDimension(R.dimen.base_dp_12).toInt()
            )
        )
    }

    private fun loadRewardAd(text: String) {
        // Destroys any previous handler so repeated taps never leave two ads loading against the
        // same callbacks.
        adHandler?.destroy()
        adHandler = XYAdHandler(requireContext(), XYAdRequest("30029"), XYAdCallback())
        adHandler?.setAdListener(object : XYAdListener {
            override fun onAdLoaded() {
                // Shows the ad as soon as it loads, with no user step in between.
                adHandler?.show(requireActivity())
            }

            override fun onAdClosed() {
                // Closing the ad and failing to load it both lead to the result, so generation
                // goes ahead even if no ad was shown.
                navigateToResult(text)
            }

            override fun onAdFailed(p0: String?) {
                navigateToResult(text)
            }
        })
        adHandler?.load()
    }

    private fun navigateToResult(text: String) {
        // Selections are read when this runs, so after an ad the values sent are whatever is
        // selected when the ad closes. imageRes is the icon stored on the selected style bean.
        ARouter.getInstance().build("/fake/aiResultActivity").withString("text", text)
            .withString("styleType", styleList[selectedStyleIndex].type)
            .withString("sizeType", sizeList[selectedSizeIndex].type)
            .withInt("imageRes", styleList[selectedStyleIndex].imageRes)
            .withFloat("ratio", sizeList[selectedSizeIndex].ratio).navigation()
    }

    private fun addPromptWatcher() {
        binding.tvText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the raw length, including spaces that are trimmed away at generate time.
                binding.tvTextCount.text = "${binding.tvText.text.length}"
            }
        })
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FakeFragmentText2ImgBinding {
        // Inflated with attachToParent false, leaving attachment to the fragment framework.
        return FakeFragmentText2ImgBinding.inflate(inflater, container, false)
    }
}
