/*
 * Handles clicks on scan-result rows. It reads the QrTextEntity that ResultAdapter stored as the
 * row's tag and sends it to DetailResultScanActivity as a Serializable extra.
 */
package callback

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.belnebex.qrcode.screens.detail.DetailResultScanActivity
import model.QrTextEntity

/** Opens a tapped scan result, the row's tag, on its detail screen. */
class ResultItemListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(fragment.requireContext(), DetailResultScanActivity::class.java)
        // HistoryTest reads the entity back under this same RESULT_SCAN key.
        fragment.startActivity(intent.putExtra("RESULT_SCAN", v.tag as QrTextEntity))
    }
}
