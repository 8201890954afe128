package app.ui.results

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belnebex.qrcode.R
import com.belnebex.qrcode.database.MyDatabase
import e0.s_2
import adapter.ResultAdapter
import callback.ResultItemListener

class CreateQrResultFragment : s_2(R.layout.fragment_create_qr_result) {
    lateinit var resultCreateAdapter: ResultAdapter
    lateinit var listCreateQrResult: ArrayList<*>

    override fun D(view: View) {
        val listCreateQr = view.findViewById<RecyclerView>(R.id.listCreateQr)
        // The adapter is handed this same list, and z compares its size against a fresh query to
        // decide on a reload.
        listCreateQrResult = MyDatabase.getDatabase(H()).getCreateQrDao().getAll()
        val context = I()
        val listener = ResultItemListener(this)
        listCreateQr.adapter = ResultAdapter(0).also {
            it.context = context
            it.items = listCreateQrResult
            it.listener = listener
            resultCreateAdapter = it
        }
    }

    override fun z() {
        // flag the base class checks after this lifecycle callback
        b0 = true
        val getAll = MyDatabase.getDatabase(H()).getCreateQrDao().getAll()
        // Only a change in row count reloads; edits that keep the count leave the shown list as
        // is.
        if (getAll.size != listCreateQrResult.size) {
            listCreateQrResult = getAll
            resultCreateAdapter.items = listCreateQrResult
            resultCreateAdapter.notifyDataSetChanged()
        }
    }
}
