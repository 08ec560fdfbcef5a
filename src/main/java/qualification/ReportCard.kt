package qualification

import pe.com.priririo.cubicol.model.CategoryCourseView
import pe.com.priririo.cubicol.model.CompetencyView
import pe.com.priririo.cubicol.model.QualificationInternalCourseView

/** The report card's state on the server: pending courses, and whether its PDF may be downloaded. */
data class ReportCardStatus(val pending: Boolean = false, val pdfEnabled: Boolean = false)

/** The name of a report card PDF on the server. */
data class ReportCardFile(val fileName: String = "")

/** A grade cell tapped: the course (or inner course), its competencies and the period. */
data class SummaryRequest(
    val course: CategoryCourseView?,
    val internalCourse: QualificationInternalCourseView?,
    val competencies: ArrayList<CompetencyView>,
    val period: String
)
