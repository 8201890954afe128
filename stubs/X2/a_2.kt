// Stand-in for the in-app review library's error-code tables: a, the message of each public review
// error code; b, its name.
package X2

object a_2 {
    @JvmField val a = mapOf(
        -1 to "The Play Store app is either not installed or not the official version.",
        -2 to "The review request is not valid.",
        -100 to "The review service failed; try again later."
    )
    @JvmField val b = mapOf(-1 to "PLAY_STORE_NOT_FOUND", -2 to "INVALID_REQUEST", -100 to "INTERNAL_ERROR")
}
