/*
 * Keeps the user's search history and fetches hot keywords, posting both through `Live` fields.
 * The history is held in `searchHistory` and stored in KeyValueStore as one string, joined with a
 * separator. `saveKeyword` edits the list and `saveHistory` writes it. `saveHistory` then calls
 * `loadHistory`, which reads the stored string back into the same list and posts it to `history`.
 */
package com.elteren.wp.search.vm

import app.common.util.KeyValueStore
import core.base.util.StringUtils
import app.wallpaper.data.search.repository.SearchRepository
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.google.base.Live
import com.elteren.wp.dynamic.AdapterData

class SearchViewModel:ViewModel() {
    private val repository = SearchRepository()
    var keywords : Live<ArrayList<String>> = Live()
    var history : Live<ArrayList<String>> = Live()
    var searchHistory : ArrayList<String> = ArrayList()
    fun saveKeyword(keyword:String){
        // A keyword that is already in the list is removed first, so it moves to the front instead
        // of appearing twice.
        var index = 0
        for(item in searchHistory){
            if(keyword == item){
                searchHistory.removeAt(index)
                break
            }
            index++
        }
        // At 10 or more entries the oldest is dropped before the insert, so a list of 10 ends at
        // 10 again.
        if(searchHistory.size > 9){
            searchHistory.removeLast()
        }
        searchHistory.add(0,keyword)
        saveHistory()
    }
    /**
     * Only the first 10 items become rows.
     */
    fun toAdapterData(list:ArrayList<String>):ArrayList<AdapterData<*>>{
        val result = ArrayList<AdapterData<*>>()
        for(item in list){
            if(result.size>=10){
                break
            }
            val data = AdapterData<String>()
            data.data = item
            result.add(data)
        }
        return result
    }
    fun requestKeywords(){
        // An empty response and the failure callback both post an empty list, so observers get a
        // value on every path.
        repository.fetchHotKeywords({
            if(it.list.isNotEmpty()){
                val result = ArrayList<String>()
                for(item in it.list){
                    if(result.size>=10){
                        break
                    }
                    result.add(item.name)
                }
                keywords.postValue(result)
            }else{
                keywords.postValue(ArrayList())
            }

        },{
            keywords.postValue(ArrayList())
        })
    }
    fun loadHistory(){
        val stored = KeyValueStore.getString("IKeyValueConsts.SEARCH_HISTORY","")
        var storedHistory : ArrayList<String> = ArrayList()
        // An empty stored string means no history. Otherwise the string is split on the same
        // separator that `saveHistory` joins with.
        if(TextUtils.isEmpty(stored)){
            storedHistory = ArrayList()
        }else{
            storedHistory = ArrayList(stored.split("@#@#"))
        }
        searchHistory.clear()
        searchHistory.addAll(storedHistory)
        history.postValue(searchHistory)
    }
    fun saveHistory(){
        if(searchHistory.size == 0){
            KeyValueStore.putString("IKeyValueConsts.SEARCH_HISTORY","")
        }else{
            val array = searchHistory.toTypedArray()
            KeyValueStore.putString("IKeyValueConsts.SEARCH_HISTORY",StringUtils.join(array,"@#@#"))
        }
        loadHistory()
    }
}
