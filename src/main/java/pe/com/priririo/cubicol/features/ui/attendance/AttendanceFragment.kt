/*
 * Shows attendance records filtered by period and attendance type, driving the view model through
 * LiveData observers that are set up when the view is ready. Tapping a type or changing the period
 * rebuilds a filter string from the last chosen type and period number and sends it to
 * filterAttendance. The last period row reported as selected is remembered by its position. The
 * filter button and the view model's ACTION signal both re-click that row.
 */
package pe.com.priririo.cubicol.features.ui.attendance

import android.view.View

import androidx.navigation.NavController
import androidx.navigation.Navigation

import org.koin.androidx.viewmodel.ext.android.viewModel

import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.com.priririo.cubicol.model.AttendanceTypeView
import pe.com.priririo.cubicol.model.PeriodView
import pe.com.priririo.cubicol.model.UnitView
import pe.cubicol.android.nsfatima.R

import attendance.AttendanceBackCallback
import attendance.AttendanceCallbacks
import attendance.AttendanceViewModel

import databinding.FragmentAttendanceBinding

class AttendanceFragment : BaseFragment<FragmentAttendanceBinding, AttendanceViewModel>(),
    AttendanceCallbacks {

    private val viewModel: AttendanceViewModel by viewModel()
    private var selectedPosition = 0
    private var selectedType = ""
    private var periodNumber = ""
    private val separator = "#"
    private var filter = ""
    lateinit var navController: NavController


    override fun getBindingVariable(): Int = 3

    override fun getLayoutId(): Int = R.layout.fragment_attendance

    override fun onStart() {
        super.onStart()
    }

    override fun onFragmentViewReady(view: View) {
        navController =  Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
        getMyViewModel().setNavigator(this)
        val myViewModel = getMyViewModel()
        // The role is copied from stored preferences before periods and attendance types are
        // loaded.
        myViewModel.role.value = myViewModel.preferences.getRole()
        getMyViewModel().loadPeriods()
        getMyViewModel().loadAttendanceTypes()

        getMyViewModel().unitList.observe(viewLifecycleOwner, {
            onUnitsLoaded(it)
        })
        getMyViewModel().periodSelection.observe(viewLifecycleOwner, {
            onPeriodSelected(it.first, it.second,it.third)
        })
        // Values that are not a PeriodView go to onEmpty, which does nothing.
        getMyViewModel().currentPeriod.observe(viewLifecycleOwner, {
            if (it is PeriodView) {
                onPeriodChanged(it)
            } else {
                onEmpty()
            }
        })
        // Any state other than LOADING or SUCCESS leaves the overlay as it is.
        getMyViewModel().loadingState.observe(viewLifecycleOwner, {
            if (it.equals("LOADING")) {
                showLoading(true)
            } else if (it.equals("SUCCESS")) {
                showLoading(false)
            }
        })
        getMyViewModel().action.observe(viewLifecycleOwner, {

            if (it.equals("ACTION")) {
                clickSelectedItem()
            }

        })
        getViewDataBinding().tvFilter.text = "Filtrar"
        val callback = AttendanceBackCallback(this)
        // Registered with the view's lifecycle, so the callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,callback)
        getViewDataBinding().btnFilter.setOnClickListener{
            clickSelectedItem()
        }
        getViewDataBinding().btnMessages.setOnClickListener{
            navController.navigate(R.id.messageFragment, null, null)
        }

    }

    override fun getMyViewModel(): AttendanceViewModel = viewModel

    override fun onAttendanceTypeClick(attendanceType: AttendanceTypeView, position: Int) {
        // type!! throws if the clicked item has no type.
        selectedType = attendanceType.type!!
        // If attendanceType is the adapter's item at position, its flag holds the new state after
        // the loop below, so the later check clears selectedType when the tap deselected it.
        // Example: tapping the already selected type with period 3 gives the filter "#3".
        val selected = !attendanceType.isSelect
        val adapter = getMyViewModel().attendanceTypeAdapter
        adapter.attendanceTypes.forEach { it.isSelect = false }
        adapter.attendanceTypes[position].isSelect = selected
        adapter.notifyDataSetChanged()
        if (!attendanceType.isSelect) selectedType = ""
        // Filter format: "<type>#<period number>"
        filter = "$selectedType$separator$periodNumber"
        getMyViewModel().filterAttendance(filter)

    }

    override fun onPeriodChanged(period: PeriodView) {

        // A period without a number leaves the filter unchanged. Otherwise the current type is
        // kept, so type F with period 2 gives "F#2".
        period.periodNum?.let { num ->
            periodNumber = num
            filter = "$selectedType$separator$periodNumber"
            getMyViewModel().filterAttendance(filter)
        }
    }

    override fun showLoading(isVisible: Boolean) {
        if (isVisible) {
            getViewDataBinding().layoutLoading.root.visibility = View.VISIBLE
        } else {
            getViewDataBinding().layoutLoading.root.visibility = View.GONE
        }
    }

    override fun onPeriodSelected(period: PeriodView, selected: Boolean, position: Int) {
        // Deselection events leave the remembered position unchanged.
        if (selected) selectedPosition = position
    }

    override fun clickSelectedItem() {
        // Simulates a tap on the remembered period row; if that row has no laid-out view holder,
        // nothing happens.
        getViewDataBinding().rvPeriods.findViewHolderForAdapterPosition(selectedPosition)?.itemView?.performClick()
    }

    override fun onEmpty() {}
    override fun onUnitsLoaded(units: List<UnitView>) {
    }

}
