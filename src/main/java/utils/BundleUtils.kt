package utils

import android.os.Bundle

/** Builds navigation arguments from key-value pairs. */
object BundleUtils {
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
