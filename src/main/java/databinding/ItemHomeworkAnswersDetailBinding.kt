/*
 * Binds one rubric row: the concrete class overrides bind itself, reading the RubricView under
 * variable 61 and writing its title and description.
 */
package databinding

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.RubricView
import pe.cubicol.android.nsfatima.R

/** item_homework_answers_detail: one rubric row (variable 61: RubricView). */
class ItemHomeworkAnswersDetailBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 61) {
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    /**
     * bind gives nothing to btnAction or the lyHomeworkAnswerDetail group, so any expanded state
     * or listener on them stays when the row is bound again.
     */
    @JvmField val btnAction: View = root.findViewById(R.id.btnAction)
    @JvmField val lyHomeworkAnswerDetail: ViewGroup = root.findViewById(R.id.lyHomeworkAnswerDetail)
    @JvmField val tvDescription: TextView = root.findViewById(R.id.tvDescription)

    override fun bind() {
        val item = value<RubricView>(61) ?: return
        tvTitle.text = item.title
        tvDescription.text = item.description
    }
}
