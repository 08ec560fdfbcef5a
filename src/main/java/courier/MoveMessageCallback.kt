package courier

/** The end of a move of the message to another folder. */
class MoveMessageCallback(private val viewModel: CourierReadViewModel) : (Result<String>) -> Unit {
    override fun invoke(result: Result<String>) = viewModel.handleMove(result)
}
