/*
 * Tests the app shell when Robolectric launches it directly. launch builds UndoActivity and
 * returns the consent dialog only if a new one appeared, so a launch made after agreeing yields
 * null. answer clicks a dialog button and then drains the main looper, so the preference write,
 * the finish and the start of HomeActivity can all be seen. Consent is read back from the agree
 * flag in the sp_data preferences. The home test checks the tab styling, the server time log and
 * that the web pages reload after recreate, and the settings test follows each legal link to its
 * web screen.
 */
package com.pelmetor.degen

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.util.Log
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.bashfu.degen.R
import com.google.android.material.tabs.TabLayout
import com.wk.wallpaper.realpage.setting.LazySettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import testsupport.idleUntil

/** The shell: consent gate, home tabs, settings and legal pages. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read goes to the preferences afresh and sees writes made by the code under
     * test. It is false when the key is missing.
     */
    private val agreed get() = app.getSharedPreferences("sp_data", Context.MODE_PRIVATE).getBoolean("agree", false)

    private fun launch(): Pair<UndoActivity, AlertDialog?> {
        // ShadowDialog keeps the latest dialog even from an earlier launch, so a dialog counts as
        // new only if it is a different instance from the one seen before.
        val before = ShadowDialog.getLatestDialog()
        val undo = Robolectric.buildActivity(UndoActivity::class.java).setup().get()
        // The dialog is cast to AlertDialog, so a new dialog of any other type would fail here.
        val dialog = ShadowDialog.getLatestDialog().takeIf { it !== before } as AlertDialog?
        return undo to dialog
    }

    private fun answer(dialog: AlertDialog, button: Int) {
        dialog.getButton(button).performClick()
        // Button handlers may post work to the main looper, and idle runs that work before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun consentAgreedOpensHomeAndIsKept() {
        val (undo, dialog) = launch()
        assertTrue(dialog!!.isShowing)
        answer(dialog, DialogInterface.BUTTON_POSITIVE)
        assertTrue(agreed)
        assertTrue(undo.isFinishing)
        // nextStartedActivity removes the intent it returns, so each read sees the next start and
        // a second read after one start gives null.
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        val (again, none) = launch()
        // Once consent is stored, no dialog appears and the gate goes straight to home.
        assertNull(none)
        assertTrue(again.isFinishing)
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun consentRefusedCloses() {
        val (undo, dialog) = launch()
        answer(dialog!!, DialogInterface.BUTTON_NEGATIVE)
        assertTrue(undo.isFinishing)
        assertFalse(agreed)
        // After a refusal nothing is started, so the queue of started intents is empty.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun homeHasThreeTabsFollowingTheSelectionAndAsksTheTimestamp() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        val tabs = home.findViewById<TabLayout>(R.id.tabLayout)
        val pager = home.findViewById<ViewPager2>(R.id.viewPager)
        // Each helper reads the custom view of tab i. createdFromResId tells which mipmap the icon
        // was loaded from.
        fun text(i: Int) = tabs.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.tab_text)
        fun icon(i: Int) = shadowOf(tabs.getTabAt(i)!!.customView!!.findViewById<ImageView>(R.id.tab_icon).drawable).createdFromResId
        val selected = ContextCompat.getColor(home, R.color.main_tab_color_selected)
        val normal = ContextCompat.getColor(home, R.color.main_tab_color_normal)

        assertEquals(listOf("首页", "故事", "打卡"), (0..2).map { text(it).text.toString() })
        // Swiping is turned off, so only tab selection moves the pager.
        assertFalse(pager.isUserInputEnabled)
        assertEquals(selected, text(0).currentTextColor)
        assertEquals(R.mipmap.tab_1_sel, icon(0))
        assertEquals(R.mipmap.tab_3_unsel, icon(2))

        tabs.getTabAt(2)!!.select()
        // The tab listener's updates to the pager, text colour and icon are run before they are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)
        assertEquals(selected, text(2).currentTextColor)
        assertEquals(R.mipmap.tab_3_sel, icon(2))
        assertEquals(normal, text(0).currentTextColor)
        assertEquals(R.mipmap.tab_1_unsel, icon(0))

        // Waits until the timestamp callback logs the server time at INFO level, and fails after
        // idleUntil's default ten seconds.
        idleUntil { ShadowLog.getLogsForTag("TimestampCallback").any { it.type == Log.INFO && it.msg.startsWith("server time ") } }

        // recreated (a rotation, or a return after process death), Home restores its web pages
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val pages = controller.get().supportFragmentManager.fragments.filterIsInstance<WebFragment>()
        assertTrue(pages.any { it.webUrl.endsWith("infoId=d349de2a94c944e3afbd534d55dee305") })
        // Each restored page's WebView has loaded that page's own webUrl, so restoring the
        // fragments also reloads their content.
        pages.forEach { assertEquals(it.webUrl, shadowOf(it.requireView().findViewById<WebView>(R.id.web)).lastLoadedUrl) }
    }

    @Test
    fun settingsActionShowsTheLegalLinks() {
        // The implicit action is limited to the app's package, and resolveActivity shows that the
        // manifest routes it to LazySettingActivity.
        val intent = Intent("mm.action.MAIN_SETTING").setPackage(app.packageName)
        assertEquals(LazySettingActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val settings = Robolectric.buildActivity(LazySettingActivity::class.java, intent).setup().get()
        // Each entry gives the view to tap, the screen it must open and the URL that screen must
        // load.
        val links = listOf(
            Triple(R.id.yinsi, FailActivity::class.java, "https://docs.qq.com/doc/DU0pVbk9vekJrWlll"),
            Triple(R.id.xieyi, CommonActivity::class.java, "https://docs.qq.com/doc/DU0d0b2FhUG9FWUFs"),
            Triple(R.id.beian, AddActivity::class.java, "https://beian.miit.gov.cn/"),
        )
        for ((id, screen, url) in links) {
            settings.findViewById<TextView>(id).performClick()
            val started = shadowOf(app).nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
            // The screen is built from the started intent so that its extras, including the URL,
            // reach it.
            val page = Robolectric.buildActivity(screen, started).setup().get()
            val web = page.findViewById<WebView>(R.id.web)
            assertEquals(url, shadowOf(web).lastLoadedUrl)
            assertTrue(web.settings.javaScriptEnabled)
        }
    }
}
