/*
 * Shows one wallpaper category as a grid that loads page by page. initView reads the category
 * arguments and wires up the list and the pull-to-refresh layout. onLazyLoad then observes the
 * view model's records and asks for a first page, either at once or after two seconds. Each result
 * reaches onPaperListChanged, which replaces or appends rows, ends the refresh or load-more state
 * and calls loadMoreIfNeeded; that method asks for another page while fewer than pageSize
 * wallpaper rows remain past the last shown position. Tapping a tile hands the wallpaper list to a
 * detail screen through ResultCache.
 */
package com.elteren.wp.dynamic

import app.common.util.DimenUtils
import app.common.util.KeyValueStore
import core.util.common.ThreadUtils
import app.wallpaper.core.ResultCache
import core.wallpaper.base.event.ScrollToTopEvent
import core.wallpaper.base.listener.WallpaperClickCallback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.google.base.BaseFragment
import com.google.base.data.WallPaperSourceBean
import com.elteren.wp.HomeItemDecoration
import com.elteren.wp.MiddlePaperAdapter
import com.elteren.wp.databinding.FragmentFakeHomeSecInnerBinding
import com.elteren.wp.dynamic.model.WallPaperCommonViewModel
import com.bumptech.glide.Glide
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FakeHomeSecInnerFragment : BaseFragment<FragmentFakeHomeSecInnerBinding>() {

    /**
     * Read from the arguments in initView. Type 10 forces loadType 2, type 11 allows the delayed
     * first load, and type 1 picks pushType 21 on click.
     */
    var type = 0 //类型
    var categoryId = 0
    var categoryIndex = 0
    /**
     * Set by loadData and cleared when the next result or a null arrives; the refresh header is
     * finished only in that case.
     */
    var refreshing = false
    /**
     * Guards loadMoreIfNeeded against a second request. Both load-more paths set it, and
     * onPaperListChanged clears it.
     */
    var loadingMore = false
    var visibleToUser = false
    /**
     * Stays false until initView, so a ScrollToTopEvent that arrives before the list is set up
     * does nothing.
     */
    var scrollToTopEnabled = false

    /**
     * Lazy because it calls requireActivity, which throws if the fragment is detached at first
     * use; setupRecyclerView is the first place that touches it.
     */
    private val adapter by lazy {
        MiddlePaperAdapter(requireActivity(), 0)
    }
    private val viewModel by viewModels<WallPaperCommonViewModel>()
    private lateinit var staggeredGridLayoutManager: PaperStaggeredGridLayoutManager

    var scrollDy = 0

    var pendingRefresh = false
    /**
     * Holds the last position passed to loadMoreIfNeeded. onPaperListChanged reuses it, so a page
     * that lands while the user is not scrolling can still trigger the next one.
     */
    var scrollPosition = 0

    /**
     * Read from isCharge, which is false when the fragment was built with newInstance; it is
     * passed on to the detail screen.
     */
    var charge = false


    var categoryName = ""
    private var loaded = true
    /**
     * loadType starts at 1 once a pull-to-refresh has happened or after more than one cold launch,
     * and at 2 otherwise. initView forces 2 for type 10, and onRefresh sets it back to 1.
     */
    var loadType = if (KeyValueStore.getBoolean("HAS_WALLPAPER_REFRESH_COMPLETED") || KeyValueStore.getInt(
            "wukong_cold_launch_times") > 1
    ) {
        1
    } else {
        2
    }

    /**
     * The first load asks for 17 records and each later load for 21; 21 is also the remaining-rows
     * threshold in loadMoreIfNeeded. Example: after a first page of 17 with scrollPosition 0, the
     * remainder is 17 - 0 = 17, below 21, so a request at offset 17 starts at once. After it there
     * are 38 rows, the remainder is 38, and loading stops.
     */
    var firstPageSize = 17
    var pageSize = 21


    /**
     * Pauses Glide image requests while the list is dragged or flinging and resumes them once it
     * settles. It then shows the scroll-to-top button unless the list is already at its top.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrollDy = dy
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Idle can still be reported after the view is gone, so the rest is skipped when
                // there is no activity or the list is detached.
                if (activity == null || !binding.rvGridPaperList.isAttachedToWindow) {
                    return
                }
                onRecyclerScrolled(recyclerView)
                Glide.with(this@FakeHomeSecInnerFragment).resumeRequests()
                // When canScrollVertically(1) is false the list is at its end, and stopScroll ends
                // any leftover motion there.
                if (!binding.rvGridPaperList.canScrollVertically(1)) {
                    binding.rvGridPaperList.stopScroll()
                }
                if (!recyclerView.canScrollVertically(-1)) {
                    binding.floatButton.visibility = View.GONE
                } else {
                    if (binding.floatButton.visibility != View.VISIBLE) {
                        binding.floatButton.visibility = View.VISIBLE
                    }
                }
            } else {
                Glide.with(this@FakeHomeSecInnerFragment).pauseRequests()
            }
        }
    }

    private var lastVisiblePosition = -1


    companion object {
        /**
         * Stores the category values under the keys that initView reads. isCharge is not stored,
         * so charge reads as false.
         */
        fun newInstance(
            id: Int,
            type: Int, categoryIndex: Int, categoryName: String
        ): FakeHomeSecInnerFragment {
            val fragment = FakeHomeSecInnerFragment()
            val args = Bundle()
            args.putInt("id",id)
            args.putInt("type", type)
            args.putInt("categoryIndex", categoryIndex)
            args.putString("categoryName", categoryName)
            fragment.arguments = args
            return fragment
        }

        fun newInstanceWithCharge(
            id: Int,
            type: Int, categoryIndex: Int, categoryName: String, isCharge: Boolean
        ): FakeHomeSecInnerFragment {
            val fragment = FakeHomeSecInnerFragment()
            val args = Bundle()
            args.putInt("id",id)
            args.putInt("type", type)
            args.putInt("categoryIndex", categoryIndex)
            args.putString("categoryName", categoryName)
            args.putBoolean("isCharge", isCharge)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The listener is removed before super, while the binding is still usable. The id-to-view
     * cache is cleared afterwards, so no view from the destroyed layout is handed out later.
     */
    override fun onDestroyView() {
        binding.rvGridPaperList.removeOnScrollListener(scrollListener)
        super.onDestroyView()
        clearViewCache()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when the same subscriber registers twice, so a repeated onStart checks
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregistering on stop means only a started fragment reacts to ScrollToTopEvent.
        EventBus.getDefault().unregister(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        visibleToUser = isVisibleToUser
    }

    override fun needsLazyLoad(): Boolean {
        return false
    }

    private fun onPaperListChanged(fragment: FakeHomeSecInnerFragment, viewModel: WallPaperCommonViewModel, records: List<WallPaperSourceBean.RecordsBean>?) {
        // A null result leaves the existing adapter rows in place, shows the empty layout and ends
        // the refreshing and loading-more states, so a later scroll asks for the page again.
        if (records == null) {
            fragment.refreshing = false
            fragment.loadingMore = false
            fragment.binding.freshLayout.finishRefresh()
            fragment.binding.freshLayout.finishLoadMore()
            fragment.binding.emptyLayout.visibility = View.VISIBLE
            return
        }
        fragment.binding.emptyLayout.visibility = View.GONE

        // Every record is wrapped as a VIEW_TYPE_2 row, the only row type that the counting,
        // paging and click logic treat as a wallpaper.
        val networkData = records.map { AdapterData<Any>().apply { setData(it);viewType = MiddlePaperAdapter.VIEW_TYPE_2 } }

        // The result replaces the adapter rows only when the view model reports currentPage 2; any
        // other value appends.
        if (viewModel.currentPage == 2) {
            fragment.adapter.replaceItems(ArrayList<AdapterData<*>>(networkData))
        } else {
            fragment.adapter.addItems(ArrayList<AdapterData<*>>(networkData))
        }
        if (fragment.refreshing) {
            fragment.refreshing = false
            fragment.binding.freshLayout.finishRefresh()
        }
        // An empty load-more page tells the footer there is no more data and returns before
        // loadMoreIfNeeded, which could otherwise request the same offset again.
        if (fragment.loadingMore) {
            fragment.loadingMore = false
            if (records.size == 0) {
                fragment.binding.freshLayout.finishLoadMoreWithNoMoreData()
                return
            } else {
                fragment.binding.freshLayout.finishLoadMore()
            }
        }
        // Re-checks the remaining rows from the last known position, so pages keep chaining until
        // at least pageSize rows lie beyond it.
        fragment.loadMoreIfNeeded(fragment.scrollPosition)
    }


    override fun onLazyLoad() {
        // Tying the observer to viewLifecycleOwner stops results from arriving after the view is
        // destroyed.
        viewModel.records.observe(viewLifecycleOwner) { it ->
            onPaperListChanged(this, viewModel, it)
        }
        // 类型 11 下非"推荐"的第 2、3 个分类延迟 2 秒加载，其余立即加载
        val shouldDelayLoad = if (categoryIndex == 1 || categoryName == "推荐") {
            false
        } else {
            categoryIndex in 1..3 && type == 11
        }
        if (shouldDelayLoad) {
            ThreadUtils.runDelayed({ onDelayedRefresh(this) }, 2000)
        } else {
            refreshData()
        }
    }

    private fun onDelayedRefresh(fragment: FakeHomeSecInnerFragment) {
        fragment.refreshData()
    }

    private fun onRecyclerScrolled(view: RecyclerView?) {

    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentFakeHomeSecInnerBinding {
        return FragmentFakeHomeSecInnerBinding.inflate(inflater)
    }


    /**
     * Bundle.getInt gives 0 for a missing key, but !! throws when the arguments bundle or
     * categoryName is missing. The fragment therefore needs arguments holding categoryName, as
     * both factories provide.
     */
    override fun initView() {
        type = arguments?.getInt("type")!!
        categoryId = arguments?.getInt("id")!!
        categoryIndex = arguments?.getInt("categoryIndex")!!
        categoryName = arguments?.getString("categoryName")!!
        charge = arguments?.getBoolean("isCharge", false)!!

        // Type 10 always starts with loadType 2, whatever the stored launch flags say; a later
        // pull-to-refresh still sets it to 1.
        if (type == 10) {
            loadType = 2
        }
        scrollToTopEnabled = true
        setupRecyclerView()
        setupRefreshLayout()
    }

    private fun setupRecyclerView() {


        adapter.setItemWidth(DimenUtils.dp2px(196f))
        adapter.setListener(object : WallpaperClickCallback {
            // The adapter position counts every row, but the detail list holds only VIEW_TYPE_2
            // rows, so index drops by one for each other row at or before the click. Example: for
            // rows header, w0, w1, a click at position 2 gives index 1, which is w1.
            override fun onItemClick(itemClickPosition: Int, bean: WallPaperSourceBean.RecordsBean) {
                val wallpapers = ArrayList<WallPaperSourceBean.RecordsBean>()
                var index = itemClickPosition
                adapter.list
                    .forEachIndexed { i, adapterData ->
                        if (itemClickPosition >= i && adapterData.viewType != MiddlePaperAdapter.VIEW_TYPE_2) {
                            index--
                        }
                        if (adapterData.viewType == MiddlePaperAdapter.VIEW_TYPE_2) {
                            wallpapers.add(adapterData.data as WallPaperSourceBean.RecordsBean)
                        }
                    }
                ResultCache.setDetailList(wallpapers)
                // Example: with wallpapers a, x (type 10), b and a click on b, adFakePosition is 1
                // and index 2 becomes 1, so the detail list a, b still points at b.
                val adFakePosition = wallpapers.indexOfFirst { it.type == 10 }
                if (adFakePosition != -1) {
                    // 详情页列表中去掉类型为 10 的条目，原列表保持不变
                    val filteredList = ArrayList<WallPaperSourceBean.RecordsBean>()
                    filteredList.addAll(wallpapers)
                    filteredList.removeAt(adFakePosition)
                    if (index > adFakePosition) {
                        index--
                    }
                    ResultCache.setDetailList(filteredList)
                }
                // pageNumber is currentPage - 1, and lastPagePosition is the index into the list
                // last given to ResultCache.setDetailList.
                ARouter.getInstance().build("/fake/LazyWallpaperActivity")
                    .withString("paperId", categoryId.toString())
                    .withInt("pageNumber", viewModel.currentPage - 1) // 当前页码
                    .withInt("lastPagePosition", index)
                    .withInt("listType", 1) // 列表类型
                    .withInt("wallpaperType", type) // 壁纸类型
                    .withInt("pageType", LazyWallpaperActivity.PAGE_TYPE_ONE)
                    .withInt("style", 1)
                    .withInt("pushType", if (type == 1) 21 else 22)
                    .withBoolean("isCharge", charge)
                    .navigation()
                // The source list keeps every wallpaper, including a type 10 record, unlike the
                // detail list.
                ResultCache.setSourceList(wallpapers)
            }

            override fun onItemShow(position: Int, bean: WallPaperSourceBean.RecordsBean) {
                super.onItemShow(position, bean)
                // Each row shown on screen re-checks whether the next page is needed.
                loadMoreIfNeeded(position)
            }

            override fun onHeaderClick() {}

            override fun onFooterClick() {}

            override fun onEmptyClick() {}
        })
        val recyclerView = binding.rvGridPaperList
        staggeredGridLayoutManager = PaperStaggeredGridLayoutManager(3, RecyclerView.VERTICAL, recyclerView)
        // Keeps up to 500 off-screen item views bound instead of recycling them.
        binding.rvGridPaperList.setItemViewCacheSize(500)
        binding.rvGridPaperList.addItemDecoration(HomeItemDecoration())
        binding.rvGridPaperList.layoutManager = staggeredGridLayoutManager
        binding.rvGridPaperList.adapter = adapter
        binding.floatButton.setOnClickListener { v -> onScrollToTopClicked(this, v) }
        binding.rvGridPaperList.addOnScrollListener(scrollListener)
    }

    /**
     * Hides the button at once; the scroll listener shows it again once the list is idle away from
     * the top.
     */
    private fun onScrollToTopClicked(fragment: FakeHomeSecInnerFragment, v: View) {
        fragment.binding.floatButton.visibility = View.GONE
        fragment.binding.rvGridPaperList.scrollToPosition(0)
    }

    /**
     * Runs on the main thread because it touches the RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getScrollEvent(event: ScrollToTopEvent) {
        if (scrollToTopEnabled) {
            binding.rvGridPaperList.scrollToPosition(0)
        }
    }

    private fun setupRefreshLayout() {
        binding.freshLayout.setEnableLoadMore(true)
        binding.freshLayout.setEnableRefresh(true)
        // Auto load-more lets the footer start onLoadMore when the list reaches its end, alongside
        // the position-based check in loadMoreIfNeeded.
        binding.freshLayout.setEnableAutoLoadMore(true)
        binding.freshLayout.setRefreshHeader(ClassicsHeader(context))
        binding.freshLayout.setRefreshFooter(ClassicsFooter(context))
        binding.freshLayout.setOnLoadMoreListener { it -> onLoadMore(this, it) }
        binding.freshLayout.setOnRefreshListener { it -> onRefresh(this, it) }
    }

    /**
     * Unlike loadMoreIfNeeded, this does not check loadingMore first. The offset is the number of
     * wallpaper rows already held.
     */
    private fun onLoadMore(fragment: FakeHomeSecInnerFragment, refreshLayout: RefreshLayout) {
        fragment.loadingMore = true
        fragment.viewModel.loadRecords(
            fragment.categoryId,
            fragment.adapter.list.filter { it.viewType == MiddlePaperAdapter.VIEW_TYPE_2 }.size,
            fragment.pageSize,
            fragment.type, fragment.categoryName, fragment.loadType
        )
    }

    /**
     * Storing the flag makes later fragments start with loadType 1 as well; this fragment switches
     * to 1 before reloading.
     */
    private fun onRefresh(fragment: FakeHomeSecInnerFragment, refreshLayout: RefreshLayout) {
        KeyValueStore.putBoolean("HAS_WALLPAPER_REFRESH_COMPLETED", true)
        fragment.loadType = 1
        fragment.loadData()
    }

    private fun refreshData() {
        loadData()
    }

    /**
     * Example: with 40 wallpaper rows and position 25, rest is 15, which is below 21, so records
     * from offset 40 are requested unless a load-more is already open.
     */
    fun loadMoreIfNeeded(position: Int) {
        scrollPosition = position
        val total = adapter.list.filter { it.viewType == MiddlePaperAdapter.VIEW_TYPE_2 }.size
        val rest = total - position
        if (rest < pageSize) {
            if (loadingMore) {
                return
            }
            loadingMore = true
            viewModel.loadRecords(
                categoryId,
                adapter.list.filter { it.viewType == MiddlePaperAdapter.VIEW_TYPE_2 }.size,
                pageSize,
                type, categoryName, loadType
            )

        }
    }

    private fun loadData() {
        refreshing = true
        // A fresh load starts again from page 1 and the first record; its result replaces the list.
        viewModel.currentPage = 1
        loaded = true
        viewModel.loadRecords(
            categoryId,
            0,
            firstPageSize,
            type,
            categoryName,
            loadType
        )
    }

    /**
     * Maps view ids to views found in the current layout, and is emptied in onDestroyView.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    fun clearViewCache() {
        viewCache.clear();
    }

    /**
     * Looks up each id once per layout. A miss is not cached, so a view added later can still be
     * found.
     */
    fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = getView()?.findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }

}
