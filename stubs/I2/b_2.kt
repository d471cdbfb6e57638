// Stand-in for the UI toolkit's Constraints value class: min/max width and height packed in one Long.
package I2

/** Four 16-bit fields, min width (top), max width, min height, max height; 0xFFFF is unbounded. */
object b_2 {
    const val INFINITY = Int.MAX_VALUE

    internal fun pack(minW: Int, maxW: Int, minH: Int, maxH: Int): Long =
        (field(minW) shl 48) or (field(maxW) shl 32) or (field(minH) shl 16) or field(maxH)

    private fun field(v: Int): Long {
        if (v == INFINITY) return 0xFFFFL
        require(v in 0 until 0xFFFF) { "size out of range: $v" }
        return v.toLong()
    }

    private fun get(c: Long, shift: Int): Int = ((c ushr shift) and 0xFFFFL).toInt().let { if (it == 0xFFFF) INFINITY else it }

    fun n(c: Long): Int = get(c, 48)

    fun l(c: Long): Int = get(c, 32)

    fun m(c: Long): Int = get(c, 16)

    fun k(c: Long): Int = get(c, 0)

    fun h(c: Long): Boolean = l(c) != INFINITY

    fun g(c: Long): Boolean = k(c) != INFINITY

    fun j(c: Long): Boolean = n(c) == l(c)

    fun i(c: Long): Boolean = m(c) == k(c)

    /** copy(minWidth, maxWidth, minHeight, maxHeight); a set [mask] bit (1, 2, 4, 8) keeps c's value. */
    fun d(c: Long, minW: Int, maxW: Int, minH: Int, maxH: Int, mask: Int, unused: Any?): Long =
        pack(
            if (mask and 1 != 0) n(c) else minW,
            if (mask and 2 != 0) l(c) else maxW,
            if (mask and 4 != 0) m(c) else minH,
            if (mask and 8 != 0) k(c) else maxH,
        )
}
