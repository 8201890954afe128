// Stand-in for the in-app review library's client (the Play Store's review service is not on this
// host): a, its service manager, is null where the Play Store app is not installed.
package V2

import C1.i0_2
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import q2.h_2

class f_2(context: Context) {
    @JvmField val b: String = context.packageName
    @JvmField val a: ServiceManager? = if (hasPlayStore(context)) ServiceManager() else null

    class ServiceManager {
        private val handler = Handler(Looper.getMainLooper())

        fun a() = handler
    }

    companion object {
        @JvmField val c = i0_2("ReviewService")

        private fun hasPlayStore(context: Context) = try {
            context.packageManager.getPackageInfo("com.android.vending", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}

/** The service's reply: completes the request's task. */
class d_2(private val client: f_2, private val source: h_2, private val listenerSource: h_2) {
    fun a(error: Exception) = source.b(error)
}
