/*
 * Lists File objects in item_files rows and routes three actions back to the caller: a row tap
 * calls open, the delete button calls delete and the share button calls shared.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import pe.cubicol.android.nsfatima.R
import databinding.ItemFilesBinding

class FileListAdapter(val list: List<File>,
                      val open: (File) -> Unit,
                      val delete: (File, Int) -> Unit,
                      val shared: (String) -> Unit
): RecyclerView.Adapter<FileListAdapter.FileViewHolder>() {

    inner class FileViewHolder(val binding: ItemFilesBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val binding = DataBindingUtil.inflate<ItemFilesBinding>(LayoutInflater.from(parent.context),
            R.layout.item_files, parent, false)
        return FileViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val item = list[position]
        holder.binding.setVariable(54, item)
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener {
            open(item)
        }
        holder.binding.btnDelete.setOnClickListener {
            // Passes the position captured when this row was bound, not one looked up at click
            // time.
            delete(item, position)
        }
        holder.binding.btnShare.setOnClickListener {
            // The template turns the absolute File into its path string, so a relative file is
            // reported resolved against the current directory.
            shared("${item.absoluteFile}")
        }
    }

    override fun getItemCount() = if (list.isNotEmpty()) list.size else 0
}
