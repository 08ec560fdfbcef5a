/*
 * Binds a teacher's course list to a TeacherDetailViewModel. bind() wires the list whenever the
 * ViewModel's course adapter differs from the one already set, then observes the empty flag once.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pe.cubicol.android.nsfatima.R
import classroom.TeacherDetailViewModel

/** fragment_teacher_detail: a teacher's courses (variable 107: TeacherDetailViewModel). */
class FragmentTeacherDetailBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 107) {
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    @JvmField val rvCourses: RecyclerView = root.findViewById(R.id.rvCourses)
    @JvmField val tvEmpty: TextView = root.findViewById(R.id.tvEmpty)

    /**
     * Set when the isEmpty observer is added and never cleared, so only the first bind with both a
     * ViewModel and an owner observes.
     */
    private var observing = false

    override fun bind() {
        val vm = value<TeacherDetailViewModel>(107) ?: return
        if (rvCourses.adapter !== vm.teacherCourseAdapter) {
            rvCourses.layoutManager = LinearLayoutManager(root.context)
            rvCourses.adapter = vm.teacherCourseAdapter
        }
        val owner = lifecycleOwner ?: return
        if (observing) return
        observing = true
        // A null flag hides tvEmpty, the same as false.
        vm.isEmpty.observe(owner) { tvEmpty.visibility = if (it == true) View.VISIBLE else View.GONE }
    }
}
