/*
 * Robolectric tests that launch HomeActivity and drive its first tab through real views: search
 * hint rotation, type tabs, category strip and pager, and the paged wallpaper grid. launch
 * registers a recursive fragment lifecycle callback before the activity starts, so each grid's
 * page sizes are recorded in pages by category id. Several tests point ApiRequests.baseUrl at a
 * port with nothing listening to make requests fail. Time only moves when the test idles the main
 * looper, through run or idleUntil.
 */
package com.elteren.wp.dynamic

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.infra.net.client.ApiRequests
import app.wallpaper.core.ResultCache
import com.elteren.wp.MiddlePaperAdapter
import com.elteren.wp.bean.WallPaperCategoryBean
import com.elteren.wp.dynamic.holder.ListItemHolder
import com.elteren.wp.dynamic.model.LazyHomeViewModel
import com.elteren.wp.dynamic.model.WallPaperCommonViewModel
import com.elteren.wp.search.FakeSearchActivity
import com.google.base.data.WallPaperSourceBean.RecordsBean
import com.pelmetor.degen.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.StubSupport
import testsupport.idleUntil
import java.net.ServerSocket
import java.time.Duration

/** The wallpaper home: type tabs, categories and grid, from HomeActivity's first tab, on the stub server's data. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var home: HomeActivity
    private lateinit var controller: ActivityController<HomeActivity>
    /** Sizes of the pages each grid (by category id) was handed, in order. */
    private val pages = HashMap<Int, MutableList<Int?>>()

    private fun launch(): FakeHomeFragment {
        // Only created here, so the lifecycle callback is in place before start and sees the first
        // grid views.
        controller = Robolectric.buildActivity(HomeActivity::class.java).create()
        home = controller.get()
        // The true flag makes the callback recursive, so grids inside child fragment managers are
        // seen as well.
        home.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, s: Bundle?) {
                if (f is FakeHomeSecInnerFragment) {
                    val list = pages.getOrPut(f.categoryId) { ArrayList() }
                    // Bound to the view's lifecycle, so recording stops with the view; a page
                    // published as null is recorded as null.
                    ViewModelProvider(f)[WallPaperCommonViewModel::class.java].records.observe(f.viewLifecycleOwner) { list.add(it?.size) }
                }
            }
        }, true)
        controller.start().resume().visible()
        // single() fails the test unless exactly one FakeHomeFragment is present.
        return home.supportFragmentManager.fragments.filterIsInstance<FakeHomeFragment>().single()
    }

    private fun inner(home: FakeHomeFragment, type: Int) =
        home.childFragmentManager.fragments.filterIsInstance<HomeInnerFrg>().single { it.categoryType == type }

    private fun grid(categoryId: Int) =
        home.supportFragmentManager.fragments.filterIsInstance<FakeHomeSecInnerFragment>().single { it.categoryId == categoryId }

    private fun rows(categoryId: Int) = (grid(categoryId).binding.rvGridPaperList.adapter as MiddlePaperAdapter).list.map { it.data as RecordsBean }

    /**
     * In Robolectric's paused looper mode the clock only moves here: idleFor advances it by ms and
     * runs every message that falls due.
     */
    private fun run(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun typeTabsHintRotationAndSearch() {
        val b = launch().binding
        idleUntil { b.searchHint.text.toString() == "ocean" }
        // The first hint is ocean; after 5000 ms it must read neon, so one rotation happens within
        // that time.
        run(5000)
        assertEquals("neon", b.searchHint.text.toString())
        b.searchBar.performClick()
        // The search screen gets the hint shown at the tap as its keyword.
        val search = shadowOf(app).nextStartedActivity
        assertEquals(FakeSearchActivity::class.java.name, search.component!!.className)
        assertEquals("neon", search.getStringExtra("keyword"))

        b.tabSecond.performClick()
        assertEquals(1, b.viewPager.currentItem)
        // The selected tab's text is drawn larger than the other's.
        assertTrue(b.tabSecondText.textSize > b.tabFirstText.textSize)
        b.tabFirst.performClick()
        assertEquals(0, b.viewPager.currentItem)
        assertTrue(b.tabFirstText.textSize > b.tabSecondText.textSize)

        b.settingsButton.performClick()
        // Settings is opened by action, not by class.
        assertEquals("mm.action.MAIN_SETTING", shadowOf(app).nextStartedActivity.action)

        // the hints stop rotating with the view
        controller.pause().stop().destroy()
        // The hint captured after destroy must still show after the same 5000 ms that changed it
        // before.
        val shown = b.searchHint.text.toString()
        run(5000)
        assertEquals(shown, b.searchHint.text.toString())
    }

    @Test
    fun labelsPerTypeSwitchPages() {
        val fake = launch()
        val dynamic = inner(fake, 1)
        idleUntil { dynamic.binding.horizontalList.adapter!!.itemCount == 5 }
        assertEquals(listOf("推荐", "城市", "海洋", "星空", "游戏"), dynamic.categoryList.map { it.name })

        // Tapping label 2 must move the pager to page 2 and leave that label as the only selected
        // one.
        dynamic.binding.horizontalList.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        run(500)
        assertEquals(2, dynamic.binding.pager.currentItem)
        assertEquals(listOf(2), dynamic.categoryList.indices.filter { dynamic.categoryList[it].isSelect })

        // The reverse direction: a pager change alone moves the selection.
        dynamic.binding.pager.currentItem = 3
        run(1000)
        assertEquals(listOf(3), dynamic.categoryList.indices.filter { dynamic.categoryList[it].isSelect })

        fake.binding.tabSecond.performClick()
        val static = inner(fake, 2)
        // The second tab has its own category list, waited for separately.
        idleUntil { static.categoryList.size == 5 }
        assertEquals(listOf("精选", "动物", "动漫", "抽象", "节日"), static.categoryList.map { it.name })

        // a label's name keeps characters beyond the basic plane, such as emoji, whole
        assertEquals("星空\uD83C\uDF0C", dynamic.labelAdapter!!.filterXmlChars("星空\uD83C\uDF0C"))
    }

    @Test
    fun aSingleCategoryIsSelectedWhateverTheStartingIndex() {
        // ServerSocket(0) binds a free port and use closes it again, so requests to that port are
        // refused and fail.
        ApiRequests.baseUrl = "http://127.0.0.1:" + ServerSocket(0).use { it.localPort }
        // A bare activity hosts LazyHomeInnerFrg alone, and its categories are set directly on the
        // view model instead of fetched.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inner = LazyHomeInnerFrg.newInstance(1)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, inner).commitNow()
        ViewModelProvider(inner)[LazyHomeViewModel::class.java].categories.value = listOf(WallPaperCategoryBean().apply { id = 3881; name = "推荐" })
        run(500)
        // With one category, that category is selected and the pager stays on page 0.
        assertTrue(inner.categoryList.single().isSelect)
        assertEquals(0, inner.binding.pager.currentItem)
    }

    @Test
    fun gridPagesOpensDetailAndRefreshes() {
        launch()
        idleUntil { pages[3881].orEmpty().size >= 2 }
        // The first two pages hold 17 and 21 records, 38 in all.
        assertEquals(listOf(17, 21), pages[3881]!!.take(2))
        val list = grid(3881).binding.rvGridPaperList
        // Insertions are recorded to prove the next page is appended after the existing rows.
        val inserted = ArrayList<Pair<Int, Int>>()
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(start: Int, count: Int) { inserted.add(start to count) }
        })
        // Row 37 is the last of the 38 loaded, so reaching it must bring the next page.
        list.scrollToPosition(37)
        // the grid then asks once more past the end; its empty page must land before the refresh below
        idleUntil { rows(3881).size == 54 && !grid(3881).loadingMore }
        // 54 rows are 17 + 21 + 16, all distinct.
        assertEquals(54, rows(3881).map { it.id }.distinct().size)
        // Exactly one non-empty insertion, 16 rows at position 38; the empty page after it inserts
        // nothing.
        assertEquals(listOf(38 to 16), inserted.filter { it.second > 0 })

        list.scrollToPosition(0)
        // Time for the scroll to settle, so the holder at position 2 is laid out.
        run(500)
        (list.findViewHolderForAdapterPosition(2) as ListItemHolder).binding.itemImage.performClick()
        // The detail screen starts asynchronously, so the test waits for it.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(LazyWallpaperActivity::class.java.name, detail.component!!.className)
        // The extras carry the category id as text and the tapped position 2.
        assertEquals("3881", detail.getStringExtra("paperId"))
        assertEquals(2, detail.getIntExtra("lastPagePosition", -1))
        assertEquals(1, detail.getIntExtra("listType", -1))
        assertEquals(21, detail.getIntExtra("pushType", -1))
        // ResultCache holds the grid's records in the same order, checked at the tapped position.
        assertEquals(rows(3881)[2].id, ResultCache.getRecords()[2].id)

        grid(3881).binding.freshLayout.autoRefresh()
        // Pages seen before the refresh, so the wait ends on the refresh's own answer.
        val asked = pages[3881]!!.size
        // Each poll advances the clock 100 ms so the refresh's delayed steps can run.
        idleUntil { run(100); pages[3881]!!.size > asked }
        assertEquals(17, pages[3881]!![asked])
        // A refresh reloads the 17-record first page and drops the rows loaded by scrolling,
        // without duplicates.
        assertTrue(rows(3881).size < 54)
        assertEquals(rows(3881).size, rows(3881).map { it.id }.distinct().size)
    }

    @Test
    fun aFailedPageIsAskedAgainOnTheNextScroll() {
        launch()
        idleUntil { pages[3881].orEmpty().size >= 2 }
        // Set after the first two pages arrived, so only the third request fails.
        ApiRequests.baseUrl = "http://127.0.0.1:" + ServerSocket(0).use { it.localPort }
        val list = grid(3881).binding.rvGridPaperList
        list.scrollToPosition(37)
        idleUntil { pages[3881]!!.size == 3 }
        // A failed page is published as null.
        assertNull(pages[3881]!![2])

        StubSupport.start()
        // Scrolling again must reach 54 rows, so the failed page is asked for anew rather than
        // skipped.
        list.scrollToPosition(20)
        idleUntil { run(100); rows(3881).size == 54 }
    }

    @Test
    fun emptyCategoryShowsTheEmptyState() {
        val dynamic = inner(launch(), 1)
        idleUntil { dynamic.binding.horizontalList.adapter!!.itemCount == 5 }
        // Page 4 holds category 3885, whose page comes back empty.
        dynamic.binding.pager.currentItem = 4
        idleUntil { pages[3885].orEmpty().isNotEmpty() }
        // An empty category publishes a single null page rather than an empty list.
        assertEquals(listOf<Int?>(null), pages[3885])
        assertEquals(View.VISIBLE, grid(3885).binding.emptyLayout.visibility)
    }

    @Test
    fun failedCategoryCallLeavesTheStripEmpty() {
        // Set before launch, so the category request itself fails.
        ApiRequests.baseUrl = "http://127.0.0.1:" + ServerSocket(0).use { it.localPort }
        val dynamic = inner(launch(), 1)
        val answers = ArrayList<Any?>()
        ViewModelProvider(dynamic)[LazyHomeViewModel::class.java].categories.observeForever { answers.add(it) }
        idleUntil { answers.isNotEmpty() }
        // Exactly one answer, and it is null.
        assertNull(answers.single())
        assertEquals(0, dynamic.binding.horizontalList.adapter!!.itemCount)
        // With no categories the pager gets no adapter at all.
        assertNull(dynamic.binding.pager.adapter)
    }
}
