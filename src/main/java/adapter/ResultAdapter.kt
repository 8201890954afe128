/*
 * Binds history rows in one of two modes fixed at construction: mode 0 sets a QrTextEntity's text
 * on a TextView row, and mode 1 decodes a QrImageEntity's Base64 into a bitmap for an ImageView
 * row. The owner must set context and listener before the first bind, and replaces items to change
 * the list.
 */
package adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnebex.qrcode.R
import model.QrImageEntity
import model.QrTextEntity

/**
 * A history list: mode 0 shows each scan result's text, mode 1 each created code's image. A row
 * carries its item as its tag for the listener.
 */
class ResultAdapter(val mode: Int) : RecyclerView.Adapter<ResultAdapter.Holder>() {
    lateinit var context: Context
    /**
     * Holds either kind of entity. The mode decides the cast in onBindViewHolder, so a list of the
     * other kind throws ClassCastException.
     */
    var items: List<*> = emptyList<Any>()
    lateinit var listener: View.OnClickListener

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        /**
         * Each layout's root must itself be the TextView or ImageView, because onBindViewHolder
         * casts itemView directly.
         */
        val layout = if (mode == 0) R.layout.item_result_text else R.layout.item_result_image
        return Holder(LayoutInflater.from(context).inflate(layout, parent, false))
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // The tag is reset on every bind, so a recycled row hands the listener the item it now
        // shows.
        holder.itemView.tag = item
        holder.itemView.setOnClickListener(listener)
        if (mode == 0) {
            (holder.itemView as TextView).text = (item as QrTextEntity).text
        } else {
            // Decodes with the same DEFAULT flags that ButtonClickListener used when it encoded
            // the image.
            val bytes = Base64.decode((item as QrImageEntity).encodedString, Base64.DEFAULT)
            (holder.itemView as ImageView).setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        }
    }
}
