/*
 * Drives a month calendar whose marked days carry publications, and loads a publication's detail
 * when the user clicks it. onCreate links the view model back to this fragment as its
 * CalendarNavigator and starts loadEvents. onFragmentViewReady then wires the header, arrows and
 * decorator and subscribes observer classes to the view model's LiveData; those observers and
 * listeners call back into navigator methods here. showDate looks up the marker for a yyyy-MM-dd
 * day, shows its publications and rebuilds the filter list with one entry per distinct typeDes.
 * onPublicationClick marks the item read and runs GetPublishUseCase, whose result goes to
 * PublishCallback.
 */
package pe.com.priririo.cubicol.features.ui.calendar

import app.adapters.ClickDispatcher
import com.prolificinteractive.materialcalendarview.CalendarDay
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import calendar.BackPressedCallback
import calendar.CalendarNavigator
import calendar.CalendarViewModel
import calendar.DateChangedListener
import calendar.ErrorObserver
import calendar.LoadingObserver
import calendar.MarkersObserver
import calendar.MonthArrowListener
import calendar.PublicationsObserver
import calendar.PublishCallback
import calendar.SelectedDateObserver
import config.AppConfig
import databinding.FragmentMyCalendarEventBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pe.com.priririo.cubicol.domain.usecase.publish.GetPublishUseCase
import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.com.priririo.cubicol.features.widget.calendar.MyEventDecorator
import pe.com.priririo.cubicol.model.CalendarPublicationView
import pe.com.priririo.cubicol.model.CreateEventMarkerView
import pe.cubicol.android.nsfatima.R

class MyCalendarEventFragment : BaseFragment<FragmentMyCalendarEventBinding, CalendarViewModel?>(), CalendarNavigator {

    override fun getBindingVariable(): Int
        = 78

    override fun getLayoutId(): Int
        = R.layout.fragment_my_calendar_event

    val session: AppConfig by inject()
    /**
     * Reading session here resolves the lazy Koin injection while the fragment is being
     * constructed, so the colour is fixed at that moment.
     */
    val colorHex = session.getPrimaryColor()

    val showArrow = true
    /**
     * Set to false at the end of onFragmentViewReady; no code shown here reads it.
     */
    var isFirstLoad = true
    val title: String = ""
    val subtitle: String = ""
    val viewModel: CalendarViewModel by viewModel()

    override fun getMyViewModel(): CalendarViewModel
        = viewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        System.out.println("## ACTIVITY CREATED")
    }

    /**
     * navigator is assigned before loadEvents so results can reach this fragment. Because LiveData
     * keeps its last value, observers registered later in onFragmentViewReady still receive data
     * that arrived before the view existed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myViewModel.navigator = this
        myViewModel.loadEvents()

        session.setCacheEnabled(false)

        println("### ONCREATE")
    }

    override fun showMessage(msg: String) {
        showToast(msg)
    }

    var navController: NavController? = null

    //---used by CalendarNavigator
    override fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            viewDataBinding.loadingLayout.root.visibility = View.VISIBLE
        } else {
            viewDataBinding.loadingLayout.root.visibility = View.GONE
        }
    }

    var showBadge = false

    /**
     * Holds the last day passed to showDate, in yyyy-MM-dd form. It lives on the fragment rather
     * than the view, so it survives view recreation: onFragmentViewReady reloads publications when
     * it is set, and updateCurrentDate parses it.
     */
    var selectedDate: String? = null

    /**
     * [day] must be yyyy-MM-dd or parse throws. The header shows the same day as "dd MMM yyyy", with
     * the month name in the device locale.
     */
    fun showDate(day: String) {
        println("## EL DIA A BUSCAR ES: ${day}")
        val sf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        var date: Date
        date = sf.parse(day)
        val outputDate = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date)
        myViewModel.dateText.value = outputDate
        selectedDate = day

        // Markers match only on exact string equality, so dateStr must use the same zero-padded
        // yyyy-MM-dd form as day.
        val pickedEventMarkerView = eventMarkers.find { it.dateStr == day }
        if (pickedEventMarkerView == null){
            // A day without a marker has nothing to load: the loading view goes off, and the last
            // day's publications and filters go.
            myViewModel.navigator?.setLoadingVisible(false)
            myViewModel.showPublications(ArrayList())
            myViewModel.filterAdapter.items.clear()
            myViewModel.filterAdapter.notifyChanged()

        }
        // A marker whose act is null changes nothing here, so the previous day's publications and
        // filters stay on screen.
        if (pickedEventMarkerView != null) {
            var act = pickedEventMarkerView.act
            if (act != null) {

                myViewModel.showPublications(act)
                // Keeps the first publication of each typeDes in list order. For example, types
                // [A, CV, A] yield two filter entries, the first A item and then CV, and all null
                // typeDes values share one entry.
                val seen: HashSet<String?> = HashSet()
                val distinctList: MutableList<CalendarPublicationView> = ArrayList()
                for (obj in act) {
                    //This will return whether the object is added or not. If an object is already there it will return false.
                    val isAdded: Boolean = seen.add(obj.typeDes)

                    //if object added then only add in the list
                    if (isAdded) {
                        distinctList.add(obj)
                    }
                }
                val filterAdapter = myViewModel.filterAdapter
                // Clears any chip selected for the previous day so that no filter looks active on
                // the new list.
                filterAdapter.selectedPosition = RecyclerView.NO_POSITION
                val filterItems = filterAdapter.items
                // The adapter's own list is refilled in place, and notifyChanged then redraws it.
                filterItems.clear()
                filterItems.addAll(distinctList)
                filterAdapter.notifyChanged()
            }

        }
    }

    override fun onFragmentViewReady(view: View) {

        (activity as MainActivity).setToolbarColor(colorHex)
        (activity as MainActivity).setupToolbar()

        val callback = BackPressedCallback(this)
        val dispatcher = requireActivity().onBackPressedDispatcher
        dispatcher.addCallback(viewLifecycleOwner, callback)

        val primaryColor = session.getPrimaryColor()
        // Color.parseColor throws IllegalArgumentException if the stored primary colour is not a
        // valid colour string.
        viewDataBinding.headerView.background.setTint(Color.parseColor(primaryColor))

        // The decorator receives the list object that markedDays holds right now.
        viewDataBinding.calendarView.addDecorator(MyEventDecorator(Color.RED, markedDays))

        // Only true when the view is rebuilt after a day was chosen; on the first creation
        // selectedDate is still null and nothing reloads here.
        if(selectedDate != null){
            println("## EL ULTIMO DIA ES: ${selectedDate}")
            myViewModel.loadPublications()
        }

        if (showArrow) {
            viewDataBinding.prevArrow.drawable.setTint(Color.parseColor(session.getAccentColor()))
        }
        viewDataBinding.todayButton.drawable.setTint(ContextCompat.getColor(viewDataBinding.todayButton.context, R.color.White))
        if (showBadge) {
            viewDataBinding.nextArrow.drawable.setTint(Color.parseColor(session.getAccentColor()))
            viewDataBinding.badgeView.visibility = View.VISIBLE
        } else {
            viewDataBinding.nextArrow.drawable.setTint(ContextCompat.getColor(viewDataBinding.todayButton.context, R.color.White))
            viewDataBinding.badgeView.visibility = View.GONE
        }
        // The same listener class serves both arrows, told apart by its second argument: 0 for
        // prevArrow and 1 for nextArrow.
        viewDataBinding.prevArrow.setOnClickListener(MonthArrowListener(this, 0))
        viewDataBinding.todayButton.setOnClickListener(ClickDispatcher(14, this))
        viewDataBinding.nextArrow.setOnClickListener(MonthArrowListener(this, 1))

        viewDataBinding.calendarView.setOnDateChangedListener(DateChangedListener(this))
        System.out.println("## FRAGMENTVIEW-READY")
        // Both the displayed month and the selection start at the current moment, before any
        // observer is attached.
        Calendar.getInstance().also {
            viewDataBinding.calendarView.setCurrentDate(it)
            viewDataBinding.calendarView.setSelectedDate(it)
        }
        // Navigation.findNavController throws if the activity has no nav_host_fragment view or
        // that view has no NavController.
        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
        // Because these observers are bound to viewLifecycleOwner, they are removed when the view
        // is destroyed and added again on the next onFragmentViewReady, so callbacks never double
        // up.
        myViewModel.eventMarkersLiveData.observe(viewLifecycleOwner, MarkersObserver(this))
        myViewModel.selectedDateLiveData
            .observe(viewLifecycleOwner, SelectedDateObserver(this))
        myViewModel.loadingLiveData.observe(viewLifecycleOwner, LoadingObserver(this))
        myViewModel.publicationsLiveData
            .observe(viewLifecycleOwner, PublicationsObserver(this))
        myViewModel.errorLiveData.observe(viewLifecycleOwner, ErrorObserver(this))

        isFirstLoad = false
    }



    /**
     * Both lists start empty, so showDate called before markers arrive takes the no-marker branch.
     */
    var eventMarkers: List<CreateEventMarkerView> = ArrayList<CreateEventMarkerView>()
    var markedDays: List<CalendarDay> = ArrayList<CalendarDay>()


    override fun onResume() {
        super.onResume()
        (activity as MainActivity).showBottomNav()
        (activity as MainActivity).setToolbarTitle("Calendario")
    }

    @SuppressLint("SimpleDateFormat")
    override fun onTodayRequested() {
        // This pattern with the default locale produces the same yyyy-MM-dd form that showDate
        // parses and that markers are matched against, using today in the default time zone.
        val df = SimpleDateFormat("yyyy-MM-dd")
        val formattedDate: String = df.format(Calendar.getInstance().getTime())
        println("## LA FECHA A BUSCAR ES: ${formattedDate}")
        showDate(formattedDate)
    }


    var currentIndex = 0

    var selectedIndex = 0

    companion object {
        const val DEFAULT_INDEX = 0
    }


    @SuppressLint("SimpleDateFormat")
    override fun updateCurrentDate() {
        val date: Date
        try {
            // If selectedDate is null or not in yyyy-MM-dd form, parse throws and the empty catch
            // leaves the calendar's current date unchanged.
            date = SimpleDateFormat("yyyy-MM-dd").parse(selectedDate)
            viewDataBinding.calendarView.setCurrentDate(date)
        } catch (e: Exception) {
        }
    }

    override fun onPublicationFiltered(item: CalendarPublicationView) {
        val filter = item.type
        val adapter = myViewModel.publicationAdapter
        // An empty type runs no filter, so the adapter keeps whatever filter it last applied.
        if (filter.isNotEmpty()) adapter.PublicationFilter().filter(filter)
    }

    override fun onPublicationClick(item: CalendarPublicationView, position: Int) {
        selectedIndex = 0

        println("### EL ITEM SELECCIONADO ES :$item")
        // The item is flagged "S" and selected locally before the request starts, so the list
        // reflects the click even if the request fails.
        item.reade = "S"
        val adapter = myViewModel.publicationAdapter
        adapter.select(position)

        // pt_course is compared with "s" case-insensitively, so both "S" and "s" take the course
        // branch.
        if (item.pt_course.equals("s", true)) {
            val codeCur = item.course
            val gcCurCompleteId = item.finalGroup
            val codePeriod = item.period
            val codeUnit = item.unit
            val codeSession = item.session

            val codeSalon = item.salon
            val pId = item.publication
            // The loading state is switched on before the use case runs; PublishCallback receives
            // the result on the view model's scope.
            myViewModel.showLoading(true)
            val session = myViewModel.session
            val isFam: Boolean = session.getProfileType().equals("FAM", true)
            // Family profiles also send the cycle id; other profiles send null there.
            if (isFam) {
                // This call and the one below differ in one argument only: the one after
                // codeSession is the user's cycle id here and null below.
                myViewModel.useCase.invoke(myViewModel.viewModelScope,
                    GetPublishUseCase.Params(session.getInstitutionId(), session.getUserCode(),
                        session.getProfileType(), session.getFamilyCycleId(), session.getYearId(), session.getPeriodId(), session.getCareerId(), session.getBranchId(), 100, "0", session.getStudentId(),
                        "curso", codeSalon, codeCur, gcCurCompleteId, codePeriod, codeUnit, codeSession, session.getCycleId(), null, pId), PublishCallback(myViewModel))
            } else {
                myViewModel.useCase.invoke(myViewModel.viewModelScope,
                    GetPublishUseCase.Params(session.getInstitutionId(), session.getUserCode(),
                        session.getProfileType(), session.getFamilyCycleId(), session.getYearId(), session.getPeriodId(), session.getCareerId(), session.getBranchId(), 100, "0", session.getStudentId(),
                        "curso", codeSalon, codeCur, gcCurCompleteId, codePeriod, codeUnit, codeSession, null, null, pId), PublishCallback(myViewModel))
            }


        } else {
            val codePUB_ID = item.publication
            myViewModel.showLoading(true)
            val session = myViewModel.session
            val isFam = session.getProfileType().equals("FAM", true)
            // Unlike the course branch, the fourth argument here depends on the profile: the
            // family cycle id for FAM and the user's own cycle id otherwise. All course fields are
            // null, and the call ends with the publication id and "N".
            myViewModel.useCase.invoke(myViewModel.viewModelScope,
                GetPublishUseCase.Params(session.getInstitutionId(), session.getUserCode(),
                    session.getProfileType(), if (isFam) session.getFamilyCycleId() else session.getCycleId(), session.getYearId(), session.getPeriodId(), session.getCareerId(), session.getBranchId(),
                    2, "0", session.getStudentId(), null, null, null, null, null, null, null, null, null, codePUB_ID, "N"), PublishCallback(myViewModel))


        }
    }



}
