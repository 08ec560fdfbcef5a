/*
 * Shows a web page, whose URL comes from the fragment arguments under "urlInterest", in an
 * embedded WebView below a toolbar tinted with the configured header color. onCreateView creates
 * the view binding and onViewCreated then uses it to set up back handling, the URL, the WebView
 * settings and the close button.
 */
package pe.com.priririo.cubicol.features.ui.virtual_classroom.publishCourseExercise

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation

import app.ui.click.ClickHandler

import config.AppConfig

import org.koin.android.ext.android.inject

import classroom.BackPressedCallback

import databinding.FragmentWebViewBinding
import pe.cubicol.android.nsfatima.R

class WebViewFragment : Fragment() {
    lateinit var navController: NavController
    /**
     * Read through Koin once, when the fragment is constructed; it must be a string that
     * Color.parseColor accepts, or the tinting in onViewCreated throws.
     */
    private val themeColor = inject<AppConfig>().value.getHeaderColor()
    private lateinit var binding: FragmentWebViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWebViewBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
        // Tying the callback to viewLifecycleOwner removes it when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressedCallback(this)
        )
        getBinding.toolbar.background.setTint(Color.parseColor(themeColor))
        val url = arguments?.getString("urlInterest")
        getBinding.setUrl(url)

        getBinding.webView.settings.javaScriptEnabled = true
        getBinding.webView.settings.builtInZoomControls = true
        getBinding.webView.settings.displayZoomControls = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        getBinding.webView.webViewClient = WebViewClient()

        // A missing argument gives null, so an empty string is passed and loadUrl is still called.
        getBinding.webView.loadUrl(url ?: "")

        getBinding.closeButton.setOnClickListener(ClickHandler(this, 4))
    }

    /**
     * Reading this before onCreateView has assigned binding throws
     * UninitializedPropertyAccessException.
     */
    private val getBinding get() = binding

}
