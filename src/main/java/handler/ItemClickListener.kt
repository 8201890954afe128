/*
 * Handles clicks on created-code rows. It takes the QrImageEntity stored as the row's tag and
 * starts DetailCreateQrActivity with it as a Serializable extra.
 */
package handler

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.belnebex.qrcode.screens.detail.DetailCreateQrActivity
import model.QrImageEntity

/** Opens a tapped created code, the row's tag, on its detail screen; CreateQrResultFragment gives mode 21. */
class ItemClickListener(private val fragment: Fragment, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(fragment.requireContext(), DetailCreateQrActivity::class.java)
        // ButtonClickListener opens the same screen under the same RESULT_CREATE_QR key, so both
        // paths arrive identically.
        fragment.startActivity(intent.putExtra("RESULT_CREATE_QR", v.tag as QrImageEntity))
    }
}
