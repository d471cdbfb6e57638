// Stand-in for the Huawei services config of an app: c(context) gives it, e(key, value) sets an option.
package Xb

import android.content.Context
import java.util.WeakHashMap

class a_2 private constructor() {
  private val values = HashMap<String, String>()

  fun e(key: String, value: String) {
    values[key] = value
  }

  companion object {
    private val configs = WeakHashMap<Context, a_2>()

    @Synchronized
    fun c(context: Context): a_2 = configs.getOrPut(context.applicationContext) { a_2() }
  }
}
