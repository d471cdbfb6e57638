// Stand-in for the Oppo (Heytap) push SDK's message service base: hands the data messages the push service sends to a(context, message).
package Mb

import Lb.b_2
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

abstract class a_2 : Service() {
  override fun onBind(intent: Intent?): IBinder? = null

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    if (intent?.getStringExtra("type") == "data") a(this, b_2(intent.getStringExtra("content")))
    stopSelf(startId)
    return START_NOT_STICKY
  }

  open fun a(context: Context, message: b_2?) {}
}
