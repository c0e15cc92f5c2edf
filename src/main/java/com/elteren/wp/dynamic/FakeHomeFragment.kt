/*
 * Home screen with two tabs over a ViewPager of HomeInnerFrg pages, a search bar and a settings
 * button. Keywords from SearchViewModel appear one at a time in the search hint, cycling every 5
 * seconds on a main-thread Handler; each new keyword list restarts the cycle, and destroying the
 * view stops it. Tapping the bar or the hint opens the search route with the shown hint as
 * keyword. Tab clicks and page swipes both go through applyTabStyle, which keeps the enlarged tab
 * in step with the shown page. The saved currentPage is applied only after the pager is set up.
 */
package com.elteren.wp.dynamic

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.base.BaseFragment
import com.google.base.Live
import com.google.base.MainSectionsPagerAdapter
import com.google.base.setOnClick
import com.elteren.wp.databinding.FragmentFakeHomeBinding
import com.elteren.wp.search.vm.SearchViewModel

class FakeHomeFragment : BaseFragment<FragmentFakeHomeBinding>() {
    private val searchViewModel = SearchViewModel()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Index of the next keyword to show; it persists across emissions and wraps to 0 once it
     * passes the end, so a shorter new list starts from the top.
     */
    private var textIndex = 0
    private var loaded = false
    private var initialPage = 1
    private var currentPage = 0

    private val rotateTask = object : Runnable {
        override fun run() {
            val data = searchViewModel.keywords.value
            // With no keywords the chain ends without rescheduling; the next emission restarts it.
            if (data.isNullOrEmpty()) {
                return
            }

            val size = data.size
            if (size == 0) {
                return
            }

            if (textIndex >= size) {
                textIndex = 0
            }


            // With 3 keywords the hint shows indexes 0, 1 and 2; on the fourth run textIndex is 3,
            // so it wraps back to 0.
            binding.searchHint.text = searchViewModel.keywords.value!![textIndex]
            textIndex++

            handler.postDelayed(this, 5000) // 每 5 秒切换
        }
    }


    override fun initView() {
        bindClickListeners()
        initSearch()
        setupViewPager()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFakeHomeBinding {
        return FragmentFakeHomeBinding.inflate(inflater, container, false)
    }

    override fun initData() {
    }

    /** The hint rotation stops with the view; the next view's hints start it again. */
    override fun onDestroyView() {
        handler.removeCallbacks(rotateTask)
        super.onDestroyView()
    }

    /**
     * 设置标签与设置按钮点击监听
     */
    private fun bindClickListeners() {
        binding.tabFirst.setOnClickListener { onFirstTabClick(it) }
        binding.tabSecond.setOnClickListener { onSecondTabClick(it) }
        binding.settingsButton.setOnClickListener { openSettings(it) }
    }

    private fun onFirstTabClick(view: View) {
        applyTabStyle(0)
        // Moving the pager also fires onPageSelected, which applies the same style again.
        binding.viewPager.currentItem = 0
    }

    private fun onSecondTabClick(view: View) {
        applyTabStyle(1)
        binding.viewPager.currentItem = 1
    }

    private fun openSettings(view: View) {
        val intent = Intent()
        intent.action = "mm.action.MAIN_SETTING"
        // Limiting the intent to this app's package means the action resolves only to one of this
        // app's activities.
        intent.setPackage(requireActivity().packageName)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * 更新标签样式
     */
    private fun applyTabStyle(index: Int) {
        if (index == 0) {
            // The selected tab gets white text at 20sp, and the other gets 14sp text in slightly
            // translucent white.
            binding.tabFirstText.setTextColor(Color.parseColor("#ffffff"))
            binding.tabFirstText.textSize = 20f
            binding.tabSecondText.textSize = 14f
            binding.tabSecondText.setTextColor(Color.parseColor("#e6ffffff"))
        } else {
            binding.tabFirstText.textSize = 14f
            binding.tabSecondText.textSize = 20f
            binding.tabFirstText.setTextColor(Color.parseColor("#e6ffffff"))
            binding.tabSecondText.setTextColor(Color.parseColor("#ffffff"))
        }
    }

    private fun initSearch() {
        // Every emission of hints restarts the rotation task on the main thread, with only one
        // chain pending.
        Live.observeBlock(searchViewModel.keywords) {
            handler.removeCallbacks(rotateTask)
            handler.post(rotateTask)
        }
        searchViewModel.requestKeywords()

        // The bar and the hint open the same route; when the hint still shows the fixed
        // placeholder string, an empty keyword is sent instead.
        binding.searchBar.setOnClick {
            var keyword = binding.searchHint.text.toString()
            if ("搜索你想要的壁纸" == keyword) {
                keyword = ""
            }
            ARouter.getInstance().build("/fake/searchActivity")
                .withString("keyword", keyword)
                .navigation()
        }

        binding.searchHint.setOnClick {
            var keyword = binding.searchHint.text.toString()
            if ("搜索你想要的壁纸" == keyword) {
                keyword = ""
            }
            ARouter.getInstance().build("/fake/searchActivity")
                .withString("keyword", keyword)
                .navigation()
        }
    }


    private fun setupViewPager() {
        // Only pages 0 and 1 exist, so any saved page above 1 falls back to 0.
        if (currentPage > 1) {
            currentPage = 0
        }

        binding.viewPager.adapter = MainSectionsPagerAdapter(childFragmentManager).apply {
            val inners = listOf(
                HomeInnerFrg.newInstance(1, 0),
                HomeInnerFrg.newInstance(2, 0),
            )

            setFragments(inners)
        }

        // Deferred to a later main-thread message so the page is set after the adapter is
        // attached.
        binding.viewPager.post {
            restoreCurrentPage()
        }

        // 监听滑动同步选中 tab
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                applyTabStyle(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun restoreCurrentPage() {
        binding.viewPager.currentItem = currentPage
    }

    fun setInitialPage(page: Int) {
        initialPage = page
    }

    /**
     * The value is read only when setupViewPager runs from initView, so later calls do not move an
     * existing pager.
     */
    fun setCurrentPage(page: Int) {
        this.currentPage = page
    }

    fun getInitialPage() = initialPage

    fun getCurrentPage() = currentPage
}
