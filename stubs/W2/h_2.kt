// Stand-in for the in-app review library's request to the Play Store's review service. This host has
// no such service to bind, so the request ends in an error.
package W2

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status

class h_2(
    private val manager: V2.f_2.ServiceManager,
    private val source: q2.h_2,
    private val listenerSource: q2.h_2,
    private val callback: V2.d_2
) : Runnable {
    override fun run() = callback.a(ApiException(Status(-100, "Review service not reachable")))
}
