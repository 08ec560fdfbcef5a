package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import pe.com.priririo.cubicol.model.PushData
import pe.cubicol.android.nsfatima.R
import databinding.ItemNotificationBinding

/**
 * Adaptador basado en PushData
 * */
class NotificationAdapter(val list: List<PushData>,
                          val onClick: (PushData) -> Unit): RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {
    //Usando un binding para trabajar con el archivo item_notification
    inner class NotificationViewHolder(val itemBinding: ItemNotificationBinding): RecyclerView.ViewHolder(itemBinding.root)

    /**
     * Each call inflates a new row. Rows are reused afterwards through onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
       //Identificando una view dinamica del recycler
        val binding = DataBindingUtil.inflate<ItemNotificationBinding>(LayoutInflater.from(parent.context),
            R.layout.item_notification, parent, false)
        return NotificationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        //Accediendo a uno de los items y si personalizando en caso sea necesario mediante el binding
        val item = list[position]
        holder.itemBinding.setVariable(60, item)
        // The binding is applied right away so a reused row doesn't show the previous notification
        // first.
        holder.itemBinding.executePendingBindings()
        //Identificando que hacer al hacer clic sobre una notificacion
        holder.itemBinding.root.setOnClickListener { onClick(item) }
    }

    /**
     * An empty list gives 0, the same as list.size.
     */
    override fun getItemCount() = if (list.isNotEmpty()) list.size else 0

}
