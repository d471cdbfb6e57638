// Stand-in for the vivo push SDK's transmission (pass-through) message: a() is its content.
package yd

class e_2(private val content: String?) {
  fun a(): String? = content
}
