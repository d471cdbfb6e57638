// Stand-in for the vivo push SDK's client config, built by a_2 (c: privacy statement agreed, d: build).
package od

class d_2 private constructor(val agreed: Boolean) {
  class a_2 {
    private var agreed = false

    fun c(agreed: Boolean): a_2 = apply { this.agreed = agreed }

    fun d(): d_2 = d_2(agreed)
  }
}
