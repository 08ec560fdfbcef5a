/*
 * Lists courses as data-bound rows, colouring each row from the colour strings carried on its
 * CourseView and routing taps back to the caller. A tap on the course button goes to
 * onClickCourse, and a tap on the profile view goes to onClickProfile, both with the row's item.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import pe.com.priririo.cubicol.model.CourseView
import pe.cubicol.android.nsfatima.R
import databinding.ItemCoursesBinding

class CourseAdapter(
    private val list: MutableList<CourseView>,
    private val onClickCourse: (CourseView) -> Unit,
    private val onClickProfile: (CourseView) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val courses get() = list

    inner class CourseHolder(val courseBinding: ItemCoursesBinding) :
        RecyclerView.ViewHolder(courseBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemCoursesBinding>(
            LayoutInflater.from(parent.context), R.layout.item_courses, parent, false
        )
        return CourseHolder(binding)
    }

    /**
     * Uses the position as the id, so ids follow row order rather than the course itself.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return if (list.isNullOrEmpty()) 0 else list.size
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only recycled into
     * the row it was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder as CourseHolder
        view.courseBinding.also {
            val item = list[position]
            // data binding variable id of the item model
            it.setVariable(36, item)
            it.executePendingBindings()

            // A null or empty empCod hides the profile view, so such a course offers no profile
            // tap.
            if (item.empCod == null || item.empCod?.isEmpty() == true) it.viewProfile.visibility =
                View.GONE
            // colorSB must be a string Color.parseColor accepts, such as #RRGGBB, or binding
            // throws IllegalArgumentException.
            it.tvName.setTextColor(Color.parseColor(item.colorSB))
            // hexColor wins when it is set; otherwise colorPB tints the strip, and either one must
            // also be parseable by Color.parseColor.
            it.viewColor.background.setTint(
                Color.parseColor(if((item.hexColor.isNullOrEmpty())) item.colorPB else item.hexColor)
            )
            it.btnCourse.setOnClickListener { onClickCourse.invoke(item) }
            it.viewProfile.setOnClickListener { onClickProfile.invoke(item) }
        }
    }
}
