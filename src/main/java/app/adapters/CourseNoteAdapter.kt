/*
 * Renders one data-bound card per course category with five note buttons and an optional nested
 * list of internal courses. An expanded flag on each item decides whether the nested list is shown
 * and whether the first four note buttons are hidden. The adapter never flips that flag itself.
 * Arrow taps report the item and its position through onClick, and the caller is expected to
 * change the flag and rebind. Note taps from the outer card go to noteClicked with an ordinal
 * word. Taps from the nested list go to noteClickedInternal.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.devs.vectorchildfinder.VectorChildFinder
import databinding.ItemCourseNoteBinding
import pe.com.priririo.cubicol.model.CategoryCourseView
import pe.com.priririo.cubicol.model.QualificationInternalCourseView
import pe.cubicol.android.nsfatima.R

class CourseNoteAdapter(
    private val list : List<CategoryCourseView>,
    private val onClick: (CategoryCourseView,Int) -> Unit,
    private val noteClicked: (CategoryCourseView,String) -> Unit,
    private val noteClickedInternal : (QualificationInternalCourseView,String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    inner class CourseNoteViewHolder(val qualifyBinding: ItemCourseNoteBinding) : RecyclerView.ViewHolder(qualifyBinding.root)
    
    /**
     * Each position has its own view type, so RecyclerView never recycles a holder from one
     * position into another. Every row then keeps the visibility state its own bind left behind.
     */
    override fun getItemViewType(position: Int): Int  = position
    
    /**
     * The id is just the position, so it changes whenever items are reordered.
     */
    override fun getItemId(position: Int): Long = position.toLong()
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = CourseNoteViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_course_note, parent, false)
    )
    
    /**
     * A bind sets every visibility in both expanded states, because a holder can be rebound after
     * the caller changes the flag.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val courseItem = list[position]
        
        (holder as CourseNoteViewHolder).qualifyBinding.apply {
            setVariable(12,courseItem)
            executePendingBindings()
            
            // The second argument tells the caller which of the five note slots was tapped, as
            // "first" through "fifth".
            btnFirst.setOnClickListener {
                noteClicked(courseItem,"first")
            }

            btnSecond.setOnClickListener {
                noteClicked(courseItem,"second")
            }

            btnThird.setOnClickListener {
                noteClicked(courseItem,"third")
            }

            btnFourth.setOnClickListener {
                noteClicked(courseItem,"fourth")
            }
            
            btnFifth.setOnClickListener {
                noteClicked(courseItem,"fifth")
            }
            
            // The nested list may be null or empty. Only a non-empty list gets the visible arrow
            // and arrow icons. Otherwise the arrow is hidden and taps go to the separate arrowHit
            // view.
            val innerCourses = courseItem.internalCourses
            
            if(!innerCourses.isNullOrEmpty()){
                if(courseItem.innerCoursesAreExpanded){
                    rvCourseDetail.visibility = View.VISIBLE
                    
                    arrow.setImageResource(R.drawable.ic_arrow_up_green)

                    // tint the "p1" path of the arrow with the course colour
                    val vector = VectorChildFinder(root.context, R.drawable.ic_arrow_up_green, arrow)
                    // Color.parseColor throws unless secBG is a colour string it accepts, such as
                    // "#1E88E5".
                    vector.findPathByName("p1").fillColor = Color.parseColor(courseItem.secBG)
                    
                    // Only four buttons are hidden; btnFifth stays visible when expanded.
                    btnFirst.visibility = View.GONE
                    btnSecond.visibility = View.GONE
                    btnThird.visibility = View.GONE
                    btnFourth.visibility = View.GONE
                    
                }
                
                if(!courseItem.innerCoursesAreExpanded){
                    rvCourseDetail.visibility = View.GONE
                    
                    arrow.setImageResource(R.drawable.ic_arrow_course)
                    
                    btnFirst.visibility = View.VISIBLE
                    btnSecond.visibility = View.VISIBLE
                    btnThird.visibility = View.VISIBLE
                    btnFourth.visibility = View.VISIBLE
                }
                
                // The position is captured at bind time, so a tap reports the index this row had
                // when it was last bound.
                arrow.setOnClickListener {
                    onClick(courseItem, position)
                }
            } else {
                arrow.visibility = View.GONE
                
                if(courseItem.innerCoursesAreExpanded){
                    rvCourseDetail.visibility = View.VISIBLE
                    
                    btnFirst.visibility = View.GONE
                    btnSecond.visibility = View.GONE
                    btnThird.visibility = View.GONE
                    btnFourth.visibility = View.GONE
                    
                }
                
                if(!courseItem.innerCoursesAreExpanded){
                    rvCourseDetail.visibility = View.GONE
                    
                    btnFirst.visibility = View.VISIBLE
                    btnSecond.visibility = View.VISIBLE
                    btnThird.visibility = View.VISIBLE
                    btnFourth.visibility = View.VISIBLE
                }

                arrowHit.setOnClickListener {
                    onClick(courseItem, position)
                }
            }

            // A new nested adapter and layout manager are created on every bind, even when
            // innerCourses is empty. An empty list simply shows no nested rows.
            if (innerCourses != null) {
                rvCourseDetail.layoutManager = LinearLayoutManager(rvCourseDetail.context)
                rvCourseDetail.adapter = CourseNoteDetailAdapter(innerCourses) { internalCourse, note ->
                   noteClickedInternal(internalCourse, note)
                }
            }
        }
    }
    
    /**
     * This is the list size, and 0 when the list is empty.
     */
    override fun getItemCount(): Int = if (list.isEmpty()) 0 else list.size
 
}
