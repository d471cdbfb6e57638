// Stand-in for the UI toolkit's Painter: i its intrinsic Size, g draws it at a Size with alpha and colour filter.
package X1

abstract class c_2 {
    abstract fun i(): Long

    abstract fun g(scope: V1.c_2, size: Long, alpha: Float, colorFilter: T1.y0_2?)
}
