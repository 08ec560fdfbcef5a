/*
 * Binds a fixed list of menu entries to rows that each show a title and an optional left icon.
 * Each row's tap is handled by the listener stored on its entry.
 */
package menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import menu.model.MenuItem
import pe.cubicol.android.nsfatima.R

class MenuAdapter(
    private val context: Context,
    private val menuItems: List<MenuItem>
) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    inner class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ayp_menu_item, parent, false)
        return MenuViewHolder(view)
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val item = menuItems[position]
        // The listener comes straight from the entry, so a null onClick leaves the row without a
        // click handler.
        holder.itemView.setOnClickListener(item.onClick)
        holder.title.text = item.title
        // Drawables are cleared when there is no icon. Otherwise a recycled row would keep the
        // icon from an entry it showed earlier. The icon is a drawable resource id resolved with
        // the adapter's context.
        item.icon?.let {
            holder.title.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, it), null, null, null
            )
        } ?: holder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    override fun getItemCount(): Int {
        return menuItems.size
    }
}
