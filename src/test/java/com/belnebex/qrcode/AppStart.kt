/*
 * Launches the app, draws the decor view into an ARGB bitmap using native graphics, saves it as a
 * PNG, and prints every visible text by walking the view tree depth first.
 */
package com.belnebex.qrcode

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as its host would (README: the start command), writes target/screen.png and prints
 * the texts on the screen. It asserts nothing and is not one of the tests.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val activity = launchApp().get()
        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size, and createBitmap throws if either size
        // is zero.
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(screen))
        // The target directory must already exist, because outputStream does not create parent
        // directories.
        File("target/screen.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen of ${activity.javaClass.name}, written to target/screen.png; its texts:")
        printTexts(root)
    }

    private fun printTexts(view: View) {
        // An INVISIBLE or GONE view skips its whole subtree, children included.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && (view.text.isNotEmpty() || !view.hint.isNullOrEmpty())) {
            // Prints the text, or the hint marked "(hint) " when the text is empty. For example,
            // an empty field with the hint Name prints "(hint) Name".
            println("  " + view.text.ifEmpty { "(hint) " + view.hint })
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
