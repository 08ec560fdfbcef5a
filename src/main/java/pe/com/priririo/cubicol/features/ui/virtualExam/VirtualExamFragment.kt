/*
 * Lists exams by period and course and opens the exam detail for the chosen pair. When the view is
 * ready it loads the header info and the student's periods; each periods emission loads courses
 * for the period at selectedPosition and starts an initial exam load. The navigator callbacks
 * record periodNumber, courseId and selectedPosition, which later loads and the next button read.
 * The exams LiveData ends the loading state, and the first examSelection emission clicks the
 * period row at selectedPosition once.
 */
package pe.com.priririo.cubicol.features.ui.virtualExam

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentVirtualExamBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pe.com.priririo.cubicol.domain.usecase.virtualClassRoom.GetVCPeriodUseCase
import pe.com.priririo.cubicol.domain.usecase.virtualExam.GetVirtualExamSelectUseCase
import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.com.priririo.cubicol.model.PeriodView
import pe.com.priririo.cubicol.model.VirtualExamView
import pe.cubicol.android.nsfatima.R
import config.AppConfig
import exam.VirtualExamNavigator
import exam.VirtualExamViewModel

class VirtualExamFragment : BaseFragment<FragmentVirtualExamBinding, VirtualExamViewModel>(), VirtualExamNavigator {

    lateinit var navController: NavController

    /**
     * Index into the periods list, set only by onActualPeriodFound; readers treat null as 0.
     */
    private var selectedPosition: Int? = DEFAULT_PERIOD_POSITION
    /**
     * Counts clickFirstItem calls and is never reset, so the automatic click happens once per
     * fragment instance.
     */
    private var reloadCount = 0
    /**
     * Set by onPeriodChanged; courseId is set by onExamClicked, and the next button needs both.
     */
    private var periodNumber = ""
    private var courseId = ""
    private var isInitialLoad = true
    private val viewModel: VirtualExamViewModel by viewModel()
    private val session : AppConfig by inject()
    companion object {
        private const val DEFAULT_PERIOD_POSITION = 0
    }

    /**
     * Builds the request from the session id, user code, period and assignment id. An initial load
     * launches reloadExamSelect on the view model's scope; any other load goes through the use
     * case with handleExamSelect as its callback. The loading shown here is hidden by the exams
     * observer.
     */
    fun loadExam(period: String, idAssign: String, isInitialLoad: Boolean) {
        val myViewModel = getMyViewModel()
        val appConfig = myViewModel.session
        val profileType = appConfig.getProfileType()
        println("#### EL CODIGO ES: " + appConfig.getUserCode())
        // the result of this profile check is not used
        profileType.equals("FAM", true)
        val userCode = appConfig.getUserCode()
        myViewModel.showLoading(true)
        val params = GetVirtualExamSelectUseCase.Params(appConfig.getSessionId(), userCode, period, idAssign)
        val scope = myViewModel.viewModelScope
        if (isInitialLoad) {
            scope.launch { myViewModel.reloadExamSelect(params) }
        } else {
            myViewModel.getVirtualExamSelectUseCase.invoke(scope, params) { myViewModel.handleExamSelect(it) }
        }
    }

    override fun onFragmentViewReady(view: View) {
        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
        val navBackStackEntry = navController.currentBackStackEntry
        // Any value stored under "key_exam" in this entry's saved state is only printed.
        navBackStackEntry?.savedStateHandle?.getLiveData<Any>("key_exam")?.observe(viewLifecycleOwner) { result ->
            println("keyExam#: $result")
        }
        getMyViewModel().setNavigator(this)
        val myViewModel = getMyViewModel()
        myViewModel.headerInfo.value = myViewModel.session.getHeaderInfo()
        val periodsViewModel = getMyViewModel()
        periodsViewModel.showLoading(true)
        // Periods are requested for the student code, and the result goes to handlePeriods.
        val params = GetVCPeriodUseCase.Params(periodsViewModel.session.getStudentCode())
        periodsViewModel.getVCPeriodUseCase.invoke(periodsViewModel.viewModelScope, params) { periodsViewModel.handlePeriods(it) }

        // The courses load for the entry at selectedPosition, or 0 when null, if the list has it.
        // periodNumber may still be empty here, and " " is passed as the assignment id.
        getMyViewModel().periods.observe(viewLifecycleOwner) {
            it.getOrNull(selectedPosition ?: 0)?.let { period -> getMyViewModel().getCoursesByPeriod(period.periodNum) }
            // Runs on every emission, even when no course load happened. Example: three periods
            // with selectedPosition 5 load no courses, yet this still requests exams for the
            // current periodNumber.
            loadExam(periodNumber, " ", true)
        }

        // Loading ends once the exam list has loaded (an empty one too) or failed.
        getMyViewModel().exams.observe(viewLifecycleOwner) { list ->
          getMyViewModel().showLoading(false)
        }


        // Fires on every examSelection change, but clickFirstItem acts only the first time.
        getMyViewModel().examSelection.observe(viewLifecycleOwner) {
            clickFirstItem()
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navController?.popBackStack()
            }
        })

        getViewDataBinding().backButton.setOnClickListener {
            navController.popBackStack()
        }

        getViewDataBinding().nextButton.setOnClickListener {
            try {
                // Example: a period was chosen but no exam clicked, so courseId is "" and only the
                // toast is shown.
                if(periodNumber.isNotEmpty()&& courseId.isNotEmpty()){
                    // Maps headerSection to the transition name "header_exam" for the
                    // shared-element transition into the detail screen.
                    val extras = FragmentNavigatorExtras(getViewDataBinding().headerSection to "header_exam")
                    val destination = VirtualExamFragmentDirections
                        .actionVirtualExamFragmentToExamDetailFragment(periodNumber,courseId)

                    Navigation.findNavController(getViewDataBinding().nextButton)
                        .navigate(destination,extras)
                }else{
                    Toast.makeText(requireContext(), "debe elegir un curso para visualizar el examen", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                // Exceptions from building or running the navigation are printed and not rethrown,
                // so the click does nothing further.
                e.printStackTrace()
            }
        }


        val context = requireContext()
        // Always returns false, so RecyclerView never treats a child focus request as already
        // handled by the layout manager.
        val layoutM = object : LinearLayoutManager(context) {
            override fun onRequestChildFocus(
                parent: RecyclerView,
                state: RecyclerView.State,
                child: View,
                focused: View?
            ): Boolean {
                return false
            }
        }


        getViewDataBinding().examList.layoutManager = layoutM


        val reload = "##### EL RELOAD EXAM ES :" + session.getReloadExam()
        println(reload)

    }

    /**
     * Records the course and reloads exams for the current period, with the course id as the
     * assignment, through the non-initial path.
     */
    override fun onExamClicked(exam: VirtualExamView) {
        courseId = exam.idCourse
        loadExam(periodNumber, exam.idCourse, false)
    }

    override fun onActualPeriodFound(period: PeriodView, isActualPeriod: Boolean, position: Int) {
         // A period that is not the actual one leaves the previous position in place.
         if (isActualPeriod){ selectedPosition = position }
    }

    override fun getMyViewModel(): VirtualExamViewModel {
        return viewModel
    }

    override fun clickFirstItem() {
        // True only on the first call: reloadCount goes 0→1 and clicks, then 1→2 skips. When the lookup
        // returns no holder, nothing is clicked.
        if (++reloadCount <= 1) {
            getViewDataBinding().periodList.findViewHolderForAdapterPosition(selectedPosition ?: 0)?.itemView?.performClick()
        }
    }

    /**
     * A null period number becomes "", and courses are then requested for that value.
     */
    override fun onPeriodChanged(period: PeriodView) {
        periodNumber = period.periodNum ?: ""
        getMyViewModel().getCoursesByPeriod(periodNumber)
    }

    override fun getBindingVariable() = 118

    override fun getLayoutId() = R.layout.fragment_virtual_exam

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
