// Stand-in for the UI toolkit's IntOffset value class: x in the upper 32 bits, y in the lower.
package I2

object n_2 {
    fun i(offset: Long): Int = (offset shr 32).toInt()

    fun j(offset: Long): Int = offset.toInt()
}
