package ui.click

import androidx.databinding.ViewDataBinding

/** A row holder of the wall and exercise adapters: the adapters reach the row's binding through it. */
interface ExerciseViewHolder {
    val binding: ViewDataBinding?
}
