/*
 * Follows one shown app-open ad through the SDK's full-screen callbacks and puts the shared
 * AppOpenAdManager back in a ready state when the ad ends.
 */
package ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Follows a shown app-open ad. Once it is dismissed or fails to show, the ad is used up: it is
 * cleared, the listener is told, and the next one is loaded.
 */
class AppOpenShowCallback(
    private val manager: AppOpenAdManager,
    private val listener: OnShowAdCompleteListener,
    private val activity: Activity
) : FullScreenContentCallback() {

    fun interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    override fun onAdShowedFullScreenContent() {
        // AppOpenAdTest counts this exact message to detect that an ad was shown.
        Log.d(AppOpenAdManager.TAG, "App open ad shown")
    }

    override fun onAdDismissedFullScreenContent() = done()

    override fun onAdFailedToShowFullScreenContent(adError: AdError) = done()

    /**
     * The order matters: the ad and the showing flag are cleared before the listener runs, and
     * only then is a fresh ad requested with the activity as context.
     */
    private fun done() {
        manager.appOpenAd = null
        manager.isShowingAd = false
        listener.onShowAdComplete()
        manager.loadAd(activity)
    }
}
