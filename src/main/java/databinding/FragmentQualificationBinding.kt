/*
 * Binds the report card screen to a QualificationViewModel. bind() gives the courses, conduct and
 * attendance lists vertical layout managers and plugs in the ViewModel's adapters, and it gives
 * the stats list its adapter. The expand and collapse icons, the PDF buttons and the pending view
 * are only looked up here.
 */
package databinding

import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pe.cubicol.android.nsfatima.R
import qualification.QualificationViewModel

/** fragment_qualification: the report card screen (variable 89: its ViewModel, whose lists it shows). */
class FragmentQualificationBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 89) {
    @JvmField val btnGeneratePdf: View = root.findViewById(R.id.btnGeneratePdf)
    @JvmField val btnGeneratePdfFake: View = root.findViewById(R.id.btnGeneratePdfFake)
    @JvmField val rvStats: RecyclerView = root.findViewById(R.id.rvStats)
    @JvmField val rvCourses: RecyclerView = root.findViewById(R.id.rvCourses)
    @JvmField val rvConduct: RecyclerView = root.findViewById(R.id.rvConduct)
    @JvmField val rvAttendance: RecyclerView = root.findViewById(R.id.rvAttendance)
    @JvmField val tvPending: View = root.findViewById(R.id.tvPending)
    @JvmField val ivExpand: ImageView = root.findViewById(R.id.ivExpand)
    @JvmField val ivCollapse: ImageView = root.findViewById(R.id.ivCollapse)
    @JvmField val ivAttendanceExpand: ImageView = root.findViewById(R.id.ivAttendanceExpand)
    @JvmField val ivAttendanceCollapse: ImageView = root.findViewById(R.id.ivAttendanceCollapse)

    override fun bind() {
        val viewModel = value<QualificationViewModel>(89) ?: return
        // This runs on every bind that has a ViewModel, so each bind replaces these three layout
        // managers and adapters with new ones.
        rvCourses.layoutManager = LinearLayoutManager(root.context)
        rvConduct.layoutManager = LinearLayoutManager(root.context)
        rvAttendance.layoutManager = LinearLayoutManager(root.context)
        rvCourses.adapter = viewModel.adapterCourses
        rvConduct.adapter = viewModel.adapterConduct
        rvAttendance.adapter = viewModel.adapterAttendance
        // rvStats gets only its adapter in this method; no layout manager is set for it here.
        rvStats.adapter = viewModel.adapter
    }
}
