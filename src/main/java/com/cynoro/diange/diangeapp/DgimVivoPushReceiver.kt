/*
 * Receives vivo push callbacks and hands each one to VendorPushManager tagged vivo, passing
 * registration ids to storeToken and message payloads to deliverPush or forwardPush.
 */
package com.cynoro.diange.diangeapp

import Hd.d_2

import android.content.Context

import org.json.JSONObject

import push.bridge.VendorPushManager

import yd.e_2

class DgimVivoPushReceiver : d_2() {
  override fun o(context: Context, regId: String?) = VendorPushManager.storeToken(context, "vivo", regId)

  override fun m(context: Context, msg: e_2?) {
    VendorPushManager.deliverPush(context, "vivo", msg?.a(), false)
  }

  override fun h(context: Context, msg: yd.d_2?) {
    // JSONObject parses m() and throws on invalid JSON, so only parseable payloads are
    // re-serialized and delivered as a click.
    VendorPushManager.deliverPush(context, "vivo", msg?.m()?.let { JSONObject(it).toString() }, true)
  }

  override fun p(msg: yd.d_2?) {
    VendorPushManager.forwardPush("vivo", msg?.m()?.let { JSONObject(it).toString() })
  }
}
