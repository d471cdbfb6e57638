// Stand-in for the UI toolkit's MeasureScope and its layout(width, height, alignmentLines, placementBlock).
package k2

interface T_2 : t {
    companion object {
        /** The result of [scope]'s layout; alignment lines (mask bit 4: none) are not kept here. */
        fun c2(
            scope: T_2,
            width: Int,
            height: Int,
            alignmentLines: Map<Any, Int>?,
            placementBlock: (o0_2.a_2) -> Unit,
            mask: Int,
            unused: Any?,
        ): S_2 = S_2(width, height) { placementBlock(o0_2.a_2()) }
    }
}
