/*
 * Declares the callbacks the attendance screen implements. The ViewModel calls
 * onAttendanceTypeClick through its nullable navigator when a type chip is tapped, passing the
 * chip's adapter position.
 */
package attendance

import pe.com.priririo.cubicol.model.AttendanceTypeView
import pe.com.priririo.cubicol.model.PeriodView
import pe.com.priririo.cubicol.model.UnitView

/** What the attendance ViewModel and lists ask of the attendance screen. */
interface AttendanceCallbacks {
    fun onAttendanceTypeClick(attendanceType: AttendanceTypeView, position: Int)
    fun onPeriodChanged(period: PeriodView)
    fun showLoading(isVisible: Boolean)
    fun onPeriodSelected(period: PeriodView, selected: Boolean, position: Int)
    fun clickSelectedItem()
    fun onEmpty()
    fun onUnitsLoaded(units: List<UnitView>)
}
