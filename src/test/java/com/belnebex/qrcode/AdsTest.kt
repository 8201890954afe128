/*
 * Robolectric tests for the banner ads on the scan page and on both detail screens. After a
 * launch, each screen's ad frame and shimmer container are checked, and then the AdView's listener
 * is driven by hand to simulate clicks or a failed load. The last test turns consent off on the
 * shared ConsentInformation and restores it afterwards, so later tests still find ads allowed.
 */
package com.belnebex.qrcode

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.belnebex.qrcode.screens.detail.DetailCreateQrActivity
import com.belnebex.qrcode.screens.detail.DetailResultScanActivity
import com.belnebex.qrcode.screens.home.MainActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.ump.UserMessagingPlatform
import model.QrImageEntity
import model.QrTextEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import scanner.ScanFragment

/** Banner ads on the scan page and both detail screens. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * Asserts the loaded state, with the frame visible and shimmer stopped, and returns the AdView
     * expected as the shimmer's first child.
     */
    private fun loadedAd(frame: View, shimmer: ShimmerFrameLayout): AdView {
        assertEquals(View.VISIBLE, frame.visibility)
        assertFalse(shimmer.isShimmerStarted)
        return shimmer.getChildAt(0) as AdView
    }

    /**
     * Opens both detail screens with the extras they read, in the order scan result first, then
     * created code.
     */
    private fun detailScreens(): List<Activity> = listOf(
        open(DetailResultScanActivity::class.java, Intent().putExtra("RESULT_SCAN", QrTextEntity("ad", 1, 0))),
        open(DetailCreateQrActivity::class.java, Intent().putExtra("RESULT_CREATE_QR", QrImageEntity("", 1)))
    )

    @Test
    fun scanPageBannerLoadsAndHidesOnTheSixthClick() {
        val fragment = (launchApp().get() as MainActivity).fragment<ScanFragment>()
        assertEquals(1, fragment.sflAds.childCount)
        val ad = loadedAd(fragment.flAds, fragment.sflAds)
        // Five clicks still leave the frame visible and the sixth hides it, so the limit lies
        // between five and six clicks.
        repeat(5) { ad.adListener.onAdClicked() }
        assertEquals(View.VISIBLE, fragment.flAds.visibility)
        ad.adListener.onAdClicked()
        assertEquals(View.GONE, fragment.flAds.visibility)
    }

    @Test
    fun detailBannersLoadAndHideOnFailure() {
        for (screen in detailScreens()) {
            val frame = screen.findViewById<View>(R.id.ads_container)
            val shimmer = screen.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
            assertEquals(1, shimmer.childCount)
            // A failed load must hide that screen's frame.
            loadedAd(frame, shimmer).adListener.onAdFailedToLoad(LoadAdError(3, "No fill"))
            assertEquals(View.GONE, frame.visibility)
        }
    }

    @Test
    fun refusedConsentKeepsBannersHidden() {
        val consent = UserMessagingPlatform.getConsentInformation(ApplicationProvider.getApplicationContext())
        // Consent is refused before anything launches, so every screen already sees the refusal
        // when it sets up its banner.
        consent.adsAllowed = false
        try {
            val fragment = (launchApp().get() as MainActivity).fragment<ScanFragment>()
            val frames = listOf(fragment.flAds) + detailScreens().map { it.findViewById(R.id.ads_container) }
            // The order is the scan page, then the two detail screens, and all three frames must
            // be gone.
            assertEquals(listOf(View.GONE, View.GONE, View.GONE), frames.map { it.visibility })
        } finally {
            // Restored in finally so that a failed assertion cannot leave consent refused for the
            // tests that run after this one.
            consent.adsAllowed = true
        }
    }
}
