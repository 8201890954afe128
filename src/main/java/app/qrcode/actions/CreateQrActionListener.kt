/*
 * Handles the action buttons of DetailCreateQrActivity for one stored QR image, with the action
 * picked by mode. Mode 0 decodes the entity's Base64 string to a bitmap, writes it as a JPEG into
 * a new MediaStore image entry and opens a share chooser on that entry. Mode 1 writes the same
 * JPEG to a new gallery entry and reports the outcome in a toast. Any other mode deletes the
 * entity through the create-QR DAO and closes the activity.
 */
package app.qrcode.actions

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.widget.Toast
import com.belnebex.qrcode.R
import com.belnebex.qrcode.database.MyDatabase
import com.belnebex.qrcode.screens.detail.DetailCreateQrActivity
import model.QrImageEntity

class CreateQrActionListener (
    val activity: DetailCreateQrActivity,
    val item:QrImageEntity,
    val mode :Int
) : View.OnClickListener{

    /**
     * Defaults to mode 0, the share action.
     */
    constructor(item:QrImageEntity,activity:DetailCreateQrActivity) : this(activity = activity,item = item,mode = 0)


    override fun onClick(v: View?) {
        when(mode){
            0 -> {
                // Flag 0 is Base64.DEFAULT, and the whole decoded array is passed to
                // BitmapFactory.
                val imageBytes = Base64.decode(item.encodedString, 0)
                val decodedImage: Bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)

                // share image through a MediaStore entry
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "image/jpeg"
                val values = ContentValues()
                values.put(MediaStore.Images.Media.TITLE, "title")
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // The entry is inserted before any bytes are written, and this content Uri is what
                // the share intent later points to.
                val uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                try {
                    // A null uri or stream throws inside the try; then nothing is shared.
                    val outstream = activity.contentResolver.openOutputStream(uri!!)
                    // A quality of 100 is the highest JPEG quality the compressor accepts.
                    decodedImage.compress(Bitmap.CompressFormat.JPEG, 100, outstream!!)
                    outstream.close()
                } catch (e: Exception) {
                    System.err.println(e.toString())
                    Toast.makeText(activity, "Error sharing image", Toast.LENGTH_SHORT).show()
                    return
                }
                // This is reached only after the image has been written and the stream closed, so
                // the receiving app reads a complete file.
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                activity.startActivity(Intent.createChooser(intent, "Share Image"))
            }

            1 -> {
                val imageBytes = Base64.decode(item.encodedString, 0)
                val decodedImage: Bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)

                //save image
                val values = ContentValues()
                values.put(MediaStore.Images.Media.TITLE, "aa")
                values.put(MediaStore.Images.Media.DESCRIPTION, "bb")
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                val uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

                // Open an output stream and write the bitmap to it
                try {
                    // Unlike mode 0, a null uri or stream is handled without an exception and ends
                    // in the failure toast.
                    val outstream = uri?.let { activity.contentResolver.openOutputStream(it) }
                    if (outstream != null) {
                        decodedImage.compress(Bitmap.CompressFormat.JPEG, 100, outstream)
                        outstream.close()
                        Toast.makeText(activity, "Image saved to gallery", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(activity, "Failed to save image", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(activity, "Error saving image", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // This branch catches every mode except 0 and 1; finish comes after the delete so
                // that the activity stops showing the removed entry.
                val dao = MyDatabase.getDatabase(activity).getCreateQrDao()
                dao.delete(item)
                Toast.makeText(activity,R.string.message_delete_successful,Toast.LENGTH_SHORT).show()
                activity.finish();
            }

        }

    }



}
