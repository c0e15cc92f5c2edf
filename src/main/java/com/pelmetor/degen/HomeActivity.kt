/*
 * Hosts a three-page ViewPager2 that a TabLayout drives. Page 0 is FakeHomeFragment, and pages 1
 * and 2 are WebFragment instances that load fixed addresses. The adapter and the tab listener are
 * installed before TabLayoutMediator.attach, which calls configureTab to inflate each custom tab
 * view. After that, the listener swaps the text colour and icon as the selection changes.
 * tabTitles, selectedIcons, unselectedIcons and fragments are all indexed by the same position, so
 * they must stay the same length. onCreate also starts one asynchronous timestamp request, and
 * TimestampCallback handles its result.
 */
package com.pelmetor.degen

import app.common.util.StatusBarHelper
import app.infra.net.client.HttpClient
import app.infra.net.client.ApiRequests

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.bashfu.degen.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.elteren.wp.dynamic.FakeHomeFragment

class HomeActivity : AppCompatActivity() {

    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null

    // Tab titles and icons
    private val tabTitles = listOf("首页", "故事","打卡")
    /**
     * Entries line up by position with tabTitles. Index i is the icon shown while tab i is
     * selected, and unselectedIcons holds the icon for the other state.
     */
    private val selectedIcons = listOf(R.mipmap.tab_1_sel,R.mipmap.tab_2_sel,R.mipmap.tab_3_sel)
    private val unselectedIcons = listOf(R.mipmap.tab_1_unsel,R.mipmap.tab_2_unsel,R.mipmap.tab_3_unsel)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarHelper.setDark(this,true)

        setContentView(R.layout.activity_main)

        // The list is built once per onCreate. createFragment returns these same instances rather
        // than new ones, and WebFragment keeps its address in its arguments so it can be recreated
        // later.
        val fragments = listOf<Fragment>(
            FakeHomeFragment(),
            WebFragment("https://service.example/update_frontend_service/index?infoId=80e0f7d53f83491296bc2108e478464a"),
            WebFragment("https://service.example/update_frontend_service/index?infoId=d349de2a94c944e3afbd534d55dee305")
        )
        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.viewPager)

        // Swiping is turned off, so pages change only when a tab is tapped and the mediator moves
        // the pager.
        viewPager?.isUserInputEnabled = false
        viewPager?.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

        viewPager?.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            // The page count comes from tabTitles, so fragments needs at least that many entries,
            // or createFragment throws IndexOutOfBoundsException.
            override fun getItemCount(): Int = tabTitles.size
        }



        // 设置 TabLayout 的选中监听器
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to position 0. customView stays null until configureTab
                // has run, and in that case nothing is restyled.
                val position = tab?.position ?: 0
                tab?.customView?.let { view ->
                    val tabIcon = view.findViewById<ImageView>(R.id.tab_icon)
                    val tabText = view.findViewById<TextView>(R.id.tab_text)
                    tabText.setTextColor(ContextCompat.getColor(this@HomeActivity, R.color.main_tab_color_selected))
                    tabIcon.setImageDrawable(getDrawable(selectedIcons[position]))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val position = tab?.position ?: 0
                tab?.customView?.let { view ->
                    val tabIcon = view.findViewById<ImageView>(R.id.tab_icon)
                    val tabText = view.findViewById<TextView>(R.id.tab_text)
                    tabText.setTextColor(ContextCompat.getColor(this@HomeActivity, R.color.main_tab_color_normal))
                    // For example, leaving tab 2 sets main_tab_color_normal and tab_3_unsel.
                    tabIcon.setImageDrawable(getDrawable(unselectedIcons[position]))
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // 用 TabLayoutMediator 关联 ViewPager，自定义 TabLayout 的每个 Tab
        tabLayout?.let {
            // The mediator is attached only when both views were found. Attaching it creates one
            // tab for each adapter item and calls configureTab for each.
            viewPager?.let { pager ->
                TabLayoutMediator(it, pager) { tab, position ->
                    configureTab(tab, position)
                }.attach()
            }
        }

        // This is fire-and-forget: the request runs asynchronously and only TimestampCallback
        // handles the response.
        HttpClient.execute(ApiRequests.get("/tool-appbase-service/open/common/getTimeStamp/110772/64"))
            .enqueue(TimestampCallback())
    }

    // 自定义 Tab 配置
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // The view is inflated with no parent, so layout params on the root of tab_view are not
        // applied.
        val tabView = layoutInflater.inflate(R.layout.tab_view, null)
        val tabText = tabView.findViewById<TextView>(R.id.tab_text)
        val tabIcon = tabView.findViewById<ImageView>(R.id.tab_icon)

        // 设置 Tab 的标题和图标
        tabText.text = tabTitles[position]
        tabIcon.setImageDrawable(getDrawable(unselectedIcons[position]))  // 默认显示未选中状态的图标

        // Setting customView is what lets the selection listener find tab_icon and tab_text later.
        tab.customView = tabView
    }
}
