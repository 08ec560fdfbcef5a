package calendar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import config.AppConfig
import kotlinx.coroutines.launch
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.domain.usecase.publish.GetPublishUseCase
import pe.com.priririo.cubicol.features.base.BaseViewModel
import pe.com.priririo.cubicol.model.CalendarPublicationView
import pe.com.priririo.cubicol.model.CreateEventMarkerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The school calendar: the days that have publications (markers, from the server), the picked day
 * ("yyyy-MM-dd", today at first), that day's publications with their type chips, and the use case that
 * opens one publication.
 */
class CalendarViewModel(private val api: SchoolApi, val session: AppConfig, val useCase: GetPublishUseCase) :
    BaseViewModel<CalendarNavigator>() {

    val dateText = MutableLiveData<String>()
    val eventMarkersLiveData = MutableLiveData<List<CreateEventMarkerView>>()
    val selectedDateLiveData = MutableLiveData<String>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val publicationsLiveData = MutableLiveData<List<CalendarPublicationView>>()
    val errorLiveData = MutableLiveData<String>()

    /** The picked day's publications, filtered by type; a tap opens one. */
    val publicationAdapter = PublicationAdapter { item, position -> navigator?.onPublicationClick(item, position) }

    /** One chip per publication type of the picked day; a tap filters the list by that type. */
    val filterAdapter = FilterChips { item -> navigator?.onPublicationFiltered(item) }

    /** Loads the calendar's marked days and picks today. */
    fun loadEvents() = fetchMarkers(SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date()))

    /** Loads the marked days again and shows the picked day's publications anew. */
    fun loadPublications() = fetchMarkers(selectedDateLiveData.value)

    private fun fetchMarkers(day: String?) {
        loadingLiveData.value = true
        viewModelScope.launch {
            runCatching { api.calendarEvents(session.getStudentId(), session.getYearId()) }
                .onSuccess { markers ->
                    eventMarkersLiveData.value = markers
                    if (day != null) selectedDateLiveData.value = day
                }
                .onFailure { errorLiveData.value = "No se pudo cargar el calendario: ${it.message}" }
            loadingLiveData.value = false
        }
    }

    fun showPublications(list: List<CalendarPublicationView>) {
        publicationsLiveData.value = list
    }
}
