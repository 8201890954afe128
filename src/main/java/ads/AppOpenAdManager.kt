/*
 * Requests one app-open ad through the Mobile Ads SDK and caches it with its arrival time.
 * AppOpenShowCallback clears that cache and calls loadAd again after each showing.
 */
package ads

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

/** Loads the app-open ad and keeps it, with its load time, until MyApplication shows it. */
class AppOpenAdManager {
    var appOpenAd: AppOpenAd? = null
    var isShowingAd = false
    /**
     * Holds milliseconds since the epoch, from Date().time, at the last successful load, and stays
     * 0 until one succeeds.
     */
    var loadTime = 0L

    fun loadAd(context: Context) {
        val callback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                loadTime = Date().time
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // A failed load only logs and leaves appOpenAd unchanged.
                Log.d(TAG, "App open ad failed to load: " + loadAdError.message)
            }
        }
        AppOpenAd.load(context, "ca-app-pub-0000000000000000/0000000000", AdRequest.Builder().build(), callback)
    }

    companion object {
        /**
         * AppOpenShowCallback logs under this tag too, and AppOpenAdTest counts shown ads by it.
         */
        const val TAG = "AppOpenAdManager"
    }
}
