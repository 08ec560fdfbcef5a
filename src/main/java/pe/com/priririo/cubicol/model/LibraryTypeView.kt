package pe.com.priririo.cubicol.model

/** A type of book of the virtual library, with its books. */
data class LibraryTypeView(
    val typeName: String = "",
    val resume: String? = null,
    val color: String = "#1B3F8B",
    val publishes: List<LibraryPublishesView> = emptyList()
)
