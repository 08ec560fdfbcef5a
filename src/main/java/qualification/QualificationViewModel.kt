package qualification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.adapters.AttendanceAnnualAdapter
import app.adapters.CourseNoteAdapter
import app.adapters.StatisticsNoteAdapter
import config.AppConfig
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.domain.usecase.downloadQualification.GetDownloadQualificationFileUseCase
import pe.com.priririo.cubicol.features.base.BaseViewModel
import pe.com.priririo.cubicol.features.base.Event
import pe.com.priririo.cubicol.model.AttendanceAnnualView
import pe.com.priririo.cubicol.model.CategoryCourseView
import pe.com.priririo.cubicol.model.ConductAnnualView
import pe.com.priririo.cubicol.model.QualificationInternalCourseView
import pe.com.priririo.cubicol.model.StatisticsNoteView

/** The annual report card of the student: courses, conduct, attendance, statistics and its PDF. */
class QualificationViewModel(
    private val api: SchoolApi,
    val preferences: AppConfig,
    val downloadUseCase: GetDownloadQualificationFileUseCase
) : BaseViewModel<QualificationNavigator>() {

    val pendingState = MutableLiveData<Boolean>()
    val pdfPermission = MutableLiveData<Boolean>()
    /** The name of a PDF just saved, to look for in the app's files. */
    val checkFilesState = MutableLiveData<Event<String>>()
    val summaryData = MutableLiveData<Event<SummaryRequest>>()
    val errorState = MutableLiveData<Event<String>>()

    private val courses = ArrayList<CategoryCourseView>()
    private val conduct = ArrayList<ConductAnnualView>()
    private val attendance = ArrayList<AttendanceAnnualView>()
    private val statistics = ArrayList<StatisticsNoteView>()
    private var savingFile: String? = null

    val adapterCourses = CourseNoteAdapter(
        courses,
        { item, position -> navigator?.onCourseItemClicked(item, position) },
        { item, cell -> showSummary(item, null, item.name, COURSE_CELLS.indexOf(cell)) },
        { item, cell -> showSummary(null, item, item.name, INNER_CELLS.indexOf(cell)) }
    )
    val adapterConduct = ConductNoteAdapter(conduct) { item, position -> navigator?.onConductItemClicked(item, position) }
    // The row's own click listener already turns the row over and redraws it.
    val adapterAttendance = AttendanceAnnualAdapter(attendance) { _, _ -> }
    val adapter = StatisticsNoteAdapter(statistics) { item, position -> navigator?.onStatisticsItemClicked(item, position) }

    fun loadQualifications() {
        showLoading(true)
        val student = preferences.getStudentCode()
        val year = preferences.getYear()
        viewModelScope.launch {
            runCatching {
                val coursesCall = async { api.reportCourses(student, year) }
                val conductCall = async { api.reportConduct(student, year) }
                val attendanceCall = async { api.reportAttendance(student, year) }
                val statisticsCall = async { api.reportStatistics(student, year) }
                val status = async { api.reportCardStatus(student, year) }
                courses.replace(coursesCall.await()); conduct.replace(conductCall.await())
                attendance.replace(attendanceCall.await()); statistics.replace(statisticsCall.await())
                status.await()
            }.onSuccess { status ->
                adapterCourses.notifyDataSetChanged()
                adapterConduct.notifyDataSetChanged()
                adapterAttendance.notifyDataSetChanged()
                adapter.notifyDataSetChanged()
                navigator?.setListHidden(statistics.isEmpty())
                pendingState.value = status.pending
                pdfPermission.value = status.pdfEnabled
            }.onFailure {
                errorState.value = Event("No se pudo cargar la calificación")
            }
            showLoading(false)
        }
    }

    private fun <T> ArrayList<T>.replace(items: List<T>) { clear(); addAll(items) }

    /** The competencies of a course in the period of the tapped cell (its 5th cell is the year). */
    private fun showSummary(course: CategoryCourseView?, inner: QualificationInternalCourseView?, name: String?, cell: Int) {
        val period = if (cell in 0..3) "${cell + 1}" else "F"
        showLoading(true)
        viewModelScope.launch {
            runCatching { api.reportCompetencies(preferences.getStudentCode(), name ?: "", period) }
                .onSuccess { summaryData.value = Event(SummaryRequest(course, inner, ArrayList(it), period)) }
                .onFailure { errorState.value = Event("No se pudo cargar el resumen") }
            showLoading(false)
        }
    }

    /** The PDF came (or not): the screen saves it into the app's files. */
    fun onPdfDownloaded(result: Result<Pair<ResponseBody, String>>) {
        result.onSuccess { (stream, name) ->
            savingFile = name
            navigator?.savePdf(stream, name)
        }.onFailure {
            showLoading(false)
            navigator?.showPdfNotFoundError()
        }
    }

    /** The screen's background work; when a save ends, the saved file is looked for. */
    fun showLoadingBG(show: Boolean) {
        showLoading(show)
        if (!show) savingFile?.let {
            savingFile = null
            update(checkFilesState, Event(it))
        }
    }

    companion object {
        private val COURSE_CELLS = listOf("first", "second", "third", "fourth", "fifth")
        private val INNER_CELLS = listOf("lab", "labAp", "att", "attAp", "avg")
    }
}
