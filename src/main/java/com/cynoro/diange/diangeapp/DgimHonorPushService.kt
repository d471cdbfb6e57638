package com.cynoro.diange.diangeapp

import Ob.e_2
import app.config.PushMessage
import push.bridge.VendorPushManager

class DgimHonorPushService : e_2() {
  override fun d(token: String?) {
    // Token and push calls must pass the same "honor" tag string.
    VendorPushManager.storeToken(this, "honor", token)
  }

  override fun c(message: PushMessage?) {
    // Token and push calls must pass the same "honor" tag string.
    VendorPushManager.deliverPush(this, "honor", message?.getContent(), false)
  }
}
