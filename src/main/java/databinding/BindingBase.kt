package databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding

/**
 * Base of the hand-written bindings (what the data binding compiler would generate): it keeps the
 * layout's variables under their numbered ids and shows them on the views in [bind] when bindings
 * run. A layout declares its ids in [variableIds]; setVariable refuses any other id.
 */
abstract class BindingBase(component: DataBindingComponent?, root: View, private vararg val variableIds: Int) :
    ViewDataBinding(component, root, 0) {

    private val values = HashMap<Int, Any?>()
    private var pending = true

    init {
        root.tag = null
        setRootTag(root)
    }

    /** The object bound under [id], or null. */
    @Suppress("UNCHECKED_CAST")
    protected fun <T> value(id: Int): T? = values[id] as? T

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId !in variableIds) return false
        values[variableId] = value
        invalidateAll()
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() {
        pending = true
        requestRebind()
    }

    override fun hasPendingBindings() = pending

    override fun executeBindings() {
        pending = false
        bind()
    }

    /** Shows the bound variables on the views, as the layout's expressions would. */
    protected open fun bind() {}
}

/** An `<include>`d plain layout: the binding only hands on its root. */
class IncludeBinding(private val root: View) : ViewBinding {
    override fun getRoot() = root
}
