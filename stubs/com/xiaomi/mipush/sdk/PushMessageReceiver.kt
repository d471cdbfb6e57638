// Stand-in for the Xiaomi push SDK's message receiver base: turns the MiPush service's command results, pass-through, arrival and click intents into the callbacks.
package com.xiaomi.mipush.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

abstract class PushMessageReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    val content = intent.getStringExtra("content")
    when (intent.getStringExtra("type")) {
      "command" -> {
        val result = MiPushCommandMessage(intent.getStringExtra("command"), intent.getLongExtra("code", -1L), intent.getStringArrayListExtra("args"))
        // A successful register result gives the regId that j_2.D returns from then on.
        if (result.command == "register" && result.resultCode == 0L) j_2.saveRegId(context, result.commandArguments?.firstOrNull())
        onReceiveRegisterResult(context, result)
      }
      "pass_through" -> onReceivePassThroughMessage(context, MiPushMessage(content))
      "arrived" -> onNotificationMessageArrived(context, MiPushMessage(content))
      "clicked" -> onNotificationMessageClicked(context, MiPushMessage(content))
    }
  }

  open fun onReceiveRegisterResult(context: Context, cmd: MiPushCommandMessage) {}

  open fun onReceivePassThroughMessage(context: Context, msg: MiPushMessage) {}

  open fun onNotificationMessageArrived(context: Context, msg: MiPushMessage) {}

  open fun onNotificationMessageClicked(context: Context, msg: MiPushMessage) {}
}
