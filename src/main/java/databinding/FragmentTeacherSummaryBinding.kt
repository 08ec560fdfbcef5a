/*
 * Shows a teacher's profile from the same variable, 107, that the course list binding uses. On the
 * first bind with both a ViewModel and a lifecycle owner, it observes profile and copies its
 * fields into four texts.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.cubicol.android.nsfatima.R
import classroom.TeacherDetailViewModel

/** fragment_teacher_summary: the teacher's profile (variable 107: TeacherDetailViewModel). */
class FragmentTeacherSummaryBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 107) {
    @JvmField val tvName: TextView = root.findViewById(R.id.tvName)
    @JvmField val tvSpecialty: TextView = root.findViewById(R.id.tvSpecialty)
    @JvmField val tvEmail: TextView = root.findViewById(R.id.tvEmail)
    @JvmField val tvAbout: TextView = root.findViewById(R.id.tvAbout)

    private var observing = false

    override fun bind() {
        val vm = value<TeacherDetailViewModel>(107) ?: return
        val owner = lifecycleOwner ?: return
        if (observing) return
        observing = true
        // A null profile blanks every text. The name joins only the non-null parts, so a missing
        // last name leaves no trailing space.
        vm.profile.observe(owner) { profile ->
            tvName.text = listOfNotNull(profile?.name, profile?.lastName).joinToString(" ")
            tvSpecialty.text = profile?.specialty
            tvEmail.text = profile?.email
            tvAbout.text = profile?.about
        }
    }
}
