package databinding

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import org.sufficientlysecure.htmltextview.HtmlTextView
import pe.cubicol.android.nsfatima.R

/** fragment_compose_reply: write, reply or forward a message (variable 95: ComposeReplyViewModel). */
class FragmentComposeReplyBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 95) {
    @JvmField val imgBack: ImageView = root.findViewById(R.id.imgBack)
    @JvmField val imgClip: ImageView = root.findViewById(R.id.imgClip)
    @JvmField val imgSend: ImageView = root.findViewById(R.id.imgSend)
    @JvmField val flexPara: FlexboxLayout = root.findViewById(R.id.flexPara)
    @JvmField val flexCc: FlexboxLayout = root.findViewById(R.id.flexCc)
    @JvmField val flexCco: FlexboxLayout = root.findViewById(R.id.flexCco)
    @JvmField val txtPara: TextView = root.findViewById(R.id.txtPara)
    @JvmField val txtCc: TextView = root.findViewById(R.id.txtCc)
    @JvmField val txtCco: TextView = root.findViewById(R.id.txtCco)
    @JvmField val edtSubject: EditText = root.findViewById(R.id.edtSubject)
    @JvmField val edtMessage: HtmlTextView = root.findViewById(R.id.edtMessage)
    @JvmField val rvAttach: RecyclerView = root.findViewById(R.id.rvAttach)
    @JvmField val originalMessage: WebView = root.findViewById(R.id.originalMessage)
}
