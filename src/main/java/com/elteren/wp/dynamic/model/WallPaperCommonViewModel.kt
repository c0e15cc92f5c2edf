/*
 * Pages through one category's wallpaper list and publishes each page through LiveData.
 * loadRecords requests currentPage and advances it only on success, so repeated calls walk forward
 * a page at a time. A per-category KeyValueStore flag marks a first request and is set after its
 * first success. A failure or an empty first page posts null.
 */
package com.elteren.wp.dynamic.model

import app.common.util.KeyValueStore
import app.wallpaper.core.data.repository.WallPaperRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.base.data.WallPaperSourceBean
import com.google.volley.network.response.IResponse

/**
 * 常用壁纸列表 ViewModel 层
 *
 */
class WallPaperCommonViewModel : ViewModel() {

    var repository = WallPaperRepository()
    var records = MutableLiveData<List<WallPaperSourceBean.RecordsBean>?>()
    var totalPages = 0
    var currentPage = 1
    private var loadingState = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingState

    fun loadRecords(
        categoryId: Int,
        offset: Int,
        pageSize: Int,
        type: Int,
        categoryName: String,
        loadType: Int
    ) {
        // Captured before the request so that the empty-first-page check uses the page actually
        // requested, even though currentPage is incremented on success.
        val targetPage = currentPage
        val newUser = !KeyValueStore.getBoolean("NEW_USER_FIRST_REQUEST_CATEGORY_${categoryId}")

        repository.getWallPaperList(newUser, categoryId.toString(), offset, type, targetPage, pageSize, loadType,
            object : IResponse<WallPaperSourceBean> {
                override fun onFailure(code: String?, msg: String?) {
                    records.postValue(null)
                }

                override fun onSuccess(result: WallPaperSourceBean?) {
                    if (newUser) {
                        //新用户首次请求壁纸。在拿到数据之后置为true
                        KeyValueStore.putBoolean(
                            "NEW_USER_FIRST_REQUEST_CATEGORY_${categoryId}",
                            true
                        )
                    }
                    totalPages = result?.pages!!
                    ++currentPage
                    // Each record is tagged with the caller's category name and the new-user
                    // state; for example, page 1 of a category never fetched before gets isNewUser
                    // = true.
                    result.records.forEach {
                        it.categoryName = categoryName
                        it.isNewUser = newUser
                    }
                    //第一页就没有数据
                    if (targetPage == 1 && result.records.size == 0) {
                        records.postValue(null)
                    } else {
                        records.postValue(result.records)
                    }
                }
            }
        )

    }

}
