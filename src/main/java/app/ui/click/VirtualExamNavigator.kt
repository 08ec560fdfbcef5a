package app.ui.click

import pe.com.priririo.cubicol.model.PeriodView
import pe.com.priririo.cubicol.model.VirtualExamView

/** The online exams screen, as its ViewModel reaches it. */
interface VirtualExamNavigator {
    fun onExamClicked(exam: VirtualExamView)
    fun onPeriodSelected(period: PeriodView, isSelected: Boolean, position: Int)
    fun clickFirstItem()
    fun onPeriodChanged(period: PeriodView)
}
