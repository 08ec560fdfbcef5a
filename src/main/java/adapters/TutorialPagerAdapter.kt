/*
 * Builds a fresh page fragment for each pager position, its arguments a copy of the shared bundle
 * plus the page index.
 */
package adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import pe.com.priririo.cubicol.features.ui.tutorial.TutorialPageFragment

/** The tutorial's three pages; [bundle] ("priBGBundle": the school's colour) goes to each. */
class TutorialPagerAdapter(fm: FragmentManager, private val bundle: Bundle) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = 3

    override fun getItem(position: Int): Fragment = TutorialPageFragment().apply {
        // Copying keeps each page's PAGE value its own instead of writing into the shared bundle.
        arguments = Bundle(bundle).apply { putInt(TutorialPageFragment.PAGE, position) }
    }
}
