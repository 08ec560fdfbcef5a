/*
 * Plays a video in a VideoView with a MediaController, taking its URI string from the fragment
 * arguments. Once the view exists it finds the navigation controller, makes Back and the on-screen
 * back button pop the back stack, sets the host activity's status bar to black, and starts
 * playback. The binding is kept in a nullable field from onCreateView until onDestroy.
 */
package pe.com.priririo.cubicol.features.ui.videoPreview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import databinding.FragmentVideoPreviewBinding
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.cubicol.android.nsfatima.R

class VideoPreviewFragment : Fragment() {

    lateinit var navController: NavController
    /**
     * Read once, on first use in onViewCreated; null when there are no arguments or the key is
     * absent.
     */
    private val videoUri: String? by lazy {
        arguments?.getString("BUNDLE_VIDEO_RECORD_CLASSROOM")
    }
    private var binding: FragmentVideoPreviewBinding? = null
    private lateinit var mediaController: MediaController

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentVideoPreviewBinding.inflate(inflater, container, false)
        // The binding was assigned on the previous line, so it is not null here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Navigation
        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)

        //Handle onBackPressed Button
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The callback is tied to viewLifecycleOwner, so it is removed along with the view
                // and does not outlive this screen.
                navController?.popBackStack()
            }
        })

        //Changing statusbar color
        (activity as MainActivity).changeStatusBarColor("#000000")

        //VideoView
        mediaController = MediaController(requireContext())
        // Anchoring to the video view places the playback controls over it.
        mediaController.setAnchorView(binding!!.videoView)

        binding!!.videoView.setMediaController(mediaController)
        // A missing argument is parsed from "" because Uri.parse needs a non-null String.
        val uri = Uri.parse(videoUri ?: "")
        binding!!.videoView.setVideoURI(uri)
        // VideoView accepts start before the video is prepared and begins playing once it is
        // ready.
        binding!!.videoView.start()

        binding!!.backButton.setOnClickListener {
            navController.popBackStack()
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding reference held since onCreateView.
        binding = null
    }

}
