package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A tap on a publication file's row: the file's preview (its address) goes to the adapter's
 * previewCallback. The row's list and position say which file it is.
 */
class AttachFilesPreviewListener : View.OnClickListener {
    override fun onClick(v: View) {
        val list = v.parent as? RecyclerView ?: return
        val adapter = list.adapter as? AttachFilesAdapter ?: return
        val item = adapter.list.getOrNull(list.getChildAdapterPosition(v)) ?: return
        adapter.previewCallback(item.preview ?: item.routeFile ?: "")
    }
}
