/*
 * Loads the exam and its attempts for the argument values through ExamViewModel and shows them as
 * they arrive. Starting an attempt is two steps: "btnStartExam" shows the confirmation panel, then
 * confirming is handed to a ClickDispatcher, while cancelling hides the panel. Going back hands
 * courseId to the previous screen. An attempt's route opens its results in ShowAnswerExamDialog.
 */
package pe.com.priririo.cubicol.features.ui.e_learning.exam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ClickDispatcher
import app.adapters.VirtualExamAttemptAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import pe.com.priririo.cubicol.features.base.EventObserver
import pe.com.priririo.cubicol.model.VirtualExamAttemptView
import pe.cubicol.android.nsfatima.R

/**
 * The detail of a course's exam in a period (arguments "periodNumber", "courseId"): the exam, the
 * student's attempts with their results, and the start of a new attempt, asked first.
 */
class ExamFragment : Fragment() {

    private val viewModel: ExamViewModel by viewModel()
    lateinit var navController: NavController

    /** The address of the exam's page (empty while there is none). */
    var url = ""

    /**
     * The confirmation panel. It is null until onViewCreated runs, so onConfirm does nothing
     * before then.
     */
    private var startPanel: View? = null

    /** Starts the exam once the student confirms. */
    val onConfirm: () -> Unit = { startPanel?.let { ClickDispatcher(3, this).onClick(it) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_exam_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The controller is taken from the activity's nav host, not from this fragment.
        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
        // A missing argument becomes "", and that is what is passed to load.
        val period = requireArguments().getString("periodNumber") ?: ""
        val courseId = requireArguments().getString("courseId") ?: ""
        startPanel = view.findViewById(R.id.startPanel)

        view.findViewById<View>(R.id.backButton).setOnClickListener {
            // courseId is stored in the previous back-stack entry's saved state under "key_exam"
            // before popping, so the screen underneath can read it when it returns.
            navController.previousBackStackEntry?.savedStateHandle?.set("key_exam", courseId)
            navController.popBackStack()
        }
        val title = view.findViewById<TextView>(R.id.tvTitle)
        val description = view.findViewById<TextView>(R.id.tvDescription)
        val date = view.findViewById<TextView>(R.id.tvDate)
        val firstAttempt = view.findViewById<View>(R.id.firstAttempt)
        val attempts = ArrayList<VirtualExamAttemptView>()
        // Each attempt's route goes to showResult, which turns it into a full address first.
        val adapter = VirtualExamAttemptAdapter(attempts, viewModel.session.getPrimaryColor()) { route -> showResult(route) }
        view.findViewById<RecyclerView>(R.id.rvAttempts).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }

        // A null exam shows the title "Examen" and empty fields, and url is still recomputed
        // through viewModel.address.
        viewModel.exam.observe(viewLifecycleOwner) { exam ->
            title.text = exam?.title ?: "Examen"
            description.text = exam?.description
            date.text = exam?.date
            url = viewModel.address(exam?.urlExam)
        }
        viewModel.attempts.observe(viewLifecycleOwner) { list ->
            attempts.clear()
            attempts.addAll(list)
            adapter.notifyDataSetChanged()
            // The first-attempt view shows only while the student has no attempts.
            firstAttempt.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.message.observe(viewLifecycleOwner, EventObserver { showToast(it) })

        view.findViewById<View>(R.id.btnStartExam).setOnClickListener { startPanel?.visibility = View.VISIBLE }
        // Confirming is handled by ui.click.ClickDispatcher with 1 and this fragment, while
        // onConfirm uses app.adapters.ClickDispatcher with 3 on the panel.
        view.findViewById<View>(R.id.btnConfirmStart).setOnClickListener(ui.click.ClickDispatcher(1, this))
        // Cancelling only hides the panel and leaves the exam unchanged.
        view.findViewById<View>(R.id.btnCancelStart).setOnClickListener { dismiss() }

        // The load starts after every observer is attached.
        viewModel.load(period, courseId)
    }

    /** Closes the question before starting. */
    fun dismiss() {
        startPanel?.visibility = View.GONE
    }

    /** An attempt's results, in the results dialog. */
    private fun showResult(route: String) {
        // The dialog receives the full address in "urlResource", not the raw route.
        ShowAnswerExamDialog().apply { arguments = bundleOf("urlResource" to viewModel.address(route)) }
            .show(childFragmentManager, "SHOW_ANSWER_EXAM")
    }

    fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
