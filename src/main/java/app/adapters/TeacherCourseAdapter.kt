/*
 * Lists a teacher's courses, each with a colour bar and a select button that passes the course to
 * onClickCourse. The adapter works directly on the caller's list, and courses returns that same
 * list object.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemTeacherCourseBinding
import pe.com.priririo.cubicol.model.CourseView
import pe.cubicol.android.nsfatima.R

class TeacherCourseAdapter(
    private val list : MutableList<CourseView>,
    private val onClickCourse: (CourseView) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val courses get() = list

    inner class TeacherCourseViewHolder(val courseBinding: ItemTeacherCourseBinding) :
        RecyclerView.ViewHolder(courseBinding.root)

    /**
     * Each position is its own view type, so RecyclerView keeps holders in a separate pool per
     * position and reuses one only for the same index.
     */
    override fun getItemViewType(position: Int): Int = position

    /**
     * Ids equal positions, so an item's id changes whenever the list shifts.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TeacherCourseViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.item_teacher_course, parent, false
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val courseItem = list[position]
        (holder as TeacherCourseViewHolder).courseBinding.apply {
            setVariable(41,courseItem)
            executePendingBindings()

            val colorHex = courseItem.hexColor

            // hexColor wins when set; a null or empty value falls back to colorPB, and either one
            // must be a parseable colour string.
            if (colorHex.isNullOrEmpty()) {
                colorBar.background.setTint(Color.parseColor(courseItem.colorPB))
            }else{
                colorBar.background.setTint(Color.parseColor(colorHex))
            }

            val listener = View.OnClickListener {
                onClickCourse(courseItem)
            }

            // Only the button reacts to taps, not the rest of the row.
            btnSelect.setOnClickListener(listener)
        }
    }

    override fun getItemCount(): Int = if (list.isEmpty()) 0 else list.size


}
