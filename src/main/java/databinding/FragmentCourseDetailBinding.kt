/*
 * Binds a course's detail screen in two stages. The session and exercise lists are attached
 * whenever the ViewModel offers a different adapter instance. The LiveData observers are then
 * registered once per lifecycle owner. The adapter step runs even without an owner, so the lists
 * are set up before observation starts.
 */
package databinding

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pe.cubicol.android.nsfatima.R
import classroom.CourseDetailViewModel

/** fragment_course_detail: units, sessions and activities of a course (variable 23: CourseDetailViewModel). */
class FragmentCourseDetailBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 23) {
    @JvmField val btnBack: View = root.findViewById(R.id.btnBack)
    @JvmField val btnWebLink: View = root.findViewById(R.id.btnWebLink)
    @JvmField val tvCourseName: TextView = root.findViewById(R.id.tvCourseName)
    @JvmField val tvTeacherName: TextView = root.findViewById(R.id.tvTeacherName)
    @JvmField val tvPeriod: TextView = root.findViewById(R.id.tvPeriod)
    @JvmField val spUnits: Spinner = root.findViewById(R.id.spUnits)
    @JvmField val rvSessions: RecyclerView = root.findViewById(R.id.rvSessions)
    @JvmField val rvExercises: RecyclerView = root.findViewById(R.id.rvExercises)
    @JvmField val tvEmpty: TextView = root.findViewById(R.id.tvEmpty)

    /**
     * The owner the observers were registered with: a new owner registers them again, while the
     * same owner is skipped.
     */
    private var observedBy: LifecycleOwner? = null

    override fun bind() {
        val vm = value<CourseDetailViewModel>(23) ?: return
        if (rvSessions.adapter !== vm.categoryAdapter) {
            rvSessions.layoutManager = LinearLayoutManager(root.context, RecyclerView.HORIZONTAL, false)
            rvSessions.adapter = vm.categoryAdapter
        }
        if (rvExercises.adapter !== vm.exerciseAdapter) {
            rvExercises.layoutManager = LinearLayoutManager(root.context)
            rvExercises.adapter = vm.exerciseAdapter
        }
        val owner = lifecycleOwner ?: return
        if (observedBy === owner) return
        observedBy = owner
        vm.teacherNameLive.observe(owner) { tvTeacherName.text = it }
        vm.courseNameLive.observe(owner) { tvCourseName.text = it }
        // Both period observers rebuild the label from both values, so whichever value changes
        // last still shows both. For example, "III" and "B" give "III B", a null letter gives
        // "III", and two nulls give "".
        vm.romanNumberLive.observe(owner) { tvPeriod.text = listOfNotNull(it, vm.numberLetterLive.value).joinToString(" ") }
        vm.numberLetterLive.observe(owner) { tvPeriod.text = listOfNotNull(vm.romanNumberLive.value, it).joinToString(" ") }
        // Only true shows the view; false and null both hide it.
        vm.unitSpinnerVisible.observe(owner) { spUnits.visibility = if (it == true) View.VISIBLE else View.GONE }
        vm.isEmpty.observe(owner) { tvEmpty.visibility = if (it == true) View.VISIBLE else View.GONE }
        // The back button of the header: the screen before the course.
        vm.onBackTapped.observe(owner) { if (it != null) { vm.onBackTapped.value = null; Navigation.findNavController(root).popBackStack() } }
    }
}
