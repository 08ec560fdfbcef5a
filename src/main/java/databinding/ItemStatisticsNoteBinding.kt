/*
 * Binds one statistics row: the abstract class looks up the title, description, expand button and
 * four preview views, and its Impl fills the title and description from the StatisticsNoteView
 * under variable 98, showing the description only when expanded.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.StatisticsNoteView
import pe.cubicol.android.nsfatima.R

/** item_statistics_note: one statistics row, previews shown while collapsed (variable 98: StatisticsNoteView). */
abstract class ItemStatisticsNoteBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 98) {
    @JvmField val title: TextView = root.findViewById(R.id.title)
    @JvmField val description: TextView = root.findViewById(R.id.description)
    @JvmField val btnExpand: View = root.findViewById(R.id.btnExpand)
    @JvmField val previewTop: View = root.findViewById(R.id.previewTop)
    @JvmField val previewCenter: View = root.findViewById(R.id.previewCenter)
    @JvmField val previewBottom: View = root.findViewById(R.id.previewBottom)
    @JvmField val previewFooter: View = root.findViewById(R.id.previewFooter)
}

class ItemStatisticsNoteBindingImpl(component: DataBindingComponent?, root: View) : ItemStatisticsNoteBinding(component, root) {
    override fun bind() {
        val item = value<StatisticsNoteView>(98) ?: return
        title.text = item.title
        description.text = item.description
        // Both branches set visibility, so a reused row never keeps an earlier state; isExpanded
        // false gives GONE, which also takes the text out of the layout so the row shrinks. The
        // previews and btnExpand are not touched here.
        description.visibility = if (item.isExpanded) View.VISIBLE else View.GONE
    }
}
