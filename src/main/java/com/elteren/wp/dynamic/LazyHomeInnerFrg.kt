/*
 * Shows a category label list above a ViewPager2 for one category type. The label adapter is built
 * in initView, while loadCategories observes the view model, refills categoryList in place and
 * then builds the pager. Both adapters are given the same categoryList, and selection is held
 * twice: in selectedIndex and in each bean's isSelect flag. A label click moves the pager, and
 * when the pager settles, the flags are reset from its current page and the label list scrolls to
 * it. mModel is set in initView, so initView must run before loadCategories.
 */
package com.elteren.wp.dynamic

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.base.BaseFragment
import com.elteren.wp.R
import com.elteren.wp.bean.WallPaperCategoryBean
import com.elteren.wp.databinding.FragmentLazyHomeInnerBinding
import com.elteren.wp.dynamic.model.LazyHomeViewModel

/**
 * 首页内部容器Fragment
 * 
 * 功能特点：
 * 1. 继承自BaseFragment
 * 2. 使用ViewBinding，提供类型安全的视图访问
 * 3. 管理ViewPager2和分类标签列表
 * 4. 标签选择和ViewPager2联动
 */
open class LazyHomeInnerFrg : BaseFragment<FragmentLazyHomeInnerBinding>() {
    
    /**
     * Reading it before initView assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var mModel: LazyHomeViewModel
    
    // 数据字段
    var categoryType = 1              // 分类类型
    /**
     * Both adapters are handed this reference, and loadCategories clears and refills it instead of
     * assigning a new list.
     */
    open var categoryList = ArrayList<WallPaperCategoryBean>()
    var selectedIndex = 1             // 当前选中的索引
    var labelAdapter: LazyLabelAdapter? = null
    var pagerAdapter: FragmentStateAdapter? = null
    var headerVisible = false         // 头部是否可见
    var isLoaded = false
    var isHomeSelect = false
    var isRefreshing = false
    
    /**
     * 创建视图绑定
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLazyHomeInnerBinding {
        return FragmentLazyHomeInnerBinding.inflate(inflater)
    }
    
    companion object {
        /**
         * 创建LazyHomeInnerFrg实例
         * 
         * @param cateType 分类类型
         * @param selectedIndex 初始选中的索引（默认为1）
         * @return LazyHomeInnerFrg实例
         */
        fun newInstance(cateType: Int, selectedIndex: Int = 1): LazyHomeInnerFrg {
            return LazyHomeInnerFrg().apply {
                this.categoryType = cateType
                this.selectedIndex = selectedIndex
            }
        }
    }
    
    override fun initView() {
        // Using the fragment's own viewModelStore gives each fragment instance its own
        // LazyHomeViewModel.
        mModel = ViewModelProvider(
            viewModelStore,
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        ).get(LazyHomeViewModel::class.java)
        
        // 如果需要显示头部视图
        if (headerVisible) {
            binding.bgView.visibility = View.VISIBLE
            binding.fakeStatusBar.visibility = View.VISIBLE
        }
        
        initViews()      // 初始化视图
    }
    
    override fun initData() {
        loadCategories()
    }
    
    // ========== 数据方法 ==========
    
    /**
     * 加载分类数据
     */
    fun loadCategories() {
        // Each non-null emission replaces the list contents, marks one bean as selected and
        // rebuilds the pager; a null emission is ignored.
        mModel.categories?.observe(this) { categories ->
            if (categories != null) {
                this.categoryList.clear()
                this.categoryList.addAll(categories)
                // 设置选中状态
                if (this.categoryList.size > 0) {
                    if (categoryType == 11) {
                        // 类型为11时默认选中"精选"
                        for (i in 0 until this.categoryList.size) {
                            if ("精选" == this.categoryList[i].name) {
                                selectedIndex = i
                            }
                        }
                    }
                    // An index past the list, such as the default 1 with a single category, falls
                    // back to the first.
                    if (selectedIndex >= this.categoryList.size) selectedIndex = 0
                    this.categoryList[selectedIndex].isSelect = true
                }
                labelAdapter?.notifyDataSetChanged()
                setupPager()
            }
        }
        // The observer is registered before the load starts, so a result posted by this call
        // reaches it.
        mModel.loadCategories(categoryType)
    }
    
    /**
     * 初始化视图
     */
    fun initViews() {
        setupLabelList()
    }
    
    /**
     * 设置标签列表
     */
    private fun setupLabelList() {
        // An existing adapter is reused, so the same instance survives view recreation.
        if (labelAdapter == null) {
            labelAdapter = createLabelAdapter()
        }
        val horizonLayoutManager = LinearLayoutManager(context)
        horizonLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        binding.horizontalList.setLayoutManager(horizonLayoutManager)
        binding.horizontalList.adapter = labelAdapter
        labelAdapter?.setOnItemClickListener(object : LazyLabelAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, bean: WallPaperCategoryBean) {
                // Setting currentItem starts the page move; the flags are updated later, when the
                // pager callback sees the scroll settle to idle.
                binding.pager.currentItem = position
                selectedIndex = position
                onPageSelected(position)
            }
        })
        labelAdapter?.notifyDataSetChanged()
    }
    
    /**
     * 创建Pager适配器
     */
    open fun createPagerAdapter(): FragmentStateAdapter {
        return FakeHomeInnerAdapter(categoryType, categoryList, requireActivity())
    }
    
    open fun createLabelAdapter(): LazyLabelAdapter {
        return LazyLabelAdapter(requireContext(), categoryList, getLabelLayoutId())
    }

    /**
     * 获取标签布局ID
     */
    open fun getLabelLayoutId(): Int {
        return R.layout.adapter_lazy_label_item
    }

    /**
     * 设置Pager适配器
     */
    private fun setupPager() {
        pagerAdapter = createPagerAdapter()
        binding.pager.adapter = pagerAdapter
        
        // Keeps one page on each side of the current page alive.
        binding.pager.offscreenPageLimit = 1
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (categoryList.isEmpty()) {
                    return
                }
                // Reacting only when scrolling settles avoids restyling the labels on every drag
                // frame; all flags are cleared first so exactly one bean ends up selected.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    selectedIndex = binding.pager.currentItem
                    for (i in categoryList.indices) {
                        categoryList[i].isSelect = false
                    }
                    categoryList[selectedIndex].isSelect = true
                    labelAdapter?.notifyDataSetChanged()
                    binding.horizontalList.scrollToPosition(selectedIndex)
                }
            }
        })
        // loadCategories has already clamped the index for a non-empty list, so this branch is
        // taken only when the list is empty.
        if (selectedIndex >= categoryList.size) {
            selectedIndex = 1
        }
        binding.pager.currentItem = selectedIndex
        
        // 将ViewPager2内部RecyclerView的touchSlop放大8倍
        try {
            // Reads ViewPager2's private mRecyclerView and RecyclerView's mTouchSlop by reflection
            // and multiplies the slop by 8, so a finger must travel eight times farther before the
            // pager starts a drag: 10 px becomes 80 px. If either field is missing, the exception
            // is logged and the default slop stays.
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(binding.pager) as RecyclerView
            
            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            var touchSlop = touchSlopField[recyclerView] as Int
            touchSlopField[recyclerView] = touchSlop * 8
        } catch (e: Exception) {
            Log.e("tryCatch", "异常" + e.message)
        }
    }
    
    /**
     * Pager页面选中回调
     */
    private fun onPageSelected(position: Int) {
    }

    /**
     * 只保留XML中允许出现的字符
     */
    fun removeInvalidXmlChars(source: String): String {
        // Walks by code point, advancing one or two chars at a time: for "a😀" (length 3), i goes
        // 0, 1, 3, and the emoji is appended as a single code point.
        val length = source.length
        val buf = StringBuilder(length)
        var i = 0
        while (i < length) {
            val ch = source.codePointAt(i)
            if (isValidXmlChar(ch)) {
                buf.appendCodePoint(ch)
            }
            i += Character.charCount(ch)
        }
        return buf.toString()
    }

    /**
     * Takes whole code points, so characters stored as surrogate pairs, such as most emoji, are
     * kept, while a lone surrogate half (D800–DFFF) matches no branch.
     */
    private fun isValidXmlChar(c: Int): Boolean {
        // Control characters below the space, other than tab, newline and carriage return, are
        // dropped, as are 0xFFFE and 0xFFFF.
        return c == '\t'.code || c == '\n'.code || c == '\r'.code ||
            (' '.code <= c && c < 0xD800) ||
            (0xE000 <= c && c < 0xFFFE) ||
            (0x10000 <= c && c < 0x110000)
    }

    /**
     * 获取占位页布局ID
     * 
     * @return 默认返回-1
     */
    open fun getPlaceholderLayoutId(): Int = -1

    /**
     * 获取错误页布局ID
     * 
     * @return 默认返回-1
     */
    open fun getErrorLayoutId(): Int = -1

    /**
     * 是否允许下拉刷新
     * 
     * @return 默认返回true
     */
    open fun isRefreshable(): Boolean = true
    
    // ========== 视图缓存 ==========
    
    private val viewCache = mutableMapOf<Int, View?>()
    
    /**
     * 清空视图缓存
     */
    open fun clearViewCache() {
        viewCache.clear()
    }
    
    /**
     * 查找视图并缓存
     * 
     * @param viewId 视图ID
     * @return 视图实例，可能为null
     */
    open fun findCachedView(viewId: Int): View? {
        // getOrPut treats a cached null as absent, so an id that was not found earlier is looked
        // up again.
        return viewCache.getOrPut(viewId) { view?.findViewById(viewId) }
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the view is destroyed so later lookups do not return views from the old
        // hierarchy.
        clearViewCache()
    }
}
