package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** bottom_sheet_start_exam: no code uses it. */
class BottomSheetStartExamBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
