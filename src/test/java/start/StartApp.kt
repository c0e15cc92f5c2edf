/*
 * Launches the app's launcher activity with Robolectric's native graphics on a fixed 360x760 dp
 * xhdpi screen. It captures that screen together with any showing dialog, agrees if asked to, then
 * follows at most one started activity and captures it too. settle paces the main looper against
 * real time so that background replies can arrive. shoot draws the decor views into a bitmap, and
 * collect adds the visible texts to a shared buffer that is written once at the end.
 */
package start

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The start: runs the app on Robolectric's device from its launcher, with the stub server running
 * (the test application starts it), and writes each screen it reaches as a PNG and its visible
 * texts under target/start. With -Dagree=true it answers the consent dialog with "agree".
 * Not part of the normal test run (surefire picks *Test classes only): run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartApp {
    /**
     * The output folder comes from the start.out property, with target/start as the default, and
     * is created before any screen is written.
     */
    private val out = File(System.getProperty("start.out", "target/start")).apply { mkdirs() }
    private val texts = StringBuilder()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        var screen: Activity = Robolectric.buildActivity(launcher, launch).setup().get()
        settle(1000)
        // Only a dialog that is still showing counts, so a dismissed one is neither drawn nor
        // answered.
        var dialog: Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        var n = 1
        shoot(n++, screen, dialog)
        // Without agree=true the dialog stays up, and the next step is skipped because dialog is
        // still non-null.
        if (dialog != null && System.getProperty("agree") == "true") {
            (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            settle(500)
            dialog = null
        }
        val next = shadowOf(app).nextStartedActivity
        // Only one further start is followed. dialog is null either because consent was given or
        // because no dialog was shown.
        if (next != null && dialog == null) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(next.component!!.className) as Class<Activity>
            screen = Robolectric.buildActivity(cls, next).setup().get()
            // Allows 6 s of device time for the next screen's network replies and images.
            settle(6000)
            shoot(n, screen, null)
        }
        File(out, "texts.txt").writeText(texts.toString())
        println("start: screens and texts written to " + out.absolutePath)
    }

    /** Lets the main thread run for [ms] of device time, while replies and images arrive. */
    private fun settle(ms: Long) {
        // Each step runs 100 ms of looper time and sleeps 30 ms of real time. For example, 1000 ms
        // gives 10 steps and about 300 ms of waiting, and 150 ms rounds down to 1 step.
        repeat((ms / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
    }

    private fun shoot(n: Int, activity: Activity, dialog: Dialog?) {
        val root = activity.window.decorView
        // The bitmap takes its size from the laid-out decor view, and the black fill shows under
        // any transparent areas.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.BLACK)
        root.draw(canvas)
        // A name such as "1-SomeActivity-dialog" puts the step number first, so the files sort in
        // the order they were taken.
        val name = "$n-" + activity.javaClass.simpleName + if (dialog != null) "-dialog" else ""
        texts.append("== $name\n")
        collect(root)
        if (dialog != null) {
            val top = dialog.window!!.decorView
            // A semi-transparent black layer dims the screen, then the dialog is drawn centred on
            // top of it.
            canvas.drawColor(0x99000000.toInt())
            canvas.save()
            canvas.translate((root.width - top.width) / 2f, (root.height - top.height) / 2f)
            top.draw(canvas)
            canvas.restore()
            collect(top)
        }
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun collect(view: View) {
        // Views that are not shown or are fully clipped are skipped together with their whole
        // subtree.
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        // Texts are gathered depth first, so they follow the order of the view tree.
        if (view is TextView && view.text.isNotBlank()) texts.append(view.text).append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
    }
}
