// Stand-in for the UI toolkit's ModifierNodeElement: a creates the node, c updates it.
package m2

abstract class b0_2<N : L1.m_2.c_2> {
    abstract fun a(): N

    abstract fun c(node: N)
}
