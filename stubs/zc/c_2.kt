// Stand-in for the Huawei push SDK's remote message: h() is its data.
package zc

class c_2(private val data: String?) {
  fun h(): String? = data
}
