// Stand-in for Firebase Analytics (not served here): its measurement, a, keeps the events logged to it.
package com.google.firebase.analytics

import android.content.Context
import com.google.android.gms.internal.measurement.Measurement

class FirebaseAnalytics private constructor() {
    @JvmField val a = Measurement()

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
