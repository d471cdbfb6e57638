// Stand-in for the UI toolkit's MeasureResult: its size, and placing the children.
package k2

class S_2(val width: Int, val height: Int, private val placement: () -> Unit) {
    fun placeChildren() = placement()
}
