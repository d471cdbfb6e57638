// Stand-in for the Kotlin standard library's shrunk isBlank.
package ni

object r_2 {
  @JvmStatic
  fun o0(text: CharSequence): Boolean = text.isBlank()
}
