package pe.com.priririo.cubicol.model

import androidx.annotation.DrawableRes
import java.util.Calendar

/**
 * A calendar day with an icon, a label and its activities.
 * TODO(models): the callers need it to extend the calendar library's EventDay (day, imageResource);
 * Applandeo 1.9.2's EventDay is final, so this waits for an open EventDay in the build.
 */
class MyEventDay(
    val calendar: Calendar,
    @DrawableRes val imageResource: Int,
    val label: String,
    val act: List<MyActivityView>
)
