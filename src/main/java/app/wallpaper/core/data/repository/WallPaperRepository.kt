/*
 * Requests one page of a category's wallpapers from /wallpaper/list and forwards the result to the
 * caller's IResponse.
 */
package app.wallpaper.core.data.repository

import app.infra.net.client.ApiRequests
import app.infra.net.client.HttpClient
import com.google.base.data.WallPaperSourceBean
import com.google.volley.network.response.IResponse

/**
 * Pages of a category's wallpapers from the server.
 */
class WallPaperRepository {

    /**
     * The records of [categoryId] from index [offset] (the records the caller already holds), at
     * most [pageSize]; [page] is the caller's page count, [sort] its load type.
     */
    fun getWallPaperList(
        newUser: Boolean,
        categoryId: String,
        offset: Int,
        type: Int,
        page: Int,
        pageSize: Int,
        sort: Int,
        response: IResponse<WallPaperSourceBean>
    ) {
        // None of these values can be null, so all seven are sent, in this order, e.g.
        // categoryId=7&type=1&offset=40&…&newUser=false.
        val params = mapOf(
            "categoryId" to categoryId, "type" to type, "offset" to offset, "page" to page,
            "pageSize" to pageSize, "sort" to sort, "newUser" to newUser
        )
        // Null data is passed to onSuccess unchanged, and the server's code and message, or -1 and
        // the error text, reach onFailure.
        HttpClient.enqueueData<WallPaperSourceBean>(
            ApiRequests.get("/wallpaper/list", params), WallPaperSourceBean::class.java,
            { response.onSuccess(it) },
            { code, msg -> response.onFailure(code, msg) }
        )
    }
}
