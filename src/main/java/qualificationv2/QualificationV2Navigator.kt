package qualificationv2

import pe.com.priririo.cubicol.model.PeriodView

/** The report card by period, as its ViewModel reaches it. */
interface QualificationV2Navigator {
    fun loadPeriodPage(period: PeriodView)
    fun onActualPeriodFound(period: PeriodView, isActualPeriod: Boolean, index: Int)
    fun clickActualPeriod()
}
