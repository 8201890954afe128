// Stand-in for the Mobile Ads SDK's inner classes (the SDK is not served here) that MyApplication and
// AdCallbackListener name: flags, an adapter creator, and a mediation adapter's parts. Every flag is
// off, so the SDK starts on the calling thread.
package com.google.android.gms.internal.ads

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import G1.m_2

class Flag(private val value: Boolean) {
    fun p(): Any = value
}

object L7 {
    @JvmField val Ra = Flag(false)

    /** Loads the flags' values for the context: here they keep their defaults. */
    @JvmStatic
    fun a(context: Context) {}
}

object l8 {
    @JvmField val a = Flag(false)
    @JvmField val b = Flag(false)
}

class Na

class eo

/** The mediation listener's remote side. */
interface Ua {
    fun b()
    fun c()
    fun m()
    fun t()
}

/** A mediation banner adapter: A its listener (Ua), B its ad mapper, C its custom event. */
class Rq {
    @JvmField var A: Any? = null
    @JvmField var B: Any? = null
    @JvmField var C: Any? = null

    fun j(loadAdError: LoadAdError) {
        m_2.d("Adapter called onAdFailedToLoad with error " + loadAdError.code)
    }
}

/** Reports ad load failures by tag. */
class Tl {
    fun c4(message: String, tag: String) {
        m_2.d("$tag failed to load: $message")
    }

    companion object {
        @JvmStatic
        fun b4(loadAdError: LoadAdError) = loadAdError.code.toString() + ": " + loadAdError.message
    }
}
