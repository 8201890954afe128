// Stand-in for the Rive runtime's start-up component (Rive's renderer is not served here).
package app.rive.runtime.kotlin

import android.content.Context
import androidx.startup.Initializer
import app.rive.runtime.kotlin.core.Rive

class RiveInitializer : Initializer<Unit> {
    override fun create(context: Context) = Rive.init(context)

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
