/*
 * Robolectric tests that drive the view models against the test server and check what they
 * publish: paged records for a category, search pages after a cursor, and the saved search
 * history. Replies arrive asynchronously, so each step waits with idleUntil or by idling the main
 * looper before asserting.
 */
package com.elteren.wp

import android.os.Looper
import app.common.util.KeyValueStore
import com.elteren.wp.dynamic.model.WallPaperCommonViewModel
import com.elteren.wp.search.vm.SearchResultViewModel
import com.elteren.wp.search.vm.SearchViewModel
import com.google.base.data.WallPaperSourceBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.idleUntil

/** The data layer through the view models, against the stub server (TestApp points the app at it). */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    // ---- a category's pages ----

    @Test
    fun categoryPagesArriveInOrderAndNewUserFlagIsKept() {
        val vm = WallPaperCommonViewModel()
        val pages = ArrayList<List<WallPaperSourceBean.RecordsBean>?>()
        vm.records.observeForever { pages.add(it) }
        // The new-user flag for category 3881 must start unset.
        assertTrue(!KeyValueStore.getBoolean("NEW_USER_FIRST_REQUEST_CATEGORY_3881"))

        // The first call starts at 0 and asks with 17; the next passes the 17 already received and
        // asks with 21. The page sizes asserted below equal those counts.
        vm.loadRecords(3881, 0, 17, 1, "推荐", 2)
        idleUntil { pages.size == 1 }
        val first = pages[0]!!
        assertEquals(17, first.size)
        assertTrue(first.all { it.isNewUser && it.categoryName == "推荐" && it.categoryId == "3881" && it.type == 1 })
        assertTrue(KeyValueStore.getBoolean("NEW_USER_FIRST_REQUEST_CATEGORY_3881"))
        // currentPage reads 2 after the first page and 3 after the second.
        assertEquals(2, vm.currentPage)

        vm.loadRecords(3881, first.size, 21, 1, "推荐", 2)
        idleUntil { pages.size == 2 }
        val second = pages[1]!!
        assertEquals(21, second.size)
        // Once the flag is set, later pages carry no new-user mark.
        assertTrue(second.none { it.isNewUser })
        // the next page starts right after the first: nothing skipped, nothing repeated
        val ids = (first + second).map { it.id }
        // With a first id of n, the 38 ids must read n to n+37, so the second page begins at n+17.
        assertEquals((ids[0] until ids[0] + 38).toList(), ids)
        assertEquals(3, vm.currentPage)
    }

    // ---- search ----

    private fun search(vm: SearchResultViewModel, keyword: String, page: Int): List<WallPaperSourceBean.RecordsBean> {
        // Clearing results first makes the wait below end on this search's answer, not the
        // previous one.
        vm.results.value = null
        vm.searchKeyword(keyword, 1, page, 5)
        idleUntil { vm.results.value != null }
        return vm.results.value!!.map { it.data as WallPaperSourceBean.RecordsBean }
    }

    @Test
    fun searchPagesContinueAfterTheCursorAndANewSearchStartsOver() {
        val vm = SearchResultViewModel()
        val first = search(vm, "sunset", 1)
        assertEquals(5, first.size)
        assertTrue(first.all { it.type == 1 && (it.title + it.tag).contains("sunset", ignoreCase = true) })
        // The cursor is the sortId of the page's last record.
        assertEquals(listOf(first.last().sortId), vm.lastSortIds)

        val second = search(vm, "sunset", 2)
        assertEquals(5, second.size)
        assertTrue(second.all { it.sortId > first.last().sortId })

        // a new keyword's first page is its own first page, not one after the old cursor
        val neon = search(vm, "neon", 1).map { it.id }
        // A fresh view model's first neon page is the reference, so the shared one must reset its
        // cursor for the new keyword.
        assertEquals(search(SearchResultViewModel(), "neon", 1).map { it.id }, neon)
    }

    @Test
    fun searchHistoryKeepsNewestFirstNoRepeatsAtMostTenAcrossViewModels() {
        val vm = SearchViewModel()
        vm.loadHistory()
        // Twelve saves leave k12 down to k3, with k1 and k2 pushed past the limit of ten; saving
        // k5 again takes it out and puts it first.
        for (i in 1..12) {
            vm.saveKeyword("k$i")
        }
        vm.saveKeyword("k5")
        shadowOf(Looper.getMainLooper()).idle()
        val expected = listOf("k5", "k12", "k11", "k10", "k9", "k8", "k7", "k6", "k4", "k3")
        assertEquals(expected, vm.history.value)

        // A second view model reads the same list, so the history is persisted, not held per view
        // model.
        val again = SearchViewModel()
        again.loadHistory()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(expected, again.history.value)
    }
}
