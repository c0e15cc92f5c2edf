/*
 * Drives the search screen the way a routed launch does and runs it against the stub server. open
 * routes to the search path through ARouter and builds the activity from the intent that was
 * started, then advances the main looper past the delayed first search. page waits until both
 * result fragments exist and picks one by its wallpaperType argument; records reads the adapter
 * behind that page, and tags reads the history layout. The search history carries over from one
 * launch to the next within a test, and the first test relies on this when it opens the screen a
 * second and a third time.
 */
package com.elteren.wp.search

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.wallpaper.core.ResultCache
import com.alibaba.android.arouter.launcher.ARouter
import com.elteren.wp.MiddlePaperAdapter
import com.elteren.wp.R
import com.elteren.wp.dynamic.LazyWallpaperActivity
import com.google.base.data.WallPaperSourceBean.RecordsBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.idleUntil
import java.time.Duration

/** The search screen and its result pages, opened as the home search bar opens them, on the stub server. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun open(keyword: String): FakeSearchActivity {
        // navigation() only records a start on the application and does not create the activity,
        // so the intent must be read from nextStartedActivity right after it.
        ARouter.getInstance().build("/fake/searchActivity").withString("keyword", keyword).navigation()
        val intent = shadowOf(app).nextStartedActivity
        // setup() runs create, start and resume on an activity built from the routed intent, so
        // the keyword extra reaches it as it would on a device.
        val activity = Robolectric.buildActivity(FakeSearchActivity::class.java, intent).setup().get()
        // the caller's keyword is searched 50 ms after start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return activity
    }

    /** Lets time pass too (the load-more footer animates) until condition holds. */
    private fun waitFor(condition: () -> Boolean) = idleUntil {
        // Each try advances 20 ms of looper time before checking, so posted delays and the footer
        // animation make progress even when no task is due yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        condition()
    }

    private fun page(activity: FakeSearchActivity, type: Int): SearchResultFragment {
        // Both tabs' fragments must be attached before one is chosen, and first() throws if no
        // page has the requested type.
        waitFor { activity.supportFragmentManager.fragments.filterIsInstance<SearchResultFragment>().size == 2 }
        return activity.supportFragmentManager.fragments.filterIsInstance<SearchResultFragment>()
            .first { it.requireArguments().getInt("wallpaperType") == type }
    }

    /**
     * Each adapter item's data is cast to RecordsBean, so an item of any other kind would throw
     * ClassCastException here.
     */
    private fun records(page: SearchResultFragment) =
        (page.binding.recyclerView.adapter as MiddlePaperAdapter).list.map { it.data as RecordsBean }

    /**
     * Returns the tags in on-screen order, which the assertions compare with the expected history
     * order, newest first.
     */
    private fun tags(activity: FakeSearchActivity) = activity.binding.historyTagFlowLayout.let { flow ->
        (0 until flow.childCount).map { flow.getChildAt(it).findViewById<TextView>(R.id.tvTag).text.toString() }
    }

    /**
     * Title and tag are joined before matching, so a keyword that spans the two also counts: title
     * "gold" plus tag "en" contains "golden".
     */
    private fun matches(record: RecordsBean, keyword: String) =
        (record.title + record.tag).contains(keyword, ignoreCase = true)

    @Test
    fun keywordFromHomeIsSearchedInBothTabsAndKeptInHistory() {
        val search = open("golden")
        assertEquals("golden", search.binding.edSearch.text.toString())
        // Type 1 is the first tab's page and type 2 the second's, as the later checks on
        // record.type confirm.
        val dynamic = page(search, 1)
        waitFor { records(dynamic).isNotEmpty() }
        assertEquals(View.VISIBLE, search.binding.clSearchResult.visibility)
        assertTrue(records(dynamic).all { it.type == 1 && matches(it, "golden") })
        assertEquals(listOf("golden"), tags(search))

        // Tapping the static tab moves the pager to index 1, where the type 2 page sits.
        search.binding.llTabStatic.performClick()
        assertEquals(1, search.binding.viewPager.currentItem)
        val static = page(search, 2)
        waitFor { records(static).isNotEmpty() }
        assertTrue(records(static).all { it.type == 2 && matches(it, "golden") })

        // a later launch shows the history; searching from it puts the keyword first; delete all empties it
        val again = open("")
        assertEquals(View.VISIBLE, again.binding.clHistoryView.visibility)
        assertEquals(listOf("golden"), tags(again))
        again.binding.edSearch.setText("neon")
        // IME_ACTION_SEARCH stands in for the keyboard's search key, which searches the typed text
        // and adds it to the front of the history.
        again.binding.edSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { tags(again) == listOf("neon", "golden") }
        // The delete icon clears the whole history, and the history view is then hidden.
        again.binding.ivDelete.performClick()
        waitFor { tags(again).isEmpty() }
        assertEquals(View.GONE, again.binding.clHistoryView.visibility)
        // A fresh launch confirms that the cleared history stayed empty after the screen was
        // reopened.
        val hot = open("")
        assertEquals(emptyList<String>(), tags(hot))
        // the server's hot keywords are listed, and a tap searches one
        waitFor { hot.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        // The test expects the stub server to supply ten hot keywords, the first of them "ocean".
        assertEquals(10, hot.binding.recyclerView.adapter!!.itemCount)
        hot.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("ocean", hot.binding.edSearch.text.toString())
        waitFor { tags(hot) == listOf("ocean") }
    }

    @Test
    fun resultsLoadMoreAfterTheCursorAndATapOpensTheDetail() {
        val dynamic = page(open("sunset"), 1)
        waitFor { records(dynamic).isNotEmpty() }
        val first = records(dynamic)
        // The first page is exactly pageSize rows, so the stub must hold at least that many
        // matches for this keyword.
        assertEquals(dynamic.pageSize, first.size)

        // autoLoadMore triggers the load-more path. The next page must continue after the first
        // page's last sortId, which acts as the cursor.
        dynamic.binding.refreshLayout.autoLoadMore()
        waitFor { records(dynamic).size > first.size }
        val more = records(dynamic).drop(first.size)
        assertEquals(dynamic.nextPageSize, more.size)
        assertTrue(more.all { it.type == 1 && matches(it, "sunset") && it.sortId > first.last().sortId })

        val shown = records(dynamic)
        // Position 1 is tapped, not 0, so that lastPagePosition is shown to carry the tapped index
        // rather than a default.
        waitFor { dynamic.binding.recyclerView.findViewHolderForAdapterPosition(1) != null }
        dynamic.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<View>(R.id.iv_item_img).performClick()
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(LazyWallpaperActivity::class.java.name, detail.component!!.className)
        assertEquals(1, detail.getIntExtra("lastPagePosition", -1))
        assertEquals(2, detail.getIntExtra("listType", -1))
        // The detail screen reads its list from ResultCache, which must hold exactly the shown
        // records in the same order.
        assertEquals(shown.map { it.id }, ResultCache.getRecords().map { it.id })
    }

    @Test
    fun emptyKeywordIsNotSearchedAndNoResultShowsTheEmptyState() {
        val blank = open("")
        // Searching a blank box changes nothing: no results, no history view and no tag are added.
        blank.binding.edSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // 100 ms covers the same start-up delay that open waits for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(View.GONE, blank.binding.clSearchResult.visibility)
        assertEquals(View.GONE, blank.binding.clHistoryView.visibility)
        assertEquals(emptyList<String>(), tags(blank))

        val dynamic = page(open("nothing-matches"), 1)
        // A keyword with no matches shows the empty-state layout and hides the list.
        waitFor { dynamic.binding.emptyContentLayout.visibility == View.VISIBLE }
        assertEquals(View.GONE, dynamic.binding.recyclerView.visibility)
    }
}
