// Stand-in for the vivo push SDK's message receiver base: dispatches the push service's regId, transmission, click and foreground intents to o, m, h, p.
package Hd

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import yd.e_2

abstract class d_2 : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    val params = intent.getBundleExtra("params")?.let { b -> b.keySet().associateWith { b.getString(it).orEmpty() } }.orEmpty()
    when (intent.getStringExtra("type")) {
      "reg_id" -> o(context, intent.getStringExtra("reg_id"))
      "transmission" -> m(context, e_2(intent.getStringExtra("content")))
      "click" -> h(context, yd.d_2(params))
      "foreground" -> p(yd.d_2(params))
    }
  }

  open fun o(context: Context, regId: String?) {}

  open fun m(context: Context, msg: e_2?) {}

  open fun h(context: Context, msg: yd.d_2?) {}

  open fun p(msg: yd.d_2?) {}
}
