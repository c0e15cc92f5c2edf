/*
 * Loads media rows on a background thread and publishes grouped snapshots through LiveData for the
 * album page. loadAlbums queries MediaStore, turns each row into a record and adds that one record
 * object to the all-items list and to its bucket's list. post hands observers copied lists, so
 * they never hold the lists the loader is still filling. Groups keep insertion order: all items
 * first, then buckets in the order their newest item appears.
 */
package com.elteren.wp.localwp

import android.app.Application
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.base.data.WallPaperSourceBean
import java.util.AbstractMap
import kotlin.concurrent.thread

/**
 * Reads the device's videos (albumType 1) or images (albumType 2) from MediaStore, newest first,
 * grouped by album behind a first group "全部" that holds them all.
 */
class AlbumViewModel(application: Application) : AndroidViewModel(application) {

    private val albumGroups =
        MutableLiveData<List<MutableMap.MutableEntry<String, ArrayList<WallPaperSourceBean.RecordsBean>>>>()

    fun getAlbumGroups(): LiveData<List<MutableMap.MutableEntry<String, ArrayList<WallPaperSourceBean.RecordsBean>>>> =
        albumGroups

    /**
     * Emits after every [PAGE_SIZE] rows and once at the end, each time a fresh copy. Groups and
     * their lists only grow, so each emission starts with the one before it.
     */
    fun loadAlbums(albumType: Int) {
        // Each call starts its own thread, so two calls run side by side and their emissions
        // interleave.
        thread(name = "album-loader") {
            val isImage = albumType == 2
            // Any albumType other than 2 reads videos, not just 1.
            val uri = if (isImage) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            // Rows are read by index below, so this order matters: 0 id, 1 path, 2 name, 3 bucket,
            // and 4 duration for videos only.
            val columns = mutableListOf(
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
            )
            if (!isImage) columns.add(MediaStore.Video.VideoColumns.DURATION)
            val groups = LinkedHashMap<String, ArrayList<WallPaperSourceBean.RecordsBean>>()
            groups[ALL] = ArrayList()
            getApplication<Application>().contentResolver.query(
                uri, columns.toTypedArray(), null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Rows with no file path are skipped, but they still count toward the cursor
                    // position used for paging below.
                    val path = cursor.getString(1) ?: continue
                    val record = WallPaperSourceBean.RecordsBean().apply {
                        id = cursor.getLong(0)
                        title = cursor.getString(2)
                        type = if (isImage) 2 else 1
                        sourceUrl = path
                        sourceUrlSmall = path
                        if (!isImage) duration = cursor.getLong(4)
                    }
                    groups.getValue(ALL).add(record)
                    // A row whose bucket name is null goes to the 其他 group.
                    groups.getOrPut(cursor.getString(3) ?: OTHER) { ArrayList() }.add(record)
                    // cursor.position is zero-based, so with PAGE_SIZE 60 this posts at positions
                    // 59, 119 and so on, that is after every 60th row.
                    if (cursor.position % PAGE_SIZE == PAGE_SIZE - 1) post(groups)
                }
            }
            // The last post covers the rows after the final full page, and also a null or empty
            // query, which emits only the empty 全部 group.
            post(groups)
        }
    }

    private fun post(groups: Map<String, ArrayList<WallPaperSourceBean.RecordsBean>>) {
        // postValue keeps only the latest value until the main thread runs, so observers may skip
        // intermediate snapshots.
        albumGroups.postValue(groups.map { AbstractMap.SimpleEntry(it.key, ArrayList(it.value)) })
    }

    companion object {
        private const val ALL = "全部"
        private const val OTHER = "其他"
        private const val PAGE_SIZE = 60
    }
}
