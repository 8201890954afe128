/*
 * Drives the app for the other tests as a device would. launchApp resets the database and starts
 * the launcher activity, and the extension helpers act on the MainActivity it returns. Most
 * helpers return the intent of the activity started next, which a test hands to open to build that
 * screen. Nearly every step is followed by idle, because page changes, fragment work and decoded
 * results are posted to the main looper and do not run at once.
 */
package com.belnebex.qrcode

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.belnebex.qrcode.database.MyDatabase
import com.belnebex.qrcode.screens.home.MainActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import scanner.ScanFragment

/**
 * The host's part that Robolectric leaves out: the app is freshly installed (no database, none
 * open), and the manifest's start-up provider is created before the first activity. Then the
 * manifest's launcher activity starts.
 */
fun launchApp(): ActivityController<out Activity> {
    val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    // Dropping the open instance before deleting the file gives each test an empty database, so
    // getAll lists only the rows that test added.
    MyDatabase.instance?.close()
    MyDatabase.instance = null
    context.deleteDatabase("qr_code.db")
    // The authority must be the package name plus .androidx-startup, as in the manifest; creating
    // the provider runs the initializers listed there.
    Robolectric.setupContentProvider(InitializationProvider::class.java, "com.belnebex.qrcode.androidx-startup")
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
    return Robolectric.buildActivity(activityClass, intent).setup().also {
        idle()
        // Clears whatever launching started, so a later nextStartedActivity returns only what the
        // test's own steps start.
        shadowOf(it.get()).clearNextStartedActivities()
    }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The one fragment of that class; the home and history pagers both add theirs to the activity. */
inline fun <reified T> MainActivity.fragment(): T = supportFragmentManager.fragments.filterIsInstance<T>().single()

/** Posts decoded camera frames to the scan page's barcode view, as its decoder thread does. */
fun MainActivity.scanWithCamera(vararg frames: String): Intent {
    val barcodeView = fragment<ScanFragment>().scanView.barcodeView
    // The decoder thread posts its results to the private field resultHandler; if the library
    // renamed it, this lookup would throw.
    val handler = BarcodeView::class.java.getDeclaredField("resultHandler").apply { isAccessible = true }.get(barcodeView) as Handler
    for (text in frames) {
        handler.obtainMessage(com.google.zxing.client.android.R.id.zxing_decode_succeeded, BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null)).sendToTarget()
    }
    idle()
    return shadowOf(this).nextStartedActivity
}

/** Types the text on the create page and taps its button; returns what was started. */
fun MainActivity.createCode(text: String): Intent? {
    bnvHome.selectedItemId = R.id.nav_create
    idle()
    findViewById<EditText>(R.id.edtContent).setText(text)
    findViewById<View>(R.id.btnCreate).performClick()
    return shadowOf(this).nextStartedActivity
}

fun <T : Activity> open(activityClass: Class<T>, intent: Intent): T =
    Robolectric.buildActivity(activityClass, intent).setup().get().also { idle() }
