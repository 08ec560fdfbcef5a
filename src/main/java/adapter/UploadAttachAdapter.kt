/*
 * Shows one row per attached file, each with a remove control; the adapter never edits items
 * itself and only reports removals to the courier listener.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import courier.CourierActionListener
import pe.com.priririo.cubicol.model.UploadAttachView
import pe.cubicol.android.nsfatima.R

/** The files of the message being written; "Quitar" hands the file (its name on the server) to the screen. */
class UploadAttachAdapter(
    val items: MutableList<UploadAttachView>,
    private val listener: CourierActionListener
) : RecyclerView.Adapter<UploadAttachAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvFileName)
        val remove: View = view.findViewById(R.id.btnRemoveFile)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_courier_file, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.remove.setOnClickListener {
            // The position is read at tap time, since earlier rows may have been removed after
            // binding; NO_POSITION means the row is leaving the list, so the tap is dropped.
            val at = holder.adapterPosition
            // Passes the name, the size as text, the name again and the live position.
            if (at != RecyclerView.NO_POSITION) listener.onAttachmentRemoved(item.name, item.fileSize.toString(), item.name, at)
        }
    }

    override fun getItemCount() = items.size
}
