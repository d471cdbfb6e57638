// Stand-in for the UI toolkit's Measurable: k0 measures under constraints.
package k2

interface P_2 : s_2 {
    fun k0(constraints: Long): o0_2
}
