package databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import pe.com.priririo.cubicol.model.ExerciseView
import pe.cubicol.android.nsfatima.R

/**
 * item_exercise: a text activity of a course session (variable `exercise`: ExerciseView; the code
 * sets it by name, so its id, 25, is chosen here). The adapter puts the description in webView.
 */
abstract class ItemExerciseBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 25) {
    @JvmField val typeDesc: TextView = root.findViewById(R.id.typeDesc)
    @JvmField val title: TextView = root.findViewById(R.id.title)
    @JvmField val webView: WebView = root.findViewById(R.id.webView)
    @JvmField val onlineClassButton: Button = root.findViewById(R.id.onlineClassButton)
    @JvmField val webLinkButton: Button = root.findViewById(R.id.webLinkButton)

    var exercise: ExerciseView?
        get() = value(25)
        set(value) {
            setVariable(25, value)
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemExerciseBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_exercise, null, false)
    }
}

class ItemExerciseBindingImpl(component: DataBindingComponent?, root: View) : ItemExerciseBinding(component, root) {
    override fun bind() {
        val item = exercise ?: return
        typeDesc.text = item.typeDesc
        title.text = item.title
        // Only an online class has a class to join and a link.
        onlineClassButton.visibility = if (item.type == "C") View.VISIBLE else View.GONE
        webLinkButton.visibility = onlineClassButton.visibility
    }
}
