/*
 * Holds the timetable screen's views, each looked up once by id. This binding declares no variable
 * and no bind logic, so nothing here sets the content of the texts, the loading view or the PDF
 * container.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.cubicol.android.nsfatima.R

/** fragment_schedule: the timetable screen's header, message and the PDF's container. */
class FragmentScheduleBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root) {
    @JvmField val menuButton: Button = root.findViewById(R.id.menuButton)
    @JvmField val reloadButton: Button = root.findViewById(R.id.reloadButton)
    @JvmField val titleText: TextView = root.findViewById(R.id.titleText)
    @JvmField val messageText: TextView = root.findViewById(R.id.messageText)
    @JvmField val pdfContainer: FrameLayout = root.findViewById(R.id.pdfContainer)
    @JvmField val loadingView: View = root.findViewById(R.id.loadingView)
}
