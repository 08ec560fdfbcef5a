package decorators

import com.prolificinteractive.materialcalendarview.CalendarDay

/** A day the calendar marks with a dot. */
typealias DayDecorator = CalendarDay
