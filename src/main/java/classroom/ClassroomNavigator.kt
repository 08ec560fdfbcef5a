/*
 * Declares the classroom screen's callbacks. ClassroomViewModel reaches them through its nullable
 * navigator, so calls made while no screen is attached are dropped.
 */
package classroom

import pe.com.priririo.cubicol.model.CourseView
import pe.com.priririo.cubicol.model.PeriodView
import pe.com.priririo.cubicol.model.UnitView

/** What the classroom screen does for its ViewModel and adapters. */
interface ClassroomNavigator {
    fun onCourseClicked(courseV: CourseView)
    fun openTeacherScreen(courseV: CourseView)
    /**
     * The ViewModel passes 0 when the adapter gives a null position.
     */
    fun onPeriodBound(period: PeriodView, isActual: Boolean, position: Int)
    fun onPeriodSelected(period: PeriodView)
    fun selectActualPeriod()
    fun onLoadFinished()
    fun setUnits(list: List<UnitView>?)
}
