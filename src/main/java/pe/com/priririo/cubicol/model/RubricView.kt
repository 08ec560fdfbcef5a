package pe.com.priririo.cubicol.model

import java.io.Serializable

/** A rubric criterion of a homework with its score. */
data class RubricView(
    val title: String? = null,
    val description: String? = null,
    val score: String? = null
) : Serializable
