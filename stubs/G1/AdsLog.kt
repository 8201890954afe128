// Stand-in for the Mobile Ads SDK's logger and executors (the SDK is not served here).
package G1

import android.util.Log
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object m_2 {
    @JvmStatic
    fun d(message: String) {
        Log.d("Ads", message)
    }

    @JvmStatic
    fun j(message: String, e: Throwable?) {
        Log.e("Ads", message, e)
    }

    @JvmStatic
    fun k(message: String, e: Throwable?) {
        Log.w("Ads", message, e)
    }
}

object c_2 {
    @JvmField val a: Executor = Executors.newSingleThreadExecutor()
    @JvmField val b: Executor = Executors.newSingleThreadExecutor()
}
