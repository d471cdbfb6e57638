// Stand-in for the UI toolkit's Dp value class (a Float): equals, hashCode, toString.
package I2

object h_2 {
    fun p(a: Float, b: Float): Boolean = a.compareTo(b) == 0

    fun s(value: Float): Int = value.hashCode()

    fun t(value: Float): String = "$value.dp"
}
