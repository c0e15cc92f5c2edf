/*
 * Drives the wallpaper detail screen under Robolectric the same way the home grid opens it. Each
 * test fetches a category's first records through the real view model and caches them in
 * ResultCache. It then routes to the detail activity with the grid's extras and builds that
 * activity from the intent the router started. Pages are reached through the RecyclerView's layout
 * manager and exercised with clicks, player callbacks and activity results. Assertions cover
 * toasts, dialogs, saved files and the stored live wallpaper URL. Every player created is
 * collected in players, and every detail controller is recorded in opened so the @After hook can
 * tear it down.
 */
package com.elteren.wp.dynamic

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaPlayer
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.infra.net.client.ApiRequests
import app.wallpaper.core.ResultCache
import app.wallpaper.core.page.view.WallpaperPage
import app.wallpaper.core.setter.VideoWallpaperService
import com.alibaba.android.arouter.launcher.ARouter
import com.elteren.wp.R
import com.elteren.wp.dynamic.dialog.GuideLivePermissionOpenDialog
import com.elteren.wp.dynamic.model.WallPaperCommonViewModel
import com.elteren.wp.dynamic.view.DownloadingDialog
import com.elteren.wp.dynamic.view.LazyControlView
import com.elteren.wp.dynamic.view.LazyDynamicWallpaperView
import com.elteren.wp.dynamic.view.PercentView
import com.google.base.data.WallPaperSourceBean.RecordsBean
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLegacyCanvas
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import app.common.util.KeyValueStore
import testsupport.ShadowDeviceWallpaperManager
import testsupport.StubSupport
import testsupport.answerPermissionRequest
import testsupport.idleUntil
import java.io.File
import java.net.ServerSocket
import java.net.URL

/** The detail screen, set as wallpaper and download, opened the way the home grid opens it. */
@RunWith(RobolectricTestRunner::class)
class WallpaperDetailTest {
    /**
     * The application Robolectric built for the test; its shadow records the activities the router
     * starts.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    /** The device's players, as they are made. */
    private val players = ArrayList<ShadowMediaPlayer>()

    /** The device plays any video it is given (five seconds long). */
    @Before
    fun videosPlay() {
        // Every data source reports a 5000 ms duration, so players prepare and start without real
        // media.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        // Each player's shadow is kept as it is created, so a test can find the started one and
        // fire its listeners.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
    }

    /**
     * Detail controllers opened through openDetail, in opening order; opened[0] is the test's
     * first screen.
     */
    private val opened = ArrayList<ActivityController<LazyWallpaperActivity>>()

    /** A detail screen left open would still hear the next test's events on the app-wide EventBus. */
    @After
    fun closeDetails() {
        // Pause, stop, then destroy follows the lifecycle order an ActivityController steps
        // through.
        opened.forEach { it.pause().stop().destroy() }
    }

    /** A category's records as a fresh grid fetches them (loadType 2, no refresh), [size] from the start. */
    private fun gridRecords(categoryId: Int, type: Int, size: Int): Pair<List<RecordsBean>, Int> {
        // A fresh view model per call, so pages holds only this request's emissions.
        val vm = WallPaperCommonViewModel()
        val pages = ArrayList<List<RecordsBean>?>()
        // observeForever needs no lifecycle owner; the first emission is the loaded page.
        vm.records.observeForever { pages.add(it) }
        vm.loadRecords(categoryId, 0, size, type, "name", 2)
        // Pumps the main looper until the asynchronous load has posted its result.
        idleUntil { pages.isNotEmpty() }
        // currentPage is read after the load, so it is the counter the view model advanced to;
        // openDetail passes one less as pageNumber.
        return pages[0]!! to vm.currentPage
    }

    /** What the grid does on a tap: caches its list and opens the detail route at the index. */
    private fun openDetail(categoryId: Int, type: Int, index: Int, edit: (List<RecordsBean>) -> Unit = {}): Pair<LazyWallpaperActivity, List<RecordsBean>> {
        // Seventeen records is the grid's first page; the paging tests count on the adapter
        // starting with exactly 17 items.
        val (list, currentPage) = gridRecords(categoryId, type, 17)
        // edit runs before caching, so a changed record, such as a rewritten sourceUrl, is what
        // the detail screen reads.
        edit(list)
        // A new ArrayList is cached, so the returned list and the cached one are separate lists
        // holding the same RecordsBean objects, which the assertSame checks rely on.
        ResultCache.setDetailList(ArrayList(list))
        // pageNumber is the last page loaded and lastPagePosition the tapped index; pushType
        // follows the wallpaper type (21 for type 1, 22 otherwise).
        ARouter.getInstance().build("/fake/LazyWallpaperActivity")
            .withString("paperId", categoryId.toString())
            .withInt("pageNumber", currentPage - 1)
            .withInt("lastPagePosition", index)
            .withInt("listType", 1)
            .withInt("wallpaperType", type)
            .withInt("pageType", 1)
            .withInt("style", 1)
            .withInt("pushType", if (type == 1) 21 else 22)
            .navigation()
        // nextStartedActivity consumes the intent, so each navigation is read only once.
        val intent = shadowOf(app).nextStartedActivity
        // setup() takes the activity through create, start, postCreate and resume to visible; the
        // controller is kept for teardown.
        val activity = Robolectric.buildActivity(LazyWallpaperActivity::class.java, intent).setup().also { opened.add(it) }.get()
        // Lets the RecyclerView lay out at the tapped index before currentPage is read.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to list
    }

    private fun LazyWallpaperActivity.recycler(): RecyclerView = findViewById(R.id.activity_video_recyclerview)

    /**
     * The page shown is the first visible item; the !! fails the test if layout has not produced
     * that view.
     */
    private fun LazyWallpaperActivity.currentPage(): View {
        val lm = recycler().layoutManager as LinearLayoutManager
        return lm.findViewByPosition(lm.findFirstVisibleItemPosition())!!
    }

    /**
     * Drains the main looper after the click, so posted work such as dialogs and toasts has run
     * before asserting.
     */
    private fun View.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Drains posted work first; a missing toast or toast view fails with a null pointer.
     */
    private fun toast(): String {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString()
    }

    @Test
    fun opensAtTheTappedRecordWithTitleTagsPreviewAndBack() {
        val (activity, list) = openDetail(3881, 1, 5)
        val page = activity.currentPage()
        // The page is bound to the very RecordsBean at index 5 of the cached list, so the screen
        // opened at the tapped record.
        assertSame(list[5], (page as WallpaperPage).data)
        assertEquals(list[5].title, page.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue((page as LazyDynamicWallpaperView).videoPlayView.isPlayingBean(list[5]))

        val tags = page.findViewById<LinearLayout>(R.id.ll_container)
        // One chip is made per comma-separated tag, in the same order.
        assertEquals(list[5].tag.split(","), (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() })
        tags.getChildAt(0).performClick()
        // Tapping the first chip starts a search activity with that tag as keyword.
        val search = shadowOf(app).nextStartedActivity
        assertEquals(list[5].tag.split(",")[0], search.getStringExtra("keyword"))

        // The first click on click_view enters preview, showing view_preview and hiding the
        // control buttons; a second click leaves it.
        page.click(R.id.click_view)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.view_preview).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.fl_control_btn).visibility)
        page.click(R.id.click_view)
        assertEquals(View.GONE, page.findViewById<View>(R.id.view_preview).visibility)

        // the player's stalls show the loading view; an info code is no error, an error is told
        val player = players.single { it.state == ShadowMediaPlayer.State.STARTED }
        val loading = page.findViewById<View>(R.id.ll_loading)
        player.invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0)
        assertEquals(View.GONE, loading.visibility)
        player.invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0)
        assertEquals(View.VISIBLE, loading.visibility)
        player.invokeInfoListener(MediaPlayer.MEDIA_INFO_UNKNOWN, 0)
        // Drained before checking, so a toast posted for the info code would already be showing.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowToast.getLatestToast())
        // The error's what code is MEDIA_ERROR_UNKNOWN, which is 1, and that is the number the
        // toast carries.
        player.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO)
        assertEquals("播放错误:1", toast())
        assertEquals(View.GONE, loading.visibility)

        // a page bound to a record without tags, then to one with tags, shows the tags again
        val control = page.findViewById<LazyControlView>(R.id.control_view)
        // A record with no tag takes the tagless branch; rebinding list[5] afterwards must bring
        // the tags back.
        control.bindData(RecordsBean().apply { title = "plain" }, "")
        control.bindData(list[5], "")
        assertEquals(View.VISIBLE, tags.visibility)

        // the adapter resumes the page it bound last, whatever kind of page it made last
        val adapter = LazyWallpaperActivity.getAdapter(activity)
        // A type-2 holder is created first and a type-1 holder after it, then only the type-2 one
        // is bound. The last-bound page therefore differs from the last-created one, and
        // reloadCurrent must act on the bound one without throwing.
        val dynamicHolder = adapter.onCreateViewHolder(activity.recycler(), 2)
        adapter.onCreateViewHolder(activity.recycler(), 1)
        adapter.onBindViewHolder(dynamicHolder, 5)
        adapter.reloadCurrent()

        // the tag's search opens a second detail over this one; back there closes only that one
        opened[0].pause().stop()
        // A second category and type; its controller becomes opened[1], so teardown destroys both
        // screens.
        val (second, _) = openDetail(3894, 2, 0)
        second.currentPage().click(R.id.iv_back)
        // Back finishes only the screen it was pressed on; the first detail stays open beneath it.
        assertTrue(second.isFinishing)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun pagingNearTheEndAppendsTheServersNextRecords() {
        val (activity, list) = openDetail(3894, 2, 0)
        val rv = activity.recycler()
        // The adapter starts with exactly the 17 cached records.
        assertEquals(17, rv.adapter!!.itemCount)
        val inserted = ArrayList<Pair<Int, Int>>()
        // Collects every insertion range, so the append can be checked as one
        // notifyItemRangeInserted call.
        rv.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(start: Int, count: Int) { inserted.add(start to count) }
        })

        // Reaching the last cached record triggers the request for the next server page.
        rv.scrollToPosition(16)
        idleUntil { rv.adapter!!.itemCount > 17 }
        assertSame(list[16], (activity.currentPage() as WallpaperPage).data)
        // A single 37-record fetch from page 0 must equal the 17 cached records plus the 20
        // appended.
        val expected = gridRecords(3894, 2, 37).first.map { it.id }
        assertEquals(expected, LazyWallpaperActivity.getWallpapers(activity).map { (it as RecordsBean).id })
        // One insertion at position 17 of 20 items: 17 + 20 = 37.
        assertEquals(listOf(17 to 20), inserted)
    }

    @Test
    fun pagesThatFailedAreAskedAgainAndPagingGoesOnToTheEnd() {
        val (activity, _) = openDetail(3894, 2, 0)
        val rv = activity.recycler()
        // Binding port 0 and closing the socket gives a local port with nothing listening, so
        // every request fails to connect.
        ApiRequests.baseUrl = "http://127.0.0.1:" + ServerSocket(0).use { it.localPort }
        // Positions 10 and 11 each trigger a page request that fails; the toast is reset first so
        // idleUntil waits for a fresh one.
        for (position in listOf(10, 11)) {
            ShadowToast.reset()
            rv.scrollToPosition(position)
            idleUntil { ShadowToast.getLatestToast() != null }
            assertEquals("请求失败", toast())
        }
        // From here the stub server answers, so the next scroll must ask again for the page that
        // failed.
        StubSupport.start()
        // Scrolling to 12 brings the count to 37 (17 plus the retried page of 20); scrolling to 30
        // brings it to 45, eight more, the end of the category.
        for ((position, size) in listOf(12 to 37, 30 to 45)) {
            rv.scrollToPosition(position)
            idleUntil { rv.adapter!!.itemCount == size }
        }
        // The final list must equal one 45-record fetch, so the retry neither skipped nor repeated
        // a page.
        assertEquals(gridRecords(3894, 2, 45).first.map { it.id }, LazyWallpaperActivity.getWallpapers(activity).map { (it as RecordsBean).id })
    }

    @Test
    fun imageIsSetThroughWallpaperManager() {
        // Index 3 of this type-2 category is set as a still image through WallpaperManager; the
        // shadow keeps the bitmap stored for FLAG_SYSTEM.
        val (activity, _) = openDetail(3894, 2, 3)
        activity.currentPage().click(R.id.tv_set_wallpaper)
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("设置成功", toast())
        assertEquals(540, ShadowDeviceWallpaperManager.getBitmap(WallpaperManager.FLAG_SYSTEM).width)
    }

    @Test
    fun videoAsksTheChooserForTheLiveWallpaperAfterThePermissionGuide() {
        // With overlay drawing refused, tapping set shows the permission guide dialog and starts
        // no activity.
        ShadowSettings.setCanDrawOverlays(false)
        val (activity, list) = openDetail(3881, 1, 0)
        activity.currentPage().click(R.id.tv_set_wallpaper)
        val guide = ShadowDialog.getLatestDialog() as GuideLivePermissionOpenDialog
        assertTrue(guide.isShowing)
        assertNull(shadowOf(activity).peekNextStartedActivity())

        // Confirming starts a settings activity for result, recognised by its request code.
        guide.findViewById<View>(R.id.tv_confirm)!!.performClick()
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(7788, settings.requestCode)
        // Overlays are allowed while in settings; even a cancelled result then leads on to the
        // live-wallpaper chooser.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)

        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.action)
        // The chooser must name VideoWallpaperService, whose manifest entry has to be protected by
        // BIND_WALLPAPER.
        val service = ComponentName(app, VideoWallpaperService::class.java)
        assertEquals(service, chooser.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        val info = app.packageManager.getServiceInfo(service, PackageManager.GET_META_DATA)
        assertEquals(Manifest.permission.BIND_WALLPAPER, info.permission)

        // ToastUtils shows toasts in an overlay window while the app may draw over apps; a system toast is read here
        ShadowSettings.setCanDrawOverlays(false)
        // An OK result from the chooser stores the chosen video's URL under
        // LIVE_WALLPAPER_VIDEO_URL.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null)
        assertEquals("设置成功", toast())
        assertEquals(list[0].sourceUrl, KeyValueStore.getString("LIVE_WALLPAPER_VIDEO_URL", ""))

        // the next video's chooser is cancelled: the live wallpaper goes back to the first
        activity.recycler().scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idle()
        ShadowSettings.setCanDrawOverlays(true)
        // Overlays allowed again, so the tap goes straight to the chooser with no guide.
        activity.currentPage().click(R.id.tv_set_wallpaper)
        // an engine created while the chooser is open, as its preview is, plays the video being chosen
        var played: DataSource? = null
        // A new provider captures the data source the engine's player is given.
        ShadowMediaPlayer.setMediaInfoProvider { played = it; ShadowMediaPlayer.MediaInfo(5000, 0) }
        // setupService builds the service, and the engine needs a surface before it makes its
        // player.
        Robolectric.setupService(VideoWallpaperService::class.java).onCreateEngine().onSurfaceCreated(SurfaceView(app).holder)
        assertEquals(DataSource.toDataSource(app, Uri.parse(list[1].sourceUrl)), played)
        ShadowSettings.setCanDrawOverlays(false)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals("取消设置", toast())
        assertEquals(list[0].sourceUrl, KeyValueStore.getString("LIVE_WALLPAPER_VIDEO_URL", ""))
    }

    /** Taps download on the current page and waits for its result toast. */
    private fun download(activity: LazyWallpaperActivity, allow: Boolean = false): String {
        // Cleared so idleUntil waits for this download's toast and not an earlier one.
        ShadowToast.reset()
        activity.currentPage().click(R.id.iv_download)
        // The permission prompt is answered only when asked for; once granted in a test, later
        // downloads show no prompt.
        if (allow) answerPermissionRequest(true)
        idleUntil { ShadowToast.getLatestToast() != null }
        return toast()
    }

    /**
     * Saved files sit in the public Pictures directory, named by record id and extension.
     */
    private fun pictures(record: RecordsBean, extension: String) =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "${record.id}.$extension")

    @Test
    fun downloadsAfterOneAllowWriteTheServersFilesToPicturesWithThePercentDialog() {
        val (activity, list) = openDetail(3894, 2, 2)
        assertEquals("下载成功", download(activity, allow = true))
        // The percent dialog is still the latest dialog but has been dismissed once the download
        // ends.
        val dialog = ShadowDialog.getLatestDialog() as DownloadingDialog
        assertFalse(dialog.isShowing)
        // The saved bytes must equal what the server returns for sourceUrl.
        assertArrayEquals(URL(list[2].sourceUrl).readBytes(), pictures(list[2], "png").readBytes())
        // Drawing PercentView on a throwaway canvas records its text draws; the first is the
        // percentage, 100% at completion.
        val canvas = Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888))
        dialog.findViewById<PercentView>(R.id.percent_view)!!.draw(canvas)
        assertEquals("100%", Shadow.extract<ShadowLegacyCanvas>(canvas).getDrawnTextEvent(0).text)

        // a video next, with no second request
        opened[0].pause().stop()
        // This download passes no allow flag: the storage permission granted earlier in the test
        // still holds.
        val (videos, records) = openDetail(3881, 1, 0)
        assertEquals("下载成功", download(videos))
        assertArrayEquals(URL(records[0].sourceUrl).readBytes(), pictures(records[0], "mp4").readBytes())
    }

    @Test
    fun refusedStorageSaysSoAndSavesNothing() {
        val (activity, list) = openDetail(3894, 2, 0)
        activity.currentPage().click(R.id.iv_download)
        // Denying the prompt gives the settings-hint toast, and no file is written.
        answerPermissionRequest(false)
        assertEquals("请到设置页授权", toast())
        assertFalse(pictures(list[0], "png").exists())
    }

    @Test
    fun aFailedDownloadSaysSoAndLeavesNoFile() {
        // The regex swaps the trailing numeric file name for one the server lacks, so the download
        // fails; the edit lands before the list is cached.
        val (activity, list) = openDetail(3894, 2, 0) { it[0].sourceUrl = it[0].sourceUrl.replace(Regex("/\\d+\\.png$"), "/999999999.png") }
        assertEquals("下载失败", download(activity, allow = true))
        assertFalse(pictures(list[0], "png").exists())
    }
}
