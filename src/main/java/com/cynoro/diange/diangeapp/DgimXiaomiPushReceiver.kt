/*
 * Passes Xiaomi push events to VendorPushManager tagged xiaomi. Registration results go to
 * storeToken, and message content goes to deliverPush, where only a notification click sets the
 * flag to true.
 */
package com.cynoro.diange.diangeapp

import android.content.Context

import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

import push.bridge.VendorPushManager

class DgimXiaomiPushReceiver : PushMessageReceiver() {
  override fun onReceiveRegisterResult(context: Context, cmd: MiPushCommandMessage) {
    // Only a successful register command stores a token. Its first argument is used, and that
    // value is null when the argument list is null or empty.
    if (cmd.resultCode == 0L && cmd.command == "register") {
      VendorPushManager.storeToken(context, "xiaomi", cmd.commandArguments?.firstOrNull())
    }
  }

  override fun onReceivePassThroughMessage(context: Context, msg: MiPushMessage) = VendorPushManager.deliverPush(context, "xiaomi", msg.content, false)

  override fun onNotificationMessageArrived(context: Context, msg: MiPushMessage) = VendorPushManager.deliverPush(context, "xiaomi", msg.content, false)

  override fun onNotificationMessageClicked(context: Context, msg: MiPushMessage) = VendorPushManager.deliverPush(context, "xiaomi", msg.content, true)
}
