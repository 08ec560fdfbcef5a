package incidence

/** What the incidents ViewModel asks of its screen. */
interface IncidenceNavigator {
    fun setLoading(show: Boolean)
}
