/*
 * Lets the detail list drive video and image pages through one type: read a page's record and
 * kind, bind it to an index and entrance, react to selection and state, and pause, preview or
 * report it. Only reset has a default body, so every page supplies the rest.
 */
package app.wallpaper.core.page.view;

import app.base.core.wallpaper.WallpaperConfig;
import app.wallpaper.core.report.PlayState;

import com.google.base.data.WallPaperSourceBean;

/**
 * One page of the wallpaper detail list (BaseWallpaperView and its dynamic/static pages).
 */
public interface WallpaperPage {

    WallPaperSourceBean.RecordsBean getData();

    void reportEvent(PlayState playState, boolean isPlay);

    void onStateChanged(int state);

    void onSelectedChanged(boolean selected);

    /**
     * 1 video, 2 image
     */
    int getWallpaperType();

    void setFavorite(boolean favorite);

    void pause();

    void loadPreview();

    void openPreview(WallpaperConfig config, boolean isSelected, int from);

    void bind(WallPaperSourceBean.RecordsBean record, int index, String entrance);

    void postEvent();

    /**
     * Called when the page leaves the screen; a page with nothing to reset keeps this.
     */
    default void reset() {
    }
}
