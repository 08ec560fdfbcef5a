/*
 * Shows a student's qualification screen and acts as the navigator that its view model calls back
 * into. When the view is ready, the fragment registers itself with the view model, starts loading
 * qualifications, wires click listeners and tints, and subscribes observers for five LiveData
 * streams to the view lifecycle. Row-click callbacks flip an expanded flag on the clicked model
 * and ask the matching adapter to redraw just that row. Downloaded PDF bodies are written into the
 * app files directory behind a loading overlay. Course and internal summaries both go through one
 * reused dialog instance.
 */
package pe.com.priririo.cubicol.features.ui.qualification

import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.ClickDispatcher
import observers.LiveDataObserverAdapter
import app.dialog.InfoDialog
import qualification.CollapseClickListener
import qualification.ErrorStateObserver
import qualification.ExpandClickListener
import qualification.FilesStateObserver
import qualification.PdfStateObserver
import qualification.PendingStateObserver
import qualification.QualificationBackCallback
import qualification.QualificationNavigator
import qualification.QualificationViewModel
import qualification.SummaryStateObserver
import config.AppConfig
import summary.SummaryQualificationDialogFragment
import databinding.FragmentQualificationBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.com.priririo.cubicol.model.AttendanceAnnualView
import pe.com.priririo.cubicol.model.CategoryCourseView
import pe.com.priririo.cubicol.model.CompetencyView
import pe.com.priririo.cubicol.model.ConductAnnualView
import pe.com.priririo.cubicol.model.QualificationInternalCourseView
import pe.com.priririo.cubicol.model.StatisticsNoteView
import pe.cubicol.android.nsfatima.R
import java.io.File
import java.io.IOException

class QualificationFragment : BaseFragment<FragmentQualificationBinding, QualificationViewModel>(), QualificationNavigator {

    var filesReady = false
    var pdfReady = false
    var hasPendingCourses = false

    private lateinit var navController: NavController

    /**
     * Single dialog instance shared by both summary methods, which remove it and replace its
     * arguments before each show.
     */
    val summaryDialog = SummaryQualificationDialogFragment()

    private var tintEnabled = true

    /**
     * Resolved from Koin when the fragment is constructed; later parsed as a color string, so a
     * value Color.parseColor cannot read throws IllegalArgumentException while the view is being
     * set up.
     */
    val themeColor: String = inject<AppConfig>().value.getThemeColor()

    private val viewModel: QualificationViewModel by viewModel()

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun getBindingVariable(): Int
        = 89

    override fun getLayoutId(): Int
        = R.layout.fragment_qualification


    /**
     * Shows the loading overlay, cleans the file name, then copies the body in a coroutine; the
     * overlay is hidden at the end whether the copy succeeded or an IOException was turned into a
     * toast.
     */
    override fun savePdf(stream: ResponseBody, fileName: String) {

        viewModel.showLoadingBG(true)

        // Parentheses and the characters $ % @ # ; are dropped and each colon becomes a hyphen, so
        // "Nota (1): A" becomes "Nota 1- A".
        var fName = fileName
        fName = fName.replace("(", "")

        fName = fName.replace(")", "")

        fName = fName.replace("$", "")
        fName = fName.replace("%", "")
        fName = fName.replace("@", "")
        fName = fName.replace("#", "")
        fName = fName.replace(";", "")
        fName = fName.replace(":", "-")

        lifecycleScope.launch {
            // copy the downloaded stream into the app files directory
            val baseDir = requireActivity().filesDir
            val file = File(baseDir, fName)
            try {
                // Resolves the file and requires it to sit strictly below filesDir; a name like
                // "../x" canonicalizes outside it and is rejected with the IOException below
                // instead of being written.
                if (!file.canonicalPath.startsWith(baseDir.canonicalPath + File.separator)) {
                    throw IOException("Nombre de archivo no válido")
                }
                // Blocking stream I/O runs on the IO dispatcher; use closes both the input and
                // output streams even if copyTo throws.
                withContext(Dispatchers.IO) {
                    stream.byteStream().use { input ->
                        file.outputStream().use { output -> input.copyTo(output) }
                    }
                }
            } catch (e: IOException) {
                showToast("${e.message}")
            }
            viewModel.showLoadingBG(false)
        }


    }


    /**
     * Flips the row's expanded flag and redraws only that row, so the adapter binds the new state.
     */
    override fun onConductItemClicked(item: ConductAnnualView, position: Int) {
        item.isExpanded = !item.isExpanded
        viewModel.adapterConduct.notifyItemChanged(position)
    }

    override fun onCourseItemClicked(item: CategoryCourseView, position: Int) {
        item.innerCoursesAreExpanded = !item.innerCoursesAreExpanded
        viewModel.adapterCourses.notifyItemChanged(position)
    }

    override fun onFragmentViewReady(view: View) {

        // Creates the files directory when absent so later writes into it have a parent.
        val fDir = File(requireActivity().filesDir.absolutePath)
        if (!fDir.exists()) {
            fDir.mkdir()
        }

        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)

        // Tied to the view lifecycle, so the back handler is removed when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            QualificationBackCallback(this)
        )


        (activity as MainActivity).setupNavigation()


        // Navigator must be set before loading so view model callbacks triggered by the load reach
        // this fragment.
        viewModel.setNavigator(this)

        viewModel.loadQualifications()


        viewDataBinding.btnGeneratePdf.setOnClickListener(ClickDispatcher(27, this))


        viewDataBinding.rvStats.layoutManager = LinearLayoutManager(context)


        if (tintEnabled) viewDataBinding.ivExpand.drawable.setTint(Color.parseColor(themeColor))
        viewDataBinding.btnGeneratePdfFake.background.setTint(Color.parseColor(themeColor))



        val ivExpand = viewDataBinding.ivExpand
        // Expand and collapse listeners are created in pairs sharing the same last argument: 0 for
        // the main section icons, 1 for the attendance icons.
        ivExpand.setOnClickListener(ExpandClickListener(this, ivExpand, 0))
        val ivCollapse = viewDataBinding.ivCollapse
        ivCollapse.setOnClickListener(CollapseClickListener(this, ivCollapse, 0))
        val ivAttendanceExpand = viewDataBinding.ivAttendanceExpand
        ivAttendanceExpand.setOnClickListener(ExpandClickListener(this, ivAttendanceExpand, 1))
        val ivAttendanceCollapse = viewDataBinding.ivAttendanceCollapse
        ivAttendanceCollapse.setOnClickListener(CollapseClickListener(this, ivAttendanceCollapse, 1))



        // Observers bound to viewLifecycleOwner stop receiving updates once the view is destroyed,
        // avoiding stale binding access.
        viewModel.pendingState.observe(viewLifecycleOwner, LiveDataObserverAdapter(PendingStateObserver(this), 10))

        viewModel.checkFilesState.observe(viewLifecycleOwner, LiveDataObserverAdapter(FilesStateObserver(this), 13))

        viewModel.pdfPermission.observe(viewLifecycleOwner, LiveDataObserverAdapter(PdfStateObserver(this), 11))

        viewModel.summaryData.observe(viewLifecycleOwner, LiveDataObserverAdapter(SummaryStateObserver(this), 14))

        viewModel.errorState.observe(viewLifecycleOwner, LiveDataObserverAdapter(ErrorStateObserver(this), 12))


    }


    override fun onAttendanceItemClicked(item: AttendanceAnnualView, position: Int) {
        item.isExpanded = !item.isExpanded
        viewModel.adapterAttendance.notifyItemChanged(position)
    }

    override fun onStatisticsItemClicked(item: StatisticsNoteView, position: Int) {
        item.isExpanded = !item.isExpanded
        viewModel.adapter.notifyItemChanged(position)
    }

    override fun getMyViewModel(): QualificationViewModel {
        return viewModel
    }

    /**
     * true hides the list with GONE so it takes no layout space; false shows it again.
     */
    override fun setListHidden(state: Boolean) {

        if (state)
            viewDataBinding.rvStats.visibility = View.GONE
        else
            viewDataBinding.rvStats.visibility = View.VISIBLE

    }

    override fun showPdfNotFoundError() {
        showToast("No se encontró archivo PDF")
    }


    override fun onResume() {
        super.onResume()


        (activity as MainActivity).showToolbar()
        (activity as MainActivity).setToolbarTitle("Calificación")

    }




    /**
     * Resumen general
     */
    var summaryShown = false


    /**
     * Shows the info dialog the first time the menu becomes visible; summaryShown then stays true,
     * so later visibility changes on this instance show nothing.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

        if (menuVisible) {

            if (!summaryShown) {
                val dialog = InfoDialog()
                dialog.show(childFragmentManager, "")
                summaryShown = !summaryShown
            }


        }
    }

    override fun showInternalSummary(
        catView: QualificationInternalCourseView,
        list: ArrayList<CompetencyView>?,
        period: String
    ) {
        // the same dialog instance is reused, so it is removed before being shown again
        childFragmentManager.beginTransaction()
            .remove(summaryDialog)
            .commit()

        // Only the course key differs from showCourseSummary; the competency list and period use
        // the same keys in both methods.
        summaryDialog.arguments = bundleOf(
            "CourseInternalQualyBundle" to catView,
            "CompetencyListBundle" to list,
            "PeriodSelectBundle" to period
        )

        summaryDialog.show(childFragmentManager, "SUMMARY_DIALOG")
    }

    /**
     * Same remove, set arguments and show sequence as showInternalSummary, but passes the course
     * under "CourseQualyBundle".
     */
    override fun showCourseSummary(
        catView: CategoryCourseView,
        list: ArrayList<CompetencyView>?,
        period: String
    ) {
        childFragmentManager.beginTransaction()
            .remove(summaryDialog)
            .commit()

        summaryDialog.arguments = bundleOf(
            "CourseQualyBundle" to catView,
            "CompetencyListBundle" to list,
            "PeriodSelectBundle" to period
        )

        summaryDialog.show(childFragmentManager, "SUMMARY_DIALOG")
    }
}
