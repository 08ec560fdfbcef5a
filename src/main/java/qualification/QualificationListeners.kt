/*
 * Wires the report card screen's views to user actions and ViewModel states: back navigation,
 * showing and hiding the conduct and attendance lists, and observers for pending courses, PDF
 * availability, a saved PDF, grade summaries and errors. The observers are plain function types
 * that take the emitted value, and each writes into QualificationFragment's flags or binding.
 * Event observers act only on content that getContentIfNotHandled still returns.
 */
package qualification

import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.ui.preview.PreviewQualificationDialogFragment
import pe.com.priririo.cubicol.features.base.Event
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.com.priririo.cubicol.features.ui.qualification.QualificationFragment
import java.io.File

/** Back from the report card: the previous screen, or home when there is none. */
class QualificationBackCallback(private val fragment: QualificationFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // popBackStack returns false when there is nothing to pop, and then the host activity goes
        // home.
        if (!NavHostFragment.findNavController(fragment).popBackStack()) (fragment.activity as MainActivity).redirectHome()
    }
}

/** Shows a section's list: [section] 0 conduct, 1 attendance. */
class ExpandClickListener(private val fragment: QualificationFragment, private val view: ImageView, private val section: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) = showSection(fragment, view, section, true)
}

/** Hides a section's list: [section] 0 conduct, 1 attendance. */
class CollapseClickListener(private val fragment: QualificationFragment, private val view: ImageView, private val section: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) = showSection(fragment, view, section, false)
}

/**
 * Section 0 means the conduct list, and any other value means the attendance list. Showing
 * conduct, for example, makes rvConduct appear, hides the icon given to the listener and shows
 * ivCollapse in its place; hiding does the reverse with ivExpand.
 */
private fun showSection(fragment: QualificationFragment, icon: ImageView, section: Int, show: Boolean) {
    val binding = fragment.viewDataBinding
    val list = if (section == 0) binding.rvConduct else binding.rvAttendance
    val other = when (section) {
        0 -> if (show) binding.ivCollapse else binding.ivExpand
        else -> if (show) binding.ivAttendanceCollapse else binding.ivAttendanceExpand
    }
    list.visibility = if (show) View.VISIBLE else View.GONE
    // This is the icon passed to the listener's constructor, not the clicked view.
    icon.visibility = View.GONE
    other.visibility = View.VISIBLE
}

/** The report card has pending courses. */
class PendingStateObserver(private val fragment: QualificationFragment) : (Boolean) -> Unit {
    override fun invoke(pending: Boolean) {
        fragment.hasPendingCourses = pending
        fragment.viewDataBinding.tvPending.visibility = if (pending) View.VISIBLE else View.GONE
    }
}

/** The school lets the PDF be downloaded (or not). */
class PdfStateObserver(private val fragment: QualificationFragment) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        fragment.pdfReady = enabled
        fragment.viewDataBinding.btnGeneratePdf.isEnabled = enabled
        // The fake button is only dimmed, not disabled.
        fragment.viewDataBinding.btnGeneratePdfFake.alpha = if (enabled) 1f else 0.4f
    }
}

/** A PDF was saved: it is looked for in the app's files (by the name savePdf gives it) and previewed. */
class FilesStateObserver(private val fragment: QualificationFragment) : (Event<String>) -> Unit {
    override fun invoke(event: Event<String>) {
        val name = event.getContentIfNotHandled() ?: return
        // The characters ()$%@#; are dropped and colons become hyphens, so Report (1): A.pdf
        // becomes Report 1- A.pdf.
        val file = File(fragment.requireActivity().filesDir, name.filterNot { it in "()$%@#;" }.replace(":", "-"))
        fragment.filesReady = file.isFile
        // When no file is found, filesReady stays false and only the error is shown.
        if (!fragment.filesReady) return fragment.showPdfNotFoundError()
        PreviewQualificationDialogFragment().apply {
            // The preview dialog receives the file's absolute path and is shown through the
            // fragment's child manager.
            arguments = bundleOf("BUNDLE_QUALIFICATION_FILE" to file.absolutePath)
        }.show(fragment.childFragmentManager, "PREVIEW_QUALIFICATION")
    }
}

/** A grade cell was tapped: its summary opens. */
class SummaryStateObserver(private val fragment: QualificationFragment) : (Event<SummaryRequest>) -> Unit {
    override fun invoke(event: Event<SummaryRequest>) {
        val request = event.getContentIfNotHandled() ?: return
        when {
            // A course wins when both are set, and a request with neither does nothing.
            request.course != null -> fragment.showCourseSummary(request.course, request.competencies, request.period)
            request.internalCourse != null ->
                fragment.showInternalSummary(request.internalCourse, request.competencies, request.period)
        }
    }
}

/**
 * Shows each error message once as a toast.
 */
class ErrorStateObserver(private val fragment: QualificationFragment) : (Event<String>) -> Unit {
    override fun invoke(event: Event<String>) {
        event.getContentIfNotHandled()?.let { fragment.showToast(it) }
    }
}
