// Stand-in for the UI toolkit's IntrinsicMeasurable: min/max intrinsic width (g0, c0) and height (n, S).
package k2

interface s_2 {
    fun g0(height: Int): Int

    fun n(width: Int): Int

    fun c0(height: Int): Int

    fun S(width: Int): Int
}
