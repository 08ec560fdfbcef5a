package app.adapters

import android.view.View
import pe.com.priririo.cubicol.model.AttachFilesView
import pe.com.priririo.cubicol.model.ExerciseView
import pe.com.priririo.cubicol.model.PublishView

/**
 * Second click of a row; [kind] says what the tap does: 8 downloads an attached file
 * (cb = the file, item = its AttachFilesAdapter), 12 joins the online class of an exercise
 * (link in `text`, platform in `classroom`), 13 opens a video exercise, 14 shows the details of a
 * wall online class (its page).
 */
class ExerciseActionListener(private val cb: Any, private val kind: Int, private val item: Any) :
    View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        when (kind) {
            8 -> (item as AttachFilesAdapter).onClickDownload(cb as AttachFilesView)
            12 -> (item as ExerciseView).let { (cb as (String, String) -> Unit)(it.text ?: "", it.classroom ?: "") }
            13 -> (cb as (ExerciseView) -> Unit)(item as ExerciseView)
            14 -> (cb as (String?) -> Unit)((item as PublishView).youtubeUrl ?: (item as PublishView).firstUrlImg)
        }
    }
}
