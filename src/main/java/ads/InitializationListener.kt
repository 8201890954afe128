/*
 * Receives the Mobile Ads SDK's start-up result and only logs that it finished; the status
 * argument is never inspected.
 */
package ads

import android.util.Log
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** Called once the Mobile Ads start-up in MyApplication.onCreate is done. */
class InitializationListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        Log.d("MobileAds", "Mobile Ads initialized")
    }
}
