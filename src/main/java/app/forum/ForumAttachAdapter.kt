/*
 * Rows for the files picked for a forum comment; a remove tap only reports the file and its
 * position through onRemove and leaves items unchanged.
 */
package app.forum

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pe.com.priririo.cubicol.model.AttachRequestView
import pe.cubicol.android.nsfatima.R

/** The files picked for the comment being written; "Quitar" takes one off. */
class ForumAttachAdapter(
    val items: MutableList<AttachRequestView>,
    private val onRemove: (AttachRequestView, Int) -> Unit
) : RecyclerView.Adapter<ForumAttachAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvFileName)
        val remove: View = view.findViewById(R.id.btnRemoveFile)
    }

    /**
     * Reuses the courier file row, so it depends on that layout's tvFileName and btnRemoveFile
     * ids.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_courier_file, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.remove.setOnClickListener {
            // The file is taken from items at the tap-time position, so it stays right after
            // earlier rows are removed; NO_POSITION taps are dropped.
            val at = holder.adapterPosition
            if (at != RecyclerView.NO_POSITION) onRemove(items[at], at)
        }
    }

    override fun getItemCount() = items.size
}
