// Stand-in for the UI toolkit's block graphics layer node: l3 sets its layer block, k3 runs it again.
package T1

class l0_2(private var block: (W0_2) -> Unit) : L1.m_2.c_2() {
    /** The layer the block writes to; the runtime sets it when it lays the node out, which runs the block. */
    var layer: W0_2? = null
        set(value) {
            field = value
            k3()
        }

    fun l3(block: (W0_2) -> Unit) { this.block = block }

    fun k3() { layer?.let(block) }
}
