/*
 * Checks the local wallpaper flow of two sets of screens against a fake media store: this
 * package's own and the aliased ones imported from another package. MediaProvider is registered
 * under the "media" authority and answers every query from the companion's images or videos lists.
 * setUp refills those lists with three images in two albums and one video, each backed by a small
 * PNG in the cache directory. Tests host an entry fragment and follow the activity the router
 * starts. They then drive album grids, the album popup, previews and the local set screen,
 * settling the looper before reading cells.
 */
package com.elteren.wp.localwp

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.WallpaperManager
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.common.util.KeyValueStore
import com.alibaba.android.arouter.launcher.ARouter
import com.elteren.wp.R
import com.google.base.data.WallPaperSourceBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import testsupport.answerPermissionRequest
import testsupport.idleUntil
import java.io.File
import java.time.Duration
import com.quavetix.wallpaper.localwp.AlbumActivity as QuavetixAlbumActivity
import com.quavetix.wallpaper.localwp.LocalWallpaperActivity as LocalSetActivity
import com.quavetix.wallpaper.localwp.LocalWallpaperFragment as QuavetixLocalFragment

/** The local wallpaper entries, albums and local set screen of both versions, on a device whose media provider holds a few images and videos. */
@RunWith(RobolectricTestRunner::class)
class LocalWallpaperTest {

    /** The device's MediaStore: rows for "images" or "video" URIs, in the columns asked. */
    class MediaProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query is answered from the in-memory rows, ignoring selection and sort: a URI with
         * an "images" path segment gets images, any other gets videos.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(projection)
            val rows = if (uri.pathSegments.contains("images")) images else videos
            // Each row is projected onto the requested columns in order, and a column the row
            // lacks gives null; a null projection fails on the !!.
            rows.forEach { row -> cursor.addRow(projection!!.map { row[it] }) }
            return cursor
        }
        /**
         * Type, insert, delete and update do nothing; the screens under test only query.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The lists live in the companion and outlive each test, so they are emptied and rebuilt
        // here.
        images.clear()
        videos.clear()
        // Camera holds a.png and c.png, Screenshots holds b.png, Movies holds d.mp4; image ids run
        // 1 to 3, and the video's id is 1.
        addMedia(images, "Camera", "a.png")
        addMedia(images, "Screenshots", "b.png")
        addMedia(images, "Camera", "c.png")
        addMedia(videos, "Movies", "d.mp4")
        // Registers the provider under the media authority, so MediaStore URIs resolve to it.
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        // Videos report 65 000 ms, matching the DURATION column.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(65_000, 0) }
    }

    private fun addMedia(rows: MutableList<Map<String, Any?>>, album: String, name: String) {
        // Every entry, the video included, is an 8x8 PNG file.
        val file = File(app.cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // _ID is the row's 1-based position at insertion; DURATION is present on image rows too,
        // but only projected columns are read.
        rows.add(mapOf(
            MediaStore.MediaColumns._ID to rows.size + 1L, MediaStore.MediaColumns.DATA to file.path,
            MediaStore.MediaColumns.DISPLAY_NAME to name, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME to album,
            MediaStore.Video.VideoColumns.DURATION to 65_000L))
    }

    /**
     * Adds the fragment to a plain AppCompatActivity's content view with commitNow, so its view
     * exists on return.
     */
    private fun <T : Fragment> host(fragment: T): T {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Builds the activity ARouter last started, as the system would. */
    private fun <T : Activity> started(type: Class<T>, setup: Boolean = true): T = startedController(type, setup).get()

    /**
     * Fails unless the last started intent targets type; setup() runs the lifecycle through
     * resume, while create() runs only onCreate, for screens that finish at once.
     */
    private fun <T : Activity> startedController(type: Class<T>, setup: Boolean = true): ActivityController<T> {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(type, intent)
        return if (setup) controller.setup() else controller.create()
    }

    /** Previews [position] while another item is selected; the preview stays on it through a pause. */
    private fun previewOutlivesAPause(controller: ActivityController<out Activity>, grid: RecyclerView, position: Int, name: String) {
        // Clicking a cell opens its preview, and pausing then resuming must keep the preview
        // title.
        grid.cell(position).performClick()
        val title = controller.get().findViewById<TextView>(R.id.tv_preview_title)
        assertEquals(name, title.text)
        controller.pause().resume()
        assertEquals(name, title.text)
    }

    /**
     * Three 50 ms steps let chained posts and RecyclerView layout passes finish.
     */
    private fun settle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    /**
     * Settles first so the holder at position is laid out; the !! fails if it is not.
     */
    private fun RecyclerView.cell(position: Int): View {
        settle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Reads a text view from whichever dialog was shown last.
     */
    private fun latestDialogTitle(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    @Test
    fun staticOpensTheImageAlbum() {
        // With the image permission already granted, the static entry opens the album at once with
        // albumType 2.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val fragment = host(LocalWallpaperFragment())
        fragment.requireView().findViewById<View>(R.id.cl_static).performClick()
        val album = started(AlbumActivity::class.java)
        assertEquals(2, album.albumType)
    }

    @Test
    fun refusedPermissionShowsTheSettingsDialog() {
        // No media permission is granted here, so the dynamic entry shows an explanation dialog,
        // then the request (denied), then the settings dialog.
        val fragment = host(LocalWallpaperFragment())
        fragment.requireView().findViewById<View>(R.id.cl_dynamic).performClick()
        assertTrue(latestDialogTitle(R.id.tv_confirm_title).contains("照片和视频权限"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm_ok).performClick()
        answerPermissionRequest(false)
        assertTrue(latestDialogTitle(R.id.tv_confirm_title).contains("访问相册权限"))
        // WallpaperController reads the same "asked once" flag as an Int
        assertEquals(1, KeyValueStore.getInt(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        // the next tap goes straight to the settings dialog
        ShadowDialog.reset()
        fragment.requireView().findViewById<View>(R.id.cl_dynamic).performClick()
        assertTrue(latestDialogTitle(R.id.tv_confirm_title).contains("访问相册权限"))
    }

    @Test
    fun albumGroupsImagesAndNextOpensLocalSet() {
        // albumType 2 lists images: three rows, with the all-media bucket selected.
        ARouter.getInstance().build("/iglobalroutepathconsts/fakealbum").withInt("albumType", 2).navigation()
        val controller = startedController(AlbumActivity::class.java)
        val album = controller.get()
        val grid = album.findViewById<RecyclerView>(R.id.rv_album)
        idleUntil { grid.adapter!!.itemCount == 3 }
        assertEquals("全部", album.findViewById<TextView>(R.id.tv_album_name).text)

        album.findViewById<View>(R.id.tv_album_name).performClick()
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        val albums = popup.contentView.findViewById<RecyclerView>(R.id.rv_list)
        // The all-media entry plus the two image albums.
        assertEquals(3, albums.adapter!!.itemCount)
        albums.cell(1).performClick() // "Camera": a.png and c.png
        // Choosing Camera filters the grid to its two images.
        assertEquals(2, grid.adapter!!.itemCount)
        assertEquals("Camera", album.findViewById<TextView>(R.id.tv_album_name).text)

        // Selects c.png at position 1, so the preview of a.png runs while another item is
        // selected.
        grid.cell(1).findViewById<View>(R.id.iv_select).performClick()
        // an image's preview loads no video player
        previewOutlivesAPause(controller, grid, 0, "a.png")
        // An image preview adds no child to the video container.
        assertEquals(0, album.findViewById<ViewGroup>(R.id.view_video_item_video_parent).childCount)
        // Back closes the preview and keeps the selection, which Next then sends.
        album.onBackPressed()
        album.findViewById<View>(R.id.tv_next).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LocalSetActivity::class.java.name, intent.component!!.className)
        assertEquals(2, intent.getIntExtra("albumType", 0))
        // The selection reaches the set screen as a serialized RecordsBean whose sourceUrl is the
        // DATA column's file path.
        val entity = intent.getSerializableExtra("entity") as WallPaperSourceBean.RecordsBean
        assertEquals(File(app.cacheDir, "c.png").path, entity.sourceUrl)
    }

    private fun openLocalSet(entity: Map<String, Any?>, albumType: Int): LocalSetActivity {
        // Builds the record the album would pass, with the media file path as both the full and
        // the small source.
        val record = WallPaperSourceBean.RecordsBean().apply {
            type = albumType
            sourceUrl = entity[MediaStore.MediaColumns.DATA] as String
            sourceUrlSmall = sourceUrl
        }
        ARouter.getInstance().build("/iglobalroutepathconsts/fake_local_set")
            .withInt("albumType", albumType).withSerializable("entity", record).navigation()
        val screen = started(LocalSetActivity::class.java)
        // The upload tap must get through its wait before the set buttons show.
        screen.findViewById<View>(R.id.tv_upload).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7)) // the upload wait is 3-6 s
        return screen
    }

    @Test
    fun setsImageWallpaperAndAsksChooserForVideo() {
        // images[0] is a.png, opened as albumType 2.
        val image = openLocalSet(images[0], 2)
        val setImage = image.findViewById<View>(R.id.tv_set_wallpaper)
        assertEquals(View.VISIBLE, setImage.visibility)
        setImage.performClick()
        // Waits for the dialog carrying the expected title, shown after the image is set.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_ad_ask_title)?.text == "设置完啦！" }

        // A video record with albumType 1 shows the live-wallpaper button instead.
        val video = openLocalSet(videos[0], 1)
        val setLive = video.findViewById<View>(R.id.tv_set_live_wallpaper)
        assertEquals(View.VISIBLE, setLive.visibility)
        // Overlays allowed, so the tap starts the chooser for result with no permission guide.
        ShadowSettings.setCanDrawOverlays(true)
        setLive.performClick()
        val chooser = shadowOf(video).nextStartedActivityForResult
        assertNotNull(chooser)
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.intent.action)
    }

    @Test
    fun withoutEntityTheScreenCloses() {
        // The route carries no entity extra.
        ARouter.getInstance().build("/fake/localSet").withInt("albumType", 2).navigation()
        // finished in onCreate, the system resumes it no more
        assertTrue(started(LocalSetActivity::class.java, setup = false).isFinishing)
    }

    @Test
    fun videoEntryOpensItsAlbumWithItsVideos() {
        // A second video in the same album gives two rows in the all-media bucket.
        addMedia(videos, "Movies", "e.mp4")
        // With the video permission granted, the video entry opens the album directly with
        // albumType 1.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        val fragment = host(QuavetixLocalFragment())
        fragment.requireView().findViewById<View>(R.id.btn_video).performClick()
        val controller = startedController(QuavetixAlbumActivity::class.java)
        val album = controller.get()
        assertEquals(1, album.albumType)
        val grid = album.findViewById<RecyclerView>(R.id.rv_album)
        // Waits for at least two rows, then settles and checks for exactly two, so a late extra
        // load would be caught.
        idleUntil { grid.adapter!!.itemCount >= 2 }
        settle()
        assertEquals(2, grid.adapter!!.itemCount)
        assertEquals("全部", album.findViewById<TextView>(R.id.tv_album_name).text)

        // Selects d.mp4 and then previews e.mp4, whose title must survive a pause.
        grid.cell(0).findViewById<View>(R.id.iv_select).performClick()
        previewOutlivesAPause(controller, grid, 1, "e.mp4")
    }

    companion object {
        /**
         * Shared between MediaProvider, which the framework instantiates, and the tests; setUp
         * resets both lists.
         */
        val images = mutableListOf<Map<String, Any?>>()
        val videos = mutableListOf<Map<String, Any?>>()
    }
}
