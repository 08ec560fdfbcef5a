package databinding

import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import pe.cubicol.android.nsfatima.R

/** fragment_qualification: the report card screen (variable 89: its ViewModel). */
class FragmentQualificationBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 89) {
    @JvmField val btnGeneratePdf: View = root.findViewById(R.id.btnGeneratePdf)
    @JvmField val btnGeneratePdfFake: View = root.findViewById(R.id.btnGeneratePdfFake)
    @JvmField val rvStats: RecyclerView = root.findViewById(R.id.rvStats)
    @JvmField val ivExpand: ImageView = root.findViewById(R.id.ivExpand)
    @JvmField val ivCollapse: ImageView = root.findViewById(R.id.ivCollapse)
    @JvmField val ivAttendanceExpand: ImageView = root.findViewById(R.id.ivAttendanceExpand)
    @JvmField val ivAttendanceCollapse: ImageView = root.findViewById(R.id.ivAttendanceCollapse)
}
