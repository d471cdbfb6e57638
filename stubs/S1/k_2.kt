// Stand-in for the UI toolkit's Size value class: width and height as float bit patterns, width upper.
package S1

object k_2 {
    fun d(packed: Long): Long = packed

    fun f(a: Long, b: Long): Boolean = a == b

    object b {
        /** Unspecified: both halves NaN. */
        fun a(): Long = (Float.NaN.toRawBits().toLong() shl 32) or Float.NaN.toRawBits().toLong()

        /** Zero: 0 x 0. */
        fun b(): Long = 0L
    }
}
