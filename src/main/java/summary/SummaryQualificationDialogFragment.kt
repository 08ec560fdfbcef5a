/*
 * Shows one report-card grade in a dialog: the course name, the mark of the chosen period or the
 * annual average, and a list of competencies with their marks. All of it comes from the fragment
 * arguments, which onCreateView reads once. The name, the period notes and the average are taken
 * from the course when it is present and from the inner course otherwise. The nested adapter only
 * binds the competency list it is handed.
 */
package summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.DialogFragmentSummaryQualBinding
import databinding.ItemCompetencyBinding
import pe.com.priririo.cubicol.model.CategoryCourseView
import pe.com.priririo.cubicol.model.CompetencyView
import pe.com.priririo.cubicol.model.QualificationInternalCourseView
import pe.cubicol.android.nsfatima.R

/**
 * The summary of a grade cell of the report card: the course (or inner course), the period and the
 * competencies with their marks. Arguments: "CourseQualyBundle" or "CourseInternalQualyBundle",
 * "CompetencyListBundle", "PeriodSelectBundle" ("1".."4", "F" the year).
 */
class SummaryQualificationDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<DialogFragmentSummaryQualBinding>(
            inflater, R.layout.dialog_fragment_summary_qual, container, false
        )
        val args = requireArguments()
        val course = args.getSerializable("CourseQualyBundle") as? CategoryCourseView
        val inner = args.getSerializable("CourseInternalQualyBundle") as? QualificationInternalCourseView
        // A missing list, or one of another type, becomes empty, which makes tvEmpty visible.
        @Suppress("UNCHECKED_CAST")
        val competencies = args.getSerializable("CompetencyListBundle") as? ArrayList<CompetencyView> ?: arrayListOf()
        val period = args.getString("PeriodSelectBundle") ?: ""
        // If neither course nor inner course is present, the name is null and both marks show "-
        // -".
        val notes = course?.periodNotes ?: inner?.periodNotes
        val average = course?.average ?: inner?.average
        binding.tvCourse.text = course?.name ?: inner?.name
        // Period "F" shows the average. Any other period picks a note by index: "3" reads
        // notes[2], a non-numeric period reads notes[0], and "0" gives index -1. A missing note
        // shows "- -".
        binding.tvPeriod.text = if (period == "F") "Promedio anual: ${average ?: "- -"}"
        else "Periodo $period: ${notes?.getOrNull((period.toIntOrNull() ?: 1) - 1) ?: "- -"}"
        binding.tvEmpty.visibility = if (competencies.isEmpty()) View.VISIBLE else View.GONE
        binding.rvCompetencies.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCompetencies.adapter = CompetencyAdapter(competencies)
        binding.btnClose.setOnClickListener { dismiss() }
        return binding.root
    }

    class CompetencyAdapter(private val list: List<CompetencyView>) : RecyclerView.Adapter<CompetencyAdapter.Holder>() {
        class Holder(val binding: ItemCompetencyBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_competency, parent, false))

        /**
         * Each text is copied from the item as it is, with no fallback for blank values.
         */
        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = list[position]
            holder.binding.tvName.text = item.name
            holder.binding.tvDescription.text = item.description
            holder.binding.tvNote.text = item.note
        }

        override fun getItemCount() = list.size
    }
}
