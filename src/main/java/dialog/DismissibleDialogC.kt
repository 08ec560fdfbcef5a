package dialog

import oh.RubricDialogFragment

/** The rubric dialog as the teacher-answer screen opens it (criteria only, "RUBRIC_BUNDLE_KEY"). */
class DismissibleDialogC : RubricDialogFragment()
