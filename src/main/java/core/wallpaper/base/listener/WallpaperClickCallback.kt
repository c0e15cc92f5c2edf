/*
 * Only onItemShow has an empty default, so an implementer must write the other four.
 */
package core.wallpaper.base.listener

import com.google.base.data.WallPaperSourceBean

/**
 * Events from the wallpaper grid's cells.
 */
interface WallpaperClickCallback {
    fun onItemClick(position: Int, bean: WallPaperSourceBean.RecordsBean)

    /** A cell was bound for showing. */
    fun onItemShow(position: Int, bean: WallPaperSourceBean.RecordsBean) {}

    fun onHeaderClick()

    fun onFooterClick()

    fun onEmptyClick()
}
