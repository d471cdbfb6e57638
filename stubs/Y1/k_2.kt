// Stand-in for the UI toolkit's Shadow: blur radius, colour and offset (px); a draws it for a shape and size.
package Y1

data class k_2(val radius: Float, val color: Long, val offsetX: Float = 0f, val offsetY: Float = 0f) {
    /** Draws into [scope] the shadow of [shape] at [size]: its bounds moved by the offset, blurred by radius. */
    fun a(scope: V1.c_2, shape: T1.D1_2, size: Long) {
        val left = scope.translateX + offsetX
        val top = scope.translateY + offsetY
        val right = left + Float.fromBits((size shr 32).toInt())
        val bottom = top + Float.fromBits(size.toInt())
        scope.ops += "shadow $shape [$left, $top, $right, $bottom] blur $radius ${T1.x0_2.t(color)}"
    }
}
