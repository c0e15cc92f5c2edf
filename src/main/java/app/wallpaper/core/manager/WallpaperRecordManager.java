/*
 * Keeps one shared record list behind a singleton created at class load; removeRecord drops the
 * first element equal to the given record and ignores one not present.
 */
package app.wallpaper.core.manager;

import com.google.base.data.WallPaperSourceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallpapers being set; the detail screen drops the current one when the user cancels.
 */
public class WallpaperRecordManager {
    private static final WallpaperRecordManager INSTANCE = new WallpaperRecordManager();

    private final List<WallPaperSourceBean.RecordsBean> records = new ArrayList<>();

    public static WallpaperRecordManager getInstance() {
        return INSTANCE;
    }

    public void removeRecord(WallPaperSourceBean.RecordsBean record) {
        records.remove(record);
    }
}
