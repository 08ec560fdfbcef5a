package app.ui.calendar

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.annimon.stream.function.Predicate
import fi.PublishViewModel
import pe.com.priririo.cubicol.features.base.BaseFragment
import java.util.Calendar

/**
 * One small listener for several screens, told apart by [kind]: 0 keeps the days of a range that are
 * not disabled in the month grid ([fragment] is its CalendarDayClickListener); 6 reloads the wall on a
 * pull to refresh ([fragment] is the PublishFragment). A month grid may also keep it as its day listener,
 * [fragment] being the CalendarFragment it serves.
 */
class RefreshListenerAdapter(val kind: Int, val fragment: Any) : Predicate<Calendar>, SwipeRefreshLayout.OnRefreshListener {

    override fun test(value: Calendar): Boolean =
        !(fragment as CalendarDayClickListener).calendarView.disabledDays.contains(value)

    override fun onRefresh() {
        if (kind == 6) ((fragment as BaseFragment<*, *>).getMyViewModel() as PublishViewModel).loadPublish(20)
    }
}
