/*
 * Keeps the online exams screen's data. handlePeriods loads the year's periods into periodAdapter,
 * and the adapter's period callbacks go to the navigator. getCoursesByPeriod loads one period's
 * exams into examItems and examAdapter, and handleExamSelect publishes one course's exams as
 * examSelection. Loading is switched on in getCoursesByPeriod and switched off in
 * handleExamSelect, or when the period list is empty or fails.
 */
package exam

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.adapters.PeriodAdapter
import app.adapters.VirtualExamAdapter
import config.AppConfig
import kotlinx.coroutines.launch
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.domain.usecase.virtualClassRoom.GetVCPeriodUseCase
import pe.com.priririo.cubicol.domain.usecase.virtualExam.GetVirtualExamSelectUseCase
import pe.com.priririo.cubicol.features.base.BaseViewModel
import pe.com.priririo.cubicol.model.PeriodView
import pe.com.priririo.cubicol.model.VirtualExamView

/**
 * The online exams: the periods of the year and, for the period picked, the courses that have
 * exams; the exams of the course picked are the selection.
 */
class VirtualExamViewModel(
    val session: AppConfig,
    val getVCPeriodUseCase: GetVCPeriodUseCase,
    val getVirtualExamSelectUseCase: GetVirtualExamSelectUseCase,
    private val api: SchoolApi
) : BaseViewModel<VirtualExamNavigator>() {

    val headerInfo = MutableLiveData<String>()
    val periods = MutableLiveData<List<PeriodView>>()
    val exams = MutableLiveData<List<VirtualExamView>?>()
    val examSelection = MutableLiveData<List<VirtualExamView>>()

    /**
     * Only the last two callbacks do anything: a changed period reaches onPeriodChanged, and the
     * current period is reported with its index, or 0 when the adapter gives none.
     */
    val periodAdapter = PeriodAdapter(
        ArrayList(),
        { },
        { },
        { period -> navigator?.onPeriodChanged(period) },
        { period, isActual, index -> navigator?.onActualPeriodFound(period, isActual, index ?: 0) }
    )
    /**
     * The same list is handed to examAdapter; getCoursesByPeriod refills it in place and then
     * notifies the adapter.
     */
    private val examItems = ArrayList<VirtualExamView>()
    val examAdapter = VirtualExamAdapter(examItems) { exam -> navigator?.onExamClicked(exam) }

    fun handlePeriods(result: Result<List<PeriodView>>) {
        result.onSuccess { list ->
            periodAdapter.updatePeriods(list)
            // A non-empty list leaves loading on for the next step; an empty one stops it here and
            // shows the empty view.
            if (list.isNotEmpty()) periods.value = list else showLoading(false)
            shouldShowEmptyView(list.isEmpty())
        }.onFailure {
            showLoading(false)
            showErrorCause(true)
        }
    }

    /** The courses with exams of a period. */
    fun getCoursesByPeriod(periodNum: String?) {
        showLoading(true)
        viewModelScope.launch {
            // A null period is sent as an empty string.
            runCatching { api.virtualExams(periodNum ?: "") }
                .onSuccess { list ->
                    examItems.clear()
                    examItems.addAll(list)
                    examAdapter.notifyDataSetChanged()
                    exams.value = list
                }
                .onFailure {
                    showErrorCause(true)
                    // Null, unlike an empty success list, marks the failure; examItems keep the
                    // previous rows.
                    exams.value = null
                }
        }
    }

    suspend fun reloadExamSelect(params: GetVirtualExamSelectUseCase.Params) {
        // runCatching turns any exception from the use case into a failure, which handleExamSelect
        // shows as no exams.
        handleExamSelect(runCatching { getVirtualExamSelectUseCase.run(params) })
    }

    fun handleExamSelect(result: Result<List<VirtualExamView>>) {
        showLoading(false)
        // Loading always stops here; a failed result becomes an empty list, so observers can't
        // tell an error from a course without exams.
        examSelection.value = result.getOrElse { emptyList() }
    }
}
