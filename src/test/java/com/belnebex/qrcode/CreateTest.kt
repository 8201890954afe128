/*
 * Robolectric tests for creating a code and for its detail screen, using native graphics so
 * generated bitmaps hold real pixels. Each test launches the app and creates through createCode,
 * whose result is the intent for the detail screen, or null when nothing was made. The stored rows
 * are checked through MyDatabase, the shown image is decoded back with ZXing, and the detail
 * screen's send, save, delete and back buttons are clicked in turn.
 */
package com.belnebex.qrcode

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import com.belnebex.qrcode.database.MyDatabase
import com.belnebex.qrcode.screens.detail.DetailCreateQrActivity
import com.belnebex.qrcode.screens.home.MainActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Creating a code, and its detail screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateTest {
    /**
     * Reads a bitmap back with ZXing's general MultiFormatReader instead of the app's decoder, so
     * a wrong image cannot pass by matching the app against itself.
     */
    private fun Bitmap.decode(): String {
        val pixels = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }
        // decode throws NotFoundException when the image holds no code, which fails the test.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels)))).text
    }

    @Test
    fun createdCodeIsStoredAndShown() {
        val activity = launchApp().get() as MainActivity
        val started = activity.createCode("made here")!!
        // One creation on a fresh launch must leave exactly one row.
        assertEquals(1, MyDatabase.getDatabase(activity).getCreateQrDao().getAll().size)
        val detail = open(DetailCreateQrActivity::class.java, started)
        val image = detail.findViewById<ImageView>(R.id.layout_create_qr_result).drawable as BitmapDrawable
        // Decoding the displayed bitmap shows that the Base64 stored and passed in the intent
        // turns back into the code for the original text.
        assertEquals("made here", image.bitmap.decode())
    }

    @Test
    fun emptyFieldCreatesNothing() {
        val activity = launchApp().get() as MainActivity
        // null means the empty field started no detail screen.
        assertNull(activity.createCode(""))
        assertEquals(activity.getString(R.string.message_empty_content), ShadowToast.getTextOfLatestToast())
        assertTrue(MyDatabase.getDatabase(activity).getCreateQrDao().getAll().isEmpty())
    }

    @Test
    fun detailSendsSavesDeletesAndGoesBack() {
        val activity = launchApp().get() as MainActivity
        val started = activity.createCode("to share")!!
        val detail = open(DetailCreateQrActivity::class.java, started)
        detail.findViewById<View>(R.id.create_qr_send).performClick()
        // Sending starts a chooser that wraps the share intent. Comparing the pairs checks the
        // chooser action and the JPEG type at once, and the share must carry a stream.
        val chooser = shadowOf(detail).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_CHOOSER to "image/jpeg", chooser.action to send.type)
        assertTrue(send.hasExtra(Intent.EXTRA_STREAM))

        detail.findViewById<View>(R.id.create_qr_save).performClick()
        assertEquals("Image saved to gallery", ShadowToast.getTextOfLatestToast())
        // The last content-resolver insert is the gallery save, and it must target external
        // images.
        val saved = shadowOf(detail.contentResolver).insertStatements.last()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)

        // Delete must empty the table, show the success toast and finish the screen.
        detail.findViewById<View>(R.id.create_qr_delete).performClick()
        assertTrue(MyDatabase.getDatabase(activity).getCreateQrDao().getAll().isEmpty())
        assertEquals(detail.getString(R.string.message_delete_successful), ShadowToast.getTextOfLatestToast())
        assertTrue(detail.isFinishing)

        // The same intent opens a fresh detail screen even though its row is gone, so the back
        // button is tested on its own.
        val another = open(DetailCreateQrActivity::class.java, started)
        another.findViewById<View>(R.id.detail_back_button).performClick()
        assertTrue(another.isFinishing)
    }
}
