/*
 * Binds one teacher answer: the abstract class finds the timeline line, date text and attachment
 * icon, and its Impl copies the date of the AnswerTeacherView under variable 62.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.AnswerTeacherView
import pe.cubicol.android.nsfatima.R

/** item_teacher_answer: one teacher answer in the timeline (variable 62: AnswerTeacherView). */
abstract class ItemTeacherAnswerBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 62) {
    @JvmField val topLine: View = root.findViewById(R.id.topLine)
    @JvmField val tvDate: TextView = root.findViewById(R.id.tvDate)
    @JvmField val attachIcon: ImageView = root.findViewById(R.id.attachIcon)
}

class ItemTeacherAnswerBindingImpl(component: DataBindingComponent?, root: View) : ItemTeacherAnswerBinding(component, root) {
    override fun bind() {
        // Only the date is written; topLine and attachIcon keep whatever state the layout or other
        // code gives them, and with no item set, bind returns at once.
        val item = value<AnswerTeacherView>(62) ?: return
        tvDate.text = item.date
    }
}
