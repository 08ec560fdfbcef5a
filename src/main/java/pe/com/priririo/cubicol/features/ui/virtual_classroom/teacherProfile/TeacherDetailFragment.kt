/*
 * Lists a teacher's courses and routes a chosen course either to a unit chooser dialog or straight
 * to course detail. When the view is ready it reads the course, units and optional period from the
 * arguments. It then starts the profile use case in the view model's scope and observes
 * teacherCourses to refill the view model's adapter. The fragment registers itself as the view
 * model's navigator, and onCourseSelected forwards the units and period stored here.
 */
package pe.com.priririo.cubicol.features.ui.virtual_classroom.teacherProfile

import android.view.View

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

import pe.com.priririo.cubicol.domain.usecase.teacherProfile.GetTeacherProfileUseCase
import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.com.priririo.cubicol.features.dialog.chooseUnit.ChooseUnitDialogFragment
import pe.com.priririo.cubicol.model.CourseView
import pe.com.priririo.cubicol.model.PeriodView
import pe.com.priririo.cubicol.model.UnitView

import pe.cubicol.android.nsfatima.R

import observers.LiveDataObserverAdapter

import classroom.TitleColorObserver
import classroom.TeacherDetailNavigator
import classroom.TeacherDetailViewModel
import classroom.TeacherProfileLoader

import databinding.FragmentTeacherDetailBinding

class TeacherDetailFragment : BaseFragment<FragmentTeacherDetailBinding, TeacherDetailViewModel>(), TeacherDetailNavigator {
    lateinit var navController: NavController
    /**
     * Stays null when "PeriodKey" is absent, and is then passed on as null under the same key.
     */
    private var period: PeriodView? = null
    /**
     * Cleared and refilled each time the view is set up, so a recreated view does not duplicate
     * units.
     */
    private var units = ArrayList<UnitView>()

    override fun getMyViewModel(): TeacherDetailViewModel = getViewModel()

    // data binding variable id
    override fun getBindingVariable(): Int
        = 107

    override fun getLayoutId(): Int
        = R.layout.fragment_teacher_detail

    override fun onFragmentViewReady(view: View) {
        // A missing key or a value of another type makes these casts throw; the list cast is
        // unchecked, so its element types are not verified here.
        val teacherBundle = requireArguments().get("teacherFBundle") as CourseView
        val unitsBundle = requireArguments().get("UnitsKey") as List<UnitView>
        if (arguments?.get("PeriodKey") != null) {
            period = requireArguments().get("PeriodKey") as PeriodView
        }
        units.clear()
        units.addAll(unitsBundle)

        // Null codes become empty strings, so Params always receives non-null values.
        val empCod = teacherBundle.empCod ?: ""
        val classroom = teacherBundle.classroom ?: ""
        myViewModel.showLoading(true)
        // The use case runs in viewModelScope, so it is cancelled when the view model is cleared.
        myViewModel.getTeacherProfileUseCase.invoke(
            myViewModel.viewModelScope,
            GetTeacherProfileUseCase.Params(empCod, classroom),
            TeacherProfileLoader(myViewModel)
        )
        // Lets the view model call back into onCourseSelected.
        myViewModel.setNavigator(this)

        myViewModel.primaryColor.value = myViewModel.appConfig.getPrimaryColor()
        myViewModel.secondaryColor.value = myViewModel.appConfig.getSecondaryColor()

        // Null emissions are ignored. Any non-null list, even an empty one, stops refreshing,
        // updates the empty view and hides the error, then replaces the adapter's whole contents;
        // an empty list shows the empty view and leaves zero rows.
        myViewModel.teacherCourses.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                myViewModel.setRefreshing(false)
                myViewModel.shouldShowEmptyView(it.isEmpty())
                myViewModel.showErrorCause(false)
                val adapter = myViewModel.teacherCourseAdapter
                adapter.courses.clear()
                adapter.courses.addAll(it)
                adapter.notifyDataSetChanged()
            }
        })

        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
        // Registered after primaryColor was set above.
        myViewModel.primaryColor.observe(viewLifecycleOwner, LiveDataObserverAdapter(TitleColorObserver(this), 2))
    }

    override fun onCourseSelected(course: CourseView) {
        // With three units, the dialog receives all three plus the course and period; with none,
        // navigation goes straight to courseDetailFragment with only the course and period.
        if (units.size > 0) {
            val bundle = bundleOf(
                Pair("UnitsKey", units),
                Pair("teacherBundle", course),
                Pair("PeriodKey", period)
            )
            val chooseUnit = ChooseUnitDialogFragment()
            chooseUnit.arguments = bundle
            chooseUnit.show(childFragmentManager, "MY_CHOOSE_UNIT_DIALOG_FRAGMENT")
        } else {
            val bundle = bundleOf(
                Pair("teacherBundle", course),
                Pair("PeriodKey", period)
            )
            navController.navigate(R.id.courseDetailFragment, bundle)
        }
    }

}
