package app.adapters

import android.view.View
import pe.com.priririo.cubicol.model.ExerciseView
import pe.com.priririo.cubicol.model.PublishView

/**
 * Click of an exercise row or of a wall online class; [kind] says what the tap does:
 * 10 opens the exercise, 11 opens the activity's link (its platform in `classroom`),
 * 12 joins the online class of a wall post (its link is the post's URL).
 */
class ExerciseClickListener(private val cb: Any, private val kind: Int, private val item: Any) :
    View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        when (kind) {
            10 -> (cb as (ExerciseView) -> Unit)(item as ExerciseView)
            11 -> (item as ExerciseView).let { (cb as (String, String) -> Unit)(it.text ?: "", it.classroom ?: "") }
            12 -> (cb as (String?) -> Unit)((item as PublishView).firstUrlImg)
        }
    }
}
