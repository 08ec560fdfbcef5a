/*
 * Shows a teacher's header (image and names) above a tabbed pager of child pages, themed with
 * colors from AppConfig. onViewCreated reads the course, units and optional period from the
 * arguments and repackages them for TeacherPagerAdapter. The course moves to the key
 * "teacherFBundle", which the child pages read. Tabs and pager stay in step both ways: swiping
 * updates the TabLayout, and selecting a tab moves the pager and recolors the icons. Bottom
 * navigation is hidden through MainActivity, so this fragment must be hosted there.
 */
package pe.com.priririo.cubicol.features.ui.virtual_classroom.teacherProfile

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation

import com.google.android.material.tabs.TabLayout

import app.ui.click.ClickHandler

import config.AppConfig

import org.koin.android.ext.android.inject

import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.com.priririo.cubicol.model.CourseView
import pe.com.priririo.cubicol.model.PeriodView
import pe.com.priririo.cubicol.model.UnitView

import classroom.ButtonClickListener
import classroom.TeacherBackCallback

import databinding.FragmentTeacherBinding
import pe.cubicol.android.nsfatima.R

import app.adapters.TeacherPagerAdapter

class TeacherFragment : Fragment() {
    private val appConfig: AppConfig by inject()
    lateinit var navController: NavController
    private var period: PeriodView? = null
    lateinit var binding: FragmentTeacherBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTeacherBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The primary color drives the selected tab text, the first icon, the indicator and the
        // action button; unselected text and icons use the fixed gray #4F4F4F.
        val themeColor = appConfig.getPrimaryColor()
        binding.toolbar.background.setTint(Color.parseColor(appConfig.getHeaderColor()))
        binding.tabLayout.setTabTextColors(
            Color.parseColor("#4F4F4F"),
            Color.parseColor(themeColor)
        )
        // Only tab 0 is tinted here, because the listener added below reacts only to later
        // selection changes.
        binding.tabLayout.getTabAt(0)?.icon?.setTint(Color.parseColor(themeColor))
        binding.actionButton.backgroundTintList = ColorStateList.valueOf(Color.parseColor(themeColor))
        binding.tabLayout.setSelectedTabIndicatorColor(Color.parseColor(themeColor))

        appConfig.getPrimaryColor()
        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            TeacherBackCallback(this)
        )

        // Throws ClassCastException if the fragment is hosted by another activity.
        val mainActivity: MainActivity = activity as MainActivity

        mainActivity.hideBottomNavigation()

        val teacherBundle = requireArguments().get("teacherBundle") as CourseView
        val unitsBundle = requireArguments().get("UnitsKey") as List<UnitView>
        if (arguments?.get("PeriodKey") != null) {
            period = requireArguments().get("PeriodKey") as PeriodView
        }
        // period may be null here; bundleOf stores it as null, and TeacherDetailFragment checks
        // for null before casting.
        val bundle = bundleOf(
            Pair("teacherFBundle", teacherBundle),
            Pair("UnitsKey", unitsBundle),
            Pair("PeriodKey", period)
        )

        binding.setTeacherImage(teacherBundle.teacher_image)
        binding.setTeacherName(teacherBundle.nameTeacher)
        binding.setTeacherLastName(teacherBundle.lastNameTeacher)

        binding.infoButton.setOnClickListener(ButtonClickListener(this, 0))
        binding.closeButton.setOnClickListener(ClickHandler(this, 5))

        val adapter =
            TeacherPagerAdapter(
                childFragmentManager,
                bundle
            )

        binding.viewPager.adapter = adapter
        // Keeps up to two pages on each side of the current page alive, so switching tabs does not
        // recreate their fragments.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Selecting a tab also moves the pager, which complements the page-change listener
                // above.
                binding.viewPager.currentItem = tab.position
                val selectedColor = appConfig.getPrimaryColor()
                binding.tabLayout.getTabAt(tab.position)?.icon?.setTint(Color.parseColor(selectedColor))
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Resets a tab's icon to gray when it loses selection, so only the selected icon
                // carries the primary color.
                binding.tabLayout.getTabAt(tab!!.position)?.icon?.setTint(Color.parseColor("#4F4F4F"))
            }

            // Reselecting a tab does nothing.
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        binding.actionButton.setOnClickListener(ButtonClickListener(this, 1))
    }

    companion object

}
