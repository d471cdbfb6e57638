/*
 * Acts as the UI toolkit runtime for three graphics.shadow elements. It takes a node from each
 * element's a() and calls the node's methods with a child, constraints or a canvas. It then hands
 * the node to a second element's c and prints each answer. Sizes travel as one Long holding two
 * float bit patterns, width high and height low, packed by size and unpacked by text.
 */
import I2.b_2
import T1.D1_2
import T1.W0_2
import V1.c_2 as Canvas
import graphics.shadow.PainterElement
import graphics.shadow.ShadowGraphicsLayerElement
import graphics.shadow.SimpleDropShadowElement
import k2.P_2
import k2.T_2
import k2.i_2
import k2.o0_2
import m2.E_2
import org.junit.Test

/** The UI toolkit runtime's part for graphics.shadow: create each node from its element, update, measure, draw. */
class ShadowExample {
    private fun show(call: String, result: Any?) = println("$call -> $result")

    /**
     * For size(100f, 50f), 100f's raw bits go into the upper 32 bits and 50f's into the lower 32.
     * The mask stops the height's bits from sign-extending over the width when its top bit is set.
     */
    private fun size(w: Float, h: Float) = (w.toRawBits().toLong() shl 32) or (h.toRawBits().toLong() and 0xffffffffL)

    /**
     * shr 32 then toInt gives the width bits; toInt alone truncates to the height bits.
     */
    private fun text(size: Long) = "${Float.fromBits((size shr 32).toInt())} x ${Float.fromBits(size.toInt())}"

    private fun dim(v: Int) = if (v == b_2.INFINITY) "inf" else "$v"

    private fun range(c: Long) = "${dim(b_2.n(c))}..${dim(b_2.l(c))} x ${dim(b_2.m(c))}..${dim(b_2.k(c))}"

    private class Shape(val name: String) : D1_2 {
        override fun toString() = name
    }

    private inner class Painter(val intrinsic: Long, val fail: Boolean = false) : X1.c_2() {
        override fun i() = intrinsic

        override fun g(scope: Canvas, size: Long, alpha: Float, colorFilter: T1.y0_2?) {
            println("  painter.g(size ${text(size)}, alpha $alpha) at ${scope.translateX}, ${scope.translateY}")
            // Prints before the check, so a throwing painter still shows where it was asked to
            // draw.
            check(!fail) { "painter failed" }
        }

        override fun toString() = "Painter(${text(intrinsic)}${if (fail) ", throws" else ""})"
    }

    /** A child filling what it is allowed: min/max intrinsic width 20/70, height 10/40. */
    private inner class Child : P_2 {
        var placeable: o0_2? = null

        override fun k0(constraints: Long) =
            o0_2(b_2.l(constraints), b_2.k(constraints)).also {
                // Kept so that the effect of placeChildren can be read from the placeable's x and
                // y.
                placeable = it
                println("  child.k0(${range(constraints)}) -> ${it.S0()} x ${it.H0()}")
            }

        override fun g0(height: Int) = 20

        override fun c0(height: Int) = 70

        override fun n(width: Int) = 10

        override fun S(width: Int) = 40
    }

    private val scope = object : T_2 {}
    private val upTo300 = I2.c_2.b(0, 300, 0, 300, 0, null)

    @Test
    fun painterModifier() {
        val painter = Painter(size(100f, 50f))
        val node = PainterElement(painter, true, L1.c_2.Center, i_2.Fit, 1f, null).a()
        show("PainterElement(100 x 50, fit, centre).a()", node)
        val child = Child()
        val result = (node as E_2).b(scope, child, upTo300)
        show("b(${range(upTo300)})", "${result.width} x ${result.height}")
        result.placeChildren()
        show("placeChildren()", "child at ${child.placeable!!.x}, ${child.placeable!!.y}")
        // The expected numbers in these labels follow from the painter's 100 x 50 size. Height 30
        // gives 30 × 100 / 50 = 60, and width 50 gives 50 × 50 / 100 = 25. The other numbers are
        // Child's fixed answers.
        show("J(height 30), larger of 60 and 20", node.J(scope, child, 30))
        show("p(height 30), larger of 60 and 70", node.p(scope, child, 30))
        show("o(width 50), larger of 25 and 10", node.o(scope, child, 50))
        show("j(width 50), larger of 25 and 40", node.j(scope, child, 50))
        val canvas = Canvas(size(300f, 300f)) { println("  content drawn") }
        (node as m2.t).k(canvas)
        show("k(canvas 300 x 300)", "translation after: ${canvas.translateX}, ${canvas.translateY}")

        PainterElement(Painter(size(100f, 50f), fail = true), true, L1.c_2.Center, i_2.Fit, 1f, null).c(node)
        show("c(node) with a throwing painter", "redraws ${node.drawRequests}, remeasures ${node.measureRequests}")
        // The new painter's check throws IllegalStateException while drawing; the translation
        // printed in the catch shows the canvas state after the throw.
        try {
            node.k(canvas)
        } catch (e: IllegalStateException) {
            show("k(canvas)", "threw '${e.message}', translation after: ${canvas.translateX}, ${canvas.translateY}")
        }

        val unspecified = PainterElement(Painter(S1.k_2.b.a()), true, L1.c_2.Center, i_2.Fit, 1f, null).a() as E_2
        show("unspecified size: b(${range(upTo300)})", unspecified.b(scope, child, upTo300).let { "${it.width} x ${it.height}" })
        show("unspecified size: J(height 30), the child's", unspecified.J(scope, child, 30))
    }

    @Test
    fun shadowGraphicsLayer() {
        val round = Shape("round")
        val element = ShadowGraphicsLayerElement(4f, round, true, 0xFF000000L shl 32, 0x80000000L shl 32)
        val node = element.a()
        show("ShadowGraphicsLayerElement(4.dp, round, clip).a()", node.javaClass.name)
        val layer = W0_2(2.5f)
        node.layer = layer
        // A lambda, so each print reads the layer's current fields rather than values taken once.
        val values = { "elevation ${layer.elevation}px, ${layer.shape}, clip ${layer.clip}, ${T1.x0_2.t(layer.ambientColor)}, ${T1.x0_2.t(layer.spotColor)}" }
        // The printed elevation can be compared with 4 × 2.5 = 10 here and 2 × 2.5 = 5 after c.
        show("layer at 2.5 px/dp", values())
        ShadowGraphicsLayerElement(2f, Shape("square"), false, 0L, 0L).c(node)
        show("c(node) with 2.dp, square, no clip", values())
        // The same round instance is reused because Shape does not override equals, so a new
        // Shape("round") would compare by identity and differ.
        show("equals(same fields)", element == ShadowGraphicsLayerElement(4f, round, true, 0xFF000000L shl 32, 0x80000000L shl 32))
        show("hashCode equal", element.hashCode() == ShadowGraphicsLayerElement(4f, round, true, 0xFF000000L shl 32, 0x80000000L shl 32).hashCode())
        show("equals(clip differs)", element == ShadowGraphicsLayerElement(4f, round, false, 0xFF000000L shl 32, 0x80000000L shl 32))
        show("toString()", element)
    }

    @Test
    fun simpleDropShadow() {
        val node = SimpleDropShadowElement(Shape("round"), Y1.k_2(6f, 0x40000000L shl 32, 0f, 4f)).a()
        show("SimpleDropShadowElement(round, 6px blur, offset 0,4).a()", node.javaClass.name)
        // The content lambda appends to ops, so the printed list shows the content step in order
        // with any other recorded operations.
        val canvas = Canvas(size(120f, 48f)) { it.ops += "content" }
        node.k(canvas)
        show("k(canvas 120 x 48)", canvas.ops)
        SimpleDropShadowElement(Shape("square"), Y1.k_2(2f, 0x40000000L shl 32)).c(node)
        show("c(node) with square, 2px blur", "redraws ${node.drawRequests}")
        // Cleared so the second print holds only the operations of this draw.
        canvas.ops.clear()
        node.k(canvas)
        show("k(canvas 120 x 48)", canvas.ops)
    }
}
