package stream

/** The library's live stream (address and key), as the library screen is told of it. */
data class StreamResponse(val url: String? = null, val key: String? = null)
