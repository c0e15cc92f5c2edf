/*
 * Does not advance the clock: each pass only runs tasks that are already due, then sleeps 10 ms of
 * real time so other threads can post to the looper. The condition is checked before the deadline,
 * so a condition that holds is always reported even if it comes late.
 */
@file:JvmName("Looping")

package testsupport

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper's due tasks until [condition] holds (replies from the network arrive
 * there), failing after [timeoutMs].
 */
fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) {
            return
        }
        if (System.currentTimeMillis() > end) {
            throw AssertionError("condition not met within $timeoutMs ms")
        }
        Thread.sleep(10)
    }
}
