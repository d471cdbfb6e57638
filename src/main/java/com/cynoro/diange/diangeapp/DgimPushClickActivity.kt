/*
 * Hands each launch or re-delivered intent to VendorPushManager.handleLaunchIntent and then
 * finishes immediately, so this activity never stays on screen.
 */
package com.cynoro.diange.diangeapp

import push.bridge.VendorPushManager

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class DgimPushClickActivity : Activity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    VendorPushManager.handleLaunchIntent(this, intent)
    finish()
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    VendorPushManager.handleLaunchIntent(this, intent)
    finish()
  }
}
