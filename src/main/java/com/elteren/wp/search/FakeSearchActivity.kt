/*
 * Runs a wallpaper search screen where a query can come from the text field, a history tag, a
 * server hot keyword, another screen, or the launch intent. Every route ends in performSearch,
 * which drops repeats within one second, hides the history area, saves the keyword and sends it
 * through FragmentResult to two SearchResultFragments. Those fragments sit in a ViewPager switched
 * only by the two tabs. initView must run before initData: it injects searchKeyword and builds the
 * adapters, and initData then fills them from searchViewModel and searches any launch keyword.
 */
package com.elteren.wp.search

import app.common.util.DimenUtils
import common.util.helper.FragmentResult
import core.util.common.ThreadUtils
import app.common.util.StatusBarHelper
import com.zhy.view.flowlayout.TagAdapter
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RomUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.base.BaseActivity
import com.google.base.LazyCommonViewPageFrgAdapter
import com.google.base.setOnClick
import com.elteren.wp.R
import com.elteren.wp.databinding.ActivityFakeSearchBinding
import com.elteren.wp.search.vm.SearchViewModel
import com.noober.background.drawable.DrawableCreator
import com.zhy.view.flowlayout.FlowLayout
import kotlin.jvm.JvmField

@Route(path = "/fake/searchActivity")
class FakeSearchActivity : BaseActivity<ActivityFakeSearchBinding>(),
    TextView.OnEditorActionListener {
    /**
     * Maps view ids to views found by findCachedView; clearViewCache empties it.
     */
    val viewCache = mutableMapOf<Int, View?>()

    @JvmField
    @Autowired(name = "keyword")
    var searchKeyword = ""

    private val searchViewModel = SearchViewModel()
    private var fragments = arrayListOf<Fragment>()
    private var tagAdapter: TagAdapter<String>? = null
    /**
     * Starting at 0 lets the first search pass the one-second check, since any current time minus
     * 0 is far above 1000.
     */
    private var lastSearchTime: Long = 0 // 初始化为0
    private val mainHandler = Handler(Looper.getMainLooper())
    private val keepAliveTicker = KeepAliveTicker()
    private var currentTab = 0
    
    // 每5秒重新投递自身
    private inner class KeepAliveTicker : Runnable {
        override fun run() {
            // Once posted, this keeps re-queuing itself on the main looper until onDestroy removes
            // it.
            mainHandler.postDelayed(this, 5000)
        }
    }

    override fun finish() {
        super.finish()
    }
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityFakeSearchBinding {
        return ActivityFakeSearchBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        // Must come before initData reads searchKeyword, or the launch keyword is missed.
        ARouter.getInstance().inject(this)
        StatusBarHelper.setDark(this, false)

        binding.ivSearchClear.setOnClickListener {
            binding.edSearch.setText("")
        }

        // The tag adapter is built from searchHistory; removals below edit
        // searchViewModel.searchHistory, and the history observer in initData redraws the tags.
        val tagList = searchViewModel.searchHistory
        tagAdapter = object : TagAdapter<String>(tagList) {
            override fun getView(parent: FlowLayout, position: Int, item: String?): View {
                val view = LayoutInflater.from(this@FakeSearchActivity)
                    .inflate(R.layout.item_search_tag, binding.historyTagFlowLayout, false)
                val tvTag = view.findViewById<TextView>(R.id.tvTag)
                tvTag.text = item
                // Vivo devices allow 8 ems, others 7; longer tags stay on one line and end in an
                // ellipsis.
                if (RomUtils.isVivo()) {
                    tvTag.maxEms = 8
                } else {
                    tvTag.maxEms = 7
                }
                tvTag.isSingleLine = true
                tvTag.ellipsize = TextUtils.TruncateAt.END
                val ivClose = view.findViewById<ImageView>(R.id.ivClose)
                ivClose.setOnClickListener {
                    // position is the one captured when this tag view was built; the list is
                    // changed and saved, then the redraw is left to the history observer.
                    searchViewModel.searchHistory.removeAt(position)
                    searchViewModel.saveHistory()
                }
                tvTag.setOnClickListener {
                    // Puts the tag in the field with the cursor at the end, so performSearch does
                    // not overwrite it.
                    binding.edSearch.setText(searchViewModel.searchHistory[position])
                    binding.edSearch.setSelection(searchViewModel.searchHistory[position].length)
                    KeyboardUtils.hideSoftInput(this@FakeSearchActivity)
                    val keyword = searchViewModel.searchHistory[position]
                    performSearch(keyword)
                }
                return view
            }
        }
        binding.edSearch.setOnEditorActionListener(this)
        binding.historyTagFlowLayout.adapter = tagAdapter
        binding.ivDelete.setOnClickListener {
            searchViewModel.searchHistory.clear()
            searchViewModel.saveHistory()
        }
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        // Hot keywords from the server: a tap searches the keyword.
        val hotAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_tag) {
            override fun convert(holder: BaseViewHolder, item: String) {
                // Hot keywords cannot be removed, so their close icon is hidden.
                holder.setText(R.id.tvTag, item).setGone(R.id.ivClose, true)
            }
        }
        hotAdapter.setOnItemClickListener { _, _, position ->
            performSearch(hotAdapter.data[position])
        }
        binding.recyclerView.layoutManager = flexboxLayoutManager
        binding.recyclerView.adapter = hotAdapter
        // Each new keyword list replaces the whole adapter list.
        searchViewModel.keywords.observeBlock(this) { hotAdapter.setList(it) }

        binding.llTabDynamic.setOnClick { selectTab(0) }
        binding.llTabStatic.setOnClick { selectTab(1) }
        // The pager has no adapter yet here; setupFragments later sets page 0 again.
        selectTab(0)

        binding.tvCancel.setOnClickListener { onBackPressed() }
    }

    override fun initData() {
        // Another screen can start a search here by sending a keyword on this key.
        FragmentResult.listen("KEY_SEARCH_KEYWORD_FROM_HOT", this) { keyword ->
            performSearch(keyword)
        }
        searchViewModel.loadHistory()
        searchViewModel.history
            .observeBlock { history ->
                if (history.isNullOrEmpty()) {
                    binding.clHistoryView.visibility = View.GONE
                } else {
                    binding.clHistoryView.visibility = View.VISIBLE
                }
                tagAdapter?.notifyDataChanged()
            }
        searchViewModel.requestKeywords()
        setupFragments()
        if (!TextUtils.isEmpty(searchKeyword)) {
            // Runs 50 ms later through ThreadUtils; performSearch's destroyed/finishing check
            // covers an activity closed in between.
            ThreadUtils.runDelayed(Runnable {
                performSearch(searchKeyword)
            }, 50)
        }
    }

    fun emptyHook() {}

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Trims spaces and every control character, since all are <= ' '.
            var keyword = binding.edSearch.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(keyword)) {
                // An empty field falls back to the hint; if the hint is still the layout's default
                // text, false is returned and nothing is searched.
                keyword = binding.edSearch.hint.toString().trim { it <= ' ' }
                if (keyword == "搜索你想要的壁纸") {
                    return false
                }
            }
            performSearch(keyword)
            return true
        }
        return false
    }

    fun performSearch(keyword: String) {
        // 防止Activity已被销毁时执行搜索逻辑
        if (isDestroyed || isFinishing) {
            return
        }

        // 防止重复点击
        val now = System.currentTimeMillis()
        // For example, with lastSearchTime 10000, a call at 10800 gives 800 and is dropped, while
        // one at 11001 runs; dropped calls do not move lastSearchTime.
        if (now - lastSearchTime <= 1000) {
            return // 1秒内不重复执行
        }
        binding.clSearchResult.visibility = View.VISIBLE
        lastSearchTime = System.currentTimeMillis()

        // 如果搜索历史可见,选中第一个标签
        if (binding.scrollViewHistory.visibility == View.VISIBLE) {
            selectTab(0)
        }
        // Text already in the field is kept even when keyword differs, as with a hot keyword
        // tapped after typing.
        if (binding.edSearch.text.toString().isEmpty()) {
            binding.edSearch.setText(keyword)
            binding.edSearch.setSelection(keyword.length)
            KeyboardUtils.hideSoftInput(this)
        }
        // After the first search the history area stays hidden, so later searches skip the tab
        // reset above.
        binding.scrollViewHistory.visibility = View.GONE
        searchViewModel.saveKeyword(keyword)
        KeyboardUtils.hideSoftInput(this)

        // Result fragments receive the keyword only if they listen on this same key, built from
        // this activity's hashCode.
        FragmentResult.send("KEY_SEARCH_KEYWORD${this.hashCode()}", keyword)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // An IllegalArgumentException during touch dispatch is printed and the event reported as
        // unhandled instead of crashing the screen.
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

    private fun selectTab(position: Int) {
        // The selected tab gets the rounded white highlight; the other has none.
        if (position == 0) {
            binding.llTabStatic.background = null
            binding.llTabDynamic.background = DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#ffffff"))
                .setCornersRadius(
                    DimenUtils.dpToPx(48F), DimenUtils.dpToPx(48F),
                    DimenUtils.dpToPx(48F), DimenUtils.dpToPx(48F)
                )
                .build()
            binding.tvDynamic.setTextColor(Color.parseColor("#565DFF"))
            binding.tvStatic.setTextColor(Color.parseColor("#b3000000"))
        } else {
            binding.llTabDynamic.background = null
            binding.llTabStatic.background = DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#ffffff"))
                .setCornersRadius(
                    DimenUtils.dpToPx(48F), DimenUtils.dpToPx(48F),
                    DimenUtils.dpToPx(48F), DimenUtils.dpToPx(48F)
                )
                .build()
            binding.tvDynamic.setTextColor(Color.parseColor("#b3000000"))
            binding.tvStatic.setTextColor(Color.parseColor("#565DFF"))
        }
        // Paging happens only through here, since swiping is turned off in setupFragments.
        binding.viewPager.currentItem = position
    }

    fun setupFragments() {
        // Clearing first keeps a repeat call from stacking extra pages; page 0 and page 1 match
        // tabs 0 and 1.
        fragments.clear()
        fragments.add(SearchResultFragment.newInstance(1))
        fragments.add(SearchResultFragment.newInstance(2))
        val adapter = LazyCommonViewPageFrgAdapter(this, fragments)
        binding.viewPager.adapter = adapter
        // With two pages, a limit of 2 keeps both fragments built while the other is shown.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.currentItem = 0
        binding.viewPager.isUserInputEnabled = false
    }

    override fun onDestroy() {
        KeyboardUtils.hideSoftInput(this)
        // Stops the ticker so its reposts do not outlive the activity.
        mainHandler.removeCallbacks(keepAliveTicker)
        super.onDestroy()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        // A stored null counts as a miss; a missing id is never cached, so each lookup for it
        // calls findViewById again.
        return viewCache[id] ?: run {
            val view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
            view
        }
    }
}
