/*
 * Runs paged keyword searches through the repository and posts each page to `results` as adapter
 * rows with view type `VIEW_TYPE_2`. `lastSortIds` carries state between calls. Page 1 clears it,
 * and each response that carries sort ids replaces it, so the next page is requested from where
 * the last one ended. Callers must therefore ask for pages in order.
 */
package com.elteren.wp.search.vm

import app.wallpaper.data.search.repository.SearchRepository
import androidx.lifecycle.ViewModel
import com.google.base.Live
import com.google.base.data.WallPaperSourceBean
import com.elteren.wp.MiddlePaperAdapter
import com.elteren.wp.dynamic.AdapterData

class SearchResultViewModel :ViewModel(){
    private val repository = SearchRepository()
    val results : Live<ArrayList<AdapterData<*>>> = Live()
    var lastSortIds:ArrayList<Int> = ArrayList()
    fun searchKeyword(keyword:String, wallpaperType:Int, page:Int,pageSize:Int=20){
        // A first page starts a new search, so the previous search's cursor is dropped.
        if(page == 1){
            lastSortIds.clear()
        }
        repository.search(keyword, wallpaperType, page, pageSize,lastSortIds){
            val result = ArrayList<AdapterData<*>>()
            // When `records` is null, an empty list is still posted, so observers get a reply.
            if(it.records != null){
                if(it.lastSortIds != null){
                    lastSortIds.clear()
                    lastSortIds.addAll(it.lastSortIds)
                }
                for(record in it.records){
                    val adapterData = AdapterData<WallPaperSourceBean.RecordsBean>()
                    adapterData.viewType = MiddlePaperAdapter.VIEW_TYPE_2
                    adapterData.data = record
                    result.add(adapterData)
                }
            }
            results.postValue(result)
        }
    }


}
