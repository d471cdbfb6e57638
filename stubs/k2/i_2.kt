// Stand-in for the UI toolkit's ContentScale: a(srcSize, dstSize) gives the ScaleFactor (x upper, y lower).
package k2

interface i_2 {
    fun a(srcSize: Long, dstSize: Long): Long

    companion object {
        /** Fit: the one factor that makes the source fit inside the destination, keeping its aspect. */
        val Fit: i_2 = object : i_2 {
            override fun a(srcSize: Long, dstSize: Long): Long {
                val s = minOf(
                    Float.fromBits((dstSize shr 32).toInt()) / Float.fromBits((srcSize shr 32).toInt()),
                    Float.fromBits(dstSize.toInt()) / Float.fromBits(srcSize.toInt()),
                )
                return (s.toRawBits().toLong() shl 32) or (s.toRawBits().toLong() and 0xffffffffL)
            }

            override fun toString() = "Fit"
        }
    }
}
