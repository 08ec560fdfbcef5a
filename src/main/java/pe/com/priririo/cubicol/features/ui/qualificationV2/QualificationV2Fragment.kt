/*
 * Shows the report card for a chosen period inside a WebView. When the view is created it
 * configures the WebView, installs the session cookie for the base URL, registers itself as the
 * view model's navigator and asks the view model for periods. Through navigator callbacks the view
 * model reports the current period's row index, and clickActualPeriod clicks that row in the
 * period list once. loadPeriodPage posts the session token and student code as a form body to the
 * report card URL for the chosen period.
 */
package pe.com.priririo.cubicol.features.ui.qualificationV2

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ui.click.ClickDispatcher
import qualificationv2.QualificationWebViewClient
import qualificationv2.QualificationV2Navigator
import qualificationv2.QualificationV2ViewModel
import config.AppConfig
import databinding.FragmentQualificationV2Binding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.net.URLEncoder
import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.com.priririo.cubicol.model.PeriodView
import pe.cubicol.android.nsfatima.R

class QualificationV2Fragment : BaseFragment<FragmentQualificationV2Binding, QualificationV2ViewModel>(),
    QualificationV2Navigator {

    companion object {
        const val INITIAL_VALUE = 0
    }

    private val viewModel: QualificationV2ViewModel by viewModel()

    override fun getBindingVariable(): Int
        = 88

    override fun getLayoutId(): Int
        = R.layout.fragment_qualification_v2


    /**
     * Row of the current period in the period list; stays 0 until onActualPeriodFound reports a
     * current period.
     */
    private var selectedPeriodIndex: Int? = 0

    var currentPeriodNum = ""

    /**
     * Read from the session on every access rather than cached.
     */
    val reportCardUrl get() = session.getReportCardUrl()

    private val session: AppConfig by inject()

    var autoClickCount = 0


    override fun getMyViewModel(): QualificationV2ViewModel {
        return viewModel
    }

    /**
     * Builds "<reportCardUrl>/<periodNum>", or a URL ending in "/" when periodNum is null, and
     * shows loading before posting.
     */
    override fun loadPeriodPage(period: PeriodView) {
        println("### URL TO W: \"$reportCardUrl/${period.periodNum ?: ""}\"")


        currentPeriodNum = period.periodNum ?: ""

        viewModel.showLoading(true)


        // Family profiles, matched case-insensitively so "fam" also counts, load the child's card;
        // all others use the student's own code.
        val studentCode = if (session.getProfileType().equals("FAM", true)) {
            session.getChildCode()
        } else {
            session.getStudentCode()
        }

        val urlToPass = "$reportCardUrl/${period.periodNum ?: ""}"
        // Both values are URL-encoded so the body is valid form data even when the token holds
        // characters such as + or =.
        val params = "token=${URLEncoder.encode(session.getToken(), "UTF-8")}&alucod=${URLEncoder.encode(studentCode, "UTF-8")}"

        viewDataBinding.webViewNotes.postUrl(
            urlToPass,
            params.toByteArray()
        );

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        viewDataBinding.btnHelpGuide.setOnClickListener(ClickDispatcher(24, this))

        viewDataBinding.webViewNotes.settings.javaScriptEnabled =
            true // enable javascript

        viewDataBinding.webViewNotes.settings.loadWithOverviewMode =
            true // enable Wide Overview configuration

        viewDataBinding.webViewNotes.settings.useWideViewPort = true // enable wide view port

        viewDataBinding.webViewNotes.settings.setBuiltInZoomControls(true)

        viewDataBinding.webViewNotes.settings.displayZoomControls = true

        viewDataBinding.webViewNotes.webChromeClient = WebChromeClient()


        viewDataBinding.webViewNotes.webViewClient =
            QualificationWebViewClient(
                this
            )


        // The session cookie is set before any page loads so requests from the WebView to the base
        // URL carry it.
        val cookie = session.getSessionCookie()
        val cookieManager: CookieManager = CookieManager.getInstance()

        cookieManager.setCookie(session.getBaseUrl(), cookie)

        cookieManager.setAcceptThirdPartyCookies(viewDataBinding.webViewNotes, true)


        viewModel.setNavigator(this)


        // Launched in the view's scope, so it is cancelled when the view is destroyed;
        // repeatOnLifecycle cancels loadPeriods when the fragment drops below STARTED and calls it
        // again each time it returns to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadPeriods()
            }
        }
    }

    override fun onFragmentViewReady(view: View) {
    }

    override fun onActualPeriodFound(period: PeriodView, isActualPeriod: Boolean, index: Int) {

        println("#### ACTUAL PERIOD IS FIND :$isActualPeriod")


        // Only a period flagged as current updates the index; other reports leave it unchanged.
        if (isActualPeriod) selectedPeriodIndex = index

    }

    override fun onResume() {
        super.onResume()


        (activity as MainActivity).showToolbar()
        (activity as MainActivity).setToolbarTitle("Calificación")



    }

    /**
     * Only the first call can click: the count becomes 1 and the row at the stored index, or 0 if
     * it is null, is clicked if its view holder is laid out; if the row is not laid out, nothing
     * is clicked, and every later call does nothing.
     */
    override fun clickActualPeriod() {
        autoClickCount ++
        if (autoClickCount <= 1) viewDataBinding.rvPeriods.findViewHolderForAdapterPosition(selectedPeriodIndex ?: 0)?.itemView?.performClick()
    }
}
