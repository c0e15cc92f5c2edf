/*
 * Lets the detail screen hand its video pages to one controller: bind a page's record, react to
 * page selection, and pause, resume or release playback.
 */
package app.wallpaper.core.page.control;

import app.wallpaper.core.page.view.WallpaperPage;

import com.elteren.wp.dynamic.view.LazyDynamicWallpaperView;
import com.elteren.wp.dynamic.view.VideoPlayView;
import com.google.base.data.WallPaperSourceBean;

/**
 * Drives the video of the selected detail page through the screen's lifecycle.
 */
public interface WallpaperControl {

    void releaseVideoView(VideoPlayView videoPlayView);

    void bindData(WallPaperSourceBean.RecordsBean recordData, WallpaperPage page);

    void onPageSelected(LazyDynamicWallpaperView view, int position);

    void pause();

    void release();

    void resume();
}
