/*
 * Wraps two GET endpoints: /wallpaper/hot for keywords and /wallpaper/search for paged results
 * that continue from a cursor.
 */
package app.wallpaper.data.search.repository

import app.infra.net.client.ApiRequests
import app.infra.net.client.HttpClient
import app.wallpaper.data.search.bean.HotKeywordsBean
import app.wallpaper.data.search.bean.SearchResultBean

/**
 * Hot keywords and keyword search from the server.
 */
class SearchRepository {

    /** The hot keywords to [ok]; any failure calls [fail]. */
    fun fetchHotKeywords(ok: (HotKeywordsBean) -> Unit, fail: () -> Unit) {
        // Null data, server errors and network errors all end in fail, which gets no details.
        HttpClient.enqueueData<HotKeywordsBean>(
            ApiRequests.get("/wallpaper/hot"), HotKeywordsBean::class.java,
            { if (it == null) fail() else ok(it) },
            { _, _ -> fail() }
        )
    }

    /**
     * Records matching [keyword] among wallpapers of [type], after the cursor [lastSortIds] (the
     * previous page's) or from the start when it is empty. A failure hands over a page without
     * records.
     */
    fun search(keyword: String, type: Int, page: Int, pageSize: Int, lastSortIds: List<Int>, ok: (SearchResultBean) -> Unit) {
        // An empty cursor becomes null and is left out of the query; otherwise it is comma-joined,
        // e.g. [12, 30] sends lastSortIds=12%2C30.
        val params = mapOf(
            "keyword" to keyword, "type" to type, "page" to page, "pageSize" to pageSize,
            "lastSortIds" to lastSortIds.takeIf { it.isNotEmpty() }?.joinToString(",")
        )
        // ok runs on every outcome; a failed request or null data both arrive as a new
        // SearchResultBean whose fields are null.
        HttpClient.enqueueData<SearchResultBean>(
            ApiRequests.get("/wallpaper/search", params), SearchResultBean::class.java,
            { ok(it ?: SearchResultBean()) },
            { _, _ -> ok(SearchResultBean()) }
        )
    }
}
