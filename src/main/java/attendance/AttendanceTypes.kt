package attendance

import app.adapters.AttendanceTypeAdapter
import pe.com.priririo.cubicol.model.AttendanceTypeView

/** The attendance type chips: [attendanceTypes] is the list [adapter] shows. */
class AttendanceTypes(onClick: (AttendanceTypeView, Int) -> Unit) {
    val attendanceTypes: MutableList<AttendanceTypeView> = ArrayList()
    val adapter = AttendanceTypeAdapter(attendanceTypes, onClick)

    fun notifyDataSetChanged() = adapter.notifyDataSetChanged()
}
