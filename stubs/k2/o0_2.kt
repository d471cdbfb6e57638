// Stand-in for the UI toolkit's Placeable (measured size, where it was placed) and its PlacementScope a_2.
package k2

open class o0_2(private val width: Int, private val height: Int) {
    var x = 0
    var y = 0
    var zIndex = 0f

    fun S0(): Int = width

    fun H0(): Int = height

    class a_2 {
        companion object {
            /** Places [placeable] at [x], [y]; mask bit 4 takes zIndex 0. */
            fun J(scope: a_2, placeable: o0_2, x: Int, y: Int, zIndex: Float, mask: Int, unused: Any?) {
                placeable.x = x
                placeable.y = y
                placeable.zIndex = if (mask and 4 != 0) 0f else zIndex
            }
        }
    }
}
