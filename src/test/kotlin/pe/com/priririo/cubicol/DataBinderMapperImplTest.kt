/*
 * Checks the data-binding mapper against every layout it lists. The first test inflates each
 * layout through DataBindingUtil, checks that the binding class is named after the layout, and
 * checks that the mapper maps the layout's root tag back to the same id. The second test gives the
 * mapper views whose tag is wrong or missing, and checks which layouts throw and which return
 * null.
 */
package pe.com.priririo.cubicol

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import pe.cubicol.android.nsfatima.R

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {
    /**
     * JUnit makes a new instance for each test method, so a fresh activity is built per test; the
     * inflater and the FrameLayout parents below depend on it.
     */
    private val context = Robolectric.setupActivity(AppCompatActivity::class.java)
    private val inflater = LayoutInflater.from(context)
    private val mapper = DataBinderMapperImpl()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun everyLayoutInflatesIntoItsOwnBinding() {
        val layouts = DataBinderMapperImpl.layoutIds
        // Pins how many layouts the mapper holds, so adding or removing a binding layout means
        // changing this count.
        assertEquals(122, layouts.size())
        for (i in 0 until layouts.size()) {
            val layout = layouts.keyAt(i)
            val name = context.resources.getResourceEntryName(layout)
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, FrameLayout(context), false)
            // Example: item_incidents gives ItemIncidentsBinding; the generated class may end in
            // Impl, which is stripped before the comparison.
            val expected = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            assertEquals(name, expected, binding.javaClass.simpleName.removeSuffix("Impl"))
            assertEquals(name, layout, mapper.getLayoutId("layout/${name}_0"))
        }
    }

    @Test
    fun aViewWithAWrongOrMissingTagIsRefused() {
        val wrong = View(context).apply { tag = "layout/activity_main_0" }
        val error = assertThrows(IllegalArgumentException::class.java) {
            mapper.getDataBinder(null, wrong, R.layout.item_incidents)
        }
        assertEquals("The tag for item_incidents is invalid. Received: layout/activity_main_0", error.message)
        // A view with no tag at all is refused for item_works_new, while for ayp_menu_item the
        // same bare view gives null.
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, View(context), R.layout.item_works_new) }
        assertNull(mapper.getDataBinder(null, View(context), R.layout.ayp_menu_item))
    }
}
