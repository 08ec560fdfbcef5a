/*
 * Shows a full-screen dialog listing a course's units in a two-column grid. When a unit is tapped,
 * it marks that unit selected and navigates to the course detail screen with the unit, the course
 * and the period. The unit list and the period come from arguments in onCreateView, and the course
 * is read in onViewCreated. onViewCreated copies units into the adapter in order, so a tapped
 * adapter position indexes the same unit in units. Selection flags live on the UnitView objects,
 * and the default selection is applied only on the first view creation, so a tapped selection
 * survives later view recreations of the same fragment instance.
 */
package pe.com.priririo.cubicol.features.dialog.chooseUnit

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils

import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager


import config.AppConfig

import org.koin.android.ext.android.inject

import pe.com.priririo.cubicol.model.CourseView
import pe.com.priririo.cubicol.model.PeriodView
import pe.com.priririo.cubicol.model.UnitView
import pe.cubicol.android.nsfatima.R

import databinding.DialogFragmentChooseUnitBinding

import androidx.core.os.bundleOf

import app.adapters.UnitAdapter

class ChooseUnitDialogFragment() : DialogFragment() {

    private lateinit var binding: DialogFragmentChooseUnitBinding
    /**
     * The secondary color is resolved once, when the fragment is constructed. The click lambda
     * maps the adapter position back into units, which holds only while adapter.units is refilled
     * from units in the same order.
     */
    private val adapter = UnitAdapter(ArrayList(), inject<AppConfig>().value.getSecondaryColor()) { onUnitClick(units[it], it) }
    val units = arrayListOf<UnitView>()
    private lateinit var navController: NavController
    private var course: CourseView? = null
    private var period:PeriodView? = null
    /**
     * Counts onViewCreated calls so the default selection is applied once per fragment instance.
     */
    private var viewCreatedCount = 0

    private fun onUnitClick(unit: UnitView, position: Int) {

        // Clears every flag first so that at most one unit shows as selected.
        adapter.units.forEach { it.isSelected = false }
        adapter.units[position].isSelected = true
        adapter.notifyDataSetChanged()

        navController.navigate(R.id.courseDetailFragment, bundleOf(
            "UnitKey" to unit,
            "teacherBundle" to course,
            "PeriodKey" to period
        ))

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // requestFeature has to run before the dialog's content is set, which DialogFragment does
        // after onCreateView returns.
        dialog?.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window!!.attributes.windowAnimations = R.style.DialogAnimation
        println("### ONCREATEVIEW DIALOG UNIT")
        // If the argument is absent, units keeps whatever it already held.
        val unitsArg = arguments?.get("UnitsKey") as List<UnitView>?
        unitsArg?.let {
            units.clear()
            units.addAll(it)
        }
        period = arguments?.get("PeriodKey") as PeriodView?

        println("### LA CANTIDAD DE UNIDADES CREATE VIEW: ${units.size}")
        binding = DialogFragmentChooseUnitBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        println("### ONVIEWCREATED DIALOG UNIT")
        navController =  Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
        println("### LA CANTIDAD DE UNIDADES VIEW CREATED: ${units.size}")
        // Only on the first view creation: select the current unit, or the first one if none is current
        if(viewCreatedCount<=0) {
            if (units.isNotEmpty()) {
                println("###CONFIGURANDO PERIODO ACTUAL")
                val actualUnit = units.find{ it.isActualUnit }
                println("### LA UNIDAD ACTUAL ES : $actualUnit")
                if (actualUnit == null) {
                    units.forEach {
                        it.isActualUnit = false
                    }
                    val unitSelect = units[initialValue]
                    unitSelect.isSelected = true

                } else {
                    // Example: for [A, B (current), C], actualIndex is 1, every isActualUnit flag
                    // is cleared, and B becomes selected.
                    val actualIndex = units.indexOf(actualUnit)
                    units.forEach {
                        it.isActualUnit = false
                    }
                    val unitSelect = units[actualIndex]
                    unitSelect.isSelected = true

                }
            } else {
                println("###CONFIGURANDO PERIO NILL")
            }
        }
        viewCreatedCount++
        course = arguments?.get("teacherBundle") as CourseView?
        adapter.units.clear()
        adapter.units.addAll(units)
        adapter.notifyDataSetChanged()
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        with(binding.rvUnits) {
            layoutAnimation = AnimationUtils.loadLayoutAnimation(
                context,
                R.anim.layout_animation_up_to_down
            )
            layoutManager = GridLayoutManager(binding.rvUnits.context, 2);
            adapter = this@ChooseUnitDialogFragment.adapter
        }
    }

    override fun onStart() {
        super.onStart()
        // Makes the window full-screen with a transparent background, so only the inflated layout
        // is drawn.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
    }

    companion object {

        private const val initialValue = 0

    }

}
