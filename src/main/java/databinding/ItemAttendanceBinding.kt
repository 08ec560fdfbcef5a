/*
 * Shows one attendance record. The abstract class looks up a color view and two texts, and the
 * Impl's bind() fills the date and the description from an AttendanceView. colorView is not
 * touched in this binding.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.AttendanceView
import pe.cubicol.android.nsfatima.R

/** item_attendance: one attendance record (variable 75: AttendanceView). */
abstract class ItemAttendanceBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 75) {
    @JvmField val colorView: View = root.findViewById(R.id.colorView)
    @JvmField val date: TextView = root.findViewById(R.id.date)
    @JvmField val attendanceText: TextView = root.findViewById(R.id.attendanceText)
}

class ItemAttendanceBindingImpl(component: DataBindingComponent?, root: View) : ItemAttendanceBinding(component, root) {
    override fun bind() {
        // Returns early without an AttendanceView, leaving both texts as they were.
        val item = value<AttendanceView>(75) ?: return
        date.text = item.date
        attendanceText.text = item.description
    }
}
