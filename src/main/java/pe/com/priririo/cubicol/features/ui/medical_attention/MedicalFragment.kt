/*
 * Drives the medical attention screen. Once the view is ready, it hooks up system back, the
 * on-screen back button, the news button and swipe-to-refresh, starts a load through the view
 * model and seeds its state from the repository. Observers then act on three view-model streams:
 * status values switch the loading indicator or leave the screen on FINISH, and events and
 * non-null errors both become messages through emitMessage.
 */
package pe.com.priririo.cubicol.features.ui.medical_attention

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import androidx.navigation.Navigation
import databinding.FragmentMedicalBinding
import medical.MedicalBackCallback
import medical.MedicalViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.cubicol.android.nsfatima.R

class MedicalFragment : BaseFragment<FragmentMedicalBinding, MedicalViewModel>() {
    /**
     * Resolved by Koin's viewModel() delegate and handed to the base class through getMyViewModel,
     * so both work on one instance.
     */
    private val viewModel: MedicalViewModel by viewModel()

    /**
     * Set first thing in onFragmentViewReady; the news button and the FINISH branch read it, so it
     * must be assigned before either can fire.
     */
    lateinit var navController: NavController

    companion object {
        const val REQUEST_CODE_NONE = 0
    }

    override fun onFragmentViewReady(view: View) {
        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
        val medicalBackCallback: OnBackPressedCallback = MedicalBackCallback(this)
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed, so
        // a recreated view does not stack a second one.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            medicalBackCallback
        )
        viewDataBinding.backButton.setOnClickListener {
            viewModel.onBackClick()
        }
        viewDataBinding.newsButton.setOnClickListener {
            navController.navigate(R.id.action_medicalAttentionFragment_to_newNovelties)
        }
        viewDataBinding.swipeRefresh.setOnRefreshListener {
            viewModel.getMedicalData()
        }

        viewModel.getMedicalData()
        // Seeds stateLiveData directly from the repository's getData, separately from the load
        // that getMedicalData starts on the line above.
        viewModel.stateLiveData.value = viewModel.repository.getData()
        viewModel.statusLiveData.observe(viewLifecycleOwner, { status ->
            LoggingInstance.d("status: $status")
            when (status) {
                MedicalStatus.LOADING -> showLoading(true)
                // Received, failed and refreshed data all end the same way here, with the loading
                // indicator hidden; EMPTY_VIEW leaves it untouched.
                MedicalStatus.MEDICAL_RECEIVED -> {
                    showLoading(false)
                }
                MedicalStatus.LOADING_FAILED -> {
                    showLoading(false)
                }
                MedicalStatus.EMPTY_VIEW -> {
                }
                MedicalStatus.REFRESH_MEDICAL -> {
                    showLoading(false)
                }
                // popBackStack returns false when profileFragment is not on the back stack, and
                // that is what lets the || fall through to a plain pop.
                MedicalStatus.FINISH -> {
                    // Pops back to profileFragment (kept, inclusive is false), or one screen back
                    // when medical care was opened from elsewhere (the menu).
                    navController.popBackStack(R.id.profileFragment, false) || navController.popBackStack()
                }
            }
        })
        viewModel.eventLiveData.observe(viewLifecycleOwner, { event ->
            LoggingInstance.d("event: $event")
            when (event) {
                is MedicalEvent.Message -> viewModel.emitMessage(event.message)
            }
        })
        viewModel.errorLiveData.observe(viewLifecycleOwner, { exception ->
            LoggingInstance.d("exception: $exception")
            // A null exception is skipped; a non-null one is shown through its message.
            exception?.let {
                viewModel.emitMessage(it.message)
            }
        })
    }

    // data binding variable id
    override fun getBindingVariable(): Int
        = 74
    override fun getLayoutId(): Int
        = R.layout.fragment_medical
    override fun getMyViewModel(): MedicalViewModel = viewModel

    /**
     * onPause, onStop, onDestroyView and onDestroy each request the same pending transition on the
     * activity: the platform slide_in_left for entering and transition_slide_right_out for
     * leaving.
     */
    override fun onDestroy() {
        super.onDestroy()
        requireActivity().overridePendingTransition(
            android.R.anim.slide_in_left,
            pe.cubicol.android.nsfatima.R.anim.transition_slide_right_out
        );
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().overridePendingTransition(
            android.R.anim.slide_in_left,
            pe.cubicol.android.nsfatima.R.anim.transition_slide_right_out
        );
    }

    override fun onPause() {
        super.onPause()
        requireActivity().overridePendingTransition(
            android.R.anim.slide_in_left,
            pe.cubicol.android.nsfatima.R.anim.transition_slide_right_out
        );
    }

    override fun onStop() {
        super.onStop()
        requireActivity().overridePendingTransition(
            android.R.anim.slide_in_left,
            pe.cubicol.android.nsfatima.R.anim.transition_slide_right_out
        );
    }

}
