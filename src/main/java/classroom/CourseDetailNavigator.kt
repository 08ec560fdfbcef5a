package classroom

import pe.com.priririo.cubicol.model.CategoryView
import pe.com.priririo.cubicol.model.ExerciseView

/** What the course detail screen does for its ViewModel and adapters. */
interface CourseDetailNavigator {
    fun reloadOnResume()
    fun onSessionSelected(session: CategoryView)
    fun onEmptySessions()
    fun onExerciseClick(exercise: ExerciseView)
    fun onSessionPositionChanged(category: CategoryView, position: Int)
    fun onToastMessage(message: String?)
    fun openOnlineClass(link: String?, typeOnlineClass: String)
    fun openWebView(link: String?)
}
