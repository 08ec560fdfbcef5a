package app.ui.calendar

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.annimon.stream.function.Predicate
import pe.com.priririo.cubicol.features.ui.publish.PublishViewModel
import pe.com.priririo.cubicol.features.base.BaseFragment
import java.util.Calendar

/**
 * One small listener for several screens, told apart by [kind]: 0 keeps the days of a range that are
 * not disabled in the month grid ([target] is its CalendarDayClickListener); 6 reloads the wall on a
 * pull to refresh ([target] is the PublishFragment). A month grid may also keep it as its day listener,
 * [target] being the CalendarFragment it serves.
 */
class RefreshListenerAdapter(val kind: Int, val target: Any) : Predicate<Calendar>, SwipeRefreshLayout.OnRefreshListener {

    override fun test(value: Calendar): Boolean =
        !(target as CalendarDayClickListener).calendarView.disabledDays.contains(value)

    override fun onRefresh() {
        if (kind == 6) ((target as BaseFragment<*, *>).getMyViewModel() as PublishViewModel).loadPublish(20)
    }
}
