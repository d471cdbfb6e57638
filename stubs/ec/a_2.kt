// Stand-in for the Huawei push SDK's instance id: i gets the app's token from HMS Core, f deletes it.
package ec

import android.content.Context
import device.HuaweiDevice

class a_2 private constructor(private val context: Context) {
  /** The app's token, kept by HMS Core until deleted; fails when HMS Core is missing. */
  fun i(appId: String, scope: String): String {
    check(HuaweiDevice.installed(context)) { "HMS Core missing" }
    return HuaweiDevice.register(context)
  }

  fun f(appId: String, scope: String) {
    HuaweiDevice.unregister(context)
  }

  companion object {
    fun h(context: Context): a_2 = a_2(context.applicationContext)
  }
}
