// Stand-in for the UI toolkit's ContentDrawScope: size, layout direction, translation (g2().f().d), content (B2).
package V1

/** A canvas of [size] (float bits, width upper) that keeps what is drawn; B2 runs [content]. */
class c_2(private val size: Long, val layoutDirection: Int = 0, private val content: (c_2) -> Unit = {}) {
    val ops = mutableListOf<String>()
    var translateX = 0f
        private set
    var translateY = 0f
        private set

    fun c(): Long = size

    fun g2() = Context()

    fun B2() = content(this)

    inner class Context {
        fun f() = Transform()
    }

    inner class Transform {
        fun d(dx: Float, dy: Float) {
            translateX += dx
            translateY += dy
        }
    }
}
