/*
 * WallpaperHelper.download calls exactly one of these, passing the record and the saved file on
 * success.
 */
package app.wallpaper.core.setter;

import com.google.base.data.WallPaperSourceBean;

import java.io.File;

/**
 * Result of WallpaperHelper.download.
 */
public interface WallpaperDownloadListener {

    void onDownloadSuccess(WallPaperSourceBean.RecordsBean data, File file);

    void onDownloadFailed();
}
