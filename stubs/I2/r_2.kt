// Stand-in for the UI toolkit's IntSize value class: width in the upper 32 bits, height in the lower.
package I2

object r_2 {
    fun c(packed: Long): Long = packed
}
