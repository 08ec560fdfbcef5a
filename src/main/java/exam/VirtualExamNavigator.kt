package exam

import pe.com.priririo.cubicol.model.PeriodView
import pe.com.priririo.cubicol.model.VirtualExamView

/** The online exams screen, as its ViewModel reaches it. */
interface VirtualExamNavigator {
    fun onExamClicked(exam: VirtualExamView)
    fun onActualPeriodFound(period: PeriodView, isActualPeriod: Boolean, position: Int)
    fun clickFirstItem()
    fun onPeriodChanged(period: PeriodView)
}
