/*
 * Loads wallpaper categories for a given type through the repository and exposes them as LiveData;
 * a failed request posts null instead of keeping the previous list, so observers must handle null.
 */
package com.elteren.wp.dynamic.model

import app.wallpaper.core.data.repository.CategoryRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elteren.wp.bean.WallPaperCategoryBean

/**
 * 首页 ViewModel 层
 *
 */
class LazyHomeViewModel : ViewModel() {

    var repository = CategoryRepository()
    var categories: MutableLiveData<List<WallPaperCategoryBean>> = MutableLiveData()

    fun loadCategories(type: Int) {
        repository.getWallPaperCategory(
            type,
            {
                categories.postValue(it)
            },
            {
                categories.postValue(null)
            }
        )
    }

}
