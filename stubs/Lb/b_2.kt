// Stand-in for the Oppo (Heytap) push SDK's data message: b() is its content.
package Lb

class b_2(private val content: String?) {
  fun b(): String? = content
}
