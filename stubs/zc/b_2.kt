// Stand-in for the Huawei push SDK's messaging service base: dispatches the intents HMS Core sends to p (new token) and n (message).
package zc

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class b_2 : Service() {
  override fun onBind(intent: Intent?): IBinder? = null

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    when (intent?.getStringExtra("message_type")) {
      "new_token" -> p(intent.getStringExtra("device_token"))
      "received_message" -> n(c_2(intent.getStringExtra("message_body")))
    }
    stopSelf(startId)
    return START_NOT_STICKY
  }

  open fun p(token: String?) {}

  open fun n(message: c_2?) {}
}
