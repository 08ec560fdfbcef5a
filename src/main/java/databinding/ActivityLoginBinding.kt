/*
 * Finds the sign-in layout's views once by id and, in bind, ties the user fields to the
 * LoginViewModel bound under the layout's variable id. Each TextView follows its LiveData for as
 * long as the lifecycle owner lives. The userData block follows rememberEnabled. bind needs both
 * the ViewModel and a lifecycle owner, and it observes a given ViewModel only once.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LiveData
import login.LoginViewModel
import pe.cubicol.android.nsfatima.R

/** activity_login: the sign-in screen (variable 72: the LoginViewModel). */
class ActivityLoginBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 72) {
    /**
     * Every id must exist in the layout: findViewById returning null makes construction fail on
     * these non-null fields.
     */
    @JvmField val v: View = root.findViewById(R.id.v)
    @JvmField val w: ImageView = root.findViewById(R.id.w)
    @JvmField val C: TextView = root.findViewById(R.id.C)
    @JvmField val D: View = root.findViewById(R.id.D)
    @JvmField val s: ImageView = root.findViewById(R.id.s)
    @JvmField val userData: View = root.findViewById(R.id.userData)
    @JvmField val userName: TextView = root.findViewById(R.id.userName)
    @JvmField val userDoc: TextView = root.findViewById(R.id.userDoc)
    @JvmField val userPhone: TextView = root.findViewById(R.id.userPhone)
    @JvmField val userAddress: TextView = root.findViewById(R.id.userAddress)
    @JvmField val userCity: TextView = root.findViewById(R.id.userCity)
    @JvmField val userDistrict: TextView = root.findViewById(R.id.userDistrict)
    @JvmField val userProvince: TextView = root.findViewById(R.id.userProvince)
    @JvmField val userDepartment: TextView = root.findViewById(R.id.userDepartment)
    @JvmField val userEmail: TextView = root.findViewById(R.id.userEmail)

    /**
     * The ViewModel already observed; it keeps each rebind from adding the same observers again.
     */
    private var observed: LoginViewModel? = null

    /** Shows the remembered user, following the ViewModel's LiveData as the layout's expressions would. */
    override fun bind() {
        // Until the ViewModel and a lifecycle owner are both set, bind shows nothing, and a later
        // rebind tries again.
        val viewModel = value<LoginViewModel>(72) ?: return
        val owner = lifecycleOwner ?: return
        if (observed === viewModel) return
        observed = viewModel
        // A null value clears the text.
        fun show(data: LiveData<String?>, view: TextView) = data.observe(owner) { view.text = it }
        show(viewModel.userName, userName)
        show(viewModel.userDoc, userDoc)
        show(viewModel.userPhone, userPhone)
        show(viewModel.userAddress, userAddress)
        show(viewModel.userCity, userCity)
        show(viewModel.userDistrict, userDistrict)
        show(viewModel.userProvince, userProvince)
        show(viewModel.userDepartment, userDepartment)
        show(viewModel.userEmail, userEmail)
        // Only true shows the block; false or null hides it without keeping its space.
        viewModel.rememberEnabled.observe(owner) { userData.visibility = if (it == true) View.VISIBLE else View.GONE }
    }
}
