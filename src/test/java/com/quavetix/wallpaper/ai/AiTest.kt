/*
 * Tests the text-to-image form and its result screen against the stub server. form hosts the
 * fragment in a bare AppCompatActivity; cell and toast drain the main looper before they read any
 * views; startedResult checks that the last start targets the result screen and builds that screen
 * from the intent. The use count lives in KeyValueStore under COUNT_OF_AI_CREATE and membership in
 * VipHelper. tearDown clears membership and calls StubSupport.start again, which puts the base URL
 * back after a test has pointed it at a closed port.
 */
package com.quavetix.wallpaper.ai

import android.app.Application
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.util.KeyValueStore
import app.infra.net.client.ApiRequests
import com.alibaba.android.arouter.launcher.ARouter
import com.beckonandroid.server.ctseligib.a.R
import com.blankj.utilcode.util.PathUtils
import com.wk.wallpaper.realpage.dialog.NormalDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import testsupport.StubSupport
import testsupport.answerPermissionRequest
import testsupport.idleUntil
import unnamed.VipHelper
import java.io.File
import java.net.ServerSocket
import java.nio.ByteBuffer
import java.time.Duration

/** The AI screens: the text-to-image form and the result screen, on the stub server. */
@RunWith(RobolectricTestRunner::class)
class AiTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        VipHelper.setVip(false)
        StubSupport.start()
    }

    /** The form, hosted as any fragment (nothing in the app hosts it). */
    private fun form(): FakeText2ImgFragment {
        val fragment = FakeText2ImgFragment()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its binding can be used as soon as
        // form returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun RecyclerView.cell(position: Int): View {
        // The looper is idled first so the list has laid out its rows; the !! throws if the
        // position has no bound row.
        shadowOf(Looper.getMainLooper()).idle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun toast(): String {
        shadowOf(Looper.getMainLooper()).idle()
        // view!! fails if the latest toast has no view of its own, which would happen if it was
        // built without a custom view.
        val view = ShadowToast.getLatestToast().view
        return view!!.findViewById<TextView>(android.R.id.message).text.toString()
    }

    private fun startedResult(): FakeAIResultActivity {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FakeAIResultActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(FakeAIResultActivity::class.java, intent).setup().get()
    }

    @Test
    fun formListsServerChoicesAndGivesOneFreeUse() {
        val b = form().binding
        // Waits for all three server lists to load: 8 keywords, 18 styles and 3 sizes.
        idleUntil { b.rvKeyword.adapter!!.itemCount == 8 && b.rvStyle.adapter!!.itemCount == 18 && b.rvSize.adapter!!.itemCount == 3 }
        assertEquals("夕阳下的海边小镇", b.rvKeyword.cell(0).findViewById<TextView>(R.id.tv_keyword).text)
        assertEquals("剪纸", b.rvStyle.cell(2).findViewById<TextView>(R.id.tv_style).text)
        assertEquals("3:4", b.rvSize.cell(1).findViewById<TextView>(R.id.tv_size).text)
        assertEquals("一键生成(免费试用1次)", b.tvGenerate.text)

        // Generating with empty text shows a toast and starts nothing.
        b.layoutGenerate.performClick()
        assertEquals("绘画描述内容不能为空", toast())
        assertNull(shadowOf(app).nextStartedActivity)

        b.rvKeyword.cell(1).performClick()
        assertEquals("雪山与星空", b.tvText.text.toString())
        // The count shows the length of the picked text, five characters here.
        assertEquals("5", b.tvTextCount.text)
        b.rvStyle.cell(2).performClick()
        b.rvSize.cell(1).performClick()
        // The style at position 2 sends PAPER_CUT_STYLE. The size at position 1 sends sizeType "2"
        // and ratio 0.75, which is 3 divided by 4.
        b.layoutGenerate.performClick()
        val result = startedResult()
        assertEquals("雪山与星空", result.text)
        assertEquals("PAPER_CUT_STYLE", result.styleType)
        assertEquals("2", result.sizeType)
        assertEquals(0.75f, result.ratio)
        assertTrue(result.imageRes != 0)

        // the result screen used the free trial; once its image is in, the form is reset
        idleUntil { result.binding.loadingView.visibility == View.GONE }
        result.finish()
        shadowOf(Looper.getMainLooper()).idle()
        // With the free trial used, the label loses its trial suffix and the text box is cleared.
        assertEquals("一键生成", b.tvGenerate.text)
        assertEquals("", b.tvText.text.toString())

        b.tvText.setText("漂浮的岛屿")
        b.layoutGenerate.performClick()
        // With the trial used and no membership, generate shows a NormalDialog instead of starting
        // the result screen.
        val dialog = ShadowDialog.getLatestDialog() as NormalDialog
        assertTrue(dialog.isShowing)
        assertNull(shadowOf(app).nextStartedActivity)
        // the ad stand-in never has an ad: watching one leads nowhere and uses nothing
        dialog.findViewById<View>(R.id.tv_normal_primary)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(1, KeyValueStore.getInt("COUNT_OF_AI_CREATE"))

        // a member skips the ad
        VipHelper.setVip(true)
        // Resetting first means a null latest dialog proves that no new dialog was shown.
        ShadowDialog.reset()
        b.layoutGenerate.performClick()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals("漂浮的岛屿", startedResult().text)
    }

    @Test
    fun withoutTheServersConfigGenerateToasts() {
        // Binding port 0 gets a free port, and use closes it at once, so the base URL points at a
        // port where nothing listens and the config request fails.
        ApiRequests.baseUrl = "http://127.0.0.1:" + ServerSocket(0).use { it.localPort }
        val b = form().binding
        b.tvText.setText("雪山与星空")
        b.layoutGenerate.performClick()
        assertEquals("配置出错，请稍后再试", toast())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun resultShowsTheImageCountsTheUseAndSavesItTwice() {
        // Saving needs mounted external storage. Without this, the save path would not be
        // available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Sends the extras the form would send. Creating the result screen counts one use before
        // its image has loaded.
        ARouter.getInstance().build("/fake/aiResultActivity").withString("text", "雪山与星空")
            .withString("styleType", "cyberpunk").withString("sizeType", "2")
            .withInt("imageRes", R.drawable.icon_ai_style_cyberpunk).withFloat("ratio", 0.75f).navigation()
        val screen = startedResult()
        val b = screen.binding
        assertEquals(1, KeyValueStore.getInt("COUNT_OF_AI_CREATE"))
        idleUntil { b.loadingView.visibility == View.GONE }
        // The ratio layout's width over its height equals 0.75, within 0.01.
        assertEquals(0.75f, b.ratioLayout.width.toFloat() / b.ratioLayout.height, 0.01f)

        b.btnDownload.performClick()
        // The first save asks for storage permission through utilcodex's screen, and granting it
        // lets the save go ahead.
        answerPermissionRequest(true)
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("已保存", toast())
        // a second save a moment later: no second request, a file of its own (named by the time)
        ShadowToast.reset()
        // Advancing the clock 1 ms gives the second file a different time-based name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        b.btnDownload.performClick()
        idleUntil { ShadowToast.getLatestToast() != null }
        val files = File(PathUtils.getExternalPicturesPath(), "wallpaper").listFiles()!!
        // each the server's PNG of the asked size (3:4): width and height sit at bytes 16..23
        val sizes = files.map { ByteBuffer.wrap(it.readBytes()).run { getInt(16) to getInt(20) } }
        assertEquals(listOf(360 to 480, 360 to 480), sizes)

        // saved, so "create another" leaves for the form without asking
        b.btnCreateAnother.performClick()
        // Because the image was saved, the screen finishes without asking.
        assertTrue(screen.isFinishing)
    }
}
