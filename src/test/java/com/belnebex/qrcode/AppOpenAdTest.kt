/*
 * Checks that bringing the app back to the foreground shows the app-open ad loaded during the
 * first start. Shows are counted through the log line AppOpenShowCallback writes.
 */
package com.belnebex.qrcode

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import android.os.Looper
import java.time.Duration

/** The app-open ad. Alone in its class: the process lifecycle is set up once per process. */
@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {
    private fun shown() = ShadowLog.getLogsForTag("AppOpenAdManager").count { it.msg == "App open ad shown" }

    @Test
    fun comingBackToTheForegroundShowsTheLoadedAd() {
        val home = launchApp() // the first foreground has no ad yet: it loads one
        assertEquals(0, shown())
        home.pause().stop()
        // Advances the main looper by one second of virtual time while the app is stopped, running
        // whatever falls due in that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.start()
        idle()
        // Exactly one counted line is expected: zero means no ad was shown, and two means it was
        // shown twice.
        assertEquals(1, shown())
    }
}
