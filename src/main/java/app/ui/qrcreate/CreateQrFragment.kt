/*
 * Inflates the create-QR layout, keeps its content EditText in a public field set in
 * onViewCreated, and gives the create button a ButtonClickListener built from this fragment and 5.
 */
package app.ui.qrcreate

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.belnebex.qrcode.R
import androidx.fragment.app.Fragment
import listeners.ButtonClickListener

class CreateQrFragment : Fragment(R.layout.fragment_create_qr) {
    lateinit var editText: EditText
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        editText = view.findViewById<EditText>(R.id.edtContent)
        view.findViewById<Button>(R.id.btnCreate).setOnClickListener(ButtonClickListener(this, 5))
    }

}
