package app.ui.results

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belnebex.qrcode.R
import com.belnebex.qrcode.database.MyDatabase
import androidx.fragment.app.Fragment
import adapter.ResultAdapter
import handler.ItemClickListener

class CreateQrResultFragment : Fragment(R.layout.fragment_create_qr_result) {
    lateinit var resultCreateAdapter: ResultAdapter
    lateinit var listCreateQrResult: ArrayList<*>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val listCreateQr = view.findViewById<RecyclerView>(R.id.listCreateQr)
        // The adapter is handed this same list, and onResume compares its size against a fresh
        // query to decide on a reload.
        listCreateQrResult = MyDatabase.getDatabase(requireActivity()).getCreateQrDao().getAll()
        val context = requireContext()
        val listener = ItemClickListener(this, 21)
        listCreateQr.adapter = ResultAdapter(1).also {
            it.context = context
            it.items = listCreateQrResult
            it.listener = listener
            resultCreateAdapter = it
        }
    }

    override fun onResume() {
        // flag the base class checks after this lifecycle callback
        super.onResume()
        val getAll = MyDatabase.getDatabase(requireActivity()).getCreateQrDao().getAll()
        // Only a change in row count reloads; edits that keep the count leave the shown list as
        // is.
        if (getAll.size != listCreateQrResult.size) {
            listCreateQrResult = getAll
            resultCreateAdapter.items = listCreateQrResult
            resultCreateAdapter.notifyDataSetChanged()
        }
    }
}
