/*
 * Lists an exercise's rubric in a dialog, under a subtitle built from the course name and period.
 * Everything is read from the arguments and bound once in onCreateView. Missing arguments give an
 * empty list and a hidden subtitle.
 */
package homework

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.RubricAdapter
import databinding.DialogShowHomeworkCalificationBinding
import pe.com.priririo.cubicol.model.PeriodView
import pe.com.priririo.cubicol.model.RubricView
import pe.cubicol.android.nsfatima.R

/**
 * The rubric of an exercise ("RUBRIC_BUNDLE_KEY": its criteria), with the course name
 * ("RUBRIC_NAME_BUNDLE_KEY") and the period ("RUBRIC_PERIOD_BUNDLE_KEY") when given.
 */
class RubricDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<DialogShowHomeworkCalificationBinding>(
            inflater, R.layout.dialog_show_homework_calification, container, false
        )
        // The list's element type is not checked here; a missing key gives an empty list.
        @Suppress("UNCHECKED_CAST")
        val rubrics = arguments?.get("RUBRIC_BUNDLE_KEY") as List<RubricView>? ?: emptyList()
        val period = arguments?.get("RUBRIC_PERIOD_BUNDLE_KEY") as PeriodView?
        val name = arguments?.getString("RUBRIC_NAME_BUNDLE_KEY")
        // Null parts are dropped before joining: name "Math" with period "I Bimestre" gives "Math
        // - I Bimestre", and a name alone gives "Math" with no separator.
        binding.tvSubtitle.text = listOfNotNull(name, period?.name).joinToString(" - ")
        // When neither name nor period was given the text is empty and the subtitle is removed
        // from the layout.
        binding.tvSubtitle.visibility = if (binding.tvSubtitle.text.isEmpty()) View.GONE else View.VISIBLE
        binding.rvRubrics.layoutManager = LinearLayoutManager(inflater.context)
        // The adapter gets the list exactly as read, including when it is empty.
        binding.rvRubrics.adapter = RubricAdapter(rubrics)
        binding.btnClose.setOnClickListener { dismiss() }
        return binding.root
    }
}
