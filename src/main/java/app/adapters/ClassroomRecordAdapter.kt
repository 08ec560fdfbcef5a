/*
 * Binds classroom records into rows and forwards taps to seeInApp, telling the caller which part
 * was touched. The action button passes false, and a tap anywhere else on the row passes true. No
 * selection state is kept, so each row depends only on its own item.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemClassroomRecordBinding
import pe.com.priririo.cubicol.model.ClassroomRecordView
import pe.cubicol.android.nsfatima.R

class ClassroomRecordAdapter(private val list: List<ClassroomRecordView>, private val seeInApp: (Boolean, ClassroomRecordView) -> Unit) : RecyclerView.Adapter<ClassroomRecordAdapter.ClassroomRecordHolder>() {

    inner class ClassroomRecordHolder(val itemBinding: ItemClassroomRecordBinding) : RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassroomRecordHolder = ClassroomRecordHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_classroom_record, parent, false))

    override fun onBindViewHolder(holder: ClassroomRecordHolder, position: Int) {
        val item = list[position]
        holder.itemBinding.setVariable(37, item)
        holder.itemBinding.executePendingBindings()

        /**
         * The button consumes its own tap, so pressing it does not also run the row listener
         * below.
         */
        holder.itemBinding.btnAction.setOnClickListener {
            seeInApp(false, item)
        }

        holder.itemBinding.root.setOnClickListener {
            seeInApp(true, item)
        }
    }

    override fun getItemCount(): Int {
        return  list.size
    }

}
