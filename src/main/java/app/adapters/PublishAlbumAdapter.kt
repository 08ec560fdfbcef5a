/*
 * Pages through the photos of one album, one PublishesView per item. Each page shows a page
 * counter and the item's display name. Each bind also invokes listCallback with the whole list, so
 * the caller is notified again every time a page is bound.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import pe.com.priririo.cubicol.model.PublishesView
import pe.cubicol.android.nsfatima.R
import databinding.ItemPublishAlbumGalleryBinding

class PublishAlbumAdapter(
    private val list: List<PublishesView>,
    title: String,
    private val listCallback: (List<PublishesView>) -> Unit
) : RecyclerView.Adapter<PublishAlbumAdapter.PublishAlbumViewHolder>() {

    inner class PublishAlbumViewHolder(val binding: ItemPublishAlbumGalleryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublishAlbumViewHolder {
        val binding = DataBindingUtil.inflate<ItemPublishAlbumGalleryBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_publish_album_gallery,
            parent,
            false
        )
        return PublishAlbumViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PublishAlbumViewHolder, position: Int) {
        val publishesView = list[position]
        // layout variable id of the item model
        holder.binding.setVariable(30, publishesView)
        holder.binding.executePendingBindings()

        // The counter is 1-based, so binding position 2 in a five-item list shows "3/5".
        holder.binding.pageCounter.text = "${position + 1}/${list.size}"
        holder.binding.showName.text = publishesView.finalShowName

        // This runs on every bind rather than once, so the callback must tolerate being called
        // repeatedly with the same list.
        listCallback.invoke(list)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
