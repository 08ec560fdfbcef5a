/*
 * Two pages: position 0 is the detail fragment and any other position the summary, each with its
 * own copy of args.
 */
package app.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import pe.com.priririo.cubicol.features.ui.virtual_classroom.teacherProfile.TeacherDetailFragment
import pe.com.priririo.cubicol.features.ui.virtual_classroom.teacherProfile.TeacherSummaryFragment

/** The teacher profile's pages: the teacher's courses and the teacher's summary, each given [args]. */
class TeacherPagerAdapter(fm: FragmentManager, private val args: Bundle) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 2

    /**
     * FragmentPagerAdapter calls getItem only for a page it has not made yet, so later changes to
     * args don't reach existing pages.
     */
    override fun getItem(position: Int): Fragment =
        (if (position == 0) TeacherDetailFragment() else TeacherSummaryFragment()).apply { arguments = Bundle(args) }
}
