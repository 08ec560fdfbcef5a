package menu.model

import android.view.View
import androidx.annotation.DrawableRes

/** An entry of a simple menu list. */
data class MenuItem(
    val title: CharSequence? = null,
    @DrawableRes val icon: Int? = null,
    val onClick: View.OnClickListener? = null
)
