/*
 * Splits the tutorial binding into an abstract class holding the views and an Impl that shows the
 * TutorialViewModel's welcome text. setVariable accepts only the id passed to BindingBase. The
 * Impl starts observing once both the ViewModel and a lifecycle owner are present.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.viewpager.widget.ViewPager
import com.rd.PageIndicatorView
import pe.cubicol.android.nsfatima.R
import tutorialscreen.TutorialViewModel

/** activity_tutorial: the onboarding pages (variable 109: the TutorialViewModel). */
abstract class ActivityTutorialBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 109) {
    @JvmField val rootLayout: View = root.findViewById(R.id.rootLayout)
    @JvmField val welcomeText: TextView = root.findViewById(R.id.welcomeText)
    @JvmField val viewPager: ViewPager = root.findViewById(R.id.viewPager)
    @JvmField val pageIndicator: PageIndicatorView = root.findViewById(R.id.pageIndicator)
    @JvmField val nextButton: Button = root.findViewById(R.id.nextButton)
    @JvmField val skipButton: View = root.findViewById(R.id.skipButton)
}

class ActivityTutorialBindingImpl(component: DataBindingComponent?, root: View) : ActivityTutorialBinding(component, root) {
    private var observed: TutorialViewModel? = null

    /** Shows the ViewModel's greeting, following it as the layout's LiveData expression would. */
    override fun bind() {
        val viewModel = value<TutorialViewModel>(109) ?: return
        val owner = lifecycleOwner ?: return
        // Rebinding with the same ViewModel adds no second observer.
        if (observed === viewModel) return
        observed = viewModel
        viewModel.welcome.observe(owner) { welcomeText.text = it }
    }
}
