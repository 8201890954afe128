// Stand-in for the in-app review library's logger (the library's inner names are not served here).
package C1

import android.util.Log

class i0_2(@JvmField val A: String) {
    fun a(format: String, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", Log.INFO)) Log.i("PlayCore", c(A, String.format(format, *args)))
    }

    companion object {
        @JvmStatic
        fun c(tag: String, message: String) = "$tag : $message"
    }
}
