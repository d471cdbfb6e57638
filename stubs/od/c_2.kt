// Stand-in for the vivo push SDK's client: h(context) gives it; k init, l supported, n turn on, a regId, m turn off (answers on the main thread).
package od

import android.content.Context
import android.os.Handler
import android.os.Looper
import device.VivoDevice

class c_2 private constructor(private val context: Context) {
  /** Receives a state code: 0 on success. */
  fun interface Listener {
    fun a(state: Int)
  }

  private val main = Handler(Looper.getMainLooper())
  private var config: d_2? = null

  fun k(config: d_2) {
    this.config = config
  }

  fun l(): Boolean = VivoDevice.installed(context)

  /** Registers the app with the push service: 0 once initialised with the privacy statement agreed. */
  fun n(listener: Listener) {
    val state = when {
      config?.agreed != true -> NOT_INITIALISED
      !l() -> UNSUPPORTED
      else -> {
        VivoDevice.register(context)
        0
      }
    }
    main.post { listener.a(state) }
  }

  fun a(callback: xd.a_2<String, Int>) {
    val regId = VivoDevice.token(context)
    main.post { if (regId != null) callback.a(regId) else callback.b(NOT_REGISTERED) }
  }

  fun m(listener: Listener) {
    VivoDevice.unregister(context)
    main.post { listener.a(0) }
  }

  companion object {
    const val NOT_INITIALISED = 1
    const val UNSUPPORTED = 2
    const val NOT_REGISTERED = 3

    private var instance: c_2? = null

    /** One client per application. */
    @Synchronized
    fun h(context: Context): c_2 {
      val app = context.applicationContext
      return instance?.takeIf { it.context === app } ?: c_2(app).also { instance = it }
    }
  }
}
