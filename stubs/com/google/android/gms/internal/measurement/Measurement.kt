// Stand-in for Firebase Analytics' measurement internals (not served here): q0_2 is the task that
// logs one event, f runs it, and the measurement keeps each event's name and parameters.
package com.google.android.gms.internal.measurement

import android.os.Bundle

class Measurement {
    @JvmField val events = ArrayList<Pair<String, Bundle>>()

    fun f(task: Runnable) = task.run()
}

class q0_2(
    private val measurement: Measurement,
    private val origin: String?,
    private val name: String,
    private val params: Bundle,
    private val fromApp: Boolean
) : Runnable {
    override fun run() {
        synchronized(measurement.events) { measurement.events.add(name to params) }
    }
}
