package databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import pe.cubicol.android.nsfatima.R

/** fragment_attendance (variable 3: AttendanceViewModel). */
class FragmentAttendanceBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 3) {
    @JvmField val tvFilter: TextView = root.findViewById(R.id.tvFilter)
    @JvmField val btnFilter: LinearLayout = root.findViewById(R.id.btnFilter)
    @JvmField val btnMessages: Button = root.findViewById(R.id.btnMessages)
    @JvmField val layoutLoading = IncludeBinding(root.findViewById(R.id.layoutLoading))
    @JvmField val rvPeriods: RecyclerView = root.findViewById(R.id.rvPeriods)
}
