// Stand-in for the Rive runtime (its native renderer is not served here): init has nothing to load.
package app.rive.runtime.kotlin.core

import android.content.Context
import android.util.Log

object Rive {
    fun init(context: Context) {
        Log.d("Rive", "Rive runtime stand-in initialized")
    }
}
