/*
 * Shows wallpaper search results as a paged two-column grid. A keyword arrives through a
 * FragmentResult key tied to the host activity, which resets paging and asks the view model for
 * the first page; the load-more footer then asks for further pages. One observer on the view
 * model's results uses the isSearching and isLoadingMore flags to decide whether to replace or
 * append the items and how to close the footer. Tapping an item caches the wallpaper items and
 * routes to the detail screen with the tapped item's index in that cache.
 */
package com.elteren.wp.search

import app.common.util.DimenUtils
import common.util.helper.FragmentResult
import app.common.util.Loading
import app.wallpaper.core.ResultCache
import core.wallpaper.base.listener.WallpaperClickCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.google.base.BaseFragment
import com.google.base.Live
import com.google.base.data.WallPaperSourceBean
import com.elteren.wp.MiddlePaperAdapter
import com.elteren.wp.databinding.FragmentWallpaperCommonListBinding
import com.elteren.wp.dynamic.AdapterData
import com.elteren.wp.dynamic.LazyWallpaperActivity
import com.elteren.wp.search.vm.SearchResultViewModel
import com.scwang.smart.refresh.footer.ClassicsFooter

class SearchResultFragment : BaseFragment<FragmentWallpaperCommonListBinding>() {

    /**
     * Both flags are cleared only by the results observer, so while either is set, new keyword
     * searches are dropped.
     */
    private var isSearching = false
    private var isLoadingMore = false
    private lateinit var adapter: MiddlePaperAdapter
    /**
     * Defaults to 1 but is overwritten in initData from the arguments; it is sent with every
     * search and with the click route.
     */
    private var wallpaperType = 1
    private val viewModel = SearchResultViewModel()

    private var keyword = ""
    private var page = 1
    /**
     * The first page asks for pageSize items and each later page for nextPageSize, which the
     * observer also uses to detect the last page.
     */
    var pageSize = 12
    var nextPageSize = 16

    /**
     * Pauses Glide requests during any scroll and resumes them once the list is idle, so images
     * load only when scrolling stops.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Skips the work when the fragment has left its activity or the list is no longer
                // attached to a window.
                if (activity == null || !binding.recyclerView.isAttachedToWindow) {
                    return
                }
                Glide.with(this@SearchResultFragment).resumeRequests()
                // A false result for direction -1 means the list is already at its top, so the
                // back-to-top button is hidden.
                if (!recyclerView.canScrollVertically(-1)) {
                    FragmentResult.send("mainPacketGuide", 2)
                    binding.floatButton.visibility = View.GONE
                } else {
                    if (binding.floatButton.visibility != View.VISIBLE) {
                        binding.floatButton.visibility = View.VISIBLE
                    }
                }
            } else {
                Glide.with(this@SearchResultFragment).pauseRequests()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
        }
    }

    private inner class WallpaperClickListener : WallpaperClickCallback {

        override fun onItemClick(position: Int, data: WallPaperSourceBean.RecordsBean) {
            val dataList = arrayListOf<WallPaperSourceBean.RecordsBean>()
            // Items up to the clicked one that are not wallpapers shift its position in the wallpaper list
            var offset = 0
            // Example: for items [other, W, W, other, W], a tap at position 4 counts indices 0 and
            // 3, so the offset is 2 and the route gets index 2, which is that item's place in
            // dataList [W, W, W].
            adapter.list.forEachIndexed { index, item ->
                if (position >= index && item.viewType != MiddlePaperAdapter.VIEW_TYPE_3 && item.viewType != MiddlePaperAdapter.VIEW_TYPE_2) {
                    offset++
                }
                if (item.viewType == MiddlePaperAdapter.VIEW_TYPE_2 || item.viewType == MiddlePaperAdapter.VIEW_TYPE_3) {
                    dataList.add(item.data as WallPaperSourceBean.RecordsBean)
                }
            }
            // The cached list and lastPagePosition use the same order, so the cache is filled
            // before navigation.
            ResultCache.setDetailList(dataList)
            val routerPosition = position - offset
            ARouter.getInstance().build("/fake/LazyWallpaperActivity")
                .withString("paperId", data.categoryId)
                .withInt("pageNumber", 1)
                .withInt("lastPagePosition", routerPosition)
                .withInt("listType", 2)
                .withInt("wallpaperType", wallpaperType)
                .withInt("pageType", LazyWallpaperActivity.PAGE_TYPE_ONE)
                .withInt("style", 1)
                .withInt("pushType", if (data.type == 1) 21 else 22)
                .navigation()
        }

        /**
         * The header, footer and empty-view callbacks do nothing here.
         */
        override fun onHeaderClick() {
        }

        override fun onFooterClick() {
        }

        override fun onEmptyClick() {
        }
    }

    private val itemClickListener = WallpaperClickListener()

    private fun onSearchKeyword(keyword: String) {
        // Ignored while a search or load-more request is still waiting for results, or when no
        // activity is attached.
        if (isSearching || isLoadingMore || activity == null) {
            return
        }
        isSearching = true
        this.keyword = keyword
        // Stays visible until the results observer dismisses it.
        Loading.show(requireActivity())
        viewModel.results.clear()
        page = 1
        // A new search restarts from page 1, so the old results are cleared first.
        viewModel.searchKeyword(keyword, wallpaperType, page, pageSize)
    }

    private fun onSearchClear(it: String) {
        viewModel.results.clear()
        adapter.list.clear()
        adapter.notifyDataSetChanged()
    }

    /**
     * Advances the page before the request, so after the first search the next call asks for page
     * 2 with nextPageSize items.
     */
    private fun onLoadMore(refreshLayout: RefreshLayout) {
        isLoadingMore = true
        page++
        viewModel.searchKeyword(keyword, wallpaperType, page, nextPageSize)
    }

    override fun initData() {
        // The !! throws if the fragment has no arguments; newInstance always sets them.
        wallpaperType = arguments?.getInt("wallpaperType")!!
        // Each emission dismisses the loading view and maps every result to a VIEW_TYPE_2 item. If
        // neither flag is set, only the visibility and keyboard changes happen.
        Live.observe(viewModel.results) {
            Loading.dismiss()
            // The empty layout is shown only for an empty first page, never for an empty load-more
            // page.
            if (it.isEmpty() && isSearching) {
                binding.emptyContentLayout.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            } else {
                binding.emptyContentLayout.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }
            val dataList = arrayListOf<AdapterData<*>>()
            it.forEach {
                val adapterData = AdapterData<WallPaperSourceBean.RecordsBean>()
                adapterData.data = it.data as WallPaperSourceBean.RecordsBean
                adapterData.viewType = MiddlePaperAdapter.VIEW_TYPE_2
                dataList.add(adapterData)
            }
            if (isSearching) {
                adapter.replaceItems(dataList)
                binding.refreshLayout.finishRefresh()
                binding.recyclerView.scrollToPosition(0)
                isSearching = false
            } else if (isLoadingMore) {
                // An empty page ends paging and returns early, so the keyboard-hiding step below
                // is skipped.
                if (it.isEmpty()) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    isLoadingMore = false
                    return@observe
                }
                adapter.addItems(dataList)
                // Example: with nextPageSize 16, a page of 10 items marks the end of the data,
                // while 16 items leave loading enabled.
                if (it.size < nextPageSize) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
                isLoadingMore = false
            }
            KeyboardUtils.hideSoftInput(ActivityUtils.getTopActivity())
        }
        // Adding the host activity's hash code to the key ties keyword delivery to this activity;
        // it falls back to 0 when detached.
        val hashCode =
            if (activity != null) {
                activity.hashCode()
            } else {
                0
            }
        FragmentResult.listen("KEY_SEARCH_KEYWORD$hashCode", this) {
            onSearchKeyword(it)
        }
        // Unlike the keyword key, the clear key has no activity suffix.
        FragmentResult.listen("KEY_SEARCH_CLEAR", this) {
            onSearchClear(it)
        }

    }

    override fun initView() {
        adapter = MiddlePaperAdapter(requireContext(), 0)
        adapter.setItemWidth(DimenUtils.dp2px(300f))
        adapter.setListener(itemClickListener)
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.layoutManager = gridLayoutManager

        binding.recyclerView.addItemDecoration(SearchItemDecoration())
        binding.recyclerView.setItemViewCacheSize(500)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(scrollListener)

        binding.refreshLayout.setRefreshFooter(ClassicsFooter(context))
        // Pull-to-refresh is off, and the footer loads the next page by itself when the list
        // reaches the bottom.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableAutoLoadMore(true)
        val recyclerView = binding.recyclerView
        // The list takes the refresh layout's height. If layout has not happened yet, this waits
        // for the first layout change.
        if (ViewCompat.isLaidOut(recyclerView) && !recyclerView.isLayoutRequested) {
            binding.recyclerView.layoutParams.height = binding.refreshLayout.height
        } else {
            recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener first makes the height copy run only once.
                    view?.removeOnLayoutChangeListener(this)
                    binding.recyclerView.layoutParams.height = binding.refreshLayout.height
                }
            })
        }

        binding.refreshLayout.setOnLoadMoreListener {
            onLoadMore(it)
        }
        // Hides itself and jumps to the top; the scroll listener shows the button again when the
        // list stops away from the top.
        binding.floatButton.setOnClickListener {
            binding.floatButton.visibility = View.GONE
            binding.recyclerView.scrollToPosition(0)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentWallpaperCommonListBinding {
        return FragmentWallpaperCommonListBinding.inflate(inflater)
    }

    /**
     * Remembers findViewById results by id. Misses are not stored, so they are looked up again
     * each time.
     */
    private val viewCache: MutableMap<Int, View> = HashMap()

    fun findViewCache(id: Int): View? {
        return viewCache[id] ?: run {
            val result: View? = view?.findViewById(id)
            if (result != null) {
                viewCache[id] = result
            }
            // This return leaves findViewCache itself, not only the run block.
            return result
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so views from a destroyed hierarchy are not handed out after the view is
        // recreated.
        clearViewCache()
    }

    companion object {

        /**
         * Stores the wallpaper type in the arguments that initData reads.
         */
        fun newInstance(wallpaperType: Int): SearchResultFragment {
            val fragment = SearchResultFragment()
            val bundle = Bundle()
            bundle.putInt("wallpaperType", wallpaperType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
