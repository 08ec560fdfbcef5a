package calendar

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import pe.com.priririo.cubicol.model.PublishView
import pe.cubicol.android.nsfatima.R

/**
 * The answer of GetPublishUseCase for a publication picked on the calendar: the loader goes off and
 * the post opens on the wall screen (PublishFragment shows the posts handed in "PUBLISH_BUNDLE"), or
 * the screen says why it cannot.
 */
class PublishCallback(private val vm: CalendarViewModel) : (Result<List<PublishView>>) -> Unit {
    override fun invoke(result: Result<List<PublishView>>) {
        vm.showLoading(false)
        val navigator = vm.navigator ?: return
        result.onSuccess { posts ->
            if (posts.isEmpty()) navigator.showMessage("No se encontró la publicación")
            else (navigator as? Fragment)?.let {
                NavHostFragment.findNavController(it).navigate(R.id.publishFragment, bundleOf("PUBLISH_BUNDLE" to ArrayList(posts)))
            }
        }.onFailure { navigator.showMessage("No se pudo abrir la publicación: ${it.message}") }
    }
}
