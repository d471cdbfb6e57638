// Stand-in for the vivo push SDK's notification message: m() is its custom parameters.
package yd

class d_2(private val params: Map<String, String>) {
  fun m(): Map<String, String> = params
}
