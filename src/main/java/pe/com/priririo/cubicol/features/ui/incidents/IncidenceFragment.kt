/*
 * Lists incidences. On view setup it starts loading through the view model, hides the loading view
 * when items arrive or a load fails, and wires a back click, navigation to
 * registerIncidentFragment and a refresh listener that reloads.
 */
package pe.com.priririo.cubicol.features.ui.incidents

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation
import databinding.FragmentIncidenceBinding
import incidence.IncidenceBackPressedCallback
import incidence.IncidenceNavigator
import incidence.IncidenceViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.cubicol.android.nsfatima.R

class IncidenceFragment : BaseFragment<FragmentIncidenceBinding, IncidenceViewModel>(), IncidenceNavigator {

    private val viewModel: IncidenceViewModel by viewModel()


    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    lateinit var navController: NavController

    override fun getLayoutId(): Int
        = R.layout.fragment_incidence

    override fun getBindingVariable(): Int
        = 28

    override fun getMyViewModel(): IncidenceViewModel = viewModel

    override fun onFragmentViewReady(view: View) {

        getMyViewModel().navigator = this
        // Started before the observers are added; whichever of the two observers below fires hides
        // the loading view.
        getMyViewModel().loadIncidences()
        getMyViewModel().title.value = getMyViewModel().appConfig.getUserName()

        // Any emission, including null, hides the loading view.
        getMyViewModel().incidenceItems.observe(viewLifecycleOwner) {
            setLoading(false)
        }
        // Only a non-null failure hides it.
        getMyViewModel().loadFailed.observe(viewLifecycleOwner) {
            it?.let {
                setLoading(false)
            }
        }

        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
        val backPressedCallback = IncidenceBackPressedCallback(this)
        // Tied to viewLifecycleOwner, so it is dropped along with this view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        getViewDataBinding().t.setOnClickListener {
            navController.popBackStack()
        }
        getViewDataBinding().s.setOnClickListener {
            // Navigates through the activity's nav host found above.
            navController.navigate(R.id.registerIncidentFragment)

        }
        // Re-runs the same load as the initial setup.
        getViewDataBinding().x.setOnRefreshListener {
            viewModel.loadIncidences()
        }
    }

    override fun setLoading(show: Boolean) {
        // Switches the included layout's root between VISIBLE and GONE, so when hidden it takes no
        // space.
        getViewDataBinding().u.root.visibility = if(show) View.VISIBLE else View.GONE
    }

}
