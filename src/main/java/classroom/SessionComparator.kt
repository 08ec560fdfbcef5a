package classroom

/** Orders session names by their number where they have one ("Sesión 2" before "Sesión 10"), else by text. */
class SessionComparator : Comparator<String> {
    private fun number(name: String) = Regex("\\d+").find(name)?.value?.toIntOrNull()

    override fun compare(a: String, b: String): Int {
        val na = number(a)
        val nb = number(b)
        return if (na != null && nb != null && na != nb) na.compareTo(nb) else a.compareTo(b)
    }
}
