package com.cynoro.diange.diangeapp

import Ob.e_2
import Ob.h_2
import push.bridge.VendorPushManager

class DgimHonorPushService : e_2() {
  override fun d(token: String?) {
    // Token and push calls must pass the same "honor" tag string.
    VendorPushManager.storeToken(this, "honor", token)
  }

  override fun c(message: h_2?) {
    // Token and push calls must pass the same "honor" tag string.
    VendorPushManager.deliverPush(this, "honor", message?.a(), false)
  }
}
