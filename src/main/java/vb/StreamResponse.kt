package vb

/** A file the school server streams back (the body of a download). */
typealias StreamResponse = okhttp3.ResponseBody
