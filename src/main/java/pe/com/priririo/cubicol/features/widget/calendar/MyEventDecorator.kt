package pe.com.priririo.cubicol.features.widget.calendar

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.spans.DotSpan

/** Puts a dot of [color] under each of [dates] (the collection is read at each redraw). */
class MyEventDecorator(private val color: Int, private val dates: Collection<CalendarDay>) : DayViewDecorator {
    override fun shouldDecorate(day: CalendarDay) = dates.contains(day)

    override fun decorate(view: DayViewFacade) {
        view.addSpan(DotSpan(6f, color))
    }
}
