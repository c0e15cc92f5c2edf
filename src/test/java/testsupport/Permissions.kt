/*
 * Takes the intent utilcodex started for its permission screen and builds that screen to capture
 * the request. It grants the permissions on the application if allowed, then delivers the result
 * and drains the looper so the requester's callback runs. It must be called right after the action
 * that asks, because it consumes nextStartedActivity.
 */
@file:JvmName("Permissions")

package testsupport

import android.content.pm.PackageManager
import android.os.Looper
import com.blankj.utilcode.util.UtilsTransActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The user answers the permission request that utilcodex opened in its own screen: allows all it
 * asks, or refuses.
 */
fun answerPermissionRequest(allow: Boolean) {
    val app = RuntimeEnvironment.getApplication()
    val intent = shadowOf(app).nextStartedActivity
    assertEquals(UtilsTransActivity::class.java.name, intent.component!!.className)
    val asking = Robolectric.buildActivity(UtilsTransActivity::class.java, intent).setup().get()
    val asked = shadowOf(asking).lastRequestedPermission
    if (allow) shadowOf(app).grantPermissions(*asked.requestedPermissions)
    val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
    // Every requested permission gets the same result, so a mixed answer cannot be given.
    asking.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { result })
    shadowOf(Looper.getMainLooper()).idle()
}
