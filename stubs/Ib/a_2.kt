// Stand-in for the Oppo (Heytap) push SDK's client: a init, b supported, c register (answers through Jb.a_2), e unregister.
package Ib

import android.content.Context
import android.os.Handler
import android.os.Looper
import device.OppoDevice

object a_2 {
  /** The code c answers through callback a when the push service is not installed. */
  const val UNSUPPORTED = -2

  private val main = Handler(Looper.getMainLooper())
  private var context: Context? = null

  fun a(context: Context, debug: Boolean) {
    this.context = context.applicationContext
  }

  fun b(context: Context): Boolean = OppoDevice.installed(context)

  /** The service answers on the main thread: b(0, regId, package, null), or a(UNSUPPORTED, ...) without the service. */
  fun c(context: Context, appKey: String, appSecret: String, callback: Jb.a_2) {
    this.context = context.applicationContext
    if (!b(context)) {
      main.post { callback.a(UNSUPPORTED, null, context.packageName, null) }
      return
    }
    val regId = OppoDevice.register(context)
    main.post { callback.b(0, regId, context.packageName, null) }
  }

  fun e() {
    context?.let { OppoDevice.unregister(it) }
  }
}
