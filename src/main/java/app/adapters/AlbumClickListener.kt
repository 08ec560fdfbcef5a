package app.adapters

import android.annotation.SuppressLint
import android.view.View
import pe.com.priririo.cubicol.model.PublishView

/**
 * Album row tap of [AlbumAdapter]: marks the row at [position] as selected, redraws the list and
 * hands the album (its title, the album and its cover) to the adapter's onClick. [kind] 0 is the
 * only action.
 */
class AlbumClickListener(
    val position: Int,
    val kind: Int,
    val adapter: AlbumAdapter,
    val item: PublishView
) : View.OnClickListener {

    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(v: View?) {
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
        adapter.onClick(item.title, item, item.portada)
    }
}
