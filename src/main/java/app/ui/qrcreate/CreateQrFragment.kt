package app.ui.qrcreate

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.belnebex.qrcode.R
import e0.s_2
import listener.ButtonClickListener

class CreateQrFragment : s_2(R.layout.fragment_create_qr) {
    lateinit var editText: EditText
    override fun D(view: View) {
        // Assigned before the click listener is attached, so a click never finds it uninitialized.
        editText = view.findViewById<EditText>(R.id.edtContent)
        view.findViewById<Button>(R.id.btnCreate).setOnClickListener(ButtonClickListener(this, 5))
    }

}
