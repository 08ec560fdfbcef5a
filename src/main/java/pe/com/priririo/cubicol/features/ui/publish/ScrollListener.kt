package pe.com.priririo.cubicol.features.ui.publish

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** At the end of the wall, when the last page was full, the next 20 posts are asked for. */
class ScrollListener(private val layoutManager: LinearLayoutManager, private val fragment: PublishFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0 || fragment.pendingFlag) return
        val atEnd = layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1
        if (atEnd && fragment.newItemCount >= fragment.pageSize) {
            fragment.pendingFlag = true
            fragment.pageSize += 20
            fragment.myViewModel.loadPublish(fragment.pageSize)
        }
    }
}
