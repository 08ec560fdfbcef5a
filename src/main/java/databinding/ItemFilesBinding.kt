/*
 * Binds one downloaded file row: bind reads the java.io.File under variable 54 and shows only its
 * name, the last path segment, without the folder.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import java.io.File
import pe.cubicol.android.nsfatima.R

/** item_files: one downloaded file (variable 54: java.io.File). */
class ItemFilesBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 54) {
    @JvmField val tvName: TextView = root.findViewById(R.id.tvName)
    /**
     * bind adds no click handling to btnShare or btnDelete.
     */
    @JvmField val btnShare: View = root.findViewById(R.id.btnShare)
    @JvmField val btnDelete: View = root.findViewById(R.id.btnDelete)

    override fun bind() {
        val file = value<File>(54) ?: return
        tvName.text = file.name
    }
}
