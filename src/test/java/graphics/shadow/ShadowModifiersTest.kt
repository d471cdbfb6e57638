/*
 * Tests three shadow-related modifier elements against small fakes: a Painter that records what it
 * draws, a Child that records the constraints it gets, and the stub canvas, which logs draw
 * operations in order. Each test builds a node with an element's a(), then drives it through
 * measure (E_2.b), intrinsics, or draw (m2.t.k). Some tests then pass the node to another
 * element's c(node) and check its fields or its draw and measure request counters. The last test
 * checks element equality field by field.
 */
package graphics.shadow

import I2.b_2
import I2.c_2 as Constraints
import T1.D1_2
import T1.W0_2
import V1.c_2 as Canvas
import Y1.k_2 as Shadow
import k2.P_2
import k2.T_2
import k2.i_2
import k2.o0_2
import m2.E_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ShadowModifiersTest {
    /**
     * toString puts the name into the drop-shadow log line. Equality stays by identity, so two
     * Shapes with the same name differ, which the equality test relies on.
     */
    private class Shape(val name: String) : D1_2 {
        override fun toString() = name
    }

    /** Records its draws (size and translation), or throws when [fail]. */
    private class Painter(val w: Float, val h: Float, val fail: Boolean = false) : X1.c_2() {
        /**
         * A negative width reports the unspecified Size, with both halves NaN; otherwise w and h
         * are packed width-upper by size().
         */
        override fun i() = if (w < 0) S1.k_2.b.a() else size(w, h)

        override fun g(scope: Canvas, size: Long, alpha: Float, colorFilter: T1.y0_2?) {
            check(!fail) { "painter failed" }
            // The check runs before anything is logged, so a failing painter leaves ops empty. The
            // size is unpacked from float bits, width upper, and the current canvas translation is
            // logged with it.
            scope.ops += "painter ${Float.fromBits((size shr 32).toInt())}x${Float.fromBits(size.toInt())} " +
                "at ${scope.translateX},${scope.translateY}"
        }
    }

    /** Takes the largest size allowed; intrinsic min/max width and min/max height as given. */
    private class Child(val minW: Int = 0, val maxW: Int = 0, val minH: Int = 0, val maxH: Int = 0) : P_2 {
        /**
         * Lets a test see the constraints the node passed down to the child.
         */
        var measuredWith = 0L

        override fun k0(constraints: Long): o0_2 {
            measuredWith = constraints
            // Per the stub, l and k are max width and max height, so the child always fills the
            // constraints.
            return o0_2(b_2.l(constraints), b_2.k(constraints))
        }

        override fun g0(height: Int) = minW

        override fun c0(height: Int) = maxW

        override fun n(width: Int) = minH

        override fun S(width: Int) = maxH
    }

    private val scope = object : T_2 {}
    /**
     * Mask 0 keeps every argument: min 0, max 300 on both axes.
     */
    private val upTo300 = Constraints.b(0, 300, 0, 300, 0, null)

    private fun painterNode(painter: Painter) =
        PainterElement(painter, true, L1.c_2.Center, i_2.Fit, 1f, null).a()

    /**
     * The content lambda logs "content", so the tests can see whether the shadow or painter ran
     * before it.
     */
    private fun canvas() = Canvas(size(300f, 300f)) { it.ops += "content" }

    @Test
    fun painterElementMeasuresAndDrawsScaledAndCentred() {
        val node = painterNode(Painter(100f, 50f))
        val child = Child()
        val result = (node as E_2).b(scope, child, upTo300)
        // With the 100 x 50 painter, the child gets min 100 x 50 and keeps the max of 300.
        assertEquals(Constraints.b(100, 300, 50, 300, 0, null), child.measuredWith)
        assertEquals(listOf(300, 300), listOf(result.width, result.height))
        val canvas = canvas()
        (node as m2.t).k(canvas)
        // Fit scales 100 x 50 into 300 x 300 by min(3, 6) = 3, giving 300 x 150. Center then
        // offsets y by (300 - 150) / 2 = 75.
        assertEquals(listOf("painter 300.0x150.0 at 0.0,75.0", "content"), canvas.ops)
        assertEquals(listOf(0f, 0f), listOf(canvas.translateX, canvas.translateY))

        // Only alpha changes here, so the node asks for a redraw but no remeasure.
        PainterElement(Painter(100f, 50f), true, L1.c_2.Center, i_2.Fit, 0.5f, null).c(node)
        assertEquals(listOf(1, 0), listOf(node.drawRequests, node.measureRequests))
        // A painter with a different intrinsic size (40 x 40) adds both a redraw and a remeasure
        // request.
        PainterElement(Painter(40f, 40f), true, L1.c_2.Center, i_2.Fit, 1f, null).c(node)
        assertEquals(listOf(2, 1), listOf(node.drawRequests, node.measureRequests))
    }

    @Test
    fun layerElementSetsAndUpdatesTheLayer() {
        val round = Shape("round")
        // Elevation is given in dp. The layer's density of 2 turns 4 into 8 px.
        val node = ShadowGraphicsLayerElement(4f, round, true, 1L, 2L).a()
        val layer = W0_2(2f)
        // In the stub, assigning the layer runs the node's block, as layout would.
        node.layer = layer
        assertEquals(listOf(8f, round, true, 1L, 2L), listOf(layer.elevation, layer.shape, layer.clip, layer.ambientColor, layer.spotColor))
        val square = Shape("square")
        // The same layer object now holds the new values, 3 dp becoming 6 px.
        ShadowGraphicsLayerElement(3f, square, false, 5L, 6L).c(node)
        assertEquals(listOf(6f, square, false, 5L, 6L), listOf(layer.elevation, layer.shape, layer.clip, layer.ambientColor, layer.spotColor))
    }

    @Test
    fun dropShadowDrawsShadowThenContentAndTakesUpdates() {
        val node = SimpleDropShadowElement(Shape("round"), Shadow(4f, 0xFFL, 2f, 3f)).a()
        val canvas = Canvas(size(100f, 40f)) { it.ops += "content" }
        node.k(canvas)
        // The shadow draws before the content. The 100 x 40 bounds are moved by offset (2, 3),
        // giving [2, 3, 102, 43].
        assertEquals(listOf("shadow round [2.0, 3.0, 102.0, 43.0] blur 4.0 Color(0x00000000000000FF)", "content"), canvas.ops)

        // The offsets default to 0, so the redrawn shadow sits at the origin.
        SimpleDropShadowElement(Shape("square"), Shadow(1f, 0L)).c(node)
        assertEquals(1, node.drawRequests)
        canvas.ops.clear()
        node.k(canvas)
        assertEquals("shadow square [0.0, 0.0, 100.0, 40.0] blur 1.0 Color(0x0000000000000000)", canvas.ops[0])
    }

    @Test
    fun intrinsicsAreTheLargerOfScaledConstraintsAndChild() {
        val node = painterNode(Painter(100f, 50f)) as E_2
        val child = Child(minW = 20, maxW = 70, minH = 10, maxH = 40)
        // Height 30 scales 100 x 50 to 60 x 30; width 50 scales it to 50 x 25.
        assertEquals(60, node.J(scope, child, 30))
        // Each result is the larger of the scaled painter and the child: max width 70 beats 60,
        // min height 25 beats 10, max height 40 beats 25.
        assertEquals(70, node.p(scope, child, 30))
        assertEquals(25, node.o(scope, child, 50))
        assertEquals(40, node.j(scope, child, 50))
    }

    @Test
    fun unspecifiedIntrinsicSizePassesConstraintsThroughTight() {
        val node = painterNode(Painter(-1f, -1f)) as E_2
        val child = Child(minW = 20)
        node.b(scope, child, upTo300)
        // With no intrinsic size, the child gets the incoming max as tight constraints: 300 on
        // both axes.
        assertEquals(Constraints.b(300, 300, 300, 300, 0, null), child.measuredWith)
        // The only candidate left is the child's own min width of 20.
        assertEquals(20, node.J(scope, child, 30))
    }

    @Test
    fun throwingPainterStillTranslatesBack() {
        val canvas = canvas()
        assertThrows(IllegalStateException::class.java) { (painterNode(Painter(100f, 50f, fail = true)) as m2.t).k(canvas) }
        // The translation must be back at zero even though the painter threw mid-draw.
        assertEquals(listOf(0f, 0f), listOf(canvas.translateX, canvas.translateY))
        assertEquals(emptyList<String>(), canvas.ops)
    }

    @Test
    fun elementsAreEqualOnlyWithAllFieldsEqual() {
        val round = Shape("round")
        val base = ShadowGraphicsLayerElement(4f, round, true, 1L, 2L)
        val same = ShadowGraphicsLayerElement(4f, round, true, 1L, 2L)
        assertEquals(base, same)
        assertEquals(base.hashCode(), same.hashCode())
        listOf(
            ShadowGraphicsLayerElement(5f, round, true, 1L, 2L),
            ShadowGraphicsLayerElement(4f, Shape("round"), true, 1L, 2L),
            ShadowGraphicsLayerElement(4f, round, false, 1L, 2L),
            ShadowGraphicsLayerElement(4f, round, true, 9L, 2L),
            ShadowGraphicsLayerElement(4f, round, true, 1L, 9L),
        ).forEach { assertNotEquals(base, it) }
        val painter = Painter(1f, 1f)
        val element = PainterElement(painter, true, L1.c_2.Center, i_2.Fit, 1f, null)
        assertEquals(element, PainterElement(painter, true, L1.c_2.Center, i_2.Fit, 1f, null))
        assertNotEquals(element, PainterElement(painter, true, L1.c_2.Center, i_2.Fit, 0.5f, null))
    }

    companion object {
        /**
         * Masking the height to 32 bits stops sign extension. For a negative height such as -1f,
         * whose sign bit is set, toLong would otherwise fill the upper half and overwrite the
         * width.
         */
        fun size(w: Float, h: Float) = (w.toRawBits().toLong() shl 32) or (h.toRawBits().toLong() and 0xffffffffL)
    }
}
