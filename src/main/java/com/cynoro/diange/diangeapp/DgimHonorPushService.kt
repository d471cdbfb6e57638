/*
 * Hands each new Honor token and each incoming message's content to VendorPushManager under the
 * "honor" vendor key.
 */
package com.cynoro.diange.diangeapp

import app.config.MessagingService
import app.config.PushMessage
import push.bridge.VendorPushManager

class DgimHonorPushService : MessagingService() {
  override fun onNewToken(token: String?) {
    VendorPushManager.storeToken(this, "honor", token)
  }

  override fun onMessageReceived(message: PushMessage?) {
    VendorPushManager.deliverPush(this, "honor", message?.getContent(), false)
  }
}
