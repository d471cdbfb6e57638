// Stand-in for the UI toolkit's Alignment: a(size, space, layoutDirection) gives the IntOffset (x upper).
package L1

interface c_2 {
    /** [size] and [space] are IntSizes (width upper); layoutDirection is 0 for ltr, 1 for rtl. */
    fun a(size: Long, space: Long, layoutDirection: Int): Long

    companion object {
        /** Center: half the free space on each axis, rounded. */
        val Center: c_2 = object : c_2 {
            override fun a(size: Long, space: Long, layoutDirection: Int): Long {
                val x = Math.round(((space shr 32) - (size shr 32)) / 2f)
                val y = Math.round((space.toInt() - size.toInt()) / 2f)
                return (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
            }

            override fun toString() = "Center"
        }
    }
}
