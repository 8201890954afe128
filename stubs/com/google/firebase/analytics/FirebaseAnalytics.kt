// Stand-in for Firebase Analytics (not served here): it keeps the events logged to it.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    @JvmField val events = ArrayList<Pair<String, Bundle?>>()

    fun logEvent(name: String, params: Bundle?) {
        synchronized(events) { events.add(name to params) }
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
