/*
 * Renders IncidentsAdapter rows under Robolectric with native graphics and checks their texts,
 * their colours and the default photo. Each row is created, bound and laid out by hand at a width
 * of 400 pixels. It is then drawn to a bitmap, so the pixel at the centre of a view can be
 * compared with an expected colour. The second incident covers an empty hexColor and a row with a
 * photo URL.
 */
package app.adapters

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pe.com.priririo.cubicol.model.IncidenceView
import pe.cubicol.android.nsfatima.R

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IncidentsAdapterTest {
    /**
     * The app theme is applied so that the row layouts can resolve their themed attributes when
     * inflated.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private fun row(adapter: IncidentsAdapter, position: Int): View {
        val parent = FrameLayout(context)
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        return holder.itemView.apply {
            // An exact 400 px width and an unbounded height give the row its natural height.
            // Without measure and layout, the width and height stay 0 and createBitmap throws.
            measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
            layout(0, 0, measuredWidth, measuredHeight)
        }
    }

    private fun colourAtCentre(view: View, root: View): Int {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        var x = view.left + view.width / 2
        var y = view.top + view.height / 2
        var p = view.parent as View
        // View positions are relative to the parent, so each ancestor's offset is added until the
        // root is reached. The view must lie inside root.
        while (p !== root) { x += p.left; y += p.top; p = p.parent as View }
        return bitmap.getPixel(x, y)
    }

    @After
    fun tearDown() {
        // Clears the global Koin context so that each test starts without the previous test's
        // definitions.
        stopKoin()
    }

    @Test
    fun rowsShowTheIncidentWithItsColoursAndTheDefaultPhoto() {
        val incidents = listOf(
            IncidenceView(title = "Tardanza", date = "12/03/2026", description = "Llegó 20 minutos tarde",
                hexColor = "#C62828", priBGColor = "#1B3F8B", secBGColor = "#2E7D32"),
            IncidenceView(title = "Uniforme", urlPhoto = "http://127.0.0.1/p.png", hexColor = "",
                priBGColor = "#6A1B9A", secBGColor = "#EF6C00"))
        val adapter = IncidentsAdapter(incidents)
        assertEquals(2, adapter.itemCount)

        val first = row(adapter, 0)
        assertEquals("Tardanza", first.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Llegó 20 minutos tarde", first.findViewById<TextView>(R.id.description).text.toString())
        assertEquals(Color.parseColor("#C62828"), colourAtCentre(first.findViewById(R.id.indicator), first))
        assertEquals(Color.parseColor("#2E7D32"), colourAtCentre(first.findViewById(R.id.icon), first))
        val photo = first.findViewById<ImageView>(R.id.photo)
        // The drawables are compared by constant state, because loading the same resource twice
        // gives separate instances that share one state.
        assertEquals(ContextCompat.getDrawable(context, R.drawable.ic_onboard_prof_hombre)!!.constantState,
            photo.drawable.constantState)

        // No hexColor: the indicator falls back to the school colour; a photo URL keeps the default away.
        val second = row(adapter, 1)
        assertEquals(Color.parseColor("#6A1B9A"), colourAtCentre(second.findViewById(R.id.indicator), second))
        assertEquals(Color.parseColor("#EF6C00"), colourAtCentre(second.findViewById(R.id.icon), second))
        assertNull(second.findViewById<ImageView>(R.id.photo).drawable)
    }
}
