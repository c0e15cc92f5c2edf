/*
 * Fetches the categories of one type from /wallpaper/categories and ends every request in exactly
 * one of two callbacks.
 */
package app.wallpaper.core.data.repository

import app.infra.net.client.ApiRequests
import app.infra.net.client.HttpClient
import com.elteren.wp.bean.WallPaperCategoryBean
import com.google.gson.reflect.TypeToken

/**
 * Wallpaper categories from the server.
 */
class CategoryRepository {

    /** The categories of [type] (1 dynamic, 2 static) to [ok]; any failure calls [fail]. */
    fun getWallPaperCategory(type: Int, ok: (List<WallPaperCategoryBean>) -> Unit, fail: () -> Unit) {
        // Null or missing data counts as failure, so ok always gets a non-null list; fail gets no
        // code or message.
        HttpClient.enqueueData<List<WallPaperCategoryBean>>(
            ApiRequests.get("/wallpaper/categories", mapOf("type" to type)),
            object : TypeToken<List<WallPaperCategoryBean>>() {}.type,
            { if (it == null) fail() else ok(it) },
            { _, _ -> fail() }
        )
    }
}
