package databinding

import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingComponent
import androidx.viewpager.widget.ViewPager
import com.rd.PageIndicatorView
import pe.cubicol.android.nsfatima.R

/** activity_tutorial: the onboarding pages (variable 109: the TutorialViewModel). */
abstract class ActivityTutorialBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 109) {
    @JvmField val rootLayout: View = root.findViewById(R.id.rootLayout)
    @JvmField val viewPager: ViewPager = root.findViewById(R.id.viewPager)
    @JvmField val pageIndicator: PageIndicatorView = root.findViewById(R.id.pageIndicator)
    @JvmField val nextButton: Button = root.findViewById(R.id.nextButton)
    @JvmField val skipButton: View = root.findViewById(R.id.skipButton)
}

class ActivityTutorialBinding2(component: DataBindingComponent?, root: View) : ActivityTutorialBinding(component, root)
