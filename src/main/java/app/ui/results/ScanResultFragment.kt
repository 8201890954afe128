/*
 * Shows all rows from the scan DAO in a RecyclerView through a ResultAdapter built with 0 and a
 * ResultItemListener. On each resume it queries again and swaps in the new list only if the row
 * count changed.
 */
package app.ui.results

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belnebex.qrcode.R
import com.belnebex.qrcode.database.MyDatabase
import androidx.fragment.app.Fragment
import adapter.ResultAdapter
import callback.ResultItemListener

class ScanResultFragment : Fragment(R.layout.fragment_scan_result) {
    lateinit var resultScanAdapter: ResultAdapter
    /**
     * This star-projected list is shared with the adapter, and onResume replaces it whole rather
     * than changing it in place.
     */
    lateinit var listScanResult: ArrayList<*>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val scanList = view.findViewById<RecyclerView>(R.id.listScanResult)
        // The adapter keeps this same list, and onResume compares its size against a fresh query.
        listScanResult = MyDatabase.getDatabase(requireActivity()).getScanDao().getAll()
        val context = requireContext()
        val listener = ResultItemListener(this)
        scanList.adapter = ResultAdapter(0).also {
            it.items = listScanResult
            it.context = context
            it.listener = listener
            resultScanAdapter = it
        }
    }

    override fun onResume() {
        // flag the base class checks after this lifecycle callback
        super.onResume()
        val scanResultsNew  = MyDatabase.getDatabase(requireActivity()).getScanDao().getAll()
        // Only sizes are compared, so 3 rows before and 4 after triggers a full rebind, while an
        // equal count keeps the current list.
        if (scanResultsNew.size != listScanResult.size) {
            listScanResult = scanResultsNew
            resultScanAdapter.items = listScanResult
            resultScanAdapter.notifyDataSetChanged()
        }
    }
}
