// Stand-in for the UI toolkit's Size times ScaleFactor (both two float bit patterns, x/width upper).
package k2

object B0_2 {
    fun a(size: Long, scale: Long): Long {
        val w = Float.fromBits((size shr 32).toInt()) * Float.fromBits((scale shr 32).toInt())
        val h = Float.fromBits(size.toInt()) * Float.fromBits(scale.toInt())
        return (w.toRawBits().toLong() shl 32) or (h.toRawBits().toLong() and 0xffffffffL)
    }
}
