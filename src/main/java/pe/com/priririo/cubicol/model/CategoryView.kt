package pe.com.priririo.cubicol.model

/** A session of a course unit. */
data class CategoryView(
    val name: String? = null,
    val course: String? = null,
    val group: String? = null,
    val session: String? = null,
    val color: String = "#1B3F8B",
    val isActualSession: Boolean = false
)
