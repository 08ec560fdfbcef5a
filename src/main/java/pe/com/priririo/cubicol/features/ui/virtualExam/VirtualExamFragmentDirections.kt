package pe.com.priririo.cubicol.features.ui.virtualExam

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import pe.cubicol.android.nsfatima.R

/** The exams screen's ways out (what Safe Args would generate). */
class VirtualExamFragmentDirections private constructor() {

    private data class ActionVirtualExamFragmentToExamDetailFragment(val periodNumber: String, val courseId: String) :
        NavDirections {
        override fun getActionId(): Int = R.id.action_virtualExamFragment_to_examDetailFragment
        override fun getArguments(): Bundle = bundleOf("periodNumber" to periodNumber, "courseId" to courseId)
    }

    companion object {
        fun actionVirtualExamFragmentToExamDetailFragment(periodNumber: String, courseId: String): NavDirections =
            ActionVirtualExamFragmentToExamDetailFragment(periodNumber, courseId)
    }
}
