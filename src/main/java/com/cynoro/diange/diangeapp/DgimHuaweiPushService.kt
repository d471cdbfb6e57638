/*
 * Passes the token and message value it receives to VendorPushManager under the "huawei" vendor
 * key.
 */
package com.cynoro.diange.diangeapp

import push.bridge.VendorPushManager
import zc.b_2
import zc.c_2

class DgimHuaweiPushService : b_2() {
  override fun p(token: String?) {
    VendorPushManager.storeToken(this, "huawei", token)
  }

  override fun n(message: c_2?) {
    VendorPushManager.deliverPush(this, "huawei", message?.h(), false)
  }
}
