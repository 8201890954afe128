/*
 * Receives results from two sources: barcodeResult for codes decoded live by the camera view, and
 * onActivityResult for an image chosen in the photo picker. Both paths build a QrTextEntity,
 * insert it into the local scan history, write its text to Firebase under user_scan, and open
 * DetailResultScanActivity with the entity under the RESULT_SCAN extra. The image path decodes on
 * a background dispatcher and returns to the main thread to save and navigate.
 */
package scanner

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.belnebex.qrcode.database.MyDatabase
import com.belnebex.qrcode.screens.detail.DetailResultScanActivity
import model.QrTextEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

class ScanResultHandler(private val fragment: ScanFragment) : BarcodeCallback,
    ActivityResultCallback<Uri?> {
    /**
     * Called once per decodeSingle that the fragment arms, and runs the whole save-and-open
     * sequence on that call.
     */
    override fun barcodeResult(result: BarcodeResult) {
        // convert to detect type for some types using
        val rawResult: Result = result.result
        val codeType = codeType(rawResult)
        val intent = Intent(fragment.activity, DetailResultScanActivity::class.java)
        val qr = QrTextEntity(rawResult.text, 0, codeType)
        val database: DatabaseReference = FirebaseDatabase.getInstance().reference
        // Each scan becomes a child named by the current time as Date().toString() formats it.
        database.child("user_scan").child(Date().toString()).setValue(rawResult.text)
        MyDatabase.getDatabase(fragment.requireActivity()).getScanDao().insert(qr)
        intent.putExtra("RESULT_SCAN", qr)
        fragment.startActivity(intent)
    }

    override fun onActivityResult(uri: Uri?) {
        // A null uri, returned when the picker is dismissed, ends the call with no feedback.
        if (uri != null) {
            // The bitmap is loaded on the calling thread before the coroutine starts, and the
            // not-null assertion throws if getBitmap returns null.
            val imageBitmap = MediaStore.Images.Media.getBitmap(fragment.activity?.contentResolver, uri)!!
            // Tied to the fragment's lifecycleScope, so the work is cancelled if the fragment is
            // destroyed and nothing is saved or opened afterwards.
            fragment.lifecycleScope.launch(Dispatchers.Main) {

                // Decoding runs on the Default dispatcher to keep it off the main thread, and a
                // null result goes to the error toast.
                val qrTextEntity = withContext(Dispatchers.Default) {
                    decodeBitmap(fragment, imageBitmap)
                }
                if (qrTextEntity != null) {
                    val intent = Intent(fragment.activity, DetailResultScanActivity::class.java)
                    // insert as history scan
                    MyDatabase.getDatabase(fragment.requireActivity()).getScanDao().insert(qrTextEntity)
                    //log firebase
                    val database: DatabaseReference = FirebaseDatabase.getInstance().reference
                    database.child("user_scan").child(Date().toString()).setValue(qrTextEntity.text)
                    intent.putExtra("RESULT_SCAN", qrTextEntity)
                    fragment.startActivity(intent)
                } else {
                    Toast.makeText(fragment.activity, "error", Toast.LENGTH_SHORT).show()
                }
            }

        }
    }
}
