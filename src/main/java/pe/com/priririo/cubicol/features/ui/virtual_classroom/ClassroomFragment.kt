/*
 * Lists the student's courses and academic periods in the virtual classroom and routes course taps
 * onward. The view model starts loading periods when the fragment is created. As its navigator,
 * the fragment receives callbacks for bound and selected periods, unit lists and course clicks.
 * Counters make the first period selection automatic: selectActualPeriod taps the current period's
 * row once, and only that first selection may open a notification sheet for the course named in a
 * JSON "notifyBundle" argument. Units and the selected period travel in bundles to the unit
 * chooser, course detail or teacher screen.
 */
package pe.com.priririo.cubicol.features.ui.virtual_classroom

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import classroom.ClassroomNavigator
import classroom.ClassroomViewModel
import com.google.gson.Gson
import databinding.FragmentClassroomBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import pe.cubicol.android.nsfatima.R
import pe.com.priririo.cubicol.domain.usecase.virtualClassRoom.GetVCPeriodUseCase
import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.com.priririo.cubicol.features.dialog.chooseUnit.ChooseUnitDialogFragment
import pe.com.priririo.cubicol.features.dialog.newClassNotification.NotClassBottomSheet
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.com.priririo.cubicol.model.CourseView
import pe.com.priririo.cubicol.model.PeriodView
import pe.com.priririo.cubicol.model.PushData
import pe.com.priririo.cubicol.model.UnitView

class ClassroomFragment : BaseFragment<FragmentClassroomBinding, ClassroomViewModel>(), ClassroomNavigator {

    private val viewModel: ClassroomViewModel by viewModel()

    private lateinit var navController: NavController
    /**
     * Units of the selected period; whether it is empty decides between the unit chooser and
     * direct navigation when a course is tapped.
     */
    private val units = ArrayList<UnitView>()
    /**
     * Period put into every outgoing bundle; null until a period list arrives or a period is
     * selected.
     */
    private var selectedPeriod: PeriodView? = null
    /**
     * Set only when notifyBundle names a course in the loaded list, and read only behind an
     * isInitialized check.
     */
    private lateinit var mCourseDataToNotify: CourseView
    /**
     * Adapter position of the current period as reported by onPeriodBound; 0 until then.
     */
    private var selectedPosition: Int? = 0
    private var periodChangeCount = 0
    /**
     * While this is 0, the period and unit observers may overwrite selectedPeriod and units; after
     * the automatic selection they leave both to user choices and setUnits.
     */
    private var autoSelectCount = 0

    override fun getLayoutId(): Int
        = R.layout.fragment_classroom

    override fun getMyViewModel(): ClassroomViewModel
        = viewModel

    override fun getBindingVariable(): Int
        = 6

    /**
     * Sets the navigator before starting the period request so the view model can call back into
     * this fragment. Because this runs in onCreate, the request is made once per fragment
     * instance, not each time the view is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Set Navigator
        viewModel.navigator = this

        viewModel.apply {
            periodNumberLive.value = appConfig.getPeriodNumber()
            userNameLiveData.value = appConfig.getUserName()

            getPeriodActual()
            val params = GetVCPeriodUseCase.Params(appConfig.getStudentCode())
            getVCPeriodUseCase.invoke(viewModelScope, params) { result ->
                handlePeriodsResult(result)
            }
        }
    }

    override fun onFragmentViewReady(view: View) {
        (activity as MainActivity).apply {
            showBottomNav()
        }
        // Clears any course chosen on an earlier visit each time the view is set up.
        viewModel.appConfig.setSelectedCourseId("")

        viewModel.coursesLiveData.observe(viewLifecycleOwner) { list ->
            if (list != null) {
                viewModel.refreshing = false

                viewModel.shouldShowEmptyView(list.isEmpty())
                viewModel.showErrorCause(false)
                // The adapter's list is replaced wholesale and fully redrawn on every emission.
                viewModel.courseAdapter.apply {
                    courses.apply {
                        clear()
                        addAll(list)
                    }
                    notifyDataSetChanged()
                }

                if(list.isNotEmpty()) {
                    viewDataBinding.emptyView.root.visibility = View.GONE

                    val notifyBundle = arguments?.getString("notifyBundle")
                    if(notifyBundle != null) {
                        // The argument is PushData JSON whose course field is matched against
                        // courseId; with no match, mCourseDataToNotify stays unset and no sheet is
                        // shown.
                        val data = Gson().fromJson(notifyBundle, PushData::class.java)
                        val myCourse = list.find { it.courseId == data.course }
                        if (myCourse != null) {
                            mCourseDataToNotify = myCourse
                        }
                    }
                } else {
                    viewDataBinding.emptyView.root.visibility = View.VISIBLE
                }
            }
        }

        viewModel.periodsLiveData.observe(viewLifecycleOwner) { list ->
            if (list != null) {
                viewModel.refreshing = false

                viewModel.shouldShowEmptyView(list.isEmpty())
                viewModel.showErrorCause(false)
                viewModel.periodAdapter.updatePeriods(list)

                if (list.isNotEmpty()) {
                    // Before the automatic selection, the first period becomes the default, so
                    // taps made in the meantime still carry a period.
                    if(autoSelectCount < 1) selectedPeriod = list[0]
                    viewModel.run {
                        viewModelScope.launch { loadPeriods() }
                    }
                }
            }
        }

        viewModel.unitsLiveData.observe(viewLifecycleOwner) { list ->
            if (list != null && autoSelectCount < 1) {
                units.apply {
                    clear()
                    addAll(list)
                }
            }
        }

        //SETUP NAVIGATION
        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navController.popBackStack()
            }
        })

        //FILTER LIVEDATA LISTENER
        viewModel.filterLiveData.observe(viewLifecycleOwner) { isFilter ->
            if (isFilter) {
            }
        }

        viewModel.eventLiveData.observe(viewLifecycleOwner) { }
    }

    /**
     * *****************************************************************************************************************************************
     * INTERFACE ACTION
     *******************************************************************************************************************************************/

    override fun onCourseClicked(courseV: CourseView) {
        if (units.size > 0) {
            ChooseUnitDialogFragment().apply {
                arguments = bundleOf(
                    "teacherBundle" to courseV,
                    "UnitsKey" to this@ClassroomFragment.units,
                    "PeriodKey" to selectedPeriod
                )
            }.show(
                childFragmentManager,
                "MY_CHOOSE_UNIT_DIALOG_FRAGMENT"
            )
        } else {
            navController.navigate(
                R.id.courseDetailFragment,
                bundleOf(
                    "teacherBundle" to courseV,
                    "PeriodKey" to selectedPeriod
                )
            )
        }
    }

    override fun openTeacherScreen(courseV: CourseView) {
        navController.navigate(
            R.id.teacherFragment,
            bundleOf(
                "teacherBundle" to courseV,
                "UnitsKey" to units,
                "PeriodKey" to selectedPeriod
            )
        )
    }

    override fun onPeriodBound(period: PeriodView, isActual: Boolean, position: Int) {
        // Only a row flagged as the current period records its position; if several rows are
        // flagged, the last one bound wins.
        if (isActual) {
            selectedPosition = position
        }
    }

    override fun onPeriodSelected(period: PeriodView) {
        // Store the date range of the selected period
        viewModel.apply {
            examDateIniLiveData.value = period.dateIniParser
            deliverableDateEndLiveData.value = period.dateFinParser
        }
        selectedPeriod = period

        periodChangeCount += 1
        // Only the first selection, normally the automatic one, opens the notification sheet, and
        // only when "notifyBundle" was passed for a course of the list.
        if(periodChangeCount <= 1) {
            // Needs both the argument and a course found by the courses observer. If the courses
            // arrive after this first selection, the counter has already passed 1 and the sheet is
            // never shown.
            arguments?.getString("notifyBundle")?.takeIf { ::mCourseDataToNotify.isInitialized }?.let { notifyBundle ->
                NotClassBottomSheet().apply {
                    arguments = bundleOf(
                        "notifyBundle" to notifyBundle,
                        "PeriodKey" to selectedPeriod,
                        "courseDataBundle" to mCourseDataToNotify
                    )
                }.show(
                    childFragmentManager,
                    "MY_NEW_CLASS_NOT_DIALOG_FRAGMENT"
                )
            }
        }
    }

    override fun selectActualPeriod() {
        // Incremented before the check, so only the first call taps a row. If that row is not laid
        // out yet, findViewHolderForAdapterPosition returns null, nothing is tapped, and later
        // calls do not retry.
        autoSelectCount += 1
        if(autoSelectCount <= 1) {
            // For example, if the current period was bound at position 2, the third row is tapped;
            // if no row was flagged, the first row is tapped.
            viewDataBinding.rvPeriods.findViewHolderForAdapterPosition(selectedPosition ?: 0)?.itemView?.performClick()
        }
    }

    override fun onLoadFinished() {

    }

    /**
     * Replaces the units wholesale; null clears them, which sends later course taps straight to
     * course detail.
     */
    override fun setUnits(list: List<UnitView>?) {
        units.clear()
        units.addAll(list ?: ArrayList())
    }

    override fun onResume() {
        // Runs on every resume, so the toolbar and its title are set again when the user returns
        // from another screen.
        super.onResume()
        (activity as MainActivity).apply {
            showToolbar()
            setToolbarTitle("Aula Virtual")
        }
    }

    companion object { const val defaultIndex = 0 }

}
