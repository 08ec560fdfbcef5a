package pe.com.priririo.cubicol.features.ui.school_timetable

import android.view.View
import databinding.FragmentScheduleBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.cubicol.android.nsfatima.R

/** The school timetable: the student's timetable PDF from the server, page by page. */
class ScheduleFragment : BaseFragment<FragmentScheduleBinding, ScheduleViewModel>() {

    override fun getBindingVariable(): Int = 0

    override fun getLayoutId(): Int = R.layout.fragment_schedule

    override fun getMyViewModel(): ScheduleViewModel = getViewModel()

    var pdfViewer: MyCustomPDFViewPager? = null

    override fun onFragmentViewReady(view: View) {
        viewDataBinding.menuButton.setOnClickListener { onScheduleClick(this, it) }
        viewDataBinding.reloadButton.setOnClickListener { onScheduleClick(this, it) }
        myViewModel.timetable.observe(viewLifecycleOwner) { timetable ->
            viewDataBinding.titleText.text = timetable?.title ?: "Horario escolar"
            if (timetable != null) pdfViewer = MyCustomPDFViewPager(requireContext(), "files/" + timetable.file, viewDataBinding.pdfContainer)
        }
        myViewModel.message.observe(viewLifecycleOwner) {
            viewDataBinding.messageText.text = it
            viewDataBinding.messageText.visibility = if (it == null) View.GONE else View.VISIBLE
        }
        fetchSchoolTimetable(this, null)
    }

    override fun setLoadingVisible(visible: Boolean) {
        viewDataBinding.loadingView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).showBottomNav()
        (activity as MainActivity).setToolbarTitle("Horario escolar")
    }

    companion object {
        /** Loads the timetable (again) from the server. */
        fun fetchSchoolTimetable(fragment: ScheduleFragment, view: View?) {
            fragment.myViewModel.loadTimetable()
        }

        /** The header's buttons: the menu one opens the user menu, any other reloads the timetable. */
        fun onScheduleClick(fragment: ScheduleFragment, view: View) {
            if (view.id == R.id.menuButton) (fragment.activity as MainActivity).openMenu()
            else fetchSchoolTimetable(fragment, view)
        }
    }
}
