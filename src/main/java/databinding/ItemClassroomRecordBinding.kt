/*
 * Binds one class recording row: bind reads the ClassroomRecordView under variable 37 and writes
 * its title into tvTitle.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.ClassroomRecordView
import pe.cubicol.android.nsfatima.R

/** item_classroom_record: one class recording (variable 37: ClassroomRecordView). */
abstract class ItemClassroomRecordBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 37) {
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    /**
     * bind gives btnAction no text or listener, and a null item leaves tvTitle showing the
     * previous recording's title.
     */
    @JvmField val btnAction: View = root.findViewById(R.id.btnAction)
}

class ItemClassroomRecordBindingImpl(component: DataBindingComponent?, root: View) : ItemClassroomRecordBinding(component, root) {
    override fun bind() {
        val item = value<ClassroomRecordView>(37) ?: return
        tvTitle.text = item.title
    }
}
