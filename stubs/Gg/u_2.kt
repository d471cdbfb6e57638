// Stand-in for the Kotlin standard library's shrunk firstOrNull.
package Gg

object u_2 {
  @JvmStatic
  fun <T> u0(list: List<T>): T? = list.firstOrNull()
}
