// Stand-in for Google Mobile Ads' app-open ad (the SDK is not served here): a load succeeds on the
// main thread unless the ad unit id is empty, and showing the ad reports shown, then dismissed.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

class AppOpenAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /** Shows the ad over the activity. */
    fun show(activity: Activity) {
        // Reports shown and then dismissed at once; the SDK reports dismissal only when the user
        // closes the ad.
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }

    abstract class AppOpenAdLoadCallback {
        open fun onAdLoaded(ad: AppOpenAd) {}
        open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) {
            Handler(Looper.getMainLooper()).post {
                if (adUnitId.isEmpty()) callback.onAdFailedToLoad(LoadAdError(1, "Invalid ad unit id"))
                else callback.onAdLoaded(AppOpenAd())
            }
        }
    }
}
