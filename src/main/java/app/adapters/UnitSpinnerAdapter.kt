/*
 * Supplies the row views of a spinner-style list of units, drawing each unit's name with the text
 * and background colors parsed from the item. It follows the view-holder pattern. The first time a
 * row is inflated, a SpinnerHolder looks up its two child views and is stored in the view's tag.
 * Later calls with a recycled convertView read that tag back instead of searching the views again.
 */
package app.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import pe.com.priririo.cubicol.model.UnitView
import pe.cubicol.android.nsfatima.R

internal class UnitSpinnerAdapter(context: Context, val units: List<UnitView>) : BaseAdapter(), Filterable {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getFilter(): Filter = TODO("Not yet implemented")

    override fun getCount(): Int = units.size

    override fun getItem(position: Int): Any = units[position]

    /**
     * Ids are just positions, so they are unique only within the current list.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: SpinnerHolder

        if (convertView == null) {
            view = inflater.inflate(R.layout.item_spinner, parent, false)
            holder = SpinnerHolder(view)
        } else {
            view = convertView
            holder = convertView.tag as SpinnerHolder
        }

        view.tag = holder

        val item = units[position].name
        holder.label.text = item

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so each
        // unit must carry valid text and background color strings.
        val color = Color.parseColor(units[position].textSColor)
        holder.label.setTextColor(color)

        val colorBG = Color.parseColor(units[position].bgSColor)
        holder.container.setBackgroundColor(colorBG)

        return view
    }

    private inner class SpinnerHolder(view: View) {
        val label: TextView = view.findViewById(R.id.txt_itemSP_unit)
        val container: LinearLayout = view.findViewById(R.id.linearCSP)
    }
}
