// Stand-in for MultiDex's inner names that MyApplication.attachBaseContext calls; the install hands on
// to androidx.multidex.
package l0

import android.content.Context
import androidx.multidex.MultiDex
import java.io.File

object a_2 {
    /** Whether the VM loads several dex files itself: VM version 2.1 or later. */
    @JvmField
    val b: Boolean = Regex("""^(\d+)\.(\d+)""").find(System.getProperty("java.vm.version") ?: "")?.let {
        val (major, minor) = it.destructured
        major.toInt() > 2 || major.toInt() == 2 && minor.toInt() >= 1
    } ?: false

    @JvmStatic
    fun b(context: Context, sourceApk: File, dataDir: File) = MultiDex.install(context)
}
