/*
 * Checks the scan page. A decoded camera frame or a picked picture of a code must be stored once
 * in the database, written to FirebaseDatabase under a user_scan/ key, typed by codeType and
 * opened in DetailResultScanActivity. Native graphics mode gives Bitmaps real pixels, so encoded
 * QR pictures survive compression and decoding. PictureShadow routes MediaStore's getBitmap to the
 * bytes a test registers for the picked uri. pickPicture polls because the app decodes the picture
 * off the main thread.
 */
package com.belnebex.qrcode

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import com.belnebex.qrcode.database.MyDatabase
import com.belnebex.qrcode.screens.detail.DetailResultScanActivity
import com.belnebex.qrcode.screens.home.MainActivity
import com.google.firebase.database.FirebaseDatabase
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeEncoder
import model.QrTextEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import scanner.ScanFragment
import scanner.codeType
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** Scanning with the camera and from a picture, and the torch. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ScanTest.PictureShadow::class])
class ScanTest {
    /** The host's getBitmap: reads the picture that the picker's uri holds. */
    @Implements(MediaStore.Images.Media::class)
    class PictureShadow {
        /**
         * getBitmap is static on MediaStore.Images.Media, so the shadow method must be static too;
         * decodeStream gives null for bytes that are not a picture.
         */
        companion object {
            @JvmStatic
            @Implementation
            fun getBitmap(resolver: ContentResolver, uri: Uri): Bitmap = resolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
        }
    }

    @Test
    fun cameraResultIsStoredLoggedAndOpened() {
        val activity = launchApp().get() as MainActivity
        val started = activity.scanWithCamera("https://example.org/qr")
        val row = MyDatabase.getDatabase(activity).getScanDao().getAll().single()
        // A plain https URL is stored with type 2, alongside the types checked in
        // decodedTextsAreTypedByWhatTheyHold.
        assertEquals("https://example.org/qr" to 2, row.text to row.type)
        assertTrue(FirebaseDatabase.getInstance().values.any { it.key.startsWith("user_scan/") && it.value == row.text })
        assertEquals(DetailResultScanActivity::class.java.name, started.component!!.className)
        assertEquals(row.text, (started.getSerializableExtra("RESULT_SCAN") as QrTextEntity).text)
    }

    @Test
    fun framesDecodedBeforeTheDetailOpensCountOnceUntilTheScanPageResumes() {
        val home = launchApp()
        val activity = home.get() as MainActivity
        // Two frames of one code arrive before the detail opens: one activity starts and one row
        // is stored, and the second frame starts nothing.
        assertNotNull(activity.scanWithCamera("held code", "held code"))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(1, MyDatabase.getDatabase(activity).getScanDao().getAll().size)
        // Pausing and resuming acts as coming back from the detail screen; after that a new frame
        // is accepted, which makes 2 rows.
        home.pause().resume() // back from the detail screen
        assertNotNull(activity.scanWithCamera("next code"))
        assertEquals(2, MyDatabase.getDatabase(activity).getScanDao().getAll().size)
    }

    @Test
    fun decodedTextsAreTypedByWhatTheyHold() {
        val texts = listOf("WIFI:S:home;T:WPA;P:secret;;", "mailto:a@example.org", "smsto:123456:hi", "tel:123456", "geo:48.2,16.4", "just text")
        // Each text maps to a type: WIFI gives 3, mailto 6, smsto 7, tel 8, geo 9, and plain text
        // 0.
        assertEquals(listOf(3, 6, 7, 8, 9, 0), texts.map { codeType(Result(it, null, null, BarcodeFormat.QR_CODE)) })
    }

    /**
     * Taps the picture button and answers the picker request with the picture or a cancellation.
     * It returns the intent started afterwards, or null when a toast shows first or nothing starts
     * in time.
     */
    private fun pickPicture(activity: MainActivity, picture: Bitmap?, whileDecoding: () -> Unit = {}): Intent? {
        activity.findViewById<ImageView>(R.id.choose_image).performClick()
        val request = shadowOf(activity).nextStartedActivity
        val uri = Uri.parse("content://media/picker/0/image/1")
        if (picture == null) {
            shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null)
        } else {
            val bytes = ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
            // openInputStream for this uri now yields these bytes, which PictureShadow decodes.
            shadowOf(activity.contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(uri))
            whileDecoding()
        }
        // the picture is decoded off the main thread
        repeat(100) {
            idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            // The toast count covers the whole test, so an earlier toast would end any later poll
            // at once.
            if (ShadowToast.shownToastCount() > 0) return null
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun pickedPictureOfACodeIsStoredAndOpened() {
        val activity = launchApp().get() as MainActivity
        val started = pickPicture(activity, BarcodeEncoder().encodeBitmap("tel:5550100", BarcodeFormat.QR_CODE, 300, 300))!!
        val row = MyDatabase.getDatabase(activity).getScanDao().getAll().single()
        assertEquals("tel:5550100" to 8, row.text to row.type)
        assertTrue(FirebaseDatabase.getInstance().values.containsValue("tel:5550100"))
        assertEquals(row.text, (started.getSerializableExtra("RESULT_SCAN") as QrTextEntity).text)
    }

    @Test
    fun rotatingWhileAPictureIsDecodedDoesNotCrash() {
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> throw e }
        val home = launchApp()
        val picture = BarcodeEncoder().encodeBitmap("picked", BarcodeFormat.QR_CODE, 300, 300)
        // A decode begun before recreation must leave no trace: nothing is started and no row is
        // stored.
        assertNull(pickPicture(home.get() as MainActivity, picture) { home.recreate() })
        assertTrue(MyDatabase.getDatabase(home.get()).getScanDao().getAll().isEmpty())
    }

    @Test
    fun pictureWithoutCodeSaysErrorAndBackingOutDoesNothing() {
        val activity = launchApp().get() as MainActivity
        assertNull(pickPicture(activity, null))
        assertEquals(0, ShadowToast.shownToastCount())
        // A blank white 200 by 200 picture holds no code, and the test expects the toast error.
        assertNull(pickPicture(activity, Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(-1) }))
        assertEquals("error", ShadowToast.getTextOfLatestToast())
        assertTrue(MyDatabase.getDatabase(activity).getScanDao().getAll().isEmpty())
    }

    @Test
    fun torchButtonTogglesTheTorchOnlyWithAFlash() {
        val activity = launchApp().get() as MainActivity
        val fragment = activity.fragment<ScanFragment>()
        val button = activity.findViewById<ImageView>(R.id.flash_button)
        button.performClick()
        assertFalse(fragment.torchOn)
        // The flash check runs on each tap: setting the feature after launch changes what the next
        // tap does.
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        button.performClick()
        assertTrue(fragment.torchOn)
        assertEquals(R.drawable.ic_flash_button, shadowOf(button.drawable).createdFromResId)
        button.performClick()
        assertFalse(fragment.torchOn)
        assertEquals(R.drawable.ic_flash__outlined, shadowOf(button.drawable).createdFromResId)
    }
}
