package pe.com.priririo.cubicol.features.ui.virtual_classroom.makeHomework

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import databinding.FragmentFinishBinding
import pe.com.priririo.cubicol.model.ExerciseView
import pe.cubicol.android.nsfatima.R

/** The homework was sent ("exerciseBundle"): see what was sent, or go back to the course. */
class FinishFragment : Fragment() {

    val exerciseLazy = lazy { arguments?.get("exerciseBundle") as ExerciseView? }
    lateinit var navController: NavController
    private lateinit var binding: FragmentFinishBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_finish, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()
        binding.tvTitle.text = exerciseLazy.value?.title
        // What was sent: the student's answer, in the teacher-answer screen.
        binding.btnSeeAnswer.setOnClickListener {
            navController.navigate(
                R.id.reviewTeacherAnswerFragment, bundleOf(
                    "BUNDLE_LOAD_BY_FINISH" to true,
                    "exerciseBundle" to exerciseLazy.value,
                    "BUNDLE_STUDENT_ID_PUB" to exerciseLazy.value?.id
                )
            )
        }
        binding.btnBackToCourse.setOnClickListener {
            if (!navController.popBackStack(R.id.courseDetailFragment, false)) navController.popBackStack()
        }
    }
}
