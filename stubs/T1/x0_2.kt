// Stand-in for the UI toolkit's Color value class (a Long): equals, hashCode, toString.
package T1

object x0_2 {
    fun m(a: Long, b: Long): Boolean = a == b

    fun s(value: Long): Int = value.hashCode()

    fun t(value: Long): String = "Color(0x%016X)".format(value)
}
