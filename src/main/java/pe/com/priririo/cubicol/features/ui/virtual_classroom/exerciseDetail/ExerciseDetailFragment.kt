package pe.com.priririo.cubicol.features.ui.virtual_classroom.exerciseDetail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.forum.ShowCommentsDialogFragment
import databinding.FragmentExerciseDetailBinding
import homework.RubricDialogFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.com.priririo.cubicol.features.base.EventObserver
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.com.priririo.cubicol.model.AttachFilesView
import pe.com.priririo.cubicol.model.ExerciseView
import pe.com.priririo.cubicol.model.PeriodView
import pe.com.priririo.cubicol.model.RubricView
import pe.cubicol.android.nsfatima.R

/**
 * An activity of a course ("exerciseBundle"): its statement and documents, its rubric
 * ("RUBRIC_BUNDLE_KEY", with "RUBRIC_PERIOD_BUNDLE_KEY" and "RUBRIC_NAME_BUNDLE_KEY"), and for a
 * homework the way to send it (MakeHomeworkFragment).
 */
class ExerciseDetailFragment : BaseFragment<FragmentExerciseDetailBinding, ExerciseDetailViewModel>(), ExerciseDetailNavigator {

    override fun getBindingVariable(): Int = 28

    override fun getLayoutId(): Int = R.layout.fragment_exercise_detail

    override fun getMyViewModel(): ExerciseDetailViewModel = getViewModel()

    override fun onFragmentViewReady(view: View) {
        val exercise = arguments?.get("exerciseBundle") as ExerciseView? ?: return
        myViewModel.setNavigator(this)
        if (myViewModel.exercise.value?.id != exercise.id) myViewModel.setExercise(exercise)
        else myViewModel.loadHomework(exercise.id ?: "")
        (activity as? MainActivity)?.setToolbarColor(exercise.hexColor)

        @Suppress("UNCHECKED_CAST")
        val rubrics = arguments?.get("RUBRIC_BUNDLE_KEY") as List<RubricView>?
        viewDataBinding.btnRubric.visibility = if (rubrics.isNullOrEmpty()) View.GONE else View.VISIBLE
        viewDataBinding.btnRubric.setOnClickListener {
            RubricDialogFragment().apply {
                arguments = bundleOf(
                    "RUBRIC_BUNDLE_KEY" to rubrics,
                    "RUBRIC_PERIOD_BUNDLE_KEY" to (this@ExerciseDetailFragment.arguments?.get("RUBRIC_PERIOD_BUNDLE_KEY") as PeriodView?),
                    "RUBRIC_NAME_BUNDLE_KEY" to this@ExerciseDetailFragment.arguments?.getString("RUBRIC_NAME_BUNDLE_KEY")
                )
            }.show(childFragmentManager, "RUBRIC_DIALOG_FRAGMENT")
        }

        // Only a homework to hand in ("A"/"R" with answer "S") is sent from here.
        val isHomework = (exercise.type.equals("A", true) || exercise.type.equals("R", true)) &&
            exercise.answer.equals("S", true)
        viewDataBinding.btnMakeHomework.visibility = if (isHomework) View.VISIBLE else View.GONE
        viewDataBinding.btnMakeHomework.setOnClickListener {
            val sent = myViewModel.homework.value
            findNavController().navigate(
                R.id.makeHomeworkFragment, bundleOf(
                    "LIST_ATTACH_HW" to ArrayList<AttachFilesView>(),
                    "exerciseBundleFromReviewHW" to exercise,
                    "ID_PUB_RES_BUNDLE" to (sent?.id ?: ""),
                    "STR_CONTENT_BUNDLE" to (sent?.content ?: "")
                )
            )
        }
        viewDataBinding.btnBack.setOnClickListener { findNavController().popBackStack() }

        // A forum ("R"): its comments, where the student answers.
        viewDataBinding.btnForum.visibility = if (exercise.type.equals("R", true)) View.VISIBLE else View.GONE
        viewDataBinding.btnForum.setOnClickListener {
            ShowCommentsDialogFragment { onForumAnswered(exercise) }.apply {
                arguments = bundleOf(
                    "BUNDLE_ID_PUBLISH_FORUM" to exercise.id,
                    "BUNDLE_RES_VIG_FORUM" to true,
                    "BUNDLE_AVAILABLE_FORUM" to true,
                    "BUNDLE_EXERCISE_FORUM" to exercise
                )
            }.show(childFragmentManager, "SHOW_COMMENTS_DIALOG_FRAGMENT")
        }

        myViewModel.downloaded.observe(viewLifecycleOwner, EventObserver { (file, type) -> openFile(file, type) })
        myViewModel.message.observe(viewLifecycleOwner, EventObserver { showToast(it) })
    }

    /** The student commented in the forum: the exercise counts as answered, and the course's wall knows it. */
    private fun onForumAnswered(exercise: ExerciseView) {
        myViewModel.markAnswered(exercise.id ?: "")
        findNavController().previousBackStackEntry?.savedStateHandle?.set("IsForumAnswerArgs", true)
    }

    override fun onDocumentSelected(file: AttachFilesView) {
        myViewModel.download(file, requireContext().filesDir)
    }

    private fun openFile(file: java.io.File, type: String) {
        val uri = FileProvider.getUriForFile(requireContext(), "pe.cubicol.android.nsfatima.fileprovider", file)
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showToast(getString(R.string.noVisorToFile))
        }
    }
}
