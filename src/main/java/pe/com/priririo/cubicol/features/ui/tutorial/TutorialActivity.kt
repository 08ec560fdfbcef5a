/*
 * Runs a paged tutorial and, once the user finishes or skips it, marks them as logged and opens
 * the main screen. Each onStart sets the view model's navigator, asks it to load the logged user
 * by the stored id, reads two colour extras from the intent and applies them to the root, pager
 * and next button, then rebuilds the pager and its listeners. The page listener and the next
 * button share currentPage, so paging by swipe or by button ends at the same index.
 */
package pe.com.priririo.cubicol.features.ui.tutorial

import adapters.TutorialPagerAdapter
import android.content.Intent
import android.graphics.Color
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import databinding.ActivityTutorialBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import pe.com.priririo.cubicol.domain.usecase.login.GetUserLoggedUseCase
import pe.com.priririo.cubicol.features.base.BaseActivity
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.cubicol.android.nsfatima.R
import tutorialscreen.TutorialNavigator
import tutorialscreen.TutorialViewModel

class TutorialActivity : BaseActivity<ActivityTutorialBinding, TutorialViewModel>(), TutorialNavigator {

    /**
     * Index of the visible page, written by onPageSelected and by the next button; being a field,
     * it outlasts repeated onStart calls.
     */
    var currentPage = DEFAULT_INDEX
    private var backgroundColor = ""
    private var primaryColor = ""

    val viewModel: TutorialViewModel by viewModel()

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun onStart() {
        super.onStart()
        viewModel.setNavigator(this)
        // The id comes from the view model's preferences, and the loaded result goes to
        // handleUserLogged through the callback.
        val params = GetUserLoggedUseCase.Params(viewModel.preferences.getLoggedUserId())
        viewModel.getUserLoggedUseCase.invoke(viewModel.viewModelScope, params) { viewModel.handleUserLogged(it) }
        // A missing extra becomes "", which skips the colouring below; any other value must be a
        // format Color.parseColor accepts, such as "#RRGGBB", or that call throws.
        backgroundColor = intent.getStringExtra("colorBG") ?: ""
        primaryColor = intent.getStringExtra("priBG") ?: ""
        // The adapter receives the primary colour under the key "priBGBundle".
        val bundle = bundleOf("priBGBundle" to primaryColor)

        // Initializing view with default value as red
        viewDataBinding.viewPager.setBackgroundColor(Color.RED)

        if (primaryColor.isNotEmpty()) {
            viewDataBinding.rootLayout.setBackgroundColor(Color.parseColor(primaryColor))
            viewDataBinding.viewPager.setBackgroundColor(Color.parseColor(primaryColor))
        }

        with(viewDataBinding.viewPager) {
            adapter = TutorialPagerAdapter(supportFragmentManager, bundle)
            // Keeps up to three pages on each side of the current one alive, so swiping across
            // indices 0 to 2 does not recreate them.
            offscreenPageLimit = 3
            // A new start keeps the page the user had reached.
            currentItem = currentPage
        }

        // Implement the page change to show the indicator and change the text of the button
        viewDataBinding.viewPager.clearOnPageChangeListeners()
        // Old listeners are cleared first because onStart runs again on each return to the
        // activity, and each run would otherwise stack another listener.
        viewDataBinding.viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Index 2 is treated as the last page: the button shows the start label there and the
            // next label elsewhere; storing position lets the button carry on from a swiped page.
            override fun onPageSelected(position: Int) {
                viewDataBinding.pageIndicator.setSelection(position)
                currentPage = position
                if (position == 2) {
                    viewDataBinding.nextButton.text = "\u00a1Empezar!"
                } else {
                    viewDataBinding.nextButton.text = "Siguiente"
                }
            }
        })

        if (backgroundColor.isNotEmpty()) {
            viewDataBinding.nextButton.background.setTint(Color.parseColor(backgroundColor))
        }

        viewDataBinding.nextButton.setOnClickListener {
            // Example: on page 1 a click sets currentPage to 2 and moves the pager there; on page
            // 2 the next click marks the user logged and leaves.
            if (currentPage < 2) {
                currentPage++
                viewDataBinding.viewPager.currentItem = currentPage
            } else {
                viewModel.setLogged()
                navigateToMain()
            }
        }
        viewDataBinding.skipButton.setOnClickListener {
            viewModel.setLogged()
            navigateToMain()
        }
    }

    override fun getBindingVariable() = 109

    override fun getLayoutId() = R.layout.activity_tutorial

    override fun getMyViewModel(): TutorialViewModel = viewModel

    override fun validateExpired() {
        /*
        * Do not perform anything
        * */
    }

    /**
     * The tutorial ends once it has opened MainActivity, so Back there does not return to it.
     */
    override fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Super is not called, so Back neither finishes nor leaves the tutorial; only the next and
     * skip buttons do.
     */
    override fun onBackPressed() {

    }
}
