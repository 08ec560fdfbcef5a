package ui.click

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemExerciseBinding

/** A text activity row of a course session. */
class ExerciseTextViewHolder(override val binding: ItemExerciseBinding) :
    RecyclerView.ViewHolder(binding.root), ExerciseViewHolder
