/*
 * Bridges a finished review-request task to the review flow on the given activity.
 */
package review

import A.i
import android.app.Activity
import android.util.Log
import q2.OnCompleteListener
import q2.n_2

/**
 * Gets the in-app review request's task on the main thread: a granted request launches the review
 * flow, a failed one is logged and the screen goes on.
 */
class ReviewFlowListener(private val reviewManager: i, val mode: Int, private val activity: Activity) :
    OnCompleteListener {
    override fun onComplete(task: n_2) {
        if (task.isSuccessful) {
            // task.result is read only after isSuccessful is true, and it goes straight into
            // launchReviewFlow together with the activity.
            reviewManager.launchReviewFlow(activity, task.result)
        } else {
            // On failure the task's exception is logged at warning level, and nothing is retried.
            Log.w("ReviewFlow", "In-app review request failed", task.exception)
        }
    }
}
