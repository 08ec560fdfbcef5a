package pe.com.priririo.cubicol.model

import java.io.Serializable

/** One attendance row of the report card, with its four period marks. */
data class AttendanceAnnualView(
    var isExpanded: Boolean = false,
    val estDes: String? = null,
    val str: String? = null,
    val finalHex: String = "#FFFFFF",
    val priBG: String = "#1B3F8B",
    val n1F: String? = null,
    val n2F: String? = null,
    val n3F: String? = null,
    val n4F: String? = null
) : Serializable
