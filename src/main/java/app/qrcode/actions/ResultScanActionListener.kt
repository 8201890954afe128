/*
 * Handles the action buttons of DetailResultScanActivity for one scanned text entry: mode 0 copies
 * the text to the clipboard, and any other mode deletes the entry through the scan DAO and closes
 * the activity.
 */
package app.qrcode.actions

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.belnebex.qrcode.R
import com.belnebex.qrcode.database.MyDatabase
import com.belnebex.qrcode.screens.detail.DetailResultScanActivity
import model.QrTextEntity

class ResultScanActionListener (
    val activity: DetailResultScanActivity,
    val item : QrTextEntity,
    val mode: Int

) : View.OnClickListener{

    override fun onClick(v: View?) {
        when(mode){
            0 ->{
                val myClipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // setText replaces whatever the clipboard held before.
                myClipboard.setText(item.text)
                Toast.makeText(activity,R.string.message_copy_successful, Toast.LENGTH_SHORT).show()
            }

            else -> {
                val dao= MyDatabase.getDatabase(activity).getScanDao()
                dao.delete(item)
                Toast.makeText(activity,R.string.message_delete_successful, Toast.LENGTH_SHORT).show()
                // Closing the activity after the delete keeps the removed entry from staying on
                // screen.
                activity.finish()
            }

        }
    }
}
