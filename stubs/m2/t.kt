// Stand-in for the UI toolkit's DrawModifierNode: k draws the node.
package m2

interface t {
    fun k(drawScope: V1.c_2)
}
