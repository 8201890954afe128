/*
 * Checks the state just after launch. The bottom bar and pager are shown, and the pager is on the
 * scan page at position 2 with ScanFragment resumed. CAMERA is the only permission requested, and
 * the ads start-up has logged its completion under MobileAds.
 */
package com.belnebex.qrcode

import android.Manifest
import com.belnebex.qrcode.screens.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import scanner.ScanFragment

/** The start. Alone in its class, since the ads start-up runs once per process. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startShowsScanPageAndAsksForTheCamera() {
        val activity = launchApp().get() as MainActivity
        assertTrue(activity.bnvHome.isShown && activity.vpg2Home.isShown)
        assertEquals(2, activity.vpg2Home.currentItem)
        assertTrue(activity.fragment<ScanFragment>().isResumed)
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        assertTrue(ShadowLog.getLogsForTag("MobileAds").any { it.msg == "Mobile Ads initialized" })
    }
}
