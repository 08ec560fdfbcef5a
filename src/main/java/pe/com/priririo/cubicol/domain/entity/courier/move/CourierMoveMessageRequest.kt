package pe.com.priririo.cubicol.domain.entity.courier.move

/** A message to move to another folder. */
data class CourierMoveMessageRequest(
    val id: String
)
