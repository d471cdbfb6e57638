/*
 * Passes a block built from elevation, shape, clip, ambientColor and spotColor to an l0_2 node,
 * both when creating it and on every update, where k3 is called after l3. equals and hashCode
 * cover all five values, going through the h_2 and x0_2 helpers for elevation and colors.
 */
package graphics.shadow

import I2.h_2

import T1.D1_2
import T1.W0_2
import T1.l0_2
import T1.x0_2

import m2.b0_2

internal class ShadowGraphicsLayerElement(
    val elevation: Float,
    val shape: D1_2,
    val clip: Boolean,
    val ambientColor: Long,
    val spotColor: Long,
) : b0_2<l0_2>() {
    override fun a(): l0_2 = l0_2(createLayerBlock())

    override fun c(node: l0_2) {
        node.l3(createLayerBlock())
        node.k3()
    }

    /**
     * Each call builds a fresh lambda that captures this element's values, so an updated node
     * never reads an older element.
     */
    private fun createLayerBlock(): (W0_2) -> Unit =
        {
            it.C(it.d2(elevation))
            it.x2(shape)
            it.v(clip)
            it.q(ambientColor)
            it.w(spotColor)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? ShadowGraphicsLayerElement ?: return false

        // equals compares elevation with h_2.p and colors with x0_2.m. hashCode uses h_2.s and
        // x0_2.s, so both rely on the same helpers.
        if (!h_2.p(elevation, otherModifier.elevation)) return false
        if (shape != otherModifier.shape) return false
        if (clip != otherModifier.clip) return false
        if (!x0_2.m(ambientColor, otherModifier.ambientColor)) return false
        if (!x0_2.m(spotColor, otherModifier.spotColor)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = h_2.s(elevation)
        result = 31 * result + shape.hashCode()
        result = 31 * result + clip.hashCode()
        result = 31 * result + x0_2.s(ambientColor)
        result = 31 * result + x0_2.s(spotColor)
        return result
    }

    override fun toString(): String =
        "ShadowGraphicsLayerElement(elevation=${h_2.t(elevation)}, shape=$shape, clip=$clip, " +
            "ambientColor=${x0_2.t(ambientColor)}, spotColor=${x0_2.t(spotColor)})"
}
