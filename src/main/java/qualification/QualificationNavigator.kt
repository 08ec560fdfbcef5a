package qualification

import okhttp3.ResponseBody
import pe.com.priririo.cubicol.model.AttendanceAnnualView
import pe.com.priririo.cubicol.model.CategoryCourseView
import pe.com.priririo.cubicol.model.CompetencyView
import pe.com.priririo.cubicol.model.ConductAnnualView
import pe.com.priririo.cubicol.model.QualificationInternalCourseView
import pe.com.priririo.cubicol.model.StatisticsNoteView

/** The report card screen, as its ViewModel and listeners reach it. */
interface QualificationNavigator {
    fun savePdf(stream: ResponseBody, fileName: String)
    fun onConductItemClicked(item: ConductAnnualView, position: Int)
    fun onCourseItemClicked(item: CategoryCourseView, position: Int)
    fun onAttendanceItemClicked(item: AttendanceAnnualView, position: Int)
    fun onStatisticsItemClicked(item: StatisticsNoteView, position: Int)
    fun setListHidden(state: Boolean)
    fun showPdfNotFoundError()
    fun showInternalSummary(catView: QualificationInternalCourseView, list: ArrayList<CompetencyView>?, period: String)
    fun showCourseSummary(catView: CategoryCourseView, list: ArrayList<CompetencyView>?, period: String)
}
