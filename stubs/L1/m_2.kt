// Stand-in for the UI toolkit's Modifier and its Node base c_2: O2 (auto-redraw) and redraw/remeasure requests.
package L1

interface m_2 {
    /** A modifier node; counts the redraws and remeasures it asks of the runtime. */
    abstract class c_2 {
        var drawRequests = 0
            private set
        var measureRequests = 0
            private set

        /** Whether the runtime redraws the node after each update by itself. */
        open fun O2(): Boolean = true

        fun invalidateDraw() { drawRequests++ }

        fun invalidateMeasurement() { measureRequests++ }
    }
}
