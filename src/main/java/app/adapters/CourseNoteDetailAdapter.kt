/*
 * Shows each course of an internal qualification as one row of item_course_note_detail, binding
 * the course to the row's layout. Taps on five fields of a row all go to onNoteClicked with the
 * course and a short tag naming the tapped field, so a single callback serves every field.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemCourseNoteDetailBinding
import pe.cubicol.android.nsfatima.R
import pe.com.priririo.cubicol.model.QualificationInternalCourseView

class CourseNoteDetailAdapter(
    private val courses: List<QualificationInternalCourseView>,
    private val onNoteClicked: (QualificationInternalCourseView, String) -> Unit
) : RecyclerView.Adapter<CourseNoteDetailAdapter.CourseNoteViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CourseNoteViewHolder(
            DataBindingUtil.inflate<ItemCourseNoteDetailBinding>(
                LayoutInflater.from(parent.context), R.layout.item_course_note_detail, parent, false
            )!!
        )

    override fun onBindViewHolder(holder: CourseNoteViewHolder, position: Int) {
        with(courses[position]) {
            holder.binding.run {
                setVariable(11, this@with)
                // Applies the binding now rather than on the next frame, so a reused row shows its
                // new course at once.
                executePendingBindings()
                run {
                    // Tags: "lab", "labAp", "att", "attAp" and "avg".
                    laboratoryAp.setOnClickListener { onNoteClicked(this@with, "lab") }
                    laboratoryNoteAp.setOnClickListener { onNoteClicked(this@with, "labAp") }
                    attendAp.setOnClickListener { onNoteClicked(this@with, "att") }
                    attendNoteAp.setOnClickListener { onNoteClicked(this@with, "attAp") }
                    average.setOnClickListener { onNoteClicked(this@with, "avg") }
                }
            }
        }
    }


    override fun getItemCount() = when {
        courses.isNotEmpty() -> courses.size
        else -> 0
    }

    /**
     * Each position gets its own view type, so a holder is never reused at a different position.
     */
    override fun getItemViewType(position: Int) =
        position

    override fun getItemId(position: Int) =
        position.toLong()

    inner class CourseNoteViewHolder(val binding: ItemCourseNoteDetailBinding) : RecyclerView.ViewHolder(binding.root)
}
