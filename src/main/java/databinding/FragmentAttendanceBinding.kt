/*
 * Holds the attendance screen's views. Once a ViewModel and a lifecycle owner both exist, bind
 * connects the period, type and record lists to the ViewModel's adapters and mirrors its
 * empty-state text. bind returns early until both are present, then stores the ViewModel in bound
 * so later calls with the same instance do nothing.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import attendance.AttendanceViewModel
import pe.cubicol.android.nsfatima.R

/** fragment_attendance (variable 3: AttendanceViewModel): periods, type chips and the records. */
class FragmentAttendanceBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 3) {
    @JvmField val tvFilter: TextView = root.findViewById(R.id.tvFilter)
    @JvmField val btnFilter: LinearLayout = root.findViewById(R.id.btnFilter)
    @JvmField val btnMessages: Button = root.findViewById(R.id.btnMessages)
    @JvmField val layoutLoading = IncludeBinding(root.findViewById(R.id.layoutLoading))
    @JvmField val rvPeriods: RecyclerView = root.findViewById(R.id.rvPeriods)
    @JvmField val rvTypes: RecyclerView = root.findViewById(R.id.rvTypes)
    @JvmField val emptyText: TextView = root.findViewById(R.id.emptyText)
    @JvmField val rvAttendance: RecyclerView = root.findViewById(R.id.rvAttendance)

    /**
     * The ViewModel already wired, compared by identity: a different instance is wired again,
     * while the same one is skipped.
     */
    private var bound: AttendanceViewModel? = null

    override fun bind() {
        val vm = value<AttendanceViewModel>(3) ?: return
        // Returning here leaves bound unset, so a later bind that has an owner still does all the
        // wiring.
        val owner = lifecycleOwner ?: return
        if (vm === bound) return
        bound = vm
        rvPeriods.layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
        rvPeriods.adapter = vm.periodAdapter
        rvTypes.layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
        // The RecyclerView adapter is the one exposed by attendanceTypeAdapter, not
        // attendanceTypeAdapter itself.
        rvTypes.adapter = vm.attendanceTypeAdapter.adapter
        rvAttendance.layoutManager = LinearLayoutManager(root.context)
        rvAttendance.adapter = vm.attendanceAdapter
        // Only null hides the label; any non-null text shows it, so "" gives a visible but blank
        // label.
        vm.emptyText.observe(owner) {
            emptyText.text = it
            emptyText.visibility = if (it == null) View.GONE else View.VISIBLE
        }
    }
}
