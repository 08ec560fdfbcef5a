package databinding

import android.view.View
import android.webkit.WebView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import pe.cubicol.android.nsfatima.R
import qualificationv2.QualificationV2ViewModel

/** fragment_qualification_v2: the report card as a web page per period (variable 88: its ViewModel, whose periods it shows). */
class FragmentQualificationV2Binding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 88) {
    @JvmField val btnHelpGuide: View = root.findViewById(R.id.btnHelpGuide)
    @JvmField val webViewNotes: WebView = root.findViewById(R.id.webViewNotes)
    @JvmField val rvPeriods: RecyclerView = root.findViewById(R.id.rvPeriods)

    override fun bind() {
        rvPeriods.adapter = value<QualificationV2ViewModel>(88)?.periodAdapter ?: return
    }
}
