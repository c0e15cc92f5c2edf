/*
 * Both fields stay null unless the reply carries them, which is also the state SearchRepository
 * hands over after a failed search.
 */
package app.wallpaper.data.search.bean;

import com.google.base.data.WallPaperSourceBean;

import java.util.List;

/**
 * One page of search results; lastSortIds is the cursor to send for the next page (null when the
 * page is empty).
 */
public class SearchResultBean {
    public List<WallPaperSourceBean.RecordsBean> records;
    public List<Integer> lastSortIds;
}
