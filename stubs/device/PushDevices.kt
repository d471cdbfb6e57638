// Stand-in for the Huawei, Xiaomi, Oppo and vivo push services on the device and their servers: one token per app kept until unregistered, pushes sent as intents to the app's declared service or receiver.
package device

import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.security.SecureRandom

/**
 * A vendor's push service, present when its package is installed. It keeps each app's token in a
 * preferences file (standing for the service's own storage) and reaches the app through the
 * service or receiver the app declares for [action].
 */
open class PushDevice(val servicePackage: String, private val action: String, private val receiver: Boolean) {
  fun installed(context: Context): Boolean = try {
    context.packageManager.getPackageInfo(servicePackage, 0)
    true
  } catch (e: Exception) {
    false
  }

  private fun tokens(context: Context) = context.getSharedPreferences("device-$servicePackage", Context.MODE_PRIVATE)

  fun token(context: Context): String? = tokens(context).getString(context.packageName, null)

  /** The app's token, generated on its first registration. */
  fun register(context: Context): String = token(context) ?: newToken(context)

  fun unregister(context: Context) {
    tokens(context).edit().remove(context.packageName).commit()
  }

  protected fun newToken(context: Context): String {
    val token = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
    tokens(context).edit().putString(context.packageName, token).commit()
    return token
  }

  /** Sends the extras to the app's declared service (started) or receiver (broadcast); false when it declares none or the service is missing. */
  protected fun send(context: Context, vararg extras: Pair<String, Any>): Boolean {
    if (!installed(context)) return false
    val intent = Intent(action).setPackage(context.packageName)
    val pm = context.packageManager
    val target = if (receiver) pm.queryBroadcastReceivers(intent, 0).firstOrNull()?.activityInfo
      else pm.queryIntentServices(intent, 0).firstOrNull()?.serviceInfo
    target ?: return false
    intent.setClassName(target.packageName, target.name)
    for ((key, value) in extras) {
      when (value) {
        is String -> intent.putExtra(key, value)
        is Long -> intent.putExtra(key, value)
        is Map<*, *> -> intent.putExtra(key, Bundle().apply { value.forEach { (k, v) -> putString(k as String, v as String) } })
        is List<*> -> intent.putStringArrayListExtra(key, ArrayList(value.map { it as String }))
      }
    }
    if (receiver) context.sendBroadcast(intent) else context.startService(intent)
    return true
  }

  private companion object {
    val random = SecureRandom()
  }
}

/** HMS Core: sends new tokens and data messages to the app's messaging service. */
object HuaweiDevice : PushDevice("com.huawei.hwid", "com.huawei.push.action.MESSAGING_EVENT", false) {
  fun push(context: Context, data: String) = send(context, "message_type" to "received_message", "message_body" to data)

  /** Replaces the app's token and tells the app (onNewToken). */
  fun refreshToken(context: Context): String = newToken(context).also { send(context, "message_type" to "new_token", "device_token" to it) }
}

/** The MiPush service: sends command results and messages to the app's PushMessageReceiver. */
object XiaomiDevice : PushDevice("com.xiaomi.xmsf", "com.xiaomi.mipush.RECEIVE_MESSAGE", true) {
  /** Registers the app and sends it the "register" command result with its regId. */
  fun registerApp(context: Context) = send(context, "type" to "command", "command" to "register", "code" to 0L, "args" to listOf(register(context)))

  fun passThrough(context: Context, content: String) = send(context, "type" to "pass_through", "content" to content)

  fun arrive(context: Context, content: String) = send(context, "type" to "arrived", "content" to content)

  fun click(context: Context, content: String) = send(context, "type" to "clicked", "content" to content)
}

/** The Heytap push service: sends data messages to the app's push service. */
object OppoDevice : PushDevice("com.heytap.mcs", "com.heytap.mcs.action.RECEIVE_MCS_MESSAGE", false) {
  fun push(context: Context, content: String) = send(context, "type" to "data", "content" to content)
}

/** The vivo push service: sends regIds, transmissions, clicks and foreground notifications to the app's receiver. */
object VivoDevice : PushDevice("com.vivo.pushservice", "com.vivo.pushclient.action.RECEIVE", true) {
  /** Replaces the app's regId and tells the app (onReceiveRegId). */
  fun refreshToken(context: Context): String = newToken(context).also { send(context, "type" to "reg_id", "reg_id" to it) }

  fun transmit(context: Context, content: String) = send(context, "type" to "transmission", "content" to content)

  fun click(context: Context, params: Map<String, String>) = send(context, "type" to "click", "params" to params)

  fun foreground(context: Context, params: Map<String, String>) = send(context, "type" to "foreground", "params" to params)
}
