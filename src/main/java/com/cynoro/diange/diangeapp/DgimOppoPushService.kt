/*
 * Forwards a value read from each received message to VendorPushManager under the "oppo" key.
 */
package com.cynoro.diange.diangeapp

import Lb.b_2
import Mb.a_2
import push.bridge.VendorPushManager
import android.content.Context

class DgimOppoPushService : a_2() {
  override fun a(context: Context, message: b_2?) {
    VendorPushManager.deliverPush(context, "oppo", message?.b(), false)
  }
}
