/*
 * Builds a SimpleDropShadowNode from a D1_2 shape and a k_2 shadow. On update it hands both values
 * to the existing node through update rather than replacing the node.
 */
package graphics.shadow

import T1.D1_2

import m2.b0_2

import Y1.k_2

/**
 * Creates a SimpleDropShadowNode from shape and shadow; equals and hashCode compare both fields.
 */
internal class SimpleDropShadowElement(
    private val shape: D1_2,
    private val shadow: k_2,
) : b0_2<SimpleDropShadowNode>() {
    override fun a(): SimpleDropShadowNode = SimpleDropShadowNode(shape, shadow)

    override fun c(node: SimpleDropShadowNode) {
        node.update(shape, shadow)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleDropShadowElement) return false
        if (shape != other.shape) return false
        if (shadow != other.shadow) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals checks with the usual 31 multiplier, so equal
        // elements hash equally.
        var result = shape.hashCode()
        result = 31 * result + shadow.hashCode()
        return result
    }

    override fun toString(): String = "SimpleDropShadowElement(shape=$shape, shadow=$shadow)"
}
