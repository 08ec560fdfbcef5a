/*
 * Runs the notification settings screen. Once the view is ready, it resolves the navigation
 * controller, installs a back-press callback, registers itself as the view model's navigator and
 * asks the view model to load the user code and the settings. Settings and messages come back
 * through LiveData observed with the view's lifecycle. setNotificationState passes a type and
 * state on to saveSetting.
 */
package pe.com.priririo.cubicol.features.ui.config_not

import android.view.View

import androidx.navigation.NavController
import androidx.navigation.Navigation

import org.koin.androidx.viewmodel.ext.android.viewModel

import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.com.priririo.cubicol.features.base.ValueObserver
import pe.com.priririo.cubicol.features.base.EventObserver

import databinding.FragmentConfigNotBinding

import confignot.ConfigNotBackCallback
import confignot.ConfigNotMessageObserver
import confignot.ConfigNotNavigator
import confignot.ConfigNotStateObserver
import confignot.ConfigNotViewModel

import pe.cubicol.android.nsfatima.R

class ConfigNotFragment : BaseFragment<FragmentConfigNotBinding, ConfigNotViewModel>(),
    ConfigNotNavigator {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val viewModel: ConfigNotViewModel by viewModel()

    lateinit var navController: NavController

    override fun onFragmentViewReady(view: View) {
        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
        val backPressCallback = ConfigNotBackCallback(this)
        // Because the callback is bound to viewLifecycleOwner, it is removed when the view is
        // destroyed, so recreating the view does not stack callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        // The fragment is registered as navigator before the load calls below are made.
        myViewModel.setNavigator(this)

        myViewModel.loadUserCode()

        myViewModel.loadSettings()

        viewDataBinding.t.setOnClickListener {
        }
        viewDataBinding.s.setOnClickListener {
            // Tapping s asks for the settings again, the same request made during setup.
            viewModel.loadSettings()
        }

        // Both observers are tied to viewLifecycleOwner, so they stop receiving updates when the
        // view is destroyed.
        viewModel.notificationSettings.observe(
            viewLifecycleOwner,
            ValueObserver(ConfigNotStateObserver(this))
        )
        viewModel.messageEvents.observe(
            viewLifecycleOwner,
            EventObserver(ConfigNotMessageObserver(this))
        )
    }

    /**
     * [ConfigNotNavigator]
     */
    override fun setNotificationState(type: String, state: String) {
        // This screen always passes null as the third argument to saveSetting.
        myViewModel.saveSetting(type, state, null)
    }

    override fun getBindingVariable(): Int
        = 9

    override fun getLayoutId(): Int
        = R.layout.fragment_config_not

    override fun getMyViewModel(): ConfigNotViewModel
        = viewModel
}
