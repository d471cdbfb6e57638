/*
 * Measures, places and draws a painter, with an element that creates the node and keeps it
 * updated. When sizeToIntrinsics is set and painter.i() differs from k_2.b.a(), incoming
 * constraints are replaced by ones built from the painter's intrinsic size scaled by contentScale,
 * and the four overrides that take a width or height use those constraints too. Drawing scales the
 * painter's finite intrinsic size, or the canvas size on each non-finite axis, by contentScale,
 * asks alignment for an offset inside the canvas and draws there with alpha and colorFilter. Sizes
 * travel as Long values holding a width float's bits in the upper 32 bits and a height float's in
 * the lower 32.
 */
package graphics.shadow

import I2.b_2
import I2.n_2
import S1.k_2
import T1.y0_2
import k2.B0_2
import k2.P_2
import k2.S_2
import k2.T_2
import k2.i_2
import k2.o0_2
import k2.s_2
import m2.E_2
import kotlin.math.max

/**
 * Every property is a var so PainterElement.c can rewrite an existing node in place instead of
 * creating a new one.
 */
private class PainterModifier(
    var painter: X1.c_2,
    var sizeToIntrinsics: Boolean,
    var alignment: L1.c_2,
    var contentScale: i_2,
    var alpha: Float,
    var colorFilter: y0_2?,
) : L1.m_2.c_2(), E_2, m2.t {
    override fun O2(): Boolean = false

    /**
     * Without intrinsic sizing this returns the child's measurable.g0 answer. Otherwise the height
     * becomes constraints through I2.c_2.b and is rescaled by scaleConstraints. The result is the
     * larger of b_2.n read from those constraints and the child's answer, so it never falls below
     * what the child reports.
     */
    override fun J(scope: k2.t, measurable: s_2, height: Int): Int =
        if (!isSizeToIntrinsics()) {
            measurable.g0(height)
        } else {
            val constraints = scaleConstraints(I2.c_2.b(0, 0, 0, height, 7, null))
            val width = measurable.g0(height)
            max(b_2.n(constraints), width)
        }

    /**
     * Same pattern as J, but it starts from a width, reads b_2.m from the scaled constraints and
     * asks the child through measurable.n.
     */
    override fun o(scope: k2.t, measurable: s_2, width: Int): Int =
        if (!isSizeToIntrinsics()) {
            measurable.n(width)
        } else {
            val constraints = scaleConstraints(I2.c_2.b(0, width, 0, 0, 13, null))
            val height = measurable.n(width)
            max(b_2.m(constraints), height)
        }

    /**
     * Same as J, except the child is asked through c0.
     */
    override fun p(scope: k2.t, measurable: s_2, height: Int): Int =
        if (!isSizeToIntrinsics()) {
            measurable.c0(height)
        } else {
            val constraints = scaleConstraints(I2.c_2.b(0, 0, 0, height, 7, null))
            val width = measurable.c0(height)
            max(b_2.n(constraints), width)
        }

    /**
     * Same as o, except the child is asked through S.
     */
    override fun j(scope: k2.t, measurable: s_2, width: Int): Int =
        if (!isSizeToIntrinsics()) {
            measurable.S(width)
        } else {
            val constraints = scaleConstraints(I2.c_2.b(0, width, 0, 0, 13, null))
            val height = measurable.S(width)
            max(b_2.m(constraints), height)
        }

    override fun k(drawScope: V1.c_2) {
        // Use the painter's intrinsic width and height where they are finite,
        // otherwise the size of the canvas.
        val srcSize = painter.i()
        val srcWidth = if (hasFiniteWidth(srcSize)) Float.fromBits((srcSize shr 32).toInt()) else Float.fromBits((drawScope.c() shr 32).toInt())
        val srcHeight = if (hasFiniteHeight(srcSize)) Float.fromBits((srcSize and 0xffffffffL).toInt()) else Float.fromBits((drawScope.c() and 0xffffffffL).toInt())
        // The chosen width and height are packed back into one Long, with width bits high and
        // height bits low, before k_2.d.
        val intrinsicSize = k_2.d((srcWidth.toRawBits().toLong() shl 32) or (srcHeight.toRawBits().toLong() and 0xffffffffL))

        val dstWidth = Float.fromBits((drawScope.c() shr 32).toInt())
        val dstHeight = Float.fromBits((drawScope.c() and 0xffffffffL).toInt())
        val scaledSize =
            if (dstWidth != 0f && dstHeight != 0f) {
                B0_2.a(intrinsicSize, contentScale.a(intrinsicSize, drawScope.c()))
            } else {
                k_2.b.b()
            }
        // Both sizes are rounded to whole numbers before alignment. A scaled width of 99.6 becomes
        // 100, so the offset is computed in integers and only then turned back into floats.
        val alignedPosition =
            alignment.a(
                I2.r_2
                    .c(
                        (Math.round(Float.fromBits((scaledSize shr 32).toInt())).toLong() shl 32) or
                            (Math.round(Float.fromBits((scaledSize and 0xffffffffL).toInt())).toLong() and 0xffffffffL),
                    ),
                I2.r_2
                    .c(
                        (Math.round(Float.fromBits((drawScope.c() shr 32).toInt())).toLong() shl 32) or
                            (Math.round(Float.fromBits((drawScope.c() and 0xffffffffL).toInt())).toLong() and 0xffffffffL),
                    ),
                drawScope.layoutDirection,
            )
        val dx = n_2.i(alignedPosition).toFloat()
        val dy = n_2.j(alignedPosition).toFloat()
        // The same call is repeated with -dx and -dy in finally, so it is reversed even when
        // painter.g throws.
        drawScope.g2().f().d(dx, dy)
        try {
            painter.g(drawScope, scaledSize, alpha, colorFilter)
        } finally {
            drawScope.g2().f().d(-dx, -dy)
        }
        drawScope.B2()
    }

    /**
     * The child is measured once against the result of scaleConstraints and placed at 0, 0.
     * Alignment plays no part here and is used only while drawing, in k.
     */
    override fun b(
        scope: T_2,
        measurable: P_2,
        constraints: Long,
    ): S_2 {
        val placeable = measurable.k0(scaleConstraints(constraints))
        return T_2.c2(
            scope,
            placeable.S0(),
            placeable.H0(),
            null,
            { placementScope: o0_2.a_2 -> o0_2.a_2.J(placementScope, placeable, 0, 0, 0.0f, 4, null) },
            4,
            null,
        )
    }

    /**
     * Scale the provided [srcSize] by the [contentScale] against the [painter]'s
     * intrinsic size
     */
    private fun computeScaledSize(srcSize: Long): Long =
        if (isSizeToIntrinsics()) {
            // Each axis takes the painter's value when it is finite and falls back to the matching
            // axis of srcSize otherwise.
            val newWidth = if (hasFiniteWidth(painter.i())) Float.fromBits((painter.i() shr 32).toInt()) else Float.fromBits((srcSize shr 32).toInt())
            val newHeight = if (hasFiniteHeight(painter.i())) Float.fromBits((painter.i() and 0xffffffffL).toInt()) else Float.fromBits((srcSize and 0xffffffffL).toInt())
            val intrinsicSrcSize = k_2.d((newWidth.toRawBits().toLong() shl 32) or (newHeight.toRawBits().toLong() and 0xffffffffL))
            // A zero width or height in srcSize means contentScale is not consulted.
            if (Float.fromBits((srcSize shr 32).toInt()) == 0f || Float.fromBits((srcSize and 0xffffffffL).toInt()) == 0f) {
                k_2.b.b()
            } else {
                B0_2.a(intrinsicSrcSize, contentScale.a(intrinsicSrcSize, srcSize))
            }
        } else {
            srcSize
        }

    /**
     * Returns true when the painter's intrinsic size should be matched
     */
    private fun isSizeToIntrinsics(): Boolean = sizeToIntrinsics && painter.i() != k_2.b.a()

    /**
     * Checks whether the width of the provided size is specified and finite
     */
    private fun hasFiniteWidth(srcSize: Long): Boolean = !k_2.f(srcSize, k_2.b.a()) && Float.fromBits((srcSize shr 32).toInt()).isFinite()

    /**
     * Checks whether the height of the provided size is specified and finite
     */
    private fun hasFiniteHeight(srcSize: Long): Boolean = !k_2.f(srcSize, k_2.b.a()) && Float.fromBits((srcSize and 0xffffffffL).toInt()).isFinite()

    /**
     * Convert the constraints the layout is expecting into an updated version
     * scaled to the provided [painter] intrinsic dimensions
     */
    private fun scaleConstraints(constraints: Long): Long {
        // Each flag requires both axes to pass its b_2 check, not just one.
        val hasBoundedDimens = b_2.h(constraints) && b_2.g(constraints)
        val hasFixedDimens = b_2.j(constraints) && b_2.i(constraints)
        // If we don't want to try to match the intrinsic size, or if the constraints 
        // are already fixed, return the constraints with a tight size.
        if (!isSizeToIntrinsics() && hasBoundedDimens || hasFixedDimens) {
            // Since && binds tighter than ||, this branch is taken when intrinsic sizing is off
            // and both axes are bounded, or when both axes are fixed whatever the flag says.
            return b_2.d(constraints, b_2.l(constraints), 0, b_2.k(constraints), 0, 10, null)
        }
        // Reached only when the axes are not both fixed and either intrinsic sizing is on or some
        // axis is unbounded.
        val intrinsicSize = painter.i()
        // If either intrinsic dimension is not finite, fall back to the
        // corresponding dimension of the constraints.
        val newWidth =
            if (hasFiniteWidth(intrinsicSize)) {
                Math.round(Float.fromBits((intrinsicSize shr 32).toInt()))
            } else {
                b_2.n(constraints)
            }
        val newHeight = if (hasFiniteHeight(intrinsicSize)) Math.round(Float.fromBits((intrinsicSize and 0xffffffffL).toInt())) else b_2.m(constraints)
        // The candidate size goes through I2.c_2.g and I2.c_2.f, is then scaled by
        // computeScaledSize, and passes through the same two calls again. The final values
        // therefore come from those calls after scaling.
        val constrainedWidth = I2.c_2.g(constraints, newWidth)
        val constrainedHeight = I2.c_2.f(constraints, newHeight)
        val scaledSize =
            k_2.d(
                (constrainedWidth.toFloat().toRawBits().toLong() shl 32) or
                    (constrainedHeight.toFloat().toRawBits().toLong() and 0xffffffffL),
            ).let {
                computeScaledSize(it)
            }
        // Scaled floats are rounded before the second pass, so 120.4 becomes 120.
        val matchedWidth = I2.c_2.g(constraints, Math.round(Float.fromBits((scaledSize shr 32).toInt())))
        val matchedHeight = I2.c_2.f(constraints, Math.round(Float.fromBits((scaledSize and 0xffffffffL).toInt())))
        return b_2.d(constraints, matchedWidth, 0, matchedHeight, 0, 10, null)
    }

    override fun toString(): String =
        "PainterModifier(" +
            "painter=$painter, sizeToIntrinsics=$sizeToIntrinsics, alignment=$alignment, " +
            "alpha=$alpha, colorFilter=$colorFilter)"
}

/**
 * Creates a PainterModifier from the painter and how to size, place and draw it; equals and hashCode
 * compare all six values. The node type is private to this file, so nodes are typed as L1.m_2.c_2.
 */
internal class PainterElement(
    private val painter: X1.c_2,
    private val sizeToIntrinsics: Boolean,
    private val alignment: L1.c_2,
    private val contentScale: i_2,
    private val alpha: Float,
    private val colorFilter: y0_2?,
) : m2.b0_2<L1.m_2.c_2>() {
    override fun a(): L1.m_2.c_2 = PainterModifier(painter, sizeToIntrinsics, alignment, contentScale, alpha, colorFilter)

    /**
     * Moves the values onto the node, which is always redrawn and measured again only when the
     * intrinsic size it matches changed.
     */
    override fun c(node: L1.m_2.c_2) {
        // This cast lets the assignments below reach the node's vars. A node of any other class
        // throws ClassCastException.
        node as PainterModifier
        // This is computed before the assignments, because afterwards the node already holds the
        // new values. For example, if the flag stays true and the new painter reports a different
        // i(), this is true. If the flag is false both times, it is false even when the painter
        // changed.
        val intrinsicsChanged =
            node.sizeToIntrinsics != sizeToIntrinsics || sizeToIntrinsics && !k_2.f(node.painter.i(), painter.i())
        node.painter = painter
        node.sizeToIntrinsics = sizeToIntrinsics
        node.alignment = alignment
        node.contentScale = contentScale
        node.alpha = alpha
        node.colorFilter = colorFilter
        if (intrinsicsChanged) node.invalidateMeasurement()
        node.invalidateDraw()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PainterElement) return false
        if (painter != other.painter) return false
        if (sizeToIntrinsics != other.sizeToIntrinsics) return false
        if (alignment != other.alignment) return false
        if (contentScale != other.contentScale) return false
        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps equals
        // consistent with alpha.hashCode().
        if (alpha.compareTo(other.alpha) != 0) return false
        if (colorFilter != other.colorFilter) return false
        return true
    }

    override fun hashCode(): Int {
        var result = painter.hashCode()
        result = 31 * result + sizeToIntrinsics.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + contentScale.hashCode()
        result = 31 * result + alpha.hashCode()
        // A null colorFilter adds 0, so two elements that differ only by null filters hash alike.
        result = 31 * result + (colorFilter?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "PainterElement(painter=$painter, sizeToIntrinsics=$sizeToIntrinsics, alignment=$alignment, " +
            "contentScale=$contentScale, alpha=$alpha, colorFilter=$colorFilter)"
}
