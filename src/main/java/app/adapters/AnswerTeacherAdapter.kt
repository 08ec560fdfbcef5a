/*
 * Lists teacher answers with data binding, styling each row by its position and attachment and
 * reporting a tapped row's item through callback. The adapter holds the caller's mutable list,
 * which items also exposes, so any change made through either must be followed by a notify call
 * for the rows to update.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemTeacherAnswerBinding
import pe.com.priririo.cubicol.model.AnswerTeacherView
import pe.cubicol.android.nsfatima.R

class AnswerTeacherAdapter(
    private val list : MutableList<AnswerTeacherView>,
    private val callback: (AnswerTeacherView) -> Unit
    ) :

    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items get() = list

    inner class AnswerTeacherViewHolder(val itemBinding: ItemTeacherAnswerBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AnswerTeacherViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.item_teacher_answer, parent, false
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val answerItem = list[position]
        (holder as AnswerTeacherViewHolder).itemBinding.apply {
            setVariable(62, answerItem)
            executePendingBindings()

            // Hides the top connector on the first row only; with three answers, row 0 has none
            // and rows 1 and 2 show it.
            if(position > 0){
                topLine.visibility = View.VISIBLE
            }else{
                topLine.visibility = View.GONE
            }

            // A null attach and an empty one both hide the icon.
            if(answerItem.attach.isNullOrEmpty()){
                attachIcon.visibility = View.GONE
            }else{
                attachIcon.visibility = View.VISIBLE
            }

            root.setOnClickListener{
                callback(answerItem)
            }
        }
    }

    override fun getItemCount(): Int =
        if (list.isEmpty()) 0 else list.size

}
