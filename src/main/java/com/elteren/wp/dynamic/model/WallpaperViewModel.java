/*
 * Supplies wallpaper records for a detail pager through LiveData. loadCachedRecords publishes the
 * records held in ResultCache together with the page position to restore. requestNextPage fetches
 * further pages from the repository when the viewer nears the end of the list. Each fetched record
 * is tagged with the category name taken from the cached records and with a new-user flag.
 * pageNumber and totalPages are shared by these steps: pageNumber is raised before a request and
 * lowered on failure, and totalPages is taken from each successful response. dataLoaded is false
 * after cached data is posted and true after a fetched page, which marks the source of the latest
 * list.
 */
package com.elteren.wp.dynamic.model;

import app.common.util.KeyValueStore;
import app.wallpaper.core.ResultCache;
import app.wallpaper.core.data.repository.WallPaperRepository;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.base.data.WallPaperSourceBean;
import com.google.volley.network.response.IResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 壁纸详情页
 */
public class WallpaperViewModel extends ViewModel {


    private final WallPaperRepository repository;
    /**
     * Stays 0 until the first successful response, and while it is 0 the last-page check in
     * requestNextPage does not stop a request.
     */
    public int totalPages;
    public boolean dataLoaded = false;
    /**
     * The number of the last page requested. It starts at the value given to the constructor.
     */
    public int pageNumber;
    private String logEventName = "applog-wallpaper-detail";
    private Context context;
    public MutableLiveData<List<WallPaperSourceBean.RecordsBean>> recordsLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> pageNumberLiveData = new MutableLiveData<>();
    private String categoryName;

    public WallpaperViewModel(Context context, int pageNumber) {
        this.context = context;
        repository = new WallPaperRepository();
        this.pageNumber = pageNumber;
    }

    public void checkActivityContext() {
        if (context != null && context instanceof Activity) {

        }
    }

    public void reset() {

    }

    public void onResume() {
    }

    public void onPause() {
    }

    private final Map<Long, Object> objectCache = new HashMap<>();

    public void trackEvent(Long id, String action) {
    }

    public void finishActivity() {
        // Finishes the host only when the context is an Activity that is not already finishing, so
        // a repeated call does nothing.
        if (context != null && context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                ((Activity) context).finish();
            }

        }
    }

    /**
     * 缓存数据获取
     */
    public void loadCachedRecords(int lastPagePosition) {
        List<WallPaperSourceBean.RecordsBean> wallPaperBeanList = ResultCache.getRecords();
        if (null == wallPaperBeanList) return;
        int size = wallPaperBeanList.size();
        // The loop leaves categoryName set to the last record's name. An empty list leaves the
        // previous value in place.
        for (int i = 0; i < size; i++) {
            categoryName = wallPaperBeanList.get(i).getCategoryName();
        }
        dataLoaded = false;
        // postValue lets this run off the main thread; observers receive the values on the main
        // thread.
        pageNumberLiveData.postValue(lastPagePosition);
        recordsLiveData.postValue(wallPaperBeanList);
    }

    public void requestNextPage(String categoryId, int position, int itemCount, int wallpaperType, int listType, int pageType, int pageSize) {
        // 已到最后一页则不再请求
        if (pageNumber >= totalPages && totalPages > 0) return;
        // For example, itemCount 25 and position 18 give 7. That is below 10, so
        // the next page is requested, but only when listType is 1.
        int remainingCount = itemCount - position;
        if (listType == 1 && remainingCount < 10) {
            // The number is raised before the request is sent, so the request asks for the
            // incremented page.
            pageNumber++;
            // The flag is stored per category ID and set only after a successful response. Until
            // then, every request for that category counts as a new user's.
            boolean newUser = !KeyValueStore.getBoolean("NEW_USER_FIRST_REQUEST_CATEGORY_" + categoryId);

            repository.getWallPaperList(newUser, categoryId, itemCount, wallpaperType, pageNumber, pageSize, pageType, new IResponse<WallPaperSourceBean>() {
                @Override
                public void onSuccess(WallPaperSourceBean wallPaperBean) {
                    if (newUser) {
                        KeyValueStore.putBoolean("NEW_USER_FIRST_REQUEST_CATEGORY_" + categoryId, true);
                    }
                    // Storing the page count here lets the next call stop once pageNumber reaches
                    // it.
                    totalPages = wallPaperBean.getPages();
                    for (WallPaperSourceBean.RecordsBean record : wallPaperBean.getRecords()) {
                        // This is the name captured by the last loadCachedRecords call, or null if
                        // none has run.
                        record.setCategoryName(getCategoryName());
                        record.setNewUser(newUser);
                    }
                    dataLoaded = true;
                    LogUtils.d("WallpaperViewModel", "pageNumber=" + pageNumber + ",size=" + wallPaperBean.getRecords().size());
                    // Each post carries only this page's records, not the merged list, so
                    // observers must append them to what they already hold.
                    recordsLiveData.postValue(wallPaperBean.getRecords());
                }

                @Override
                public void onFailure(String code, String msg) {

                    // A failure steps the page back, so the next request asks for it again.
                    pageNumber--;
                    ToastUtils.showShort("请求失败");
                }
            });
        }
    }

    private String getCategoryName() {
        return categoryName;
    }
}
