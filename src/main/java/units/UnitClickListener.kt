package units

/** A tap on a unit card: UnitAdapter reports only the row position. */
fun interface UnitClickListener {
    operator fun invoke(position: Int)
}
