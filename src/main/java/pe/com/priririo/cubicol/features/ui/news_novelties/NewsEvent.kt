package pe.com.priririo.cubicol.features.ui.news_novelties

/** What the notifications screen is told to do once. */
sealed class NewsEvent {
    /** Show a message to the user. */
    data class Message(val message: String) : NewsEvent()

    /** Go on to the school wall. */
    object LoadNews : NewsEvent()
}
