/*
 * Shows a bottom sheet announcing that a teacher has posted a new activity for a course, filled
 * from the course and period passed as arguments. It offers a button that opens the unit list
 * dialog for that course. All arguments are read and bound in onCreateView, and the optional
 * notification JSON is parsed into pushData only when it is present.
 */
package pe.com.priririo.cubicol.features.dialog.newClassNotification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.NavController
import androidx.navigation.Navigation

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import com.google.gson.Gson

import pe.com.priririo.cubicol.model.CourseView
import pe.com.priririo.cubicol.model.PeriodView
import pe.com.priririo.cubicol.model.PushData
import pe.cubicol.android.nsfatima.R

import databinding.BottomSheetNotClassBinding

import androidx.core.os.bundleOf

class NotClassBottomSheet(
) : BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetNotClassBinding
    lateinit var pushData: PushData
    var period: PeriodView? = null
    lateinit var navController: NavController
    lateinit var course: CourseView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetNotClassBinding.inflate(
            inflater,
            container,
            false
        )
        val root = binding.root
        val notify = arguments?.getString("notifyBundle")
        // pushData is assigned only when notifyBundle is present; otherwise it stays
        // uninitialized.
        notify?.let {
            pushData = Gson().fromJson(
                it, PushData::class.java
            )
        }
        // requireArguments throws when no arguments were set, and the non-null cast throws when
        // courseDataBundle is missing.
        val args = requireArguments()
        course = args.get("courseDataBundle") as CourseView

        binding.setTeacherImage(course.teacher_image)
        binding.setTeacherName("${course.lastNameTeacher}, ${course.nameTeacher}")
        binding.setCourseName(course.name)
        binding.setLevelEducation(course.level_education)

        val teacherName = course.nameTeacher
        val tv =
            "El/La profesor(a) $teacherName ha publicado una nueva actividad en:"
        binding.tvMessage.text = tv

        val periodBundle = requireArguments().get("PeriodKey") as PeriodView
        period = periodBundle

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.btnViewActivity.setOnClickListener {
            // Passes the same keys that ChooseUnitDialogFragment reads for its units, course and
            // period.
            navController.navigate(R.id.unitListDialogFragment, bundleOf(
                "UnitsKey" to course.unitsTemp,
                "teacherBundle" to course,
                "PeriodKey" to period
            ))
            dismiss()

        }

        // Assigned after the click listener is set but before any click can run, so the listener
        // finds it initialized.
        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)

        return root
    }

}
