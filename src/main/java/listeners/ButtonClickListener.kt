/*
 * One click handler shared by several buttons, with its action chosen by mode. The mode-5 path
 * runs text, then QR bitmap, then PNG bytes, then Base64, then a stored row, then the detail
 * screen. The target's type must match the mode, because each branch casts it.
 */
package listeners

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.util.Base64
import android.view.View
import android.widget.Toast
import app.ui.qrcreate.CreateQrFragment
import com.belnebex.qrcode.R
import com.belnebex.qrcode.database.MyDatabase
import com.belnebex.qrcode.screens.detail.DetailCreateQrActivity
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import model.QrImageEntity
import java.io.ByteArrayOutputStream

/**
 * Mode 5 creates a code from CreateQrFragment's text, stores it and opens it. Modes 3 and 4 are the
 * back buttons of DetailCreateQrActivity and DetailResultScanActivity: they close the screen.
 */
class ButtonClickListener(val target: Any, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            5 -> {
                val fragment = target as CreateQrFragment
                // The field is read at click time, so the text showing when the button is tapped
                // is what gets encoded.
                val content = fragment.editText.text.toString()
                // isEmpty lets text made only of spaces through as content. An empty field shows a
                // toast and returns before anything is encoded, stored or opened.
                if (content.isEmpty()) {
                    Toast.makeText(fragment.requireContext(), R.string.message_empty_content, Toast.LENGTH_SHORT).show()
                    return
                }
                // The image is always 512 by 512 pixels, whatever the length of the text.
                val image = BarcodeEncoder().encodeBitmap(content, BarcodeFormat.QR_CODE, 512, 512)
                val stream = ByteArrayOutputStream()
                // PNG is lossless, so Android ignores the quality value of 100.
                image.compress(Bitmap.CompressFormat.PNG, 100, stream)
                // Base64 with default flags, as the detail screen decodes it
                val item = QrImageEntity(Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT), 0)
                // insert writes the new row id into item.id before the intent is built, so the
                // detail screen receives the stored row's id, which a delete by id needs.
                MyDatabase.getDatabase(fragment.requireContext()).getCreateQrDao().insert(item)
                val intent = Intent(fragment.requireContext(), DetailCreateQrActivity::class.java)
                fragment.startActivity(intent.putExtra("RESULT_CREATE_QR", item))
            }

            // These modes only finish the screen, and target must be an Activity.
            3, 4 -> (target as Activity).finish()
        }
    }
}
