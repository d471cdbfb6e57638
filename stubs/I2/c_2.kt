// Stand-in for the UI toolkit's Constraints factory and constrainWidth/constrainHeight.
package I2

object c_2 {
    /** Constraints(minWidth, maxWidth, minHeight, maxHeight); mask bits 1, 2, 4, 8 take 0, unbounded, 0, unbounded. */
    fun b(minW: Int, maxW: Int, minH: Int, maxH: Int, mask: Int, unused: Any?): Long =
        b_2.pack(
            if (mask and 1 != 0) 0 else minW,
            if (mask and 2 != 0) b_2.INFINITY else maxW,
            if (mask and 4 != 0) 0 else minH,
            if (mask and 8 != 0) b_2.INFINITY else maxH,
        )

    fun g(c: Long, width: Int): Int = width.coerceIn(b_2.n(c), b_2.l(c))

    fun f(c: Long, height: Int): Int = height.coerceIn(b_2.m(c), b_2.k(c))
}
