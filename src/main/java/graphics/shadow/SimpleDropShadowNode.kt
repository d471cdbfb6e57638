package graphics.shadow

import T1.D1_2

import Y1.k_2

/**
 * Draws the shadow of its shape at the drawn size, then the content; update takes new values.
 */
internal class SimpleDropShadowNode(
    private var shape: D1_2,
    private var shadow: k_2,
) : L1.m_2.c_2(), m2.t {
    /**
     * Keeps the new shape and shadow and asks for a redraw.
     */
    fun update(shape: D1_2, shadow: k_2) {
        this.shape = shape
        this.shadow = shadow
        invalidateDraw()
    }

    override fun k(drawScope: V1.c_2) {
        shadow.a(drawScope, shape, drawScope.c())
        drawScope.B2()
    }
}
