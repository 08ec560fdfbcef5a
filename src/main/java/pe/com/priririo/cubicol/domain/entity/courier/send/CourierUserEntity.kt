package pe.com.priririo.cubicol.domain.entity.courier.send

/** A recipient given to the compose screen (a teacher: e-mail and name). */
data class CourierUserEntity(
    val email: String,
    val name: String
)
