// Stand-in for the Mobile Ads SDK's thread check (the SDK is not served here).
package X1

import android.os.Looper

object y_2 {
    /** Throws with the message when not called on the main thread. */
    @JvmStatic
    fun d(message: String) {
        check(Looper.myLooper() == Looper.getMainLooper()) { message }
    }
}
