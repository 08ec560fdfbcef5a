package pe.com.priririo.cubicol.features.ui.publish

import pe.com.priririo.cubicol.model.PublishView

/** The answer of the wall's first page, handed to its ViewModel. */
class ViewModelAction(private val viewModel: PublishViewModel) : (Result<List<PublishView>>) -> Unit {
    override fun invoke(result: Result<List<PublishView>>) = viewModel.onPublishResult(result)
}
