/*
 * Passes lists between screens through static fields rather than intent extras, so the same list
 * object is shared, not copied, until replaced.
 */
package app.wallpaper.core;

import com.google.base.data.WallPaperSourceBean;

import java.util.List;

/**
 * Hands the list a screen shows to the detail screen: the caller stores it before opening the
 * detail, which reads it with {@link #getRecords()}.
 */
public final class ResultCache {

    private static List<WallPaperSourceBean.RecordsBean> detailList;
    private static List<WallPaperSourceBean.RecordsBean> sourceList;

    private ResultCache() {
    }

    /** The list the detail screen pages through. */
    public static void setDetailList(List<WallPaperSourceBean.RecordsBean> list) {
        // Keeps the reference, so later changes the caller makes to the list show through
        // getRecords.
        detailList = list;
    }

    /** The caller's whole list, as shown before the detail's own filtering. */
    public static void setSourceList(List<WallPaperSourceBean.RecordsBean> list) {
        sourceList = list;
    }

    public static List<WallPaperSourceBean.RecordsBean> getRecords() {
        return detailList;
    }
}
