// Stand-in for the Mobile Ads SDK's start-up internals (the SDK is not served here), under the names
// that MyApplication's start-up block calls. There is no ad network to set up: the start-up completes
// at once and calls the queued listeners.
package C1

import android.content.Context
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.internal.ads.Flag
import com.google.android.gms.internal.ads.Na

/**
 * The settings manager: a guards b (the queued listeners), c (started) and d (done); e guards the
 * client f.
 */
class G0_2 private constructor() {
    @JvmField val a = Any()
    @JvmField val b = ArrayList<OnInitializationCompleteListener>()
    @JvmField var c = false
    @JvmField var d = false
    @JvmField val e = Any()
    lateinit var f: Client

    /** Opens the client. */
    fun c(context: Context) {
        f = Client()
    }

    /** Runs the start-up and reports it done to the client's listener. */
    fun b(context: Context) {
        f.listener?.a()
    }

    fun d() = InitializationStatus()

    class Client {
        var listener: F0_2? = null

        fun U1(listener: F0_2) {
            this.listener = listener
        }

        fun v0(adapterCreator: Na) {}
    }

    companion object {
        private val instance = G0_2()

        @JvmStatic
        fun e() = instance
    }
}

/** The start-up's listener: marks it done and calls every queued listener. */
class F0_2(private val manager: G0_2, private val mode: Int) {
    fun a() {
        val listeners = synchronized(manager.a) {
            manager.c = false
            manager.d = true
            ArrayList(manager.b).also { manager.b.clear() }
        }
        listeners.forEach { it.onInitializationComplete(manager.d()) }
    }
}

/** Runs the start-up on an executor. */
class E0_2(private val manager: G0_2, private val context: Context, private val mode: Int) : Runnable {
    override fun run() = manager.b(context)
}

/** The client's flag reader, in d.c. */
class r_2 {
    @JvmField val c = Flags()

    class Flags {
        fun a(flag: Flag): Any = flag.p()
    }

    companion object {
        @JvmField val d = r_2()
    }
}
