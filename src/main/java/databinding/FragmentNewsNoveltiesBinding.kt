package databinding

import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingComponent
import pe.cubicol.android.nsfatima.R

/** fragment_news_novelties: the notification list (variable 82: NewsNoveltiesViewModel). */
class FragmentNewsNoveltiesBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 82) {
    @JvmField val classroomButton: Button = root.findViewById(R.id.classroomButton)
    @JvmField val profileButton: Button = root.findViewById(R.id.profileButton)
    @JvmField val loadingLayout: IncludeBinding = IncludeBinding(root.findViewById(R.id.loadingLayout))
}
