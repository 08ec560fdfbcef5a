/*
 * Splits the classroom binding into an abstract holder of the views and an implementation whose
 * bind attaches the ViewModel's period and course adapters. Each list is reconfigured only when
 * its current adapter is not the very instance the ViewModel offers, so repeated binds keep the
 * existing layout manager and scroll position.
 */
package databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import classroom.ClassroomViewModel
import pe.cubicol.android.nsfatima.R

/** fragment_classroom: periods and courses of the virtual classroom (variable 6: ClassroomViewModel). */
abstract class FragmentClassroomBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 6) {
    @JvmField val rvPeriods: RecyclerView = root.findViewById(R.id.rvPeriods)
    @JvmField val rvCourses: RecyclerView = root.findViewById(R.id.rvCourses)
    @JvmField val emptyView: IncludeBinding = IncludeBinding(root.findViewById(R.id.emptyView))
}

class FragmentClassroomBindingImpl(component: DataBindingComponent?, root: View) : FragmentClassroomBinding(component, root) {
    override fun bind() {
        val vm = value<ClassroomViewModel>(6) ?: return
        // No lifecycle owner is needed, because nothing here observes LiveData; binding proceeds
        // as soon as the ViewModel is set.
        if (rvPeriods.adapter !== vm.periodAdapter) {
            rvPeriods.layoutManager = LinearLayoutManager(root.context, RecyclerView.HORIZONTAL, false)
            rvPeriods.adapter = vm.periodAdapter
        }
        if (rvCourses.adapter !== vm.courseAdapter) {
            rvCourses.layoutManager = LinearLayoutManager(root.context)
            rvCourses.adapter = vm.courseAdapter
        }
    }
}
