package pe.com.priririo.cubicol.model

import androidx.annotation.DrawableRes
import com.applandeo.materialcalendarview.EventDay
import java.util.Calendar

/** A calendar day with an icon, a label and its activities. */
class MyEventDay(
    calendar: Calendar,
    @DrawableRes imageResource: Int,
    val label: String,
    val act: List<MyActivityView>
) : EventDay(calendar, imageResource)
