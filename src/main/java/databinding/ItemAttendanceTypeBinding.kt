/*
 * Binds one attendance type chip: bind reads the AttendanceTypeView stored under variable 110 and
 * writes its description into textView, whose rounded GradientDrawable background is built once
 * when the binding is created.
 */
package databinding

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.AttendanceTypeView
import pe.cubicol.android.nsfatima.R

/** item_attendance_type: one attendance type chip (variable 110: AttendanceTypeView). */
abstract class ItemAttendanceTypeBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 110) {
    @JvmField val textView: TextView = root.findViewById(R.id.textView)

    init {
        // AttendanceTypeAdapter casts the chip's background to GradientDrawable (a rounded shape).
        textView.background = GradientDrawable().apply { cornerRadius = 16 * root.resources.displayMetrics.density }
    }
}

class ItemAttendanceTypeBindingImpl(component: DataBindingComponent?, root: View) : ItemAttendanceTypeBinding(component, root) {
    override fun bind() {
        // With no item under 110, bind returns early, so the chip keeps whatever text it showed
        // last.
        val item = value<AttendanceTypeView>(110) ?: return
        textView.text = item.description
    }
}
