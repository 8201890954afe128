// Stand-in for the in-app review library's manager (the Play Store's review service is not on this
// host); it holds its client in A_3.
package A

import android.app.Activity
import q2.n_2

class i(client: V2.f_2) {
    @JvmField val A_3: Any = client

    /** The review flow needs the Play Store's review screen: the task completes with nothing shown. */
    fun launchReviewFlow(activity: Activity, reviewInfo: Any?): n_2 = n_2().also { it.setResult(null) }
}
