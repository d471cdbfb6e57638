// Stand-in for the UI toolkit's graphics layer scope: the layer's shadow properties and dp to px.
package T1

/** A layer drawn at [density] px per dp. */
class W0_2(private val density: Float) {
    var elevation = 0f
    var shape: D1_2? = null
    var clip = false
    var ambientColor = 0L
    var spotColor = 0L

    fun C(px: Float) { elevation = px }

    fun d2(dp: Float): Float = dp * density

    fun x2(shape: D1_2) { this.shape = shape }

    fun v(clip: Boolean) { this.clip = clip }

    fun q(color: Long) { ambientColor = color }

    fun w(color: Long) { spotColor = color }
}
